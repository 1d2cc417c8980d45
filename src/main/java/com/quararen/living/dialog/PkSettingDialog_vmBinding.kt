/*
 * Fills PkSettingDialog.roomVm through createVm in FROM_NEW mode; must run before the dialog reads
 * roomVm.
 */
package com.quararen.living.dialog

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm
import com.quararen.living.RoomVm

class PkSettingDialog_vmBinding {
    fun bind(target: PkSettingDialog) {
        target.roomVm =
            createVm(target, RoomVm::class.java, VmCreateMode.FROM_NEW)
    }
}
