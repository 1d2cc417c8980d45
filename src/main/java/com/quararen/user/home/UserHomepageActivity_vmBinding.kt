/*
 * Fills the three view-model fields of a UserHomepageActivity, each built by createVm for that
 * activity, so bind must run before they are read.
 */
package com.quararen.user.home

import com.meldenix.vm.createVm
import com.quararen.base.commonbz.ReportVm
import com.quararen.base.commonbz.UserVm

class UserHomepageActivity_vmBinding {
    fun bind(target: UserHomepageActivity) {
        target.homepageVm = createVm(target, UserHomepageVm::class.java)
        target.userVm = createVm(target, UserVm::class.java)
        target.reportVm = createVm(target, ReportVm::class.java)
    }
}
