/*
 * Click listener that closes the CommonDialog passed to its constructor, whichever view was
 * clicked.
 */
package com.tortenex.chatting.ui.fragment

import android.view.View
import com.tortenex.common.core.dialog.CommonDialog

internal class ChattingDismissListenerAa1(private val dialog: CommonDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
