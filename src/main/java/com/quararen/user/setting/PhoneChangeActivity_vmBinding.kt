/*
 * Assigns both @vm fields of PhoneChangeActivity by creating PhoneChangeVm and SendCodeVm through
 * createVm.
 */
package com.quararen.user.setting

import com.meldenix.vm.createVm
import com.quararen.base.commonbz.SendCodeVm

/**
 * vm绑定
 */
class PhoneChangeActivity_vmBinding {
    fun bind(target: PhoneChangeActivity) {
        target.userVm = target.createVm(PhoneChangeVm::class.java)
        target.codeVm = target.createVm(SendCodeVm::class.java)
    }

}
