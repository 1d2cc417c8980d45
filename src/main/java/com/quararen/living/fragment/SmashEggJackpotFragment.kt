/*
 * Shows the jackpot list for the index held in FragmentIndexHolder. initView wires the back
 * button, builds the adapter and vertical list, then asks the view model to load. initData
 * observes the jackpot LiveData and pushes each result into the adapter. The view model field is
 * filled by the matching binding class.
 */
package com.quararen.living.fragment

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenrinor.vmannotation.vm
import com.quararen.base.BaseFragment
import com.quararen.base.weigdt.VerticalItemDecoration
import com.quararen.living.R
import com.quararen.living.SmashEggVm
import com.quararen.living.adapter.JackpotListAdapter
import com.quararen.living.dialog.GoldEggNewDialog
import com.scwang.smartrefresh.layout.util.DensityUtil
import org.jetbrains.anko.find

class SmashEggJackpotFragment : BaseFragment(){
    @vm
    lateinit var smashEggVm:SmashEggVm
    private lateinit var jackpotListAdapter:JackpotListAdapter

    override fun initData() {
        // Each emission replaces the adapter's data and redraws every row. Delivery is tied to
        // this fragment's lifecycle.
        smashEggVm.eggJackpotLiveData.observe(this, {
            jackpotListAdapter.setNewData(it)
            jackpotListAdapter.notifyDataSetChanged()
        })
    }

    override fun initView() {
        // Back returns the parent dialog to its first page. The cast requires the parent to be a
        // GoldEggNewDialog.
        requireView().find<ImageView>(R.id.back_iv).setOnClickListener {
            (parentFragment as GoldEggNewDialog).showFirstPage()
        }
        jackpotListAdapter = JackpotListAdapter()
        requireView().find<RecyclerView>(R.id.jackpot_rv).adapter = jackpotListAdapter
        // Each row gets a gap of 10dp, converted to pixels for the current screen density.
        requireView().find<RecyclerView>(R.id.jackpot_rv)
            .addItemDecoration(VerticalItemDecoration(DensityUtil.dp2px(10F)))
        requireView().find<RecyclerView>(R.id.jackpot_rv).layoutManager = LinearLayoutManager(context)
        smashEggVm.loadJackpotList(FragmentIndexHolder.currentIndex)
    }

    override fun getLayoutId(): Int {
        return R.layout.chatting_dialog_jackpot
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
