/*
 * Injects LuckRecordDialog's luckRecordVm using the FROM_NEW creation mode, unlike InputDialog's
 * activity-scoped RoomVm.
 */
package com.quararen.living.dialog

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm
import com.quararen.living.LuckRecordVm

class LuckRecordDialog_vmBinding {
    fun bind(target: LuckRecordDialog) {
        target.luckRecordVm = createVm(target, LuckRecordVm::class.java, VmCreateMode.FROM_NEW)
    }
}
