/*
 * Assigns RoomClosedDialog's @vm field roomListVm a RoomListVm from createVm in FROM_NEW mode.
 */
package com.quararen.living.dialog

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm
import com.quararen.base.commonbz.RoomListVm

class RoomClosedDialog_vmBinding {
	fun bind(target: RoomClosedDialog) {
		target.roomListVm = createVm(target, RoomListVm::class.java, VmCreateMode.FROM_NEW)
	}
}
