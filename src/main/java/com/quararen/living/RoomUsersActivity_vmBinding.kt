/*
 * Sets roomVm on RoomUsersActivity to a RoomVm that createVm makes for it.
 */
package com.quararen.living

import com.meldenix.vm.createVm

class RoomUsersActivity_vmBinding {
    fun bind(target: RoomUsersActivity) {
        target.roomVm = (createVm(target, RoomVm::class.java))
    }
}
