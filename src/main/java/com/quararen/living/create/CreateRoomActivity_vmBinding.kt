/*
 * Gives CreateRoomActivity's createRoomVm field an instance obtained through createVm.
 */
package com.quararen.living.create

import com.meldenix.vm.createVm

class CreateRoomActivity_vmBinding {
    fun bind(target: CreateRoomActivity) {
        target.createRoomVm = createVm(target, CreateRoomVm::class.java)
    }
}
