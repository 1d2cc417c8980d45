/*
 * Fills both @vm fields of a SplashActivity, creating each view model through createVm.
 */
package com.quararen.audioliving

import com.meldenix.vm.createVm
import com.quararen.login.LoginVm

class SplashActivity_vmBinding {
    
    fun bind(target: SplashActivity) {
        target.splashVm = target.createVm(SplashVm::class.java)
        target.loginVm = target.createVm(LoginVm::class.java)
    }
    
}
