package com.quararen.living

import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenrinor.asbroom.RoleType
import com.fenrinor.asbroom.audiolive.AbsAudioRoomActivity
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.noober.background.drawable.DrawableCreator
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.UserInfo
import com.quararen.base.config.ConfigValues
import com.quararen.base.connect.ConnectListener
import com.quararen.living.adapter.GuardHeaderAdapter
import com.quararen.living.callback.ImMessageListener
import com.quararen.living.callback.RoomEventListener
import com.quararen.living.callback.UserInfoListener
import com.quararen.living.callback.UserItemClickListener
import com.quararen.living.dialog.RoomRankDialog
import com.quararen.living.music.MusicPlayerCallback
import com.quararen.living.view.MicForStationView
import java.util.ArrayList

@Route(path = "/liveroom/LiverLiveRoomActivity")
@NBSInstrumented
class RoomActivity : AbsAudioRoomActivity<ChatRoomInfo>(), RoomEventListener,
    UserItemClickListener,
    com.quararen.im.manager.ImMessageListener, UserInfoListener, MusicPlayerCallback,
    ConnectListener, ImMessageListener {


    private lateinit var mPresent: ViewGroup

    private var micIndex: Int = 0

    private var lastClickTime: Long = 0
    private var countDownTimer: CountDownTimer? = null
    private lateinit var guardHeaderAdapter: GuardHeaderAdapter
    private lateinit var guardHeaders: ArrayList<UserInfo>
    private var countdownSeconds = 60
    private var isFirstLoad = true
    private var micMode = 1

    private fun refreshMicButtons() {
        if (AudioRoomManager.getRoomSession()?.roomType == 2) {
            if (mPresent.findViewById<MicForStationView>(R.id.station_mic_rv).data!!.size > 0 || AudioRoomManager.isRoomHost()) {
                mPresent.findViewById<View>(R.id.station_mic_go_btn).visibility = View.VISIBLE
            } else {
                mPresent.findViewById<View>(R.id.station_mic_go_btn).visibility = View.GONE
            }
            if (!AudioRoomManager.isRoomHost()) {
                if (AudioRoomManager.getMicPosition() != 0) {// 自己已经在麦上
                    mPresent.findViewById<ImageView>(R.id.station_mic_go_btn)
                        .setImageResource(R.drawable.chatting_radio_down_from_mic)
                } else {
                    mPresent.findViewById<ImageView>(R.id.station_mic_go_btn)
                        .setImageResource(R.drawable.chatting_radio_up_to_mic)

                }
            }
        } else {
            if (AudioRoomManager
                    .getMicPosition() == 0 && !AudioRoomManager.isRoomHost()
            ) { // 自己不在麦上
                mPresent.findViewById<ImageView>(R.id.mic_status).visibility = View.GONE
                mPresent.findViewById<ImageView>(R.id.emoji_btn).visibility = View.GONE

                when (AudioRoomManager.getChatMode()) {
                    0 -> {
                        mPresent.findViewById<ImageView>(R.id.mic_go_btn)
                            .setImageResource(R.drawable.chatting_mic_up)
                    }
                    1 -> {
                        if (AudioRoomManager.getRoleType() != RoleType.type_room_visitor) {
                            mPresent.findViewById<ImageView>(R.id.mic_go_btn)!!
                                .setImageResource(R.drawable.chatting_mic_up)
                        } else {
                            mPresent.findViewById<ImageView>(R.id.mic_go_btn)!!
                                .setImageResource(R.drawable.chatting_mic_wait)
                        }
                    }
                }
            } else {// 自己在麦上
                mPresent.findViewById<ImageView>(R.id.mic_go_btn)!!
                    .setImageResource(R.drawable.chatting_mic_down)

                mPresent.findViewById<ImageView>(R.id.mic_status).visibility = View.VISIBLE
                mPresent.findViewById<ImageView>(R.id.emoji_btn).visibility = View.VISIBLE

                if (AudioRoomManager.isMicEnable()) {
                    mPresent.findViewById<ImageView>(R.id.mic_status)
                        .setImageResource(R.drawable.chatting_open_mic)
                } else {
                    mPresent.findViewById<ImageView>(R.id.mic_status)
                        .setImageResource(R.drawable.chatting_close_mic)
                }
            }
        }

    }

    /**
     * 更新收藏按钮UI
     */
    private fun updateCollectButton(isCollect: Boolean) {
        if (isCollect) {
            mPresent.findViewById<TextView>(R.id.follow_btn)
                .apply {
                    background = DrawableCreator.Builder()
                        .setSolidColor(Color.parseColor("#26000000"))
                        .setCornersRadius(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(15.0f))
                        .build()
                    text = "已收藏"
                    setTextColor(Color.parseColor("#80ffffff"))
                }
        } else {
            mPresent.findViewById<TextView>(R.id.follow_btn)
                .apply {
                    background = DrawableCreator.Builder()
                        .setGradientColor(
                            Color.parseColor("#FF94E8"),
                            Color.parseColor("#FF5BCD")
                        )
                        .setGradientAngle(270)
                        .setCornersRadius(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(15.0f))
                        .build()
                    text = "收藏"
                    setTextColor(Color.parseColor("#ffffff"))
                }
        }

    }

    private fun initGuardHeaders() {
        guardHeaders = ArrayList()
        guardHeaderAdapter = GuardHeaderAdapter(guardHeaders)
        mPresent.findViewById<RecyclerView>(R.id.rv_contribute_users)
            .adapter = guardHeaderAdapter

        // 设置Adapter的item点击监听器
        guardHeaderAdapter.setOnItemClickListener { adapter, view, position ->
            mInnerDF = RoomRankDialog.factory(ConfigValues.typeLast, 1)
            mInnerDF?.show(supportFragmentManager)
        }
        mPresent.findViewById<RecyclerView>(R.id.rv_contribute_users).layoutManager =
            GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false)
    }
}
