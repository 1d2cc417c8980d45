/*
 * Activity base around a SmartRecyclerView: initViewData hands the subclass's layout manager,
 * refresh header, adapter, optional empty view and page loader to the view, then starts a refresh
 * unless isAutoRefresh returns false. A SmartRefreshCall, built lazily on first use, passes each
 * loaded page to onDataLoaded.
 */
package com.fenrinor.base_mvvm.mvvm

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenrinor.base_mvvm.R
import com.quararen.refresh.EmptyStateView
import com.quararen.refresh.SmartRecyclerView
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.header.ClassicsHeader

/** An activity around one SmartRecyclerView (id smartRecycler in its layout); the activity twin of BaseRecyclerFragment. */
abstract class BaseRecyclerActivity<T> : BaseVmActivity() {

    override fun getLayoutId() = R.layout.frame_layout_smartrecycler

    abstract val adapter: BaseQuickAdapter<T, *>
    abstract val layoutManager: RecyclerView.LayoutManager
    /** loads a page: 0 the first one again, then 1, 2, … */
    abstract val positionChangeListener: (Int) -> Unit

    open fun createHeader(): RefreshHeader = ClassicsHeader(this)
    open fun createEmptyView(): EmptyStateView? = null
    open fun isAutoRefresh() = true
    open fun isLoadMoreEnabled() = true
    /** a page has come */
    open fun onDataLoaded(t: List<T>) {}

    /**
     * Looked up by id on each access, so it is only usable after the layout is set.
     */
    protected val smartRecyclerView: SmartRecyclerView
        get() = findViewById(R.id.smartRecycler)

    private val smartRefreshCall: SmartRefreshCall<T> by lazy { SmartRefreshCall(smartRecyclerView, lifecycle, ::onDataLoaded, {}) }

    fun getRefreshCall() = smartRefreshCall

    override fun initViewData() {
        smartRecyclerView.recyclerView.layoutManager = layoutManager
        smartRecyclerView.setReFreshHearfer(createHeader())
        // The layout manager and header are set before setUp, and the first refresh starts only
        // after it.
        smartRecyclerView.setUp(adapter, createEmptyView(), 10, true, isLoadMoreEnabled(), positionChangeListener)
        if (isAutoRefresh()) smartRecyclerView.startRefresh()
    }
}
