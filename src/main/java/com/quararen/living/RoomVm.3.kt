package com.quararen.living

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.fenrinor.asbroom.audiolive.AbsRoomVm
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.audiortc.VoiceChanger
import com.quararen.base.RoomListManager
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.UserInfo
import com.quararen.base.been.im.MsgType
import com.quararen.base.been.room.RoomUserInfo
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchOther
import com.quararen.base.coroutine.launchUi
import com.quararen.base.service.api.RoomRepository2
import com.quararen.base.user.UserSession
import com.quararen.base.chat.MessageSender
import com.quararen.base.chat.MsgFactory
import java.util.HashMap
import kotlinx.coroutines.Job

class RoomVm : AbsRoomVm() {


    override fun onError(err: Int) {



    }

    override fun onJoinChannelSuccess(channel: String, uid: String) {
        AudioRoomManager.remoteVoiceCtrl(false)
        AudioRoomManager.setVoiceChange(VoiceChanger.VOICE_CHANGER_OFF)
        AudioRoomManager.setEnableInEarMonitoring(false)
    }

    override fun onLeaveChannel() {
    }

    override fun onClientRoleChanged(newRole: Int) {
    }


    override fun onJoinImGroupError(code: Int, msg: String?) {
        //这几个错误码表示登录失效，跳出 when 后走重新登录
        when (code) {
            6014 -> {

            }
            6206 -> {

            }
            6208 -> {

            }
            else -> {
                Log.e("IM:onJoinImGroupError", "$code, $msg")
                toast("房间已关闭")
                AudioRoomManager.closeRoom()

                ARouter.getInstance().build("/app/main").navigation()
                return
            }
        }
        toast("登录信息失效，请重新登录哦~")
        UserSession.clearSession()
        ARouter.getInstance().build("/login/login").withFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TASK
        ).navigation()
    }

    override fun onJoinImGroupSuccess() {

        if (UserSession.userInfo?.super_manager != 1) {
            if (AudioRoomManager.roomSession != null) MessageSender.instance.sendTextMessageWithFilter(
                AudioRoomManager.roomSession!!.imGroupId,
                MsgFactory.instance.serializeMsg(
                    MsgType.JOIN_CHAT,
                    AudioRoomManager.roomSession!!.roomId, when {
                        AudioRoomManager.followUser.userId.isNotEmpty() -> {
                            "通过${AudioRoomManager.followUser.guide().name}跟着用户${AudioRoomManager.followUser.nickname()}找到了房间~"
                        }
                        TextUtils.isEmpty(UserSession.userInfo?.noble_name)-> {
                            "加入了房间"
                        }
                        else -> {
                            "${UserSession.userInfo?.noble_name}闪亮登场"
                        }
                    }, (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo
                ), null
            )
        }
    }

    //再次加入聊天室
    fun rejoinRoom() {
        launchUi {
            AudioRoomManager.reJoin = true
            val joinChatBean =
                getRepo<RoomRepository2>().getJoinChatByPage(AudioRoomManager.roomSession!!.roomId)
            //加入扩展信息
            (RoomListManager.roomList[RoomListManager.currentPos] as ChatRoomInfo).joinChatBean =
                joinChatBean
            roomInfo.value = RoomListManager.roomList[RoomListManager.currentPos]
            micList.value = getRepo<RoomRepository2>().getRoomUserList(
                AudioRoomManager.roomSession?.roomId ?: ""
            )
            houseOwnerInfo.value = getRepo<RoomRepository2>().getHouseOwnerInfo(
                AudioRoomManager.roomSession?.roomId ?: ""
            )
        }

    }

    //刷新个人详情
    fun refreshOwnInfo() {
        launchUi {
            getRepo<RoomRepository2>().getRoomUserInfo(AudioRoomManager.roomSession!!.roomId)
                .also {
                    (RoomListManager.roomList[RoomListManager.currentPos] as ChatRoomInfo).ownInfo =
                        it
                    roomUserInfo.value = it
                }
        }
    }

    //刷新麦位
    fun refreshMicList() {
        launchUi {
            roomUsers.value = getRepo<RoomRepository2>().getRoomUserList(
                AudioRoomManager.roomSession!!.roomId
            )
        }
    }

    //观察者模式

    //房间信息
    var roomInfo = MutableLiveData<ChatRoomInfo>()

    //房主信息
    val houseOwnerInfo: MutableLiveData<UserInfo> by lazy {
        MutableLiveData<UserInfo>()
    }

    //个人详情
    val roomUserInfo: MutableLiveData<RoomUserInfo> by lazy {
        MutableLiveData<RoomUserInfo>()
    }

    //嘉宾列表
    val roomUsers: MutableLiveData<ArrayList<UserInfo>> by lazy {
        MutableLiveData<ArrayList<UserInfo>>()
    }

    //麦位表
    val micList: MutableLiveData<ArrayList<UserInfo>> by lazy {
        MutableLiveData<ArrayList<UserInfo>>()
    }

    val roomCountMap: MutableLiveData<HashMap<String, Int>> by lazy {
        MutableLiveData<HashMap<String, Int>>()
    }

    //房间处于销毁状态
    private var active: Boolean = false
    private var pending = false
    override fun onUserJoined(uid: String) {

    }

    override fun onUserOffline(uid: String) {
    }

    override fun onConnectionLost() {

    }

    override fun onMinimizeWindow() {
        pending = false
    }

    private var job: Job? = null
    override fun onAudioVolumeIndication(
        uid: String,
        volume: Int
    ) {
        if (!pending) return
        val mHashMap = HashMap<String, Int>()
        if (uid == "0") {
            if (volume > 0) {
                if (UserSession.uid.isNotEmpty()) {
                    mHashMap[UserSession.uid] = volume
                }
            }
        } else {
            if (volume > 0) {
                mHashMap[uid] = volume
            }
        }
        roomCountMap.value = mHashMap
    }



    override fun onCloseRoom() {
        pending = false
        job?.cancel()
        if (active) return
        if (AudioRoomManager.isDeleteGroup) return

        if (AudioRoomManager.roomSession != null
            && !AudioRoomManager.roomSession?.roomId.isNullOrEmpty() && UserSession.getLoginToken()
                .isNotEmpty()
        ) {
            val roomId = AudioRoomManager.roomSession?.roomId ?: ""
            launchOther {
                if (AudioRoomManager.roomSession != null && AudioRoomManager.roomSession!!.roomType == 2) {

                    getRepo<RoomRepository2>().getLiveFinish(roomId)

                } else {
                    getRepo<RoomRepository2>().setUserType(roomId, UserSession.uid, "1")
                }
            }
        }
    }
}
