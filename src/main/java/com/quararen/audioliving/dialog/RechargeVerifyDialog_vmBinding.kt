/*
 * Assigns RechargeVerifyDialog's sendCodeVm field a view model obtained from createVm in FROM_NEW
 * mode.
 */
package com.quararen.audioliving.dialog

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm
import com.quararen.base.commonbz.SendCodeVm

class RechargeVerifyDialog_vmBinding {
    fun bind(target: RechargeVerifyDialog) {
        target.sendCodeVm = (createVm(target, SendCodeVm::class.java, VmCreateMode.FROM_NEW))
    }

}
