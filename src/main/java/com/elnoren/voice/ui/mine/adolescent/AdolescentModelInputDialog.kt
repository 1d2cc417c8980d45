/*
 * Password dialog that cannot be cancelled: the confirm button reads the field, trims it and
 * passes any non-empty text to the listener set by setPasswordInputListener. The dialog never
 * dismisses itself here; closing it is left to the listener's owner.
 */
package com.elnoren.voice.ui.mine.adolescent

import android.widget.EditText
import android.view.View
import com.elnoren.voice.R
import com.quararen.base.BaseDialogFragment

/**
 * 青少年模式休息时段：输入青少年模式密码后才能继续使用
 */
class AdolescentModelInputDialog : BaseDialogFragment() {

    interface InputListener {
        fun onInput(pwd: String)
    }

    private var inputListener: InputListener? = null

    init {
        isCancelable = false
        setCancelable2(false)
    }

    fun setPasswordInputListener(listener: InputListener) {
        inputListener = listener
    }

    override fun getLayoutRes() = R.layout.dialog_adolescent_model_input

    override fun initViews() {
        val pwd = requireView().findViewById<EditText>(R.id.pwd_et)
        requireView().findViewById<View>(R.id.confirm_tv).setOnClickListener {
            val text = pwd.text.toString().trim()
            // Blank or whitespace-only input is ignored, and nothing happens if no listener was
            // set.
            if (text.isNotEmpty()) inputListener?.onInput(text)
        }
    }

    override fun observeViewModel() {
    }
}
