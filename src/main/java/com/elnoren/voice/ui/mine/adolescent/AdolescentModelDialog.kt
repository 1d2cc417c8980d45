/*
 * Dialog over its own layout with two buttons: one opens the adolescent-mode password page through
 * RouterHelper and closes, the other only closes.
 */
package com.elnoren.voice.ui.mine.adolescent

import android.view.View
import com.elnoren.voice.R
import com.quararen.base.BaseDialogFragment
import com.quararen.prouter.RouterHelper

/**
 * 青少年模式提示：每天一次，可前往开启青少年模式
 */
class AdolescentModelDialog : BaseDialogFragment() {

    override fun getLayoutRes() = R.layout.dialog_adolescent_model

    override fun initViews() {
        requireView().findViewById<View>(R.id.enter_tv).setOnClickListener {
            // Navigation is requested first, then the dialog is dismissed in the same click.
            RouterHelper.navigate(context, "/userCenter/adolescentModelPwd")
            dismiss()
        }
        requireView().findViewById<View>(R.id.know_tv).setOnClickListener { dismiss() }
    }

    override fun observeViewModel() {
    }
}
