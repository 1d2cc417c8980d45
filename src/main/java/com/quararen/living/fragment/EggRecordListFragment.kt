/*
 * Pages through the egg records of one egg type in a pull-to-refresh list. initView reads eggType,
 * sets up the XRecyclerView, adapter and LoadStatusHelper, then requests page 1. onRefresh resets
 * the shared page counter to 1, and onLoadMore increments it before requesting again. The single
 * observer in initData reads that counter to decide whether a response replaces or extends the
 * list and which loading indicator to stop. It also turns off load-more once page reaches
 * last_page, so each response is treated as belonging to the most recently requested page.
 */
package com.quararen.living.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenrinor.vmannotation.vm
import com.quararen.base.BaseFragment
import com.quararen.base.image.LoadStatusHelper
import com.quararen.base.weigdt.xrecyclerview.XRecyclerView
import com.quararen.living.R
import com.quararen.living.SmashEggVm
import com.quararen.living.adapter.WinningRecordAdapter

class EggRecordListFragment : BaseFragment(), XRecyclerView.LoadingListener {

    @vm
    lateinit var smashEggVm: SmashEggVm
    private lateinit var adapter: WinningRecordAdapter
    private var eggType = 1
    private var page = 1
    override fun getLayoutId(): Int =
        R.layout.chatting_fragment_egg_record_list

    companion object {
        /**
         * Stores the type under "eggType", the key that initView reads back.
         */
        fun newInstance(eggType: Int): EggRecordListFragment {
            val fragment = EggRecordListFragment()

            val bundle = Bundle()
            bundle.putInt("eggType", eggType)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun initData() {
        smashEggVm.eggRecordLiveData.observe(this, Observer {
            // A total of 0 shows the empty state; any other total calls showStatus(0) to show the
            // list.
            if (it.total == 0) {
                loadHelper.showEmptyStatus(
                    "暂无捕捞记录~",
                    "快去捕捞试试手气吧！",
                    R.drawable.chatting_winning_record_empty,
                    "#FFF1BB"
                )
            } else {
                loadHelper.showStatus(0)
            }
            // On page 1 the records replace the list and end the pull-refresh; on later pages they
            // are appended and end the load-more.
            if (page == 1) {
                adapter.setRecords(it.data)
                view?.findViewById<XRecyclerView>(R.id.record_rv)?.refreshComplete()
            } else {
                adapter.addRecords(it.data)
                view?.findViewById<XRecyclerView>(R.id.record_rv)?.loadMoreComplete()
            }
            // For example, with last_page 3, two load-mores bring page to 3 and load-more is
            // turned off; onRefresh turns it back on.
            if (page == it.last_page) {
                requireView().findViewById<XRecyclerView>(R.id.record_rv)
                    .setLoadingMoreEnabled(false)
            }

        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Assigned in initView before the first loadEggRecord call, so it is set before the observer
     * can use it.
     */
    private lateinit var loadHelper: LoadStatusHelper
    override fun initView() {
        // The fallback of 1 applies only when arguments is null; a bundle without the key gives
        // getInt's default of 0.
        eggType = arguments?.getInt("eggType") ?: 1
        requireView().findViewById<XRecyclerView>(R.id.record_rv)
            .setLayoutManager(LinearLayoutManager(context))
        adapter = WinningRecordAdapter()
        requireView().findViewById<XRecyclerView>(R.id.record_rv).setAdapter(adapter)
        requireView().findViewById<XRecyclerView>(R.id.record_rv).setLoadingListener(this)

        requireView().findViewById<XRecyclerView>(R.id.record_rv).setLoadingMoreEnabled(true);

        requireView().findViewById<XRecyclerView>(R.id.record_rv).setPullRefreshEnabled(true);

        loadHelper = LoadStatusHelper()
        loadHelper.bindLoadLayout(requireView().findViewById<XRecyclerView>(R.id.record_rv))
        smashEggVm.loadEggRecord(eggType, page)
    }

    override fun onRefresh() {
        // Load-more has to be re-enabled here because reaching the last page turned it off.
        page = 1
        requireView().findViewById<XRecyclerView>(R.id.record_rv).setLoadingMoreEnabled(true)
        smashEggVm.loadEggRecord(eggType, page)
    }

    // Loads the next page of records
    override fun onLoadMore() {
        // The page is incremented before the request, so the observer sees page > 1 and appends.
        page++
        smashEggVm.loadEggRecord(eggType, page)
    }
}
