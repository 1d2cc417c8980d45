/*
 * Suspending task that updates the host charm label from a mike message. The message is cast to
 * MikeMsg, so any other message type throws. The session's charm type picks which map is scanned
 * for the host entry. That entry's value is formatted with MoneyFormatter and written on the main
 * dispatcher.
 */
package com.quararen.living

import android.widget.LinearLayout
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.base.been.im.MikeMsg
import com.quararen.base.image.MoneyFormatter
import com.quararen.base.weigdt.DCBTextView
import com.quararen.im.message.ImMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MikeCharmCoroutine(
    private val activity: RoomActivity,
    private val im: ImMessage
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val m = im as MikeMsg
    // Charm type 1 reads the host's entry from the own-mike map, otherwise mic "0" of the mike map
    if (AudioRoomManager.roomSession?.charmType == 1) {
      m.mikeBean.ownMikeMap.entries.forEach { (uid, charm) ->
        if (uid == AudioRoomManager.roomSession?.hostUid) {
          // View writes must run on the main thread, while the coroutine itself may run elsewhere.
          withContext(Dispatchers.Main) {
            activity.mPresent.findViewById<DCBTextView>(R.id.host_charm_tv).text =
                MoneyFormatter.format(charm.toLong())
            // The icon is chosen from the formatted text: blue if it contains a minus sign, as in
            // -1200, and red otherwise.
            activity.mPresent.findViewById<DCBTextView>(R.id.host_charm_tv).apply {
              setCompoundDrawablesRelativeWithIntrinsicBounds(
                  if (activity.mPresent.findViewById<DCBTextView>(R.id.host_charm_tv).text.contains(
                          "-")
                  ) R.drawable.chatting_icon_charm_blue else R.drawable.chatting_icon_charm_red, 0,
                  0, 0)
            }
            // The background uses the raw number: zero or above gets the normal background, and a
            // negative value gets the blue one.
            activity.mPresent.findViewById<LinearLayout>(R.id.host_charm_layout).setBackgroundResource(
                if (charm.toLong() >= 0) R.drawable.chatting_bg_charm else R.drawable.chatting_bg_charm_blue)
          }
        }
      }
    } else {
      m.mikeBean.mikeMap.entries.forEach {
        if (it.key == "0") {
          withContext(Dispatchers.Main) {
            activity.mPresent.findViewById<DCBTextView>(R.id.host_charm_tv).text =
                MoneyFormatter.format(it.value.toLong())
          }
        }
      }
    }
  }
}
