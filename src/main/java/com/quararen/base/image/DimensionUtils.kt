package com.quararen.base.image

import android.content.Context
import android.content.res.Resources

/** Screen measures for placing views over the screen (guides). */
object DimensionUtils {

    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /** the status bar's height, 0 where the system has none */
    fun statusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
