/*
 * Handles a remove-mic message for the local user while roomStatus is status_min_window. If the
 * target's user_id text equals UserSession.getUid(), the mic position is reset to 0. A
 * DOWN_FROM_MIC message with the nickname and ownInfo is then sent to the room's IM group.
 */
package com.quararen.living

import com.fenrinor.asbroom.RoomStatus
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.im.MsgBean
import com.quararen.base.been.im.MsgType
import com.quararen.base.chat.MessageSender
import com.quararen.base.chat.MsgFactory
import com.quararen.base.user.UserSession

/**
 * 下麦
 */
internal object RemoveMicHandler : Function1<MsgBean, Unit>{

    override fun invoke(it: MsgBean) {
        if (AudioRoomManager.roomStatus == RoomStatus.status_min_window) {
            if (it.toUserInfo != null) {
                if (it.toUserInfo!!.user_id.toString() == UserSession.getUid()) {
                    // The seat is cleared before imGroupId is read, so it stays cleared even if
                    // the !! on imGroupId throws.
                    AudioRoomManager.setMicPosition(0)
                    MessageSender.sendTextMessageWithFilter(
                        AudioRoomManager.roomSession?.imGroupId!!, MsgFactory.serializeMsg(
                            MsgType.DOWN_FROM_MIC,
                            AudioRoomManager.roomSession?.roomId!!,
                            UserSession.getUserInfo()?.nickname + "下麦了",
                            (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo
                        ), null
                    )
                }
            }
        }
    }

}
