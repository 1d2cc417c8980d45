/*
 * Runs a one-to-one chat screen. It loads a window of history from ImManager into `messages`,
 * which C2CChatAdapter shows. It appends a locally built bean whenever the user sends text, an
 * image, voice, a gift or an item picked on an emoji page, and it appends incoming beans that
 * arrive through onNewMessage. Conversation info fetched through c2CMsgVm sets the title, the
 * follow bar, the robot flag and the blocked flag, and every send method checks the blocked flag
 * before sending. The emoji pager, the gift fragment and the voice/text input are toggled from
 * onClick, with their state kept in boolean fields.
 */
package com.quararen.c2cmsg.chat

import android.content.ContentValues
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.fenrinor.asbroom.RoomStatus
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.fenrinor.base_mvvm.ext.hideKeyBoard
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.AudioPlayer
import com.quararen.base.BaseActivity
import com.quararen.base.been.FollowBean
import com.quararen.base.been.GiftItemBean
import com.quararen.base.been.im.C2CCustomBean
import com.quararen.base.been.im.C2CMsgBean
import com.quararen.base.commonbz.EmojiVm
import com.quararen.base.commonbz.UserVm
import com.quararen.base.config.EnvironmentConfig
import com.quararen.base.user.UserSession
import com.quararen.base.chat.ImManager
import com.quararen.base.chat.MessageLoadListener
import com.quararen.base.chat.MessageSender
import com.quararen.base.chat.MsgFactory
import com.quararen.base.imgpicker.ImagePicker
import com.quararen.base.service.ChatServiceHelper
import com.quararen.base.image.ClipboardUtil
import com.quararen.base.image.MoneyFormatter
import com.quararen.base.weigdt.xrecyclerview.XRecyclerView
import com.quararen.c2cmsg.C2CEmojiFragment
import com.quararen.c2cmsg.C2CMsgVm
import com.quararen.c2cmsg.MsgOperatePopup
import com.quararen.c2cmsg.R
import com.quararen.c2cmsg.TextSelectListener
import com.quararen.c2cmsg.chat.holder.MsgBaseHolder
import com.quararen.gift.fragment.PrivateGiftFragment
import com.quararen.im.SendCallback
import com.quararen.im.manager.ImMessageListener
import com.quararen.im.message.ImMessage2
import com.quararen.permission.PermissionCallback
import com.quararen.permission.PermissionRequest
import com.quararen.ut.StatusBarUtil
import com.scwang.smartrefresh.layout.util.DensityUtil
import com.tencent.imsdk.TIMManager
import kotlinx.android.synthetic.main.msgc2c_activity_chat_c2c.*

import java.io.File
import java.util.Random

import kotlin.jvm.JvmField

/**
 * Reached through ARouter at this path. chatId, peerName and peerFace keep their empty defaults
 * until the inject call in initViewData fills them from the route extras.
 */
@Route(path = "/c2cmsg/chat")
class C2CChatActivity : BaseActivity(), View.OnClickListener, ImMessageListener, XRecyclerView.LoadingListener, TextSelectListener, ImManager.PrefixCallback {
    /**
     * Each emission of conversationData reruns loadConversation, which rechecks the blacklist and
     * refetches conversation info; the emitted value itself is not read.
     */
    override fun observeLiveData() {
        c2CMsgVm.conversationData.observe(this, Observer { loadConversation() })
    }

