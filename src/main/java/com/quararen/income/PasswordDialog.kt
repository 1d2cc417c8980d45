/*
 * Asks for the exchange password and reports the outcome through a PasswordListener. The listener
 * is set with setListener, and without one the buttons only close the dialog.
 */
package com.quararen.income

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.quararen.base.weigdt.PayPwdEditText

/**
 * 输入4位兑换密码
 */
class PasswordDialog(context: Context) : Dialog(context) {

    private var listener: PasswordListener? = null

    interface PasswordListener {
        fun onCancel()
        fun onConfirm(pwd: String)
    }

    fun setListener(listener: PasswordListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.income_dialog_password)
        val pwdInput = findViewById<PayPwdEditText>(R.id.et_pwd)
        pwdInput.setPwdStyle(R.drawable.base_bg_pwd, 4, 25f, R.color.white, R.color.text_color_55, 16)
        findViewById<View>(R.id.tv_cancel).setOnClickListener {
            // Dismisses first, then tells the listener, so the listener runs with the dialog
            // already closed.
            dismiss()
            listener?.onCancel()
        }
        findViewById<View>(R.id.tv_confirm).setOnClickListener {
            // Confirm does nothing until exactly 4 characters are entered. The dialog is then
            // dismissed, and the listener receives the text.
            if (pwdInput.pwdText.length == 4) {
                dismiss()
                listener?.onConfirm(pwdInput.pwdText)
            }
        }
    }
}
