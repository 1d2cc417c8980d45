package com.quararen.living

import com.fenrinor.asbroom.audiolive.AbsRoomVm
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.UserInfo
import com.quararen.base.been.im.MsgBean
import com.quararen.base.been.im.MsgType
import com.quararen.base.been.room.MsgHistoryBean
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.api.RoomRepository2
import com.quararen.base.user.UserSession
import com.quararen.base.chat.MessageSender
import com.quararen.base.chat.MsgFactory
import com.quararen.im.message.ImMessage

class RoomVm : AbsRoomVm() {


    fun applyForMic() {
        launchCommon({
            getRepo<RoomRepository2>().run {
                //按房间类型提交上麦申请
                if (AudioRoomManager.roomSession?.roomType == 2) {
                    closeRoomById(AudioRoomManager.roomSession?.roomId!!)
                } else {
                    startLive(AudioRoomManager.roomSession?.roomId!!)
                }
                toast("申请成功")
                //申请上麦
                MessageSender.sendTextMessageWithFilter(
                    AudioRoomManager.roomSession?.imGroupId!!,
                    MsgFactory.serializeMsg(
                        MsgType.APPLY_MIC,
                        AudioRoomManager.roomSession?.roomId!!,
                        UserSession.getUserInfo()?.nickname + "申请上麦",
                        (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo
                    ),
                    null
                )
            }
        })
    }

    /**
     * 加载申请列表
     */
    fun loadApplyList() {
        launchCommon({

            val applyList = applyListData()

            getRepo<RoomRepository2>().run {
                applyList.value = if (AudioRoomManager.roomSession?.roomType == 2) {
                    getApplyInfoList(AudioRoomManager.roomSession?.roomId!!)
                } else {
                    getApplyList(AudioRoomManager.roomSession?.roomId!!)
                }.list
            }


        })
    }

    private fun sendJoinMessage(isFromMin: Boolean) {
        var joinMsg: ImMessage? = null
        launchCommon({
            joinMsg = getRepo<RoomRepository2>().sendJoinRoomMessage(
                AudioRoomManager.roomSession?.roomId!!,
                isFromMin
            )
        })
    }

    /**
     * 加载红包基础信息
     */
    fun loadRoomInfo() {
        launchCommon({
            redPacketBaseData().value = getRepo<RoomRepository2>()
                .getRedPacketBase(AudioRoomManager.roomSession!!.roomId)
        })
    }

    /**
     * 加载textstatus
     */
    fun loadTextStatus(content: String) {
        launchCommon({
            textStatusData().value =
                getRepo<RoomRepository2>().sendText(
                    AudioRoomManager.roomSession?.roomId
                        ?: throw NullPointerException(), content
                )
        })

    }


    /**
     * 出场提示
     */
    fun showAppearToast(content: String) {
        launchCommon({
            val appearMessage = getRepo<RoomRepository2>().sendAppearMessage(
                AudioRoomManager.roomSession?.roomId
                    ?: throw NullPointerException(), content
            )
            if (appearMessage.isShow_toast) {
                toast( appearMessage.text)
            }
        })
    }

    /**
     * 举报
     */
    fun reportUser(id: String, reportObject: String, type: String) {
        launchCommon({
            getRepo<RoomRepository2>().reportObject(
                id,
                reportObject,
                type
            )
            toast("举报成功")
        })
    }

    /**
     * 将历史消息转换成聊天消息
     */
    private fun MsgHistoryBean.toChatMessage(): ImMessage {
        val tmpChatMsg = MsgBean()
        val userInfo = UserInfo()
        userInfo.nickname = nickname
        userInfo.user_id = user_id
        userInfo.wealth_level = wealth_level
        userInfo.charm_level = charm_level
        userInfo.seat_frame = seat_frame
        userInfo.effects = 0
        userInfo.face = face
        userInfo.user_role = user_role
        userInfo.is_guard = is_guard
        userInfo.first_sign = first_sign
        userInfo.good_number = good_number
        userInfo.good_number_state = good_number_state
        userInfo.activity_pic = activity_pic
        userInfo.mystery = mystery
        userInfo.medal = medal

        tmpChatMsg.opt = MsgType.TEXT_MSG
        tmpChatMsg.content = content
        tmpChatMsg.roomId = room_id.toString()
        tmpChatMsg.fromUserInfo = userInfo
        return tmpChatMsg

    }
}
