/*
 * Room roles and their integer codes: owner 2, manager 1, visitor 0.
 */
package com.fenrinor.asbroom

enum class RoleType(val value: Int) {
    type_room_owner(2),
    type_room_visitor(0),
    type_room_manager(1)
}
