/*
 * Sets the sendGiftVm field of a PrivateGiftFragment to a SendGiftVm that createVm builds with
 * VmCreateMode.FROM_NEW.
 */
package com.quararen.gift.fragment

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm
import com.quararen.gift.SendGiftVm

// 创建ViewModel并注入到目标
class PrivateGiftFragment_vmBinding {
    fun bind(target: PrivateGiftFragment) {
        target.sendGiftVm = target.createVm(SendGiftVm::class.java, VmCreateMode.FROM_NEW)
    }
}
