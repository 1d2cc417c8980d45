package com.quararen.living

import androidx.lifecycle.MutableLiveData
import com.fenrinor.asbroom.RoleType
import com.fenrinor.asbroom.audiolive.AbsRoomVm
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.UserInfo
import com.quararen.base.been.im.MsgType
import com.quararen.base.been.room.LiveFinishBean
import com.quararen.base.been.room.MicStatusBean
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.user.UserSession
import com.quararen.base.chat.MessageSender
import com.quararen.base.chat.MsgFactory
import com.quararen.base.service.api.RoomRepository2

class RoomVm : AbsRoomVm() {

    val joinInChatLiveData: MutableLiveData<ChatRoomInfo> by lazy { MutableLiveData<ChatRoomInfo>() }

    val liveFinishLiveData: MutableLiveData<LiveFinishBean> by lazy { MutableLiveData<LiveFinishBean>() }


    fun clearPublicChat() {
        if (AudioRoomManager.roleType != RoleType.type_room_visitor)
            MessageSender.sendTextMessageWithFilter(AudioRoomManager.roomSession?.imGroupId!!,
                MsgFactory.serializeMsg(
                    MsgType.CLEAR_CHAT,
                    AudioRoomManager.roomSession?.roomId!!,
                    "${UserSession.userInfo?.nickname}清理了公屏聊天",
                    (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo), null)
        else
            toast("您没有该权限哦")
    }


    fun togglePublicChat(type: Int) {
        launchCommon {
            if (AudioRoomManager.roleType != RoleType.type_room_visitor) {

                getRepo(RoomRepository2::class.java).updateRoomType(AudioRoomManager.roomSession?.roomId!!, type.toString())
                if (type == 1) {

                    MessageSender.sendTextMessageWithFilter(AudioRoomManager.roomSession?.imGroupId!!,
                        MsgFactory.serializeMsg(
                            MsgType.CLOSE_CHAT,
                            AudioRoomManager.roomSession?.roomId!!,
                            "${UserSession.userInfo?.nickname}关闭了公屏聊天",
                            (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo,
                            UserInfo()), null)

                } else {

                    MessageSender.sendTextMessageWithFilter(AudioRoomManager.roomSession?.imGroupId!!,
                        MsgFactory.serializeMsg(
                            MsgType.OPEN_CHAT,
                            AudioRoomManager.roomSession?.roomId!!,
                            "${UserSession.userInfo?.nickname}开启了公屏聊天",
                            (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo), null)
                }
            } else {
                toast("您没有该权限哦")
            }
        }
    }


    fun closeLive() {
        launchCommon({
            AudioRoomManager.selfCloseLive = true
            val data = getRepo(RoomRepository2::class.java).closeLive(AudioRoomManager.roomSession?.roomId!!)
            data.icon = joinInChatLiveData.value!!.joinChatBean.host_info.icon
            liveFinishLiveData.value = data
        }, RoomErrorHandler())

    }

    fun handleMicApply(type: Int, userInfo: UserInfo, lifeCircleCallBack: LifeCircleCallBack<MicStatusBean>) {

        launchCommon {
            val status = if (AudioRoomManager.roomSession != null && AudioRoomManager.roomSession?.roomType == 2) {
                getRepo(RoomRepository2::class.java).getMicStatusByType(AudioRoomManager.roomSession?.roomId!!, type.toString(), userInfo.user_id.toString())
            } else {
                getRepo(RoomRepository2::class.java).queryMicStatus(AudioRoomManager.roomSession?.roomId!!, type.toString(), userInfo.user_id.toString())
            }
            // 0 agrees to the mic request, 1 denies it
            when (type) {
                0 -> {
                    userInfo.type = status.way
                    userInfo.status = status.status
                    MessageSender.sendTextMessageWithFilter(AudioRoomManager.roomSession?.imGroupId!!,
                        MsgFactory.serializeMsg(
                            MsgType.APPLY_MIC_AGREE,
                            AudioRoomManager.roomSession?.roomId!!,
                            "同意上麦",
                            (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo,
                            userInfo), null)
                }
                1 -> {
                    MessageSender.sendTextMessageWithFilter(AudioRoomManager.roomSession?.imGroupId!!,
                        MsgFactory.serializeMsg(MsgType.APPLY_MIC_DENY,
                            AudioRoomManager.roomSession?.roomId!!,
                            "拒绝上麦",
                            (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo,
                            userInfo), null)
                }
            }
            lifeCircleCallBack.onSuccess(status)
        }

    }

}
