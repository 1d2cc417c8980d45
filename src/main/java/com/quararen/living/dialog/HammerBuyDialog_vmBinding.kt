/*
 * Creates a fresh SmashEggVm (FROM_NEW) for the dialog and assigns it to its @vm-annotated
 * smashEggVm field.
 */
package com.quararen.living.dialog

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm

/**
 * 为带有 @vm 注解的字段创建 ViewModel 并绑定到目标对象
 */
class HammerBuyDialog_vmBinding {
    fun bind(target: HammerBuyDialog) {
        target.smashEggVm = createVm(
            target,
            com.quararen.living.SmashEggVm::class.java,
            VmCreateMode.FROM_NEW
        )
    }
}
