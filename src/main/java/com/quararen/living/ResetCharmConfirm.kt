/*
 * On confirm, clears mic position 9 through the room view model's clearMic.
 */
package com.quararen.living

import com.quararen.base.dialog.CommonDialogListener

class ResetCharmConfirm(private val menu: ChattingOperateHandler) :
    CommonDialogListener {

  override fun onConfirm() {
    menu.roomActivity.roomVm.clearMic(9)
  }
}
