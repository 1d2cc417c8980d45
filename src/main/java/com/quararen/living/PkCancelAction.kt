/*
 * Cancels the pending PK request via the view model, then resets PkManager to normal.
 */
package com.quararen.living

import com.quararen.living.dialog.PkSettingDialog
import com.quararen.living.pk.PkManager

class PkCancelAction(private val dialog: PkSettingDialog) : () -> Unit {

  override fun invoke() {
    dialog.roomVm.cancelPkRequest()
    PkManager.instance.resetToNormal()
  }
}
