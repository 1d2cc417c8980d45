/*
 * Fills the activity's userVm and perfectPersonInfoVm fields, each created by createVm with the
 * activity as owner.
 */
package com.quararen.user

import com.meldenix.vm.createVm
import com.quararen.base.commonbz.UserVm

class PerfectPersonInfoActivity_vmBinding {
    fun bind(target: PerfectPersonInfoActivity) {
        target.userVm = createVm(target,UserVm::class.java)
        target.perfectPersonInfoVm = createVm(target,PerfectPersonInfoVm::class.java)
    }
}
