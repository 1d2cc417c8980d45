/*
 * A bottom-anchored, full-width report dialog. Its title depends on reportObject, and its four
 * radio buttons map to report types 1 to 4. The submit button hands the chosen type to the
 * listener and then closes the dialog, while the cancel button calls onCancel and then closes it.
 */
package com.quararen.base.commonbz

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import com.quararen.base.R
import com.quararen.base.image.ToastHelper

/**
 * 举报弹窗: pick one of four reasons (1-4) for a room (reportObject 0) or a user (1).
 */
class ReportDialog(
    context: Context,
    private val reportObject: Int,
    private val listener: ReportDialogListener
) : Dialog(context) {

    interface ReportDialogListener {
        fun onReport(dialog: ReportDialog, type: Int)

        fun onCancel(dialog: ReportDialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base_dialog_report)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        // 0 titles the dialog as a room report; any other value, not only 1, titles it as a user
        // report.
        findViewById<TextView>(R.id.report_title).text = if (reportObject == 0) "举报房间" else "举报用户"
        val group = findViewById<RadioGroup>(R.id.report_radio_group)
        findViewById<TextView>(R.id.tv_report).setOnClickListener {
            // The type is the checked button's position in this list plus one, so report_3 gives 2
            // + 1 = 3; with nothing checked, the group returns -1, indexOf gives -1, and the type
            // is 0.
            val type = listOf(R.id.report_1, R.id.report_2, R.id.report_3, R.id.report_4)
                .indexOf(group.checkedRadioButtonId) + 1
            if (type == 0) {
                ToastHelper.showTip(context, "请选择举报原因")
                return@setOnClickListener
            }
            // The listener is called while the dialog is still showing; dismiss follows.
            listener.onReport(this, type)
            dismiss()
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            // Only this button calls onCancel; closing the dialog any other way does not reach the
            // listener from this class.
            listener.onCancel(this)
            dismiss()
        }
    }
}
