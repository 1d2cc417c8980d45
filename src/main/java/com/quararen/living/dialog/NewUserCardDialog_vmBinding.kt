/*
 * Gives a NewUserCardDialog a newly created RoomVm and UserVm, both in FROM_NEW mode, stored in
 * its roomVm and userVm fields.
 */
package com.quararen.living.dialog

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm
import com.quararen.base.commonbz.UserVm
import com.quararen.living.RoomVm

class NewUserCardDialog_vmBinding {
    fun bind(target: NewUserCardDialog) {
        target.roomVm = createVm(target, RoomVm::class.java, VmCreateMode.FROM_NEW)
        target.userVm = createVm(target, UserVm::class.java, VmCreateMode.FROM_NEW)
    }
}
