package com.quararen.living

import com.quararen.living.dialog.MicTimerDialog

class MicTimerListener(private val menu: RoomMenuHandler) :
    MicTimerDialog.TimeSelectListener {

  override fun onMicTimeSelected(time: String) {
    menu.activity.roomVm.startCountdown(time)
  }
}
