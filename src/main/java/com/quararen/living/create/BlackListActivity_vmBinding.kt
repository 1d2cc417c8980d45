/*
 * Sets BlackListActivity's @vm createRoomVm field to a CreateRoomVm from createVm.
 */
package com.quararen.living.create

import com.meldenix.vm.createVm

class BlackListActivity_vmBinding {
    fun bind(activity: BlackListActivity){
        activity.createRoomVm = createVm(activity,CreateRoomVm::class.java)
    }
}
