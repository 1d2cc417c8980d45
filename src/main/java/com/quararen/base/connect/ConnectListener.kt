/*
 * Callback interface with a single hook, onConnected, for objects held in ConnectManager's list.
 */
package com.quararen.base.connect

interface ConnectListener {
    fun onConnected()
}
