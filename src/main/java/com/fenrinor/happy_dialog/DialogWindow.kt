/*
 * Rewrites a window's layout attributes in one pass: gravity, size (by default full width and
 * wrapped height) and offset.
 */
package com.fenrinor.happy_dialog

import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.annotation.StyleRes

fun Window.applyGravityStyle(
    gravity: Int,
    @StyleRes resId: Int?,
    width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    x: Int = 0,
    y: Int = 0,
) {
    val lp: WindowManager.LayoutParams = this.attributes
    lp.gravity = gravity
    lp.width = width
    lp.height = height
    lp.x = x
    lp.y = y
    // The attributes must be assigned back for the changes to reach the window.
    this.attributes = lp
    // A null style id leaves the window animations as they are.
    resId?.let {
        this.setWindowAnimations(it)
    }
}
