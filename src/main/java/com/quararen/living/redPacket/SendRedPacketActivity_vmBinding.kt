/*
 * Attaches a RedPacketVm, built by createVm for the activity, to SendRedPacketActivity.
 */
package com.quararen.living.redPacket

import com.meldenix.vm.createVm

class SendRedPacketActivity_vmBinding {
    fun bind(target: SendRedPacketActivity) {
        target.setVm(createVm(target, RedPacketVm::class.java))
    }
}
