/*
 * Routes a join-guard tap from the word list to the guard page with the current room id; the
 * tapped position is ignored.
 */
package com.quararen.living

import com.alibaba.android.arouter.launcher.ARouter
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.living.adapter.WordListAdapter

class GuardItemClickListener : WordListAdapter.OnJoinGuardClickListener {
  override fun onJoinGuardClick(position: Int) {
    ARouter.getInstance().build("/guard/guard")
        .withString("room_id", AudioRoomManager.roomSession?.roomId)
        .navigation()
  }
}
