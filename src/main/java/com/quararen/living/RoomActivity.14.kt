package com.quararen.living

import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenrinor.asbroom.audiolive.AbsAudioRoomActivity
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.fenrinor.vmannotation.vm
import com.quararen.base.ScrollSpeedLinearLayoutManger
import com.quararen.base.been.BannerBean
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.UserInfo
import com.quararen.base.been.im.RedPacketBean
import com.quararen.base.config.ConfigValues
import com.quararen.base.connect.ConnectListener
import com.quararen.base.dialog.TipDialogBuilder
import com.quararen.base.image.ThrottleUtil
import com.quararen.base.user.UserSession
import com.quararen.base.web.WebActivity
import com.quararen.base.weigdt.WordListSelectedView
import com.quararen.base.weigdt.banner.Banner
import com.quararen.base.weigdt.banner.BannerClickListener
import com.quararen.im.manager.ImMessageListener as ImManagerMessageListener
import com.quararen.living.adapter.GuardHeaderAdapter
import com.quararen.living.adapter.WordListAdapter
import com.quararen.living.callback.ImMessageListener
import com.quararen.living.callback.RoomEventListener
import com.quararen.living.callback.UserInfoListener
import com.quararen.living.callback.UserItemClickListener
import com.quararen.living.dialog.ApplyListDialog
import com.quararen.living.dialog.FirstChargeDialog
import com.quararen.living.dialog.GameDialog
import com.quararen.living.dialog.GoldEggNewDialog
import com.quararen.living.dialog.HeartPkRankDialog
import com.quararen.living.dialog.MsgListDialog
import com.quararen.living.dialog.NoticePopup
import com.quararen.living.dialog.PkSettingDialog
import com.quararen.living.dialog.RechargeDialog
import com.quararen.living.dialog.RoomRankDialog
import com.quararen.living.dialog.ShareDialog
import com.quararen.living.music.MusicPlayerCallback
import com.quararen.living.view.ChatLineRecyclerView
import com.quararen.living.view.MicForStationView
import com.quararen.living.view.MicView
import com.quararen.living.view.TextBannerView
import com.quararen.prouter.RouterHelper

