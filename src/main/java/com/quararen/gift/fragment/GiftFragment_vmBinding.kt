/*
 * Gives a GiftFragment its sendGiftVm and then its userVm, each created by createVm on the
 * fragment itself with VmCreateMode.FROM_NEW.
 */
package com.quararen.gift.fragment

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm
import com.quararen.base.commonbz.UserVm
import com.quararen.gift.SendGiftVm

// 创建ViewModel并注入到目标
class GiftFragment_vmBinding {
    fun bind(target: GiftFragment) {
        target.sendGiftVm = target.createVm(SendGiftVm::class.java, VmCreateMode.FROM_NEW)
        target.userVm = target.createVm(UserVm::class.java, VmCreateMode.FROM_NEW)
    }
}
