/*
 * A dialog listing who received a red packet, identified by the collectionId argument. initViews
 * sets up the list and asks redPacketVm to load the rank, and each value posted to
 * redPacketRankLiveData replaces the list's contents. The adapter is built lazily over the same
 * items list, so clearing and refilling that list, followed by notifyDataSetChanged, is what
 * refreshes the rows.
 */
package com.quararen.living.dialog

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenrinor.vmannotation.vm
import com.quararen.base.BaseDialogFragment
import com.quararen.base.been.room.RedPacketRankBean
import com.quararen.living.R
import com.quararen.living.adapter.RedPacketLuckRankAdapter
import com.quararen.living.redPacket.RedPacketVm

/**
 * 红包的领取记录（看看大家的手气）
 */
class RedPacketLuckRankDialog() : BaseDialogFragment() {

    constructor(collectionId: String) : this() {
        arguments = Bundle().apply { putString("collectionId", collectionId) }
    }

    /**
     * Read from the arguments on each use; throws when the dialog was made without a collectionId.
     */
    private val collectionId get() = requireArguments().getString("collectionId")!!

    @vm
    lateinit var redPacketVm: RedPacketVm

    private val items = ArrayList<RedPacketRankBean.ItemsBean>()
    private val adapter by lazy { RedPacketLuckRankAdapter(items) }

    override fun getLayoutRes() = R.layout.chatting_dialog_red_packet_luck_rank

    override fun initViews() {
        requireView().findViewById<RecyclerView>(R.id.rank_rv).apply {
            layoutManager = LinearLayoutManager(context)
            // The qualified this is needed because inside apply, adapter would name the
            // RecyclerView's own property.
            adapter = this@RedPacketLuckRankDialog.adapter
        }
        requireView().findViewById<android.view.View>(R.id.close_iv).setOnClickListener { dismiss() }
        redPacketVm.loadRedPacketRank(collectionId)
    }

    override fun observeViewModel() {
        redPacketVm.redPacketRankLiveData.observe(this, Observer {
            items.clear()
            items.addAll(it.items)
            adapter.notifyDataSetChanged()
        })
    }
}
