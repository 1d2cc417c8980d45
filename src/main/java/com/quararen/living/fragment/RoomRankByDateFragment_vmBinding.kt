/*
 * Gives a RoomRankByDateFragment its rankVm, created by createVm in FROM_NEW mode for that
 * fragment.
 */
package com.quararen.living.fragment

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm
import com.quararen.living.RankVm

class RoomRankByDateFragment_vmBinding {
    fun bind(target: RoomRankByDateFragment) {
        target.rankVm = createVm(target, RankVm::class.java, VmCreateMode.FROM_NEW)
    }

}
