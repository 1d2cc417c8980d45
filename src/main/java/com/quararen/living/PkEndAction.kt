/*
 * Ends the PK from the settings dialog only when the current user's uid equals PkManager's starter
 * uid; anyone else sees a short toast instead.
 */
package com.quararen.living

import android.widget.Toast
import com.quararen.living.dialog.PkSettingDialog
import com.quararen.living.pk.PkManager
import com.quararen.base.user.UserSession

class PkEndAction(
    private val dialog: PkSettingDialog,
    private val menu: ChattingOperateHandler
) : () -> Unit {

  override fun invoke() {
    if (PkManager.pkStartUid != UserSession.getUid().toInt()) {
      Toast.makeText(menu.roomActivity, "只有发起人才可以结束~", Toast.LENGTH_SHORT)
          .show()
    } else
      dialog.roomVm.closePk()
  }
}
