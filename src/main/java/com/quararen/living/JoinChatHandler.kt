/*
 * Builds the opening chat feed for the current audio room in a coroutine whose Job is stored in
 * vm.job. Users who are not super managers get a join message, kept in the shared joinMsg
 * reference and possibly emitted alone through vm.getImMessage(). Message history is then loaded
 * from RoomRepository2 and any host notice is added. The finished list is published through
 * vm.getMsgHistory().
 */
package com.quararen.living

import android.text.TextUtils
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.UserInfo
import com.quararen.base.been.im.MsgBean
import com.quararen.base.been.im.MsgType
import com.quararen.base.coroutine.getRepo
import com.quararen.base.chat.MsgFactory
import com.quararen.base.user.UserSession
import com.quararen.base.service.api.RoomRepository2
import com.quararen.im.message.ImMessage
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class JoinChatHandler(
    private val vm: RoomVm,
    private val joinMsg: AtomicReference<ImMessage?>,
    private val isFromMin: Boolean
) {

    operator fun invoke(coroutineScope: CoroutineScope) {
        // Does nothing when there is no room session, so no job is started and vm.job is left as
        // it was.
        AudioRoomManager.roomSession?.let { roomSession ->
            vm.job = (coroutineScope.launch {
                val msgList = arrayListOf<ImMessage>()
                // super managers enter without a join message
                if ((roomSession as ChatRoomInfo).ownInfo.super_manager != 1) {
                    // Picks the text: a follow-guide sentence when followUser has a non-empty
                    // userId. Otherwise it uses a noble-name entrance line, or the default join
                    // text when noble_name is empty or missing.
                    val content =
                        if (AudioRoomManager.followUser.userId.isNotEmpty()) AudioRoomManager.followUser.let {
                            "通过" + it.guide().name + "跟着用户" + it.nickname() + "找到了房间~"
                        }
                        else {
                            if (TextUtils.isEmpty(UserSession.getUserInfo()?.noble_name)) {
                                "加入了房间"
                            } else {
                                "${UserSession.getUserInfo()?.noble_name}闪亮登场"
                            }
                        }
                    // Stored in the shared reference so the end of this coroutine can append the
                    // same message to the list.
                    joinMsg.set(
                        MsgFactory.buildMsgBean(
                            MsgType.JOIN_CHAT,
                            roomSession.roomId!!,
                            content,
                            roomSession.ownInfo,
                            UserInfo()
                        )
                    )
                    // On a rejoin the message is not emitted on its own.
                    if (!AudioRoomManager.isReJoin) {
                        vm.getImMessage().value = joinMsg.get()
                    }
                }
                // Reverses the repository's history before each entry is converted through the
                // vm's toChatMessage, so [a, b, c] is added as c, b, a.
                getRepo(
                    vm,
                    RoomRepository2::class.java
                ).getMsgHistory(roomSession.roomId!!).reversed().forEach {
                    msgList.add(with(vm) { it.toChatMessage() })
                }
                if (roomSession.joinChatBean.host_info.note.isNotEmpty()) {
                    msgList.add(MsgBean().apply {
                        opt = MsgType.NOTICE
                        roomId = roomSession.roomId
                        content =
                            if (roomSession.joinChatBean.host_info.note_type == 1) roomSession.joinChatBean.host_info.system_note else roomSession.joinChatBean.host_info.note
                    })
                }
                // The join message goes last, and is skipped when isFromMin is true or the own
                // user is a super manager.
                if (!isFromMin && (roomSession.ownInfo == null || roomSession.ownInfo.super_manager != 1)) {
                    msgList.add(joinMsg.get()!!)
                }
                // Published list order: reversed history, then the optional notice, then the
                // optional join message.
                vm.getMsgHistory().value = msgList
            })
        }
    }


}
