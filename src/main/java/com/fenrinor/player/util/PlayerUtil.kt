/*
 * Saves playback positions per url in a private SharedPreferences file, and finds the Activity
 * behind a wrapped Context.
 */
package com.fenrinor.player.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object PlayerUtil {
    private fun positions(context: Context) = context.getSharedPreferences("player_positions", Context.MODE_PRIVATE)

    @JvmStatic
    fun savePlayPosition(context: Context, url: String?, position: Int) {
        // A null url is skipped when saving and reads as 0; apply() writes in the background.
        if (url != null) positions(context).edit().putInt(url, position).apply()
    }

    @JvmStatic
    fun getPlayPosition(context: Context, url: String?): Int = if (url == null) 0 else positions(context).getInt(url, 0)

    /**
     * A theme wrapper around an Activity resolves to that Activity; an application context gives
     * null.
     */
    @JvmStatic
    fun scanForActivity(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> scanForActivity(context.baseContext)
        else -> null
    }
}
