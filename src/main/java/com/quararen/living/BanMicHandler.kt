/*
 * Applies a ban-mic message to the local user while roomStatus is status_min_window. If the
 * target's user_id matches the session's meUid, the target's status is copied into ownInfo and
 * passed to AudioRoomManager.setUserStatus.
 */
package com.quararen.living

import com.fenrinor.asbroom.RoomStatus
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.im.MsgBean

/**
 * 禁麦
 */
internal object BanMicHandler : Function1<MsgBean, Unit>{
    override fun invoke(it: MsgBean) {
        if (AudioRoomManager.roomStatus == RoomStatus.status_min_window) {
            if (it.toUserInfo != null) {
                if (it.toUserInfo!!.user_id == AudioRoomManager.roomSession?.meUid) {
                    (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo.status = it.toUserInfo!!.status
                    AudioRoomManager.setUserStatus(it.toUserInfo!!.status)
                }
            }
        }
    }

}
