/*
 * Fills both @vm fields of PhoneBindActivity, creating each view model through createVm with the
 * activity.
 */
package com.quararen.user.setting

import com.meldenix.vm.createVm
import com.quararen.base.commonbz.SendCodeVm

class PhoneBindActivity_vmBinding {

    fun bind(target: PhoneBindActivity) {
        target.userVm = createVm(target, PhoneBindVm::class.java)
        target.codeVm = createVm(target, SendCodeVm::class.java)
    }

}
