/*
 * Sets roomListVm on RoomClosingActivity to a RoomListVm that createVm makes for that activity.
 */
package com.quararen.living

import com.meldenix.vm.createVm
import com.quararen.base.commonbz.RoomListVm

class RoomClosingActivity_vmBinding {
    fun bind(target: RoomClosingActivity) {
        target.roomListVm = (createVm(target, RoomListVm::class.java))
    }
}
