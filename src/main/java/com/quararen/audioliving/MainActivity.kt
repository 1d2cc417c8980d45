package com.quararen.audioliving

import android.app.Activity
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.example.module_voice.DensityUtils
import com.example.module_voice.HeartBeatFragment
import com.example.module_voice.MatchVm
import com.fenrinor.asbroom.AudioRoomListener
import com.fenrinor.asbroom.RoomSession
import com.fenrinor.asbroom.RoomStatus
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.imuxuan.floatingview.FloatingMagnetView
import com.imuxuan.floatingview.FloatingView
import com.networkbench.agent.impl.NBSAppAgent
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.quararen.audioliving.dialog.AttestationTipDialog
import com.quararen.audioliving.dialog.UnlockDiamondsDialog
import com.quararen.audioliving.fragment.HomeFragment
import com.quararen.audioliving.fragment.NewMeetingFragment
import com.quararen.base.BaseActivity
import com.quararen.base.AudioPlayer
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.LoginModel
import com.quararen.base.been.NewUserGiftPack
import com.quararen.base.been.im.MsgType
import com.quararen.base.commonbz.UserVm
import com.quararen.base.commonbz.VersionVm
import com.quararen.base.config.EnvironmentConfig
import com.quararen.base.config.SpConfig
import com.quararen.base.dialog.CommonDialogListener
import com.quararen.base.dialog.TipDialogBuilder
import com.quararen.base.image.ImageLoader
import com.quararen.base.image.TimeFormatter
import com.quararen.base.service.ChatServiceHelper
import com.quararen.base.chat.ImManager
import com.quararen.base.user.RoomJoiner
import com.quararen.base.user.UserSession
import com.quararen.base.user.UserStateManager
import com.quararen.base.web.WebActivity
import com.quararen.base.weigdt.BottomItem
import com.quararen.c2cmsg.conversation.ConversationFragment
import com.quararen.gift.GetGifListVm
import com.quararen.im.manager.ImMessageHandler
import com.quararen.living.MiniRoomVm
import com.quararen.living.dialog.RoomClosedDialog
import com.quararen.living.music.MusicPlayer
import com.quararen.share.Platform
import com.quararen.share.ShareManager
import com.quararen.user.MineFragment
import com.quararen.user.NewUserGiftPackDialog
import com.quararen.user.NewUserGiftPackVm
import com.quararen.user.PerfectPersonInfoActivity
import com.quararen.ut.StatusBarUtil
import com.quararen.ut.service.ContextProvider
import com.quararen.ut.ScreenUtils
import com.tencent.bugly.crashreport.CrashReport
import com.tt.voice.R

import java.lang.ref.WeakReference
import java.util.Date

import kotlinx.android.synthetic.main.activity_main.*

