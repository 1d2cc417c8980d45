/*
 * Wraps an OrientationEventListener, created only for a non-null activity, and calls back only
 * when the snapped angle changes; an initial 0 is not reported, since current starts at 0.
 */
package com.fenrinor.player.video

import android.app.Activity
import android.view.OrientationEventListener

/** Calls back with 0, 90, 180 or 270 when the device turns to another quarter. */
class OrientationDetector(activity: Activity?, private val onOrientation: (Int) -> Unit) {
    private var current = 0
    private val listener = activity?.let {
        object : OrientationEventListener(it) {
            override fun onOrientationChanged(orientation: Int) {
                if (orientation == ORIENTATION_UNKNOWN) return
                // Rounds to the nearest quarter: 44 gives 0, 46 gives 90, and 350 gives 4
                // quarters, which % 4 turns into 0.
                val quarter = (orientation + 45) / 90 % 4 * 90
                if (quarter != current) {
                    current = quarter
                    onOrientation(quarter)
                }
            }
        }
    }

    fun setEnabled(enabled: Boolean) {
        if (enabled) listener?.enable() else listener?.disable()
    }
}
