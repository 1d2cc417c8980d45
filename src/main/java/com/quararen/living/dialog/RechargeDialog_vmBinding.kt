/*
 * Fills RechargeDialog.userVm through createVm in FROM_ACTIVITY mode; must run before the dialog
 * reads userVm.
 */
package com.quararen.living.dialog

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm
import com.quararen.base.commonbz.UserVm

class RechargeDialog_vmBinding {
    fun bind(target: RechargeDialog) {
        target.userVm =
            createVm(target, UserVm::class.java, VmCreateMode.FROM_ACTIVITY)
    }
}
