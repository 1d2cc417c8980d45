package com.quararen.living

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.facebook.drawee.view.SimpleDraweeView
import com.fenrinor.asbroom.PkStatus
import com.fenrinor.asbroom.RoleType
import com.fenrinor.asbroom.audiolive.AbsAudioRoomActivity
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.fenrinor.vmannotation.vm
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.UserInfo
import com.quararen.base.been.room.RoomUserInfo
import com.quararen.base.connect.ConnectListener
import com.quararen.base.image.ImageLoader
import com.quararen.base.image.MoneyFormatter
import com.quararen.base.user.UserSession
import com.quararen.base.weigdt.DCBTextView
import com.quararen.im.manager.ImMessageListener
import com.quararen.living.callback.IntChangeRegistry
import com.quararen.living.callback.RoomActionListener
import com.quararen.living.callback.RoomEventListener
import com.quararen.living.callback.UserInfoListener
import com.quararen.living.callback.UserItemClickListener
import com.quararen.living.music.MusicPlayerCallback
import com.quararen.living.pk.PkManager
import com.quararen.living.view.MicForStationView
import com.quararen.living.view.MicView
import org.jetbrains.anko.backgroundResource

@Route(path = "/liveroom/LiverLiveRoomActivity")
@NBSInstrumented
class RoomActivity : AbsAudioRoomActivity<ChatRoomInfo>(), RoomEventListener, UserItemClickListener
    , ImMessageListener, UserInfoListener, MusicPlayerCallback, ConnectListener, RoomActionListener {

    @vm
    lateinit var roomVm: RoomVm

    private lateinit var mPresent: ViewGroup

    /**
     * 待跟随用户的id，麦位或房主信息刷新后清空
     */
    private var currentRoomId = ""

    /**
     * 当前用户列表
     */
    private var userList: List<UserInfo>? = null

    private var lastClickTime: Long = 0

    private var countdownSeconds = 60

    private var micMode = 1

    /**
     * 填充麦位用户数据
     */
    private fun updateStationUser(bean: UserInfo) {
        mPresent.findViewById<ConstraintLayout>(R.id.chatting_station_title_layout).visibility =
            View.VISIBLE
        if (TextUtils.isEmpty(bean.seat_frame)) {
            mPresent.findViewById<SimpleDraweeView>(R.id.user_seat_iv).visibility = View.GONE
        } else {
            mPresent.findViewById<SimpleDraweeView>(R.id.user_seat_iv).visibility = View.VISIBLE

            mPresent.findViewById<SimpleDraweeView>(R.id.user_seat_iv)
                .setBackgroundResource(0)
            ImageLoader.loadFrescoImage(
                this,
                bean.seat_frame,
                mPresent.findViewById<SimpleDraweeView>(R.id.user_seat_iv),
                Int.MAX_VALUE
            )
        }
        ImageLoader.loadCircle(
            this,
            bean.face,
            mPresent.findViewById(R.id.label_iv)
        )
    }

    /**
     * 绑定房主信息
     */
    private fun bindHostInfo(bean: UserInfo) {
        mPresent.findViewById<ConstraintLayout>(R.id.host_info_layout).visibility = View.VISIBLE
        if (bean.nickname.isNullOrEmpty() || bean.face.isNullOrEmpty()) {
            return
        }
        mPresent.findViewById<DCBTextView>(R.id.host_charm_tv).text =
            MoneyFormatter.format(if (AudioRoomManager.roomSession?.charmType == 0) bean.mike else bean.own_mike)
        mPresent.findViewById<DCBTextView>(R.id.host_charm_tv)
            .let {
                it.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if ((if (AudioRoomManager.roomSession?.charmType == 0) bean.mike else bean.own_mike) >= 0) {
                        R.drawable.chatting_icon_charm_red
                    } else {
                        R.drawable.chatting_icon_charm_blue
                    }, 0, 0, 0
                )
            }
        mPresent.findViewById<LinearLayout>(R.id.host_charm_layout)
            .backgroundResource =
            if ((if (AudioRoomManager.roomSession?.charmType == 0) bean.mike else bean.own_mike) >= 0) {
                R.drawable.chatting_bg_charm
            } else {
                R.drawable.chatting_bg_charm_blue
            }
        ImageLoader.loadCircle(
            this,
            bean.face,
            mPresent.findViewById(R.id.host_icon_iv)
        )
        if (currentRoomId == bean.user_id.toString()) {
            currentRoomId = ""
            mPresent.findViewById<MicView>(R.id.mic_rv).loadSvga(
                bean,
                mPresent.findViewById(R.id.tv_homeowner_bg),
                mPresent.findViewById<DCBTextView>(R.id.host_charm_tv).text.toString()
            )
        }
        if (TextUtils.isEmpty(bean.seat_frame)) {
            mPresent.findViewById<ImageView>(R.id.host_seat_iv).visibility = View.GONE
        } else {
            mPresent.findViewById<ImageView>(R.id.host_seat_iv).visibility = View.VISIBLE
            mPresent.findViewById<SimpleDraweeView>(R.id.host_seat_iv)
                .setBackgroundResource(0)
            ImageLoader.loadFrescoImage(
                this,
                bean.seat_frame,
                mPresent.findViewById<SimpleDraweeView>(R.id.host_seat_iv),
                Int.MAX_VALUE
            )
        }
        mPresent.findViewById<TextView>(R.id.host_name_tv).text = bean.nickname
        //设置房主在线状态
        if (bean.state == 0) {
            mPresent.findViewById<TextView>(R.id.host_status)
                .setBackgroundResource(R.drawable.chatting_host_offline)
        } else {
            if (bean.status == 2) {
                mPresent.findViewById<TextView>(R.id.host_status)
                    .setBackgroundResource(R.drawable.chatting_mic_disable)
            } else {
                mPresent.findViewById<TextView>(R.id.host_status)
                    .setBackgroundResource(R.drawable.chatting_transparent)
            }
        }
    }

    /**
     * 刷新麦位数据
     */
    private fun refreshMicList(users: ArrayList<UserInfo>) {
        userList = users
        if (AudioRoomManager.roomSession?.roomType == 2)
            showStationMicList(users)
        else
            showMicList(users)

    }

    /**
     * 正常麦位展示 [8个]
     */
    private fun showMicList(users: ArrayList<UserInfo>) {
        (AudioRoomManager.roomSession as ChatRoomInfo).apply {
            this.micList = users
        }
        mPresent.findViewById<MicView>(R.id.mic_rv).setFollowUserId(currentRoomId)
        currentRoomId = ""
        mPresent.findViewById<MicView>(R.id.mic_rv).data = users
        mPresent.findViewById<MicView>(R.id.mic_rv).visibility = View.VISIBLE

        mPresent.findViewById<TextView>(R.id.delay_tv).visibility = View.VISIBLE

        //正常模式下，去拿pk数据
        if (AudioRoomManager.roomSession?.roomType == 1
            && (AudioRoomManager.roomSession?.pkStatus ?: 0) != PkStatus.status_in_normal.number
            && (AudioRoomManager.roomSession as ChatRoomInfo).micList.size == 8
        ) {
            val pkInfo = (AudioRoomManager.roomSession as ChatRoomInfo).joinChatBean.pk_info
            if (pkInfo.red != null) {
                val pk = AudioRoomManager.roomSession?.pkStatus ?: 0
                if (pk == PkStatus.status_in_pk.number)
                    PkManager.instance
                        .startPk(pkInfo)
                else if (pk == PkStatus.status_in_punish.number)
                    PkManager.instance
                        .showPunishment(pkInfo)
                else
                    PkManager.instance
                        .showPunishmentEnd(pkInfo)
            } else
                roomVm.loadPkInfo()
        }


        IntChangeRegistry.listeners.forEach {
            it.onIntChanged(mPresent.findViewById<MicView>(R.id.mic_rv).data.size)
        }

        //默认显示10ms
        mPresent.findViewById<TextView>(R.id.delay_tv).text = "10ms"
    }


    /**
     * 唱唱麦位展示
     */
    private fun showStationMicList(users: ArrayList<UserInfo>) {
        mPresent.findViewById<MicForStationView>(R.id.station_mic_rv).data = users
        mPresent.findViewById<MicForStationView>(R.id.station_mic_rv).visibility = View.VISIBLE
    }

    /**
     * 填充底部信息（管理员身份、底部按钮显隐）
     */
    private fun updateRoomUser(info: RoomUserInfo) {
        AudioRoomManager.userRole = info.is_manager
        AudioRoomManager.mCloseChat = info.screen
        AudioRoomManager.micPosition = info.type
        UserSession.giftInfo.accountBalance = info.balance
        UserSession.giftInfo.accountLuckCoin = info.lucky
        if (AudioRoomManager.roomSession?.roomType == 2)
            updateChatMode(info)
        else
            updateVisitorButtons(info)

        refreshMicButtons()
    }

    /**
     * 刷新访客按钮
     */
    private fun updateVisitorButtons(info: RoomUserInfo) {
        if (AudioRoomManager.roleType != RoleType.type_room_visitor) {
            mPresent.findViewById<ImageView>(R.id.apply_list_btn).visibility = View.VISIBLE
        } else {
            mPresent.findViewById<ImageView>(R.id.apply_list_btn).visibility = View.GONE
        }
        if (!AudioRoomManager.isRoomHost) {
            updateCollectButton(info.is_follow == 1)
        }

    }

    /**
     * 刷新聊天模式
     */
    private fun updateChatMode(info: RoomUserInfo) {
        AudioRoomManager.chatMode = if ((info.is_guard != -1 || AudioRoomManager.isRoomManager) && UserSession.userInfo!!.noble_status) {
            0
        } else if (info.is_guard == -1 && !AudioRoomManager.isRoomManager) {
            if (UserSession.userInfo!!.noble_status) 2 else 4
        } else {
            3
        }
        if (!AudioRoomManager.isRoomHost)
            updateCollectButton(info.is_follow == 1)
    }

}
