/*
 * Assigns HomepageFragment's bannerVm and homepageVm, each obtained from createVm with the target
 * fragment and FROM_NEW mode.
 */
package com.quararen.audioliving.fragment

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm
import com.quararen.audioliving.HomepageVm
import com.quararen.base.commonbz.BannerVm

class HomepageFragment_vmBinding {
    fun bind(target: HomepageFragment) {
        target.bannerVm = (createVm(target, BannerVm::class.java, VmCreateMode.FROM_NEW))
        target.homepageVm = (createVm(target, HomepageVm::class.java, VmCreateMode.FROM_NEW))
    }

}
