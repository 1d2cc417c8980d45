package com.quararen.living

import com.fenrinor.asbroom.audiolive.AbsRoomVm
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.base.RoomListManager
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.UserInfo
import com.quararen.base.been.im.MsgType
import com.quararen.base.been.room.RoomListBean
import com.quararen.base.chat.MessageSender
import com.quararen.base.chat.MsgFactory
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.api.RoomRepository2
import com.quararen.living.pk.PkManager

class RoomVm : AbsRoomVm() {
    val bannerRepo by lazy { RoomConfig.joinInChatLiveData }

    val bannerRepo2 by lazy { RoomConfig.roomUserInfoLiveData }

    val bannerRepo3 by lazy { RoomConfig.roomOnlineUsersLiveData }

    val bannerListHolder by lazy { RoomConfig.roomListLiveData }

    val bannerIndex by lazy { RoomConfig.roomCountMapLiveData }

    val joinMsgLiveData by lazy { RoomConfig.msgLiveData }

    val appearLazy = lazy { RoomConfig.redPacketBaseLiveData }

    val bannerListLazy = lazy { RoomConfig.roomStateLiveData }

    fun loadRoomList(
        page: Int,
        roomType: Int
    ) {
        launchCommon({
            val data = when (roomType) {
                0 -> getRepo(this@RoomVm, RoomRepository2::class.java).getFollowRoomList(page.toString())
                1 -> getRepo(this@RoomVm, RoomRepository2::class.java).getRoomList(page.toString())
                2 -> getRepo(this@RoomVm, RoomRepository2::class.java).getHotRoomList(page.toString())
                else -> RoomListBean()
            }

            RoomListManager.setJoinMode(roomType)
            if (data.list.size > 0) {
                val roomList = data.list

                if (page == 1) {
                    // drop the room that is already first in the shared list
                    var pos = -1
                    data.list.forEachIndexed { listIndex, chatRoomInfo ->
                        if (chatRoomInfo.room_id == RoomListManager.roomList2[0].room_id) {
                            pos = listIndex
                        }
                    }
                    if (pos != -1) {
                        roomList.removeAt(pos)
                    }
                }
                RoomListManager.roomList2.addAll(roomList)

                bannerListHolder.value = data
            }
        })
    }

    fun lockMic(
        type: Int,
        userInfo: UserInfo,
        position: Int
    ) {
        launchCommon({
            val data =
                if (AudioRoomManager.roomSession?.roomType == 2) {
                    getRepo(this@RoomVm, RoomRepository2::class.java).setMicStatus(
                        AudioRoomManager.roomSession?.roomId ?: throw NullPointerException(),
                        position.toString(),
                        type.toString()
                    )
                } else {
                    getRepo(this@RoomVm, RoomRepository2::class.java).setMicMode(
                        AudioRoomManager.roomSession?.roomId ?: throw NullPointerException(),
                        position.toString(),
                        type.toString()
                    )
                }
            userInfo.user_id = type
            userInfo.type = position
            MessageSender.instance.sendTextMessageWithFilter(
                AudioRoomManager.roomSession?.imGroupId ?: throw NullPointerException(),
                MsgFactory.instance.serializeMsg(
                    MsgType.LOCK_MIC,
                    AudioRoomManager.roomSession?.roomId ?: throw NullPointerException(),
                    "",
                    (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo,
                    userInfo
                ),
                null
            )
        })
    }

    fun banMic(
        micWay: Int,
        userInfo: UserInfo,
    ) {
        launchCommon({
            val data =
                if (AudioRoomManager.roomSession?.roomType == 2) {
                    getRepo(this@RoomVm, RoomRepository2::class.java).joinChat(
                        AudioRoomManager.roomSession?.roomId ?: throw NullPointerException(),
                        userInfo.uid,
                        micWay.toString()
                    )
                } else {
                    getRepo(this@RoomVm, RoomRepository2::class.java).getMicStatusOfUser(
                        AudioRoomManager.roomSession?.roomId ?: throw NullPointerException(),
                        userInfo.uid,
                        micWay.toString()
                    )
                }
            userInfo.status = data.type
            userInfo.type = micWay

            MessageSender.instance.sendTextMessageWithFilter(
                AudioRoomManager.roomSession?.imGroupId ?: throw NullPointerException(),
                MsgFactory.instance.serializeMsg(
                    MsgType.BAN_MIC,
                    AudioRoomManager.roomSession?.roomId ?: throw NullPointerException(),
                    "",
                    (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo,
                    userInfo.apply {
                        is_pk_mvp = if (PkManager.resetToNormal() == 0 || PkManager.resetToNormal() != uid.toInt()) 0 else 1
                    }
                ),
                null
            )
        })
    }

    fun clearMic(
        micWay: Int,
    ) {
        launchCommon({
            getRepo(this@RoomVm, RoomRepository2::class.java).setRoomWay(
                AudioRoomManager.roomSession?.roomId ?: throw NullPointerException(),
                micWay.toString()
            )
            toast("清除成功")
            val toUserInfo = UserInfo()
            toUserInfo.type = micWay
            MessageSender.instance.sendTextMessageWithFilter(
                AudioRoomManager.roomSession?.imGroupId ?: throw NullPointerException(),
                MsgFactory.instance.serializeMsg(
                    MsgType.CLEAR_MIKE, AudioRoomManager.roomSession?.roomId
                        ?: throw NullPointerException(), "", (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo, toUserInfo
                ),
                null
            )
        })
    }

}
