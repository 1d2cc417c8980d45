/*
 * Passes the dialog's two strings, treated as time option then punishment, in that order to the
 * view model's punishPk.
 */
package com.quararen.living

import com.quararen.living.dialog.PkSettingDialog

class PkSettingSubmitAction(private val dialog: PkSettingDialog) :
      (String, String) -> Unit {

  override fun invoke(
    p1: String,
    p2: String
  ) {
    submitPkSetting(p1, p2)
  }

  private fun submitPkSetting(
    timeOption: String,
    punishment: String
  ) {
    dialog.roomVm.punishPk(timeOption, punishment)
  }
}
