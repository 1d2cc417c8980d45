/*
 * Click listener that dismisses the CommonDialog it was built with, whatever view was clicked.
 */
package com.elnoren.chatting.ui.fragment

import android.view.View
import com.elnoren.common.core.dialog.CommonDialog

internal class DismissDialogListener1(private val dialog: CommonDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }

}
