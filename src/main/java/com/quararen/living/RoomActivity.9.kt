package com.quararen.living

import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenrinor.asbroom.audiolive.AbsAudioRoomActivity
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.fenrinor.happy_dialog.BaseDialogFragment
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.ScrollSpeedLinearLayoutManger
import com.quararen.base.been.BannerBean
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.TopNotifyBean
import com.quararen.base.been.UserInfo
import com.quararen.base.been.im.BalloonBannerMsg
import com.quararen.base.been.im.EmojiItemMsg
import com.quararen.base.been.im.ManyPGiftMsg
import com.quararen.base.been.im.MikeMsg
import com.quararen.base.been.im.MsgBean
import com.quararen.base.been.im.MsgGiftMsg
import com.quararen.base.been.im.MsgType
import com.quararen.base.been.im.PkInfoMsg
import com.quararen.base.been.im.PkOverTimeMsg
import com.quararen.base.been.im.PkPunishmentMsg
import com.quararen.base.been.im.RedPacketBean
import com.quararen.base.been.im.RedPacketMsg
import com.quararen.base.been.room.RoomUserInfo
import com.quararen.base.config.ConfigValues
import com.quararen.base.config.EnvironmentConfig
import com.quararen.base.config.SpConfig
import com.quararen.base.connect.ConnectListener
import com.quararen.base.image.ToastHelper
import com.quararen.base.user.UserSession
import com.quararen.base.weigdt.HotAirBalloonView
import com.quararen.base.weigdt.banner.Banner
import com.quararen.gift.GiftManager
import com.quararen.im.listener.IMMessageListener
import com.quararen.im.message.ImMessage
import com.quararen.living.adapter.GuardHeaderAdapter
import com.quararen.living.adapter.WordListAdapter
import com.quararen.living.callback.RoomEventListener
import com.quararen.living.callback.RoomInteractionListener
import com.quararen.living.callback.UserInfoListener
import com.quararen.living.callback.UserItemClickListener
import com.quararen.living.dialog.HeartPkRankDialog
import com.quararen.living.dialog.RoomClosedDialog
import com.quararen.living.music.MusicPlayerCallback
import com.quararen.living.pk.PkManager
import com.quararen.living.pk.PkOvertimeSureDialog
import com.quararen.living.view.MicView
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Route(path = "/liveroom/LiverLiveRoomActivity")
class RoomActivity : AbsAudioRoomActivity<ChatRoomInfo>(), RoomEventListener, UserItemClickListener,
    IMMessageListener, UserInfoListener, MusicPlayerCallback, ConnectListener, RoomInteractionListener {

    private var heartPkRankDialog: HeartPkRankDialog? = null

    @vm
    lateinit var channelVm: ChannelVm

    @vm
    lateinit var roomVm: RoomVm
    private lateinit var mPresent: ViewGroup
    private lateinit var wordListAdapter: WordListAdapter
    private var layoutManager: ScrollSpeedLinearLayoutManger? = null
    private var guardHeaderAdapter: GuardHeaderAdapter? = null
    private var micIndex: Int = 0
    private var currentIndex: Int = 0
    private var lastMikeSerial: Long = 0L
    private var lastClickTime: Long = 0L
    private var countDownSeconds = 60
    private var isFirstLoad = true
    private var redPacketList = ArrayList<RedPacketBean>()
    private var pageNum = 1

    // 按消息类型分发房间内收到的 IM 消息
    override fun onMessage(bean: ImMessage) {
        when (bean.action) {
            MsgType.JOIN_CHAT.value -> {
                //用户进入房间
                addMessage(bean)
                updateRoomStatus(bean as MsgBean)
            }

            MsgType.LOCK_MIC.value -> {
                val roomSession = AudioRoomManager.roomSession
                if (roomSession != null && roomSession.roomType == 2) {
                    handleMicMsg(bean)
                } else {
                    handleMicAction(bean)
                }
            }

            MsgType.BAN_MIC.value -> {
                bean as MsgBean
                bean.toUserInfo?.let { to ->
                    val toUid = to.user_id
                    AudioRoomManager.roomSession?.let { session ->
                        if (toUid == session.meUid) {
                            // 刷新禁麦去麦按钮
                            refreshMicButtons()
                        }
                    }
                }
                val roomSession = AudioRoomManager.roomSession
                if (roomSession != null && roomSession.roomType == 2) {
                    handleMicMsg(bean)
                } else {
                    handleMicAction(bean)
                }
            }

            MsgType.CLEAR_MIKE.value -> {
                handleRoomMessage(bean)
                val roomSession = AudioRoomManager.roomSession
                if (roomSession != null && roomSession.roomType == 2) {
                    handleMicMsg(bean)
                } else {
                    handleMicAction(bean)
                }
            }

            MsgType.MIC_CTRL.value -> {
                handleRoomMessage(bean)
                // 刷新禁麦去麦按钮
                refreshMicButtons()
            }

            MsgType.UP_TO_MIC.value -> {
                val roomSession = AudioRoomManager.roomSession
                if (roomSession != null && roomSession.roomType == 2) {
                    handleMicMsg(bean)
                } else {
                    handleMicAction(bean)
                }
                if ((bean as MsgBean).fromUserInfo.user_id.toString() == UserSession.getUid()) {
                    val roomSession = AudioRoomManager.roomSession
                    if (roomSession != null && roomSession.charmType == 1) {
                        roomVm.refreshCharmInfo()
                    }
                    // 刷新禁麦去麦按钮
                    refreshMicButtons()
                }
            }

            MsgType.DOWN_FROM_MIC.value -> {
                val roomSession = AudioRoomManager.roomSession
                if (roomSession != null && roomSession.roomType == 2) {
                    handleMicMsg(bean)
                } else {
                    handleMicAction(bean)
                }
                if ((bean as MsgBean).fromUserInfo.user_id.toString() == UserSession.getUid()) {
                    // 刷新禁麦去麦按钮
                    refreshMicButtons()
                }
            }

            MsgType.TEXT_MSG.value -> {
                addMessage(bean)
            }

            MsgType.LEVEL_CHAT.value -> {
                val roomSession = AudioRoomManager.roomSession
                if (roomSession != null && roomSession.roomType == 2) {
                    handleMicMsg(bean)
                } else {
                    handleMicAction(bean)
                }
                bean as MsgBean
                if (bean.fromUserInfo.user_id.toString() == UserSession.getUid()) {
                    val ownInfo = (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo
                    val type = ownInfo.type
                    AudioRoomManager.micPosition = 0
                    // 刷新禁麦去麦按钮
                    refreshMicButtons()
                    if (type != 0) {
                        roomVm.changeMic(this, type, false)
                    }
                } else {
                    updateRoomStatus(bean)
                }

                val username = bean.fromUserInfo.user_id
            }

            MsgType.RED_PACKET_MSG.value -> {
                addMessage(bean)
                bean as RedPacketMsg
                bean.collection!!.face = bean.fromUserInfo.face
                bean.collection!!.nickname = bean.fromUserInfo.nickname
                bean.collection!!.user_id = bean.fromUserInfo.user_id.toString()
                redPacketList.add(bean.collection!!)
                val redPacketLayout = mPresent.findViewById<LinearLayout>(R.id.red_packet_layout)
                redPacketLayout.visibility = View.VISIBLE
                val redPacketNumTv = mPresent.findViewById<TextView>(R.id.red_packet_num_tv)
                redPacketNumTv.text = "${redPacketList.size}"
                if (isFirstLoad) {
                    startRedPacketCountdown(redPacketList[0].expired_at * 1000 - System.currentTimeMillis())
                }
            }

            // 全区广播红包
            MsgType.RED_PACKET_BOARDCAST.value -> {
                bean as RedPacketMsg
                showRedPacketBarrage(bean)
            }

            MsgType.SPECIAL_MSG.value, -> {
                if ((bean as MsgBean).content == "") {
                    micIndex++
                    val guardAnchorTv = mPresent.findViewById<TextView>(R.id.guard_anchor_tv)
                    val serviceInfo: RoomUserInfo? = (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo
                    guardAnchorTv.text =
                        if (serviceInfo != null && serviceInfo.is_guard == -1) "" else "$micIndex"
                }
                addMessage(bean)

            }

            MsgType.UPDATE_CHAT_INFO.value -> {
                roomVm.refreshChatInfo()
            }

            MsgType.ROLE_SET.value -> {
                roomVm.refreshRoleInfo()
            }

            MsgType.CLEAR_CHAT.value -> {
                wordListAdapter.clearData()
                addMessage(bean)
            }

            MsgType.OPEN_CHAT.value,
            MsgType.BAN_USER_WORD.value,
            MsgType.FULL_SERVICE_GAME_CCM_LOTTERY.value,
            -> {
                addMessage(bean)
            }

            MsgType.CLOSE_CHAT.value -> {
                addMessage(bean)
                if (inputDialog.dialog != null && inputDialog.dialog!!.isShowing) {
                    inputDialog.dismiss()
                }
            }

            // 解散房间
            MsgType.DELETE_GROUP.value, -> {
                if (AudioRoomManager.roomSession == null) {
                    ToastHelper.showToast(this, "")
                    this.finish()
                } else {
                    val roomSession = AudioRoomManager.roomSession as ChatRoomInfo
                    val joinChatBean = roomSession.joinChatBean
                    val icon = joinChatBean?.host_info?.icon ?: ""
                    RoomClosedDialog(icon).showSafely(this.supportFragmentManager)
                }
            }

            // 申请上麦
            MsgType.APPLY_MIC.value -> {
                showApplyNotice()
            }

            // 同意上麦申请
            MsgType.APPLY_MIC_AGREE.value -> {
                val toUserInfo = (bean as MsgBean).toUserInfo
                toUserInfo?.let {
                    val toUserUid = it.user_id.toString()
                    if (toUserUid == UserSession.getUid()) {
                        // 刷新禁麦去麦按钮
                        refreshMicButtons()
                    }
                    handleMicAction(bean)
                }
            }

            // 房间表情
            MsgType.EMOJI.value -> {
                val roomSession = AudioRoomManager.roomSession
                if (roomSession != null && roomSession.roomType == 2) {
                    handleMicMsg(bean)
                } else {
                    handleMicAction(bean)
                    handleRoomMessage(bean)
                }

                bean as EmojiItemMsg
                bean.emojiBean!!.let {
                    // 只有以下几种表情会在 2 秒后处理
                    if (it.emoji_group_id == 1 && it.emoji_id == 1 ||
                        it.emoji_group_id == 1 && it.emoji_id == 35 ||
                        it.emoji_group_id == 4 && it.emoji_id == 77 ||
                        it.emoji_group_id == 4 && it.emoji_id == 75 ||
                        it.emoji_group_id == 4 && it.emoji_id == 89
                    ) {
                        Handler().postDelayed({
                            channelVm.addWord(bean)
                            forwardImMsg(bean)
                        }, 2000)
                    }
                }
            }

            MsgType.REMOVE_MIC.value,
            MsgType.INVITE_TO_MIC.value,
            -> {
                val roomSession = AudioRoomManager.roomSession
                if (roomSession != null && roomSession.roomType == 2) {
                    handleMicMsg(bean)
                } else {
                    handleMicAction(bean)
                }
            }

            // 禁去麦
            MsgType.BAN_USER_MIC.value -> {
                handleMicAction(bean)
                bean as MsgBean
                bean.toUserInfo?.let { toUserInfo ->
                    val toUserUid = toUserInfo.user_id.toString()
                    if (toUserUid == UserSession.getUid()) {
                        if (AudioRoomManager.roomSession?.userType != 0) {
                            // 刷新禁麦去麦按钮
                            refreshMicButtons()
                        }
                    }
                }
            }
            // 踢出房间
            MsgType.KICK_OUT.value -> {
                bean as MsgBean
                bean.toUserInfo?.let {
                    //现在被踢的人
                    val toUserUid = it.user_id.toString()
                    if (UserSession.getUid() == toUserUid) {
                        ToastHelper.showNotice(this, "你已被踢出房间")
                        finish()
                        return
                    }
                }
                if (bean.toUserInfo == null || bean.toUserInfo?.type!! != 0) {
                    val roomSession = AudioRoomManager.roomSession
                    if (roomSession != null && roomSession.roomType == 2) {
                        handleMicMsg(bean)
                    } else {
                        handleMicAction(bean)
                    }
                }
            }

            // 礼物 （多人礼物）
            MsgType.GIFT_MANY_PEOPLE.value -> {
                bean as ManyPGiftMsg
                if (bean.toUsers.size == 1) {
                    val toUserInfo = UserInfo()
                    val msgUserInfo = bean.toUsers[0]
                    toUserInfo.face = msgUserInfo.face
                    toUserInfo.nickname = msgUserInfo.nickname
                    toUserInfo.user_id = msgUserInfo.user_id
                    sendGiftToUser(bean, bean.giftBean, bean.fromUserInfo, toUserInfo)
                }
                if (bean.toUsers.size > 1) {
                    val toUserInfos = ArrayList<UserInfo>()
                    for (msgUserInfo in bean.toUsers) {
                        val toUserInfo = UserInfo()
                        toUserInfo.face = msgUserInfo.face
                        toUserInfo.nickname = msgUserInfo.nickname
                        toUserInfo.user_id = msgUserInfo.user_id
                        toUserInfos.add(toUserInfo)
                    }
                    sendGiftToUsers(bean, bean.giftBean, bean.fromUserInfo, toUserInfos)
                }
            }

            // 礼物
            MsgType.GIFT.value -> {
                bean as MsgGiftMsg
                bean.toUserInfo?.let { toUserInfo ->
                    val toUserId = toUserInfo.user_id
                    bean.giftBean?.let { giftBean ->
                        if (giftBean.giftMsgVersion == 0) {
                            sendGiftToUser(bean, bean.giftBean, bean.fromUserInfo, bean.toUserInfo)
                        }
                    }
                }
            }

            // 中奖消息推送
            MsgType.WINNING_MSG.value -> {
                bean as MsgGiftMsg
                if (bean.chatId != EnvironmentConfig.getInstance().getConfig().getImBigGroupID() || SpConfig.isFullChatOpen()) {
                    addMessage(bean)
                }
                if (bean.giftBean.giftPrice >= EnvironmentConfig.getInstance().getConfig().getEgg_floating_screen_cost()) {
                    GiftManager.getInstance().showTopNotify(
                        TopNotifyBean(
                            "恭喜<font color='#ff9600'> " + TextUtils.htmlEncode(bean.fromUserInfo.nickname.orEmpty()) + " </font>在砸蛋活动中砸出<font color='#ff9600'> " + TextUtils.htmlEncode(bean.giftBean.giftName.orEmpty()) + "!!! </font>",
                            R.drawable.chatting_room_bg_egg
                        )
                    )
                }
            }

            MsgType.NOBLE_PAYMENT_BROADCAST.value -> {
                val topNotifyBean = TopNotifyBean(
                    (bean as MsgBean).content,
                    R.drawable.living_bg_top_notify_noble
                )
                topNotifyBean.setType(-1)
                GiftManager.getInstance().showTopNotify(topNotifyBean)
            }

            // 房间收藏消息
            MsgType.ROOM_COLLECT.value -> {
                addMessage(bean)
            }

            // 全服礼物
            MsgType.FULL_SERVICE_GIFT.value -> {
                bean as MsgGiftMsg
                showGiftBarrage(bean)
            }

            // 设置上麦限制持续时间
            MsgType.SET_MIC_COUNT_DOWN.value -> {
                roomVm.refreshMicCountDown()
            }

            // 刷新麦上成员列表
            MsgType.REFRESH_MIC.value -> {
                handleRoomMessage(bean)
                val roomSession = AudioRoomManager.roomSession
                if (roomSession != null && roomSession.roomType == 2) {
                    handleMicMsg(bean)
                } else {
                    handleMicAction(bean)
                }
            }
            MsgType.REFRESH_MIKE.value -> {
                bean as MikeMsg
                if (bean.mikeBean.serial_number <= lastMikeSerial) {
                    return
                }
                lastMikeSerial = bean.mikeBean.serial_number
                GlobalScope.launch {
                    mikeCharmCoroutine(this@RoomActivity, bean)
                }

                val roomSession = AudioRoomManager.roomSession
                if (roomSession != null && roomSession.charmType == 1) {
                    mPresent.findViewById<MicView>(R.id.mic_rv).refreshCharmMike(bean)
                } else {
                    mPresent.findViewById<MicView>(R.id.mic_rv).refreshMike(bean)
                }

            }

            // 热气球 banner
            MsgType.FULL_SERVICE_BALLOON_BANNER.value -> {
                mPresent.findViewById<Banner>(R.id.banner).addBanner(BannerBean().apply {
                    mold = ConfigValues.getTypeEleven()
                    this.balloon_number = (bean as BalloonBannerMsg).balloonBanner.ballonNum
                    this.heartbeat = (bean as BalloonBannerMsg).balloonBanner.heartbeatNum
                    this.fuel = (bean as BalloonBannerMsg).balloonBanner.fuelNum
                })
            }

            // 热气球动画
            MsgType.FULL_SERVICE_BALLOON_ANIM.value -> {
                mPresent.findViewById<HotAirBalloonView>(R.id.balloon_view).showBalloon((bean as MsgBean).content.replace("xxx", (bean as MsgBean).roomInfo.roomName).replace("*", (bean as MsgBean).roomInfo.giftNum))
            }
            MsgType.ROOM_PK_PUNISH_START.value -> {
                bean as PkPunishmentMsg
                PkManager.getInstance().start(this, bean.pkInfo)
                roomVm.syncPkTime(LifeCircleCallBack(lifecycle) {
                    mPresent.findViewById<MicView>(R.id.mic_rv).startCountDown(it.pk_time_rest * 1000L)
                })
            }
            MsgType.ROOM_PK_END.value -> {
                PkManager.getInstance().resetToNormal()
            }
            MsgType.ROOM_PK_OVERTIME.value -> {
                mPresent.findViewById<MicView>(R.id.mic_rv).startCountDown((bean as PkOverTimeMsg).pkInfo.pk_time_rest.toLong() * 1000)
            }
            MsgType.ROOM_PK_OVERTIME_NOTICE.value -> {
                val dialog = PkOvertimeSureDialog()
                dialog.setListener(object : BaseDialogFragment.DialogListener {
                    override fun onDismiss(dialog: DialogFragment, any: Any) {
                        roomVm.checkPkOverTime()
                    }
                })
                dialog.show(supportFragmentManager, "")
            }
            MsgType.ROOM_PK_START.value -> {
                bean as PkInfoMsg
                PkManager.getInstance().startPk(bean.pkInfo)
                roomVm.syncPkTime(LifeCircleCallBack(lifecycle) {
                    mPresent.findViewById<MicView>(R.id.mic_rv).startCountDown(it.pk_time_rest * 1000L)
                })
            }
            MsgType.ROOM_PK_PUNISH_END.value -> {
                PkManager.getInstance().endPunish()
            }
            MsgType.ROOM_PK_RANK_CHANGE.value -> {
                bean as PkInfoMsg
                if (bean.pkInfo.serial_number > lastClickTime) {
                    lastClickTime = bean.pkInfo.serial_number
                    PkManager.getInstance().updatePk(bean.pkInfo)
                } else {
                    //拦截刷新
                    return
                }

            }
        }
    }

}
