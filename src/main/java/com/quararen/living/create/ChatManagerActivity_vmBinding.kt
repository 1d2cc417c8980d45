/*
 * Gives the activity's @vm field createRoomVm an instance obtained through createVm.
 */
package com.quararen.living.create

import com.meldenix.vm.createVm

class ChatManagerActivity_vmBinding {
    fun bind(target: ChatManagerActivity) {
        target.createRoomVm = createVm(target, CreateRoomVm::class.java)
    }
}
