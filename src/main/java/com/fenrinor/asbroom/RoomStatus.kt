/*
 * Whether the user is outside a room, inside it, or in the minimized window.
 */
package com.fenrinor.asbroom

enum class RoomStatus {
    status_default,
    status_in_Room,
    status_min_window
}
