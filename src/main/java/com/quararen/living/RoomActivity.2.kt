package com.quararen.living

import android.graphics.drawable.AnimationDrawable
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenrinor.asbroom.RoleType
import com.fenrinor.asbroom.audiolive.AbsAudioRoomActivity
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.fenrinor.vmannotation.vm
import com.quararen.base.RoomListManager
import com.quararen.base.ScrollSpeedLinearLayoutManger
import com.quararen.base.been.BannerBean
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.UserInfo
import com.quararen.base.been.im.MsgBean
import com.quararen.base.been.im.MsgType
import com.quararen.base.been.im.RedPacketBean
import com.quararen.base.chat.MessageSender
import com.quararen.base.chat.MsgFactory
import com.quararen.base.config.ConfigValues
import com.quararen.base.connect.ConnectListener
import com.quararen.base.service.ChatServiceHelper
import com.quararen.base.image.ToastHelper
import com.quararen.base.weigdt.banner.Banner
import com.quararen.im.listener.ImMessageListener
import com.quararen.living.adapter.GuardHeaderAdapter
import com.quararen.living.callback.LiveRoomListener
import com.quararen.living.callback.RoomEventListener
import com.quararen.living.callback.UserInfoListener
import com.quararen.living.callback.UserItemClickListener
import com.quararen.living.dialog.HeartPkRankDialog
import com.quararen.living.dialog.LiveFinishDialog
import com.quararen.living.dialog.PkSettingDialog
import com.quararen.living.dialog.RoomRankDialog
import com.quararen.living.music.MusicPlayerCallback
import com.quararen.living.view.ChatLineRecyclerView
import com.quararen.living.view.MicView
import com.quararen.living.view.TextBannerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/liveroom/LiverLiveRoomActivity")
class RoomActivity : AbsAudioRoomActivity<ChatRoomInfo>(), RoomEventListener, UserItemClickListener,
    ImMessageListener, UserInfoListener, MusicPlayerCallback, ConnectListener,
    LiveRoomListener {


    @vm
    lateinit var channelVm: ChannelVm

    @vm
    lateinit var roomVm: RoomVm

    private lateinit var presentView: ViewGroup
    private var roomRankDialog: RoomRankDialog? = null
    private var heartPkRankDialog: HeartPkRankDialog? = null
    private var layoutManager: ScrollSpeedLinearLayoutManger? = null
    private var guardHeaderAdapter: GuardHeaderAdapter? = null
    private var micIndex: Int = 0
    private var currentIndex: Int = 0
    private var lastClickTime = 0L

    //倒计时

    private var countDownTimer: CountDownTimer? = null
    private var guardHeaders: ArrayList<UserInfo>? = null
    private var userList: List<UserInfo>? = null
    private var currentUser: UserInfo? = null

    private var coverLayout: ViewGroup? = null
    private var animationDrawable: AnimationDrawable? = null
    private var pkSettingDialog: PkSettingDialog? = null


    private var countdownSeconds: Int = 60
    private var isFirstLoad: Boolean = true


    private var lastText: String = ""

    private var roleType: RoleType = RoleType.type_room_visitor


    private val redPacketList: ArrayList<RedPacketBean> = ArrayList()
    override fun observeLiveData() {

        roomVm.roomInfoLiveData.observe(this) {
            // 列表只有一个房间时加载房间列表
            if (RoomListManager.getRoomList2().size == 1) {
                roomVm.loadRoomList(1, it.roomType)
            }
            ChatServiceHelper.getService(application, true)?.apply {
                AudioRoomManager.roomSession?.let { session ->
                    startForeground(110, buildNotification(session.roomId))
                }
            }
            setRoomInfo(it)
            initViewByInfo()

        }
        roomVm.roomInfoUpdateLiveData.observe(this) {
            setRoomInfo(it)
        }

        roomVm.roomUserLiveData.observe(this) {
            setOwnerInfo(it)
        }
        roomVm.userLiveData.observe(this) {
            initCurrentUser(it)
        }
        roomVm.micUsersLiveData.observe(this) {//            展示守护信息
            updateGuardHeaderView(it)
        }

        roomVm.userStateLiveData.observe(this) { }
        roomVm.hashMapLiveData.observe(this) {
            onGetNameList(it)
        }
        roomVm.imMessageLiveData.observe(this) {//            单条消息
            onReceivePrivilegeMessage(it as MsgBean)
        }
        roomVm.wordListLiveData.observe(this) {
            presentView.findViewById<ChatLineRecyclerView>(R.id.word_list).visibility = View.VISIBLE
            channelVm.addWords(it)
            wordListAdapter.setData(it)
            //            展示
            lifecycleScope.launch {
                delay(20)
                withContext(Dispatchers.Main) {
                    if (it.size != 0) {
                        if (AudioRoomManager.isReJoin) {
                            presentView.findViewById<ChatLineRecyclerView>(R.id.word_list).scrollToPosition(it.size - 1)
                        } else {
                            presentView.findViewById<ChatLineRecyclerView>(R.id.word_list).smoothScrollToPosition(it.size - 1)
                        }
                    }
                }
            }
        }
        roomVm.textStatusLiveData.observe(this) {
            if (it.speak == 0) { //可以发言
                inputDialog.show(supportFragmentManager)
            } else {
                ToastHelper.showNotice(this, "禁言剩余时间${it.time}")
            }
        }
        roomVm.sessionLiveData.observe(this) {
            setPageStateByRole(it)

        }
        roomVm.redPacketLiveData.observe(this) {
            redPacketBaseBean = it
            redPacketList.clear()
            redPacketList.addAll(it.collections)
            if (redPacketList.isNotEmpty()) {
                presentView.findViewById<LinearLayout>(R.id.red_packet_layout).visibility = View.VISIBLE
                presentView.findViewById<TextView>(R.id.red_packet_num_tv).text = "${redPacketList.size}" + "个"
                setCountDownTime(redPacketList[0].expired_at * 1000 - System.currentTimeMillis())
            } else {
                presentView.findViewById<LinearLayout>(R.id.red_packet_layout).visibility = View.INVISIBLE
                isAutoPlay = true
            }
        }
        // 直播结束
        roomVm.liveFinishLiveData.observe(this) {
            LiveFinishDialog(
                this, it
            ).show()
        }

        roomVm.bannerLiveData.observe(this) {
            if (it.isNotEmpty()) {
                val bannerData = ArrayList<BannerBean>()
                bannerData.addAll(it)
                //            房主信息 is_first 为 0 时移除该类型的 banner
                var firstData = BannerBean()
                bannerData.forEach { data ->
                    if (data.mold == (ConfigValues.typeFirst)) {
                        if ((AudioRoomManager.roomSession as ChatRoomInfo).ownInfo.is_first == 0) {
                            firstData = data
                        }
                    }
                }
                bannerData.remove(firstData)
                presentView.findViewById<Banner>(R.id.banner)?.setData(bannerData)
            }
        }

        roomVm.followResultLiveData.observe(this) {
            isCollected = it.type == 0
            //收藏成功后发送收藏消息到房间内
            if (it.type == 0 && it.is_send == 1) {
                MessageSender.sendTextMessageWithFilter(
                    AudioRoomManager.roomSession?.imGroupId!!,
                    MsgFactory.serializeMsg(
                        MsgType.ROOM_COLLECT,
                        AudioRoomManager.roomSession?.roomId!!,
                        "",
                        (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo,
                        UserInfo()
                    ),
                    null


                )

            }
        }

        roomVm.radioHourLiveData.observe(this) {
            presentView.findViewById<TextBannerView>(R.id.hour_rank_tv)?.apply {
                setTexts(
                    if (it.distance.isNotEmpty()) listOf(
                        it.pink + " >", it.distance + " >"
                    ) else listOf(
                        it.pink + " >"
                    ), true
                )

            }
        }

        roomVm.appearLiveData.observe(this) {
            if (it.isShow_toast) {
                ToastHelper.showTip(this, it.text)
            }
        }
        roomVm.micStateLiveData.observe(this) { }

//        网络延迟通知
        channelVm.networkDelayLiveData2.observe(this) {
            presentView.findViewById<TextView>(R.id.delay_tv)?.apply {
                visibility = View.VISIBLE
                text = "${it}ms"
                if (it in 1..100) {
                    setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.chatting_green_circle, 0, 0, 0
                    )
                } else if (it in 101..200) {
                    setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.chatting_orange_circle, 0, 0, 0
                    )
                } else {
                    setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.chatting_red_circle, 0, 0, 0
                    )
                }
            }

        }

//        麦位列表
        roomVm.micSeatLiveData.observe(this) {
            findViewById<MicView>(R.id.mic_rv).setData(it)
        }
    }

}
