/*
 * Gives the dialog a SendGiftVm created with VmCreateMode.FROM_NEW, where the other bindings here
 * call createVm without a mode.
 */
package com.quararen.living.dialog

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm
import com.quararen.gift.SendGiftVm

class ExchageDialogDialog_vmBinding {
    fun bind(target: ExchageDialogDialog) {
        target.sendGiftVm = createVm(target, SendGiftVm::class.java, VmCreateMode.FROM_NEW)
    }
}
