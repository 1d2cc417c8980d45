/*
 * Changes status-bar appearance by editing the activity window's flags.
 */
package com.quararen.ut

import android.app.Activity
import android.view.View
import android.view.WindowManager

object StatusBarUtil {
    /**
     * 状态栏文字颜色：dark 为 true 时深色文字（浅色背景）
     */
    @JvmStatic
    fun setStatusBarMode(activity: Activity, dark: Boolean) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = if (dark) {
            // Only the light-status-bar bit is set or cleared, so the other systemUiVisibility
            // flags are kept; dark=false ANDs with the inverted bit.
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    /**
     * 状态栏透明，内容铺到状态栏下
     */
    @JvmStatic
    fun setTranslucent(activity: Activity, translucent: Boolean) {
        // false adds nothing and does not clear a flag set earlier.
        if (translucent) activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }
}
