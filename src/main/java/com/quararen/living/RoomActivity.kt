/*
 * Runs the audio room screen: it inflates one room layout into mPresent, binds room, host,
 * mic-seat, chat, red-packet and PK data from RoomVm and ChannelVm LiveData, and routes every
 * incoming IM message by its action to the handlers for seats, chat lines, gifts, banners and PK.
 * A single content view carries two layouts: rooms with roomType 2 use the station_* views and
 * MicForStationView, while other rooms use the normal views and MicView, so most methods branch on
 * AudioRoomManager.roomSession?.roomType. Room-wide state lives in the AudioRoomManager singleton
 * (role, chat mode, mic position, online ids, follow flag), and channelVm.wordList backs the chat
 * adapter. initViewData has to inflate mPresent before super.initViewData and the setup methods,
 * because every view lookup goes through it. finish() runs releaseRoom, which detaches the
 * listeners registered in initViewData and clears both view models.
 */
package com.quararen.living

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.fenrinor.asbroom.FollowPath
import com.fenrinor.asbroom.PkStatus
import com.fenrinor.asbroom.RoleType
import com.fenrinor.asbroom.RoomSession
import com.fenrinor.asbroom.audiolive.AbsAudioRoomActivity
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.fenrinor.happy_dialog.BaseDialogFragment
import com.fenrinor.vmannotation.vm
import com.imuxuan.floatingview.FloatingView
import com.meldenix.vm.LifeCircleCallBack
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.noober.background.drawable.DrawableCreator
import com.quararen.base.RoomListManager
import com.quararen.base.ScrollSpeedLinearLayoutManger
import com.quararen.base.been.BannerBean
import com.quararen.base.been.BaseBean
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.FollowBean
import com.quararen.base.been.TopNotifyBean
import com.quararen.base.been.UserInfo
import com.quararen.base.been.im.BalloonBannerMsg
import com.quararen.base.been.im.EmojiItemMsg
import com.quararen.base.been.im.ManyPGiftMsg
import com.quararen.base.been.im.MikeMsg
import com.quararen.base.been.im.MsgBean
import com.quararen.base.been.im.MsgGiftBean
import com.quararen.base.been.im.MsgGiftMsg
import com.quararen.base.been.im.MsgType
import com.quararen.base.been.im.PkInfoMsg
import com.quararen.base.been.im.PkOverTimeMsg
import com.quararen.base.been.im.PkPunishmentMsg
import com.quararen.base.been.im.RedPacketBaseBean
import com.quararen.base.been.im.RedPacketBean
import com.quararen.base.been.im.RedPacketMsg
import com.quararen.base.been.room.JoinChatBean
import com.quararen.base.been.room.RoomUserInfo
import com.quararen.base.chat.ImManager
import com.quararen.base.chat.MessageSender
import com.quararen.base.chat.MsgFactory
import com.quararen.base.commonbz.ReportDialog
import com.quararen.base.commonbz.UserVm
import com.quararen.base.config.ConfigValues
import com.quararen.base.config.EnvironmentConfig
import com.quararen.base.config.SpConfig
import com.quararen.base.connect.ConnectListener
import com.quararen.base.connect.ConnectManager
import com.quararen.base.dialog.CommonDialogListener
import com.quararen.base.dialog.TipDialogBuilder
import com.quararen.base.image.ImageLoader
import com.quararen.base.image.MoneyFormatter
import com.quararen.base.image.ThrottleUtil
import com.quararen.base.image.ToastHelper
import com.quararen.base.service.ChatServiceHelper
import com.quararen.base.user.RoomJoiner
import com.quararen.base.user.UserSession
import com.quararen.base.web.WebActivity
import com.quararen.base.weigdt.BarrageLine
import com.quararen.base.weigdt.BarrageView
import com.quararen.base.weigdt.CircleImage
import com.quararen.base.weigdt.DCBTextView
import com.quararen.base.weigdt.HotAirBalloonView
import com.quararen.base.weigdt.MarqueeTextView
import com.quararen.base.weigdt.NobleEntryEffectsView
import com.quararen.base.weigdt.WaveView
import com.quararen.base.weigdt.WordListSelectedView
import com.quararen.base.weigdt.banner.Banner
import com.quararen.base.weigdt.banner.BannerClickListener
import com.quararen.base.weigdt.itemDecoration.ShadeItemDecoration
import com.quararen.emoji.EmojiDialog
import com.quararen.gift.GiftManager
import com.quararen.gift.view.GiftAnimView
import com.quararen.im.message.ImMessage
import com.quararen.im.message.ImMessage2
import com.quararen.living.adapter.GuardHeaderAdapter
import com.quararen.living.adapter.WordListAdapter
import com.quararen.living.animation.BallAnimation
import com.quararen.living.animation.CoinAnimation
import com.quararen.living.animation.DiceAnimation
import com.quararen.living.animation.GameNumberAnimation
import com.quararen.living.animation.MicNumberAnimation
import com.quararen.living.callback.DismissRegistry
import com.quararen.living.callback.ImMessageListener
import com.quararen.living.callback.IntChangeRegistry
import com.quararen.living.callback.RoomActionListener
import com.quararen.living.callback.RoomEventListener
import com.quararen.living.callback.UserInfoDispatcher
import com.quararen.living.callback.UserInfoListener
import com.quararen.living.callback.UserItemClickListener
import com.quararen.living.dialog.ApplyListDialog
import com.quararen.living.dialog.ChangeRoomDialog
import com.quararen.living.dialog.ChattingMoreOperateNewDialog
import com.quararen.living.dialog.FirstChargeDialog
import com.quararen.living.dialog.GameDialog
import com.quararen.living.dialog.GiftDialog
import com.quararen.living.dialog.GoldEggNewDialog
import com.quararen.living.dialog.HeartPkRankDialog
import com.quararen.living.dialog.InputDialog
import com.quararen.living.dialog.LiveFinishDialog
import com.quararen.living.dialog.MicOperateDialog
import com.quararen.living.dialog.MsgListDialog
import com.quararen.living.dialog.MusicDialog
import com.quararen.living.dialog.NewUserCardDialog
import com.quararen.living.dialog.NoticeDialog
import com.quararen.living.dialog.NoticePopup
import com.quararen.living.dialog.OperateMusicDialog
import com.quararen.living.dialog.PkSettingDialog
import com.quararen.living.dialog.PrivilegeDialog
import com.quararen.living.dialog.RechargeDialog
import com.quararen.living.dialog.RedPacketDialog
import com.quararen.living.dialog.RedPacketListDialog
import com.quararen.living.dialog.RoomClosedDialog
import com.quararen.living.dialog.RoomRankDialog
import com.quararen.living.dialog.ShareDialog
import com.quararen.living.music.MusicPlayer
import com.quararen.living.music.MusicPlayerCallback
import com.quararen.living.pk.PkManager
import com.quararen.living.pk.PkOvertimeSureDialog
import com.quararen.living.view.ChatLineRecyclerView
import com.quararen.living.view.MicForStationView
import com.quararen.living.view.MicView
import com.quararen.living.view.MyMarqueeTextView
import com.quararen.living.view.TextBannerView
import com.quararen.permission.PermissionCallback
import com.quararen.permission.PermissionRequest
import com.quararen.prouter.RouterHelper
import com.quararen.ut.StatusBarUtil
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReference
import kotlinx.android.synthetic.main.activity_room.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.backgroundResource

/**
 * 直播间activity
 *
 * 语音房页面
 * 直播间界面
 */
