/*
 * Sets a LoginActivity's loginVm and sendCodeVm to view models that createVm makes for it.
 */
package com.quararen.login

import com.meldenix.vm.createVm
import com.quararen.base.commonbz.SendCodeVm

class LoginActivity_vmBinding {

    fun bind(target: LoginActivity) {
        target.loginVm = target.createVm(LoginVm::class.java)
        target.sendCodeVm = target.createVm(SendCodeVm::class.java)
    }

}
