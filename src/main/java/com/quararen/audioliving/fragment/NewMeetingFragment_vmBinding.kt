/*
 * Assigns NewMeetingFragment's three view-model fields through createVm. homepageVm and bannerVm
 * use FROM_NEW, while userVm uses FROM_ACTIVITY, the only binding here with that mode.
 */
package com.quararen.audioliving.fragment

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm
import com.quararen.audioliving.HomepageVm
import com.quararen.base.commonbz.BannerVm
import com.quararen.base.commonbz.UserVm

class NewMeetingFragment_vmBinding {
    fun bind(target: NewMeetingFragment) {
        target.homepageVm = (createVm(target, HomepageVm::class.java, VmCreateMode.FROM_NEW))
        target.bannerVm = (createVm(target, BannerVm::class.java, VmCreateMode.FROM_NEW))
        target.userVm = (createVm(target, UserVm::class.java, VmCreateMode.FROM_ACTIVITY))
    }

}
