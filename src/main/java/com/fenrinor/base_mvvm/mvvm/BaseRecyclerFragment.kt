/*
 * Base fragment for a paged list held in a SmartRecyclerView, configured through overridable
 * hooks. BaseVmFragment calls initData (here initViewData) and then initView once the activity is
 * created. initView sets the layout manager, refresh header and adapter, then the listeners, and
 * starts a refresh when isAutoLoad() is true. Views are looked up through findCachedView, and
 * refreshCall lazily builds a SmartRefreshCall tied to the current view's lifecycle that routes
 * results to onSuccess and onError.
 */
package com.fenrinor.base_mvvm.mvvm

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenrinor.base_mvvm.R
import com.quararen.refresh.EmptyStateView
import com.quararen.refresh.SmartRecyclerView
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.header.ClassicsHeader

abstract class BaseRecyclerFragment<T>:BaseVmFragment(){

    private var viewCache:HashMap<Int, View?>? =null

    override fun getLayoutId() = R.layout.frame_layout_smartrecycler

    /**
     * Looked up on each access; the non-null cast throws if no view exists yet or after it is
     * destroyed.
     */
    protected val smartRecycler: SmartRecyclerView
        get() = findCachedView(R.id.smartRecycler) as SmartRecyclerView

    protected val recyclerView: RecyclerView
        get() = smartRecycler.recyclerView

    private var refreshCallCache: SmartRefreshCall<T>? = null

    /**
     * Built on first use and then reused; initView clears it so a rebuilt view gets a call bound
     * to its own lifecycle and recycler.
     */
    protected val refreshCall: SmartRefreshCall<T>
        get() = refreshCallCache ?: SmartRefreshCall(
            smartRecycler,
            viewLifecycleOwner.lifecycle,
            ::onSuccess, // 成功回调
            ::onError  // 失败回调
        ).also { refreshCallCache = it }
    protected val pageSize = 10
    open fun onSuccess(items: List<T>) {}
    open fun onError(error: Throwable) {}


    abstract fun getLayoutManager(): RecyclerView.LayoutManager
    abstract val adapter:BaseQuickAdapter<T, *>
    open fun createEmptyView(): EmptyStateView? = null
    abstract val pageChangeListener:(Int)->Unit
    open  fun isRefreshEnabled() = true
    open fun isLoadMoreEnabled() = true
    open fun createRefreshHeader():RefreshHeader{
        return ClassicsHeader(context)
    }
    open  fun isAutoLoad() = true
    open fun initViewData() {}
    open fun initListeners() {}
    protected fun currentPage() = smartRecycler.currentPage

    override fun initData() = initViewData()

    override fun initView() {
        refreshCallCache = null
        recyclerView.layoutManager=getLayoutManager()
        smartRecycler.setReFreshHearfer(createRefreshHeader())
        smartRecycler.setUp(adapter,
            createEmptyView(), pageSize, isRefreshEnabled(), isLoadMoreEnabled(),
            pageChangeListener)
        initListeners()
        if(isAutoLoad()){
            smartRecycler.startRefresh()
        }
    }

    // Looks the view up in the fragment's root once and caches it until the view is destroyed
    open fun findCachedView(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var cachedView = cache[id]
        // A null entry, including a lookup that found nothing, triggers a new lookup; with no root
        // view the method returns null without caching anything.
        if (cachedView == null) {
            val root = this.view ?: return null
            cachedView = root.findViewById(id)
            cache[id] = cachedView
        }
        return cachedView
    }

    override fun clearViewCache(){
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
