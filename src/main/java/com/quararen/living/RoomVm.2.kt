package com.quararen.living

import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.fenrinor.asbroom.RoleType
import com.fenrinor.asbroom.RoomSession
import com.fenrinor.asbroom.audiolive.AbsRoomVm
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.UserInfo
import com.quararen.base.been.room.RoomUserInfo
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.RoomListManager
import com.quararen.base.service.api.RoomRepository2
import com.quararen.base.user.UserSession
import com.quararen.living.pk.PkManager
import kotlinx.coroutines.flow.collect

class RoomVm : AbsRoomVm() {

    val roomInfoLiveData by lazy { MutableLiveData<ChatRoomInfo>() }

    val roomOwnerInfoLiveData by lazy { MutableLiveData<UserInfo>() }

    val micListLiveData by lazy { MutableLiveData<ArrayList<UserInfo>>() }

    val ownInfoLiveData by lazy { MutableLiveData<RoomUserInfo>() }

    val roomPwdErrorLiveData by lazy { MutableLiveData<RoomSession>() }

    override fun afterRoomSessionChange(roleType: RoleType, isFromMin: Boolean, roomSession: RoomSession, block: (isSuccess: Boolean) -> Unit) {
        if(!isFromMin){
            launchCommon({
                pending = false
                job?.let { it.cancel()
                }
                if(!AudioRoomManager.getRoomSession()?.roomId.isNullOrEmpty()){
                    if(AudioRoomManager.getRoomSession()?.roomType == 2 ){
                        getRepo(RoomRepository2::class.java).getLiveFinish(AudioRoomManager.getRoomSession()?.roomId!!)
                    }else{
                        getRepo(RoomRepository2::class.java).setUserType(AudioRoomManager.getRoomSession()?.roomId!!,UserSession.uid,"1")
                    }
                }
                AudioRoomManager.setOpenLiveTime(System.currentTimeMillis())
            })

        }else{
            launchCommon({

                getRepo(RoomRepository2::class.java).getHouseOwnerInfoFlow(roomSession.roomId).collect {
                    roomOwnerInfoLiveData.postValue(it)
                }
            })
            launchCommon({
                getRepo(RoomRepository2::class.java).getPitInfoFlow(roomSession.roomId).collect {

                    micListLiveData.postValue(it)
                }
            })

            sendJoinMessage(isFromMin)
        }

        launchCommon({

            val chatBean = RoomListManager.getRoomBySession(roomSession)
            val joinChatBean = if(isFromMin){
                getRepo(RoomRepository2::class.java).getJoinChatByPage(roomSession.roomId)
            }else{
                getRepo(RoomRepository2::class.java).joinChat(
                    roomSession.roomId,
                    roomSession.roomPwd
                )
            }

            joinChatBean.host_info.online_int = joinChatBean.host_info.online_int + 1
            chatBean.joinChatBean = joinChatBean
            chatBean.backdrop = joinChatBean.host_info.backdrop
            //是否是房主
            AudioRoomManager.roleType =
                if(joinChatBean.host_info.host_id ==UserSession.uid){
                RoleType.type_room_owner
            }else{
                RoleType.type_room_visitor
            }
            PkManager.setMvpUserId(joinChatBean.pk_info.mvp_uid)
            PkManager.setPkStartUid(joinChatBean.pk_info.pk_start_uid)
            val ownInfo = getRepo(RoomRepository2::class.java).getRoomUserInfo(roomSession.roomId)
            chatBean.ownInfo = ownInfo
            chatBean.pkMvp = if (joinChatBean.pk_info.mvp_uid == UserSession.uid.toInt()) 1 else 0
            block(true)
            roomInfoLiveData.setValue(chatBean)
            if (!isFromMin){
                roomOwnerInfoLiveData.setValue(getRepo(RoomRepository2::class.java).getHouseOwnerInfo(roomSession.roomId))
                micListLiveData.setValue(getRepo(RoomRepository2::class.java).getRoomUserList(roomSession.roomId))

            }
            chatBean.micList =  micListLiveData.getValue()
            chatBean.roomOwnerInfo = roomOwnerInfoLiveData.getValue()
            ownInfoLiveData.setValue(ownInfo)
            pending = true
            if (!isFromMin){
                sendJoinMessage(isFromMin)
                val roomDetail = getRepo(RoomRepository2::class.java).getJoinChatByPage(roomSession.roomId)
                chatBean.joinChatBean = roomDetail
            }
            showLoading(false)
            dispatchPending()
            loadRoomInfo()
            onRoomChanged()
            onRoomReset()
        }, {
            showLoading(false)
        }, {
            when(it.code){
                1008 -> {//房间关闭
                    ARouter.getInstance().build("/app/main").navigation()
                    ARouter.getInstance().build("/liveroom/roomClosing").navigation()

                }
                10000 ->{
                    if (roomSession.roomPwd.isNotEmpty()){
                        toast(it.msg)
                    }

                    roomPwdErrorLiveData.value = roomSession
                }
            }
            showLoading(false)

        })

    }


}
