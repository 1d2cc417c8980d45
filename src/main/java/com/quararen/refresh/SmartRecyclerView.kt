package com.quararen.refresh

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshHeader

/**
 * A pull-to-refresh list: a SmartRefreshLayout around a RecyclerView, the empty view over them,
 * pages fetched through LoadMoreRefreshHelper.
 */
class SmartRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val smartRefreshLayout = SmartRefreshLayout(context)
    val recyclerView = RecyclerView(context)
    private var helper: LoadMoreRefreshHelper<*>? = null
    private var emptyView: EmptyStateView? = null

    /** the page last asked for, counted from 1 */
    var currentPage = 1
        private set

    init {
        smartRefreshLayout.addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(smartRefreshLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    fun setReFreshHearfer(header: RefreshHeader) {
        smartRefreshLayout.setRefreshHeader(header)
    }

    fun <T> setUp(
        adapter: BaseQuickAdapter<T, *>, emptyView: EmptyStateView?, preLoadNumber: Int,
        refreshEnabled: Boolean, loadMoreEnabled: Boolean, fetcher: (Int) -> Unit
    ) {
        this.emptyView = emptyView
        emptyView?.let {
            addView(it.contentView)
            it.setErrorType(3)
        }
        recyclerView.adapter = adapter
        smartRefreshLayout.setEnableRefresh(refreshEnabled)
        helper = LoadMoreRefreshHelper(
            adapter, recyclerView, smartRefreshLayout, emptyView, preLoadNumber,
            loadMoreEnabled, refreshEnabled
        ) { page ->
            currentPage = page + 1
            fetcher(page)
        }
    }

    /** Loads the first page again. */
    fun startRefresh() {
        helper?.refresh()
    }

    /** A page came: the first replaces the list, a later one adds to it. */
    @Suppress("UNCHECKED_CAST")
    fun <T> finishLoad(data: List<T>?, goneIfNoData: Boolean) {
        (helper as LoadMoreRefreshHelper<T>?)?.setData(data, goneIfNoData)
    }

    /** A page failed: the load ends, an empty list shows the error. */
    fun finishLoadWithError() {
        finishLoad<Any>(null, true)
        if (recyclerView.adapter?.itemCount == 0) emptyView?.setErrorType(1)
    }
}
