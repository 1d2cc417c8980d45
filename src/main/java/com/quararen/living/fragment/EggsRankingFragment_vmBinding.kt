/*
 * Sets EggsRankingFragment's @vm field to a new SmashEggVm from createVm in FROM_NEW mode.
 */
package com.quararen.living.fragment

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm
import com.quararen.living.SmashEggVm

class EggsRankingFragment_vmBinding {
    fun bind(target: EggsRankingFragment) {
        target.smashEggVm = target.createVm(SmashEggVm::class.java, VmCreateMode.FROM_NEW)
    }
}
