/*
 * Injects InputDialog's roomVm by creating a RoomVm at activity scope, as its @vm annotation asks.
 */
package com.quararen.living.dialog

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm
import com.quararen.living.RoomVm

class InputDialog_vmBinding {
    fun bind(target: InputDialog) {
        target.roomVm = createVm(target, RoomVm::class.java, VmCreateMode.FROM_ACTIVITY)
    }
}
