/*
 * Shows a feed of friend-making broadcast messages, a pinned top banner and an input whose send
 * button goes through a cooldown. initView fills the list from messages stored in SpConfig and
 * brings back a stored banner if it is still within its time window. It then arms the banner-hide
 * timer and the send countdown, and registers the IM callbacks once. Incoming messages are
 * appended to the list. Type "1" messages also replace the banner and reset its window in
 * MakingFriendsConfig, while the user's own messages restart the cooldown from the same shared
 * config. onDestroy unregisters the IM handler and cancels every timer.
 */
package com.quararen.making_friends

import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.noober.background.drawable.DrawableCreator
import com.quararen.base.BaseFragment
import com.quararen.base.been.BaseBean
import com.quararen.base.been.im.MsgBean
import com.quararen.base.been.im.MsgGiftMsg
import com.quararen.base.been.im.MsgType
import com.quararen.base.config.EnvironmentConfig
import com.quararen.base.config.SpConfig
import com.quararen.base.dialog.CommonDialogListener
import com.quararen.base.dialog.TipDialogBuilder
import com.quararen.base.image.DebouncedClickListener
import com.quararen.base.image.ImageLoader
import com.quararen.base.user.RoomJoiner
import com.quararen.base.user.UserSession
import com.quararen.im.been.ActionMsgBean
import com.quararen.im.manager.ImMessageHandler
import com.quararen.im.message.ImMessage
import com.quararen.ut.KeyboardUtils
import kotlinx.android.synthetic.main.chatting_fragment_making_friends.*
import java.util.Timer
import java.util.TimerTask

class MakingFriendsFragment : BaseFragment() {

    companion object

    @vm
    lateinit var makingFriendsVm: MakingFriendsVm
    /**
     * Created in initAdapter; the IM callbacks dereference it with !!, so it must exist before
     * registerImListeners runs.
     */
    private var wordListAdapter: MakingFriendsWordListAdapter? = null
    /**
     * Drives the send-button cooldown display; it is cancelled in onDestroy.
     */
    private var sendCountDownTimer: CountDownTimer? = null
    /**
     * Timer and task pair that hides the banner when its window ends; both are cancelled before
     * re-arming and in onDestroy.
     */
    private var topMsgTimer: Timer? = null
    private var topMsgTimerTask: TimerTask? = null

    private val imHelper = ImMessageHandler()

