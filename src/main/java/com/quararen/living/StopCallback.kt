/*
 * On confirm, closes the live room through the room view model.
 */
package com.quararen.living

import com.quararen.base.dialog.CommonDialogListener

class StopCallback(private val menu: ChattingOperateHandler) :
    CommonDialogListener {

  override fun onConfirm() {
    menu.roomActivity.roomVm.closeLive()
  }
}
