package com.quararen.living

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenrinor.asbroom.audiolive.AbsAudioRoomActivity
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.fenrinor.vmannotation.vm
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.UserInfo
import com.quararen.base.been.im.EmojiItemMsg
import com.quararen.base.been.im.MsgBean
import com.quararen.base.been.im.MsgType
import com.quararen.base.connect.ConnectListener
import com.quararen.base.user.UserManager
import com.quararen.im.message.ImMessage
import com.quararen.im.manager.ImMessageListener
import com.quararen.living.callback.RoomCallback
import com.quararen.living.callback.RoomEventListener
import com.quararen.living.callback.UserItemClickListener
import com.quararen.living.callback.UserInfoListener
import com.quararen.living.music.MusicPlayer
import com.quararen.living.music.MusicPlayerCallback
import com.quararen.living.view.MicView

@Route(path = "/liveroom/LiverLiveRoomActivity")
@NBSInstrumented
class RoomActivity : AbsAudioRoomActivity<ChatRoomInfo>(), RoomEventListener,
    UserItemClickListener, ImMessageListener, UserInfoListener, MusicPlayerCallback,
    ConnectListener, RoomCallback {
    @vm
    lateinit var roomVm: RoomVm
    private lateinit var mPresent: ViewGroup
    private var micIndex: Int = 0
    private var lastClickTime: Long = 0
    private lateinit var micUserInfos: List<UserInfo>
    private lateinit var hostInfo: UserInfo
    private var countdownSeconds: Int = 60

    private var currentRoomId = "";

    // Updates the mic seats according to a mic-related IM message
    private fun handleMicAction(msgBean: ImMessage) {
        when (msgBean.action) {
            MsgType.DOWN_FROM_MIC.value -> {
                if ((msgBean as MsgBean).getFromUserInfo().user_id.toString() == UserManager.uid) {
                    if (AudioRoomManager.getRoomSession()?.charmType == 1) {
                        roomVm.loadPitMike()
                    }
                    MusicPlayer.getInstance().stop()
                    mPresent.findViewById<ImageView>(R.id.music_iv).visibility = View.GONE
                }
                for (i in 0 until mPresent.findViewById<MicView>(R.id.mic_rv).data.size) {
                    val bean = mPresent.findViewById<MicView>(R.id.mic_rv).data.get(i) as UserInfo
                    if (msgBean.getFromUserInfo().user_id == bean.user_id) {
                        val status = bean.status
                        val micBean = UserInfo()
                        micBean.nickname = "虚位以待"
                        micBean.type = i + 1
                        micBean.status = if (status == 2) 2 else 0
                        micBean.own_mike = 0
                        micBean.face = ""
                        mPresent.findViewById<MicView>(R.id.mic_rv).setSeatUser(
                            i,
                            micBean,
                            AudioRoomManager.getRoomSession()?.charmType == 1

                        )
                    }
                }
                refreshMicUsers()
            }
            MsgType.UP_TO_MIC.value -> {
                val seat = (msgBean as MsgBean).getFromUserInfo().type - 1
                if (isSeatIndex(seat)) {
                    mPresent.findViewById<MicView>(R.id.mic_rv)
                        .takeMic(msgBean.getFromUserInfo())
                    val userInfo = msgBean.getFromUserInfo()
                    userInfo.own_mike = 0
                    mPresent.findViewById<MicView>(R.id.mic_rv).updateSeat(
                        seat,
                        userInfo
                    )
                }
                refreshMicUsers()
            }
            MsgType.BAN_MIC.value -> {
                val seat = (msgBean as MsgBean).getToUserInfo()!!.type - 1
                if (isSeatIndex(seat)) {
                    mPresent.findViewById<MicView>(R.id.mic_rv).updateSeat(
                        seat,
                        msgBean.getToUserInfo()!!
                    )
                }
            }
            MsgType.BAN_USER_MIC.value -> {
                val seat = (msgBean as MsgBean).getToUserInfo()!!.type - 1
                if (isSeatIndex(seat)) {
                    mPresent.findViewById<MicView>(R.id.mic_rv).updateSeat(
                        seat,
                        msgBean.getToUserInfo()!!
                    )
                }
            }
            MsgType.APPLY_MIC_AGREE.value -> {
                val seat = (msgBean as MsgBean).getToUserInfo()!!.type - 1
                if (isSeatIndex(seat)) {
                    mPresent.findViewById<MicView>(R.id.mic_rv).updateSeat(
                        seat,
                        msgBean.getToUserInfo()!!
                    )
                }
                refreshMicUsers()
            }
            MsgType.REMOVE_MIC.value -> {
                if ((msgBean as MsgBean).getToUserInfo() != null) {
                    if (msgBean.getToUserInfo()!!.user_id.toString() == UserManager.uid) {
                        if (AudioRoomManager.getRoomSession()?.charmType == 1) {
                            roomVm.loadPitMike()
                        }
                    }
                }
                for (i in 0 until mPresent.findViewById<MicView>(R.id.mic_rv).data.size) {
                    val bean = mPresent.findViewById<MicView>(R.id.mic_rv).data.get(i) as UserInfo
                    if (msgBean.getToUserInfo()!!.user_id == bean.user_id) {
                        val status = bean.status
                        val data = UserInfo()
                        data.nickname = "${i + 1}虚位以待"
                        data.type = i + 1
                        data.face = ""
                        data.status = if (status == 2) 2 else 0
                        mPresent.findViewById<MicView>(R.id.mic_rv)
                            .setSeatUser(i, data, AudioRoomManager.getRoomSession()?.charmType == 1)
                    }
                }
                refreshMicUsers()
            }
            MsgType.LEVEL_CHAT.value -> {
                for (i in 0 until mPresent.findViewById<MicView>(R.id.mic_rv).data.size) {
                    val bean = mPresent.findViewById<MicView>(R.id.mic_rv).data.get(i) as UserInfo
                    if ((msgBean as MsgBean).getFromUserInfo().user_id == bean.user_id) {
                        val status = bean.status
                        val data = UserInfo()
                        data.nickname = "虚位以待"
                        data.type = i + 1
                        data.status = if (status == 2) 2 else 0
                        data.own_mike = 0
                        data.face = ""
                        mPresent.findViewById<MicView>(R.id.mic_rv).setSeatUser(
                            i,
                            data,
                            AudioRoomManager.getRoomSession()?.charmType == 1
                        )
                    }
                }
                refreshMicUsers()
            }
            MsgType.MIC_CTRL.value, MsgType.SWITCH_MYSTERY.value, MsgType.REFRESH_MIC.value -> {
                val seat = (msgBean as MsgBean).getFromUserInfo().type - 1
                if (isSeatIndex(seat)) {
                    mPresent.findViewById<MicView>(R.id.mic_rv).updateSeat(
                        seat,
                        msgBean.getFromUserInfo()
                    )
                }
            }
            MsgType.LOCK_MIC.value -> {
                val seat = (msgBean as MsgBean).getToUserInfo()!!.type - 1
                if (isSeatIndex(seat)) {
                    mPresent.findViewById<MicView>(R.id.mic_rv).updateSeat(
                        seat,
                        msgBean.getToUserInfo()!!
                    )
                }
            }
            MsgType.EMOJI.value -> {
                val bean = msgBean as EmojiItemMsg
                bean.getEmojiBean() ?: return
                val seat = bean.getFromUserInfo().type - 1
                if (!isSeatIndex(seat)) return
                mPresent.findViewById<MicView>(R.id.mic_rv)
                    .showEmoji(seat, bean.getEmojiBean())
            }

            MsgType.KICK_OUT.value -> {
                for (i in 0 until mPresent.findViewById<MicView>(R.id.mic_rv).data.size) {
                    val bean = mPresent.findViewById<MicView>(R.id.mic_rv).data.get(i) as UserInfo
                    if ((msgBean as MsgBean).getToUserInfo() != null && msgBean.getToUserInfo()!!.user_id == bean.user_id) {
                        val status = bean.status
                        val data = UserInfo()
                        data.nickname = "${i + 1}虚位以待"
                        data.type = i + 1
                        data.face = ""
                        data.status = if (status == 2) 2 else 0
                        mPresent.findViewById<MicView>(R.id.mic_rv).updateSeat(
                            i,
                            data
                        )

                        if (AudioRoomManager.getRoomSession()?.charmType == 1) {
                            roomVm.loadPitMike()
                        }
                    }
                }
                refreshMicUsers()
            }
            MsgType.CLEAR_MIKE.value -> {
                if ((msgBean as MsgBean).getToUserInfo()?.type != 0) {
                    val seat = msgBean.getToUserInfo()!!.type - 1
                    if (isSeatIndex(seat)) {
                        mPresent.findViewById<MicView>(R.id.mic_rv).clearSeat(
                            seat
                        )
                    }
                }
            }
            MsgType.INVITE_TO_MIC.value -> {
                roomVm.changeMic(this, -1, false, true)
            }
        }
    }

    private fun isSeatIndex(index: Int): Boolean =
        index >= 0 && index < mPresent.findViewById<MicView>(R.id.mic_rv).data.size

    private fun refreshMicUsers() {
        micUserInfos = mPresent.findViewById<MicView>(R.id.mic_rv).micList
        if (giftDialog().isVisible) {
            giftDialog().setRoomUsers(hostInfo, micUserInfos)
        }
    }
}
