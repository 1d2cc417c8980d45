package com.fenrinor.base_mvvm.ext

import android.app.Activity
import com.fenrinor.base_mvvm.util.KeyboardUtil

/** 收起软键盘 */
fun Activity.hideKeyBoard() = KeyboardUtil.hideKeyboard(this)
