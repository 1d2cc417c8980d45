package com.quararen.living

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenrinor.asbroom.RoleType
import com.fenrinor.asbroom.audiolive.AbsAudioRoomActivity
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.fenrinor.vmannotation.vm
import com.quararen.base.ScrollSpeedLinearLayoutManger
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.UserInfo
import com.quararen.base.been.im.MsgBean
import com.quararen.base.been.im.MsgType
import com.quararen.base.been.im.RedPacketBean
import com.quararen.living.callback.RoomEventListener
import com.quararen.base.image.ThrottleUtil
import com.quararen.base.weigdt.WaveView
import com.quararen.base.weigdt.WordListSelectedView
import com.quararen.base.weigdt.itemDecoration.ShadeItemDecoration
import com.quararen.im.listener.ImMessageListener
import com.quararen.im.message.ImMessage
import com.quararen.living.adapter.WordListAdapter
import com.quararen.base.connect.ConnectListener
import com.quararen.living.callback.RoomMessageListener
import com.quararen.living.callback.UserInfoListener
import com.quararen.living.callback.UserItemClickListener
import com.quararen.living.dialog.GoldEggNewDialog
import com.quararen.living.music.MusicPlayerCallback
import com.quararen.living.view.ChatLineRecyclerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Route(path = "/liveroom/LiverLiveRoomActivity")
class RoomActivity : AbsAudioRoomActivity<ChatRoomInfo>(), UserItemClickListener, UserInfoListener,
    ImMessageListener, ConnectListener, MusicPlayerCallback, RoomEventListener, RoomMessageListener {

    private var job: Job? = null

    @vm
    lateinit var channelVm: ChannelVm

    @vm
    lateinit var roomVm: RoomVm

    private lateinit var mPresent: ViewGroup
    private lateinit var wordListAdapter: WordListAdapter
    private lateinit var layoutManager: ScrollSpeedLinearLayoutManger

    private var lastClickTime: Long = 0
    private var userList: ArrayList<UserInfo>? = null
    private var userInfoList: List<UserInfo>? = null
    private var selectedUser: UserInfo? = null

    private var animationDrawable: AnimationDrawable? = null

    private var countDown: Int = 60
    private var redPacketList: ArrayList<RedPacketBean> = ArrayList()
    private var micMode: Int = 1
    private var roleType: RoleType = RoleType.type_room_visitor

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

    private fun setupWordList() {
        wordListAdapter = WordListAdapter(this, this)
        wordListAdapter.replaceData(channelVm.getWordList())
        wordListAdapter.setRadioAttentionClickListener(object : WordListAdapter.OnRadioAttentionClickListener {
            override fun onClick(position: Int) {
                requestFollowAnchor()
                channelVm.getWordList().removeAt(position)
                wordListAdapter.notifyDataSetChanged()
            }
        })
        wordListAdapter.setJoinGuardClickListener(GuardItemClickListener())
        layoutManager = ScrollSpeedLinearLayoutManger(this)
        layoutManager.setSpeedSlow()
        mPresent.findViewById<ChatLineRecyclerView>(R.id.word_list).layoutManager = layoutManager
        mPresent.findViewById<ChatLineRecyclerView>(R.id.word_list).adapter = wordListAdapter
        mPresent.findViewById<ChatLineRecyclerView>(R.id.word_list).addItemDecoration(ShadeItemDecoration())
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
                if (currentIndex == 0) return
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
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

    private var newMsgCount: Int = 0
    private var currentIndex: Int = 0

    private fun handleNewMessage() {
        if (isAtBottom()) {
            mPresent.findViewById<TextView>(R.id.new_msg_tv).visibility = View.GONE
            newMsgCount = 0
            wordListAdapter.filterData(micMode)
            mPresent.findViewById<ChatLineRecyclerView>(R.id.word_list).scrollToPosition(wordListAdapter.itemCount - 1)
            layoutManager.scrollToPositionWithOffset(wordListAdapter.itemCount - 1, 0)
        } else {
            newMsgCount++
            mPresent.findViewById<TextView>(R.id.new_msg_tv).visibility = View.VISIBLE
            mPresent.findViewById<TextView>(R.id.new_msg_tv).text =
                if (newMsgCount >= 99) "99+条新消息" else "${newMsgCount}条新消息"
            wordListAdapter.filterData(micMode)
        }
    }

    private fun addMessage(bean: ImMessage) {
        wordListAdapter.addMessage(bean)
        handleNewMessage()
    }

    // True when the list shows its end; otherwise remembers the position where unread messages start.
    private fun isAtBottom(): Boolean {
        val layoutManager = mPresent.findViewById<ChatLineRecyclerView>(R.id.word_list).layoutManager as LinearLayoutManager
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        val scrollState = mPresent.findViewById<ChatLineRecyclerView>(R.id.word_list).scrollState
        if (visibleItemCount >= totalItemCount) {
            currentIndex = 0
            return true
        }
        if (lastVisibleItemPosition >= totalItemCount - 4 && scrollState == 0) {
            currentIndex = 0
            return true
        }
        if (currentIndex == 0) currentIndex = totalItemCount - 1
        return false
    }

    override fun onUserClick(view: View, userInfo: UserInfo) {
        if (ThrottleUtil.isOneSecondPassed()) showUserInfo(userInfo)
    }

    override fun onMessageReceived(type: MsgType, roomId: String) {
        if (type == MsgType.WINNING_MSG) {
            GoldEggNewDialog().show(supportFragmentManager)
        }
    }

    private fun startTimer() {
        job?.cancel()
        var startTime = System.currentTimeMillis()
        job = lifecycleScope.launch { startTimerLoop(lifecycleScope, startTime) }
    }

    private fun sendRoomMessage(type: MsgType) {
        if (type == MsgType.RADIO_ATTENTION) {
            if (AudioRoomManager.isFollow() == 0) {
                val bean = MsgBean()
                bean.setChatId(AudioRoomManager.getRoomSession()!!.getRoomId())
                val user = roomVm.houseOwnerInfoLiveData.value!!.apply { user_role = 2 }
                bean.setFromUserInfo(user)
                bean.setOpt(type)
                bean.setToUserInfo(UserInfo())
                bean.setContent("")
                channelVm.addWord(bean)
                addMessage(bean)
            }
        } else {
            val bean = MsgBean()
            bean.setChatId(AudioRoomManager.getRoomSession()!!.getRoomId())
            val user = roomVm.houseOwnerInfoLiveData.value!!.apply { user_role = 2 }
            bean.setFromUserInfo(user)
            bean.setOpt(type)
            bean.setToUserInfo(UserInfo())
            bean.setContent("")
            channelVm.addWord(bean)
            addMessage(bean)
        }
    }
}
