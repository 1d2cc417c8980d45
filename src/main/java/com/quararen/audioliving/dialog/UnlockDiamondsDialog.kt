/*
 * Shows a non-cancellable dialog whose unlock image opens the /app/pay route and then dismisses,
 * while the close button only dismisses. The clicks are wired in observeViewModel through
 * requireView, so the view must already exist when it runs.
 */
package com.quararen.audioliving.dialog

import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.audioliving.R
import com.quararen.base.BaseDialogFragment

class UnlockDiamondsDialog : BaseDialogFragment() {


    override fun getLayoutRes(): Int {
        return com.tt.voice.R.layout.dialog_unlock_diamonds
    }

    override fun observeViewModel() {
        setCancelable2(false)
        requireView().findViewById<ImageView>(R.id.unlock_iv).setOnClickListener {
            ARouter.getInstance().build("/app/pay").navigation()
            dismiss()
        }
        requireView().findViewById<ImageView>(R.id.close_btn).setOnClickListener {
            dismiss()
        }
    }
}
