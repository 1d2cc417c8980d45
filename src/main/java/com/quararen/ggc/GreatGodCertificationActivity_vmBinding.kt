/*
 * Assigns the target activity's ggcVm a GGCVm created through createVm.
 */
package com.quararen.ggc

import com.meldenix.vm.createVm

class GreatGodCertificationActivity_vmBinding {
    fun bind(target: GreatGodCertificationActivity) {
        target.ggcVm = createVm(target, GGCVm::class.java)
    }
}
