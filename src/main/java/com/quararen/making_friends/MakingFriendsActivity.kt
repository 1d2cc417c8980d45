/*
 * Shows a screen of two broadcast tabs (making-friends and gift) with an input box for sending
 * making-friends messages, either normal (type "0") or headline (type "1", sent only after a
 * diamond-cost confirmation). Every send goes through makingFriendsVm and clears the input from
 * its callback. A send cooldown is kept in MakingFriendsConfig as a start time plus an interval in
 * seconds. startCountDown reads those values on entry, and again when an IM full-service message
 * shows the current user has just broadcast. It then disables the send button until the interval
 * ends. onDestroy unregisters the IM handler and cancels the timer.
 */
package com.quararen.making_friends

import android.graphics.Color
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.noober.background.drawable.DrawableCreator
import com.quararen.base.BaseActivity
import com.quararen.base.been.im.MsgBean
import com.quararen.base.been.im.MsgType
import com.quararen.base.config.EnvironmentConfig
import com.quararen.base.dialog.CommonDialogListener
import com.quararen.base.dialog.TipDialogBuilder
import com.quararen.base.image.ToastHelper
import com.quararen.base.user.UserSession
import com.quararen.base.weigdt.InputEditText
import com.quararen.base.weigdt.MyTabLayout
import com.quararen.im.manager.ImMessageHandler
import com.quararen.making_friends.MakingFriendsConfig
import com.quararen.ut.KeyboardUtils

/**
 * 交友消息
 */
@Route(path = "/broadcast/makingFriends")
class MakingFriendsActivity : BaseActivity() {

    /**
     * Owned by this activity: registered in initViewData and unregistered in onDestroy; its
     * callback is what restarts the cooldown after the user's own broadcast.
     */
    private val imHelper = ImMessageHandler()

    /**
     * Every send path calls this, passing "0" for a normal message and "1" for a headline message.
     */
    @vm
    lateinit var makingFriendsVm: MakingFriendsVm


    override fun getLayoutId(): Int {
        return R.layout.chatting_activity_making_friends
    }

