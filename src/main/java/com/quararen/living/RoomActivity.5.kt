package com.quararen.living

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenrinor.asbroom.audiolive.AbsAudioRoomActivity
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.UserInfo
import com.quararen.base.connect.ConnectListener
import com.quararen.base.image.ImageLoader
import com.quararen.base.weigdt.CircleImage
import com.quararen.base.weigdt.WaveView
import com.quararen.im.manager.ImMessageListener
import com.quararen.living.adapter.GuardHeaderAdapter
import com.quararen.living.callback.RoomEventListener
import com.quararen.living.callback.RoomMessageListener
import com.quararen.living.callback.UserInfoListener
import com.quararen.living.callback.UserItemClickListener
import com.quararen.living.music.MusicPlayer
import com.quararen.living.music.MusicPlayerCallback
import com.quararen.living.view.MyMarqueeTextView

@Route(path = "/liveroom/LiverLiveRoomActivity")
@NBSInstrumented
class RoomActivity : AbsAudioRoomActivity<ChatRoomInfo>(), RoomEventListener,
    UserItemClickListener, ImMessageListener, UserInfoListener,
    MusicPlayerCallback, ConnectListener,
    RoomMessageListener {

    private var countdownSeconds: Int = 60
    private var micIndex = 0

    /*Current selected user*/
    private var currentUser: UserInfo? = null

    private var lastClickTime: Long = 0

    private lateinit var mPresent: ViewGroup


    /*the list of guards*/
    private lateinit var guardHeaders: ArrayList<UserInfo>
    private lateinit var guardHeaderAdapter: GuardHeaderAdapter


    private fun updateRoomView(bean: ChatRoomInfo) {
        // region Old_Room_View

        mPresent.findViewById<ConstraintLayout>(R.id.input_layout).isVisible = false
        mPresent.findViewById<RelativeLayout>(R.id.chatting_title_layout).isVisible = false

        mPresent.findViewById<ConstraintLayout>(R.id.common_top_layout).isVisible = false

        // endregion


        mPresent.findViewById<ConstraintLayout>(R.id.station_toolbar).isVisible = true
        mPresent.findViewById<LinearLayout>(R.id.station_top_layout).isVisible = true
        mPresent.findViewById<ConstraintLayout>(R.id.station_input_layout).isVisible = true

        val followBtn = mPresent.findViewById<TextView>(R.id.follow_btn)
        followBtn.isVisible = false


        // host info
        val mInfo = bean.joinChatBean.host_info
        // Save the room good number and contribution
        AudioRoomManager.mRoomGoodNumber = mInfo.room_good_number
        AudioRoomManager.contribute = mInfo.popularity_int
        // Timer
        countdownSeconds = mInfo.stay_time
        //update guard num
        micIndex = mInfo.guard_num

        // After rejoining with music loaded, restore the hidden music icon
        if (AudioRoomManager.isReJoin() && null != MusicPlayer.getInstance().currentMusic && mPresent.findViewById<ImageView>(R.id.station_music_iv).visibility == View.GONE) {
            setMusicPlaying(MusicPlayer.getInstance().isPlaying)
        } else {
            mPresent.findViewById<ImageView>(R.id.station_music_iv).clearAnimation()
            mPresent.findViewById<ImageView>(R.id.station_music_iv).isVisible = false

        }

        // Hide the gift button for the room host
        mPresent.findViewById<ImageView>(R.id.station_send_gift_btn).isVisible =
            !AudioRoomManager.isRoomHost()
        mPresent.findViewById<TextView>(R.id.guard_anchor_tv).text = if (AudioRoomManager.isRoomHost()) {
            "${micIndex}人守护"
        } else {
            val session = AudioRoomManager.roomSession
            if ((session as ChatRoomInfo).ownInfo.is_guard == -1) {
                "守护主播"
            } else {
                "${micIndex}人守护"
            }
        }
        ImageLoader
            .loadCenterCrop(this, bean.joinChatBean.host_info.guard_first, mPresent.findViewById<CircleImage>(R.id.guard_star_header_iv), R.drawable.chatting_mic_default)

        //Broadcast Energy: popularity plus 5 per online viewer
        val num = mInfo.popularity_int + mInfo.online_int * 5
        val str = "能量：" + num
        val sp = SpannableString(str)
        sp.setSpan(ForegroundColorSpan(Color.parseColor("#53DDEA")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mPresent.findViewById<TextView>(R.id.power_tv).text = sp


        mPresent.findViewById<TextView>(R.id.station_room_id).text = StringBuilder("ID：").append(
            (if (mInfo.room_good_number == 0) {
                AudioRoomManager.roomSession?.roomId
            } else {
                mInfo.room_good_number
            })
        ).toString()
        mPresent.findViewById<TextView>(R.id.station_room_id)
            .setCompoundDrawablesWithIntrinsicBounds(
                if (mInfo.room_good_number == 0) {
                    0
                } else {
                    R.drawable.chatting_room_icon_liang
                },
                0,
                0,
                0
            )

        //audience numbers
        mPresent.findViewById<TextView>(R.id.station_chat_online_num).text = "观看：" + bean.joinChatBean.host_info.online_int

        if (AudioRoomManager.isRoomHost()) {
            mPresent.findViewById<TextView>(R.id.live_time_tv).isVisible = true
            mPresent.findViewById<TextView>(R.id.station_follow_btn).isVisible = false
            mPresent.findViewById<ImageView>(R.id.station_mic_go_btn).setImageResource(R.drawable.chatting_radio_apply_list_btn)
        } else {
            mPresent.findViewById<TextView>(R.id.live_time_tv).isVisible = false
            mPresent.findViewById<ImageView>(R.id.station_mic_go_btn).setImageResource(R.drawable.chatting_radio_up_to_mic)
        }

        mPresent.findViewById<MyMarqueeTextView>(R.id.station_main_tv).text = bean.joinChatBean.host_info.name


        guardHeaders.clear()
        guardHeaders.add(UserInfo())

        bean.joinChatBean.mic_list?.forEachIndexed { index, item ->
            if (index == 0) {
                guardHeaders.set(index, item)
            } else {
                guardHeaders.add(item)
            }
        }
        guardHeaderAdapter.notifyDataSetChanged()

        mPresent.findViewById<WaveView>(R.id.station_mic_water).isVisible = AudioRoomManager.isReJoin()
    }

    private fun onUserSelected(bean: UserInfo) {
        this.currentUser = bean
        val roomSession = AudioRoomManager.roomSession
        if (roomSession != null && roomSession.roomType == 2) {
            updateStationUser(bean)
        } else {
            bindHostInfo(bean)
        }
    }


}
