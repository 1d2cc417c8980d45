/*
 * Converts a dp value to whole pixels using the system display density, rounded to the nearest
 * pixel.
 */
package com.example.module_voice

import android.content.res.Resources

object DensityUtils {
    fun dpToPx(dipValue: Float): Int {
        val scale = Resources.getSystem().displayMetrics.density
        return (dipValue * scale + 0.5f).toInt()
    }
}
