/*
 * Sets a FindPwdActivity's findPwdVm and sendCodeVm to view models that createVm makes for it.
 */
package com.quararen.login

import com.meldenix.vm.createVm
import com.quararen.base.commonbz.SendCodeVm

class FindPwdActivity_vmBinding {

    fun bind(target: FindPwdActivity) {
        target.findPwdVm = target.createVm(FindPwdVm::class.java)
        target.sendCodeVm = target.createVm(SendCodeVm::class.java)
    }

}
