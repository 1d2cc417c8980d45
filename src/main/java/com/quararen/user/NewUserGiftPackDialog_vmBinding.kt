/*
 * Assigns the dialog's @vm field newUserGiftPackVm a view model created through createVm with
 * FROM_NEW.
 */
package com.quararen.user

import com.fenrinor.vmannotation.VmCreateMode
import com.meldenix.vm.createVm

class NewUserGiftPackDialog_vmBinding {
  fun bind(dialog: NewUserGiftPackDialog) {
    dialog.newUserGiftPackVm = createVm(dialog, NewUserGiftPackVm::class.java, VmCreateMode.FROM_NEW)
  }
}
