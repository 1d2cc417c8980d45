/*
 * Bottom-sheet text input that sends a chat message into the current audio room. initViews routes
 * both the keyboard send action and the send button to sendMessage. sendMessage serializes the
 * text with the room session's id and own info, sends it to the session's IM group, then clears
 * the field and dismisses. show focuses the field and raises the keyboard, and onDismiss hides it.
 * roomVm is shared at activity scope and is told about each successful send.
 */
package com.quararen.living.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.WindowManager
import android.view.inputmethod.EditorInfo

import androidx.fragment.app.FragmentManager

import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.fenrinor.vmannotation.VmCreateMode
import com.fenrinor.vmannotation.vm
import com.quararen.base.BaseBottomDialog
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.im.MsgType
import com.quararen.base.chat.MessageSender
import com.quararen.base.chat.MsgFactory
import com.quararen.im.SendCallback
import com.quararen.living.R
import com.quararen.living.RoomVm
import com.quararen.ut.KeyboardUtils

import kotlinx.android.synthetic.main.chatting_activity_chatting_input_layout_real.*

class InputDialog : BaseBottomDialog() {
    // Written back into the field when view state is restored; show resets it to empty.
    private var draftText: String = ""
    @vm(vmType = VmCreateMode.FROM_ACTIVITY)
    lateinit var roomVm: RoomVm

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val window = dialog!!.window
        // Keeps the keyboard shown and resizes the window so the input row stays above it.
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

    }

    override fun getLayoutRes(): Int {
        return R.layout.chatting_activity_chatting_input_layout_real
    }

    override fun initViews() {
        // Caps typed input at 100 characters.
        word_chat_btn.filters = arrayOf(InputFilter.LengthFilter(100))
        word_chat_btn.setOnEditorActionListener() { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendMessage(word_chat_btn.text.toString())
            }
            // Returning false leaves the action unconsumed, so the IME's default handling still
            // runs.
            false
        }
        send_btn.setOnClickListener {
            if (!TextUtils.isEmpty(word_chat_btn.text.toString()))
                sendMessage(word_chat_btn.text.toString())
        }
        word_chat_btn.setOnBackPressedListener {
            dismiss()
        }
    }

    /**
     * 发送信息
     */
    private fun sendMessage(content: String) {
        // Empty content returns here before any send, so the editor-action path needs no check of
        // its own.
        if (TextUtils.isEmpty(content)) return
        // The room session must be non-null, have a room id and be a ChatRoomInfo, or the !! and
        // the cast throw.
        val message = MsgFactory
            .serializeMsg(
                MsgType.TEXT_MSG,
                AudioRoomManager.roomSession?.roomId!!,
                content,
                (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo
            )
        MessageSender.sendTextMessageWithFilter(
            AudioRoomManager.roomSession?.imGroupId!!,
            message,
            object : SendCallback {
                override fun onSuccess() {
                    // The toast appears only on success; onError does nothing.
                    roomVm.showAppearToast(content)
                }

                override fun onError(code: Int, msg: String?) {
                }
            }
        )
        // The field is cleared and the dialog dismissed without waiting for the send result.
        word_chat_btn.setText("")
        dismiss()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        word_chat_btn.setText(draftText)
    }

    override fun show(fragmentManager: FragmentManager?) {
        super.show(fragmentManager)
        word_chat_btn.requestFocus()
        KeyboardUtils.showKeyboard(word_chat_btn)
        draftText = ""
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The keyboard is hidden before the base dismissal runs.
        KeyboardUtils.hideKeyboard(word_chat_btn)
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
