package com.quararen.living

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenrinor.asbroom.audiolive.AbsAudioRoomActivity
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.imuxuan.floatingview.FloatingView
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.FollowBean
import com.quararen.base.been.UserInfo
import com.quararen.base.been.im.MsgBean
import com.quararen.base.been.im.MsgType
import com.quararen.base.been.im.RedPacketBean
import com.quararen.base.chat.MessageSender
import com.quararen.base.chat.MsgFactory
import com.quararen.base.commonbz.UserVm
import com.quararen.base.connect.ConnectListener
import com.quararen.base.connect.ConnectManager
import com.quararen.base.dialog.CommonDialogListener
import com.quararen.base.dialog.TipDialogBuilder
import com.quararen.im.listener.ImMessageListener
import com.quararen.living.adapter.WordListAdapter
import com.quararen.living.callback.RoomEventListener
import com.quararen.living.callback.RoomViewCallback
import com.quararen.living.callback.UserInfoDispatcher
import com.quararen.living.callback.UserInfoListener
import com.quararen.living.callback.UserItemClickListener
import com.quararen.living.dialog.ChattingMoreOperateNewDialog
import com.quararen.living.dialog.MusicDialog
import com.quararen.living.dialog.NewUserCardDialog
import com.quararen.living.dialog.RedPacketDialog
import com.quararen.living.dialog.RedPacketListDialog
import com.quararen.living.music.MusicPlayer
import com.quararen.living.music.MusicPlayerCallback

/**
 * 直播间界面
 */
