/*
 * Assigns FaceDressFragment's dressVm an EntryEffectsDressVm created in activity scope.
 */
package com.quararen.user.dress

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm

class FaceDressFragment_vmBinding {
    fun bind(target: FaceDressFragment) {
      target.dressVm = target.createVm(EntryEffectsDressVm::class.java, VmCreateMode.FROM_ACTIVITY)
    }
}
