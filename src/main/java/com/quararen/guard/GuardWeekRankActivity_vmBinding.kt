/*
 * Sets the activity's @vm field guardVm to the instance returned by createVm.
 */
package com.quararen.guard

import com.meldenix.vm.createVm

class GuardWeekRankActivity_vmBinding {
    fun bind(target: GuardWeekRankActivity) {
        target.guardVm = target.createVm(GuardVm::class.java)
    }
}
