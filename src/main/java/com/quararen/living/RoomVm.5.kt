package com.quararen.living

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.fenrinor.asbroom.audiolive.AbsRoomVm
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.im.MsgType
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.dialog.TipDialogBuilder
import com.quararen.base.service.api.RoomRepository2
import com.quararen.base.user.UserSession
import com.quararen.base.chat.MessageSender
import com.quararen.base.chat.MsgFactory
import com.quararen.im.SendCallback

class RoomVm : AbsRoomVm() {

    val firstLazyHelper by lazy { MutableLiveData<Any>() }

    val onlineUsersData by lazy { MutableLiveData<Any>() }

    val reconnectLazy by lazy { MutableLiveData<Any>() }

    val appearLazy by lazy { MutableLiveData<Any>() }

    val bannerListLazy by lazy { MutableLiveData<Any>() }

    val ownerSpeakData by lazy { MutableLiveData<Any>() }

    val giftListData by lazy { MutableLiveData<Any>() }

    val userDetailData by lazy { MutableLiveData<Any>() }

    /**
     * 切换自己的麦克风开关状态，并通知房间
     **/
    fun syncMicBanStatus() {
        val roomInfo = AudioRoomManager.getRoomSession() as ChatRoomInfo
        if (roomInfo.ownInfo.status == 2) {
            toast("您已被房主禁麦")
            return;
        }
        launchCommon({
            getRepo(RoomRepository2::class.java).setRoomType(
                AudioRoomManager.getRoomSession()?.roomId!!,
                if (roomInfo.ownInfo.status != 0) "0" else "1"
            )
            // 锁麦后自己会变成 status ==0  未锁麦status == 1
            AudioRoomManager.userStatus =
                if (roomInfo.ownInfo.status != 0)0 else 1

            MessageSender.sendTextMessageWithFilter(
                AudioRoomManager.getRoomSession()?.imGroupId!!,
                MsgFactory.serializeMsg(
                    MsgType.MIC_CTRL,
                    AudioRoomManager.getRoomSession()?.roomId!!,
                    "",roomInfo.ownInfo
                )
                ,null
            )
        })
    }

    // 上麦/下麦请求，成功后通过 IM 消息通知房间
    fun changeMic(context: Context,way:Int,switchMic:Boolean,invitedMic:Boolean = false){

        launchCommon({
            val result = if (AudioRoomManager.getRoomSession()?.roomType==2) {
                getRepo(RoomRepository2::class.java).setMicWay(
                    AudioRoomManager.getRoomSession()?.roomId!!,
                    way.toString()
                )
            }else {
                getRepo(RoomRepository2::class.java).setMicRequest(
                    AudioRoomManager.getRoomSession()?.roomId!!,
                    way.toString()
                )
            }
            (AudioRoomManager.getRoomSession() as ChatRoomInfo).ownInfo.status = result.status
            if(!switchMic){
                if(result.type==0) {
                    AudioRoomManager.micPosition = result.way

                    MessageSender.sendTextMessageWithFilter(
                        AudioRoomManager.getRoomSession()?.imGroupId!!,
                        MsgFactory.serializeMsg(
                            MsgType.UP_TO_MIC,
                            AudioRoomManager.getRoomSession()?.roomId!!,
                            "${UserSession.getUserInfo()?.nickname}上麦了"
                            ,(AudioRoomManager.getRoomSession() as ChatRoomInfo).ownInfo
                        )
                        ,object : SendCallback {
                            override fun onSuccess() {
                                if(AudioRoomManager.getRoomSession()?.charmType==1){
                                  loadPitMike()
                                }

                            }

                            override fun onFailure(code: Int, msg: String?) {


                            }

                        }
                    )
                    if(invitedMic){
                        val builder = TipDialogBuilder()
                        builder.setTitle("提示")
                        builder.setContent("你已被抱上麦，快去聊天吧")
                        builder.setContext(context)
                        builder.setLeftText("取消")
                        builder.setConfirmText("确定")
                        val de = builder.build()

                        de.show()
                    }


                }else{
                    AudioRoomManager.micPosition = 0
                    MessageSender.sendTextMessageWithFilter(
                        AudioRoomManager.getRoomSession()?.imGroupId!!,
                        MsgFactory.serializeMsg(
                            MsgType.DOWN_FROM_MIC,
                            AudioRoomManager.getRoomSession()?.roomId!!,
                            "${UserSession.getUserInfo()?.nickname}下麦了"
                            ,(AudioRoomManager.getRoomSession() as ChatRoomInfo).ownInfo
                        ), object : SendCallback {
                            override fun onSuccess() {
                                if(AudioRoomManager.getRoomSession()?.charmType==1){
                                    loadPitMike()
                                }
                            }

                            override fun onFailure(code: Int, msg: String?) {

                            }

                        }
                    )
                }


            }else{
                if(result.type==0){
                    AudioRoomManager.micPosition = result.way

                    MessageSender.sendTextMessageWithFilter(
                        AudioRoomManager.getRoomSession()?.imGroupId!!,
                        MsgFactory.serializeMsg(
                            MsgType.UP_TO_MIC,
                            AudioRoomManager.getRoomSession()?.roomId!!,
                            "${UserSession.getUserInfo()?.nickname}上麦了"
                            ,(AudioRoomManager.getRoomSession() as ChatRoomInfo).ownInfo
                        ), object : SendCallback {
                            override fun onSuccess() {
                                if(AudioRoomManager.getRoomSession()?.charmType==1){
                                    loadPitMike()
                                }
                            }

                            override fun onFailure(code: Int, msg: String?) {

                            }

                        }
                    )
                }

            }
        })
    }


}
