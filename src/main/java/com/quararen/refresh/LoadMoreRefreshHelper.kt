/*
 * Coordinates paging for a RecyclerView list. Pull-to-refresh asks fetcherFuc for page 0, and the
 * adapter's load-more callback asks it for pageIndex + 1. The caller hands each fetched page back
 * through setData, which appends or replaces adapter data depending on which request was pending,
 * decides whether more pages remain and updates the empty-state view. isLoading and isRefreshing
 * keep a refresh and a load-more from running at once, and only setData clears both, so every
 * fetch has to end with a setData call.
 */
package com.quararen.refresh

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

open class LoadMoreRefreshHelper<T>(
    private val adapter: BaseQuickAdapter<T, *>,
    private val recycler_view: RecyclerView,
    private val refresh_layout: SmartRefreshLayout,
    private val emptyCustomView: EmptyStateView?,
    private val preLoadNumber: Int,
    private val isNeedLoadMore: Boolean,
    private val refreshNeed: Boolean,
    private val fetcherFuc: (Int) -> Unit
) {

    private var pageIndex = 0
    /**
     * Stays 0 until a first page arrives during a refresh, so until then data.size < pageSize is
     * never true and setData calls loadMoreComplete.
     */
    private var pageSize = 0


    //列表是否在加载中
    private var isLoading = false
    private var isRefreshing = false


    init {
        adapter.setEnableLoadMore(isNeedLoadMore)
        if (isNeedLoadMore) {
            adapter.setPreLoadNumber(preLoadNumber)

            val loadMoreView = SimpleLoadMoreView()
            adapter.setLoadMoreView(loadMoreView)
            loadMoreView.setLoadMoreEndGone(true)
            adapter.setOnLoadMoreListener({ loadNextPage() }, recycler_view)
        }

        // The refresh layout's own load-more footer is switched off, so further pages are
        // requested only by the adapter.
        refresh_layout.setEnableLoadMore(false)


        if (refreshNeed) {
            refresh_layout.setOnRefreshListener(OnRefreshListener { refresh() })
        }
    }

    /**
     * 设置加载的数据
     */
    fun setData(data: List<T>?, goneIfNoData: Boolean, sureLoadMoreEnd: Boolean) {
        refresh_layout.finishRefresh(true)
        data?.run {
            //如果是刷新 当前加载的页面就是第一页，把当前页的大小当作分页大小 假定服务器定的分页大小一直
            if (pageIndex == 0 && isRefreshing) {
                // For example, a first page of 20 items sets pageSize to 20, and a later page of
                // 12 items makes setData call loadMoreEnd.
                pageSize = data.size
            }
            //如果是加载更多
            if (isLoading) {
                //上拉加载中 做操作
                pageIndex++
                adapter.addData(data)
            } else {
                //如果是刷新 清空数据
                adapter.setNewData(data)
            }
            when {
                sureLoadMoreEnd -> adapter.loadMoreEnd(goneIfNoData)
                //获取的数据<分页大小，说明后面不需要加载了
                data.size < pageSize -> adapter.loadMoreEnd(goneIfNoData)
                else -> adapter.loadMoreComplete()
            }
        }
        // This runs even when data is null, so the empty-state view is updated on every call.
        updateErrorType(2)
        isLoading = false
        isRefreshing = false
    }

    /**
     * @param data:加载的数据
     * @param goneIfNoData:是否能自动消失
     * 判断是否加载更多完成的时候，按照获取的数据是否小于pageSize来决定，如果要指定加载至最后，需要传入sureLoadMoreEnd
     */
    fun setData(data: List<T>?, goneIfNoData: Boolean) {
        setData(data, goneIfNoData, false)
    }

    private fun updateErrorType(type: Int) {
        // The type passed in is shown only when the adapter holds no data and the list has no
        // child views; otherwise type 3 is set.
        if (adapter.data.isEmpty() && recycler_view.childCount == 0) {
            emptyCustomView?.setErrorType(type)
        } else {
            emptyCustomView?.setErrorType(3)
        }
    }

    /**
     * 加载下一页的逻辑
     */
    private fun loadNextPage() {
        if (!isRefreshing && !isLoading) {
            isLoading = true
            fetcherFuc((pageIndex + 1))
        } else {
            // A repeated call while a load is pending clears isLoading without fetching. A call
            // during a refresh does nothing.
            if (isLoading) {
                isLoading = false
            }
        }
    }

    /**
     * 加载第一页的逻辑
     */
    fun refresh() {
        if (!isRefreshing && !isLoading) {
            isRefreshing = true
            pageIndex = 0
            fetcherFuc((pageIndex))
        } else {
            //标志位不匹配的话 结束刷新
            if (isRefreshing) {
                isRefreshing = false
            }
            // When a fetch is already pending, the refresh indicator is stopped here and no new
            // fetch starts.
            refresh_layout.finishRefresh(true)
        }
    }


}
