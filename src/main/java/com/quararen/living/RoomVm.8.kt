package com.quararen.living

import androidx.lifecycle.MutableLiveData
import com.fenrinor.asbroom.audiolive.AbsRoomVm
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.UserInfo
import com.quararen.base.been.im.MsgType
import com.quararen.base.chat.MessageSender
import com.quararen.base.chat.MsgFactory
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.api.RoomRepository2
import kotlinx.coroutines.flow.collect

class RoomVm : AbsRoomVm() {
    private val lazyD = lazy { MutableLiveData<Any>() }

    private val bannerListLazy = lazy { MutableLiveData<Any>() }

    private val appearLazy = lazy { MutableLiveData<Any>() }

    private val joinMsgLiveData = lazy { MutableLiveData<Any>() }

    private val bannerRepo2 = lazy { MutableLiveData<Any>() }


    fun loadSingleUserInfo(userId: String) {
        launchCommon({
            val repo = getRepo(RoomRepository2::class.java)
            repo.getSingleUserInfoFlow(AudioRoomManager.roomSession?.roomId!!, userId)
                .collect {
                    singleUserInfoLiveData().postValue(it)
                }
        })
    }

    fun changeMicState(userInfo: UserInfo) {
        launchCommon({
            val type = if (userInfo.type == 0) -1 else 0
            val repo = getRepo(RoomRepository2::class.java)
            val msgType: MsgType
            if (type != 0) {
                val bean = repo.getMicStatusWithWay(AudioRoomManager.roomSession!!.roomId, userInfo.user_id.toString(), type.toString())
                if (type == -2) {//锁麦
                    msgType = MsgType.LOCK_MIC; userInfo.type = bean.type
                } else {
                    msgType = MsgType.INVITE_TO_MIC
                }
            } else {
                //下麦
                if (AudioRoomManager.roomSession?.roomType == 2) {
                    repo.queryMicState(AudioRoomManager.roomSession!!.roomId, userInfo.user_id.toString())
                } else {
                    repo.getMicStatusOfUser(AudioRoomManager.roomSession!!.roomId, userInfo.user_id.toString())
                }
                userInfo.type = 0
                msgType = MsgType.REMOVE_MIC
            }
            // The session is read again here, as it may have changed while the request was running
            MessageSender.sendTextMessageWithFilter(AudioRoomManager.roomSession?.imGroupId!!, MsgFactory
                .serializeMsg(msgType, AudioRoomManager.roomSession?.roomId!!, "",
                    (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo, userInfo), null)
        })
    }
}
