/*
 * Gives the fragment a NobleCenterVm created with VmCreateMode.FROM_NEW, while the activity
 * binding passes no mode.
 */
package com.quararen.user.noble

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm

class NobleCenterFragment_vmBinding {
    fun bind(target: NobleCenterFragment) {
        target.nobleVm = createVm(target, NobleCenterVm::class.java, VmCreateMode.FROM_NEW)
    }
}
