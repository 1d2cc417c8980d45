/*
 * On click, routes to the guard page via ARouter and passes the room id, which is null when there
 * is no room session.
 */
package com.quararen.living

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.fenrinor.asbroom.audiolive.AudioRoomManager

object GuardButtonClickListener : View.OnClickListener {
  override fun onClick(v: View) {
    ARouter.getInstance().build("/guard/guard")
        .withString("room_id", AudioRoomManager.roomSession?.roomId)
        .navigation()
  }
}
