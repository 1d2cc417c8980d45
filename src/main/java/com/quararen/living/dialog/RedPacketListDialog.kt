/*
 * Lists the room's red packets in a three-column grid and keeps that list current. initViews
 * registers the IM handler for the room's group, builds the adapter over redPacketList and
 * requests a load. Each emission from redPacketVm replaces the list's contents in place. Any
 * incoming red packet message triggers another load. Tapping a packet opens RedPacketDialog, whose
 * callbacks either route to the send screen, forward to the caller's callback or reload the list.
 * dismiss and onDestroyView both unregister the handler and cancel the adapter's timers.
 */
package com.quararen.living.dialog

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.fenrinor.vmannotation.vm
import com.quararen.base.BaseDialogFragment
import com.quararen.base.been.im.MsgType
import com.quararen.base.been.im.RedPacketBaseBean
import com.quararen.base.been.im.RedPacketBean
import com.quararen.im.manager.ImMessageHandler
import com.quararen.im.message.ImMessage
import com.quararen.living.R
import com.quararen.living.adapter.RedPacketListAdapter
import com.quararen.living.redPacket.RedPacketVm
import kotlinx.android.synthetic.main.chatting_dialog_red_packet_list.*

/**
 * 红包列表弹窗
 */
class RedPacketListDialog(private var callback: RedPacketListCallback? = null) : BaseDialogFragment() {
    @vm
    lateinit var redPacketVm: RedPacketVm
    // The adapter keeps this same instance, so updates must mutate it rather than reassign it. It
    // is set in initAdapter, and reading it earlier throws.
    private lateinit var redPacketList: ArrayList<RedPacketBean>
    private var adapter: RedPacketListAdapter? = null
    private val imManager = ImMessageHandler()
    // Holds the most recently loaded bean, which is handed to the send route. It stays null until
    // the first emission.
    private var latestPacket: RedPacketBaseBean? = null

    override val holdsCallerCallback = true

    override fun initViews() {
        // Registers only once, even if initViews runs again on the same handler.
        if (!imManager.registered) {
            imManager.register()
        }
        // Stays null when there is no active room session.
        imManager.groupId = AudioRoomManager.roomSession?.imGroupId
        initAdapter()
        registerImListener()
        close_iv.setOnClickListener { this@RedPacketListDialog.dismiss() }
        redPacketVm.loadRedPacketBase()
    }

    override fun getLayoutRes(): Int {
        return R.layout.chatting_dialog_red_packet_list
    }

    override fun observeViewModel() {
        redPacketVm.redPacketBaseLiveData.observe(this, Observer { t ->
            latestPacket = t
            // Stops the old rows' timers before the data behind them is swapped out.
            adapter?.cancelAllTimers()
            redPacketList.clear()
            redPacketList.addAll(t.collections)
            adapter?.notifyDataSetChanged()
        })
    }

    // Reload the list whenever a red packet message arrives in the room's IM group
    private fun registerImListener() {
        imManager.setCallback<ImMessage>(MsgType.RED_PACKET_MSG.value) {
            redPacketVm.loadRedPacketBase()
        }
    }


    private fun initAdapter() {
        redPacketList = ArrayList()
        adapter = RedPacketListAdapter(redPacketList)
        adapter?.bindToRecyclerView(red_packet_rl)
        val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        red_packet_rl.layoutManager = layoutManager
        adapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
                // The second argument is true only when isFollow equals exactly 1. The position is
                // captured at the moment of the click.
                RedPacketDialog(redPacketList[position], AudioRoomManager.isFollow == 1, object : RedPacketDialog.RedPacketCallback {
                    override fun onSend() {
                        // Passes null if no load has completed yet.
                        ARouter.getInstance().build("/liveroom/sendRedPacket")
                            .withParcelable("data", latestPacket)
                            .navigation()
                    }

                    override fun dismiss() {
                    }

                    // Reports the clicked position to the caller, then refreshes the list.
                    override fun onPacketLoaded() {
                        callback?.onPacketClicked(position)
                        redPacketVm.loadRedPacketBase()
                    }

                    override fun onFollowed() {
                        callback?.onDismissRequested()
                    }
                }).show(requireFragmentManager(), "")
            }

        }

    }

    // This path and onDestroyView perform the same cleanup, so either way of closing stops the
    // listener and the timers.
    override fun dismiss() {
        super.dismiss()
        imManager.unregister()
        adapter?.cancelAllTimers()
    }


    override fun onDestroyView() {
        imManager.unregister()
        adapter?.cancelAllTimers()
        super.onDestroyView()
    }


    interface RedPacketListCallback {
        fun onDismissRequested()
        fun onPacketClicked(position: Int)
    }
}
