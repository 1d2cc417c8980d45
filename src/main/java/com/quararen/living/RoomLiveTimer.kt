/*
 * Runs a one-second loop on the main thread, and only in rooms of type 2. There it updates the
 * host's live duration, sends non-hosts a single follow or guard prompt once countdownSeconds have
 * passed, reloads radio hour data every 10 seconds, and loads appear data at 30 seconds. All
 * elapsed times are measured from startTime, which must already hold a value.
 */
package com.quararen.living

import android.widget.TextView
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.im.MsgType
import com.quararen.base.image.TimeFormatter
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 房间内每秒执行一次的定时任务
 */

internal suspend fun RoomActivity.runLiveTimer(startTime: AtomicReference<Long?>) {
    // Keeps looping until the coroutine is cancelled; the delay after each main-thread pass sets
    // the one-second pace.
    repeat(Int.MAX_VALUE) {
        // 更新开播时间
        withContext(Dispatchers.Main) {
            if (AudioRoomManager.getRoomSession()?.roomType != 2) return@withContext
            if (AudioRoomManager.isRoomHost()) {
                mPresent.findViewById<TextView>(R.id.live_time_tv).text =
                    TimeFormatter.format((System.currentTimeMillis() - AudioRoomManager.openLiveTime) / 1000)
            }

            // Compares whole elapsed seconds, so with countdownSeconds 60 the prompt fires on the
            // tick where elapsed time falls between 60.0 and 60.999 s.
            if ((System.currentTimeMillis() - startTime.get()!!) / 1000 == countdownSeconds.toLong()
                && !AudioRoomManager.isRoomHost()
            ) {
                val userInfo = (AudioRoomManager.getRoomSession() as ChatRoomInfo).getOwnInfo()
                // Followers who are not guards (is_guard -1) get the guard prompt, and
                // non-followers get the attention prompt. Neither is sent on a rejoin.
                if (userInfo.is_follow == 1) {
                    if (userInfo.is_guard == -1 && !AudioRoomManager.isReJoin) {
                        sendRoomMessage(MsgType.RADIO_JOIN_GUARD)
                    }
                } else {
                    if (!AudioRoomManager.isReJoin) {
                        sendRoomMessage(MsgType.RADIO_ATTENTION)
                    }
                }
            }

            // Divides to whole seconds, then takes the remainder: at 20.7 s elapsed, 20 % 10 is 0,
            // so the radio hour reloads. Second 0 also matches.
            if ((System.currentTimeMillis() - startTime.get()!!) / 1000 % 10 == 0L) {
                roomVm.loadRadioHour()
            }
            if ((System.currentTimeMillis() - startTime.get()!!) / 1000 == 30L) {
                roomVm.loadAppear()
            }
        }
        delay(1000)
    }
}
