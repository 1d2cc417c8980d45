/*
 * Assigns HomeFragment's bannerVm and roomCutVm through createVm in FROM_NEW mode; roomCutVm must
 * be set before HomeFragment.initData uses it.
 */
package com.quararen.audioliving.fragment

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm
import com.quararen.base.commonbz.BannerVm
import com.quararen.base.commonbz.RoomCutVm

class HomeFragment_vmBinding {
    fun bind(target: HomeFragment) {
        target.bannerVm = (createVm(target, BannerVm::class.java, VmCreateMode.FROM_NEW))
        target.roomCutVm = (createVm(target, RoomCutVm::class.java, VmCreateMode.FROM_NEW))
    }

}
