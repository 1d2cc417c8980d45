/*
 * Shows the user agreement and privacy policy prompt, which setCancelable(false) keeps open
 * against the back key and outside taps. The two links open AgreementWebActivity with 1 and 0.
 * Cancel and confirm first tell the listener and then close the dialog.
 */
package com.quararen.login

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.quararen.base.web.AgreementWebActivity

/**
 * 首次启动时的用户协议与隐私政策弹窗
 */
class AgreementDialog(context: Context) : Dialog(context) {

    /**
     * Optional: without it, both buttons still close the dialog.
     */
    private var listener: Listener? = null

    init {
        setContentView(R.layout.login_dialog_agreement)
        setCancelable(false)
        findViewById<TextView>(R.id.agreement_content).setOnClickListener {
            AgreementWebActivity.start(context, 1)
        }
        findViewById<TextView>(R.id.agreement_conceal).setOnClickListener {
            AgreementWebActivity.start(context, 0)
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            listener?.onCancel()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onCancel()

        fun onConfirm()
    }
}
