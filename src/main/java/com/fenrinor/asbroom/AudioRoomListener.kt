/*
 * Callbacks a room screen receives when its session is minimized, closed, resumed or switched.
 */
package com.fenrinor.asbroom

interface AudioRoomListener {
    fun onMinimizeWindow()
    fun onCloseRoom()
    fun onResumeFromMin(roomSession: RoomSession) {}
    fun onRoomSessionChange(roomSession: RoomSession)
}
