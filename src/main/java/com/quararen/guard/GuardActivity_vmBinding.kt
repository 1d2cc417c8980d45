/*
 * Sets GuardActivity.guardVm to a GuardVm from createVm, passing no VmCreateMode.
 */
package com.quararen.guard

import com.meldenix.vm.createVm

// 创建ViewModel并注入到目标
class GuardActivity_vmBinding {
    fun bind(target: GuardActivity) {
        target.guardVm = target.createVm(GuardVm::class.java)
    }
}