//直播间
@Route(path = "/liveroom/LiverLiveRoomActivity")
@NBSInstrumented
class RoomActivity :
    AbsAudioRoomActivity<ChatRoomInfo>(),
    RoomEventListener,
    UserItemClickListener,
    ImMessageListener,
    UserInfoListener,
    MusicPlayerCallback,
    ConnectListener,
    RoomActionListener {

    /**
     * View model for the chat side: it keeps wordList (the stored chat lines behind
     * wordListAdapter), receives this activity as its message callback and publishes the measured
     * network delay.
     */
    @vm
    lateinit var channelVm: ChannelVm

    /**
     * View model behind almost all room data and server calls: room info, owner and own info, mic
     * lists, history, red packets, PK state, banners, follow results, and the mic, lock, ban and
     * kick requests.
     */
    @vm
    lateinit var roomVm: RoomVm

    /**
     * Used only by followHost, to follow the host in station rooms (roomType 2).
     */
    @vm
    lateinit var userVm: UserVm

    /**
     * The inflated activity_room layout. Every view lookup in this class goes through it, and
     * mRoomContentView returns it to the base activity, so it must be assigned before anything
     * reads either of them.
     */
    lateinit var mPresent: ViewGroup
    /**
     * Created in setupWordList over channelVm.wordList. addMessage, handleNewMessage and the
     * scroll and selection listeners all work through it.
     */
    private lateinit var wordListAdapter: WordListAdapter
    /**
     * Slow-scrolling manager of word_list. Its scrollToPositionWithOffset(last, 0) is paired with
     * scrollToPosition to pin the newest line to the bottom edge.
     */
    private lateinit var layoutManager: ScrollSpeedLinearLayoutManger
    /**
     * Adapter over guardHeaders. updateRoomView mutates that same list instance, so
     * notifyDataSetChanged is enough to refresh it.
     */
    private lateinit var guardHeaderAdapter: GuardHeaderAdapter
    private var countDownTime = 60
    private var scrollPosition = 0
    private var unreadMsgCount = 0
    private var lastVisiblePosition = 0
    private var enterTime = 0L
    private var lastClickTime = 0L
    private var autoScroll = true
    /**
     * Red-packet summary from getRedPacketBase. It is passed as the "data" parcel to the
     * send-red-packet route and stays null until the first result arrives.
     */
    private var redPacket: RedPacketBaseBean? = null
    private var isAutoPlay = false

    //倒计时
    private var countDownTimer: CountDownTimer? = null

    /**
     * 当前用户列表
     */
    private var userList: ArrayList<UserInfo>? = null

    /**
     * Pending red packets; the head is the one being counted down. A getRedPacketBase result
     * replaces the whole list, each RED_PACKET_MSG appends to it, and startRedPacketCountdown's
     * onFinish pops expired heads.
     */
    private var redPacketList = ArrayList<RedPacketBean>()
    /**
     * Snapshot of the MicView seat users, taken in refreshMicUsers. It is handed to giftDialog
     * together with hostInfo as the possible gift targets.
     */
    private lateinit var micUserInfos: List<UserInfo>
    /**
     * The host last passed to bindHostInfo. It is the default gift target for both gift buttons
     * and is also passed to giftDialog.setRoomUsers.
     */
    private lateinit var hostInfo: UserInfo
    /**
     * Parent container handed in through getCoverLayout. showLoading toggles the whole parent
     * rather than the loading view that was inflated for it.
     */
    private var coverLayout: ViewGroup? = null
    /**
     * Frame animation taken from mic_water's background in setupMicWave. The layout must give that
     * view an AnimationDrawable background, or the cast throws.
     */
    private var animationDrawable: AnimationDrawable? = null
    /**
     * Lazily created once and reused, so the same input dialog instance is shown every time text
     * status allows speaking and is dismissed on CLOSE_CHAT.
     */
    private val inputDialog by lazy { InputDialog() }
    /**
     * Single reused gift dialog. The size listener set in initViewData stays attached because the
     * instance never changes.
     */
    private val giftDialog by lazy { GiftDialog() }
    val emojiDialog by lazy { EmojiDialog() }
    var pkSettingDialog: PkSettingDialog? = null
    /**
     * Holds whichever rank dialog was opened most recently; each rank entry point replaces it with
     * a new instance.
     */
    private var roomRankDialog: RoomRankDialog? = null
    private var currentTab = 1
    /**
     * Created on the first PK-rank click and kept afterwards. It is shown only when not already
     * added, so repeated taps do not stack copies.
     */
    private var heartPkRankDialog: HeartPkRankDialog? = null
    private var roomNumber = ""
    private var timerJob: Job? = null
    override var roleType: RoleType = RoleType.type_room_visitor
    /**
     * Guard count shown in guard_anchor_tv. It is seeded from host_info.guard_num in
     * updateRoomView and raised by one for each SPECIAL_MSG whose content is empty.
     */
    private var micIndex: Int = 0
    /**
     * Has two roles. The scroll logic treats it as the position of the first unread chat line,
     * with 0 meaning none. The word-type selector overwrites it with the selected type index.
     */
    private var currentIndex: Int = 0

    /*the list of guards*/
    private lateinit var guardHeaders: ArrayList<UserInfo>

    /*Current selected user*/
    private var currentUser: UserInfo? = null

    /**
     * Set from host_info.stay_time when the station layout is bound.
     */
    var countdownSeconds: Int = 60
    /**
     * True while no red-packet countdown is running. RED_PACKET_MSG starts a countdown only when
     * this is true; startRedPacketCountdown clears it and onFinish sets it again once the list
     * runs out.
     */
    private var isFirstLoad: Boolean = true
    private var lastText: String = ""
    private var mMicIndex = 0
    private var mCurrentIndex = 0
    private var mLastClickTime = 0L
    private var mGuardHeaders: ArrayList<UserInfo>? = null
    private var mUserList: List<UserInfo>? = null
    private var mCoverLayout: ViewGroup? = null
    private var mCountdownSeconds = 60

    /**
     * 待跟随用户的id，麦位或房主信息刷新后清空
     */
    private var currentRoomId = ""

    /**
     * The base class reads the room list through this property. Writes are ignored, so
     * RoomListManager.roomList stays the only list.
     */
    override var roomSessions: List<ChatRoomInfo>
        get() = RoomListManager.roomList
        set(value) {
        }

    /**
     * Always exposes mPresent as the room content view; assignments from the base class are
     * ignored.
     */
    override var mRoomContentView: ViewGroup
        get() = mPresent

        set(value: ViewGroup) {

        }

    /**
     * Filter mode passed to wordListAdapter.filterData each time a chat line arrives. Nothing in
     * this class changes it from 1.
     */
    private var micMode = 1
    /**
     * Coroutine of the live timer. startTimer cancels it before launching a replacement, so at
     * most one timer runs from here.
     */
    private var job: Job? = null
    private var userInfoList: List<UserInfo>? = null
    private var selectedUser: UserInfo? = null
    private var countDown = 60
    /**
     * Unread count shown on new_msg_tv. It is reset when the list reaches the bottom or the first
     * unread line scrolls into view.
     */
    private var newMsgCount: Int = 0
    /**
     * Highest REFRESH_MIKE serial number applied so far. Messages with an equal or lower serial
     * are dropped, so late charm updates cannot overwrite newer ones.
     */
    private var lastMikeSerial: Long = 0L
    private var countDownSeconds = 60
    private var pageNum = 1
    private var countdownTime = 60
    private var lastActionTime: Long = 0
    private var lastTime: Long = 0
    private var guardState = 0
    private var isFirst = true
    private var layout: ScrollSpeedLinearLayoutManger? = null
    private var animaDrawable: AnimationDrawable? = null
    private var firstCount = 0
    private var secondCount = 0
    private var thirdCount = 0
    private var timeMillis: Long = 0
    private var redPacketsData = ArrayList<RedPacketBean>()
    private var currentPage = 1

    /**
     * Shows or hides the cover supplied through getCoverLayout. Before that call coverLayout is
     * null, and both statements do nothing.
     */
    override fun showLoading(toShow: Boolean) {
        // The cover consumes clicks so the views beneath it stay untouched while loading
        coverLayout?.setOnClickListener { }
        coverLayout?.visibility = if (toShow) View.VISIBLE else View.GONE
    }

    /**
     * Registers every view-model observer against this activity's lifecycle. Each observer turns a
     * result into view updates, and several also write into AudioRoomManager state that later
     * handlers read.
     */
    override fun observeLiveData() {

        // Fires for each loaded room. When RoomListManager holds exactly one room, page 1 of rooms
        // with the same roomType is requested so the list gains neighbouring rooms.
        roomVm.roomInfoLiveData.observe(this) {
            // 列表只有一个房间时加载房间列表
            if (RoomListManager.roomList.size == 1) {
                roomVm.loadRoomList(1, it.roomType)
            }
            // Starts the chat service in the foreground with notification id 110 built from the
            // current roomId. When the service helper returns null or there is no session, this
            // step is skipped.
            ChatServiceHelper.obtainChatService(application, true)?.apply {
                AudioRoomManager.roomSession?.let { session ->
                    startForeground(110, buildNotification(session.roomId))
                }
            }
            // Chooses between the station layout and the normal layout according to the joined
            // room's type.
            refreshRoomInfo(it)

        }
        // This stream binds the normal layout directly, without the roomType check that
        // refreshRoomInfo applies.
        roomVm.getChatRoomInfo().observe(this) {
            bindRoomInfo(it)
        }

        roomVm.roomOwnerInfoLiveData.observe(this) {
            bindHostInfo(it)
        }
        roomVm.ownInfoLiveData.observe(this) {
            updateRoomUser(it)
        }
        roomVm.micListLiveData.observe(this) {//            展示守护信息
            refreshMicList(it)
        }

        roomVm.getSingleUserInfo().observe(this) { }
        // The map's keys are the user ids currently heard speaking; updateMicSpeaking uses only
        // the keys, not the volume values.
        roomVm.getRoomCountMap().observe(this) {
            updateMicSpeaking(it)
        }
        // A single pushed message goes through updateRoomStatus, which updates the host online
        // icon, entry effects and the online and energy figures.
        roomVm.getImMessage().observe(this) {//            单条消息
            updateRoomStatus(it as MsgBean)
        }
        // Chat history arrives: the list is shown, the history is stored in channelVm and becomes
        // the adapter's full data set, and then the list scrolls to the newest line.
        roomVm.msgHistoryLiveData.observe(this) {
            mPresent.findViewById<ChatLineRecyclerView>(R.id.word_list).visibility = View.VISIBLE
            channelVm.addWords(it)
            wordListAdapter.replaceData(it)
            //            展示
            lifecycleScope.launch {
                // The 20 ms pause lets the RecyclerView lay out the replaced data before the
                // scroll request. On rejoin the list jumps straight to the end; on a fresh join it
                // scrolls there smoothly.
                delay(20)
                withContext(Dispatchers.Main) {
                    // Empty history needs no scroll; without this check the target position would
                    // be -1.
                    if (it.size != 0) {
                        if (AudioRoomManager.isReJoin) {
                            mPresent.findViewById<ChatLineRecyclerView>(R.id.word_list).scrollToPosition(it.size - 1)
                        } else {
                            mPresent.findViewById<ChatLineRecyclerView>(R.id.word_list).smoothScrollToPosition(it.size - 1)
                        }
                    }
                }
            }
        }
        roomVm.textStatusLiveData.observe(this) {
            // Result of roomVm.loadTextStatus, requested by both chat buttons. speak 0 opens the
            // input dialog; any other value only shows the remaining mute time.
            if (it.speak == 0) { //可以发言
                inputDialog.show(supportFragmentManager)
            } else {
                ToastHelper.showNotice(this, "禁言剩余时间${it.time}")
            }
        }
        roomVm.roomPwdErrorLiveData.observe(this) {
            // A wrong or missing room password opens the password dialog for that session.
            showChangeRoomDialog(it)

        }
        roomVm.getPkInfo().observe(this, DefaultBoolObserver())
        roomVm.getRedPacketBase().observe(this) {
            // A fresh red-packet summary replaces the pending list. When the list is empty, the
            // layout is only made invisible; a countdown already running is not cancelled here.
            redPacket = it
            redPacketList.clear()
            redPacketList.addAll(it.collections)
            if (redPacketList.isNotEmpty()) {
                mPresent.findViewById<LinearLayout>(R.id.red_packet_layout).visibility = View.VISIBLE
                mPresent.findViewById<TextView>(R.id.red_packet_num_tv).text = "${redPacketList.size}" + "个"
                // expired_at is in seconds, so it is multiplied by 1000 before now is subtracted.
                // Example: a head expiring 45 s from now starts a 45000 ms countdown that ticks
                // "45s", "44s" and so on.
                startRedPacketCountdown(redPacketList[0].expired_at * 1000 - System.currentTimeMillis())
            } else {
                mPresent.findViewById<LinearLayout>(R.id.red_packet_layout).visibility = View.INVISIBLE
                isAutoPlay = true
            }
        }
        // 直播结束
        roomVm.liveFinishLiveData.observe(this) {
            // Shows the end-of-live dialog with the data the view model delivered.
            LiveFinishDialog(
                this, it
            ).show()
        }

        // An empty banner list leaves the banners already shown in place.
        roomVm.bannerLiveData.observe(this) {
            if (it.isNotEmpty()) {
                val bannerData = ArrayList<BannerBean>()
                bannerData.addAll(it)
                //            房主信息 is_first 为 0 时移除该类型的 banner
                var firstData = BannerBean()
                // Finds the first-charge banner when the current user's ownInfo.is_first is 0. If
                // several banners match, firstData keeps only the last one, so only that one is
                // removed.
                bannerData.forEach { data ->
                    if (data.mold == (ConfigValues.getTypeFirst())) {
                        if ((AudioRoomManager.roomSession as ChatRoomInfo).ownInfo.is_first == 0) {
                            firstData = data
                        }
                    }
                }
                // When nothing matched, firstData is still the fresh BannerBean created above, and
                // the list is passed on unchanged in practice.
                bannerData.remove(firstData)
                mPresent.findViewById<Banner>(R.id.banner)?.setData(bannerData)
            }
        }

        roomVm.getFollowResult().observe(this) {
            // type 0 means the room is now collected and the button shows the collected style; any
            // other type shows the collect style.
            updateCollectButton(it.type == 0)
            //收藏成功后发送收藏消息到房间内
            if (it.type == 0 && it.is_send == 1) {
                // Tells the room that the user collected it, but only when the server also
                // returned is_send 1. The !! on imGroupId and roomId throws if the session was
                // closed in the meantime.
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

        roomVm.radioHourInfoLiveData.observe(this) {
            mPresent.findViewById<TextBannerView>(R.id.hour_rank_tv)?.apply {
                // Rotating hour-rank text: one entry with pink alone, or two entries when distance
                // is not empty.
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
            // Shows the server text as a tip only when isShow_toast is set.
            if (it.isShow_toast) {
                ToastHelper.showTip(this, it.text)
            }
        }
        roomVm.micCountDownLiveData.observe(this) { }

//        网络延迟通知
        channelVm.networkDelayLiveData.observe(this) {
            // The delay label becomes visible with the value in milliseconds, and the dot colour
            // follows it.
            mPresent.findViewById<TextView>(R.id.delay_tv)?.apply {
                visibility = View.VISIBLE
                text = "${it}ms"
                // Thresholds: 1–100 ms green, 101–200 orange, anything else red, including 0.
                // Example: 150 ms gives the orange dot, 250 ms the red one.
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
        roomVm.micList.observe(this) {
            // This second mic-list stream feeds mic_rv directly, without refreshMicList's session,
            // follow-guide and PK steps.
            findViewById<MicView>(R.id.mic_rv).setData(it)
        }
    }

    /**
     * Sets up the room screen. Callback registration comes first, then the intent is read into
     * RoomListManager and AudioRoomManager, then the layout is inflated, then the base class
     * initialises, and only after that do the setup steps run that look up views in mPresent.
     */
    override fun initViewData() {
        // Registers this activity as the message callback and the listener of ImManager,
        // UserInfoDispatcher and ConnectManager; releaseRoom removes all of these again when the
        // activity finishes.
        channelVm.setMsgCallback(this)
        registerListener()
        UserInfoDispatcher.addListener(this)
        ConnectManager.addListener(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // 接收从热门列表点击进入
        val isHotListJoin = intent.getBooleanExtra("isHotListJoin", false)
        // The entry extras tell RoomListManager how the room was reached. The "curRoomInfo" string
        // is passed as the third argument, held in a local named userId.
        val partyRoomType = intent.getStringExtra("partyRoomType")

        val userId = intent.getStringExtra("curRoomInfo")

        // joinRoom positions the room list; its resulting currentIndex is copied into
        // currentPositon just below.
        RoomListManager.joinRoom(isHotListJoin, partyRoomType, userId )

        // The "userId" extra names a user to find in this room. showMicList hands it to MicView,
        // and bindHostInfo shows a guide when the host is that user; both then clear it.
        if (intent.getStringExtra("userId") != null) {
            currentRoomId = intent.getStringExtra("userId")!!
        }
        currentPositon = RoomListManager.currentIndex

        // Records the follow target in AudioRoomManager. A missing extra becomes an empty id or
        // name, and a missing path becomes FOLLOW_PATH_NO.
        with(AudioRoomManager.followUser) {
            this.userId = intent?.getStringExtra("userId") ?: ""
            this.followPath =  intent?.getSerializableExtra("followPath") as FollowPath? ?: FollowPath.FOLLOW_PATH_NO
            this.followName = intent?.getStringExtra("followName") ?:""
        }

        // Inflated with no parent. It has to exist before super.initViewData(), because the base
        // reads mRoomContentView, which returns mPresent.
        mPresent = LayoutInflater.from(this).inflate(R.layout.activity_room, null) as ViewGroup
        super.initViewData()
        StatusBarUtil.setStatusBarMode(this, true)
        setupMicWave()
        setupWordList()
        initGuardHeaders()
        // PkManager gets the seat list and the host charm layout now, so later startPk,
        // showPunishment and updatePk calls can draw into them.
        PkManager.instance.bindViews(mPresent.mic_rv, mPresent.host_charm_layout)
        initViewListeners()
        // The music player reports back through onPlayingChanged, onPlayRequested and
        // hideMusicIcon.
        MusicPlayer.instance.setStateCallBack((this))
        GiftManager.getInstance().setAnimView(mPresent.gift_view)
        mPresent.banner.setBannerStyle(0)


        giftDialog.setListener(object : GiftDialog.GiftDialogListener {
            // Runs once the gift dialog knows its height. Gift animations are told the top area is
            // taken, and the attention tip is lifted when the dialog would cover it.
            override fun onHeightMeasured(dialogHeight: Int) {
                // 礼物弹窗出现
                mPresent.findViewById<GiftAnimView>(R.id.gift_view)
                    .setTopHeight(0)

                // 当前关注图标的是否会被礼物弹窗挡住
                val location = IntArray(2)
                // Screen height minus the navigation bar (when that bar is visible) gives the
                // bottom of the activity, and the dialog's top is that bottom minus dialogHeight.
                mPresent.findViewById<ImageView>(R.id.attention_tip_iv).getLocationInWindow(location)
                val activityBottom: Int = if (BarUtils.isNavBarVisible(this@RoomActivity)) {
                    com.blankj.utilcode.util.ScreenUtils.getScreenHeight() - BarUtils.getNavBarHeight()
                } else {
                    com.blankj.utilcode.util.ScreenUtils.getScreenHeight()
                }
                // Example: screen 2000 px, nav bar 100 → bottom 1900; dialog 800 → its top is
                // 1100. A tip at y 1080 that is 60 px tall ends at 1140 > 1100, so it moves to
                // 1100 − 77 dp − 60.
                if (location[1] + mPresent.findViewById<ImageView>(R.id.attention_tip_iv).getMeasuredHeight() > activityBottom - dialogHeight) {
                    mPresent.findViewById<ImageView>(R.id.attention_tip_iv).setY(
                        (activityBottom - dialogHeight - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(
                            77f
                        ) - mPresent.findViewById<ImageView>(R.id.attention_tip_iv).getMeasuredHeight())
                            .toFloat()
                    )
                }
            }

            // The dialog is gone: the gift view gets its top height back and the tip returns to
            // the y of word_list_layout.
            override fun onDismiss() {
                // 礼物弹窗结束
                mPresent.findViewById<GiftAnimView>(R.id.gift_view).setTopHeight(1)
                // 恢复关注图标位置
                mPresent.findViewById<ImageView>(R.id.attention_tip_iv).setY(mPresent.findViewById<RelativeLayout>(R.id.word_list_layout).getY())
            }
        })


    }

    /**
     * Switches rooms inside this same activity. The current room is closed and every registered
     * dialog is dismissed first, then the room list is replaced with the requested room and that
     * room is selected.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Closing before the list is replaced keeps the old session from seeing the new room list.
        AudioRoomManager.closeRoom()
        // Each DismissRegistry listener is told to close, so no dialog from the old room remains
        // over the new one.
        for (listener in DismissRegistry.listeners) {
            listener.onDismiss()
        }
        // Only the room id from "curRoomInfo" is known here; the rest of ChatRoomInfo stays at its
        // defaults until the room loads.
        val curRoomInfo = intent?.getStringExtra("curRoomInfo")
        var curRoom = ChatRoomInfo()
        curRoom.setRoom_id(curRoomInfo)

        RoomListManager.replaceRoomList(curRoom)
        currentPositon = RoomListManager.currentIndex

        // The third argument true is passed to the base onSelect along with the new position and
        // no view.
        onSelect(currentPositon, null, true)
    }

    override fun onResumeFromMin(roomSession: RoomSession) {
    }

    /**
     * Hides the room content, drops queued barrages and stops the red-packet countdown when the
     * room closes.
     */
    override fun onCloseRoom() {
        mPresent.setVisibility(View.GONE)
        mPresent.findViewById<BarrageView>(R.id.bv_horn).clear()
        countDownTimer?.cancel()
    }

    override fun initAdapter() = Unit

    /**
     * Resets the page before a new session's data arrives. Both layouts, the seats, the host card,
     * red packets, the chat list and the attention tip are hidden; the bind methods show them
     * again as data comes in.
     */
    override fun initRoomSessionView(currentRoomSession: RoomSession) {
        mPresent.setVisibility(View.VISIBLE)


        mPresent.findViewById<RelativeLayout>(R.id.chatting_title_layout)
            .setVisibility(View.GONE)

        mPresent.findViewById<ConstraintLayout>(R.id.input_layout)
            .setVisibility(View.GONE)


        mPresent.findViewById<ConstraintLayout>(R.id.chatting_station_title_layout)
            .setVisibility(View.GONE)


        mPresent.findViewById<LinearLayout>(R.id.station_top_layout)
            .setVisibility(View.GONE)


        mPresent.findViewById<ConstraintLayout>(R.id.station_input_layout)
            .setVisibility(View.GONE)
        mPresent.findViewById<MicView>(R.id.mic_rv).setVisibility(View.GONE)
        mPresent.findViewById<MicForStationView>(R.id.station_mic_rv)
            .setVisibility(View.GONE)

        mPresent.findViewById<ConstraintLayout>(R.id.host_info_layout)
            .setVisibility(View.GONE)


        mPresent.findViewById<LinearLayout>(R.id.red_packet_layout)
            .setVisibility(View.INVISIBLE)


        mPresent.findViewById<ChatLineRecyclerView>(R.id.word_list)
            .setVisibility(View.GONE)


        mPresent.findViewById<ImageView>(R.id.attention_tip_iv)
            .setVisibility(View.INVISIBLE)

        // Pending entry barrages and the tip animation from the previous room are dropped so they
        // do not play in the new one.
        mPresent.findViewById<BarrageView>(R.id.bv_horn).clear()

        mPresent.findViewById<ImageView>(R.id.attention_tip_iv).clearAnimation()
        countDownTimer?.cancel()
        // Keeps RoomListManager's index in step with the page the base class selected.
        RoomListManager.currentIndex = currentPositon
        // Online ids are per room. updateRoomStatus counts this set, so it starts empty for the
        // new room.
        AudioRoomManager.onlineUserIds.clear()
        // The old room's lines are dropped by giving both channelVm and the adapter a new empty
        // list.
        channelVm.wordList = ArrayList()
        wordListAdapter.replaceData(channelVm.wordList)
    }

    // 刷新内容区域数据
    private fun refreshRoomInfo(currentRoomInfo: ChatRoomInfo) {
        // 房间背景
        adapter.notifyItemChanged(currentPositon, "room_bg")
        // Redraws the room background through the pager item at currentPositon with the "room_bg"
        // payload, then binds the layout that matches the room type. The !! throws when the room
        // has no joinChatBean.
        val roomInfo = currentRoomInfo.getJoinChatBean()


        // room_type 2 selects the station layout; any other value selects the normal layout.
        if (roomInfo!!.getRoom_type() == 2) {
            updateRoomView(currentRoomInfo)
        } else {
            bindRoomInfo(currentRoomInfo)
        }
    }

    /**
     * Requests RECORD_AUDIO. When it is granted the mic buttons are refreshed; when it is denied a
     * toast says the microphone cannot be used.
     */
    private fun requestRecordAudioPermission() {
        PermissionRequest(this).requestPermissions(
            listOf(
                Manifest.permission.RECORD_AUDIO,
            ).listIterator(),
            object : PermissionCallback {
                /**
                 * 当所有权限通过时
                 */
                override fun onGranted() {
                    refreshMicButtons()
                }

                /**
                 * 当有权限失败时
                 */
                override fun onDenied(permission: String?, tips: String?) {
                    Toast.makeText(
                        this@RoomActivity,
                        "麦克风权限申请失败，您将无法使用麦克风",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            },
        )
    }

    /**
     * Binds the normal layout: the normal bars are shown and the station bars hidden, then the
     * music icon, notice, host-only buttons, room id, title, audience count and attention tip are
     * filled in.
     */
    private fun bindRoomInfo(room: ChatRoomInfo) {
        mPresent.findViewById<ConstraintLayout>(R.id.input_layout).visibility = View.VISIBLE
        mPresent.findViewById<RelativeLayout>(R.id.chatting_title_layout).visibility =
            View.VISIBLE
        mPresent.findViewById<ConstraintLayout>(R.id.common_top_layout).visibility = View.VISIBLE
        mPresent.findViewById<ConstraintLayout>(R.id.station_toolbar).visibility = View.GONE
        mPresent.findViewById<LinearLayout>(R.id.station_top_layout).visibility = View.GONE
        mPresent.findViewById<ConstraintLayout>(R.id.station_input_layout).visibility = View.GONE
        // On rejoin with a track loaded and the icon hidden, the icon comes back with the current
        // play state; otherwise the icon is cleared and hidden.
        if (AudioRoomManager.isReJoin) {
            if (MusicPlayer.instance.getCurrentMusic() != null && mPresent.findViewById<ImageView>(
                    R.id.music_iv
                ).visibility == View.GONE
            ) {
                setMusicPlaying(MusicPlayer.instance.isPlaying())
            } else {
                mPresent.findViewById<ImageView>(R.id.music_iv).clearAnimation()
                mPresent.findViewById<ImageView>(R.id.music_iv).visibility =
                    View.GONE
            }
        } else {
            // On a fresh join the host note is shown through NoticeDialog anchored on notice_tv,
            // unless the activity is already destroyed.
            if (!isDestroyed) {
                NoticeDialog(
                    this,
                    mPresent.findViewById(R.id.notice_tv),
                    room.joinChatBean.host_info.note,
                    true
                )
            }

            mPresent.findViewById<ImageView>(R.id.music_iv).clearAnimation()
            mPresent.findViewById<ImageView>(R.id.music_iv).visibility = View.GONE
        }
        // The host cannot follow or take a seat from these buttons, so both are hidden for the
        // host and shown for everyone else.
        if (AudioRoomManager.isRoomHost()) {
            mPresent.findViewById<TextView>(R.id.follow_btn).visibility = View.GONE
            mPresent.findViewById<ImageView>(R.id.mic_go_btn).visibility = View.GONE
        } else {
            mPresent.findViewById<TextView>(R.id.follow_btn).visibility = View.VISIBLE
            mPresent.findViewById<ImageView>(R.id.mic_go_btn).visibility = View.VISIBLE
        }
        // chatMode decides how the mic buttons behave (see refreshMicButtons and changeMic); it
        // comes from host_info.way.
        AudioRoomManager.chatMode = room.joinChatBean.host_info.way
        AudioRoomManager.mRoomGoodNumber = room.joinChatBean.host_info.room_good_number
        // A non-zero good number is shown in place of the plain room id
        if (room.joinChatBean.host_info.room_good_number == 0) {
            mPresent.findViewById<TextView>(R.id.room_id).visibility = View.VISIBLE
            mPresent.findViewById<TextView>(R.id.room_id_liang).visibility = View.GONE
            mPresent.findViewById<TextView>(R.id.room_id).text =
                "ID:" + AudioRoomManager.getRoomSession()?.roomId
        } else {
            mPresent.findViewById<TextView>(R.id.room_id).visibility = View.GONE
            mPresent.findViewById<TextView>(R.id.room_id_liang).visibility = View.VISIBLE
            mPresent.findViewById<TextView>(R.id.room_id_liang).text =
                room.joinChatBean.host_info.room_good_number.toString() + ""
        }
        mPresent.findViewById<MarqueeTextView>(R.id.main_tv).text =
            room.joinChatBean.host_info.name
        mPresent.findViewById<MarqueeTextView>(R.id.main_tv).startScroll()
        // The audience count here comes from host_info.online_int. updateRoomStatus later replaces
        // it with the size of onlineUserIds.
        mPresent.findViewById<TextView>(R.id.chat_online_num).text =
            "观看:" + room.joinChatBean.host_info.online_int
        // The speaking ripple is shown straight away only on rejoin; otherwise updateMicSpeaking
        // shows it when the host speaks.
        mPresent.findViewById<ImageView>(R.id.mic_water).visibility =
            if (AudioRoomManager.isReJoin) View.VISIBLE else View.GONE
        // The tip is shown when the logged-in user has certification 1 and identify_status other
        // than 2. Tapping it opens the review page for status 1 and the authentication page
        // otherwise.
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo()!!.certification == 1 && (UserSession.getUserInfo() == null || UserSession.getUserInfo()!!.identify_status != 2)) {
            showAttentionTip()
        }
    }

    /**
     * Binds the station layout (roomType 2): it swaps the bars, stores the good number and
     * contribution in AudioRoomManager, and fills the guard, energy, id, audience, host-specific
     * buttons and guard header row.
     */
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
        // contribute is the starting energy total; sendGiftToUser adds price × count to it for
        // every gift in station rooms.
        AudioRoomManager.contribute = mInfo.popularity_int
        // Timer
        countdownSeconds = mInfo.stay_time
        //update guard num
        micIndex = mInfo.guard_num

        // After rejoining with music loaded, restore the hidden music icon
        if (AudioRoomManager.isReJoin && null != MusicPlayer.instance.getCurrentMusic() && mPresent.findViewById<ImageView>(R.id.station_music_iv).visibility == View.GONE) {
            // Restores the music icon on rejoin; otherwise the icon's animation is cleared and the
            // icon hidden.
            setMusicPlaying(MusicPlayer.instance.isPlaying())
        } else {
            mPresent.findViewById<ImageView>(R.id.station_music_iv).clearAnimation()
            mPresent.findViewById<ImageView>(R.id.station_music_iv).isVisible = false

        }

        // Hide the gift button for the room host
        mPresent.findViewById<ImageView>(R.id.station_send_gift_btn).isVisible =
            !AudioRoomManager.isRoomHost()
        // The host sees "N人守护". A viewer who is not a guard (is_guard −1) sees the join-guard
        // prompt, and a guard sees the count.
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
        // Shows the top guard's avatar from guard_first, with the default mic image as fallback.
        ImageLoader
            .loadCenterCrop(this, bean.joinChatBean.host_info.guard_first, mPresent.findViewById<CircleImage>(R.id.guard_star_header_iv), R.drawable.chatting_mic_default)

        //Broadcast Energy: popularity plus 5 per online viewer
        val num = mInfo.popularity_int + mInfo.online_int * 5
        // Example: popularity 1200 and 30 viewers give 1200 + 30 × 5 = 1350, shown as "能量：1350".
        val str = "能量：" + num
        val sp = SpannableString(str)
        // The span covers indices 0 and 1, so only the two-character label is coloured and the
        // colon and number keep the default colour.
        sp.setSpan(ForegroundColorSpan(Color.parseColor("#53DDEA")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mPresent.findViewById<TextView>(R.id.power_tv).text = sp


        // Shows the plain room id when room_good_number is 0, otherwise the good number. For
        // example, good number 8888 shows "ID：8888".
        mPresent.findViewById<TextView>(R.id.station_room_id).text = StringBuilder("ID：").append(
            (if (mInfo.room_good_number == 0) {
                AudioRoomManager.roomSession?.roomId
            } else {
                mInfo.room_good_number
            })
        ).toString()
        // Only a good number gets the leading badge icon; 0 as the drawable id clears it.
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

        // The host sees the live timer, no follow button and an apply-list icon on the mic button,
        // which changeStationMic opens. A viewer gets the "up to mic" icon, which
        // refreshMicButtons swaps once they hold a seat.
        if (AudioRoomManager.isRoomHost()) {
            mPresent.findViewById<TextView>(R.id.live_time_tv).isVisible = true
            mPresent.findViewById<TextView>(R.id.station_follow_btn).isVisible = false
            mPresent.findViewById<ImageView>(R.id.station_mic_go_btn).setImageResource(R.drawable.chatting_radio_apply_list_btn)
        } else {
            mPresent.findViewById<TextView>(R.id.live_time_tv).isVisible = false
            mPresent.findViewById<ImageView>(R.id.station_mic_go_btn).setImageResource(R.drawable.chatting_radio_up_to_mic)
        }

        mPresent.findViewById<MyMarqueeTextView>(R.id.station_main_tv).text = bean.joinChatBean.host_info.name


        // Rebuilds the guard row from mic_list. The first item replaces the blank placeholder and
        // the rest are appended, so a null or empty mic_list leaves one blank entry. Example: 3
        // items give [m0, m1, m2].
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

        // The station ripple is visible only on rejoin; updateMicSpeaking controls it afterwards.
        mPresent.findViewById<WaveView>(R.id.station_mic_water).isVisible = AudioRoomManager.isReJoin
    }

    /**
     * Remembers the chosen user and fills the station title card in station rooms, or the host
     * card otherwise.
     */
    private fun onUserSelected(bean: UserInfo) {
        this.currentUser = bean
        val roomSession = AudioRoomManager.roomSession
        if (roomSession != null && roomSession.roomType == 2) {
            updateStationUser(bean)
        } else {
            bindHostInfo(bean)
        }
    }

    /**
     * 填充麦位用户数据
     */
    private fun updateStationUser(bean: UserInfo) {
        // Shows the station title card for the user. The seat frame image is shown only when
        // seat_frame is not empty, and the face goes into label_iv as a circle.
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
        // hostInfo and the card's visibility are set before the early return, so a host without a
        // nickname or face still becomes the gift target while the card keeps its previous
        // contents.
        hostInfo = bean
        mPresent.findViewById<ConstraintLayout>(R.id.host_info_layout).visibility = View.VISIBLE
        if (bean.nickname.isNullOrEmpty() || bean.face.isNullOrEmpty()) {
            return
        }
        // charmType 0 shows the shared mike value; any other charmType shows own_mike.
        mPresent.findViewById<DCBTextView>(R.id.host_charm_tv).text =
            MoneyFormatter.format(if (AudioRoomManager.roomSession?.charmType == 0) bean.mike else bean.own_mike)
        // A negative charm switches the icon and background to blue. Example: charmType 1 and
        // own_mike −20 give the blue style, and own_mike 0 keeps red.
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
        // The host is the user named by the "userId" extra: the guide is shown on the host card
        // once, and currentRoomId is cleared so it does not show again.
        if (currentRoomId == bean.user_id.toString()) {
            currentRoomId = ""
            mPresent.findViewById<MicView>(R.id.mic_rv).showGuideForUser(
                bean,
                mPresent.findViewById(R.id.tv_homeowner_bg),
                mPresent.findViewById<DCBTextView>(R.id.host_charm_tv).text.toString()
            )
        }
        // An empty seat_frame hides the frame; otherwise the frame's background is cleared and the
        // image loaded into it.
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
            // state 0 marks the host offline. When online, status 2 shows the disabled-mic icon
            // and any other status shows nothing.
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
        // Stores the list and fills the seat view for the room type. refreshMicUsers then re-reads
        // the MicView seats for the gift dialog.
        userList = users
        if (AudioRoomManager.roomSession?.roomType == 2)
            showStationMicList(users)
        else
            showMicList(users)
        refreshMicUsers()
    }

    /**
     * 正常麦位展示 [8个]
     */
    private fun showMicList(users: ArrayList<UserInfo>) {
        (AudioRoomManager.roomSession as ChatRoomInfo).apply {
            // Writes the seats into the session first, because the PK check below reads
            // micList.size from there.
            this.micList = users
        }
        // The pending follow target is handed to MicView and cleared, so it applies only to the
        // first seat list after entry.
        mPresent.findViewById<MicView>(R.id.mic_rv).followUserId = currentRoomId
        currentRoomId = ""
        mPresent.findViewById<MicView>(R.id.mic_rv).setData(users)
        mPresent.findViewById<MicView>(R.id.mic_rv).visibility = View.VISIBLE

        mPresent.findViewById<TextView>(R.id.delay_tv).visibility = View.VISIBLE

        //正常模式下，去拿pk数据
        if (AudioRoomManager.roomSession?.roomType == 1
            && (AudioRoomManager.roomSession?.pkStatus ?: 0) != PkStatus.status_in_normal.value
            && (AudioRoomManager.roomSession as ChatRoomInfo).micList.size == 8
        ) {
            // Applies PK state for normal rooms (roomType 1) that are not in the normal PK status
            // and have exactly 8 seats. A null pkStatus counts as 0.
            val pkInfo = (AudioRoomManager.roomSession as ChatRoomInfo).joinChatBean.pk_info
            // With red-side data present, pkStatus picks the view: in PK → startPk, in punishment
            // → showPunishment, any other status → showPunishmentEnd. Without it, the PK info is
            // fetched from the server.
            if (pkInfo.red != null) {
                val pk = AudioRoomManager.roomSession?.pkStatus ?: 0
                if (pk == PkStatus.status_in_pk.value)
                    PkManager.instance
                        .startPk(pkInfo)
                else if (pk == PkStatus.status_in_punish.value)
                    PkManager.instance
                        .showPunishment(pkInfo)
                else
                    PkManager.instance
                        .showPunishmentEnd(pkInfo)
            } else
                roomVm.loadPkInfo()
        }


        // Each registered listener is told the current seat count of mic_rv.
        IntChangeRegistry.listeners.forEach {
            it.onIntChanged(mPresent.findViewById<MicView>(R.id.mic_rv).getData().size)
        }

        //默认显示10ms
        mPresent.findViewById<TextView>(R.id.delay_tv).text = "10ms"
    }

    /**
     * 唱唱麦位展示
     */
    private fun showStationMicList(users: ArrayList<UserInfo>) {
        // The station seat view gets the list as it is, without the follow, PK and delay steps of
        // the normal layout.
        mPresent.findViewById<MicForStationView>(R.id.station_mic_rv).data = users
        mPresent.findViewById<MicForStationView>(R.id.station_mic_rv).visibility = View.VISIBLE
    }

    /**
     * 填充底部信息（管理员身份、底部按钮显隐）
     */
    private fun updateRoomUser(info: RoomUserInfo) {
        // Copies the user's room role, chat-close flag, seat type and gift balances into shared
        // state first, because the button refresh below and the gift dialog read them.
        AudioRoomManager.setUserRole(info.is_manager)
        AudioRoomManager.mCloseChat = info.screen
        AudioRoomManager.getRoomSession()?.userType = info.type
        UserSession.getGiftInfo().accountBalance = info.balance
        UserSession.getGiftInfo().accountLuckCoin = info.lucky
        // Station rooms derive a chat mode from guard, manager and noble status; normal rooms only
        // update the apply-list and collect buttons.
        if (AudioRoomManager.roomSession?.roomType == 2)
            updateChatMode(info)
        else
            updateVisitorButtons(info)

        // Runs last so the mic buttons see the role and chatMode that were just set.
        refreshMicButtons()
    }

    /**
     * 刷新访客按钮
     */
    private fun updateVisitorButtons(info: RoomUserInfo) {
        // Every role except visitor can open the mic application list.
        if (AudioRoomManager.roleType != RoleType.type_room_visitor) {
            mPresent.findViewById<ImageView>(R.id.apply_list_btn).visibility = View.VISIBLE
        } else {
            mPresent.findViewById<ImageView>(R.id.apply_list_btn).visibility = View.GONE
        }
        // The host has no collect button; for others is_follow 1 shows it as collected.
        if (!AudioRoomManager.isRoomHost()) {
            updateCollectButton(info.is_follow == 1)
        }

    }

    /**
     * 刷新聊天模式
     */
    private fun updateChatMode(info: RoomUserInfo) {
        // Mapping: guard or manager with noble status → 0. Neither guard nor manager → 2 with
        // noble status, 4 without. Guard or manager without noble status → 3. Example: a non-guard
        // noble viewer gets 2, so changeStationMic checks only the first seat.
        AudioRoomManager.chatMode = if ((info.is_guard != -1 || AudioRoomManager.isRoomManager()) && UserSession.getUserInfo()!!.noble_status) {
            0
        } else if (info.is_guard == -1 && !AudioRoomManager.isRoomManager()) {
            if (UserSession.getUserInfo()!!.noble_status) 2 else 4
        } else {
            3
        }
        // The host has no collect button; everyone else gets it from is_follow.
        if (!AudioRoomManager.isRoomHost())
            updateCollectButton(info.is_follow == 1)
    }

    /**
     * Prepares both speaking indicators: mic_water's frame animation for the normal layout, and
     * the station ripple (1 s duration, speed 250, filled light-blue circles starting at radius
     * 5).
     */
    private fun setupMicWave() {
        animationDrawable = mPresent.findViewById<ImageView>(R.id.mic_water).background as AnimationDrawable
        mPresent.findViewById<WaveView>(R.id.station_mic_water).apply {
            setDuration(1000L)
            setSpeed(250)
            setColor(Color.rgb(62, 196, 255))
            setStyle(Paint.Style.FILL)
            setInterpolator(LinearOutSlowInInterpolator())
            setInitialRadius(5f)
        }
    }

    /**
     * Builds the chat list. The adapter starts from channelVm.wordList, item clicks are wired up,
     * a slow layout manager is attached, swipes are forwarded to the type selector, and unread
     * tracking is hooked to scrolling.
     */
    private fun setupWordList() {
        wordListAdapter = WordListAdapter(this, this)
        wordListAdapter.replaceData(channelVm.wordList)
        // Clicking a follow prompt in the chat follows the host, removes the entry at that
        // position from channelVm.wordList and redraws the list.
        wordListAdapter.setRadioAttentionClickListener(object : WordListAdapter.OnRadioAttentionClickListener {
            override fun onRadioAttentionClick(position: Int) {
                followHost()
                channelVm.wordList.removeAt(position)
                wordListAdapter.notifyDataSetChanged()
            }
        })
        wordListAdapter.setJoinGuardClickListener(GuardItemClickListener())
        // setSpeedSlow makes smooth scrolls to new lines slower than the default.
        layoutManager = ScrollSpeedLinearLayoutManger(this)
        layoutManager.setSpeedSlow()
        mPresent.findViewById<ChatLineRecyclerView>(R.id.word_list).layoutManager = layoutManager
        mPresent.findViewById<ChatLineRecyclerView>(R.id.word_list).adapter = wordListAdapter
        mPresent.findViewById<ChatLineRecyclerView>(R.id.word_list).addItemDecoration(ShadeItemDecoration())
        // Up and down swipes on the chat list are passed to the word-type selector view.
        mPresent.findViewById<ChatLineRecyclerView>(R.id.word_list).setOnTransListener(object : ChatLineRecyclerView.ScrollSwipeListener {
            override fun onSwipeUp() {
                mPresent.findViewById<WordListSelectedView>(R.id.word_selet_view).onSwipeUp()
            }
            override fun onSwipeDown() {
                mPresent.findViewById<WordListSelectedView>(R.id.word_selet_view).onSwipeDown()
            }
        })
        mPresent.findViewById<ChatLineRecyclerView>(R.id.word_list).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // currentIndex 0 means nothing is unread, so the check below is skipped.
                if (currentIndex == 0) return
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Example: unread lines start at 40; once the last visible position reaches 40,
                // the badge is hidden and both counters reset.
                val lastPosition = layoutManager.findLastVisibleItemPosition()
                // the first unread message came into view
                if (lastPosition >= currentIndex) {
                    currentIndex = 0
                    newMsgCount = 0
                    mPresent.findViewById<TextView>(R.id.new_msg_tv).visibility = View.GONE
                }
            }
        })
    }

    private fun handleNewMessage() {
        // At the bottom the list follows new lines: the badge is cleared, the data is refiltered
        // and the last item is pinned to the bottom edge.
        if (isAtBottom()) {
            mPresent.findViewById<TextView>(R.id.new_msg_tv).visibility = View.GONE
            newMsgCount = 0
            wordListAdapter.filterData(micMode)
            // scrollToPosition brings the last item into view; scrollToPositionWithOffset(…, 0)
            // then aligns it exactly.
            mPresent.findViewById<ChatLineRecyclerView>(R.id.word_list).scrollToPosition(wordListAdapter.itemCount - 1)
            layoutManager.scrollToPositionWithOffset(wordListAdapter.itemCount - 1, 0)
        } else {
            // Scrolled up, the list stays put and the badge counts new lines. Example: the 98th
            // shows "98条新消息", and the 99th and beyond show "99+条新消息".
            newMsgCount++
            mPresent.findViewById<TextView>(R.id.new_msg_tv).visibility = View.VISIBLE
            mPresent.findViewById<TextView>(R.id.new_msg_tv).text =
                if (newMsgCount >= 99) "99+条新消息" else "${newMsgCount}条新消息"
            wordListAdapter.filterData(micMode)
        }
    }

    /**
     * Adds to the adapter only. Callers that also want the line kept in channelVm.wordList call
     * channelVm.addWord before this.
     */
    private fun addMessage(bean: ImMessage) {
        wordListAdapter.addMessage(bean)
        handleNewMessage()
    }

    // True when the list shows its end; otherwise remembers the position where unread messages start.
    private fun isAtBottom(): Boolean {
        // Runs after the new line was added, so totalItemCount already includes it.
        val layoutManager = mPresent.findViewById<ChatLineRecyclerView>(R.id.word_list).layoutManager as LinearLayoutManager
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        val scrollState = mPresent.findViewById<ChatLineRecyclerView>(R.id.word_list).scrollState
        // A list shorter than the screen always counts as at the bottom.
        if (visibleItemCount >= totalItemCount) {
            currentIndex = 0
            return true
        }
        // Within the last four items and not scrolling (state 0 is idle). Example: 50 items with
        // last visible 46 counts as the bottom; last visible 45 does not.
        if (lastVisibleItemPosition >= totalItemCount - 4 && scrollState == 0) {
            currentIndex = 0
            return true
        }
        // Records where unread lines begin only once, so later lines do not move the marker.
        // Example: 50 items and not at bottom → 49.
        if (currentIndex == 0) currentIndex = totalItemCount - 1
        return false
    }

    override fun onUserClick(view: View, userInfo: UserInfo) {
        // At most one user card per second, so double taps on a seat do not open two cards.
        if (ThrottleUtil.isOneSecondPassed()) onUserInfo(userInfo)
    }

    override fun onMessageReceived(type: MsgType, roomId: String) {
        // A winning message from the message channel opens the gold-egg dialog.
        if (type == MsgType.WINNING_MSG) {
            GoldEggNewDialog().show(supportFragmentManager)
        }
    }

    private fun startTimer() {
        job?.cancel()
        var startTime = System.currentTimeMillis()
        // Any earlier timer is cancelled first. The new one runs in lifecycleScope, so it stops
        // when the activity is destroyed, and it starts from the current time.
        job = lifecycleScope.launch { runLiveTimer(AtomicReference(startTime)) }
    }

    /**
     * Adds a local chat line in the host's name (user_role 2) without sending anything over IM. A
     * RADIO_ATTENTION line is added only while the user does not follow (isFollow 0).
     */
    fun sendRoomMessage(type: MsgType) {
        if (type == MsgType.RADIO_ATTENTION) {
            if (AudioRoomManager.isFollow == 0) {
                val bean = MsgBean()
                bean.chatId = AudioRoomManager.getRoomSession()!!.roomId
                // The owner object from the LiveData is marked as host in place, and the !! throws
                // if owner info has not loaded yet.
                val user = roomVm.roomOwnerInfoLiveData.value!!.apply { user_role = 2 }
                bean.fromUserInfo = user
                bean.opt = type
                bean.toUserInfo = UserInfo()
                bean.content = ""
                channelVm.addWord(bean)
                addMessage(bean)
            }
        } else {
            val bean = MsgBean()
            bean.chatId = AudioRoomManager.getRoomSession()!!.roomId
            val user = roomVm.roomOwnerInfoLiveData.value!!.apply { user_role = 2 }
            bean.fromUserInfo = user
            bean.opt = type
            bean.toUserInfo = UserInfo()
            bean.content = ""
            channelVm.addWord(bean)
            addMessage(bean)
        }
    }

    /**
     * Updates the mic buttons from seat state. Station rooms switch between the up and down icons;
     * normal rooms also toggle the mic-status and emoji buttons and pick the up or wait icon by
     * chatMode.
     */
    private fun refreshMicButtons() {
        if (AudioRoomManager.getRoomSession()?.roomType == 2) {
            // The station mic button appears when the seat list has any entries or the user is the
            // host; the check is on the list size, not on whether seats are taken.
            if (mPresent.findViewById<MicForStationView>(R.id.station_mic_rv).data!!.size > 0 || AudioRoomManager.isRoomHost()) {
                mPresent.findViewById<View>(R.id.station_mic_go_btn).visibility = View.VISIBLE
            } else {
                mPresent.findViewById<View>(R.id.station_mic_go_btn).visibility = View.GONE
            }
            // For viewers, a non-zero mic position means the user already holds a seat.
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
            // Not seated and not host: the mic status and emoji buttons are hidden because they
            // only apply to seated users.
            if (AudioRoomManager
                    .getMicPosition() == 0 && !AudioRoomManager.isRoomHost()
            ) { // 自己不在麦上
                mPresent.findViewById<ImageView>(R.id.mic_status).visibility = View.GONE
                mPresent.findViewById<ImageView>(R.id.emoji_btn).visibility = View.GONE

                // chatMode 0 lets anyone take a seat. Mode 1 lets non-visitors take one and shows
                // visitors the waiting icon. Any other mode leaves the icon unchanged.
                when (AudioRoomManager.chatMode) {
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
                // The host also lands in this branch, so the host always sees the down icon and
                // the mic controls.
                mPresent.findViewById<ImageView>(R.id.mic_go_btn)!!
                    .setImageResource(R.drawable.chatting_mic_down)

                mPresent.findViewById<ImageView>(R.id.mic_status).visibility = View.VISIBLE
                mPresent.findViewById<ImageView>(R.id.emoji_btn).visibility = View.VISIBLE

                // The mic status icon follows whether the local microphone is enabled.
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
        // Collected: translucent dark pill, "已收藏" and dimmed white text. Not collected: pink
        // vertical gradient and "收藏". Both use 15 dp corners.
        if (isCollect) {
            mPresent.findViewById<TextView>(R.id.follow_btn)
                .apply {
                    background = DrawableCreator.Builder()
                        .setSolidColor(Color.parseColor("#26000000"))
                        .setCornersRadius(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(15.0f).toFloat())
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
                        .setCornersRadius(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(15.0f).toFloat())
                        .build()
                    text = "收藏"
                    setTextColor(Color.parseColor("#ffffff"))
                }
        }

    }

    /**
     * Builds the guard header row: an adapter over a fresh guardHeaders list, a one-row horizontal
     * grid, and item taps that open the rank dialog.
     */
    private fun initGuardHeaders() {
        guardHeaders = ArrayList()
        // The adapter keeps this list instance, which is why updateRoomView clears and refills it
        // rather than replacing it.
        guardHeaderAdapter = GuardHeaderAdapter(guardHeaders)
        mPresent.findViewById<RecyclerView>(R.id.rv_contribute_users)
            .adapter = guardHeaderAdapter

        // 设置Adapter的item点击监听器
        guardHeaderAdapter.setOnItemClickListener { adapter, view, position ->
            roomRankDialog = RoomRankDialog.newInstance(ConfigValues.getTypeLast(), 1)
            // Any guard avatar opens the rank dialog with getTypeLast() and tab 1, the same view
            // as the rank entry in the title bar.
            roomRankDialog?.show(supportFragmentManager)
        }
        mPresent.findViewById<RecyclerView>(R.id.rv_contribute_users).layoutManager =
            GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false)
    }

    // 按消息类型分发房间内收到的 IM 消息
    override fun onMessage(bean: ImMessage) {
        // Each message is dispatched by action; an action with no case here is ignored.
        // Seat-related actions go to handleMicMsg in station rooms (roomType 2) and to
        // handleMicAction otherwise.
        when (bean.action) {
            // A join adds the chat line, then updateRoomStatus plays entry effects and refreshes
            // the online count and energy.
            MsgType.JOIN_CHAT.value -> {
                //用户进入房间
                addMessage(bean)
                updateRoomStatus(bean as MsgBean)
            }

            // Locking a seat only changes that seat's item.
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
                // The button refresh runs first when the ban targets the current user.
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

            // handleRoomMessage resets the host charm when the target is the host (type 0) or
            // every seat (type 9); the seat handlers then reset the affected seats.
            MsgType.CLEAR_MIKE.value -> {
                handleRoomMessage(bean)
                val roomSession = AudioRoomManager.roomSession
                if (roomSession != null && roomSession.roomType == 2) {
                    handleMicMsg(bean)
                } else {
                    handleMicAction(bean)
                }
            }

            // Only the host status icon and the mic buttons change here; this branch makes no seat
            // update for MIC_CTRL.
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
                // When the current user took the seat, ownInfo is reloaded in charmType 1 rooms so
                // their own charm value is fresh, and the buttons switch to the seated state.
                if ((bean as MsgBean).fromUserInfo.user_id.toString() == UserSession.getUid()) {
                    val roomSession = AudioRoomManager.roomSession
                    if (roomSession != null && roomSession.charmType == 1) {
                        roomVm.refreshOwnInfo()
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
                // When the current user left the seat, the buttons return to the unseated state;
                // the seat handlers also stop their music.
                if ((bean as MsgBean).fromUserInfo.user_id.toString() == UserSession.getUid()) {
                    // 刷新禁麦去麦按钮
                    refreshMicButtons()
                }
            }

            MsgType.TEXT_MSG.value -> {
                addMessage(bean)
            }

            // A user left the room: their seat is freed first.
            MsgType.LEVEL_CHAT.value -> {
                val roomSession = AudioRoomManager.roomSession
                if (roomSession != null && roomSession.roomType == 2) {
                    handleMicMsg(bean)
                } else {
                    handleMicAction(bean)
                }
                bean as MsgBean
                // When the current user left, the seat type is captured from ownInfo before
                // userType is set to 0. The view model then gets that previous seat number through
                // changeMic with false.
                if (bean.fromUserInfo.user_id.toString() == UserSession.getUid()) {
                    val ownInfo = (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo
                    val type = ownInfo.type
                    AudioRoomManager.getRoomSession()?.userType = 0
                    // 刷新禁麦去麦按钮
                    refreshMicButtons()
                    if (type != 0) {
                        roomVm.changeMic(this, type, false)
                    }
                } else {
                    // Another user left: their chat line is not added, but the host online icon,
                    // the online count and the energy refresh.
                    updateRoomStatus(bean)
                }

                val username = bean.fromUserInfo.user_id
            }

            MsgType.RED_PACKET_MSG.value -> {
                addMessage(bean)
                bean as RedPacketMsg
                // The packet carries only the collection, so the sender's face, name and id are
                // copied into it before it joins the pending list.
                bean.collection!!.face = bean.fromUserInfo.face
                bean.collection!!.nickname = bean.fromUserInfo.nickname
                bean.collection!!.user_id = bean.fromUserInfo.user_id.toString()
                redPacketList.add(bean.collection!!)
                val redPacketLayout = mPresent.findViewById<LinearLayout>(R.id.red_packet_layout)
                redPacketLayout.visibility = View.VISIBLE
                val redPacketNumTv = mPresent.findViewById<TextView>(R.id.red_packet_num_tv)
                redPacketNumTv.text = "${redPacketList.size}"
                // A new countdown starts only when none is running. Otherwise the running
                // countdown for the head continues and this packet waits in line.
                if (isFirstLoad) {
                    startRedPacketCountdown(redPacketList[0].expired_at * 1000 - System.currentTimeMillis())
                }
            }

            // 全区广播红包
            MsgType.RED_PACKET_BOARDCAST.value -> {
                // A red packet announced across the service appears as a clickable barrage that
                // opens the sending room.
                bean as RedPacketMsg
                showRedPacketBarrage(bean)
            }

            MsgType.SPECIAL_MSG.value, -> {
                // An empty SPECIAL_MSG counts as a new guard. Content sent by sendFollowNotice is
                // not empty and only becomes a chat line.
                if ((bean as MsgBean).content == "") {
                    micIndex++
                    val guardAnchorTv = mPresent.findViewById<TextView>(R.id.guard_anchor_tv)
                    // A viewer who is not a guard (is_guard −1) gets blank guard text; otherwise
                    // the bare count is shown.
                    val serviceInfo: RoomUserInfo? = (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo
                    guardAnchorTv.text =
                        if (serviceInfo != null && serviceInfo.is_guard == -1) "" else "$micIndex"
                }
                addMessage(bean)

            }

            MsgType.UPDATE_CHAT_INFO.value -> {
                // Room settings changed (the sender's side is onActivityResult with request 101),
                // so the room is joined again to reload everything.
                roomVm.rejoinRoom()
            }

            MsgType.ROLE_SET.value -> {
                // A role change reloads ownInfo; its observer runs updateRoomUser, which reapplies
                // the role and the buttons.
                roomVm.refreshOwnInfo()
            }

            // The list is cleared first so the clear notice itself remains as the only line.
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
                // Chat was closed, so an open input dialog is dismissed to stop further typing.
                if (inputDialog.dialog != null && inputDialog.dialog!!.isShowing) {
                    inputDialog.dismiss()
                }
            }

            // 解散房间
            MsgType.DELETE_GROUP.value, -> {
                // Without a session the page just closes with a toast. Otherwise a room-closed
                // dialog shows the host icon, or an empty string when there is none.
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
                // Shows the apply badge matching the layout and the viewer's role.
                showApplyNotice()
            }

            // 同意上麦申请
            MsgType.APPLY_MIC_AGREE.value -> {
                // Handled by handleMicAction in both room types. The target's buttons refresh when
                // it is the current user, and nothing happens when toUserInfo is null.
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
                // Station rooms animate the seat. Normal rooms animate the seat and, when the host
                // sent the emoji, the host card too.
                val roomSession = AudioRoomManager.roomSession
                if (roomSession != null && roomSession.roomType == 2) {
                    handleMicMsg(bean)
                } else {
                    handleMicAction(bean)
                    handleRoomMessage(bean)
                }

                bean as EmojiItemMsg
                // Only the listed group and id pairs become chat lines, and only after 2000 ms, so
                // the line appears after the result animation. The !! throws when the message has
                // no emoji.
                bean.emojiBean!!.let {
                    // 只有以下几种表情会在 2 秒后处理
                    if (it.emoji_group_id == 1 && it.emoji_id == 1 ||
                        it.emoji_group_id == 1 && it.emoji_id == 35 ||
                        it.emoji_group_id == 4 && it.emoji_id == 77 ||
                        it.emoji_group_id == 4 && it.emoji_id == 75 ||
                        it.emoji_group_id == 4 && it.emoji_id == 89
                    ) {
                        // Handler() is bound to the main looper this runs on, so the delayed block
                        // can touch the views.
                        Handler().postDelayed({
                            channelVm.addWord(bean)
                            addMessage(bean)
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
                // Applied through handleMicAction in both room types.
                handleMicAction(bean)
                bean as MsgBean
                // The targeted user reloads ownInfo, and the buttons refresh only while userType
                // is not 0.
                bean.toUserInfo?.let { toUserInfo ->
                    val toUserUid = toUserInfo.user_id.toString()
                    if (toUserUid == UserSession.getUid()) {
                        roomVm.refreshOwnInfo()
                        if (AudioRoomManager.roomSession?.userType != 0) {
                            // 刷新禁麦去麦按钮
                            refreshMicButtons()
                        }
                    }
                }
            }
            // 踢出房间
            MsgType.KICK_OUT.value -> {
                // Kicking the current user shows a notice and closes the page; the return skips
                // the seat update.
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
                // Someone else was kicked: a seat is cleared only when the target is unknown or
                // has a non-zero seat type.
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
                // Each recipient's face, name and id are copied into a fresh UserInfo. One
                // recipient uses the single-gift path, several use the multi-target path, and none
                // does nothing.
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
                // Only gifts with giftMsgVersion 0 are rendered here; other versions, or a missing
                // gift or recipient, are skipped.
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
                // The chat line is skipped only when the message came through the service-wide
                // group and full chat is switched off.
                if (bean.chatId != EnvironmentConfig.getInstance().getConfig().imBigGroupID || SpConfig.isFullChatOpen()) {
                    addMessage(bean)
                }
                // Prizes priced at or above the configured floating-screen cost also get a top
                // banner. Names are HTML-encoded because they sit inside the banner's font markup.
                if (bean.giftBean.giftPrice >= EnvironmentConfig.getInstance().getConfig().egg_floating_screen_cost) {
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
                // Type −1 and the noble background mark this top notice as a noble broadcast.
                topNotifyBean.type = -1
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
                // The seat countdown limit changed, so the seat list is reloaded.
                roomVm.refreshMicList()
            }

            // 刷新麦上成员列表
            MsgType.REFRESH_MIC.value -> {
                // Updates the seat frame on the host card when the host changed it, then updates
                // that user's seat.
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
                // Example: with lastMikeSerial 10, serials 9 or 10 are ignored and 11 is applied
                // and stored.
                if (bean.mikeBean.serial_number <= lastMikeSerial) {
                    return
                }
                lastMikeSerial = bean.mikeBean.serial_number
                // The charm coroutine runs in GlobalScope, so it is not cancelled with this
                // activity.
                GlobalScope.launch {
                    MikeCharmCoroutine(this@RoomActivity, bean).invoke(this)
                }

                // charmType 1 rooms show each user's own charm; others show the shared value.
                val roomSession = AudioRoomManager.roomSession
                if (roomSession != null && roomSession.charmType == 1) {
                    mPresent.findViewById<MicView>(R.id.mic_rv).updateOwnMike(bean)
                } else {
                    mPresent.findViewById<MicView>(R.id.mic_rv).updateMike(bean)
                }

            }

            // 热气球 banner
            MsgType.FULL_SERVICE_BALLOON_BANNER.value -> {
                // Adds a balloon banner (type eleven) carrying the message's balloon, heartbeat
                // and fuel counts.
                mPresent.findViewById<Banner>(R.id.banner).addBanner(BannerBean().apply {
                    mold = ConfigValues.getTypeEleven()
                    this.balloon_number = (bean as BalloonBannerMsg).balloonBanner.ballonNum
                    this.heartbeat = (bean as BalloonBannerMsg).balloonBanner.heartbeatNum
                    this.fuel = (bean as BalloonBannerMsg).balloonBanner.fuelNum
                })
            }

            // 热气球动画
            MsgType.FULL_SERVICE_BALLOON_ANIM.value -> {
                // The text template has "xxx" replaced by the room name and "*" by the gift count
                // before the balloon animation shows it.
                mPresent.findViewById<HotAirBalloonView>(R.id.balloon_view).showBalloon((bean as MsgBean).content.replace("xxx", (bean as MsgBean).RoomInfo.roomName).replace("*", (bean as MsgBean).RoomInfo.giftNum))
            }
            MsgType.ROOM_PK_PUNISH_START.value -> {
                bean as PkPunishmentMsg
                // The punishment result is shown, then the remaining time is fetched. pk_time_rest
                // is in seconds, so 90 becomes a 90000 ms countdown, and the callback is bound to
                // this lifecycle.
                PkManager.instance.showPunishmentResult(this, bean.pkInfo)
                roomVm.loadPkSyncTime(LifeCircleCallBack(lifecycle) {
                    mPresent.findViewById<MicView>(R.id.mic_rv).startCountDown(it.pk_time_rest * 1000L)
                })
            }
            MsgType.ROOM_PK_END.value -> {
                // Clears all PK visuals and returns the seats to the normal state.
                PkManager.instance.resetToNormal()
            }
            MsgType.ROOM_PK_OVERTIME.value -> {
                // Overtime resets the seat countdown from the message's remaining seconds, for
                // example 30 s → 30000 ms.
                mPresent.findViewById<MicView>(R.id.mic_rv).startCountDown((bean as PkOverTimeMsg).pkInfo.pk_time_rest.toLong() * 1000)
            }
            MsgType.ROOM_PK_OVERTIME_NOTICE.value -> {
                val dialog = PkOvertimeSureDialog()
                // Whatever way the overtime dialog closes, the view model checks the overtime
                // state.
                dialog.setListener(object : BaseDialogFragment.DialogListener() {
                    override fun onDismiss(dialog: DialogFragment, any: Any) {
                        roomVm.checkPkOverTime()
                    }
                })
                dialog.show(supportFragmentManager, "")
            }
            MsgType.ROOM_PK_START.value -> {
                bean as PkInfoMsg
                PkManager.instance.startPk(bean.pkInfo)
                // The start is drawn from the message, then the countdown is synced to the
                // server's remaining time.
                roomVm.loadPkSyncTime(LifeCircleCallBack(lifecycle) {
                    mPresent.findViewById<MicView>(R.id.mic_rv).startCountDown(it.pk_time_rest * 1000L)
                })
            }
            MsgType.ROOM_PK_PUNISH_END.value -> {
                PkManager.instance.endPunish()
            }
            MsgType.ROOM_PK_RANK_CHANGE.value -> {
                bean as PkInfoMsg
                // lastClickTime holds the highest PK serial applied so far. Example: after 7,
                // serial 5 is ignored and serial 8 updates the scores.
                if (bean.pkInfo.serial_number > lastClickTime) {
                    lastClickTime = bean.pkInfo.serial_number
                    PkManager.instance.updatePk(bean.pkInfo)
                } else {
                    //拦截刷新
                    return
                }

            }
        }
    }

    //带动画的消息
    private fun showRedPacketBarrage(msgBean: RedPacketMsg) {
        // Inflates a standalone barrage view; it is given no parent here and joins gift_fv through
        // enqueueView.
        val giftFullServiceView = View.inflate(
            this@RoomActivity,
            R.layout.chatting_full_service_red_packet,
            null
        ) as View
        val giftTextView = giftFullServiceView.findViewById<MarqueeTextView>(R.id.msg_tv)
        // The HTML line reads "sender 在 room 直播间发了个 N钻 的红包" with the names highlighted. The !!
        // throws when the message has no collection.
        val msg: String =
            "<font color='#FFEC80'>" + msgBean.fromUserInfo.nickname + "</font>" + "在" +
                    "<font color='#FFEC80'>" + msgBean.RoomInfo.roomName + "</font>" + "直播间发了个" + "</font>" +
                    msgBean.collection?.diamonds!! + "钻" + "</font>" + "的红包"
        giftTextView.text = Html.fromHtml(msg)
        // The barrage stays 3500 ms, longer than the 3000 ms of a gift barrage.
        findViewById<BarrageLine>(R.id.gift_fv).setStayTime(3500)
        findViewById<BarrageLine>(R.id.gift_fv).enqueueView(giftFullServiceView)
        giftFullServiceView.findViewById<MarqueeTextView>(R.id.msg_tv).startMarquee()
        // Tapping the barrage joins the room that sent the packet.
        giftFullServiceView.setOnClickListener {
            //立即进入直播间
            RoomJoiner.joinRoom(this, msgBean.roomId)
        }
    }

    /**
     * Finds where a gift animation should land. The host maps to host_icon_iv, any other user to
     * their icon in mic_rv, and the result is null when the user holds no seat.
     */
    private fun getMicViewByUserId(userId: Int): View? {
        // Both ids are compared as strings, so the int user id is converted first.
        return if (userId.toString() == AudioRoomManager.getRoomSession()?.hostUid) {
            findViewById<View>(R.id.host_icon_iv) as ImageView
        } else {
            if (mPresent.findViewById<MicView>(R.id.mic_rv) != null) {
                val micItemView = mPresent.findViewById<MicView>(R.id.mic_rv).findIconByUserId(userId)
                return micItemView
            }
            return null
        }
    }

    /**
     * One entry per recipient in the same order; users without a seat give null entries.
     */
    private fun getMicViews(toUserInfos: ArrayList<UserInfo>): ArrayList<View?> {
        val micItemViews = ArrayList<View?>()
        for (user in toUserInfos) {
            micItemViews.add(
                getMicViewByUserId(user.user_id)
            )
        }
        return micItemViews
    }

    private fun showGiftBarrage(msgBean: MsgGiftMsg) {
        //带动画的消息
        val giftFullServiceView =
            View.inflate(this@RoomActivity, R.layout.chatting_full_service_gift, null) as View
        // The gift icon is loaded without cache into the barrage.
        val loader =
            ImageLoader
        loader.loadNoCache(
            this,
            msgBean.giftBean.giftIcon,
            giftFullServiceView.findViewById(R.id.gift_iv)
        )
        // Three specific gift ids get their own background drawables; any other gift uses the
        // interim background.
        when (msgBean.giftBean.giftId) {
            139 -> {
                giftFullServiceView.findViewById<ImageView>(R.id.bg_iv)
                    .setImageResource(R.drawable.chatting_room_bg_unicorn)
            }
            140 -> {
                giftFullServiceView.findViewById<ImageView>(R.id.bg_iv)
                    .setImageResource(R.drawable.chatting_room_bg_ferriswheel)
            }
            177 -> {
                giftFullServiceView.findViewById<ImageView>(R.id.bg_iv)
                    .setImageResource(R.drawable.chatting_room_bg_king)
            }
            else -> {
                giftFullServiceView.findViewById<ImageView>(R.id.bg_iv)
                    .setImageResource(R.drawable.chatting_room_bg_interim)
            }
        }
        // Text form: "<from> 送给 <to> <count>个 <gift name>", with an empty name when giftName is
        // null. The !! throws when no recipient is set.
        val content = "${msgBean.fromUserInfo.nickname} 送给 ${msgBean.toUserInfo!!.nickname} ${msgBean.giftBean.giftNum}个 ${
            if (msgBean.giftBean!!.giftName == null) "" else msgBean.giftBean!!.giftName
        }"
        val contentStyle = SpannableString(content)
        // Gift 139 colours the names dark blue; every other gift uses yellow.
        if (msgBean.giftBean.giftId == 139) {
            //改变选中文字的颜色
            val fromNamecolorSpan = ForegroundColorSpan(Color.parseColor("#1C387E"))
            contentStyle.setSpan(
                fromNamecolorSpan,
                0,
                msgBean.fromUserInfo.nickname.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val toNamecolorSpan = ForegroundColorSpan(Color.parseColor("#1C387E"))
            // indexOf finds the first occurrence. Example: when the sender and receiver share the
            // nickname "A", the receiver span lands on the sender's "A".
            contentStyle.setSpan(
                toNamecolorSpan,
                contentStyle.indexOf(msgBean.toUserInfo!!.nickname),
                contentStyle.indexOf(msgBean.toUserInfo!!.nickname) + msgBean.toUserInfo!!.nickname.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val giftColorSpan = ForegroundColorSpan(Color.parseColor("#1C387E"))
            if (msgBean.giftBean.giftName != null) contentStyle.setSpan(
                giftColorSpan,
                contentStyle.indexOf(msgBean.giftBean.giftName),
                contentStyle.indexOf(msgBean.giftBean.giftName) + msgBean.giftBean.giftName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            //改变选中文字的颜色
            val fromNamecolorSpan = ForegroundColorSpan(Color.parseColor("#FFEC00"))
            contentStyle.setSpan(
                fromNamecolorSpan,
                0,
                msgBean.fromUserInfo.nickname.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val toNamecolorSpan = ForegroundColorSpan(Color.parseColor("#FFEC00"))
            contentStyle.setSpan(
                toNamecolorSpan,
                contentStyle.indexOf(msgBean.toUserInfo!!.nickname),
                contentStyle.indexOf(msgBean.toUserInfo!!.nickname) + msgBean.toUserInfo!!.nickname.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val giftColorSpan = ForegroundColorSpan(Color.parseColor("#FFEC00"))
            if (msgBean.giftBean.giftName != null) contentStyle.setSpan(
                giftColorSpan,
                contentStyle.indexOf(msgBean.giftBean.giftName),
                contentStyle.indexOf(msgBean.giftBean.giftName) + msgBean.giftBean.giftName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        }

        giftFullServiceView.findViewById<TextView>(R.id.content_tv).text = contentStyle

        // Gift barrages stay 3000 ms; a tap joins the room where the gift was sent.
        findViewById<BarrageLine>(R.id.gift_fv).setStayTime(3000)
        findViewById<BarrageLine>(R.id.gift_fv).enqueueView(giftFullServiceView)
        giftFullServiceView.findViewById<MarqueeTextView>(R.id.content_tv).startMarquee()
        giftFullServiceView.setOnClickListener {
            RoomJoiner.joinRoom(this, msgBean.roomId)
        }
    }

    private fun showApplyNotice() {
        val site = AudioRoomManager.getRoomSession()
        // Station rooms show the badge for the host (apply list) or a manager (settings) and
        // nothing for others. Normal rooms show apply_notice to every viewer.
        if (site != null && site.roomType == 2) {
            if (AudioRoomManager.isRoomHost()) { //房主
                val tvNotice =
                    mPresent.findViewById<TextView>(R.id.station_apply_notice)
                tvNotice.visibility = View.VISIBLE
            } else if (AudioRoomManager.isRoomManager()) { //管理
                val tvNotice =
                    mPresent.findViewById<TextView>(R.id.station_setting_notice)
                tvNotice.visibility = View.VISIBLE
            }
        } else {
            val tvNotice = mPresent.findViewById<TextView>(R.id.apply_notice)
            tvNotice.visibility = View.VISIBLE
        }
    }

    // Updates the mic seats according to a mic-related IM message
    private fun handleMicAction(msgBean: ImMessage) {
        // Handles the normal layout (MicView). A seat number in type is 1-based, so seat = type −
        // 1 and isSeatIndex guards each index. Freed seats become placeholder users.
        when (msgBean.action) {
            MsgType.DOWN_FROM_MIC.value -> {
                // When the current user left, charmType 1 rooms reload the seat charm and their
                // music stops, since only seated users play music.
                if ((msgBean as MsgBean).fromUserInfo.user_id.toString() == UserSession.getUid()) {
                    if (AudioRoomManager.getRoomSession()?.charmType == 1) {
                        roomVm.loadPitMike()
                    }
                    MusicPlayer.instance.stop()
                    mPresent.findViewById<ImageView>(R.id.music_iv).visibility = View.GONE
                }
                // Every seat held by the leaving user becomes a placeholder with type i + 1, a
                // cleared charm and status 2 kept (any other status becomes 0).
                for (i in 0 until mPresent.findViewById<MicView>(R.id.mic_rv).getData().size) {
                    val bean = mPresent.findViewById<MicView>(R.id.mic_rv).getData().get(i) as UserInfo
                    if (msgBean.fromUserInfo.user_id == bean.user_id) {
                        val status = bean.status
                        val micBean = UserInfo()
                        micBean.nickname = "虚位以待"
                        micBean.type = i + 1
                        micBean.status = if (status == 2) 2 else 0
                        micBean.own_mike = 0
                        micBean.face = ""
                        mPresent.findViewById<MicView>(R.id.mic_rv).updateItemMike(
                            i,
                            micBean,
                            AudioRoomManager.getRoomSession()?.charmType == 1

                        )
                    }
                }
                // Seats changed, so the gift targets are taken again.
                refreshMicUsers()
            }
            MsgType.UP_TO_MIC.value -> {
                // Example: type 3 gives seat 2. Type 0 gives −1 and is skipped by isSeatIndex.
                val seat = (msgBean as MsgBean).fromUserInfo.type - 1
                if (isSeatIndex(seat)) {
                    // fillVacantSeat runs before the seat is written, then the message's own user
                    // object is stored with its charm reset to 0.
                    mPresent.findViewById<MicView>(R.id.mic_rv)
                        .fillVacantSeat(msgBean.fromUserInfo)
                    val userInfo = msgBean.fromUserInfo
                    userInfo.own_mike = 0
                    mPresent.findViewById<MicView>(R.id.mic_rv).updateItem(
                        seat,
                        userInfo
                    )
                }
                refreshMicUsers()
            }
            MsgType.BAN_MIC.value -> {
                val seat = (msgBean as MsgBean).toUserInfo!!.type - 1
                if (isSeatIndex(seat)) {
                    mPresent.findViewById<MicView>(R.id.mic_rv).updateItem(
                        seat,
                        msgBean.toUserInfo!!
                    )
                }
            }
            MsgType.BAN_USER_MIC.value -> {
                val seat = (msgBean as MsgBean).toUserInfo!!.type - 1
                if (isSeatIndex(seat)) {
                    mPresent.findViewById<MicView>(R.id.mic_rv).updateItem(
                        seat,
                        msgBean.toUserInfo!!
                    )
                }
            }
            MsgType.APPLY_MIC_AGREE.value -> {
                val seat = (msgBean as MsgBean).toUserInfo!!.type - 1
                if (isSeatIndex(seat)) {
                    mPresent.findViewById<MicView>(R.id.mic_rv).updateItem(
                        seat,
                        msgBean.toUserInfo!!
                    )
                }
                refreshMicUsers()
            }
            // Placeholders from a removal carry the seat number in the name. Example: seat index 2
            // becomes "3虚位以待", unlike the plain text used for leaving.
            MsgType.REMOVE_MIC.value -> {
                // A removed current user in a charmType 1 room reloads the seat charm.
                if ((msgBean as MsgBean).toUserInfo != null) {
                    if (msgBean.toUserInfo!!.user_id.toString() == UserSession.getUid()) {
                        if (AudioRoomManager.getRoomSession()?.charmType == 1) {
                            roomVm.loadPitMike()
                        }
                    }
                }
                for (i in 0 until mPresent.findViewById<MicView>(R.id.mic_rv).getData().size) {
                    val bean = mPresent.findViewById<MicView>(R.id.mic_rv).getData().get(i) as UserInfo
                    if (msgBean.toUserInfo!!.user_id == bean.user_id) {
                        val status = bean.status
                        val data = UserInfo()
                        data.nickname = "${i + 1}虚位以待"
                        data.type = i + 1
                        data.face = ""
                        data.status = if (status == 2) 2 else 0
                        mPresent.findViewById<MicView>(R.id.mic_rv)
                            .updateItemMike(i, data, AudioRoomManager.getRoomSession()?.charmType == 1)
                    }
                }
                refreshMicUsers()
            }
            MsgType.LEVEL_CHAT.value -> {
                for (i in 0 until mPresent.findViewById<MicView>(R.id.mic_rv).getData().size) {
                    val bean = mPresent.findViewById<MicView>(R.id.mic_rv).getData().get(i) as UserInfo
                    if ((msgBean as MsgBean).fromUserInfo.user_id == bean.user_id) {
                        val status = bean.status
                        val data = UserInfo()
                        data.nickname = "虚位以待"
                        data.type = i + 1
                        data.status = if (status == 2) 2 else 0
                        data.own_mike = 0
                        data.face = ""
                        mPresent.findViewById<MicView>(R.id.mic_rv).updateItemMike(
                            i,
                            data,
                            AudioRoomManager.getRoomSession()?.charmType == 1
                        )
                    }
                }
                refreshMicUsers()
            }
            // These actions carry the updated seat user in fromUserInfo, and that user is written
            // straight into its seat.
            MsgType.MIC_CTRL.value, MsgType.SWITCH_MYSTERY.value, MsgType.REFRESH_MIC.value -> {
                val seat = (msgBean as MsgBean).fromUserInfo.type - 1
                if (isSeatIndex(seat)) {
                    mPresent.findViewById<MicView>(R.id.mic_rv).updateItem(
                        seat,
                        msgBean.fromUserInfo
                    )
                }
            }
            MsgType.LOCK_MIC.value -> {
                val seat = (msgBean as MsgBean).toUserInfo!!.type - 1
                if (isSeatIndex(seat)) {
                    mPresent.findViewById<MicView>(R.id.mic_rv).updateItem(
                        seat,
                        msgBean.toUserInfo!!
                    )
                }
            }
            MsgType.EMOJI.value -> {
                val bean = msgBean as EmojiItemMsg
                // Without an emoji, or with a seat outside the list, nothing is shown.
                bean.emojiBean ?: return
                val seat = bean.fromUserInfo.type - 1
                if (!isSeatIndex(seat)) return
                mPresent.findViewById<MicView>(R.id.mic_rv)
                    .showEmoji(seat, bean.emojiBean)
            }

            // Every seat held by the kicked user is reset with updateItem; each reset seat in a
            // charmType 1 room triggers a seat-charm reload.
            MsgType.KICK_OUT.value -> {
                for (i in 0 until mPresent.findViewById<MicView>(R.id.mic_rv).getData().size) {
                    val bean = mPresent.findViewById<MicView>(R.id.mic_rv).getData().get(i) as UserInfo
                    if ((msgBean as MsgBean).toUserInfo != null && msgBean.toUserInfo!!.user_id == bean.user_id) {
                        val status = bean.status
                        val data = UserInfo()
                        data.nickname = "${i + 1}虚位以待"
                        data.type = i + 1
                        data.face = ""
                        data.status = if (status == 2) 2 else 0
                        mPresent.findViewById<MicView>(R.id.mic_rv).updateItem(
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
                // Type 0 refers to the host, whose charm handleRoomMessage resets; seat clearing
                // is for other types only.
                if ((msgBean as MsgBean).toUserInfo?.type != 0) {
                    val seat = msgBean.toUserInfo!!.type - 1
                    if (seat == 8 || isSeatIndex(seat)) {   // 8: every seat (全麦, way 9)
                        mPresent.findViewById<MicView>(R.id.mic_rv).resetSeat(
                            seat
                        )
                    }
                }
            }
            MsgType.INVITE_TO_MIC.value -> {
                // Calls changeMic with −1 and the extra flag true without checking who the
                // invitation is for.
                roomVm.changeMic(this, -1, false, true)
            }
        }
    }

    /**
     * Valid positions run from 0 to size − 1; with 8 seats that is 0 to 7.
     */
    private fun isSeatIndex(index: Int): Boolean =
        index >= 0 && index < mPresent.findViewById<MicView>(R.id.mic_rv).getData().size

    private fun refreshMicUsers() {
        // Takes the current seat users from MicView, not from the list last passed to
        // refreshMicList.
        micUserInfos = mPresent.findViewById<MicView>(R.id.mic_rv).micList
        // A closed gift dialog is not updated here; the send-gift button passes the targets when
        // it opens the dialog.
        if (giftDialog.isVisible) {
            giftDialog.setRoomUsers(hostInfo, micUserInfos)
        }
    }

    /**
     * Station-layout counterpart of handleMicAction: the same actions update MicForStationView
     * through bindMicSeat. Freed seats become "虚位以待" placeholders with the old status 2 kept, and
     * there is no charm reload or gift-target refresh. The !! throws on a null message.
     */
    private fun handleMicMsg(msgBean: ImMessage?) {
        when (msgBean!!.action) {
            MsgType.DOWN_FROM_MIC.value -> {//下麦操作
                msgBean as MsgBean
                // Only the current user leaving their seat stops the music and hides the station
                // music icon.
                if ((msgBean.fromUserInfo.user_id.toString() == UserSession.getUid())) {//自己下麦的时候关闭音乐播放
                    MusicPlayer.instance.stop()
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
                // The joining user's earlier seat is vacated first, then their new seat (type − 1)
                // is bound when it is inside the list.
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
            // The message's fromUserInfo replaces the user on seat type − 1 when that index is
            // valid.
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

    /**
     * Handles the host card for messages that also concern seats: the mic-ban icon, host emojis,
     * the host seat frame and the host charm reset.
     */
    private fun handleRoomMessage(msgBean: ImMessage) {

        when (msgBean.action) {
            MsgType.MIC_CTRL.value -> {
                // Only the host's own page updates this icon; status 2 means the host mic is
                // disabled.
                if (AudioRoomManager.isRoomHost()) {
                    if ((msgBean as MsgBean).fromUserInfo.status != 2) {
                        mPresent.findViewById<TextView>(R.id.host_status).setBackgroundResource(R.drawable.chatting_transparent)
                    } else {
                        mPresent.findViewById<TextView>(R.id.host_status).setBackgroundResource(R.drawable.chatting_mic_disable)
                    }
                }
            }
            MsgType.EMOJI.value -> {
                // Only emojis sent by the host and carrying emoji data animate on the host card.
                if ((msgBean as EmojiItemMsg).fromUserInfo.user_id.toString() == AudioRoomManager.getRoomSession()?.hostUid && msgBean.emojiBean != null) {
                    // an emoji is still showing on the host seat
                    mPresent.findViewById<SimpleDraweeView>(R.id.host_emoji_iv).apply {
                        // While either host emoji view is still visible the new emoji is dropped,
                        // so only one host emoji plays at a time.
                        if (visibility == View.VISIBLE) {
                            return
                        }
                    }
                    mPresent.findViewById<SimpleDraweeView>(R.id.host_big_emoji_iv).apply {
                        if (visibility == View.VISIBLE) {
                            return
                        }
                    }

                    // Group 1 emoji 1 plays the dice animation with the server result; group 1
                    // emoji 35 loads the gif and plays the ball result.
                    if (msgBean.emojiBean!!.emoji_id == 1 && msgBean.emojiBean!!.emoji_group_id == 1) {
                        mPresent.findViewById<SimpleDraweeView>(R.id.host_emoji_iv).visibility = View.VISIBLE
                        DiceAnimation.play(mPresent.findViewById<SimpleDraweeView>(R.id.host_emoji_iv), msgBean.emojiBean!!.emoji_result)
                    }
                    else if (msgBean.emojiBean!!.emoji_group_id == 1 && msgBean.emojiBean!!.emoji_id == 35) {
                        mPresent.findViewById<SimpleDraweeView>(R.id.host_emoji_iv).visibility = View.VISIBLE
                        ImageLoader.loadAnimated(this, msgBean.emojiBean!!.emoji_gif, mPresent.findViewById<SimpleDraweeView>(R.id.host_emoji_iv), 3)
                        BallAnimation.play(mPresent.findViewById<SimpleDraweeView>(R.id.host_emoji_iv), msgBean.emojiBean!!.emoji_result)
                    }
                    else if (msgBean.emojiBean!!.emoji_group_id == 1 && msgBean.emojiBean!!.emoji_id == 36) {
                        // Group 1 emoji 36 uses the large emoji view.
                        mPresent.findViewById<SimpleDraweeView>(R.id.host_big_emoji_iv).visibility = View.VISIBLE
                        ImageLoader.loadAnimated(this, msgBean.emojiBean!!.emoji_gif, mPresent.findViewById<SimpleDraweeView>(R.id.host_big_emoji_iv), 1)
                    }
                    else if (msgBean.emojiBean!!.emoji_id == 75) {
                        // Ids 75, 77 and 89 are matched by emoji_id alone, in any group, and each
                        // plays its result animation over the gif.
                        mPresent.findViewById<SimpleDraweeView>(R.id.host_emoji_iv).visibility = View.VISIBLE
                        ImageLoader.loadAnimated(this, msgBean.emojiBean!!.emoji_gif, mPresent.findViewById<SimpleDraweeView>(R.id.host_emoji_iv), 4)
                        CoinAnimation.play(mPresent.findViewById<SimpleDraweeView>(R.id.host_emoji_iv), msgBean.emojiBean!!.emoji_result)
                    }
                    else if (msgBean.emojiBean!!.emoji_id == 77) {
                        mPresent.findViewById<SimpleDraweeView>(R.id.host_emoji_iv).visibility = View.VISIBLE
                        ImageLoader.loadAnimated(this, msgBean.emojiBean!!.emoji_gif, mPresent.findViewById<SimpleDraweeView>(R.id.host_emoji_iv), 4)
                        MicNumberAnimation.play(mPresent.findViewById<SimpleDraweeView>(R.id.host_emoji_iv), msgBean.emojiBean!!.emoji_result)
                    }
                    else if (msgBean.emojiBean!!.emoji_id == 89) {
                        mPresent.findViewById<SimpleDraweeView>(R.id.host_emoji_iv).visibility = View.VISIBLE
                        ImageLoader.loadAnimated(this, msgBean.emojiBean!!.emoji_gif, mPresent.findViewById<SimpleDraweeView>(R.id.host_emoji_iv), 2)
                        GameNumberAnimation.play(mPresent.findViewById<SimpleDraweeView>(R.id.host_emoji_iv), mPresent.findViewById<ConstraintLayout>(R.id.host_info_layout), msgBean.emojiBean!!.emoji_result.toString(), true)
                    }
                    //其他
                    else {
                        // Every other emoji just plays its gif in the normal host emoji view.
                        mPresent.findViewById<SimpleDraweeView>(R.id.host_emoji_iv).visibility = View.VISIBLE
                        ImageLoader.loadAnimated(this, msgBean.emojiBean!!.emoji_gif, mPresent.findViewById<SimpleDraweeView>(R.id.host_emoji_iv), 2)
                    }
                }
            }
            MsgType.REFRESH_MIC.value -> {
                // Only a refresh sent by the host changes a frame: the station title card in
                // station rooms, the host card otherwise.
                if ((msgBean as MsgBean).fromUserInfo.user_id.toString() != AudioRoomManager.getRoomSession()?.hostUid) {
                    return
                }
                if(AudioRoomManager.getRoomSession()?.roomType == 2){
                    loadSeatFrame(msgBean,mPresent.findViewById(R.id.user_seat_iv))
                }else{
                    loadSeatFrame(msgBean,mPresent.findViewById(R.id.host_seat_iv))
                }
            }
            MsgType.CLEAR_MIKE.value -> {
                // Only a clear aimed at the host (type 0) or all seats (type 9) resets the host
                // charm to red "0".
                if ((msgBean as MsgBean).toUserInfo?.type != 0 && msgBean.toUserInfo?.type != 9) {
                    return
                }
                mPresent.findViewById<DCBTextView>(R.id.host_charm_tv).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.chatting_icon_charm_red, 0, 0, 0)
                mPresent.findViewById<DCBTextView>(R.id.host_charm_tv).text = "0"
                mPresent.findViewById<LinearLayout>(R.id.host_charm_layout).backgroundResource = R.drawable.chatting_bg_charm
            }
        }

    }

    /**
     * An empty seat_frame hides the view; otherwise its background is cleared and the frame image
     * loaded into it.
     */
    private fun loadSeatFrame(msgBean: MsgBean,view:SimpleDraweeView) {
        if (TextUtils.isEmpty(msgBean.fromUserInfo.seat_frame)) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.setBackgroundResource(0)
            ImageLoader.loadFrescoImage(this, msgBean.fromUserInfo.seat_frame, view, Int.MAX_VALUE)
        }
    }

    /**
     * Wires every tap target in mPresent, mostly pairs of normal and station buttons with the same
     * action. Runs once from initViewData after the seat views and chat list exist.
     */
    private fun initViewListeners() {
        mPresent.findViewById<MicView>(R.id.mic_rv).getPkRank()?.setOnClickListener({
            // The rank dialog is created on the first tap and reused afterwards.
            heartPkRankDialog = heartPkRankDialog ?: HeartPkRankDialog()
            if (!heartPkRankDialog!!.isAdded) heartPkRankDialog!!.showSafely(supportFragmentManager)
        })
        // identify_status 1 opens the review page; any other status opens identity authentication.
        mPresent.findViewById<ImageView>(R.id.attention_tip_iv).setOnClickListener {
            if (UserSession.getUserInfo()?.identify_status == 1) {
                RouterHelper.navigate(this, "/userCenter/examine")
            } else {
                RouterHelper.navigate(this, "/userCenter/identityAuthentication")
            }
        }
        mPresent.findViewById<WordListSelectedView>(R.id.word_selet_view).setOnSeletedListener(object : WordListSelectedView.OnSelectedListener {
            override fun onSelected(it: Int) {
                findViewById<TextView>(R.id.new_msg_tv).visibility = View.GONE
                // Picking a message type replaces the list with that type's lines from
                // channelVm.wordList and jumps to the end; this also overwrites currentIndex.
                currentIndex = it
                wordListAdapter.replaceDataByType(channelVm.wordList, currentIndex)
                mPresent.findViewById<ChatLineRecyclerView>(R.id.word_list).scrollToPosition(wordListAdapter.itemCount - 1)
                layoutManager.scrollToPositionWithOffset(wordListAdapter.itemCount - 1, 0)
            }
        })
        // The normal gift button offers the host and all seat users; the station one targets the
        // host directly.
        mPresent.findViewById<ImageView>(R.id.send_gift_btn).setOnClickListener {
            giftDialog.showSafely(supportFragmentManager)
            giftDialog.setRoomUsers(hostInfo, micUserInfos)
        }

        mPresent.findViewById<ImageView>(R.id.station_send_gift_btn).setOnClickListener {
            giftDialog.showSafely(supportFragmentManager)
            giftDialog.sendGiftToUser(hostInfo)
        }

        mPresent.findViewById<ImageView>(R.id.music_iv).setOnClickListener {
            showMusicOperateDialog(it)
        }

        mPresent.findViewById<ImageView>(R.id.station_music_iv).setOnClickListener {
            showMusicOperateDialog(it)
        }

        // The MicView callbacks for PK punishment: ending it cancels the PK request and entering
        // it loads the punishment.
        mPresent.findViewById<MicView>(R.id.mic_rv).endPunishmentCall = {
            roomVm.cancelPkRequest()
        }

        mPresent.findViewById<MicView>(R.id.mic_rv).enterPunishmentCall = {
            roomVm.loadPkPunishment()
        }

        mPresent.findViewById<MicView>(R.id.mic_rv).setListener(this as UserItemClickListener)

        mPresent.findViewById<MicForStationView>(R.id.station_mic_rv).setMicClickListener(this)

        // Both mic status icons ask the view model to sync the mic ban state.
        mPresent.findViewById<ImageView>(R.id.station_mic_status).setOnClickListener {
            roomVm.syncMicBanStatus()
        }

        mPresent.findViewById<ImageView>(R.id.mic_status).setOnClickListener {
            roomVm.syncMicBanStatus()
        }

        mPresent.findViewById<ImageView>(R.id.mic_go_btn).setOnClickListener {
            changeMic()
        }

        // Opening the apply list clears its badge.
        mPresent.findViewById<ImageView>(R.id.apply_list_btn).setOnClickListener {
            ApplyListDialog().showSafely(supportFragmentManager)
            mPresent.findViewById<TextView>(R.id.apply_notice).visibility = View.GONE
        }

        mPresent.findViewById<ImageView>(R.id.station_mic_go_btn).setOnClickListener {
            changeStationMic()
        }
        // Both chat buttons ask for the text status first; the textStatus observer then opens the
        // input or shows the mute time.
        mPresent.findViewById<ImageView>(R.id.word_chat_btn).setOnClickListener {
            roomVm.loadTextStatus("")
        }

        mPresent.findViewById<ImageView>(R.id.station_word_chat_btn).setOnClickListener {
            roomVm.loadTextStatus("")
        }

        // redPacket is null until the first red-packet summary arrives.
        mPresent.findViewById<ImageView>(R.id.red_packet_btn).setOnClickListener {
            ARouter.getInstance().build("/liveroom/sendRedPacket").withParcelable("data", redPacket).navigation()
        }

        mPresent.findViewById<ImageView>(R.id.station_red_packet_btn).setOnClickListener {
            ARouter.getInstance().build("/liveroom/sendRedPacket").withParcelable("data", redPacket).navigation()
        }

        // Tapping the unread badge jumps to the newest line, the same way handleNewMessage pins
        // it.
        mPresent.findViewById<TextView>(R.id.new_msg_tv).setOnClickListener {
            mPresent.findViewById<ChatLineRecyclerView>(R.id.word_list).scrollToPosition(wordListAdapter.itemCount - 1)
            layoutManager.scrollToPositionWithOffset(wordListAdapter.itemCount - 1, 0)
        }

        mPresent.findViewById<LinearLayout>(R.id.red_packet_layout).setOnClickListener {
            showRedPacketDialog()
        }

        mPresent.findViewById<ImageView>(R.id.more_btn).setOnClickListener {
            showMoreOperateDialog()

        }

        mPresent.findViewById<ImageView>(R.id.station_more_btn).setOnClickListener {
            showMoreOperateDialog()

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

        // The owner object is marked as host (user_role 2) before the card opens. The !! throws
        // when owner info has not loaded.
        mPresent.findViewById<ImageView>(R.id.label_iv).setOnClickListener {
            roomVm.roomOwnerInfoLiveData.value?.user_role = 2
            onUserInfo(roomVm.roomOwnerInfoLiveData.value!!)
        }

        mPresent.findViewById<ImageView>(R.id.host_icon_iv).setOnClickListener {
            roomVm.roomOwnerInfoLiveData.value?.user_role = 2

            onUserInfo(roomVm.roomOwnerInfoLiveData.value!!)

        }

        mPresent.findViewById<ImageView>(R.id.station_close_btn).setOnClickListener {
            onBackPressed()
        }

        mPresent.findViewById<ImageButton>(R.id.back_btn).setOnClickListener {
            onBackPressed()
        }

        // GuardButtonClickListener handles taps on the guard text.
        mPresent.findViewById<TextView>(R.id.guard_anchor_tv).setOnClickListener(GuardButtonClickListener)

        mPresent.findViewById<Banner>(R.id.banner).setBannerClickListener(object : BannerClickListener {
            override fun onBannerClick(it: BannerBean) {
                // Banner taps are throttled to one per second.
                if (ThrottleUtil.isOneSecondPassed()) {
                    when (it.mold) {
                        ConfigValues.getTypeFive() -> GameDialog(it.url).showSafely(supportFragmentManager)//游戏
                        ConfigValues.getTypeDefault() -> GoldEggNewDialog().showSafely(supportFragmentManager)//砸金蛋
                        ConfigValues.getTypeFirst() -> FirstChargeDialog().showSafely(supportFragmentManager)//首冲
                        ConfigValues.getTypeSix() -> RechargeDialog("").showSafely(supportFragmentManager)//充值
                        ConfigValues.getTypeSeven() -> RechargeDialog(it.url).showSafely(supportFragmentManager)//充值
                        // Link banners: a "xxh" prefix is an ARouter path; a "ml_room" prefix
                        // opens a room; anything else opens a web page.
                        ConfigValues.getTypeThree(), ConfigValues.getTypeTwo(), ConfigValues.getTypeEleven() -> {
                            if (it.url.startsWith("xxh")) {
                                ARouter.getInstance().build(it.url).navigation()
                            } else {
                                if (it.url.startsWith("ml_room")) {
                                    // "ml_room" is 7 characters, so the room id sits between index
                                    // 7 and the "?". Example: "ml_room123?a=1" gives "123". A link
                                    // without a "?" after the id does nothing.
                                    if (it.url.indexOf("?") > 7) {
                                        RouterHelper.navigate(this@RoomActivity, ARouter.getInstance().build("/liveroom/LiverLiveRoomActivity").withString("curRoomInfo", it.url.substring(7, it.url.indexOf("?"))))
                                    }
                                } else {
                                    WebActivity.start(this@RoomActivity, it.url, it.title)
                                }
                            }
                        }//web
                        else -> {
                            // An unknown banner type tells the user to upgrade.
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
            // Popularity opens the default rank dialog; the rank entry, hour rank and guard star
            // open it with a type and tab (1 or 2).
            roomRankDialog = RoomRankDialog()
            roomRankDialog?.showSafely(supportFragmentManager)
        }
        //点击排行榜
        mPresent.findViewById<LinearLayout>(R.id.rank_ll).setOnClickListener {
            roomRankDialog = RoomRankDialog.newInstance(ConfigValues.getTypeLast(), 1)
            roomRankDialog?.showSafely(supportFragmentManager)
        }
        mPresent.findViewById<TextBannerView>(R.id.hour_rank_tv).setOnClickListener {
            roomRankDialog = RoomRankDialog.newInstance(ConfigValues.getTypeLast(), 2)
            roomRankDialog?.showSafely(supportFragmentManager)
        }
        mPresent.findViewById<FrameLayout>(R.id.guard_star_layout).setOnClickListener {
            roomRankDialog = RoomRankDialog.newInstance(ConfigValues.getTypeOne(), 1)
            roomRankDialog?.showSafely(supportFragmentManager)
        }
        mPresent.findViewById<TextView>(R.id.station_follow_btn).setOnClickListener {
            followHost()
        }

        // The normal layout shows the host note in a popup; the station layout shows it in a
        // single-button tip dialog.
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
        // Both open the room user list with request 102; onActivityResult then opens the gift
        // dialog for the chosen user.
        mPresent.findViewById<ConstraintLayout>(R.id.user_list).setOnClickListener {
            ARouter.getInstance().build("/liveroom/roomUsers").navigation(this, 102)
        }
        mPresent.findViewById<ConstraintLayout>(R.id.chatting_station_title_layout).setOnClickListener {
            ARouter.getInstance().build("/liveroom/roomUsers").navigation(this, 102)
        }
    }

    /**
     * 显示音乐操作弹窗
     */
    private fun showMusicOperateDialog(palyMusic: View) {
        // Closing music stops the animation and hides the icon that was tapped; the list option
        // opens the music dialog.
        val musicOperateDialog = OperateMusicDialog(this)
        musicOperateDialog.setOnOperateMusicListener(object : OperateMusicDialog.OnOperateMusicListener {
            override fun onClose() {
                palyMusic.clearAnimation()
                palyMusic.visibility = View.GONE
            }

            override fun onOpenMusicList() {
                MusicDialog().show(supportFragmentManager)
            }
        })
        musicOperateDialog.show()
    }

    /**
     * 一秒后显示关注提示动画
     */
    private fun showAttentionTip() {
        lifecycleScope.launch {
            // Waits one second, then slides the tip in from its own width to the left to 5 dp
            // right over 1 s with an overshoot. lifecycleScope cancels this when the activity is
            // destroyed.
            delay(1000)
            withContext(Dispatchers.Main) {
                mPresent.findViewById<ImageView>(R.id.attention_tip_iv).visibility = View.VISIBLE
                val tipAnim = TranslateAnimation(
                        -mPresent.findViewById<ImageView>(R.id.attention_tip_iv).measuredWidth.toFloat(),
                        com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(5f).toFloat(),
                        0F, 0F)
                tipAnim.duration = 1000
                tipAnim.setInterpolator(this@RoomActivity, android.R.anim.overshoot_interpolator)
                mPresent.findViewById<ImageView>(R.id.attention_tip_iv).startAnimation(tipAnim)
            }
        }
    }

    /**
     * 根据push消息处理房间操作
     */
    private fun updateRoomStatus(bean: MsgBean) {
        // A message from the host updates the host status: joining clears the offline mark, and
        // any other opt shows it.
        if (bean.fromUserInfo.user_id.toString() == AudioRoomManager.roomSession?.hostUid) {
            if (bean.opt == MsgType.JOIN_CHAT) {
                findViewById<TextView>(R.id.host_status)?.setBackgroundResource(R.drawable.chatting_transparent)
            }
            else {
                findViewById<TextView>(R.id.host_status)?.setBackgroundResource(R.drawable.chatting_host_offline)
            }
        }

        if (bean.opt == MsgType.JOIN_CHAT) {
            // Entry effects play for joins from anyone except super managers.
            if (bean.fromUserInfo.super_manager != 1) {
                var effectView = NobleEntryEffectsView(this)
                // The noble entry effect is used only when both body_img and effects are set.
                // Mystery users show level 0, others their wealth grade, and the !! throws when
                // wealth_level is missing.
                if (bean.fromUserInfo.body_img.isNotEmpty() && bean.fromUserInfo.effects != 0) {
                    effectView.setEffects(bean.fromUserInfo.effects, bean.fromUserInfo.head_img, bean.fromUserInfo.body_img)
                    //等级
                    effectView.setImageLevel(if (bean.fromUserInfo.mystery == 1) 0 else bean.fromUserInfo.wealth_level!!.grade)
                    //设置图像
                    effectView.setAvter(bean.fromUserInfo.face)
                    //设置文字
                    effectView.setContent("${bean.fromUserInfo.nickname} 进入房间")

                }
                // 交通工具
                if (!TextUtils.isEmpty(bean.fromUserInfo.seat)) {
                    // A vehicle (seat) and an svga effect are added on top when present; the
                    // effect view is queued even when none of them applied.
                    effectView.setNobleAnim(bean.fromUserInfo.seat)
                }
                //svga特效
                if (!TextUtils.isEmpty(bean.fromUserInfo.effect_svga)) {
                    effectView.setSvgaEffect(
                            bean.fromUserInfo.effect_svga,
                            bean.fromUserInfo.face,
                            "${bean.fromUserInfo.nickname} 进入房间",
                            bean.fromUserInfo.wealth_level!!.grade
                    )
                }
                mPresent.findViewById<BarrageView>(R.id.bv_horn).addBarrage(effectView)
            }
        }

        // 更新在线人数和能量
        mPresent.findViewById<TextView>(R.id.station_chat_online_num).text = "观看：${AudioRoomManager.onlineUserIds.size}"
        // The audience count is the number of online ids, set on both layouts whichever one is
        // visible.
        mPresent.findViewById<TextView>(R.id.chat_online_num).text = "观看:${AudioRoomManager.onlineUserIds.size}"
        AudioRoomManager.roomSession?.let {
            // Example: popularity 500 with 12 online ids gives 500 + 12 × 5 = 560.
            val power = SpannableString("能量：${(it as ChatRoomInfo).joinChatBean.host_info.popularity_int + AudioRoomManager.onlineUserIds.size * 5}")
            val desColor = Color.parseColor("#53DDEA")
            power.setSpan(ForegroundColorSpan(desColor), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            findViewById<TextView>(R.id.power_tv)?.text = power
        }
    }

    /*
    * 麦位点击：空麦位弹出麦位操作或上麦，有用户的麦位显示用户卡片
    * */
    override fun onItemClick2(view: View, userInfo: UserInfo, position: Int) {
        // Taps closer than 500 ms are ignored.
        if (!ThrottleUtil.isTimePassed(500)) return
        // A user_id of 0 or below means the seat is empty, and −1 marks it as locked.
        if (userInfo.user_id <= 0) {//麦上无用户（点击麦位空位）
            // The host and managers get the seat operation dialog. Operation 1 calls lockMic with
            // 0 for a locked seat and −1 otherwise, 2 bans the seat, and 4 clears its charm after
            // confirmation. The seat number is position + 1.
            if (AudioRoomManager.isRoomHost()) {
                val dialog = MicOperateDialog.newInstance(userInfo)
                dialog.setOperateListener(object : MicOperateDialog.OperateListener {
                    override fun onOperate(operateType: Int) {
                        when(operateType){
                            1 -> {
                                roomVm.lockMic(if (userInfo.user_id == -1) 0 else -1, userInfo, position + 1)
                            }
                            2 -> {
                                roomVm.banMic(position + 1, userInfo)
                            }
                            4 -> {
                                //清除麦序魅力值
                                TipDialogBuilder().apply {
                                    setTitle("提示")
                                    setContent("是否清除麦序魅力值？")
                                    setContext(this@RoomActivity)
                                    setLeftText("取消")
                                    setConfirmText("清除")
                                    setListener(object : CommonDialogListener {
                                        override fun onConfirm() {
                                            roomVm.clearMic(position + 1)
                                        }
                                    })
                                }.build().show()
                            }
                        }
                    }
                })
                dialog.show(supportFragmentManager)
            } else if (AudioRoomManager.isRoomManager()) {
                // Managers get the same operations plus 3, which takes the seat through
                // handleSeatClick.
                val dialog = MicOperateDialog.newInstance(userInfo)
                dialog.setOperateListener(object : MicOperateDialog.OperateListener {
                    override fun onOperate(operateType: Int) {
                        when(operateType){
                            1 -> {
                                roomVm.lockMic(if (userInfo.user_id == -1) 0 else -1, userInfo, position + 1)
                            }
                            2 -> {
                                roomVm.banMic(position + 1, userInfo)
                            }
                            4 -> {
                                //清除麦序魅力值
                                TipDialogBuilder().apply {
                                    setTitle("提示")
                                    setContent("是否清除麦序魅力值？")
                                    setContext(this@RoomActivity)
                                    setLeftText("取消")
                                    setConfirmText("清除")
                                    setListener(object : CommonDialogListener {
                                        override fun onConfirm() {
                                            roomVm.clearMic(position + 1)
                                        }
                                    })
                                }.build().show()
                            }
                            3 -> {
                                handleSeatClick(userInfo, position)
                            }
                        }
                    }
                })
                dialog.show(supportFragmentManager)
            } else {
                // Other viewers cannot take a locked seat; they are shown a toast.
                if (userInfo.user_id == -1) {
                    ToastHelper.showToast(this@RoomActivity, "麦已上锁，无法上麦")
                    return
                }
                handleSeatClick(userInfo, position)
            }

        } else {//点击麦上有用户的麦位
            // A seat with a user opens that user's card.
            onUserInfo(userInfo)
        }
    }

    private fun handleSeatClick(userInfo: UserInfo, position: Int) {
        // In station rooms seat 0 needs noble status and the other seats need guard or manager
        // status; otherwise the matching privilege dialog appears. Other rooms go straight to
        // requestMic.
        if (AudioRoomManager.roomSession?.roomType == 2) {//房间类型2需要特权才能上麦
            if (position == 0) {
                val user: UserInfo? = UserSession.getUserInfo()
                // The !! throws when no user is logged in.
                if (user!!.noble_status) {//是贵族直接上麦
                    requestMic(position)
                } else {//提示开通贵族才有权限
                    PrivilegeDialog(0).show(supportFragmentManager)
                }
            } else {
                var joinChatBean = (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo
                if (joinChatBean.is_guard == -1 && !AudioRoomManager.isRoomManager()) {//不是守护 不是管理
                    //提示开通守护
                    PrivilegeDialog(1).show(supportFragmentManager)
                } else {
                    requestMic(position)
                }
            }
        } else {
            requestMic(position)
        }
    }

    /**
     * 上麦
     */
    private fun requestMic(position: Int) {
        // When not seated, the chat mode decides how to take a seat; when seated, changeMic runs
        // with the target seat and true.
        if (AudioRoomManager.getMicPosition() == 0) {
            when (AudioRoomManager.chatMode) {//聊天模式，1要申请上麦
                1 -> {
                    // In mode 1 visitors are asked to apply, while other roles take the chosen
                    // seat.
                    if (AudioRoomManager.roleType == RoleType.type_room_visitor) {
                        TipDialogBuilder().apply {
                            setTitle("申请上麦")
                            setContent("当前房间仅邀请上麦，是否申请上麦")
                            setContext(this@RoomActivity)
                            setLeftText("取消")
                            setConfirmText("确定")
                            setListener(object : CommonDialogListener {
                                override fun onConfirm() {
                                    roomVm.applyForMic()
                                }
                            })
                        }.build().show()
                    } else {
                        roomVm.changeMic(this, position + 1, false)
                    }
                }
                // Modes 0, 2 and 3 take the chosen seat directly; any other mode does nothing.
                0, 2, 3 -> {
                    roomVm.changeMic(this@RoomActivity, position + 1, false)
                }
            }
        } else {
            roomVm.changeMic(this, position + 1, true)
        }
    }

    //麦位点击
    private fun changeMic() {
        // Handles the normal layout's mic button. Unseated users take a free seat or are offered
        // an application depending on chatMode, and seated users are asked to confirm leaving.
        if (AudioRoomManager.getMicPosition() == 0) {
            //上麦
            when (AudioRoomManager.chatMode) {
                0/*任意上麦 */ -> {
                    // Mode 0 takes any free seat (seat −1) when one exists, otherwise offers an
                    // application.
                    if (mPresent.findViewById<MicView>(R.id.mic_rv).hasEmptySeat()) {
                        roomVm.changeMic(this, -1, false)
                    } else {
                        //申请上麦
                        TipDialogBuilder().apply {
                            setTitle("申请上麦")
                            setContent("当前麦位已满，确定申请上麦？")
                            setContext(this@RoomActivity)
                            setLeftText("取消")
                            setConfirmText("申请上麦")
                            setListener(object : CommonDialogListener {
                                override fun onConfirm() {
                                    roomVm.applyForMic()
                                }
                            })
                        }.build().show()
                    }
                }
                1/*仅申请上麦*/ -> {
                    // Mode 1: visitors must apply; other roles take a free seat, or apply when all
                    // seats are full. Example: a manager with all 8 seats full gets the
                    // application dialog.
                    when {
                        AudioRoomManager.getRoleType() == RoleType.type_room_visitor -> {
                            //申请上麦
                            TipDialogBuilder().apply {
                                setTitle("申请上麦")
                                setContext(this@RoomActivity)
                                setContent("当前房间仅邀请上麦，是否申请上麦？")
                                setLeftText("取消")
                                setConfirmText("申请上麦")
                                setListener(object : CommonDialogListener {
                                    override fun onConfirm() {
                                        roomVm.applyForMic()
                                    }
                                })
                            }.build().show()
                        }
                        mPresent.findViewById<MicView>(R.id.mic_rv).hasEmptySeat() -> {
                            roomVm.changeMic(this, -1, false)
                        }
                        else -> {
                            TipDialogBuilder().apply {
                                setTitle("申请上麦")
                                setContent("当前麦位已满，确定申请上麦？")
                                setContext(this@RoomActivity)
                                setLeftText("取消")
                                setConfirmText("申请上麦")
                                setListener(object : CommonDialogListener {
                                    override fun onConfirm() {
                                        roomVm.applyForMic()
                                    }
                                })
                            }.build().show()
                        }
                    }
                }
            }
        } else {
            //已上麦
            TipDialogBuilder().apply {
                // Confirming calls changeMic with seat 0 to leave the seat.
                setTitle("下麦确认")
                setContent("是否下麦")
                setContext(this@RoomActivity)
                setLeftText("取消")
                setConfirmText("确定")
                setListener(object : CommonDialogListener {
                    override fun onConfirm() {
                        roomVm.changeMic(this@RoomActivity, 0, false)
                    }
                })
            }.build().show()
        }
    }

    //驻守麦点击
    private fun changeStationMic() {
        // The host's station mic button opens the application list and clears its badge.
        if (AudioRoomManager.isRoomHost()) {
            // 如果为房主，去申请列表
            ApplyListDialog().show(supportFragmentManager)
            val stationApplyNotice = mPresent.findViewById<TextView>(R.id.station_apply_notice)
            stationApplyNotice.visibility = View.GONE
        } else {
            if (AudioRoomManager.getMicPosition() == 0) {
                //上麦
                when (AudioRoomManager.chatMode) {
                    // Each mode checks a different part of the station: mode 0 any empty seat,
                    // mode 2 the first (noble) seat, mode 3 the seats after the first. Mode 4
                    // shows the privilege dialog and mode 1 does nothing.
                    0/*任意上麦*/ -> {
                        if (mPresent.findViewById<MicForStationView>(R.id.station_mic_rv).hasEmptySeat()) {
                            roomVm.changeMic(this, -1, false)
                        } else {
                            TipDialogBuilder().apply {
                                setTitle("申请上麦")
                                setContext(this@RoomActivity)
                                setContent("当前麦位已满，确定申请上麦？")
                                setLeftText("取消")
                                setConfirmText("申请上麦")
                                setListener(object : CommonDialogListener {
                                    override fun onConfirm() {
                                        roomVm.applyForMic()
                                    }
                                })
                            }.build().show()
                        }
                    }
                    2/*贵族上麦*/ -> {
                        if (mPresent.findViewById<MicForStationView>(R.id.station_mic_rv).isFirstSeatEmpty) {
                            roomVm.changeMic(this, -1, false)
                        } else {
                            TipDialogBuilder().apply {
                                setTitle("申请上麦")
                                setContext(this@RoomActivity)
                                setContent("当前贵族麦位已满，确定申请上麦？")
                                setLeftText("取消")
                                setConfirmText("申请上麦")
                                setListener(object : CommonDialogListener {
                                    override fun onConfirm() {
                                        roomVm.applyForMic()
                                    }
                                })
                            }.build().show()
                        }
                    }
                    3/*守护上麦*/ -> {
                        if (mPresent.findViewById<MicForStationView>(R.id.station_mic_rv).hasEmptySeatAfterFirst()) {
                            roomVm.changeMic(this, -1, false)
                        } else {
                            TipDialogBuilder().apply {
                                setTitle("申请上麦")
                                setContext(this@RoomActivity)
                                setContent("当前守护麦位已满，确定申请上麦？")
                                setLeftText("取消")
                                setConfirmText("申请上麦")
                                setListener(object : CommonDialogListener {
                                    override fun onConfirm() {
                                        roomVm.applyForMic()
                                    }
                                })
                            }.build().show()
                        }
                    }
                    4/*房间特权*/ -> {
                        PrivilegeDialog(1).show(supportFragmentManager)
                    }
                }
            } else {
                //已上麦
                TipDialogBuilder().apply {
                    setTitle("下麦确认")
                    setContent("是否下麦")
                    setContext(this@RoomActivity)
                    setLeftText("取消")
                    setConfirmText("确定")
                    setListener(object : CommonDialogListener {
                        override fun onConfirm() {
                            roomVm.changeMic(this@RoomActivity, 0, false)
                        }
                    })
                }.build().show()
            }
        }
    }

    private fun updateMicSpeaking(uidsVolume: HashMap<String, Int>) {
        // The cast lets a nullable hostUid be looked up; a missing session never matches.
        val isHostSpeaking = (uidsVolume as Map<String?, Int>).containsKey(AudioRoomManager.getRoomSession()?.hostUid)
        // The host speaking starts the station ripple or restarts the frame animation on
        // mic_water; otherwise both are stopped and hidden.
        if (isHostSpeaking) {
            if (AudioRoomManager.getRoomSession()?.roomType == 2) {
                mPresent.findViewById<WaveView>(R.id.station_mic_water).run {
                    visibility = View.VISIBLE
                    this.startWave()
                }
            } else {
                mPresent.findViewById<ImageView>(R.id.mic_water).run {
                    visibility = View.VISIBLE
                    animaDrawable?.run {
                        if (isRunning) {
                            stop()
                        }
                        start()
                    }
                }
            }
        } else {
            animaDrawable?.stop()
            mPresent.findViewById<ImageView>(R.id.mic_water).visibility = View.GONE
            mPresent.findViewById<WaveView>(R.id.station_mic_water).stopWave()
        }
        // Every seat's mic_speaking is set from whether its user id is a key in the map, then the
        // seat view is told.
        if (AudioRoomManager.getRoomSession()?.roomType == 2) {
            (0 until mPresent.findViewById<MicForStationView>(R.id.station_mic_rv).getData().size).forEach {
                val user = mPresent.findViewById<MicForStationView>(R.id.station_mic_rv).getData()[it] as UserInfo
                user.mic_speaking = uidsVolume.containsKey(user.user_id.toString())
                mPresent.findViewById<MicForStationView>(R.id.station_mic_rv).setMicSpeaking(it, mPresent.findViewById<MicForStationView>(R.id.station_mic_rv).getData().get(it) as UserInfo)
            }
        } else {
            (0 until mPresent.findViewById<MicView>(R.id.mic_rv).getData().size).forEach {
                val user = mPresent.findViewById<MicView>(R.id.mic_rv).getData()[it] as UserInfo
                user.mic_speaking = uidsVolume.containsKey(user.user_id.toString())
                mPresent.findViewById<MicView>(R.id.mic_rv).setSpeaking(it, mPresent.findViewById<MicView>(R.id.mic_rv).getData().get(it) as UserInfo)
            }
        }
    }

    /**
     * Asks for a room password. Cancel moves to the next room when there are others, otherwise
     * closes the page.
     */
    private fun showChangeRoomDialog(rs: RoomSession) {
        ChangeRoomDialog(this, object : ChangeRoomDialog.ChangeRoomListener {
            override fun onCancel(dialog: ChangeRoomDialog) {
                if (RoomListManager.roomList.size > 1) {
                    autoScrollToNextRoom()
                } else {
                    finish()
                }
                dialog.dismiss()
            }

            // An empty password is ignored and the dialog stays open; otherwise the password is
            // stored on the list entry for this session before the room change is dispatched.
            override fun onConfirm(dialog: ChangeRoomDialog, password: String) {
                //输入密码，进入加密房
                if (TextUtils.isEmpty(password)) {
                    return
                }
                val r = RoomListManager.getRoomBySession(rs)
                r.setPassword(password)
                AudioRoomManager.disPatchChangeRoom(rs)
                dialog.dismiss()
            }

        }).show()
    }

    /**
     * Reports a user. The object type and reason are sent as strings; cancel does nothing.
     */
    fun showReportDialog(
        id: String,
        reportObject: Int
    ) {
        ReportDialog(this, reportObject, object : ReportDialog.ReportDialogListener {
            override fun onReport(dialog: ReportDialog, reason: Int) {
                roomVm.reportUser(id, reportObject.toString(), reason.toString())
            }

            override fun onCancel(dialog: ReportDialog) {
            }
        }).show()
    }

    /**
     * Opens the user card and maps its actions to view-model calls.
     */
    override fun onUserInfo(bean: UserInfo) {
        val userCardDialog = NewUserCardDialog(bean, object : NewUserCardDialog.Callback {
            override fun onSendGift(userInfo: UserInfo) {
                giftDialog.showSafely(supportFragmentManager)
                giftDialog.sendGiftToUser(userInfo)
            }

            override fun onOperationOne(userInfo: UserInfo) {
                roomVm.changeMicState(userInfo)
            }

            // userInfo.type is the seat number, used as the seat to ban.
            override fun onOperationTwo(userInfo: UserInfo) {
                roomVm.banMic(userInfo.type, userInfo)
            }

            override fun onOperationThree(userInfo: UserInfo, opt: Int) {
                roomVm.banUserMicOrSpeech(userInfo, opt)
            }

            // Kicking asks for confirmation before roomVm.kickUser.
            override fun onOperationFour(userInfo: UserInfo) {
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
                showReportDialog(userInfo.user_id.toString(), 1)
            }

            // Following from the card hides the station follow button and sets isFollow;
            // unfollowing reverses both.
            override fun onFollowChanged(isFollow: Boolean) {
                mPresent.findViewById<TextView>(R.id.station_follow_btn)?.visibility =
                    if (isFollow) View.GONE else View.VISIBLE
                AudioRoomManager.isFollow = if (isFollow) 1 else 0
            }
        })
        userCardDialog.showSafely(supportFragmentManager)
    }

    /**
     * 开始红包倒计时
     */
    private fun startRedPacketCountdown(time: Long) {
        // Any running countdown is cancelled, and isFirstLoad false marks a countdown as active.
        countDownTimer?.cancel()
        isFirstLoad = false
        // Counts down the head packet in 1 s ticks. Example: 12900 ms left shows "12s".
        countDownTimer = object : CountDownTimer(time, 1000) {
            override fun onFinish() {
                // The list may have been emptied by a new summary while the timer ran.
                if (redPacketList.isEmpty()) return
                redPacketList.removeAt(0)
                countDownTimer?.cancel()
                mPresent.findViewById<TextView>(R.id.red_packet_num_tv).text =
                    redPacketList.size.toString() + "个"
                // After the head is dropped, a new head that has already expired is dropped too;
                // the next head still in the future is counted down again.
                if (redPacketList.size > 0) {
                    val redPacketBean = redPacketList[0]
                    if (redPacketBean.expired_at * 1000 <= System.currentTimeMillis()) {
                        redPacketList.removeAt(0)
                        mPresent.findViewById<TextView>(R.id.red_packet_num_tv).text =
                            redPacketList.size.toString() + "个"
                        if (redPacketList.isNotEmpty()) {
                            // maxOf keeps the duration from going negative. Example: the next head
                            // expired 2 s ago and a third expires in 40 s: the second is dropped
                            // and a 40000 ms countdown starts.
                            startRedPacketCountdown(maxOf(0L, redPacketList[0].expired_at * 1000 - System.currentTimeMillis()))
                        } else {
                            mPresent.findViewById<LinearLayout>(R.id.red_packet_layout).visibility = View.INVISIBLE
                            isFirstLoad = true
                        }
                    } else {
                        startRedPacketCountdown(
                            redPacketList[0].expired_at * 1000 - System.currentTimeMillis()
                        )
                    }
                } else {
                    // No packets left: the layout is hidden, the count shows "0个" and the next
                    // RED_PACKET_MSG may start a countdown.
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
        // Several packets open a list, one packet opens it directly, and an empty list opens
        // nothing.
        if (redPacketList.size > 1) {
            // 多个红包弹出列表
            val listener = object : RedPacketListDialog.RedPacketListCallback {
                override fun onPacketClicked(position: Int) {
                    roomVm.loadRoomInfo()
                }

                override fun onDismissRequested() {
                    sendFollowNotice()
                }
            }
            val dialog = RedPacketListDialog(listener)
            dialog.showSafely(supportFragmentManager)
        } else if (redPacketList.isNotEmpty()) {
            val redPacketBean = redPacketList[0]
            val listener = object : RedPacketDialog.RedPacketCallback {
                override fun onPacketLoaded() {
                    roomVm.loadRoomInfo()
                }

                override fun dismiss() {

                }

                override fun onSend() {
                    ARouter.getInstance().build("/liveroom/sendRedPacket")
                        .withParcelable("data", redPacket).navigation()
                }

                override fun onFollowed() {
                    // 关注主播
                    sendFollowNotice()
                }
            }
            // The dialog gets whether the station follow button is hidden, that is whether the
            // user already follows.
            val isShowFollowBtn = mPresent.findViewById<TextView>(R.id.station_follow_btn).visibility == View.VISIBLE
            val dialog = RedPacketDialog(redPacketBean, !isShowFollowBtn, listener)
            dialog.showSafely(supportFragmentManager)
        }
    }

    /**
     * 发送关注主播消息
     */
    private fun sendFollowNotice() {
        // Marks the host as followed, announces it in the room with a non-empty SPECIAL_MSG, and
        // adds a local join-guard prompt in the host's name when the user is not a guard.
        mPresent.findViewById<TextView>(R.id.station_follow_btn).visibility = View.GONE
        AudioRoomManager.isFollow = 1
        // The !! on imGroupId and roomId throws when no session is active.
        MessageSender.sendTextMessageWithFilter(
            AudioRoomManager.roomSession?.imGroupId!!,
            MsgFactory.serializeMsg(
                MsgType.SPECIAL_MSG,
                AudioRoomManager.roomSession?.roomId!!,
                "关注了主播，Ta的开播不再错过",
                (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo, UserInfo()
            ), null
        )
        // The join-guard prompt is only added to this user's own list; nothing is sent.
        if ((AudioRoomManager.roomSession as ChatRoomInfo).ownInfo.is_guard == -1) {
            // 未加入主播粉丝团
            val joinMsg = MsgBean().apply {
                chatId = AudioRoomManager.roomSession!!.roomId
                fromUserInfo = roomVm.roomOwnerInfoLiveData.value!!.apply { user_role = 2 }
                opt = MsgType.RADIO_JOIN_GUARD
                toUserInfo = UserInfo()
                content = ""
            }
            channelVm.addWord(joinMsg)
            addMessage(joinMsg)
        }
    }

    private fun showMoreOperateDialog() {
        // The normal layout switches the more icon to its pressed image; it is not switched back
        // here.
        if (AudioRoomManager.roomSession?.roomType != 2) {
            mPresent.findViewById<ImageView>(R.id.more_btn)
                .setImageResource(R.drawable.chatting_room_icon_more_p)
        }
        // The dialog is told whether the station settings badge, set by showApplyNotice for
        // managers, is visible.
        val setting = mPresent.findViewById<TextView>(R.id.station_setting_notice)
            .visibility == View.VISIBLE
        ChattingMoreOperateNewDialog(setting, ChattingOperateHandler(this@RoomActivity))
            .showSafely(supportFragmentManager)
    }

    fun showMusicDialog() {
        MusicDialog().apply { showSafely(supportFragmentManager) }
    }

    private fun followHost() {
        // Station rooms follow the host through userVm and announce it; other rooms request a
        // follow result, which the getFollowResult observer handles.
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
        // After the default back handling, a still-open room is detached from the floating view
        // and minimised through AudioRoomManager.
        super.onBackPressed()
        if (AudioRoomManager.roomSession != null) {
            FloatingView.get().detach(this)
            AudioRoomManager.minWindow()
        }
    }

    override fun finish() {
        super.finish()
        // Releasing after super.finish() covers every exit path through finish, including kick,
        // room deletion and a failed reconnect.
        releaseRoom()
    }

    private fun registerListener() {
        // ImManager has one room listener slot; setting it points room actions at this activity
        // until unregisterListener clears it.
        ImManager.roomActionListener = this
    }

    private fun unregisterListener() {
        ImManager.roomActionListener = null
    }

    private fun releaseRoom() {
        // Stops the red-packet timer, clears both view models and removes the listeners added in
        // initViewData.
        countDownTimer?.cancel()
        roomVm.clear()
        channelVm.clear()
        unregisterListener()
        UserInfoDispatcher.removeListener(this)
        MusicPlayer.instance.clearStateCallBack()
        ConnectManager.removeListener(this)
    }

    /******************************************结果回调处理********************************************/

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // Room info was edited: an UPDATE_CHAT_INFO message is sent so members receiving it
            // rejoin through onMessage.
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
            // A user picked from the user list becomes the gift target. The !! throws without
            // result data, and missing ints default to 0.
            102 -> {
                //选择用户送礼物
                giftDialog.showSafely(supportFragmentManager)
                val getUserInfo = UserInfo()
                getUserInfo.nickname = data!!.getStringExtra("nickname")
                getUserInfo.user_id = data.getIntExtra("user_id", 0)
                getUserInfo.face = data.getStringExtra("face")
                getUserInfo.mystery = data.getIntExtra("mystery", 0)
                getUserInfo.type = data.getIntExtra("type", 0)
                giftDialog.sendGiftToUser(getUserInfo)
            }
        }
    }

    override fun getCoverLayout(parent: ViewGroup?): View? {
        // The parent is kept as the cover that showLoading toggles, and a new loading view is
        // returned for the base class to place.
        this.coverLayout = parent
        return View.inflate(this , R.layout.chatting_loading_view , null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Tracing hook recorded before the default key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this@RoomActivity::class.java.name);
        return super.onKeyDown(keyCode, event)
    }

    override fun setMusicPlaying(isShow: Boolean) {
        // Picks the music icon of the current layout, always shows it, and rotates it while
        // playing or stops the animation when paused.
        val iv: ImageView = if (AudioRoomManager.getRoomSession()?.roomType == 2) {
            mPresent.findViewById(R.id.station_music_iv)
        } else {
            mPresent.findViewById(R.id.music_iv)
        }

        iv.visibility = View.VISIBLE
        if (isShow) {
            val anim: Animation = AnimationUtils.loadAnimation(this@RoomActivity, R.anim.anim_music_play)
            anim.interpolator = LinearInterpolator()
            if (AudioRoomManager.getRoomSession()?.roomType == 2) {
                mPresent.findViewById<ImageView>(R.id.station_music_iv).startAnimation(anim)
            } else {
                mPresent.findViewById<ImageView>(R.id.music_iv).startAnimation(anim)
            }
        } else {
            if (AudioRoomManager.getRoomSession()?.roomType == 2) {
                mPresent.findViewById<ImageView>(R.id.station_music_iv).clearAnimation()
            } else {
                mPresent.findViewById<ImageView>(R.id.music_iv).clearAnimation()
            }
        }
    }

    /**
     * The player's play-state change updates the icon through setMusicPlaying.
     */
    override fun onPlayingChanged(isPlaying: Boolean) = setMusicPlaying(isPlaying)

    /**
     * A play request hides the music icon of the current layout.
     */
    override fun onPlayRequested() = hideMusicIcon()

    override fun hideMusicIcon() {
        val iv: ImageView = if (AudioRoomManager.getRoomSession()?.roomType == 2) {
            mPresent.findViewById(R.id.station_music_iv)
        } else {
            mPresent.findViewById(R.id.music_iv)
        }

        iv.visibility = View.GONE
    }

    /**
     * Shows the unread badge on the message button of the current layout and always reports the
     * notice as handled.
     */
    override fun showMsgNotice(msg: ImMessage2): Boolean {

        val msgNoticeTextView: TextView = if (AudioRoomManager.getRoomSession()?.roomType == 2) {
            mPresent.findViewById(R.id.station_msg_notice)
        } else {
            mPresent.findViewById(R.id.msg_notice)
        }

        msgNoticeTextView.visibility = View.VISIBLE
        return true
    }

    override fun loadMoreRoomList(page: Int) {
        // Loads further pages of rooms with the join mode stored in RoomListManager.
        roomVm.loadRoomList(page , RoomListManager.joinMode)
    }

    override fun onConnected() {

        // After the IM connection comes back, the room is reconnected on the server. On failure
        // the page finishes (which releases the room) and then the room is closed.
        roomVm.reconnect(object :LifeCircleCallBack<BaseBean>(lifecycle , { } , {
            e ->
            finish()
            AudioRoomManager.closeRoom()
        }){

        })

    }

    /**
     * Adds one gift chat line per recipient using copied users, then plays one animation from the
     * gift button to every recipient's seat view. The mp4 url is used when present, otherwise
     * giftUrl.
     */
    private fun sendGiftToUsers(
            messageBean: MsgBean, giftBean: MsgGiftBean, fromUserInfo: UserInfo, toUserInfos: ArrayList<UserInfo> ) {

        for (userInfo in toUserInfos) {
            val to = UserInfo()
            to.face = userInfo.face
            to.nickname = userInfo.nickname
            to.user_id = userInfo.user_id
            val msgBean = MsgGiftMsg(giftBean)
            msgBean.chatId = messageBean.chatId
            msgBean.fromUserInfo = fromUserInfo
            msgBean.toUserInfo = to
            msgBean.opt = MsgType.GIFT
            msgBean.content = messageBean.content
            channelVm.addWord(msgBean)
            addMessage(msgBean)
        }
        GiftManager.getInstance().playGiftToMany(
                giftBean.giftNum, if (TextUtils.isEmpty(giftBean.giftMp4Url)) giftBean.giftUrl else giftBean.giftMp4Url, giftBean.giftIcon, mPresent.findViewById(R.id.send_gift_btn), getMicViews(toUserInfos))

    }

    /**
     * Adds the chat line and animation for a single gift, chosen by giftType, then in station
     * rooms adds the gift's value to the energy.
     */
    private fun sendGiftToUser(
            messageBean: MsgBean, giftBean: MsgGiftBean, fromUserInfo: UserInfo,

            toUserInfo: UserInfo?) {

        val msgBean = MsgGiftMsg(giftBean)
        msgBean.chatId = messageBean.chatId
        msgBean.fromUserInfo = fromUserInfo
        msgBean.toUserInfo = toUserInfo
        msgBean.opt = MsgType.GIFT
        msgBean.content = messageBean.content
        when (giftBean.giftType) {
            // Type 2 adds a chat line only when giftRewardType > 0 and always shows the reward
            // banner. The !! throws without a recipient.
            2 -> {
                if (giftBean.giftRewardType > 0) {
                    channelVm.addWord(msgBean)
                    addMessage(msgBean)
                }
                GiftManager.getInstance().showGift(
                        fromUserInfo.face, fromUserInfo.nickname,
                        giftBean.giftName, toUserInfo!!.nickname,
                        giftBean.giftIcon, giftBean.giftNum, fromUserInfo.user_id,
                        toUserInfo.user_id, giftBean.giftId, giftBean.giftRewardType, giftBean.giftReward)
            }

            // Type 4 shows the chest over the recipient's seat and adds a chat line only when the
            // chest has a name.
            4 -> {
                if (!TextUtils.isEmpty(giftBean.giftChestName)) {
                    channelVm.addWord(msgBean)
                    addMessage(msgBean)
                }
                GiftManager.getInstance().showGiftChest(giftBean, getMicViewByUserId(toUserInfo!!.user_id))
            }

            else -> {
                channelVm.addWord(msgBean)
                addMessage(msgBean)

                // Other types always add a chat line. Station rooms show a banner with the mp4 url
                // or giftUrl; normal rooms fly the gift from the send button to the recipient's
                // seat.
                if (AudioRoomManager.getRoomSession()?.roomType == 2) {
                    GiftManager.getInstance().showGiftWithUrl(fromUserInfo.face, fromUserInfo.nickname, giftBean.giftName,
                            toUserInfo!!.nickname, giftBean.giftIcon, giftBean.giftNum, fromUserInfo.user_id, toUserInfo.user_id, giftBean.giftId, giftBean.giftRewardType, giftBean.giftReward,
                            if (giftBean.giftMp4Url.isNullOrEmpty()) giftBean.giftUrl else giftBean.giftMp4Url)
                } else {
                    GiftManager.getInstance().playGift(
                            giftBean.giftNum, if (TextUtils.isEmpty(giftBean.giftMp4Url)) giftBean.giftUrl else giftBean.giftMp4Url,
                            giftBean.giftIcon, mPresent.findViewById(R.id.send_gift_btn), getMicViewByUserId(toUserInfo!!.user_id))
                }
            }
        }
        if (AudioRoomManager.getRoomSession()?.roomType == 2) {
            with(AudioRoomManager) {
                // Example: price 10 × count 3 adds 30. With contribute 1000 and 20 online ids, the
                // energy shows 1030 + 20 × 5 = 1130.
                contribute += giftBean!!.giftPrice * giftBean.giftNum
                // shown energy: total contribution plus 5 per online user
                val powerStr = "能量：${contribute + onlineUserIds.size * 5}"
                val powerSpan = SpannableString(powerStr)
                powerSpan.setSpan(ForegroundColorSpan(Color.parseColor("#53DDEA")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                mPresent.findViewById<TextView>(R.id.power_tv).text = powerSpan
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing begins before super.onCreate and is marked finished after it.
        NBSTraceEngine.startTracing(RoomActivity::class.java.getName());
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns();
    }

    override fun onRestart() {
        // Tracing hooks bracket each lifecycle call: begin before super, end after.
        NBSAppInstrumentation.activityRestartBeginIns(this@RoomActivity::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns();
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this@RoomActivity::class.java.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns();
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this@RoomActivity::class.java.name);
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns();
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this@RoomActivity::class.java.name);
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        ConnectManager.removeListener(this)   // 系统销毁（未经 finish）的房间页也不再听 IM 的连接
    }
}
