/*
 * Holds a process-wide list of listeners that receive a parameterless onUpdate callback.
 */
package com.quararen.audioliving

object ListenerHub {
    val listeners = ArrayList<ChangeListener>()

    interface ChangeListener {
        fun onUpdate()
    }
}
