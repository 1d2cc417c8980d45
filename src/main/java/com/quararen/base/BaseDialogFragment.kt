/*
 * Provides a base dialog fragment that shows and hides a child loading dialog, adds itself without
 * failing after state is saved, and can close itself when the system recreates it.
 */
package com.quararen.base

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.fenrinor.happy_dialog.BaseVmDialogFragment
import com.quararen.base.dialog.LoadingDialog

abstract class BaseDialogFragment : BaseVmDialogFragment() {

    public override fun initViews() {
    }

    /** Made with a callback of its caller: when the system makes it again (a rotation, a restored process), that is gone, so it closes. */
    protected open val holdsCallerCallback = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved state bundle is only present when the fragment is being recreated, so a fresh
        // dialog stays open.
        if (holdsCallerCallback && savedInstanceState != null) dismiss()
    }

    override fun showLoading(toShow: Boolean) {
        if (toShow) {
            loadingDialog.show(childFragmentManager, "")
        } else {
            if (null != loadingDialog && null != loadingDialog) {
                loadingDialog.dialog?.apply {
                    if (isShowing) {
                        // Only the window is closed, so the same loading fragment is reused on the
                        // next show.
                        dismiss()
                    }
                }
            }
        }
    }

    open fun showSafely(fragmentManager: FragmentManager?) {
        // A new fragment is added through a transaction, while one that is already added only
        // shows its existing window again.
        if (!isAdded && !isVisible && !isRemoving) {
            if (fragmentManager != null && !fragmentManager!!.isDestroyed() ) {
                val ft = fragmentManager.beginTransaction()
                ft?.add(this, tag)
                ft?.commitAllowingStateLoss()
                // This runs the add at once, so the dialog exists when the call returns.
                fragmentManager.executePendingTransactions()
            }
        } else {
            if (dialog != null ) {
                this.dialog!!.show()
            }
        }
    }


    override fun dismiss() {
        if (fragmentManager != null) {
            // Dismissing this way avoids an exception after the state is saved, and nothing
            // happens while the fragment is detached.
            dismissAllowingStateLoss()
        }
    }

    private val dialogTag = "base_bottom_dialog"

    /**
     * It is created on first use only.
     */
    private val loadingDialog by lazy { LoadingDialog() }


}
