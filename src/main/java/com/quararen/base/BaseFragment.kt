/*
 * Base fragment that shows or hides one lazily created LoadingDialog through its child fragment
 * manager. A hide dismisses it only if its dialog exists and is showing.
 */
package com.quararen.base

import com.fenrinor.base_mvvm.mvvm.BaseVmFragment
import com.quararen.base.dialog.LoadingDialog

abstract class BaseFragment : BaseVmFragment(){
    override fun showLoading(toShow: Boolean) {
        if (toShow) {
            loadingDialog.show(childFragmentManager, "")
        } else {
            if (null != loadingDialog && null != loadingDialog) {
                loadingDialog.dialog?.apply {
                    if (isShowing) {
                        dismiss()
                    }
                }
            }
        }
    }
    private val loadingDialog by lazy { LoadingDialog() }

}
