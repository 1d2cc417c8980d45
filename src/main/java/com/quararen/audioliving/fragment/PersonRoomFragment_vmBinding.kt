/*
 * Assigns roomVm a RoomListVm made by createVm in FROM_NEW mode; bind must precede any page load.
 */
package com.quararen.audioliving.fragment

import com.fenrinor.vmannotation.VmCreateMode

public class PersonRoomFragment_vmBinding() {
    fun bind(target: PersonRoomFragment) {
        target.roomVm = com.meldenix.vm.createVm(target,
        com.quararen.base.commonbz.RoomListVm::class.java,
        VmCreateMode.FROM_NEW)
    }
}
