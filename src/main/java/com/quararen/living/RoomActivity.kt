package com.quararen.living

import android.graphics.drawable.AnimationDrawable
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenrinor.asbroom.RoleType
import com.fenrinor.asbroom.audiolive.AbsAudioRoomActivity
import com.fenrinor.vmannotation.vm
import com.quararen.base.ScrollSpeedLinearLayoutManger
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.UserInfo
import com.quararen.base.been.im.RedPacketBaseBean
import com.quararen.base.been.im.RedPacketBean
import com.quararen.base.commonbz.UserVm
import com.quararen.base.connect.ConnectListener
import com.quararen.emoji.EmojiDialog
import com.quararen.im.callback.ImMessageListener
import com.quararen.living.adapter.GuardHeaderAdapter
import com.quararen.living.adapter.WordListAdapter
import com.quararen.living.callback.RoomActionListener
import com.quararen.living.callback.RoomEventListener
import com.quararen.living.callback.UserInfoListener
import com.quararen.living.callback.UserItemClickListener
import com.quararen.living.dialog.GiftDialog
import com.quararen.living.dialog.HeartPkRankDialog
import com.quararen.living.dialog.InputDialog
import com.quararen.living.dialog.PkSettingDialog
import com.quararen.living.dialog.RoomRankDialog
import com.quararen.living.music.MusicPlayerCallback
import kotlinx.coroutines.Job

@Route(path = "/liveroom/LiverLiveRoomActivity")
class RoomActivity :
    AbsAudioRoomActivity<ChatRoomInfo>(),
    RoomEventListener,
    UserItemClickListener,
    ImMessageListener,
    UserInfoListener,
    MusicPlayerCallback,
    ConnectListener,
    RoomActionListener {

    @vm
    lateinit var channelVm: ChannelVm

    @vm
    lateinit var roomVm: RoomVm

    @vm
    lateinit var userVm: UserVm

    private lateinit var mPresent: ViewGroup
    private lateinit var wordListAdapter: WordListAdapter
    private lateinit var layoutManager: ScrollSpeedLinearLayoutManger
    private var guardHeaderAdapter: GuardHeaderAdapter? = null
    private var countDownTime = 60
    private var scrollPosition = 0
    private var unreadMsgCount = 0
    private var lastVisiblePosition = 0
    private var enterTime = 0L
    private var lastClickTime = 0L
    private var autoScroll = true
    private var redPacket: RedPacketBaseBean? = null
    private var countDownTimer: CountDownTimer? = null
    private var userList: ArrayList<UserInfo>? = null
    private var redPacketList = ArrayList<RedPacketBean>()
    private lateinit var micUserInfos: List<UserInfo>
    private lateinit var hostInfo: UserInfo
    private var coverLayout: ViewGroup? = null
    private var animationDrawable: AnimationDrawable? = null
    private val inputDialog by lazy { InputDialog() }
    private val giftDialog by lazy { GiftDialog() }
    private val emojiDialog by lazy { EmojiDialog() }
    private var pkSettingDialog: PkSettingDialog? = null
    private var roomRankDialog: RoomRankDialog? = null
    private var currentTab = 1
    private var heartPkRankDialog: HeartPkRankDialog? = null
    private var roomNumber = ""
    private var timerJob: Job? = null

    var roleType: RoleType = RoleType.type_room_visitor

    override fun showLoading(toShow: Boolean) {
        // The cover consumes clicks so the views beneath it stay untouched while loading
        coverLayout?.setOnClickListener { }
        coverLayout?.visibility = if (toShow) View.VISIBLE else View.GONE
    }

}
