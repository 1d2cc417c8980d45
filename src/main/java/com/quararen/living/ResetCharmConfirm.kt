package com.quararen.living

import com.quararen.base.dialog.CommonDialogListener

class ResetCharmConfirm(private val menu: RoomMenuHandler) :
    CommonDialogListener() {

  override fun onConfirm() {
    menu.activity.roomVm.clearMic(9)
  }
}
