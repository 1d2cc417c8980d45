/*
 * Shows a blocking loading view that neither the back key nor cancellation can close. It can also
 * be shown again without adding the same fragment twice.
 */
package com.quararen.base.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.fenrinor.happy_dialog.BaseDialogFragment
import com.quararen.base.R

class LoadingDialog: BaseDialogFragment() {

    override fun getLayoutRes() = R.layout.base_loading_view

    override fun setupViews() {
        setCancelable2(false)
        isCancelable = false
        dialog?.setOnKeyListener(BackKeyListener())
    }

    // Consumes the back key so the loading dialog cannot be closed with it
    class BackKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // Keys other than back return false and are handled normally.
            return keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // When the fragment is already attached, visible or being removed, only its existing
        // dialog is shown again, so the same instance is never added twice.
        if (isAdded || isVisible || isRemoving) {
            dialog?.show()
        } else {
            val ft: FragmentTransaction? = manager.beginTransaction()
            ft?.add(this, tag)
            // commitAllowingStateLoss lets the add go through even after the host saved its state.
            // executePendingTransactions then runs it immediately, so the dialog is attached
            // before show returns.
            ft?.commitAllowingStateLoss()
            manager.executePendingTransactions()
        }
    }

}
