/*
 * Keeps one shared list of ConnectListener objects; getListeners returns that live list, not a
 * copy.
 */
package com.quararen.base.connect

object ConnectManager {

    internal val listeners = ArrayList<ConnectListener>()

    fun getListeners(): ArrayList<ConnectListener> {
        return listeners
    }
    fun addListener(listener: ConnectListener) {
        // Duplicates are kept, and removeListener drops only the first match.
        listeners.add(listener)
    }

    fun removeListener(listener: ConnectListener) {
        listeners.remove(listener)
    }

}
