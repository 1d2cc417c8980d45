/*
 * Builds a new RadioRoomAdapter on each call, and serves as a lazy initializer.
 */
package com.quararen.roomlist

internal object AdapterFactory : () -> RadioRoomAdapter {
    override fun invoke(): RadioRoomAdapter {
        return RadioRoomAdapter()
    }

}