@NBSInstrumented
@Route(path = "/app/main")
class MainActivity : BaseActivity(), AudioRoomListener, UserStateManager.UserStateListener,
    ImManager.UnReadListener, ListenerHub.ChangeListener, Utils.OnAppStatusChangedListener {
    @vm
    lateinit var versionVm: VersionVm

    @vm
    lateinit var miniRoomVm: MiniRoomVm

    @vm
    lateinit var newUserGiftPackVm: NewUserGiftPackVm

    @vm
    lateinit var userVm: UserVm

    @Autowired
    @JvmField
    var launchType: Int = 0

    private lateinit var msgItem: BottomItem
    private var lastBackPressTime = 0L

    @Autowired
    @JvmField
    var roomId: String = ""

    @Autowired
    @JvmField
    var webTitle: String = ""

    @Autowired
    @JvmField
    var webUrl: String = ""


    override fun observeLiveData() {
        miniRoomVm.msgBeanLiveData.observe(this, Observer {
            val type = it.action
            when (type) {
                MsgType.DELETE_GROUP.value -> {
                    // The room-closed dialog is shown only if a session still exists, since the
                    // host icon is read from it.
                    if (AudioRoomManager.getRoomSession() != null) {
                        val url = (AudioRoomManager.getRoomSession() as ChatRoomInfo).joinChatBean.host_info.icon
                        RoomClosedDialog(url).showSafely(supportFragmentManager)
                    }
                }
                // A message that the user was invited onto the mic shows an informational dialog.
                MsgType.INVITE_TO_MIC.value -> {
                    TipDialogBuilder().apply {
                        title = "提示"
                        content = "你已被抱上麦，快去聊天吧"
                        context = this@MainActivity
                        leftText = "取消"
                        confirmText = "确定"
                    }.build().show()

                }
            }
        })
        userVm.getUserLiveData2().observe(this,
            Observer { userInfo ->
                if(userInfo.is_frozen_diamonds && !TimeFormatter.isToday(Date(SpConfig.getFrozenDiamondsMills()))){
                    UnlockDiamondsDialog().showSafely(supportFragmentManager)
                    SpConfig.setFrozenDiamondsMills(System.currentTimeMillis())
                }
                // Shows the certification tip only once, because the flag is saved and never reset
                // here.
                if(userInfo.certification == 1 && userInfo.identify_status != 2 && !SpConfig.isAttestationTip()){
                    AttestationTipDialog().showSafely(supportFragmentManager)
                    SpConfig.setAttestationTip(true)
                }
            })
    }

    override fun initViewData() {
        adjustLottieMargin()

        if (loadingDialog3.get() != null) {
            ListenerHub.listeners.add(this)
        }
        StatusBarUtil.setStatusBarMode(this, true)
        CrashReport.putUserData(this, "userId", UserSession.getUid())
        ChatServiceHelper.bindChatService(application)
        loadingDialog3.get()?.let {
            AudioRoomManager.addMonitor(it)
            UserStateManager.addUserStateListener(it)
            ImManager.addUnReadListener(it)
        }
        // Fills launchType, roomId, webUrl and webTitle from the route extras. It must run before
        // the launchType checks below read them.
        ARouter.getInstance().inject(this)
        imManager.register()
        // Falls back to a fixed group ID when the environment config or its value is missing.
        val groupID = EnvironmentConfig.getInstance()?.config?.imBigGroupID?:"@TGS#bTE3MI7FP"
        imManager.secondaryGroupId = groupID
        registerImHandlers()
        NBSAppAgent.setUserIdentifier(UserSession.getUid())
        val fragmentList = arrayListOf<Fragment>()
        fragmentList.add(heartBeatFragment)
        fragmentList.add(NewMeetingFragment())
        fragmentList.add(HomeFragment.createInstance())
        fragmentList.add(conversationFragment)
        fragmentList.add(MineFragment.newInstance())
        // A limit of size - 1 (4 here) keeps all five pages alive, so switching tabs never
        // destroys a page's state.
        main_vp.offscreenPageLimit = fragmentList.size - 1
        main_vp.adapter = object :
            FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount() = fragmentList.size

            // Page order must match the order of the tabs added to the bottom controller, because
            // setupWithViewPager pairs them by index.
            override fun getItem(position: Int) = fragmentList[position]
        }
        // Kept in a field so onUnReadCountChanged can update the unread badge on this tab.
        msgItem = createBottomItem(
            R.drawable.main_msg_checked, R.drawable.main_msg_checked, "消息",
            "tab_chat.json","chat/images"

        )
        val controller = main_bottom.custom().apply {
            addItem(createBottomItem(
                R.drawable.main_heartbeat_checked, R.drawable.main_heartbeat_checked, "心动",
                "tab_heartbeat.json", "home/heartbeat/images"
            ))
            addItem(createBottomItem(
                R.drawable.main_chat_checked, R.drawable.main_chat_checked, "相遇",
                "tab_home.json", "home/images"
            ))
            addItem(createBottomItem(
                R.drawable.main_party_checked, R.drawable.main_party_checked, "派对",
                "tab_party.json", "party/images"
            ))
            addItem(msgItem)
            addItem(createBottomItem(
                R.drawable.main_mine_checked, R.drawable.main_mine_checked, "我的",
                "tab_mine.json", "mine/images"
            ))
        }.build()
        controller.setupWithViewPager(main_vp)
        main_vp.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Switching pages stops any clip that AudioPlayer is still playing.
                AudioPlayer.getInstance().let {
                    if (it.isPlaying) {
                        AudioPlayer.getInstance().stop()
                    }
                }
                // The heartbeat background image is visible only on page 0.
                if(position == 0){
                    heartbeat_bg_iv.visibility = View.VISIBLE
                }else{
                    heartbeat_bg_iv.visibility = View.GONE
                }
                // Forwards every page selection so the heartbeat page can react when it is shown
                // or hidden.
                if (null!=heartBeatFragment) {
                    heartBeatFragment?.onParentPageSelected(position)
                }
            }
        })

        versionVm.checkVersion(false)
        // launchType 1 joins roomId and 2 opens webUrl. Any other value, including the default 0,
        // only opens the main screen.
        if (launchType == 1) {
            RoomJoiner.joinRoom(this, roomId)
        }
        if (launchType == 2) {
            WebActivity.start(this, webUrl, webTitle)
        }
        //Check new user gift pack
        if (SpConfig.isNewUser()) {
            val lifeCircleCallBack = LifeCircleCallBack<NewUserGiftPack>(lifecycle) {
                NewUserGiftPackDialog.newInstance(it).showSafely(supportFragmentManager)
                // Also stamps the frozen-diamonds time, so the unlock dialog in observeLiveData
                // stays hidden for the rest of that day.
                SpConfig.setFrozenDiamondsMills(System.currentTimeMillis())
            }
            newUserGiftPackVm.fetchNewUserGiftPack(lifeCircleCallBack)
        }

        AppUtils.registerAppStatusChangedListener(this)
    }

    override fun getLayoutId() = R.layout.activity_main

    private fun createBottomItem(
        normal: Int, checked: Int, title: String,
        lottieJson: String,
        lottiePath: String
    ) = BottomItem(this).apply {
        setup(normal, checked, title, lottieJson, lottiePath)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, javaClass.name)
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While a room session exists, back asks whether to leave the chat instead of exiting.
            if (AudioRoomManager.getRoomSession() != null) {
                TipDialogBuilder().apply {
                    context = this@MainActivity
                    content = "您当前还在聊天，是否退出"
                    title = "提示"
                    leftText = "取消"
                    confirmText = "确定"
                    setListener(object : CommonDialogListener {
                        override fun onConfirm() {
                            miniRoomVm.refreshRoomState()
                            AudioRoomManager.closeRoom()
                            FloatingView.get().remove()
                        }
                    })
                }.build().show()
            } else if (System.currentTimeMillis() - lastBackPressTime > 3000) {
                val toast = Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT)
                toast.show()
                lastBackPressTime = System.currentTimeMillis()
            } else {
                ContextProvider.getInstance().exitApp(this)
            }
            // Consumes the back key in every branch, so the default finish never runs.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onMinimizeWindow() {
        showFloatingRoom()
    }

    override fun onCloseRoom() {
        MusicPlayer.instance.stop()
        FloatingView.get().remove()
        // Passing true to obtainChatService is expected to return the running chat service. The
        // apply block is skipped when it returns null.
        ChatServiceHelper.obtainChatService(application, true)?.apply {
            stopForeground(true)
            // Swaps the foreground notification for one built after the room closed, keeping the
            // service in the foreground under id 111.
            startForeground(111, buildNotification())
        }
    }

    override fun onResumeFromMin(currentRoomSession: RoomSession) {
        FloatingView.get().remove()
    }

    override fun onRoomSessionChange(roomSession: RoomSession) {
        FloatingView.get().remove()
    }

    private fun showFloatingRoom() {
        FloatingView.get().apply {
            customView(R.layout.main_view_chatting_float)
            add()
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.END or Gravity.BOTTOM
            // These margins are raw pixels: 13 on the left and 300 from the bottom.
            params.setMargins(
                13, params.topMargin,
                params.rightMargin, 300
            )
            layoutParams(params)
            // Assumes the current room session is a ChatRoomInfo. This runs when the room is
            // minimised, so a session is expected.
            val chatRoomInfo = AudioRoomManager.getRoomSession() as ChatRoomInfo
            ImageLoader.loadCircle(
                applicationContext,
                chatRoomInfo.joinChatBean.host_info.icon ?: "",
                view.findViewById<ImageView>(R.id.icon)
            )
            view.findViewById<TextView>(R.id.chatting_name).text =
                chatRoomInfo.joinChatBean.host_info.name
            // Shows the host's room_good_number when it is non-zero, otherwise room_id. The
            // matching icon is only shown for a non-zero good number.
            view.findViewById<TextView>(R.id.chatting_room_id).text =
                (if (chatRoomInfo.joinChatBean.host_info.room_good_number == 0) chatRoomInfo.room_id else
                    chatRoomInfo.joinChatBean.host_info.room_good_number).toString()
            view.findViewById<TextView>(R.id.chatting_room_id)
                .setCompoundDrawablesWithIntrinsicBounds(
                    if (chatRoomInfo.joinChatBean.host_info.room_good_number == 0) 0 else R.drawable.base_icon_liang,
                    0, 0, 0
                )
            // Closing from the floating view follows the same steps as confirming the back-press
            // dialog.
            view.findViewById<ImageView>(R.id.close_btn).setOnClickListener {
                miniRoomVm.refreshRoomState()
                AudioRoomManager.closeRoom()
                FloatingView.get().remove()
            }
            FloatingView.get().listener(object : com.imuxuan.floatingview.MagnetViewListener {
                override fun onClick(magnetView: FloatingMagnetView?) {
                    // Tapping the floating view rejoins the same room.
                    RoomJoiner.joinRoom(this@MainActivity, chatRoomInfo.roomId)
                }
            })
        }
    }

    private val imManager = ImMessageHandler()
    private val conversationFragment = ConversationFragment()
    // Created on first access, which happens when initViewData builds the page list.
    private val heartBeatFragment by lazy {
        HeartBeatFragment().apply {
            // The callback shows and plays the heart animation, or hides it.
            setCallback { runAnimal ->
                if(runAnimal){
                    this@MainActivity.findViewById<LottieAnimationView>(R.id.lottieAnimationViewHeart2).visibility = View.VISIBLE
                    this@MainActivity.findViewById<LottieAnimationView>(R.id.lottieAnimationViewHeart2).playAnimation()

                }else{
                    this@MainActivity.findViewById<LottieAnimationView>(R.id.lottieAnimationViewHeart2).visibility = View.GONE
                    this@MainActivity.findViewById<LottieAnimationView>(R.id.lottieAnimationViewHeart2).stopNestedScroll()
                }
            }
        }
    }

    private fun registerImHandlers() {
        //直播间内的全员消息
        imManager.setCallback(MsgType.FULL_SERVICE_MSG.value, MessageHandlerLambda)
        //直播间内的全员礼物消息
        imManager.setCallback(MsgType.FULL_SERVICE_GIFT.value, GiftMessageLambda)
        //封禁账户
        imManager.setCallback(MsgType.BAN_ACCOUNT.value, LoginRedirectLambda)
    }

    override fun onDestroy() {
        super.onDestroy()
        ChatServiceHelper.obtainChatService(application, true)?.stopForeground(true)
        FloatingView.get().remove()
        // Destroying this activity ends any open room session and drops the floating view.
        AudioRoomManager.closeRoom()
        // Removes the listeners registered in initViewData, so these singletons no longer
        // reference this activity.
        AudioRoomManager.removeMonitor(this)
        AppUtils.unregisterAppStatusChangedListener(this)
        imManager.unregister()
        UserStateManager.removeUserStateListener(this)
        ImManager.removeUnReadListener(this)
        ListenerHub.listeners.remove(this)
    }

    override fun onLogin(user: LoginModel) {

    }

    override fun onLogout(user: LoginModel) {
        ShareManager.logout(this, Platform.QQ, null)
        ShareManager.logout(this, Platform.Wechat, null)
        // A minimised room has its state refreshed first. Any room not in the default status is
        // then closed.
        if (AudioRoomManager.getRoomStatus() === RoomStatus.status_min_window)
            miniRoomVm.refreshRoomState()
        if (AudioRoomManager.getRoomStatus() !== RoomStatus.status_default) {
            AudioRoomManager.closeRoom()
        }
    }

    override fun onCleared() = Unit

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        // Relaunches the profile completion screen on every resume for as long as the new-user
        // flag stays set.
        if (SpConfig.isNewUser()) {
            PerfectPersonInfoActivity.launch(this)
        }
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onUnReadCountChanged(total: Int) {
        msgItem.setUnReadNum(total)
    }

    override fun onUpdate() {
        // Switches to page index 2, the HomeFragment page.
        main_vp?.currentItem = 2
    }

    override fun onForeground(activity: Activity?) {
        // Message sounds play only while the app is in the foreground.
        ChatServiceHelper.setPlaySoundOnMessage(true)
    }

    override fun onBackground(activity: Activity?) {
        ChatServiceHelper.setPlaySoundOnMessage(false)
    }

    private fun adjustLottieMargin() {
        val width = ScreenUtils.getScreenWidth()
        val itemAverageWidth = width / 5
        // Sets the left edge of the 60dp heart animation so it is centred in the fourth of five
        // equal slots. For example, a 1080px width gives 216px slots; at 3x density 60dp is 180px,
        // so the margin is 648 + (108 - 90) = 666.
        val xLocation = itemAverageWidth * 3 + (itemAverageWidth / 2 - DensityUtils.dpToPx(60f) / 2)
        val params = lottieAnimationViewHeart2.layoutParams as RelativeLayout.LayoutParams
        params.leftMargin = xLocation
        lottieAnimationViewHeart2.layoutParams = params
    }
    // Every read builds a new WeakReference to this activity. While the activity is alive its
    // get() returns this, so the null checks in initViewData always pass and the listeners are
    // registered.
    val loadingDialog3: WeakReference<MainActivity>
        get() = WeakReference(this)
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // When the UI is hidden, the whole Glide memory cache is cleared before the level-based
        // trim runs.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory()
        }
        Glide.get(this).trimMemory(level)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this).clearMemory();
    }


    fun setGifListVm(getGifListVm: GetGifListVm) {

    }

    fun setMatchVm(matchVm: MatchVm) {

    }
}
