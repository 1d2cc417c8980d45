/*
 * Fills a PwdSettingActivity's two @vm fields by creating each view model with createVm against
 * that activity.
 */
package com.quararen.user.setting

import com.meldenix.vm.createVm
import com.quararen.base.commonbz.SendCodeVm

class PwdSettingActivity_vmBinding {

    fun bind(target: PwdSettingActivity) {
        target.apply {
                this.codeVm = createVm(this, SendCodeVm::class.java)
          
                this.userVm = createVm(this, PwdSettingVm::class.java)
          
        }
    }
    
}
