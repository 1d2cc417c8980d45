/*
 * Fills RoomTopicDialog's createRoomVm through createVm in FROM_ACTIVITY mode, matching the
 * field's @vm annotation.
 */
package com.quararen.living.dialog

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm
import com.quararen.living.create.CreateRoomVm

class  RoomTopicDialog_vmBinding{
  fun  bind(target:RoomTopicDialog){
      target.createRoomVm=  createVm(target,CreateRoomVm::class.java,VmCreateMode.FROM_ACTIVITY)
  }
}
