/*
 * Forwards the timer dialog's submitted time string unchanged to the room view model's countdown.
 */
package com.quararen.living

import com.quararen.living.dialog.MicTimerDialog

class MicTimerListener(private val menu: ChattingOperateHandler) :
    MicTimerDialog.OnTimerSubmitListener {

  override fun onSubmit(time: String) {
    menu.roomActivity.roomVm.startCountdown(time)
  }
}
