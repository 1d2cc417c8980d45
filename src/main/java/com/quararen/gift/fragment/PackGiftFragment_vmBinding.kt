/*
 * Sets the giftVm field of a PackGiftFragment to a GetGifListVm that createVm builds with
 * VmCreateMode.FROM_NEW.
 */
package com.quararen.gift.fragment

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm
import com.quararen.gift.GetGifListVm

// 创建ViewModel并注入到目标
class PackGiftFragment_vmBinding {
    fun bind(target: PackGiftFragment) {
        target.giftVm = target.createVm(GetGifListVm::class.java, VmCreateMode.FROM_NEW)
    }
}
