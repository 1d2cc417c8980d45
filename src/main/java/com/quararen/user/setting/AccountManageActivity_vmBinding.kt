/*
 * Assigns AccountManageActivity its userVm, created by createVm for that activity.
 */
package com.quararen.user.setting

class AccountManageActivity_vmBinding {
    fun bind(target: AccountManageActivity) {
        target.userVm =
            com.meldenix.vm.createVm(target, AccountManageVm::class.java)
    }
}