    override fun initData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.chatting_fragment_making_friends
    }

    override fun initView() {

        // Must run before registerImListeners, whose callbacks use wordListAdapter with !!.
        initAdapter()

        restoreTopMsg()

        // Arms the hide only if the window saved in MakingFriendsConfig has not yet passed.
        scheduleTopMsgHide()

        startSendCountdown()

        // The registered flag keeps the handler and its callbacks from being set up twice; the
        // group id falls back to an empty string when there is no config.
        if (!imHelper.registered) {
            imHelper.register()
            val bean = EnvironmentConfig.getInstance().config
            imHelper.groupId = bean?.imBigGroupID
                    ?: ""
            registerImListeners()
        }

        // Passing "0" marks an ordinary send, while the dialog below sends "1". The
        // lifecycle-bound callback clears the input.
        send_btn.setOnClickListener(DebouncedClickListener {
            makingFriendsVm.sendMakeFriendsMsg(
                    "0",
                    word_chat_btn.getText().toString(),
                    LifeCircleCallBack<BaseBean>(this.lifecycle) {
                        clearInput()
                    })
        })


        // Toggles the paid headline option and flips the arrow icon to match.
        open_iv.setOnClickListener {
            if (send_top_msg_tv.visibility == View.VISIBLE) {
                send_top_msg_tv.visibility = View.GONE
                open_iv.setImageResource(R.drawable.chatting_toutiao_up)
            } else {
                send_top_msg_tv.visibility = View.VISIBLE
                open_iv.setImageResource(R.drawable.chatting_toutiao_down)
            }
        }

        // Asks for confirmation quoting headline_cost from the config; the send with "1" happens
        // only in onConfirm.
        send_top_msg_tv.setOnClickListener {
            val tipDialogBuilder = TipDialogBuilder()
            tipDialogBuilder.setContext(context)
            tipDialogBuilder.setContent("本条交友消息需花费" + EnvironmentConfig.getInstance().config.headline_cost + "钻石，是否发送？")
            tipDialogBuilder.setTitle("提示")
            tipDialogBuilder.setLeftText("取消")
            tipDialogBuilder.setConfirmText("确定")
            tipDialogBuilder.setListener(object : CommonDialogListener {
                override fun onConfirm() {
                    makingFriendsVm.sendMakeFriendsMsg(
                            "1",
                            word_chat_btn.getText().toString(),
                            LifeCircleCallBack<BaseBean>(this@MakingFriendsFragment.lifecycle) {
                                clearInput()
                            })
                }
            })
            tipDialogBuilder.build().show()


        }

        // The keyboard send key sends only while send_btn is enabled, so it respects the cooldown.
        // Returning false leaves the event unconsumed.
        word_chat_btn.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (send_btn.isEnabled) {
                    makingFriendsVm.sendMakeFriendsMsg(
                            "0",
                            word_chat_btn.getText().toString(),
                            LifeCircleCallBack<BaseBean>(this.lifecycle) {
                                clearInput()
                            })
                }
            }
            false
        })
    }

    /**
     * Empties the field, drops focus and hides the keyboard after a successful send.
     */
    private fun clearInput() {
        word_chat_btn.setText("")
        word_chat_btn.clearFocus()
        KeyboardUtils.hideKeyboard(word_chat_btn)
    }

    private fun registerImListeners() {
        imHelper.setCallback(MsgType.FULL_SERVICE_MSG.value) { msgBean: MsgBean ->
            if ("1" == msgBean.type.toString()) {
                wordListAdapter!!.addMessages(arrayListOf<ImMessage>(msgBean))
                common_msg_rl.scrollToPosition(wordListAdapter!!.getItemCount() - 1)
                //置顶消息
                showTopMsg(msgBean)
                // pageCount holds the banner lifetime in seconds and lastUpdateTime holds the
                // message time in seconds, which is how scheduleTopMsgHide reads them.
                MakingFriendsConfig.pageCount = msgBean.intervalTime
                MakingFriendsConfig.lastUpdateTime = msgBean.time
                scheduleTopMsgHide()
            } else {
                wordListAdapter!!.addMessages(arrayListOf<ImMessage>(msgBean))
                common_msg_rl.scrollToPosition(wordListAdapter!!.getItemCount() - 1)
                // Only the current user's own messages start the cooldown. sessionCount is in
                // seconds, while sessionStartTime is in milliseconds.
                if (msgBean.fromUserInfo.user_id.toString() == UserSession.getUid()) {
                    MakingFriendsConfig.sessionCount = msgBean.intervalTime
                    MakingFriendsConfig.sessionStartTime = System.currentTimeMillis()
                    startSendCountdown()
                }
            }
        }
        imHelper.setCallback(MsgType.FULL_SERVICE_GIFT.value) { giftMsg: MsgGiftMsg ->
            wordListAdapter!!.addMessages(arrayListOf<ImMessage>(giftMsg))
            common_msg_rl.scrollToPosition(wordListAdapter!!.getItemCount() - 1)
        }
    }

    /**
     * Cancels any pending hide first, so at most one is ever scheduled.
     */
    private fun scheduleTopMsgHide() {
        if (topMsgTimer != null) topMsgTimer!!.cancel()
        if (topMsgTimerTask != null) topMsgTimerTask!!.cancel()
        // Example: lastUpdateTime=1000 and pageCount=60 at now=1030 s gives 30 < 60, so the delay
        // is 1060*1000 − 1030000 = 30000 ms.
        if (System.currentTimeMillis() / 1000 - MakingFriendsConfig.lastUpdateTime < MakingFriendsConfig.pageCount) {
            topMsgTimer = Timer()
            topMsgTimerTask = object : TimerTask() {
                override fun run() {
                    // Zeroing the window means a later restoreTopMsg or scheduleTopMsgHide will
                    // not re-arm it. The UI change is posted because TimerTask runs off the main
                    // thread.
                    MakingFriendsConfig.pageCount = 0
                    MakingFriendsConfig.lastUpdateTime = 0
                    activity!!.runOnUiThread { top_msg_rl.visibility = View.GONE }
                }
            }
            topMsgTimer?.schedule(topMsgTimerTask, (MakingFriendsConfig.lastUpdateTime
                    + MakingFriendsConfig.pageCount) * 1000 - System.currentTimeMillis())
        }
    }

    private fun startSendCountdown() {
        // Example: sessionCount=10, with the start 3000 ms ago, gives a 7000 ms countdown that
        // ticks every second.
        if (System.currentTimeMillis() - MakingFriendsConfig.sessionStartTime < MakingFriendsConfig.sessionCount * 1000) {
            sendCountDownTimer = object : CountDownTimer(MakingFriendsConfig.sessionStartTime + MakingFriendsConfig.sessionCount * 1000 - System.currentTimeMillis(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Shows whole seconds remaining and keeps the button disabled and grey. The ?.
                    // calls skip the update when the synthetic view is gone.
                    send_btn?.text = (millisUntilFinished / 1000).toString()
                    send_btn?.isEnabled = false
                    send_btn?.setBackground(DrawableCreator.Builder()
                            .setCornersRadius(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(16f).toFloat())
                            .setSolidColor(Color.parseColor("#cccccc"))
                            .build())
                }

                // Restores the label, re-enables sending and puts back the gradient background.
                override fun onFinish() {
                    send_btn?.text = "发送"
                    send_btn?.isEnabled = true
                    send_btn?.setBackground(DrawableCreator.Builder()
                            .setCornersRadius(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(16f).toFloat())
                            .setGradientColor(Color.parseColor("#4FAAFF"), Color.parseColor("#87D5FF"))
                            .setGradientAngle(-180)
                            .build())
                }
            }
            sendCountDownTimer!!.start()

        }
    }


    private fun initAdapter() {
        wordListAdapter = MakingFriendsWordListAdapter(requireActivity())
        common_msg_rl.adapter = wordListAdapter
        common_msg_rl.layoutManager = LinearLayoutManager(requireContext())
        // The stored broadcasts are copied into a new list for the adapter, and the view scrolls
        // to the last one.
        val data = SpConfig.getBroadcastMsgs() as ArrayList<ActionMsgBean>
        wordListAdapter!!.messages = ArrayList(data)
        common_msg_rl.scrollToPosition(data.size - 1)
    }

    /**
     * Shows the stored banner only while its intervalTime seconds since msgBean.time have not
     * elapsed. It does not touch MakingFriendsConfig.
     */
    private fun restoreTopMsg() {
        val msgBean = SpConfig.getTopMsg()
        if (msgBean != null) {
            if (System.currentTimeMillis() / 1000 - msgBean.time < msgBean.intervalTime) {
                showTopMsg(msgBean)
            }
        }
    }

    /**
     * Fills the banner from the sender info; tapping it joins msgBean.roomId through RoomJoiner.
     */
    private fun showTopMsg(msgBean: MsgBean) {
        top_msg_rl.visibility = View.VISIBLE
        top_msg_rl.setOnClickListener { RoomJoiner.joinRoomWithIntercept(requireActivity(), msgBean.roomId, true) }
        ImageLoader.instance.loadNoCache(requireContext(), msgBean.fromUserInfo.face, header_iv)
        user_nick_tv.text = msgBean.fromUserInfo.nickname
        msg_tv.text = msgBean.content
        // Requires wealth_level to be non-null.
        wealth_level_iv.setWealthLevel(msgBean.fromUserInfo.wealth_level!!.grade)
        // Gender 1 selects the man background and icon; any other value selects the women ones.
        user_age.setBackgroundResource(if (msgBean.fromUserInfo.gender == 1) R.drawable.base_sex_man_bg else R.drawable.base_sex_women_bg)
        user_age.setCompoundDrawablesWithIntrinsicBounds(if (msgBean.fromUserInfo.gender == 1) R.drawable.base_sex_man else R.drawable.base_sex_women, 0, 0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops IM delivery and cancels the cooldown and banner timers so none of them fire after
        // destruction.
        imHelper.unregister()
        if (sendCountDownTimer != null) sendCountDownTimer!!.cancel()
        if (topMsgTimer != null) topMsgTimer!!.cancel()
        if (topMsgTimerTask != null) topMsgTimerTask!!.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
