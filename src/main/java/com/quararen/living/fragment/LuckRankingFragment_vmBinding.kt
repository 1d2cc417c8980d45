/*
 * Assigns LuckRankingFragment.smashEggVm through createVm, passing the fragment, the LuckRankVm
 * class and VmCreateMode.FROM_NEW.
 */
package com.quararen.living.fragment

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm
import com.quararen.living.LuckRankVm

class LuckRankingFragment_vmBinding{
    fun bind(target:LuckRankingFragment){
        target.smashEggVm=createVm(target, LuckRankVm::class.java,VmCreateMode.FROM_NEW)
    }
}
