package com.quararen.living

import com.fenrinor.asbroom.audiolive.AbsRoomVm
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.BaseBean
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.im.MsgType
import com.quararen.base.chat.MessageSender
import com.quararen.base.chat.MsgFactory
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.api.RoomRepository2

class RoomVm : AbsRoomVm() {

    var active: Boolean = false


    private val bannerRepo2 by lazy {
        RoomUserInfoLiveData.instance
    }

    private val onlineUsersLiveData by lazy {
        RoomOnlineUsersLiveData.instance
    }
    private val joinMsgLiveData by lazy {
        JoinMsgLiveDataInitializer.instance
    }

    private val appearLazy by lazy {
        RedPacketBaseLiveDataInitializer.instance
    }

    private val bannerListLazy by lazy {
        RoomStateLiveData.instance
    }

    private val reconnectLazy by lazy {
        SingleInfoLiveDataInitializer.instance
    }

    private val lifeCircleLazy by lazy {
        RoomUsersLiveDataInitializer.instance
    }



    /**
     * 关注是否成功
     */
    fun loadFollowResult() {
        launchCommon({
            followResultLiveData().value = getRepo(RoomRepository2::class.java).getFollowResult(AudioRoomManager.roomSession!!.roomId)
        })
    }


    fun loadRadioHour() {
        launchCommon({
            radioHourLiveData().value = getRepo(RoomRepository2::class.java).getRadioHourInfo(AudioRoomManager.roomSession!!.roomId)
        })
    }




    fun loadAppear() {
        launchCommon({
            appearLiveData().value = getRepo(RoomRepository2::class.java).getAppearInfo(AudioRoomManager.roomSession!!.roomId)
        })
    }


    private fun loadOnlineUids() {
        launchCommon({
            val bean = getRepo(RoomRepository2::class.java).getOnlineUsers(AudioRoomManager.roomSession!!.roomId)
            val onlineUid = arrayListOf<Int>()
            bean.forEach {
                onlineUid.add(it.user_id)
            }
            AudioRoomManager.onlineUserIds=onlineUid
        })
    }





    fun loadMicList() {
        launchCommon({
            micListLiveData().value = getRepo(RoomRepository2::class.java).getUserInfoList(AudioRoomManager.roomSession!!.roomId)
        })
    }

    fun reconnect(lifeCircleCallBack: LifeCircleCallBack<BaseBean>) {
        launchCommon({
            val reconnection= getRepo(RoomRepository2::class.java).getReconnection(AudioRoomManager.roomSession!!.roomId)
            if(reconnection.type==1){
                getRepo(RoomRepository2::class.java).joinChat(AudioRoomManager.roomSession?.roomId?:"",reconnection.password)
            }
            rejoinRoom()
            refreshOwnInfo()
        }, { lifeCircleCallBack.onError(it) }, { lifeCircleCallBack.onFinally() })
    }


    fun startCountdown(str: String) {
        launchCommon({
            getRepo(RoomRepository2::class.java).getWheatMap(str, AudioRoomManager.roomSession?.roomId?:"")
            MessageSender.instance.sendTextMessageWithFilter(
                AudioRoomManager.roomSession?.imGroupId!!,
                MsgFactory.instance.serializeMsg(
                    MsgType.SET_MIC_COUNT_DOWN,
                    AudioRoomManager.roomSession?.roomId!!,
                    "",
                    (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo
                ),
                null
            )
            toast("倒计时开始")
        })
    }

}
