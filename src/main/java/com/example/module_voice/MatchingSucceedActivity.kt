/*
 * Shows the matched user's card for one second, then leaves either for that user's room or for a
 * one-to-one chat. initViewData first lets ARouter replace the default matchUser with the bean
 * from the "data" extra. It then fills the cover, avatar, gender, nickname, online, age and city
 * views from that bean. A coroutine in lifecycleScope waits 1000 ms, enters the room when room_id
 * is anything but "0" and otherwise opens the chat route, and finishes the activity after either
 * branch. The remaining lifecycle overrides wrap each super call with tracing and instrumentation
 * hooks.
 */
package com.example.module_voice

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.example.module_voice.circle.CircleTransform
import com.fenrinor.asbroom.FollowPath
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.quararen.base.BaseActivity
import com.quararen.base.been.MatchUserBean
import com.quararen.base.chat.ImManager
import com.quararen.base.image.ImageLoader
import com.quararen.base.user.RoomJoiner
import com.quararen.prouter.RouterHelper
import com.blankj.utilcode.util.StringUtils
import com.scwang.smartrefresh.layout.util.DensityUtil
import kotlinx.android.synthetic.main.activity_matching_succeed.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @describe: 匹配成功(撮合)页面
 */
@Route(path = "/match/matchSucceed")
@NBSInstrumented
class MatchingSucceedActivity : BaseActivity() {
    /**
     * Holds the user to display. It starts as an empty MatchUserBean until ARouter injection
     * replaces it from the "data" extra.
     */
    @Autowired(name = "data")
    @JvmField
    var matchUser = MatchUserBean()
    override fun getLayoutId() = R.layout.activity_matching_succeed

    override fun observeLiveData() {}

    override fun initViewData() {
        super.initViewData()
        // Must come before every read of matchUser below, or the views and the navigation choice
        // would use the empty default bean.
        ARouter.getInstance().inject(this)
        //无封面处理
        if (matchUser.face_status == 0) {
            //随机背景
            bg_iv.loadRoundedImage(
                35f,
                MatchCardBackgrounds.randomBackgroundId()
            )
        } else {
            // With a cover (face_status other than 0), the overlay view is shown and the user's
            // face is used as the rounded card background.
            cover_view.visibility = View.VISIBLE
            bg_iv.loadRoundedImage(35f, matchUser.face)
        }

        // A non-empty seat_frame gives a framed avatar: the frame goes to host_seat_iv, the plain
        // face to header_iv, and the sex label is hidden. Otherwise the face is cropped round by
        // CircleTransform with an 8 dp border in color_FF99FB for gender 2 or color_99F4FF for any
        // other value, and the sex label is shown.
        if (matchUser.seat_frame.isNotEmpty()) {
            ImageLoader.loadImage(
                this,
                matchUser.seat_frame,
                host_seat_iv,
                Integer.MAX_VALUE
            )
            ImageLoader.loadImage(this, matchUser.face, header_iv)
            sex_tv.visibility = View.GONE
        } else {
            //头像
            Glide.with(this).load(matchUser.face)
                .placeholder(R.drawable.base_avter_placeholder)
                .transform(
                    CircleTransform(
                        DensityUtil.dp2px(8f),
                        resources.getColor(
                            if (matchUser.gender == 2) R.color.color_FF99FB else R.color.color_99F4FF
                        ), ""
                    )
                )
                .into(header_iv)
            sex_tv.visibility = View.VISIBLE
        }
        // Only gender 1 passes true, so 2 and any other value share the unselected state.
        sex_tv.setSeleted(matchUser.gender == 1)
        nick_tv.text = matchUser.nickname
        // The online indicator appears only when online is exactly 1.
        state_tv.visibility = if (matchUser.online == 1) View.VISIBLE else View.GONE
        // The age gets the 岁 suffix, so an age of 23 shows "23岁".
        age_tv.text = "${matchUser.age}岁"
        // A null or empty city hides the location view; the text is still assigned either way.
        location_tv.visibility = if (matchUser.city.isNullOrEmpty()) View.GONE else View.VISIBLE
        location_tv.text = matchUser.city

        // lifecycleScope cancels this coroutine if the activity is destroyed during the 1000 ms
        // delay, and then neither navigation nor finish runs.
        lifecycleScope.launch {
            delay(1000)
            withContext(Dispatchers.Main) {
                when {
                    // Any room_id other than "0" enters that room with the matching follow path;
                    // exactly "0" falls through to the chat branch.
                    !StringUtils.equals(matchUser.room_id, "0") -> {
                        RoomJoiner.joinRoomFromFollow(
                            this@MatchingSucceedActivity,
                            matchUser.room_id,
                            matchUser.user_id,
                            matchUser.nickname,
                            FollowPath.FOLLOW_PATH_MATCHING
                        )
                    }
                    else -> {
                        // Marks the matched user's conversation as read, then opens the chat route
                        // with their id and face as extras.
                        ImManager.markAsRead(matchUser.user_id)
                        val post = ARouter.getInstance().build("/c2cmsg/chat")
                            .withString("chatId", matchUser.user_id)
                            .withString("fromUserAvter", matchUser.face)

                        RouterHelper.navigate(this@MatchingSucceedActivity, post)
                    }
                }
                // Runs after either branch and removes this page, so Back does not return to it.
                finish()
            }
        }
    }

    /**
     * Starts tracing before super.onCreate and records the end mark after it, bracketing the base
     * creation work.
     */
    override fun onCreate(bundle: Bundle?) {
        NBSTraceEngine.startTracing(MatchingSucceedActivity::class.java.name)
        super.onCreate(bundle)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * Records the key press, then defers to the base handling and returns its result.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, MatchingSucceedActivity::class.java.name)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Begin and end hooks bracket super.onRestart.
     */
    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MatchingSucceedActivity::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    /**
     * Begin and end hooks bracket super.onResume.
     */
    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MatchingSucceedActivity::class.java.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    /**
     * Reports the start to the state monitor before super and marks the end after it.
     */
    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MatchingSucceedActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    /**
     * Reports the stop before super.onStop; no end hook follows.
     */
    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MatchingSucceedActivity::class.java.name)
        super.onStop()
    }
}
