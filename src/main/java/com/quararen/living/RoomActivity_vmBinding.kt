/*
 * Fills RoomActivity's channel, room and user view-model fields, each created through createVm on
 * that activity. The fields are set only when bind runs.
 */
package com.quararen.living

import com.meldenix.vm.createVm
import com.quararen.base.commonbz.UserVm

class RoomActivity_vmBinding {
   fun bind(target: RoomActivity) {
      target.channelVm = target.createVm(ChannelVm::class.java)
      target.roomVm = target.createVm(RoomVm::class.java)
      target.userVm = target.createVm(UserVm::class.java)
   }
}