    /**
     * Kept so onDestroy can cancel it; stays null when no cooldown was pending when startCountDown
     * ran.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun initViewData() {
        super.initViewData()
        // Runs first because the timing values live in MakingFriendsConfig rather than here, so a
        // cooldown begun before this screen opened still disables sending at once.
        startCountDown()

        setupViewPager()

        // The guard keeps register, group assignment and callback set-up to a single pass for this
        // handler.
        if (!imHelper.registered) {
            imHelper.register()
            imHelper.groupId = EnvironmentConfig.getInstance().getConfig().imBigGroupID
            observeServiceMsg()
        }


        findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            finish()
        }

        // Normal send with the current input text; the box is cleared only from the callback
        // handed to the view model.
        findViewById<TextView>(R.id.send_btn).setOnClickListener {
            makingFriendsVm.sendMakeFriendsMsg(
                "0",
                findViewById<InputEditText>(R.id.word_chat_btn).text.toString(),
                LifeCircleCallBack(lifecycle) {
                    clearChatInput()
                }
            )
        }
        findViewById<ImageView>(R.id.rule_btn).setOnClickListener(AgreementClickListener)

        // The headline option works only inside an audio room; each tap toggles the headline
        // button and flips the arrow icon to match.
        findViewById<ImageView>(R.id.open_iv).setOnClickListener {
            if (AudioRoomManager.getRoomSession() == null) {
                ToastHelper.showTip(this, "在房间内才可以发送头条交友消息")
            } else {
                if (findViewById<TextView>(R.id.send_top_msg_tv).visibility == View.VISIBLE) {
                    findViewById<TextView>(R.id.send_top_msg_tv).visibility = View.GONE
                    findViewById<ImageView>(R.id.open_iv).setImageResource(R.drawable.chatting_toutiao_up)
                } else {
                    findViewById<TextView>(R.id.send_top_msg_tv).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.open_iv).setImageResource(R.drawable.chatting_toutiao_down)
                }
            }
        }

        // The dialog shows the headline cost read from config; only onConfirm sends, as type "1",
        // with the text read at confirm time.
        findViewById<TextView>(R.id.send_top_msg_tv).setOnClickListener {
            val tipDialogBuilder = TipDialogBuilder()
            tipDialogBuilder.apply {
                setContext(this@MakingFriendsActivity)
                setContent("本条交友消息需花费${EnvironmentConfig.getInstance().getConfig().headline_cost}钻石，是否发送？")
                setTitle("提示")
                setLeftText("取消")
                setConfirmText("确定")
                setListener(object : CommonDialogListener {
                    override fun onConfirm() {
                        makingFriendsVm.sendMakeFriendsMsg(
                            "1",
                            findViewById<InputEditText>(R.id.word_chat_btn).text.toString(),
                            LifeCircleCallBack(lifecycle) {
                                clearChatInput()
                            }
                        )
                    }
                })
            }
            tipDialogBuilder.build().show()
        }

        // The keyboard send action follows the normal-send path only while send_btn is enabled, so
        // the cooldown blocks it too; returning false leaves the event to default handling.
        findViewById<InputEditText>(R.id.word_chat_btn).setOnEditorActionListener(object :TextView.OnEditorActionListener{
            override fun onEditorAction(
                v: TextView?,
                actionId: Int,
                event: KeyEvent?
            ): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (findViewById<TextView>(R.id.send_btn).isEnabled) {
                        makingFriendsVm.sendMakeFriendsMsg(
                            "0",
                            findViewById<InputEditText>(R.id.word_chat_btn).text.toString(),
                            LifeCircleCallBack(lifecycle) {
                                clearChatInput()
                            }
                        )
                    }
                }
                return false
            }
        })
    }


    // Keeps the send button disabled until the interval since the last broadcast has passed
    private fun startCountDown() {
        // sessionCount is in seconds. Example: the last broadcast was 10 000 ms ago and
        // sessionCount is 30, so 10000 < 30000 and limitMs = 20000, counted down in 1000 ms steps.
        // Once the interval has passed, nothing here changes the button.
        if (System.currentTimeMillis() - MakingFriendsConfig.sessionStartTime < MakingFriendsConfig.sessionCount * 1000) {
            val limitMs =
                MakingFriendsConfig.sessionStartTime + MakingFriendsConfig.sessionCount * 1000 - System.currentTimeMillis()
            countDownTimer = object : CountDownTimer(limitMs, 1000) {
                // Restores the "发送" label, re-enables the button and gives it the blue gradient
                // background.
                override fun onFinish() {
                    findViewById<TextView>(R.id.send_btn)?.text = "发送"
                    findViewById<TextView>(R.id.send_btn)?.isEnabled = true
                    findViewById<TextView>(R.id.send_btn)?.background = DrawableCreator.Builder()
                        .setCornersRadius(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(16f).toFloat())
                        .setGradientColor(Color.parseColor("#4FAAFF"), Color.parseColor("#87D5FF"))
                        .setGradientAngle(-180)
                        .build();
                }

                // Shows whole seconds left, so 19 999 ms displays "19", and keeps the button
                // disabled and grey on every tick.
                override fun onTick(millisUntilFinished: Long) {
                    findViewById<TextView>(R.id.send_btn)?.text =
                        (millisUntilFinished / 1000).toString()
                    findViewById<TextView>(R.id.send_btn)?.isEnabled = false
                    findViewById<TextView>(R.id.send_btn)?.background = DrawableCreator.Builder()
                        .setCornersRadius(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(16f).toFloat())
                        .setSolidColor(Color.parseColor("#cccccc"))
                        .build();

                }
            }
            countDownTimer?.start()
        }
    }

    private fun setupViewPager() {

        // Page order is index 0 making-friends broadcast, index 1 gift broadcast; the tab titles
        // below must follow the same order.
        val fragments = ArrayList<Fragment>()
        fragments.add(MakingFriendsBroadcastFragment())
        fragments.add(GiftBroadcastFragment())

        findViewById<ViewPager>(R.id.content_vp).adapter = object :
            FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }
        }

        // Binds the tab titles to content_vp, so tapping a tab and swiping the pager stay in step.
        findViewById<MyTabLayout>(R.id.title_tab).setTitles(
            listOf("交友广播", "礼物广播"), findViewById(R.id.content_vp)
        )
    }


    private fun observeServiceMsg() {
        // Only type "0" messages whose sender id equals the logged-in uid restart the cooldown.
        // They take the message's intervalTime as seconds, with now as the start.
        imHelper.setCallback(MsgType.FULL_SERVICE_MSG.value) { msgBean: MsgBean ->
            if (msgBean.type.toString() == "0" && msgBean.fromUserInfo.user_id.toString() == UserSession.getUid()) {
                MakingFriendsConfig.sessionCount = msgBean.intervalTime
                MakingFriendsConfig.sessionStartTime = System.currentTimeMillis()
                startCountDown()
            }
        }
    }

    /**
     * 清除输入框内容
     */
    private fun clearChatInput() {
        // Empties the box, drops focus and hides the soft keyboard after a send completes.
        findViewById<InputEditText>(R.id.word_chat_btn).setText("")
        findViewById<InputEditText>(R.id.word_chat_btn).clearFocus()
        KeyboardUtils.hideSoftInput(findViewById<InputEditText>(R.id.word_chat_btn))
    }

    /**
     * Opens the agreement page with type 2 when the rule button is tapped.
     */
    private object AgreementClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            ARouter.getInstance().build("/common/agreement")
                .withInt("type", 2)
                .navigation()
        }
    }

    override fun observeLiveData() {

    }

    override
    /**
     * Unregisters the IM callback and cancels the timer, so neither can touch this screen's views
     * after destruction.
     */
    fun onDestroy() {
        super.onDestroy()
        imHelper.unregister()
        countDownTimer?.cancel()
    }


}
