/*
 * Creates fresh GuardVm and RoomVm instances through createVm. bind must run before the fragment
 * reads guardVm; the RoomVm is handed to setRoomVm.
 */
package com.quararen.living.fragment

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm
import com.quararen.guard.GuardVm
import com.quararen.living.RoomVm

//用于为 GuardRankFragment 对象中的VM字段赋值
class GuardRankFragment_vmBinding {
//为GuardRankFragment新建所需的ViewModel并注入
    fun bind(target: GuardRankFragment) {
        target.guardVm = target.createVm(GuardVm::class.java,VmCreateMode.FROM_NEW)
        target.setRoomVm( target.createVm(RoomVm::class.java,VmCreateMode.FROM_NEW) )
    }
}
