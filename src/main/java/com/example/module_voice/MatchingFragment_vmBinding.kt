/*
 * Fills the fragment's @vm field with a MatchVm created by createVm in FROM_NEW mode.
 */
package com.example.module_voice

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm

public class MatchingFragment_vmBinding {
    public fun bind(target: MatchingFragment) {
        target.matchVm = createVm(target, MatchVm::class.java, VmCreateMode.FROM_NEW)
    }
}