@Route(path = "/liveroom/LiverLiveRoomActivity")
class RoomActivity : AbsAudioRoomActivity<ChatRoomInfo>(), RoomEventListener, UserItemClickListener,
    ImMessageListener, UserInfoListener, MusicPlayerCallback, ConnectListener,
    RoomViewCallback {

    @vm
    lateinit var channelVm : ChannelVm

    @vm
    lateinit var roomVm : RoomVm

    @vm
    lateinit var userVm : UserVm

    private lateinit var mPresent: ViewGroup

    private lateinit var wordListAdapter: WordListAdapter

    private var firstCount = 0

    private var secondCount = 0

    private var thirdCount = 0

    private var timeMillis: Long = 0

    private var countDownTimer: CountDownTimer? = null

    private var animationDrawable: AnimationDrawable? = null

    private var countdownSeconds = 60

    private var isFirstLoad: Boolean = true

    private var redPacketsData = ArrayList<RedPacketBean>()

    private var currentPage = 1

    override fun onUserInfo(bean: UserInfo) {
        val userCardDialog = NewUserCardDialog(bean, object : NewUserCardDialog.Callback {
            override fun onSendGift(userInfo: UserInfo) {
                giftDialog().showSafely(supportFragmentManager)
                giftDialog().selectUser(userInfo)
            }

            override fun onChangeMic(userInfo: UserInfo) {
                roomVm.changeMicState(userInfo)
            }

            override fun onBanMic(userInfo: UserInfo) {
                roomVm.banMic(userInfo.type, userInfo)
            }

            override fun onBanUserOpt(userInfo: UserInfo, opt: Int) {
                roomVm.banUserMicOrSpeech(userInfo, opt)
            }

            override fun onKickUser(userInfo: UserInfo) {
                val builder = TipDialogBuilder().apply {
                    setContext(this@RoomActivity)
                    setContent("您确定要将该用户踢出房间吗？")
                    setLeftText("取消")
                    setTitle("提示")
                    setConfirmText("确定")
                    setListener(object : CommonDialogListener {
                        override fun onConfirm() {
                            roomVm.kickUser(userInfo)
                        }
                    })
                }.build()
                builder.show()
            }

            override fun onReport(userInfo: UserInfo) {
                reportUser(userInfo.user_id.toString(), 1)
            }

            override fun onFollowChanged(isFollow: Boolean) {
                mPresent.findViewById<TextView>(R.id.station_follow_btn)?.visibility =
                    if (isFollow) View.GONE else View.VISIBLE
                AudioRoomManager.follow = if (isFollow) 1 else 0
            }
        })
        userCardDialog.showSafely(supportFragmentManager)
    }

    /**
     * 开始红包倒计时
     */
    private fun startRedPacketCountdown(time: Long) {
        countDownTimer?.cancel()
        isFirstLoad = false
        countDownTimer = object : CountDownTimer(time, 1000) {
            override fun onFinish() {
                if (redPacketsData.isEmpty()) return
                redPacketsData.removeAt(0)
                countDownTimer?.cancel()
                mPresent.findViewById<TextView>(R.id.red_packet_num_tv).text =
                    redPacketsData.size.toString() + "个"
                if (redPacketsData.size > 0) {
                    val redPacketBean = redPacketsData[0]
                    if (redPacketBean.expired_at * 1000 <= System.currentTimeMillis()) {
                        redPacketsData.removeAt(0)
                        mPresent.findViewById<TextView>(R.id.red_packet_num_tv).text =
                            redPacketsData.size.toString() + "个"
                    } else {
                        startRedPacketCountdown(
                            redPacketsData[0].expired_at * 1000 - System.currentTimeMillis()
                        )
                    }
                } else {
                    mPresent.findViewById<LinearLayout>(R.id.red_packet_layout).visibility = View.INVISIBLE
                    mPresent.findViewById<TextView>(R.id.red_packet_num_tv).text = "0个"
                    isFirstLoad = true
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                mPresent.findViewById<TextView>(R.id.red_packet_time_tv).text =
                    (millisUntilFinished / 1000).toString() + "s"
            }
        }
        countDownTimer?.start()
    }

    /**
     * 展示红包弹窗
     */
    private fun showRedPacketDialog() {
        if (redPacketsData.size > 1) {
            // 多个红包弹出列表
            val listener = object : RedPacketListDialog.Callback {
                override fun onPacketOpened(position: Int) {
                    roomVm.loadRoomInfo()
                }

                override fun onFollow() {
                    sendFollowNotice()
                }
            }
            val dialog = RedPacketListDialog(listener)
            dialog.showSafely(supportFragmentManager)
        } else if (redPacketsData.isNotEmpty()) {
            val redPacketBean = redPacketsData[0]
            val listener = object : RedPacketDialog.Callback {
                override fun onPacketLoaded() {
                    roomVm.loadRoomInfo()
                }

                override fun dismiss() {

                }

                override fun onSend() {
                    ARouter.getInstance().build("/liveroom/sendRedPacket")
                        .withParcelable("data", redPacketBaseBean).navigation()
                }

                override fun onFollowed() {
                    // 关注主播
                    sendFollowNotice()
                }
            }
            val isShowFollowBtn = mPresent.findViewById<TextView>(R.id.station_follow_btn).visibility == View.VISIBLE
            val dialog = RedPacketDialog(redPacketBean, !isShowFollowBtn, listener)
            dialog.showSafely(supportFragmentManager)
        }
    }

    /**
     * 发送关注主播消息
     */
    private fun sendFollowNotice() {
        mPresent.findViewById<TextView>(R.id.station_follow_btn).visibility = View.GONE
        AudioRoomManager.follow = 1
        MessageSender.sendTextMessageWithFilter(
            AudioRoomManager.roomSession?.imGroupId!!,
            MsgFactory.serializeMsg(
                MsgType.SPECIAL_MSG,
                AudioRoomManager.roomSession?.roomId!!,
                "关注了主播，Ta的开播不再错过",
                (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo, UserInfo()
            ), null
        )
        if ((AudioRoomManager.roomSession as ChatRoomInfo).ownInfo.is_guard == -1) {
            // 未加入主播粉丝团
            val joinMsg = MsgBean().apply {
                chatId = AudioRoomManager.roomSession!!.roomId
                fromUserInfo = roomVm.houseOwnerInfoLiveData.value!!.apply { user_role = 2 }
                opt = MsgType.RADIO_JOIN_GUARD
                toUserInfo = UserInfo()
                content = ""
            }
            channelVm.addWord(joinMsg)
            addMessage(joinMsg)
        }
    }

    private fun showMoreOperateDialog() {
        if (AudioRoomManager.roomSession?.roomType != 2) {
            mPresent.findViewById<ImageView>(R.id.more_btn)
                .setImageResource(R.drawable.chatting_room_icon_more_p)
        }
        val setting = mPresent.findViewById<TextView>(R.id.station_setting_notice)
            .visibility == View.VISIBLE
        ChattingMoreOperateNewDialog(setting, MoreOperateListener(this@RoomActivity))
            .showSafely(supportFragmentManager)
    }

    private fun showMusicDialog() {
        MusicDialog().apply { showSafely(supportFragmentManager) }
    }

    private fun followHost() {
        if (AudioRoomManager.roomSession?.roomType == 2) {
            userVm.followUser(
                true,
                AudioRoomManager.roomSession!!.hostUid,
                LifeCircleCallBack<FollowBean>(lifecycle) {
                    sendFollowNotice()
                })
        } else {
            roomVm.loadFollowResult()
        }
    }

    /******************************************生命周期部分********************************************/

    override fun onBackPressed() {
        super.onBackPressed()
        if (AudioRoomManager.roomSession != null) {
            FloatingView.get().b(this)
            AudioRoomManager.minWindow()
        }
    }

    override fun finish() {
        super.finish()
        releaseRoom()
    }

    private fun releaseRoom() {
        countDownTimer?.cancel()
        roomVm.clear()
        channelVm.clear()
        unregisterListener()
        UserInfoDispatcher.removeListener(this)
        MusicPlayer.getInstanceLazy().clearStateCallBack()
        ConnectManager.removeListener(this)
    }

    /******************************************结果回调处理********************************************/

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            101 -> {
                //修改房间信息
                MessageSender.sendTextMessageWithFilter(
                    AudioRoomManager.roomSession?.imGroupId!!,
                    MsgFactory.serializeMsg(
                        MsgType.UPDATE_CHAT_INFO,
                        AudioRoomManager.roomSession?.roomId!!,
                        "",
                        (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo, UserInfo()
                    ), null
                )
            }
            102 -> {
                //选择用户送礼物
                giftDialog().showSafely(supportFragmentManager)
                val getUserInfo = UserInfo()
                getUserInfo.nickname = data!!.getStringExtra("nickname")
                getUserInfo.user_id = data.getIntExtra("user_id", 0)
                getUserInfo.face = data.getStringExtra("face")
                getUserInfo.mystery = data.getIntExtra("mystery", 0)
                getUserInfo.type = data.getIntExtra("type", 0)
                giftDialog().selectUser(getUserInfo)
            }
        }
    }
}
