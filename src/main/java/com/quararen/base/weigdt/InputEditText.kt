/*
 * An edit text that hands the back key to a listener before the keyboard sees it.
 */
package com.quararen.base.weigdt

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * 输入框：键盘打开时按返回键交给监听者（聊天输入弹窗借此关掉自己）
 */
class InputEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    private var onBackPressedListener: (() -> Unit)? = null

    fun setOnBackPressedListener(listener: () -> Unit) {
        onBackPressedListener = listener
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Only the key release is taken, and only once a listener is set; returning true keeps the
        // keyboard from handling back itself.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && onBackPressedListener != null) {
            onBackPressedListener?.invoke()
            return true
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
