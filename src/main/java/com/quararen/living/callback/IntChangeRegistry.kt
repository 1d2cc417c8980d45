/*
 * Process-wide list of listeners for integer changes; callers register and unregister here, and
 * duplicates stay until removed one at a time.
 */
package com.quararen.living.callback

import java.util.ArrayList

/**
 * 整型变化注册器
 */
object IntChangeRegistry {
    val listeners = ArrayList<IntChangeListener>()
    fun addListener(listener: IntChangeListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: IntChangeListener) {
        listeners.remove(listener)
    }

    interface IntChangeListener {
        fun onIntChanged(value: Int)
    }
}
