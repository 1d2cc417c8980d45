/*
 * Bottom dialog with a text field, capped at 100 characters, for typing a chat message. The
 * keyboard's send action or the send button passes non-empty text to ChatManager.sendText, clears
 * the field and closes the dialog. The soft keyboard is kept visible, and the window resizes
 * around it. The back key in the field closes the dialog, and every dismissal hides the keyboard
 * first.
 */
package com.tortenex.chatting.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.tortenex.chatting.R
import com.tortenex.chatting.manager.ChatManager
import com.tortenex.chatting.view.InputEditText
import com.tortenex.common.core.dialog.BaseBottomDialog
import com.tortenex.common.util.KeyboardUtils

class InputDialog : BaseBottomDialog() {

    private lateinit var wordEdit: InputEditText
    private lateinit var sendBtn: TextView

    private var draft: String = ""

    override fun getLayoutId(): Int {
        return R.layout.chatting_activity_chatting_input_layout_real
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog's window exists by this point; either !! throws if there is no dialog or
        // window.
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun initViews(v: View) {
        wordEdit = v.findViewById(R.id.word_chat_btn)
        // Assigning the array replaces any filters set on the field elsewhere.
        wordEdit.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(100))
        sendBtn = v.findViewById(R.id.send_btn)
        wordEdit.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendMessage(wordEdit.text.toString())
            }
            // Returning false leaves the action unconsumed, so the default editor handling still
            // runs after a send.
            false
        })
        sendBtn.setOnClickListener {
            if (!TextUtils.isEmpty(wordEdit.text.toString())) {
                sendMessage(wordEdit.text.toString())
            }
        }
        wordEdit.setOnBackListener(object : InputEditText.OnBackListener {
            override fun onBack() {
                dismiss()
            }
        })
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // draft is only ever set to empty here, so the field starts blank on each showing.
        wordEdit.setText(draft)
    }

    private fun sendMessage(content: String) {
        if (TextUtils.isEmpty(content)) {
            return
        }
        ChatManager.getInstance().sendText(content)
        // Clears the field before dismissing, so sent text does not remain in it.
        wordEdit.setText("")
        dismiss()
    }

    override fun show(manager: FragmentManager) {
        super.show(manager)
        draft = ""
    }

    override fun onDismiss(dialog: DialogInterface?) {
        // Hides the keyboard before the base dismissal runs, while the field is still available.
        KeyboardUtils.hideKeyboard(wordEdit)
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
