/*
 * Sets AddManagerActivity's createRoomVm field to a CreateRoomVm obtained through createVm.
 */
package com.quararen.living.create

import com.meldenix.vm.createVm

class AddManagerActivity_vmBinding {
    fun bind(activity: AddManagerActivity){
        activity.createRoomVm = createVm(activity,CreateRoomVm::class.java)
    }
}