    /**
     * inject must run before anything that passes chatId. Here that covers loadHistoryMessages,
     * initGiftFragment and fetchConversation, all of which come after it.
     */
    override fun initViewData() {
        ImMessageListener.register(this)
        ImManager.setCallback(this)
        StatusBarUtil.setStatusBarMode(this, true)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        ARouter.getInstance().inject(this)
        iv_gift.setOnClickListener(this)
        ll_voice.setOnClickListener(this)
        tv_care.setOnClickListener(this)
        // A selected ll_voice means text mode. toggleVoiceInput flips this flag together with the
        // visibility of the two input containers.
        ll_voice.isSelected = true
        chat_voice_input.setOnTouchListener(VoiceTouchListener())
        ll_take_photo.setOnClickListener(this)
        ll_emoji.setOnClickListener(this)
        ll_picture.setOnClickListener(this)
        tv_send.setOnClickListener(this)
        chatAdapter = C2CChatAdapter(this, messages)
        linearLayoutManager = LinearLayoutManager(this)
        // stackFromEnd keeps a short list anchored at the bottom, next to the input bar.
        linearLayoutManager.stackFromEnd = true
        rv_chat.layoutManager = linearLayoutManager
        rv_chat.adapter = chatAdapter
        rv_chat.setLoadingListener(this)
        // Only pull-to-refresh is used, and it reloads a larger history window through onRefresh;
        // bottom load-more stays off.
        rv_chat.setLoadingMoreEnabled(false)
        ll_care.visibility = View.GONE
        // Focusing the field closes both panels and jumps to the last item, so the newest message
        // stays visible above the keyboard (the window resizes, see the soft-input mode above).
        et_content.onFocusChangeListener = View.OnFocusChangeListener { p0, p1 ->
            if (p1) {
                hideEmojiPanel()
                hideGiftPanel()
                rv_chat.scrollToPosition(chatAdapter.itemCount)
            }
        }
        et_content.setOnClickListener {
            hideEmojiPanel()
        }
        iv_back.setOnClickListener(this)
        loadHistoryMessages()
        // Opens MsgOperatePopup for the tapped message; its flag argument is true only when
        // msgType is 1.
        chatAdapter.setItemOperateListener(object : MsgBaseHolder.OnItemOperateListener {
            override fun onItemOperate(view: View, bean: C2CMsgBean) {
                val popWindow = MsgOperatePopup(
                    this@C2CChatActivity,
                    bean.msgType == 1,
                    bean,
                    object : MsgOperatePopup.MsgOperateListener {
                        override fun onCopy(msg: C2CMsgBean) {
                            ClipboardUtil.copy(msg.txtContent, this@C2CChatActivity)
                            Toast.makeText(this@C2CChatActivity, "已复制", Toast.LENGTH_SHORT).show()
                        }

                        // Ignores its argument and works on the captured bean. The list entry with
                        // the same uniqueId is dropped only when the bean has a timMessage and
                        // remove() on it returns true; otherwise nothing changes.
                        override fun onDelete(msg: C2CMsgBean?) {
                            bean.timMessage?.let {
                                if (it.remove()) {
                                    for (i in 0 until messages.size) {
                                        if (messages[i].uniqueId == bean.uniqueId) {
                                            chatAdapter.notifyItemRemoved(i)
                                            messages.remove(messages[i])
                                            break
                                        }
                                    }
                                    chatAdapter.notifyDataSetChanged()
                                }
                            }
                        }
                    })
                popWindow.showAboveView(view)
            }
        })
        initEmojiPanel()
        initGiftFragment()
        // The result comes back through conversationData, which observeLiveData routes to
        // loadConversation.
        c2CMsgVm.fetchConversation(chatId)
    }

    /**
     * Set from conversation info. While it is true, every history load marks each bean as read.
     */
    private var isRobot = false
    override fun getLayoutId(): Int {
        return R.layout.msgc2c_activity_chat_c2c
    }

    private var emojiPanelVisible = false
    private var emojiLoaded = false
    private var giftPanelVisible = false
    /**
     * Matched in onActivityResult to recognise the return from the camera intent.
     */
    private val cameraRequestCode = 1280
    /**
     * Step size for messageOffset, which starts at this value and grows by it after each non-empty
     * load.
     */
    private val pageSize = 20
    val emojiFragments = ArrayList<C2CEmojiFragment>()
    private lateinit var privateGiftFragment: PrivateGiftFragment

    private fun toggleGiftPanel() {
        if (giftPanelVisible) {
            hideGiftPanel()
        } else {
            showGiftPanel()
        }
    }

    private fun hideGiftPanel() {
        giftPanelVisible = false
        fl_gift!!.visibility = View.GONE
    }

    private fun showGiftPanel() {
        giftPanelVisible = true
        if (privateGiftFragment != null) {
            privateGiftFragment.getLoadingDialog2()
        }
        fl_gift!!.visibility = View.VISIBLE
    }

