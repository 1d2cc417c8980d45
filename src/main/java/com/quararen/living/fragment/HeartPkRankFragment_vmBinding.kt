/*
 * Gives the fragment's rankVm a newly created RankVm instance whenever bind runs.
 */
package com.quararen.living.fragment

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm
import com.quararen.living.RankVm

class HeartPkRankFragment_vmBinding {
    fun bind(target: HeartPkRankFragment) {

        target.rankVm = target.createVm(RankVm::class.java, VmCreateMode.FROM_NEW)

    }
}