@Route(path = "/liveroom/LiverLiveRoomActivity")
class RoomActivity : AbsAudioRoomActivity<ChatRoomInfo>(), RoomEventListener,
        UserItemClickListener, ImManagerMessageListener, UserInfoListener, MusicPlayerCallback, ConnectListener,
        ImMessageListener {


    @vm
    lateinit var channelVm: ChannelVm
    private lateinit var mPresent: ViewGroup
    private lateinit var wordListAdapter: WordListAdapter
    private lateinit var layoutManager: ScrollSpeedLinearLayoutManger
    private var guardHeaderAdapter: GuardHeaderAdapter? = null
    private var micIndex = 0;
    private var currentIndex = 0;
    private var guardState = 0
    private var lastClickTime: Long = 0
    private var countDownTimer: CountDownTimer? = null
    private var userList: List<UserInfo>? = null
    private var currentUser: UserInfo? = null
    private var coverLayout: ViewGroup? = null
    private var pkSettingDialog: PkSettingDialog? = null
    private var countdownSeconds = 60
    private var isFirstLoad = true
    private var redPacketList = ArrayList<RedPacketBean>()

    private fun initViewListeners() {
        mPresent.findViewById<MicView>(R.id.mic_rv).pkRank?.setOnClickListener({
            heartPkDialog = heartPkDialog ?: HeartPkRankDialog()
            if (!heartPkDialog!!.isAdded) heartPkDialog!!.showSafely(supportFragmentManager)
        })
        mPresent.findViewById<ImageView>(R.id.attention_tip_iv).setOnClickListener {
            if (UserSession.getUserInfo()?.identify_status == 1) {
                RouterHelper.openPath(this, "/userCenter/examine")
            } else {
                RouterHelper.openPath(this, "/userCenter/identityAuthentication")
            }
        }
        mPresent.findViewById<WordListSelectedView>(R.id.word_selet_view).setOnSeletedListener(object : WordListSelectedView.OnSelectedListener {
            override fun onSelected(it: Int) {
                findViewById<TextView>(R.id.new_msg_tv).visibility = View.GONE
                currentIndex = it
                wordListAdapter.setData(channelVm.wordList, currentIndex)
                mPresent.findViewById<ChatLineRecyclerView>(R.id.word_list).scrollToPosition(wordListAdapter.itemCount - 1)
                layoutManager.scrollToPositionWithOffset(wordListAdapter.itemCount - 1, 0)
            }
        })
        mPresent.findViewById<ImageView>(R.id.send_gift_btn).setOnClickListener {
            giftDialog.showSafely(supportFragmentManager)
            giftDialog.setGiftTargets(hostInfo, mMicUsers)
        }

        mPresent.findViewById<ImageView>(R.id.station_send_gift_btn).setOnClickListener {
            giftDialog.showSafely(supportFragmentManager)
            giftDialog.setSingleTarget(hostInfo)
        }

        mPresent.findViewById<ImageView>(R.id.music_iv).setOnClickListener {
            onMusicClick(it)
        }

        mPresent.findViewById<ImageView>(R.id.station_music_iv).setOnClickListener {
            onMusicClick(it)
        }

        mPresent.findViewById<MicView>(R.id.mic_rv).setEndPunishmentCall {
            roomVm.endPunishment()
        }

        mPresent.findViewById<MicView>(R.id.mic_rv).setEnterPunishmentCall {
            roomVm.enterPunishment()
        }

        mPresent.findViewById<MicView>(R.id.mic_rv).setMicClickListener(this as UserItemClickListener)

        mPresent.findViewById<MicForStationView>(R.id.station_mic_rv).setMicClickListener(this)

        mPresent.findViewById<ImageView>(R.id.station_mic_status).setOnClickListener {
            roomVm.toggleMicStatus()
        }

        mPresent.findViewById<ImageView>(R.id.mic_status).setOnClickListener {
            roomVm.toggleMicStatus()
        }

        mPresent.findViewById<ImageView>(R.id.mic_go_btn).setOnClickListener {
            goOnMic()
        }

        mPresent.findViewById<ImageView>(R.id.apply_list_btn).setOnClickListener {
            ApplyListDialog().showSafely(supportFragmentManager)
            mPresent.findViewById<TextView>(R.id.apply_notice).visibility = View.GONE
        }

        mPresent.findViewById<ImageView>(R.id.station_mic_go_btn).setOnClickListener {
            goOnStationMic()
        }
        mPresent.findViewById<ImageView>(R.id.word_chat_btn).setOnClickListener {
            roomVm.openChatInput("")
        }

        mPresent.findViewById<ImageView>(R.id.station_word_chat_btn).setOnClickListener {
            roomVm.openChatInput("")
        }

        mPresent.findViewById<ImageView>(R.id.red_packet_btn).setOnClickListener {
            ARouter.getInstance().build("/liveroom/sendRedPacket").withParcelable("data", redPacketBean).navigation()
        }

        mPresent.findViewById<ImageView>(R.id.station_red_packet_btn).setOnClickListener {
            ARouter.getInstance().build("/liveroom/sendRedPacket").withParcelable("data", redPacketBean).navigation()
        }

        mPresent.findViewById<TextView>(R.id.new_msg_tv).setOnClickListener {
            mPresent.findViewById<ChatLineRecyclerView>(R.id.word_list).scrollToPosition(wordListAdapter.itemCount - 1)
            layoutManager.scrollToPositionWithOffset(wordListAdapter.itemCount - 1, 0)
        }

        mPresent.findViewById<LinearLayout>(R.id.red_packet_layout).setOnClickListener {
            openRedPacket()
        }

        mPresent.findViewById<ImageView>(R.id.more_btn).setOnClickListener {
            showMoreDialog()

        }

        mPresent.findViewById<ImageView>(R.id.station_more_btn).setOnClickListener {
            showMoreDialog()

        }
        mPresent.findViewById<ImageView>(R.id.emoji_btn).setOnClickListener {
            emojiDialog.showSafely(supportFragmentManager)
        }

        mPresent.findViewById<ImageView>(R.id.msg_btn).setOnClickListener {
            MsgListDialog().showSafely(supportFragmentManager)
            mPresent.findViewById<TextView>(R.id.msg_notice).visibility = View.GONE
        }

        mPresent.findViewById<ImageView>(R.id.station_msg_btn).setOnClickListener {
            MsgListDialog().showSafely(supportFragmentManager)
            mPresent.findViewById<TextView>(R.id.station_msg_notice).visibility = View.GONE
        }

        mPresent.findViewById<ImageView>(R.id.label_iv).setOnClickListener {
            roomVm.houseOwnerInfoLiveData.value?.user_role = 2
            showUserInfoDialog(roomVm.houseOwnerInfoLiveData.value!!)
        }

        mPresent.findViewById<ImageView>(R.id.host_icon_iv).setOnClickListener {
            roomVm.houseOwnerInfoLiveData.value?.user_role = 2

            showUserInfoDialog(roomVm.houseOwnerInfoLiveData.value!!)

        }

        mPresent.findViewById<ImageView>(R.id.station_close_btn).setOnClickListener {
            onBackPressed()
        }

        mPresent.findViewById<ImageButton>(R.id.back_btn).setOnClickListener {
            onBackPressed()
        }

        mPresent.findViewById<TextView>(R.id.guard_anchor_tv).setOnClickListener(GuardButtonClickListener)

        mPresent.findViewById<Banner>(R.id.banner).setBannerClickListener(object : BannerClickListener {
            override fun onBannerClick(it: BannerBean) {
                if (ThrottleUtil.isOneSecondPassed()) {
                    when (it.mold) {
                        ConfigValues.typeFive -> GameDialog(it.url).showSafely(supportFragmentManager)//游戏
                        ConfigValues.typeDefault -> GoldEggNewDialog().showSafely(supportFragmentManager)//砸金蛋
                        ConfigValues.typeFirst -> FirstChargeDialog().showSafely(supportFragmentManager)//首冲
                        ConfigValues.typeSix -> RechargeDialog("").showSafely(supportFragmentManager)//充值
                        ConfigValues.typeSeven -> RechargeDialog(it.url).showSafely(supportFragmentManager)//充值
                        ConfigValues.typeThree, ConfigValues.typeTwo, ConfigValues.typeEleven -> {
                            if (it.url.startsWith("xxh")) {
                                ARouter.getInstance().build(it.url).navigation()
                            } else {
                                if (it.url.startsWith("ml_room")) {
                                    if (it.url.indexOf("?") > 7) {
                                        RouterHelper.openPostcard(this@RoomActivity, ARouter.getInstance().build("/liveroom/LiverLiveRoomActivity").withString("curRoomInfo", it.url.substring(7, it.url.indexOf("?"))))
                                    }
                                } else {
                                    WebActivity.start(this@RoomActivity, it.url, it.title)
                                }
                            }
                        }//web
                        else -> {
                            Toast.makeText(this@RoomActivity, "请升级版本查看", Toast.LENGTH_SHORT).show()
                        }//未知
                    }
                }
            }
        })
        mPresent.findViewById<TextView>(R.id.follow_btn).setOnClickListener {
            followHost()
        }

        //点击人气值
        mPresent.findViewById<ImageButton>(R.id.chat_popularity_tv).setOnClickListener {
            roomRankDialog = RoomRankDialog()
            roomRankDialog?.showSafely(supportFragmentManager)
        }
        //点击排行榜
        mPresent.findViewById<LinearLayout>(R.id.rank_ll).setOnClickListener {
            roomRankDialog = RoomRankDialog.newInstance(ConfigValues.typeLast, 1)
            roomRankDialog?.showSafely(supportFragmentManager)
        }
        mPresent.findViewById<TextBannerView>(R.id.hour_rank_tv).setOnClickListener {
            roomRankDialog = RoomRankDialog.newInstance(ConfigValues.typeLast, 2)
            roomRankDialog?.showSafely(supportFragmentManager)
        }
        mPresent.findViewById<FrameLayout>(R.id.guard_star_layout).setOnClickListener {
            roomRankDialog = RoomRankDialog.newInstance(ConfigValues.typeOne, 1)
            roomRankDialog?.showSafely(supportFragmentManager)
        }
        mPresent.findViewById<TextView>(R.id.station_follow_btn).setOnClickListener {
            followHost()
        }

        mPresent.findViewById<TextView>(R.id.notice_tv).setOnClickListener {
            NoticePopup(this@RoomActivity, mPresent.findViewById<TextView>(R.id.notice_tv), (AudioRoomManager.roomSession as ChatRoomInfo).joinChatBean.host_info.note)
        }
        mPresent.findViewById<TextView>(R.id.station_notice_tv).setOnClickListener {
            TipDialogBuilder().apply {
                setTitle("公告")
                setContent((AudioRoomManager.roomSession as ChatRoomInfo).joinChatBean.host_info.note)
                setContext(this@RoomActivity)
                setLeftText("取消")
                setSingle(true)
                setConfirmText("确定")
                build().show()
            }
        }
        mPresent.findViewById<ImageButton>(R.id.share_btn).setOnClickListener {
            ShareDialog().showSafely(supportFragmentManager)
        }
        mPresent.findViewById<ImageView>(R.id.station_share_btn).setOnClickListener {
            ShareDialog().showSafely(supportFragmentManager)
        }
        mPresent.findViewById<ConstraintLayout>(R.id.user_list).setOnClickListener {
            ARouter.getInstance().build("/liveroom/roomUsers").withRequestCode(102).navigation(this)
        }
        mPresent.findViewById<ConstraintLayout>(R.id.chatting_station_title_layout).setOnClickListener {
            ARouter.getInstance().build("/liveroom/roomUsers").withRequestCode(102).navigation(this)
        }
    }

}
