/*
 * Shows a tip whose confirm button opens the identity-authentication page and whose close icon
 * only dismisses it.
 */
package com.quararen.audioliving.dialog

import android.view.View
import com.quararen.audioliving.R
import com.quararen.base.BaseDialogFragment
import com.quararen.prouter.RouterHelper

/**
 * 防沉迷：提示未实名的用户去做身份认证
 */
class AttestationTipDialog : BaseDialogFragment() {

    override fun getLayoutRes(): Int = R.layout.dialog_attestation_tip

    override fun observeViewModel() {
        // requireView throws if the view is not yet created, so these listeners need the dialog's
        // view to be in place.
        requireView().findViewById<View>(R.id.tv_confirm).setOnClickListener {
            RouterHelper.navigate(requireContext(), "/userCenter/identityAuthentication")
            dismiss()
        }
        requireView().findViewById<View>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }
}
