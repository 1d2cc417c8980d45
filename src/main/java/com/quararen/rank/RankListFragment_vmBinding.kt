/*
 * Assigns the fragment's viewModel a RankVm created through createVm in FROM_NEW mode.
 */
package com.quararen.rank

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm

class RankListFragment_vmBinding {
    fun bind(target: RankListFragment) {
        target.viewModel =  createVm(target, RankVm::class.java, VmCreateMode.FROM_NEW)
    }
}
