package com.quararen.living

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenrinor.asbroom.audiolive.AbsAudioRoomActivity
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.quararen.base.RoomListManager
import com.quararen.base.been.BaseBean
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.UserInfo
import com.quararen.base.been.im.MsgBean
import com.quararen.base.been.im.MsgGiftBean
import com.quararen.base.been.im.MsgGiftMsg
import com.quararen.base.been.im.MsgType
import com.quararen.base.connect.ConnectListener
import com.quararen.emoji.EmojiDialog
import com.quararen.gift.GiftManager
import com.quararen.im.listener.ImMessageListener
import com.quararen.im.message.ImMessage2
import com.quararen.living.adapter.WordListAdapter
import com.quararen.living.callback.RoomActionListener
import com.quararen.living.callback.RoomEventListener
import com.quararen.living.callback.UserInfoListener
import com.quararen.living.callback.UserItemClickListener
import com.quararen.living.dialog.GiftDialog
import com.quararen.living.dialog.InputDialog
import com.quararen.living.music.MusicPlayerCallback

@Route(path = "/liveroom/LiverLiveRoomActivity")
@NBSInstrumented
class RoomActivity : AbsAudioRoomActivity<ChatRoomInfo>(), RoomEventListener, UserItemClickListener, ImMessageListener
    , UserInfoListener, MusicPlayerCallback, ConnectListener, RoomActionListener {


    private lateinit var mPresent: ViewGroup

    private var coverLayout: ViewGroup? = null

    private var isFirstLoad: Boolean = true

    private var wordListAdapter: WordListAdapter? = null

    private var lastClickTime: Long = 0

    private var countdownSeconds: Int = 60

    override fun getCoverLayout(parent: ViewGroup?): View? {
        this.coverLayout = parent
        return View.inflate(this , R.layout.chatting_loading_view , null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this@RoomActivity::class.java.name);
        return super.onKeyDown(keyCode, event)
    }

    override fun setMusicPlaying(isShow: Boolean) {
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

    override fun hideMusicIcon() {
        val iv: ImageView = if (AudioRoomManager.getRoomSession()?.roomType == 2) {
            mPresent.findViewById(R.id.station_music_iv)
        } else {
            mPresent.findViewById(R.id.music_iv)
        }

        iv.visibility = View.GONE
    }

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
        roomVm.loadRoomList(page , RoomListManager.JoinMode)
    }

    override fun onConnected() {

        roomVm.reconnect(object :LifeCircleCallBack<BaseBean>(lifecycle , { } , {
            e ->
            finish()
            AudioRoomManager.closeRoom()
        }){

        })

    }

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
                contribute += giftBean!!.giftPrice * giftBean.giftNum
                // shown energy: total contribution plus 5 per online user
                val powerStr = "能量：${contribute + onlineUserIds.size * 5}"
                val powerSpan = SpannableString(powerStr)
                powerSpan.setSpan(ForegroundColorSpan(Color.parseColor("#53DDEA")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                mPresent.findViewById<TextView>(R.id.power_tv).text = powerSpan
            }
        }
    }

    @vm
    lateinit var channelVm: ChannelVm
    @vm
    lateinit var roomVm: RoomVm

    private val emojiDialog : EmojiDialog by lazy {
        EmojiDialog()
    }

    private val inputDialog: InputDialog by lazy {
        InputDialog()
    }


    private val giftDialog : GiftDialog by lazy {
        GiftDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(RoomActivity::class.java.getName());
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns();
    }

    override fun onRestart() {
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
}
