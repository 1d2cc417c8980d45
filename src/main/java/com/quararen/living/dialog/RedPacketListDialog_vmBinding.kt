/*
 * Assigns RedPacketListDialog's @vm field redPacketVm a RedPacketVm from createVm in FROM_NEW
 * mode.
 */
package com.quararen.living.dialog

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm
import com.quararen.living.redPacket.RedPacketVm

class RedPacketListDialog_vmBinding {
	fun bind(target: RedPacketListDialog) {
		target.redPacketVm = createVm(target, RedPacketVm::class.java, VmCreateMode.FROM_NEW)
	}
}
