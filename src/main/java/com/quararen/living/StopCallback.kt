package com.quararen.living

import com.quararen.base.dialog.CommonDialogListener

class StopCallback(private val menu: RoomMenuHandler) :
    CommonDialogListener() {

  override fun onConfirm() {
    menu.activity.roomVm.closeLive()
  }
}
