/*
 * Sets a SelectionSkillsActivity's viewModel to a GGCVm made by createVm.
 */
package com.quararen.ggc

import com.meldenix.vm.createVm

class SelectionSkillsActivity_vmBinding {
    fun bind(target: SelectionSkillsActivity) {
        target.viewModel = createVm(target, GGCVm::class.java)
    }
}
