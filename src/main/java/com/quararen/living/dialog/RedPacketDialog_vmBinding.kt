/*
 * Assigns both vm fields of the dialog with FROM_NEW mode; bind must run before the dialog reads
 * either field.
 */
package com.quararen.living.dialog

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm
import com.quararen.base.commonbz.UserVm
import com.quararen.living.redPacket.RedPacketVm

class RedPacketDialog_vmBinding {
    fun bind(target: RedPacketDialog) {
        target.redPacketVm = createVm<RedPacketVm>(target, RedPacketVm::class.java, VmCreateMode.FROM_NEW)
        target.userVm = createVm<UserVm>(target, UserVm::class.java, VmCreateMode.FROM_NEW)
    }
}
