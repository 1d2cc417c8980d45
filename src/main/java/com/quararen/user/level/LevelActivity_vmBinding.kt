/*
 * Assigns a LevelVm, made by createVm for the target activity, to its viewModel field.
 */
package com.quararen.user.level

import com.meldenix.vm.createVm

class LevelActivity_vmBinding {
    fun bind(target: LevelActivity) {
        target.viewModel = createVm(target, LevelVm::class.java)
    }
}
