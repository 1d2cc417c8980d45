/*
 * Fills SignInDialog's mineVm through createVm in FROM_PARENT mode, matching the field's
 * annotation.
 */
package com.quararen.user

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm

class SignInDialog_vmBinding {
  fun bind(dialog: SignInDialog) {
    dialog.mineVm = createVm(dialog, MineVm::class.java, VmCreateMode.FROM_PARENT)
  }
}
