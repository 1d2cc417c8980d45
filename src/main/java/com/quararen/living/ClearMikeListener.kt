/*
 * Turns a mic pick from the clear-mic dialog into a confirmation tip dialog shown on the room
 * activity.
 */
package com.quararen.living

import com.quararen.base.dialog.CommonDialogListener
import com.quararen.base.dialog.TipDialogBuilder
import com.quararen.living.dialog.ClearMikeDialog

class ClearMikeListener(private val menu: ChattingOperateHandler) : ClearMikeDialog.MicSelectListener {

  override fun onMicSelected(position: Int) {
    val builder = TipDialogBuilder()
    builder.setContext(menu.roomActivity)
    builder.setContent("是否清除麦序魅力值？")
    builder.setTitle("提示")
    builder.setLeftText("取消")
    builder.setConfirmText("清除")
    builder.setListener(object : CommonDialogListener {
      override fun onConfirm() {
        // Runs only on confirm, with the picked position passed on unchanged; cancelling leaves
        // charm values untouched.
        menu.roomActivity.roomVm.clearMic(position)
      }
    })
    builder.build().show()
  }
}
