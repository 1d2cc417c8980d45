/*
 * Posts a welcome text to the current audio room's IM group on click, naming the sender of the
 * message held in the shared reference.
 */
package com.quararen.living.adapter

import android.view.View
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.im.MsgBean
import com.quararen.base.been.im.MsgType
import com.quararen.base.chat.MessageSender
import com.quararen.base.chat.MsgFactory
import java.util.concurrent.atomic.AtomicReference

internal class WelcomeClickListener(private val bean: AtomicReference<MsgBean?>) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // The reference is read at click time, so the greeting names whichever message was stored
        // last. The session, its group and room ids, and the stored message must all be non-null.
        // The session must also be a ChatRoomInfo for the cast to succeed.
        MessageSender.sendTextMessageWithFilter(
                AudioRoomManager.roomSession?.imGroupId!!,
                MsgFactory.serializeMsg(
                    MsgType.TEXT_MSG,
                    AudioRoomManager.roomSession?.roomId!!,
                    "欢迎${this.bean.get()!!.fromUserInfo?.nickname}",
                    (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo
                ),
                null
            )
    }
}
