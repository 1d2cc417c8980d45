/*
 * Base list activity that plugs in the classic pull-to-refresh header and the common empty-state
 * view. Its loading-indicator request does nothing.
 */
package com.quararen.base

import com.fenrinor.base_mvvm.mvvm.BaseRecyclerActivity
import com.quararen.base.weigdt.CommonEmptyView
import com.quararen.refresh.EmptyStateView
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.header.ClassicsHeader

abstract class RecyclerActivity<T> : BaseRecyclerActivity<T>(){

    override fun createHeader(): RefreshHeader {
        return ClassicsHeader(this)
    }

    override fun createEmptyView(): EmptyStateView? {
        return CommonEmptyView(this)
    }

    override fun showLoading(toShow: Boolean) {
    }


}