    /**
     * privateGiftFragment is lateinit, so this must run before showGiftPanel. The fragment is
     * added to fl_gift right away, but the container stays hidden until showGiftPanel.
     */
    fun initGiftFragment() {
        privateGiftFragment = PrivateGiftFragment.newInstance(chatId)
        privateGiftFragment.setGiftSelectListener(object : PrivateGiftFragment.GiftSelectListener {
            override fun onGiftSent(gift: GiftItemBean) {
                // Total cost is count times unit price. For example, 3 gifts at 10 each give 30,
                // so the price text is 30 followed by the unit label.
                val budget = gift.number * gift.price
                val content = "送你${gift.number}个【${gift.name}】"
                val price = "${budget}钻石"
                val giftUrl = gift.icon.orEmpty()
                sendGiftMessage(content, price, giftUrl)
            }

        })
        supportFragmentManager.beginTransaction().add(R.id.fl_gift, privateGiftFragment).commit()
    }

    /**
     * Builds one C2CEmojiFragment per item of the first emoji group only. emojiLoaded becomes true
     * even when the list is empty, which leaves an empty pager. emojiPanelClick does nothing until
     * this callback has run.
     */
    private fun initEmojiPanel() {
        emojiFragments.clear()
        emojiVm.loadEmojiDetail(LifeCircleCallBack(lifecycle) {
            emojiLoaded = true
            if (it.emoji_list.isNotEmpty()) {
                val sublistList = it.emoji_list[0].emoji_item
                var i = 0
                while (i < sublistList.size) {
                    val fragment = C2CEmojiFragment.newInstance(sublistList[i])
                    // Each page reports picks back through TextSelectListener, which ends in
                    // onTextSelected and then sendVideoMessage.
                    fragment.setStatusListener(this)
                    emojiFragments.add(fragment)
                    i++
                }
            }
            // The adapter is set after the pages are built, so getCount reflects the loaded list.
            vp_emoji.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
                override fun getItem(position: Int): Fragment {
                    return emojiFragments[position]
                }

                override fun getCount(): Int {
                    return emojiFragments.size
                }
            }

        })
    }

    /**
     * Undoes the two registrations made at the start of initViewData.
     */
    override fun onDestroy() {
        super.onDestroy()
        ImMessageListener.unRegister(this)
        ImManager.setCallback(null)
    }

    private lateinit var chatAdapter: C2CChatAdapter

    /**
     * Sets the read flag on every loaded bean and redraws. Called from onPrefix and, at random,
     * from loadConversation.
     */
    private fun markMessagesRead() {
        for (item in messages) {
            item.read = true
        }
        chatAdapter.notifyDataSetChanged()
    }

    private fun loadConversation() {
        checkBlacklist()
        c2CMsgVm.getConversationInfo(chatId, LifeCircleCallBack(lifecycle) { conversation ->
            isRobot = conversation.isRobot == 1
            // nextInt(100) returns 0 to 99, and <= 15 accepts 16 of those values. So about 16% of
            // loads for a robot conversation mark the currently loaded messages read.
            if (isRobot && Random().nextInt(100) <= 15) {
                markMessagesRead()
            }
            // A relation of 1 hides the follow bar; any other value shows it.
            if (conversation.relation == 1) {
                ll_care.visibility = View.GONE
            } else {
                ll_care.visibility = View.VISIBLE
            }
            tv_title.text = MoneyFormatter.format(conversation.nickname)
        })
    }

    /**
     * Holds the frame animation on the status image. stopVoiceAnimation dereferences it with !!,
     * so it relies on ACTION_DOWN having called startVoiceAnimation earlier in the same gesture.
     */
    private var voiceAnimation: AnimationDrawable? = null
    /**
     * Written by checkBlacklist. While it is true, each send method shows a toast and returns
     * before building a bean.
     */
    private var blockedByPeer: Boolean = false

    private fun startVoiceAnimation() {
        AudioPlayer.getInstance().stop()
        fl_voice_status.visibility = View.VISIBLE
        iv_voice_status.setImageResource(R.drawable.msgc2c_record_anim)
        voiceAnimation = iv_voice_status.drawable as AnimationDrawable
        voiceAnimation?.start()
        tv_voice_status.text = "手指上滑，取消发送"
    }

    private fun stopVoiceAnimation() {
        voiceAnimation!!.stop()
        fl_voice_status.visibility = View.GONE
    }

    private fun checkBlacklist() {
        c2CMsgVm.checkBlacklist(
            chatId,
            LifeCircleCallBack<Boolean>(lifecycle) {
                blockedByPeer = it
                if (it) {
                    Toast.makeText(this, "你已被对方拉入黑名单，无法进行私聊。", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * Count passed to ImManager.loadMessages. After each non-empty result it grows by pageSize
     * (20, 40, 60 …), and the returned list replaces `messages` as a whole instead of being
     * appended.
     */
    private var messageOffset = pageSize
    override fun onRefresh() {
        loadHistoryMessages()
    }

    override fun onLoadMore() {}

    /**
     * The loaded list is reversed before it replaces `messages`. Each bean gets the user's own
     * avatar when the sender is the logged-in uid, and peerFace otherwise.
     */
    private fun loadHistoryMessages() {
        ImManager.loadMessages(chatId, messageOffset, object : MessageLoadListener {
            override fun onLoaded(list: MutableList<C2CMsgBean>, unReadNum: Long) {
                rv_chat.refreshComplete()
                if (list.size > 0) {
                    list.reverse()
                    messages.clear()
                    for (bean in list) {
                        bean.face = if (bean.sender == UserSession.getUid()) UserSession.getUserInfo()?.face else peerFace
                        if (isRobot) {
                            bean.read = true
                        }
                    }
                    messages.addAll(list)
                    chatAdapter.notifyDataSetChanged()
                    // Only the first load, while the offset still equals pageSize, scrolls to the
                    // bottom, so later refreshes keep the user's position.
                    if (messageOffset == pageSize) {
                        rv_chat.scrollToPosition(chatAdapter.itemCount)
                    }
                    messageOffset += pageSize
                }
            }

            // Only stops the refresh spinner. The offset is unchanged, so the next pull requests
            // the same count again.
            override fun onError(i: Int, s: String?) {
                rv_chat.refreshComplete()
            }
        })
    }

    private val messages = arrayListOf<C2CMsgBean>()

    /**
     * Y position at ACTION_DOWN, used as the baseline for measuring an upward drag.
     */
    private var touchStartY = 0f
    /**
     * Read by handleVoiceResult when recording completes. ACTION_UP recomputes it from the release
     * position, so the value set on ACTION_DOWN only matters until then.
     */
    private var voiceCancelled = false

    /**
     * A press starts recording and the animation, and releasing stops recording. The send decision
     * is not made on ACTION_UP; it is made in handleVoiceResult, which runs when the
     * PlayCompleteListener given to startRecord fires.
     */
    inner class VoiceTouchListener : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    voiceCancelled = true
                    touchStartY = event.y
                    startVoiceAnimation()
                    fl_voice_status.visibility = View.VISIBLE
                    tv_voice_status.text = "松开结束"
                    AudioPlayer.getInstance().startRecord(object : AudioPlayer.PlayCompleteListener {
                        override fun onComplete(success: Boolean) {
                            handleVoiceResult(success)
                        }
                    })
                }
                MotionEvent.ACTION_MOVE -> {
                    val dY = event.y - touchStartY
                    // Example: with a press at y=500, moving to y=380 gives dY=-120, which shows
                    // the cancel hint. Moving back to y=450 gives dY=-50, which returns to the
                    // normal state, and the animation restarts only if the flag was set.
                    if (dY < -100) {
                        voiceCancelled = true
                        showReleaseToCancelHint()
                    } else {
                        if (voiceCancelled) {
                            startVoiceAnimation()
                        }
                        voiceCancelled = false
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Same -100 threshold as ACTION_MOVE, applied to the release point.
                    voiceCancelled = event.y - touchStartY < -100
                    stopVoiceAnimation()
                    AudioPlayer.getInstance().stopRecord()
                }
            }
            return false
        }

        /**
         * Checks run in this order: failure or zero duration, then cancel, then under 1000.
         * Example: 2750 sends 2, because integer division drops the remainder; 800 shows the
         * too-short text.
         */
        private fun handleVoiceResult(success: Boolean) {
            val duration = AudioPlayer.getInstance().duration
            if (!success || duration == 0) {
                showRecordFailed()
                return
            }
            if (voiceCancelled) {
                showReleaseToCancelHint()
                return
            }
            if (duration < 1000) {
                showRecordTooShort()
                return
            }
            sendVoiceMessage(duration / 1000)
        }

        /**
         * The bean is shown at once with send_status 1 and a tag set to the current time.
         * updateSendStatus uses that tag to find the bean when the send callback fires.
         */
        private fun sendVoiceMessage(duration: Int) {
            if (blockedByPeer) {
                Toast.makeText(this@C2CChatActivity, "你已被对方拉入黑名单，无法进行私聊", Toast.LENGTH_SHORT).show()
                return
            }
            val bean = MsgFactory.createLocalMessage(3, AudioPlayer.getInstance().path)
            bean.duration = duration.toLong()
            bean.send_status = 1
            bean.tag = System.currentTimeMillis()
            addMessage(bean)
            MessageSender.sendVoiceMessage(chatId, AudioPlayer.getInstance().path, duration, object : SendCallback {
                override fun onSuccess() {
                    updateSendStatus(bean, 0)
                }

                override fun onError(code: Int, msg: String?) {
                    updateSendStatus(bean, -1)
                }
            })
        }

        private fun showRecordTooShort() {
            tv_voice_status.text = "说话时间太短"
        }

        private fun showRecordFailed() {
            tv_voice_status.text = "录音失败"
        }

        private fun showReleaseToCancelHint() {
            iv_voice_status.setImageResource(R.drawable.msgc2c_icon_recording_cancel)
            tv_voice_status.text = "松开手指，取消发送"
        }
    }

    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * The bean gets a fixed 200dp box and is shown before sending; the send result does not touch
     * the list.
     */
    internal fun sendImageMessage(path: String) {
        if (blockedByPeer) {
            Toast.makeText(this, "你已被对方拉入黑名单，无法进行私聊", Toast.LENGTH_SHORT).show()
            return
        }
        val bean = MsgFactory.createLocalMessage(2, path)
        bean.width = DensityUtil.dp2px(200.0f)
        bean.height = DensityUtil.dp2px(200.0f)
        addMessage(bean)
        MessageSender.sendImageMessage(
            chatId,
            path,
            NoOpImCallbackThree()
        )
    }

    /**
     * Unlike the other senders, this one adds the bean only in onSuccess. A send error, or an
     * empty TIM login user, adds nothing, and onClick has already cleared the input by then.
     */
    private fun sendTextMessage(msg: String) {
        if (TextUtils.isEmpty(msg)) {
            Toast.makeText(this, "发送内容不能为空", Toast.LENGTH_SHORT).show()
            return
        }

        if (blockedByPeer) {
            Toast.makeText(this, "你已被对方拉入黑名单，无法进行私聊", Toast.LENGTH_SHORT).show()
            return
        }

        val bean = MsgFactory.createLocalMessage(1, msg)
        val mgr = TIMManager.getInstance()
        var curUser = mgr.loginUser
        if (curUser.isNullOrEmpty()) {
            return
        }
        MessageSender.sendTextMessage(chatId, msg, object : SendCallback {
            override fun onSuccess() {
                addMessage(bean)
            }

            override fun onError(code: Int, msg: String?) = Unit
        })
    }

    private var photoPath: String? = null

    /**
     * The gift is serialised to JSON with msgType CHAT_GIFT. The same string becomes both the
     * local bean's content (code 5) and the custom message body.
     */
    private fun sendGiftMessage(content: String, price: String, giftUrl: String) {
        if (blockedByPeer) {
            Toast.makeText(this, "你已被对方拉入黑名单，无法进行私聊", Toast.LENGTH_SHORT).show()
            return
        }

        val gift = C2CCustomBean().apply {
            msgType = "CHAT_GIFT"
            this.content = content
            this.price = price
            this.giftUrl = giftUrl
        }

        val gson = Gson()
        val sendContent = gson.toJson(gift)

        val bean = MsgFactory.createLocalMessage(5, sendContent)
        addMessage(bean)

        MessageSender.sendCustomMessage(chatId, sendContent, NoOpImCallbackTwo())
    }

    /**
     * Called from onTextSelected with the value an emoji page reports. The bean (code 4) is shown
     * first, then MessageSender.sendFaceMessage sends the same path.
     */
    private fun sendVideoMessage(path: String) {
        if (blockedByPeer) {
            Toast.makeText(this, "你已被对方拉入黑名单，无法进行私聊", Toast.LENGTH_SHORT).show()
            return
        }

        val bean = MsgFactory.createLocalMessage(4, path)
        addMessage(bean)
        MessageSender.sendFaceMessage(
            chatId,
            path,
            1,
            NoOpImCallbackOne()
        )
    }

    private var mImageFile: File? = null

    private fun showEmojiPanel() {
        emojiPanelVisible = true
        vp_emoji.visibility = View.VISIBLE
    }

    private fun hideEmojiPanel() {
        emojiPanelVisible = false
        vp_emoji.visibility = View.GONE
    }

    /**
     * The emoji pager view is hidden on every click before dispatching by id.
     */
    override fun onClick(v: View) {
        vp_emoji.visibility = View.GONE
        when (v.id) {
            R.id.tv_send -> {
                // The trimmed text is sent, and the field is cleared whatever the outcome.
                sendTextMessage(et_content!!.text.trim().toString())
                et_content.setText("")
            }
            R.id.ll_picture -> {
                pickImageFromGallery()
            }
            R.id.ll_emoji -> emojiPanelClick()
            R.id.ll_take_photo -> takePhoto()
            R.id.iv_gift -> {
                hideKeyBoard()
                hideEmojiPanel()
                toggleGiftPanel()
            }
            R.id.ll_voice -> requestVoicePermission()
            R.id.tv_care -> followUser()
            R.id.iv_back -> finish()
        }
    }

    /**
     * Microphone permission is requested on each tap of the voice button. Only a grant switches
     * the input mode; a denial shows a toast.
     */
    private fun requestVoicePermission() {
        val permList = listOf("android.permission.RECORD_AUDIO")
        PermissionRequest(this).request(permList.listIterator(), object : PermissionCallback {
            override fun onGranted() {
                toggleVoiceInput()
            }

            override fun onDenied(permission: String?, tips: String?) {
                Toast.makeText(this@C2CChatActivity, "麦克风权限申请失败，您将无法使用麦克风", Toast.LENGTH_SHORT)
                    .show()
            }
        })
    }

    private fun toggleVoiceInput() {
        // Switching is refused while AudioRoomManager reports any status other than
        // status_default.
        if (AudioRoomManager.getRoomStatus() != RoomStatus.status_default) {
            Toast.makeText(this@C2CChatActivity, "您当前正在房间通话中，请退出后使用该功能", Toast.LENGTH_SHORT).show()
            return
        }
        if (ll_voice.isSelected) {
            ll_voice.isSelected = false
            chat_text_input.visibility = View.GONE
            chat_voice_input.visibility = View.VISIBLE
        } else {
            ll_voice.isSelected = true
            chat_text_input.visibility = View.VISIBLE
            chat_voice_input.visibility = View.GONE
        }
    }

    /**
     * Does nothing until the emoji list has loaded. Otherwise it closes the keyboard and gift
     * panel, then toggles the pager using emojiPanelVisible.
     */
    private fun emojiPanelClick() {
        if (!emojiLoaded) {
            return
        }
        hideKeyBoard()
        hideGiftPanel()
        if (emojiPanelVisible) {
            hideEmojiPanel()
        } else {
            showEmojiPanel()
        }
    }

    /**
     * Finds the bean by tag. Status 0 marks it sent and resets its tag to 0, so a later send's
     * timestamp tag cannot match it. Any other status removes it from the list. The loop breaks
     * right after the removal.
     */
    private fun updateSendStatus(bean: C2CMsgBean, sendStatus: Int) {
        for (item in messages) {
            if (item.tag == bean.tag) {
                if (sendStatus == 0) {
                    item.send_status = 0
                    item.tag = 0L
                } else {
                    messages.remove(item)
                }
                break
            }
        }
        chatAdapter.notifyDataSetChanged()
        rv_chat.scrollToPosition(chatAdapter.itemCount)
    }

    /**
     * Reports the bean's sender to ImManager.markAsRead, appends the bean at the end, redraws and
     * scrolls to the bottom.
     */
    private fun addMessage(bean: C2CMsgBean) {
        ImManager.markAsRead(bean.sender)
        messages.add(messages.size, bean)
        chatAdapter.notifyDataSetChanged()
        rv_chat.scrollToPosition(chatAdapter.itemCount)
    }

    override fun onTextSelected(url: String) {
        sendVideoMessage(url)
    }

    /**
     * After storage permission is granted, opens the single-image picker with a callback built
     * around this activity.
     */
    private fun pickImageFromGallery() {
        val permList = mutableListOf<String>()
        permList.add("android.permission.WRITE_EXTERNAL_STORAGE")
        PermissionRequest(this).request(permList.listIterator(), object : PermissionCallback {
            override fun onGranted() {
                ImagePicker.getInstance().pickSingleImage(
                    this@C2CChatActivity,
                    ImagePickCallback(SendImgMsgReference(this@C2CChatActivity))
                )
            }
        })
    }

    /**
     * The file name is the current millis plus a fixed suffix under the external storage root.
     * Below API 24 the camera gets a file URI; from 24 up it gets a MediaStore row created with
     * that path. The path and file are kept in fields because the result arrives later, in
     * onActivityResult.
     */
    private fun takePhoto() {
        val permList = mutableListOf<String>()
        permList.add("android.permission.CAMERA")
        PermissionRequest(this).request(permList.listIterator(), object : PermissionCallback {
            override fun onGranted() {
                val file = Environment.getExternalStorageDirectory()
                photoPath = "${file.path}/${System.currentTimeMillis()}photo.jpg"
                mImageFile = File(photoPath)
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                var uri: Uri? = null
                if (Build.VERSION.SDK_INT < 24) {
                    uri = Uri.fromFile(mImageFile)
                } else {
                    val values = ContentValues(1).apply {
                        put(MediaStore.Images.Media.DATA, photoPath)
                    }
                    uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                startActivityForResult(intent, cameraRequestCode)
            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked. A cancelled capture is filtered out only because the file
        // then has zero length.
        if (requestCode == cameraRequestCode && !TextUtils.isEmpty(photoPath) && mImageFile!!.length() > 0) {
            sendImageMessage(photoPath!!)
        }
    }

    /**
     * On success the follow bar is hidden.
     */
    private fun followUser() {
        userVm.followUser(true, chatId, LifeCircleCallBack<FollowBean>(lifecycle) {
            ll_care.visibility = View.GONE
        })
    }

    /**
     * Accepts messages from this peer or from the logged-in user, and sets peerFace on both. Only
     * C2CMsgBean instances are added to the list, yet true is returned for every message.
     */
    override fun onNewMessage(msg: ImMessage2): Boolean {
        if (msg.sender == chatId || msg.sender == UserSession.getUid()) {
            msg.face = peerFace
            if (msg is C2CMsgBean) {
                addMessage(msg)
            }
        }
        return true
    }

    override fun onPrefix(peer: String) {
        // Matches the bare chatId or the chatId with the configured prefix. Example: with prefix
        // p_ and chatId 42, the peer p_42 matches.
        if (peer == chatId || peer == EnvironmentConfig.getInstance().config.prefix + chatId) markMessagesRead()
    }

    /**
     * ChatServiceHelper sees this chatId only while the screen is resumed; onPause resets it to an
     * empty string.
     */
    override fun onResume() {
        super.onResume()
        ChatServiceHelper.setChattingId(chatId)
    }

    override fun onPause() {
        super.onPause()
        ChatServiceHelper.setChattingId("")
    }

    /**
     * Filled by ARouter under the field's own name and passed to every load and send call.
     */
    @Autowired
    @JvmField
    var chatId = ""

    @Autowired(name = "username")
    @JvmField
    var peerName = ""

    /**
     * Avatar for the peer's messages, read from the fromUserAvter extra.
     */
    @Autowired(name = "fromUserAvter")
    @JvmField
    var peerFace = ""

    @vm
    lateinit var userVm: UserVm

    @vm
    lateinit var emojiVm: EmojiVm

    @vm
    lateinit var c2CMsgVm: C2CMsgVm
}
