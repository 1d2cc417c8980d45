package com.quararen.base.coroutine

import android.content.res.Resources

/** dp to pixels, by the screen's density (as floats, for drawing). */
object DensityUtil {

    fun dp(value: Number): Float = value.toFloat() * Resources.getSystem().displayMetrics.density

    /** dp to a whole number of pixels */
    fun dp2px(value: Number): Float = (dp(value) + 0.5f).toInt().toFloat()
}
