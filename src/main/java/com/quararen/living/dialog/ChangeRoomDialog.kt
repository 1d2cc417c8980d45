/*
 * Password prompt shown when switching to an encrypted room. Back and outside touches do not close
 * it, and neither button dismisses it. Both buttons hand the dialog to the ChangeRoomListener,
 * which decides when to close it.
 */
package com.quararen.living.dialog

import android.content.Context
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.quararen.living.R

/**
 * 切到加了密的房间时输入密码：取消或确认交给监听者
 */
class ChangeRoomDialog(context: Context, private val listener: ChangeRoomListener) : AppCompatDialog(context) {

    interface ChangeRoomListener {
        fun onCancel(dialog: ChangeRoomDialog)
        fun onConfirm(dialog: ChangeRoomDialog, password: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chatting_dialog_change_room)
        setCancelable(false)
        findViewById<TextView>(R.id.cancel_tv)!!.setOnClickListener { listener.onCancel(this) }
        findViewById<TextView>(R.id.confirm_tv)!!.setOnClickListener {
            // The password is read at tap time and sent as typed, so it may be empty.
            listener.onConfirm(this, findViewById<EditText>(R.id.password_et)!!.text.toString())
        }
    }
}
