/*
 * Gives fixed answers to the BaseVmActivity hooks: no toolbar, a centered title and a transparent
 * toolbar background. It also shows or hides one lazily created LoadingDialog for showLoading.
 */
package com.quararen.base

import android.graphics.drawable.Drawable
import com.fenrinor.base_mvvm.mvvm.BaseVmActivity
import com.quararen.base.dialog.LoadingDialog
import com.quararen.ut.StatusBarUtil

abstract class BaseActivity : BaseVmActivity() {

    override fun isTitleCenter(): Boolean {
        return true
    }

    override fun requestToolBarBackground(): Drawable? {
        return resources.getDrawable(R.color.transparent)
    }

    override fun initViewData() {
        StatusBarUtil.setStatusBarMode(this, true)
    }

     override fun isToolBarEnable(): Boolean {
        return false
    }

    override fun showLoading(toShow: Boolean) {
        if (toShow) {
            loadingDialog.show(supportFragmentManager, "")
        } else {
            if (null != loadingDialog && null != loadingDialog) {
                // A hide only dismisses when the dialog exists and is showing, so a hide before
                // any show does nothing beyond creating the LoadingDialog.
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
