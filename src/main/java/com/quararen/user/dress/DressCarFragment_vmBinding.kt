/*
 * Assigns DressCarFragment's entryEffectsDressVm from createVm for EntryEffectsDressVm in
 * VmCreateMode.FROM_ACTIVITY, as its @vm annotation requests.
 */
package com.quararen.user.dress

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm

class DressCarFragment_vmBinding {
    fun bind(target:com.quararen.user.dress.DressCarFragment){
        target.entryEffectsDressVm = createVm(target, EntryEffectsDressVm::class.java, VmCreateMode.FROM_ACTIVITY)
    }
}
