package com.quararen.base.dialog

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.fenrinor.happy_dialog.BaseDialogFragment

/**
 * 提示弹窗（CommonTipDialog2）的构建：标题、内容、按钮文字、回调
 */
class TipDialogBuilder {
    private var context: Context? = null
    private var title: CharSequence? = null
    private var content: CharSequence? = null
    private var leftText: String? = null
    private var confirmText: String? = null
    private var single = false
    private var listener: CommonDialogListener? = null
    private var dialog: CommonTipDialog2? = null

    fun setContext(context: Context?) = apply { this.context = context }
    fun setTitle(title: CharSequence?) = apply { this.title = title }
    fun setContent(content: CharSequence?) = apply { this.content = content }
    fun setLeftText(text: String?) = apply { leftText = text }
    fun setCancelText(text: String?) = apply { leftText = text }
    fun setConfirmText(text: String?) = apply { confirmText = text }

    /** 只有确定按钮 */
    fun setSingle(single: Boolean) = apply { this.single = single }
    fun setListener(listener: CommonDialogListener?) = apply { this.listener = listener }

    fun build() = apply {
        dialog = CommonTipDialog2().apply {
            arguments = bundleOf(
                "title" to title, "content" to content, "isNeedCancelBtn" to !single,
                "positiveText" to confirmText, "cancelText" to leftText
            )
            setListener(object : BaseDialogFragment.DialogListener() {
                override fun onShow(dialog: DialogFragment, any: Any) {
                    listener?.onCancel()
                }

                override fun onDismiss(fragment: DialogFragment, any: Any) {
                    listener?.onConfirm()
                }
            })
        }
    }

    fun show() {
        val activity = context as? FragmentActivity ?: return
        dialog?.show(activity.supportFragmentManager, "TipDialog")
    }
}
