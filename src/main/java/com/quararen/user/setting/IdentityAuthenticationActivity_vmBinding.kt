/*
 * Assigns IdentityAuthenticationActivity's two view-model fields through createVm: one to submit
 * the identity, one to send codes.
 */
package com.quararen.user.setting

import com.meldenix.vm.createVm
import com.quararen.base.commonbz.SendCodeVm

class IdentityAuthenticationActivity_vmBinding {
    fun bind(target: IdentityAuthenticationActivity) {
        target.identityVm = createVm(target, IdentityAuthenticationVm::class.java)
        target.codeVm = createVm(target, SendCodeVm::class.java)
    }
}
