package com.quararen.living

import android.Manifest
import android.content.Intent
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.d_2
import com.blankj.utilcode.util.l
import com.fenrinor.asbroom.FollowPath
import com.fenrinor.asbroom.RoleType
import com.fenrinor.asbroom.RoomSession
import com.fenrinor.asbroom.audiolive.AbsAudioRoomActivity
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.fenrinor.vmannotation.vm
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.quararen.base.RoomListManager
import com.quararen.base.ScrollSpeedLinearLayoutManger
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.UserInfo
import com.quararen.base.been.im.RedPacketBean
import com.quararen.base.connect.ConnectListener
import com.quararen.base.connect.ConnectManager
import com.quararen.base.weigdt.BarrageView
import com.quararen.gift.GiftManager
import com.quararen.gift.view.GiftAnimView
import com.quararen.im.listener.ImMessageListener
import com.quararen.living.adapter.GuardHeaderAdapter
import com.quararen.living.adapter.WordListAdapter
import com.quararen.living.callback.DismissRegistry
import com.quararen.living.callback.RoomEventListener
import com.quararen.living.callback.RoomStateListener
import com.quararen.living.callback.UserInfoDispatcher
import com.quararen.living.callback.UserInfoListener
import com.quararen.living.callback.UserItemClickListener
import com.quararen.living.dialog.GiftDialog
import com.quararen.living.music.MusicPlayer
import com.quararen.living.music.MusicPlayerCallback
import com.quararen.living.pk.PkManager
import com.quararen.living.view.ChatLineRecyclerView
import com.quararen.living.view.MicForStationView
import com.quararen.living.view.MicView
import com.quararen.permission.PermissionCallback
import com.quararen.permission.PermissionRequest
import com.quararen.ut.StatusBarUtil
import kotlinx.android.synthetic.main.activity_room.view.*

