/*
 * Assigns target.roomVm a RoomListVm created in FROM_NEW mode; it has to run before the fragment
 * reads the lateinit roomVm.
 */
package com.quararen.roomlist

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm
import com.quararen.base.commonbz.RoomListVm

class PartyRoomListFragment_vmBinding {
  fun bind(target: PartyRoomListFragment) {
    target.roomVm = createVm(target, RoomListVm::class.java,VmCreateMode.FROM_NEW)

  }
}
