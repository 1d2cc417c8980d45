/*
 * Binds DressActivity by assigning its viewModel from createVm for EntryEffectsDressVm.
 */
package com.quararen.user.dress

import com.meldenix.vm.createVm

class DressActivity_vmBinding {
    fun bind(target:com.quararen.user.dress.DressActivity){
        target.viewModel = createVm(target, EntryEffectsDressVm::class.java)
    }
}
