/*
 * Assigns MineFragment's three view-model fields through createVm; userVm is requested with
 * FROM_ACTIVITY, while editinfoVm and mineVm use FROM_NEW.
 */
package com.quararen.user

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm
import com.quararen.base.commonbz.UserVm

class MineFragment_vmBinding {
  fun bind(fragment: MineFragment) {
    fragment.userVm = createVm(fragment, UserVm::class.java, VmCreateMode.FROM_ACTIVITY)
    fragment.editinfoVm = createVm(fragment, EditinfoVm::class.java, VmCreateMode.FROM_NEW)
    fragment.mineVm = createVm(fragment, MineVm::class.java, VmCreateMode.FROM_NEW)
  }
}
