/*
 * Creates the CreateRoomVm through createVm and assigns it to the activity's createRoomVm.
 */
package com.quararen.living

import com.meldenix.vm.createVm
import com.quararen.living.create.CreateRoomVm

class SwitchRoomBgActivity_vmBinding {

    fun bind(target: SwitchRoomBgActivity) {
        target.createRoomVm = createVm(target, CreateRoomVm::class.java)
    }

}
