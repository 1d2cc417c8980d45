/*
 * Assigns both view-model fields of AccountLogoffActivity through createVm: one for logoff or
 * unbinding, one for sending codes.
 */
package com.quararen.user.setting

import com.meldenix.vm.createVm
import com.quararen.base.commonbz.SendCodeVm

class AccountLogoffActivity_vmBinding {
    fun bind(target: AccountLogoffActivity) {
        target.logoffVm = createVm(target, AccountLogoffVm::class.java)
        target.codeVm = createVm(target, SendCodeVm::class.java)
    }
}
