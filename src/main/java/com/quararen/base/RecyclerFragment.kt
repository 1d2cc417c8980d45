/*
 * Base list fragment that uses the classic refresh header and the common empty view, and shows one
 * lazily built loading dialog whenever the base class asks for loading.
 */
package com.quararen.base

import com.fenrinor.base_mvvm.mvvm.BaseRecyclerFragment
import com.quararen.base.dialog.LoadingDialog
import com.quararen.base.weigdt.CommonEmptyView
import com.quararen.refresh.EmptyStateView
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.header.ClassicsHeader

abstract class RecyclerFragment<T> : BaseRecyclerFragment<T>() {


    /**
     * Built on first use and then reused for every show and hide during the fragment's life.
     */
    private val loadingDialog by lazy { LoadingDialog() }

    override fun createRefreshHeader(): RefreshHeader {
        return ClassicsHeader(context)
    }

    override fun createEmptyView(): EmptyStateView? {
        return CommonEmptyView(context)
    }

    override fun showLoading(toShow: Boolean) {
        if (toShow) {
            // requireFragmentManager throws if the fragment is not attached. The dialog is shown
            // with an empty tag.
            loadingDialog.show(requireFragmentManager(), "")
        } else {
            // Hiding only dismisses a dialog that is currently showing, so a hide before any show
            // does nothing.
            if (loadingDialog.dialog?.isShowing == true) {
                loadingDialog.dialog?.dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
