package com.quararen.living

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenrinor.asbroom.audiolive.AbsAudioRoomActivity
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.UserInfo
import com.quararen.base.been.im.EmojiItemMsg
import com.quararen.base.been.im.MsgBean
import com.quararen.base.been.im.MsgType
import com.quararen.base.user.UserSession
import com.quararen.base.connect.ConnectListener
import com.quararen.im.listener.ImMessageListener
import com.quararen.im.message.ImMessage
import com.quararen.living.callback.RoomActionListener
import com.quararen.living.callback.RoomEventListener
import com.quararen.living.callback.UserInfoListener
import com.quararen.living.callback.UserItemClickListener
import com.quararen.living.music.MusicPlayer
import com.quararen.living.music.MusicPlayerCallback
import com.quararen.living.view.MicForStationView

@Route(path = "/liveroom/LiverLiveRoomActivity")
class RoomActivity : AbsAudioRoomActivity<ChatRoomInfo>(), RoomEventListener,
    UserItemClickListener, ImMessageListener, UserInfoListener,
    MusicPlayerCallback, ConnectListener, RoomActionListener {

    private lateinit var mPresent: ViewGroup

    private var micIndex = 0

    private var lastActionTime: Long = 0

    private var countdownSeconds = 60

    private fun handleMicMsg(msgBean: ImMessage?) {
        when (msgBean!!.action) {
            MsgType.DOWN_FROM_MIC.value -> {//下麦操作
                msgBean as MsgBean
                if ((msgBean.fromUserInfo.user_id.toString() == UserSession.getUid())) {//自己下麦的时候关闭音乐播放
                    MusicPlayer.getInstance().stop()
                    mPresent.findViewById<ImageView>(R.id.station_music_iv).visibility = View.GONE
                }
                for (index in 0 until mPresent.findViewById<MicForStationView>(R.id.station_mic_rv).data.size) {
                    val user = mPresent.findViewById<MicForStationView>(R.id.station_mic_rv).data[index] as UserInfo
                    if ((msgBean as MsgBean).fromUserInfo.user_id == user.user_id) {
                        //用空麦位替换该用户
                        val emptySeat = UserInfo()
                        emptySeat.nickname = "虚位以待"
                        emptySeat.type = index + 1
                        emptySeat.status = if (user.status == 2) 2 else 0
                        mPresent.findViewById<MicForStationView>(R.id.station_mic_rv)
                            .bindMicSeat(index, emptySeat)
                    }
                }
            }
            MsgType.UP_TO_MIC.value -> {//上麦操作
                msgBean as MsgBean
                val micView = mPresent.findViewById<MicForStationView>(R.id.station_mic_rv)
                micView.replaceWithVacantSeat(msgBean.fromUserInfo)
                val seat = msgBean.fromUserInfo.type - 1
                if (seat in 0 until micView.data.size) {
                    micView.bindMicSeat(seat, msgBean.fromUserInfo)
                }
            }
            MsgType.BAN_MIC.value -> {//禁麦操作
                msgBean as MsgBean
                val micView = mPresent.findViewById<MicForStationView>(R.id.station_mic_rv)
                val seat = msgBean.toUserInfo!!.type - 1
                if (seat in 0 until micView.data.size) {
                    micView.bindMicSeat(seat, msgBean.toUserInfo)
                }
            }
            MsgType.BAN_USER_MIC.value -> {
                msgBean as MsgBean
                val micView = mPresent.findViewById<MicForStationView>(R.id.station_mic_rv)
                val seat = msgBean.toUserInfo!!.type - 1
                if (seat in 0 until micView.data.size) {
                    micView.bindMicSeat(seat, msgBean.toUserInfo)
                }
            }
            MsgType.APPLY_MIC_AGREE.value -> {//同意上麦
                msgBean as MsgBean
                val micView = mPresent.findViewById<MicForStationView>(R.id.station_mic_rv)
                val seat = msgBean.toUserInfo!!.type - 1
                if (seat in 0 until micView.data.size) {
                    micView.bindMicSeat(seat, msgBean.toUserInfo)
                }
            }
            MsgType.REMOVE_MIC.value -> {//踢下麦
                for (index in 0 until mPresent.findViewById<MicForStationView>(R.id.station_mic_rv).data.size) {
                    val user = mPresent.findViewById<MicForStationView>(R.id.station_mic_rv).data[index] as UserInfo
                    if ((msgBean as MsgBean).toUserInfo!!.user_id == user.user_id) {
                        //用空麦位替换该用户
                        val emptySeat = UserInfo()
                        emptySeat.type = index + 1
                        emptySeat.nickname = "虚位以待"
                        emptySeat.status = if (user.status == 2) 2 else 0
                        mPresent.findViewById<MicForStationView>(R.id.station_mic_rv)
                            .bindMicSeat(index, emptySeat)
                    }
                }
            }
            MsgType.LEVEL_CHAT.value -> {
                for (index in 0 until mPresent.findViewById<MicForStationView>(R.id.station_mic_rv).data.size) {
                    val user = mPresent.findViewById<MicForStationView>(R.id.station_mic_rv).data[index] as UserInfo
                    if ((msgBean as MsgBean).fromUserInfo.user_id == user.user_id) {
                        //用空麦位替换该用户
                        val emptySeat = UserInfo()
                        emptySeat.nickname = "虚位以待"
                        emptySeat.type = index + 1
                        emptySeat.status = if (user.status == 2) 2 else 0
                        mPresent.findViewById<MicForStationView>(R.id.station_mic_rv)
                            .bindMicSeat(index, emptySeat)
                    }
                }
            }
            MsgType.MIC_CTRL.value, MsgType.SWITCH_MYSTERY.value, MsgType.REFRESH_MIC.value -> {//麦序刷新这个界面
                msgBean as MsgBean
                val micView = mPresent.findViewById<MicForStationView>(R.id.station_mic_rv)
                val seat = msgBean.fromUserInfo.type - 1
                if (seat in 0 until micView.data.size) {
                    micView.bindMicSeat(seat, msgBean.fromUserInfo)
                }
            }
            MsgType.LOCK_MIC.value -> {
                msgBean as MsgBean
                val micView = mPresent.findViewById<MicForStationView>(R.id.station_mic_rv)
                val seat = msgBean.toUserInfo!!.type - 1
                if (seat in 0 until micView.data.size) {
                    micView.bindMicSeat(seat, msgBean.toUserInfo)
                }
            }
            MsgType.EMOJI.value -> {
                msgBean as EmojiItemMsg
                msgBean.emojiBean?.let {
                    val micView = mPresent.findViewById<MicForStationView>(R.id.station_mic_rv)
                    val seat = msgBean.fromUserInfo.type - 1
                    if (seat in 0 until micView.data.size) {
                        micView.showEmoji(seat, it)
                    }
                }
            }
            MsgType.KICK_OUT.value -> {
                for (index in 0 until mPresent.findViewById<MicForStationView>(R.id.station_mic_rv).data.size) {
                    val user = mPresent.findViewById<MicForStationView>(R.id.station_mic_rv).data[index] as UserInfo
                    if ((msgBean as MsgBean).toUserInfo!!.user_id == user.user_id) {
                        //用空麦位替换该用户
                        val emptySeat = UserInfo()
                        emptySeat.nickname = "虚位以待"
                        emptySeat.type = index + 1
                        emptySeat.status = if (user.status == 2) 2 else 0
                        mPresent.findViewById<MicForStationView>(R.id.station_mic_rv)
                            .bindMicSeat(index, emptySeat)
                    }
                }
            }
        }
    }

}