@Route(path = "/liveroom/LiverLiveRoomActivity")
@NBSInstrumented
class RoomActivity : AbsAudioRoomActivity<ChatRoomInfo>(),
    RoomEventListener,
    UserItemClickListener, ImMessageListener, UserInfoListener, MusicPlayerCallback,
    ConnectListener, RoomStateListener {
    @vm
    lateinit var channelVm: ChannelVm
    private lateinit var mPresent: ViewGroup
    private lateinit var wordListAdapter: WordListAdapter
    private var layoutManager: ScrollSpeedLinearLayoutManger? = null
    private var guardHeaderAdapter: GuardHeaderAdapter? = null
    private var mMicIndex = 0
    private var mCurrentIndex = 0
    private var mLastClickTime = 0L
    private var countDownTimer: CountDownTimer? = null
    private var mGuardHeaders: ArrayList<UserInfo>? = null
    private var mUserList: List<UserInfo>? = null
    private var mCoverLayout: ViewGroup? = null
    private var mCountdownSeconds = 60


    private var redPacketList = ArrayList<RedPacketBean>()
    private var currentRoomId: String = ""
    override fun initViewData() {
        channelVm.setMsgCallback(this)
        registerListener()
        UserInfoDispatcher.addListener(this)
        ConnectManager.addListener(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // 接收从热门列表点击进入
        val isHotListJoin = intent.getBooleanExtra("isHotListJoin", false)
        val partyRoomType = intent.getStringExtra("partyRoomType")

        val userId = intent.getStringExtra("curRoomInfo")

        RoomListManager.joinRoom(isHotListJoin, partyRoomType, userId )

        if (intent.getStringExtra("userId") != null) {
            currentRoomId = intent.getStringExtra("userId")!!
        }
        setCurrentPositon(RoomListManager.getCurrentIndex())

        with(AudioRoomManager.getFollowUser()) {
            this.userId = intent?.getStringExtra("userId") ?: ""
            this.followPath =  intent?.getSerializableExtra("followPath") as FollowPath? ?: FollowPath.FOLLOW_PATH_NO
            this.followName = intent?.getStringExtra("followName") ?:""
        }

        mPresent = LayoutInflater.from(this).inflate(R.layout.activity_room, null) as ViewGroup
        super.initViewData()
        StatusBarUtil.setLightMode(this, true)
        setupMicWave()
        setupWordList()
        initGuardHeaders()
        PkManager.getInstance().bindViews(mPresent.mic_rv, mPresent.host_charm_layout)
        initViewListeners()
        MusicPlayer.getInstance().setStateCallBack((this))
        GiftManager.getInstance().setAnimView(mPresent.gift_view)
        mPresent.banner.setBannerStyle(0)


        giftDialog().setListener(object : GiftDialog.GiftDialogListener {
            override fun onHeightMeasured(dialogHeight: Int) {
                // 礼物弹窗出现
                mPresent.findViewById<GiftAnimView>(R.id.gift_view)
                    .setTopHeight(0)

                // 当前关注图标的是否会被礼物弹窗挡住
                val location = IntArray(2)
                mPresent.findViewById<ImageView>(R.id.attention_tip_iv).getLocationInWindow(location)
                val activityBottom: Int = if (d_2.a(this@RoomActivity)) {
                    l.b() - d_2.a()
                } else {
                    l.b()
                }
                if (location[1] + mPresent.findViewById<ImageView>(R.id.attention_tip_iv).getMeasuredHeight() > activityBottom - dialogHeight) {
                    mPresent.findViewById<ImageView>(R.id.attention_tip_iv).setY(
                        (activityBottom - dialogHeight - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(
                            77f
                        ) - mPresent.findViewById<ImageView>(R.id.attention_tip_iv).getMeasuredHeight())
                            .toFloat()
                    )
                }
            }

            override fun onDismiss() {
                // 礼物弹窗结束
                mPresent.findViewById<GiftAnimView>(R.id.gift_view).setTopHeight(1)
                // 恢复关注图标位置
                mPresent.findViewById<ImageView>(R.id.attention_tip_iv).setY(mPresent.findViewById<RelativeLayout>(R.id.word_list_layout).getY())
            }
        })


    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        AudioRoomManager.closeRoom()
        for (listener in DismissRegistry.getListeners()) {
            listener.onDismiss()
        }
        val curRoomInfo = intent?.getStringExtra("curRoomInfo")
        var curRoom = ChatRoomInfo()
        curRoom.setRoom_id(curRoomInfo)

        RoomListManager.replaceRoomList(curRoom)
        setCurrentPositon(RoomListManager.getCurrentIndex())

        onSelect(getCurrentPositon(), null, true)
    }

    override var roomSessions: List<ChatRoomInfo>
        get() = RoomListManager.getRoomList2()
        set(value) {
        }

    override var roleType: RoleType = RoleType.type_room_visitor

    override fun onResumeFromMin(roomSession: RoomSession) {
    }

    override fun onCloseRoom() {
        mPresent.setVisibility(View.GONE)
        mPresent.findViewById<BarrageView>(R.id.bv_horn).clear()
        countDownTimer?.cancel()
    }

    override var mRoomContentView: ViewGroup
        get() = mPresent

        set(value: ViewGroup) {

        }

    override fun initAdapter() = Unit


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

        mPresent.findViewById<BarrageView>(R.id.bv_horn).clear()

        mPresent.findViewById<ImageView>(R.id.attention_tip_iv).clearAnimation()
        countDownTimer?.cancel()
        RoomListManager.setCurrentIndex(getCurrentPositon())
        AudioRoomManager.getOnlineUserIds().clear()
        channelVm.setWordList(ArrayList())
        wordListAdapter.replaceData(channelVm.getWordList())
    }

    // 刷新内容区域数据
    private fun refreshRoomInfo(currentRoomInfo: ChatRoomInfo) {
        // 房间背景
        getAdapter().notifyItemChanged(getCurrentPositon(), "room_bg")
        val roomInfo = currentRoomInfo.getJoinChatBean()


        if (roomInfo!!.getRoom_type() == 2) {
            updateRoomView(currentRoomInfo)
        } else {
            bindRoomInfo(currentRoomInfo)
        }
    }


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
                    onRecordAudioGranted()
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

}
