/*
 * Bottom-sheet text box that posts a message through ChatManager and then closes itself. The send
 * button and the keyboard's editor action both go through send, which drops empty text, sends,
 * clears the field and hides the dialog, while opening and dismissing keep the soft keyboard in
 * step with the dialog.
 */
package com.elnoren.chatting.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.elnoren.chatting.R
import com.elnoren.chatting.manager.ChatManager
import com.elnoren.chatting.view.InputEditText
import com.elnoren.common.util.KeyboardUtils
import com.elnoren.common.core.dialog.BaseBottomDialog

class InputDialog : BaseBottomDialog() {
    private lateinit var wordEdit: InputEditText
    private lateinit var sendBtn: TextView


    /**
     * Text written into the field after view state is restored; showDialog resets it to empty, so
     * the box opens blank.
     */
    private var pendingText: String = ""

    override fun getLayoutId(): Int {
        return R.layout.chatting_activity_chatting_input_layout_real
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Resizes the dialog window to sit above the keyboard and asks for the keyboard to show
        // when the window gains focus; the !! throws if the fragment has no dialog.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

    }

    override fun initView(v: View) {
        wordEdit = v.findViewById(R.id.word_chat_btn)
        // Longer input, typed or pasted, is cut to 100 characters.
        wordEdit.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(100))
        sendBtn = v.findViewById(R.id.send_btn)
        wordEdit.setOnEditorActionListener { _, i, _ ->
            if (i == 4) {
                send(wordEdit.text.toString())
            }
            // Returning false leaves the event unconsumed, so the default editor handling still
            // runs.
            false
        }
        sendBtn.setOnClickListener {
            if (!TextUtils.isEmpty(wordEdit.text.toString()))
                send(wordEdit.text.toString())
        }
        wordEdit.setOnBackListener {
            hideDialog()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs after the superclass restores saved view state, so it overwrites any restored text.
        wordEdit.setText(pendingText)
    }

    private fun send(text: String) {
        if (TextUtils.isEmpty(text)) {
            return
        }
        ChatManager.sendText(text)
        wordEdit.setText("")
        hideDialog()
    }

    override fun showDialog(fm: FragmentManager?) {
        super.showDialog(fm)
        pendingText = ""
    }

    override fun onDismiss(di: DialogInterface?) {
        // Hides the keyboard first, using the field as its anchor, before the base class handles
        // the dismissal.
        KeyboardUtils.hideKeyboard(wordEdit)
        super.onDismiss(di)
    }


}
