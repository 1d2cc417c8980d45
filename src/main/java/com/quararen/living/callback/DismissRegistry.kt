/*
 * Keeps a global list of dismiss listeners that callers add and remove; duplicates are allowed and
 * each removal drops one match.
 */
package com.quararen.living.callback

import java.util.ArrayList

/**
 * 关闭事件注册器
 */
object DismissRegistry {
    val listeners = ArrayList<DismissListener>()
    fun addListener(listener: DismissListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: DismissListener) {
        listeners.remove(listener)
    }

    interface DismissListener {
        fun onDismiss()
    }
}
