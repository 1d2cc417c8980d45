/*
 * Puts a new RankVm into the fragment's lateinit rankVm field; bind must run before reloadRank
 * reads that field.
 */
package com.quararen.living.fragment

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm
import com.quararen.living.RankVm

/**
 * RoomRankAnchorCharmFragment vm view annotation inject
 */
class RoomRankAnchorCharmFragment_vmBinding {

    fun bind(target: RoomRankAnchorCharmFragment) {
        target.rankVm = target.createVm(RankVm::class.java, VmCreateMode.FROM_NEW)
    }
}
