/*
 * Fills both lateinit view-model fields of a RadioStationActivity using createVm, and must run
 * before those fields are read.
 */
package com.quararen.roomlist

import com.meldenix.vm.createVm
import com.quararen.base.commonbz.BannerVm
import com.quararen.base.commonbz.RoomListVm

class RadioStationActivity_vmBinding {

    fun bind(target: RadioStationActivity) {
        target.run {
            bannerVm = createVm(target, BannerVm::class.java)
            roomVm = createVm(target, RoomListVm::class.java)
        }
    }


}
