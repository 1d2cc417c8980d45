/*
 * Fills a RadioRoomListFragment's two view model fields, creating a new BannerVm and a new
 * RoomListVm through createVm with FROM_NEW.
 */
package com.quararen.roomlist

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm
import com.quararen.base.commonbz.BannerVm
import com.quararen.base.commonbz.RoomListVm

class RadioRoomListFragment_vmBinding {
    fun bind(target: RadioRoomListFragment) {
        target.bannerVm = createVm(target, BannerVm::class.java, VmCreateMode.FROM_NEW)
        target.roomVm = createVm(target, RoomListVm::class.java, VmCreateMode.FROM_NEW)
    }
}
