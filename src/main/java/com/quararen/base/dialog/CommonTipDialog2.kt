/*
 * Shows a centered, non-cancelable tip dialog whose title, content and button labels come from the
 * fragment arguments. setupViews reads the bundle, hides the title when it is empty and hides the
 * cancel button when isNeedCancelBtn is false. It then wires both buttons to the listener returned
 * by getListener.
 */
package com.quararen.base.dialog

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.fenrinor.happy_dialog.BaseDialogFragment
import com.quararen.base.R

/**
 * 弹窗提示
 * 使用一套样式
 */
class CommonTipDialog2 : BaseDialogFragment() {

    init {
        setCancelable2(false)
        setGravity(Gravity.CENTER)
    }

    companion object {}

    override fun getLayoutRes() = R.layout.dialog_common_tip

    override fun setupViews() {
        arguments?.let { bundle ->
            val title = bundle.getCharSequence("title")
            if (TextUtils.isEmpty(title)) {
                requireView().findViewById<TextView>(R.id.tvTitle).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.tvTitle).text = title
            }
            val content = bundle.getCharSequence("content")

            requireView().findViewById<TextView>(R.id.tvContent).text = content

            // isNeedCancelBtn defaults to true, so the cancel button stays visible unless the
            // bundle sets it false.
            if (!bundle.getBoolean("isNeedCancelBtn", true)) {
                requireView().findViewById<Button>(R.id.btnCancel).visibility = View.GONE
            }
            val positiveText = bundle.getString("positiveText")
            // The confirm label is replaced by any non-null value, even an empty one, while the
            // cancel label below needs a non-empty value.
            if (positiveText != null) {
                requireView().findViewById<Button>(R.id.btnConfirm).text = positiveText
            }
            val cancelText = bundle.getString("cancelText")
            if (!TextUtils.isEmpty(cancelText)) {
                requireView().findViewById<Button>(R.id.btnCancel).text = cancelText
            }
        }

        requireView().findViewById<Button>(R.id.btnCancel).setOnClickListener {
            // Cancel reports through onShow before dismissing, and confirm reports through
            // onDismiss after dismissing, so listeners tell the buttons apart by which callback
            // fires.
            getListener()?.onShow(this, Object())
            dismiss()
        }
        requireView().findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            dismiss()
            getListener()?.onDismiss(this, Object())
        }
        // Both dialog and its window are force-unwrapped, so this line needs the dialog to exist
        // when setupViews runs.
        dialog!!.window!!.attributes.windowAnimations = R.style.comDialogAnim
    }

}
