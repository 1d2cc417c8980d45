/*
 * Assigns the fragment's vm an EntryEffectsDressVm created in activity scope, as its annotation
 * asks.
 */
package com.quararen.user.dress

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm

class EntryEffectsFragment_vmBinding {
    fun bind(target: EntryEffectsFragment) {
      target.vm = target.createVm(EntryEffectsDressVm::class.java, VmCreateMode.FROM_ACTIVITY)
    }
}
