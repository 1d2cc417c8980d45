/*
 * Bottom dialog listing luck draw records with pull-to-refresh and paged loading. The
 * XRecyclerView callbacks set page and call loadData, which asks LuckRecordVm for that page. A
 * lifecycle-bound callback then replaces or appends the adapter data, ends the spinner, and
 * disables loading more on the last page. initViews must create the list, adapter and loadHelper
 * before the first refresh.
 */
package com.quararen.living.dialog

import androidx.recyclerview.widget.LinearLayoutManager

import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.BaseBottomDialog
import com.quararen.base.been.LuckRecordBean
import com.quararen.base.image.LoadStatusHelper
import com.quararen.base.weigdt.xrecyclerview.XRecyclerView
import com.quararen.living.LuckRecordVm
import com.quararen.living.R
import com.quararen.living.adapter.LuckRecordAdapter

class LuckRecordDialog : BaseBottomDialog(), XRecyclerView.LoadingListener {

    /**
     * Tags passed to loadData that tell its callbacks whether to replace or append data.
     */
    val refreshType = 0
    val loadMoreType = 1
    /**
     * Current 1-based page; onRefresh resets it and onLoadMore advances it before loading.
     */
    private var page = 1
    private lateinit var adapter: LuckRecordAdapter
    private lateinit var applyList: XRecyclerView

    @vm
    lateinit var luckRecordVm: LuckRecordVm


    private lateinit var loadHelper: LoadStatusHelper


    private fun loadData(type: Int) {
        luckRecordVm.loadRecord(page, LifeCircleCallBack<LuckRecordBean>(lifecycle, { data ->
            if (data.data.isEmpty()) {
                loadHelper.showEmptyStatus("暂无中奖纪录~", "快去试试手气吧")
            } else {
                loadHelper.showStatus(0)
            }
            if (type == refreshType) {
                adapter.setData(data.data)
                applyList.refreshComplete()
            } else if (type == loadMoreType) {
                adapter.addData(data.data)
                applyList.loadMoreComplete()
            }
            // Example: with last_page 3, reaching page 3 turns load-more off, and onRefresh turns
            // it back on.
            if (page == data.last_page) {
                applyList.setLoadingMoreEnabled(false)
            }
        }, {
            if (type == refreshType) {
                applyList.refreshComplete()
            } else if (type == loadMoreType) {
                // A failed load-more steps page back, so the next attempt asks for the same page
                // again.
                page--
                applyList.loadMoreComplete()
            }
        }))


    }


    override fun onRefresh() {
        page = 1
        applyList.setLoadingMoreEnabled(true)
        loadData(refreshType)
    }

    override fun onLoadMore() {
        page++
        loadData(loadMoreType)
    }


    override fun getLayoutRes(): Int {
        return R.layout.chatting_dialog_luck_record
    }

    override fun initViews() {
        applyList = requireView().findViewById(R.id.apply_rv)
        applyList.layoutManager = LinearLayoutManager(context)
        adapter = LuckRecordAdapter(context)
        applyList.adapter = adapter
        applyList.setLoadingListener(this)
        applyList.setLoadingMoreEnabled(true)
        applyList.setPullRefreshEnabled(true)
        loadHelper = LoadStatusHelper()
        loadHelper.bindLoadLayout(applyList)
        // The first load runs as a refresh of page 1.
        loadData(refreshType)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
