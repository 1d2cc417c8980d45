/*
 * Reacts to room IM messages and mic requests while the audio room is shown in status_min_window.
 * monitorImAction registers one handler per MsgType on channeMsgMonitor. Handlers that need this
 * view model either post to msgBeanLiveData or call applyMicStatus. applyMicStatus asks
 * RoomRepository2 for a mic seat and announces a granted seat to the IM group. refreshRoomState
 * reports room state through RoomRepository2 and picks the call by room type.
 */
package com.quararen.living

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.fenrinor.asbroom.RoomStatus
import com.fenrinor.asbroom.audiolive.AbsChannelVm
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.im.MsgBean
import com.quararen.base.been.im.MsgType
import com.quararen.base.chat.MessageSender
import com.quararen.base.chat.MsgFactory
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.coroutine.launchOther
import com.quararen.base.service.api.RoomRepository2
import com.quararen.base.user.UserSession
import com.quararen.im.message.ImMessage

class MiniRoomVm(application: Application, bundle: Bundle?) : AbsChannelVm(application, bundle) {

    override fun monitorImAction() {
        channeMsgMonitor.apply {
            setCallback(MsgType.BAN_MIC.value, BanMicHandler) //禁麦
            setCallback(MsgType.REMOVE_MIC.value, RemoveMicHandler) //下麦
            setCallback<MsgBean>(MsgType.INVITE_TO_MIC.value) {
                if (AudioRoomManager.roomStatus == RoomStatus.status_min_window) {
                    // The uid is compared as text, so a missing toUserInfo becomes the string
                    // "null" instead of throwing.
                    if (it.toUserInfo?.user_id.toString() == UserSession.getUid()) {
                        // way -1 is sent as "-1". With switchMic false and invitedMic true, a
                        // granted seat is announced and this invite is then posted to
                        // msgBeanLiveData.
                        applyMicStatus(-1, false, true, it)
                    }
                }
            }
            setCallback<MsgBean>(MsgType.DELETE_GROUP.value) {
                if (AudioRoomManager.roomStatus == RoomStatus.status_min_window) {
                    // Only a non-host with a live session gets the message posted. The room is
                    // closed whatever that check finds.
                    if (AudioRoomManager.roomSession != null && !AudioRoomManager.isRoomHost()) {
                        msgBeanLiveData.value = it
                    }
                    AudioRoomManager.closeRoom()
                }
            }
            //踢出房间
            setCallback<MsgBean>(MsgType.KICK_OUT.value) {
                if (AudioRoomManager.roomStatus == RoomStatus.status_min_window) {
                    // Only the kicked user closes the room and sees the toast; kick messages aimed
                    // at others are ignored.
                    if (it.toUserInfo != null && UserSession.getUid() == it.toUserInfo!!.user_id.toString()) {
                        AudioRoomManager.closeRoom()
                        toast("您已被房主请出房间")
                    }
                }
            }
        }
    }

    /**
     * @param way 上麦方式
     * @param switchMic 是否切换麦位
     * @param invitedMic 是否为邀请上麦
     * @param msg 邀请上麦的消息
     * 申请上麦
     */
    private fun applyMicStatus(
        way: Int,
        switchMic: Boolean,
        invitedMic: Boolean,
        msg: ImMessage
    ) {
        launchCommon({
            this@MiniRoomVm.getRepo(RoomRepository2::class.java).let {
                val bean = it.setMicRequest(
                    AudioRoomManager.roomSession?.roomId!!, way.toString()
                )
                (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo.status = bean.status
                // A seat is taken only for a non-switch request whose response type is 0. Any
                // other type only updates the status.
                if (!switchMic && bean.type == 0) {
                    AudioRoomManager.setMicPosition(bean.way)
                    MessageSender.sendTextMessageWithFilter(
                        AudioRoomManager.roomSession?.imGroupId!!, MsgFactory.serializeMsg(
                            MsgType.UP_TO_MIC,
                            AudioRoomManager.roomSession?.roomId!!,
                            UserSession.getUserInfo()?.nickname + "上麦了",
                            (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo
                        ), null
                    )
                    // The invite is posted only after the seat is set and announced.
                    if (invitedMic) {
                        msgBeanLiveData.value = msg
                    }
                }
            }

        })
    }

    /**
     * 按房间类型上报房间状态
     */
    fun refreshRoomState() {
        // the room is closed right after this call: read it before the call leaves the main thread
        val roomSession = AudioRoomManager.roomSession
        // Skipped when there is no session or its roomId is null or empty.
        if (!roomSession?.roomId.isNullOrEmpty()) {
            this.launchOther({
                // roomType 2 calls getLiveFinish. Any other type calls setUserType with the
                // current uid and "1".
                if (roomSession?.roomType == 2) {
                    this@MiniRoomVm.getRepo(RoomRepository2::class.java)
                        .getLiveFinish(
                            roomSession.roomId
                        )
                } else {
                    this@MiniRoomVm.getRepo(RoomRepository2::class.java)
                        .setUserType(
                            roomSession?.roomId!!, UserSession.getUid(), "1"
                        )
                }
            })
        }

    }

    /**
     * Filled both by the DELETE_GROUP handler and by applyMicStatus, so observers receive both
     * kinds of message on this one stream.
     */
    val msgBeanLiveData: MutableLiveData<ImMessage> by lazy { MutableLiveData<ImMessage>() }

    override fun onJoinImGroupError(code: Int, msg: String?) {
    }

}
