/*
 * Fills the three lateinit view-model fields of UserSettingActivity, creating each one with
 * createVm from the activity and its class.
 */
package com.quararen.user.setting

import com.meldenix.vm.createVm
import com.quararen.base.commonbz.UserVm
import com.quararen.base.commonbz.VersionVm

class UserSettingActivity_vmBinding {

    fun bind(target: UserSettingActivity) {
        target.userVm = createVm(target, UserVm::class.java)
        target.userSettingVm = createVm(target, UserSettingVm::class.java)
        target.versionVm = createVm(target, VersionVm::class.java)
    }
}
