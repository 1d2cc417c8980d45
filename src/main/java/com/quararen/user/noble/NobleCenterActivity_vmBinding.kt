/*
 * Assigns a NobleCenterVm, made by createVm for the target activity, to its nobleVm field.
 */
package com.quararen.user.noble

import com.meldenix.vm.createVm

class NobleCenterActivity_vmBinding {
    fun bind(target: NobleCenterActivity) {
        target.nobleVm = createVm(target, NobleCenterVm::class.java)
    }
}
