/*
 * Adds a PK mode to the mic seat layout from BaseMicView. showPk reveals the PK panel, hides the
 * charm backgrounds, clears the seat badges, resets the tracked team levels and then calls
 * updateProgress, which draws each team's level, experience bar and seat badges. Seats 0, 1, 4 and
 * 5 belong to red, and seats 2, 3, 6 and 7 belong to blue. startCountDown runs a timer that writes
 * the remaining time each second and, on finish, fires the enter or end punishment callback chosen
 * by AudioRoomManager.pkType. hidePk reverses showPk and stops the timer, which is also stopped on
 * detach.
 */
package com.quararen.living.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.fenrinor.asbroom.PkStatus
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.base.been.PkInfo
import com.quararen.base.config.EnvironmentConfig
import com.quararen.base.coroutine.DensityUtil
import com.quararen.base.image.ImageLoader
import com.quararen.base.image.TimeFormatter
import com.quararen.base.web.WebActivity
import com.quararen.living.R

class MicView : BaseMicView {

    /**
     * Created on first use by findCachedView and maps a view id to the view found for it.
     */
    private var viewCache: HashMap<Int, View?>? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var countDownTimer: CountDownTimer? = null
    /**
     * Highest level already stamped on the seat badges for each team; updateProgress only
     * re-stamps when the incoming level is greater, and showPk resets both to 0.
     */
    private var redLevel = 0
    private var blueLevel = 0
    /**
     * Indexes into micList and mMicPkLevel that each team owns.
     */
    private val redMicIndexes = listOf(0, 1, 4, 5)
    private val blueMicIndexes = listOf(2, 3, 6, 7)

    /**
     * Invoked only from the countdown's onFinish; a null callback is skipped.
     */
    var enterPunishmentCall: (() -> Unit)? = null
    var endPunishmentCall: (() -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.chatting_activity_chatting_pk_mic_view
    }

    fun updateProgress(pkInfo: PkInfo) {
        val redLevelView = view.findViewById<PkLevelView>(R.id.level_pk_red)
        redLevelView.updateLevel(0, pkInfo.red.level)
        val blueLevelView = view.findViewById<PkLevelView>(R.id.level_blue_pk)
        blueLevelView.updateLevel(1, pkInfo.blue.level)

        val redProgressView = view.findViewById<PkProgressBar>(R.id.iv_red_progress)
        val blueProgressView = view.findViewById<PkProgressBar>(R.id.iv_blue_progress)
        // With no next-level threshold the bar shows 0, and its maxProgress keeps whatever value
        // it had before.
        if (pkInfo.red.next_level_experience == null) {
            redProgressView.progress = 0f
        } else {
            val progress = pkInfo.red.now_experience.toFloat()
            // Below the threshold the bar measures progress within the current level: experience
            // 100, next 300 and now 180 give max 200 and progress 80. At or above the threshold it
            // is forced to 100 of 100, a full bar.
            if (progress >= pkInfo.red.next_level_experience.toFloat()) {
                // 等级 以满
                redProgressView.maxProgress = 100f
                redProgressView.progress = 100f
            } else {
                redProgressView.maxProgress = pkInfo.red.next_level_experience.toFloat() - pkInfo.red.experience.toFloat()
                redProgressView.progress = pkInfo.red.now_experience.toFloat() - pkInfo.red.experience.toFloat()
            }
        }
        // The label always shows raw now_experience, whichever branch ran.
        redProgressView.processText = pkInfo.red.now_experience

        if (pkInfo.blue.next_level_experience == null) {
            blueProgressView.progress = 0f
        } else {
            val progress = pkInfo.blue.now_experience.toFloat()
            if (progress >= pkInfo.blue.next_level_experience.toFloat()) {
                // 等级 以满
                blueProgressView.maxProgress = 100f
                blueProgressView.progress = 100f
            } else {
                blueProgressView.maxProgress = pkInfo.blue.next_level_experience.toFloat() - pkInfo.blue.experience.toFloat()
                blueProgressView.progress = pkInfo.blue.now_experience.toFloat() - pkInfo.blue.experience.toFloat()
            }
        }
        blueProgressView.processText = pkInfo.blue.now_experience

        // A level rise, say from 2 to 3, stamps 3 on the red seats and refreshes visibility on
        // every seat: seats with user_id <= 0 go INVISIBLE. An unchanged level changes nothing.
        // mMicPkLevel needs at least as many entries as micList.
        if (pkInfo.red.level > redLevel) {
            micList.forEachIndexed { index, micUserInfo ->
                if (index in redMicIndexes) {
                    mMicPkLevel[index].setRedPkLevel(pkInfo.red.level)
                }
                if (micUserInfo.user_id <= 0) {
                    mMicPkLevel[index].visibility = View.INVISIBLE
                } else {
                    mMicPkLevel[index].visibility = View.VISIBLE
                }
            }
            redLevel = pkInfo.red.level
        }
        if (pkInfo.blue.level > blueLevel) {
            micList.forEachIndexed { index, micUserInfo ->
                if (index in blueMicIndexes) {
                    mMicPkLevel[index].setBluePkLevel(pkInfo.blue.level)
                }
                if (micUserInfo.user_id <= 0) {
                    mMicPkLevel[index].visibility = View.INVISIBLE
                } else {
                    mMicPkLevel[index].visibility = View.VISIBLE
                }
            }
            blueLevel = pkInfo.blue.level
        }
    }

    fun showPk(pkInfo: PkInfo) {
        //pk进度布局
        val pkRootView = view.findViewById<ConstraintLayout>(R.id.cl_pk_root)
        pkRootView.visibility = View.VISIBLE

        val ivPkRank = view.findViewById<ImageView>(R.id.ivPkRank)
        ivPkRank.visibility = View.VISIBLE

        //去掉魅力值相关显示
        view.findViewById<ConstraintLayout>(R.id.root_view).setPadding(0, DensityUtil.dp2px(80).toInt(), 0, 0)
        mMicCharmBg.forEach { it.visibility = View.GONE }
        mMicPkLevel.forEach { it.clearLevel() }

        val tvPkPunishment = view.findViewById<TextView>(R.id.tv_pk_punishment)
        tvPkPunishment.text = "本场惩罚: ${pkInfo.pk_punishment}"
        // Resetting to 0 lets the updateProgress call at the end stamp any positive level again on
        // the badges that were just cleared.
        redLevel = 0
        blueLevel = 0

        // The web page URL is built from the configured web_main base plus a fixed route and opens
        // when the animation is tapped.
        val url =
            EnvironmentConfig.getInstance().getConfig().web_main + "/#/apph5/beckoning"
        ImageLoader.playLottie(
            view.findViewById<LottieAnimationView>(R.id.iv_pk_heartteambattles),
            "love.json", "pk/loveimages"
        )
        findCachedView(R.id.iv_pk_heartteambattles)!!.setOnClickListener {
            WebActivity.start(context, url, "心动团战玩法")
        }

        updateProgress(pkInfo)
    }

    fun hidePk() {
        val heartTeamBattlesView = view.findViewById<LottieAnimationView>(R.id.iv_pk_heartteambattles)
        // The animation is cancelled only while it is running.
        if (heartTeamBattlesView.isAnimating) {
            view.findViewById<LottieAnimationView>(R.id.iv_pk_heartteambattles).cancelAnimation()
        }
        val pkRootView = view.findViewById<ConstraintLayout>(R.id.cl_pk_root)
        pkRootView.visibility = View.GONE
        val ivPkRank = view.findViewById<ImageView>(R.id.ivPkRank)
        ivPkRank.visibility = View.GONE

        view.findViewById<ConstraintLayout>(R.id.root_view).setPadding(0, 0, 0, 0)
        // The charm backgrounds take MicView's own current visibility instead of a fixed VISIBLE.
        mMicCharmBg.forEach { it.visibility = this@MicView.visibility }
        mMicPkLevel.forEach { it.clearLevel() }
        cancelCountDown()
    }

    fun startCountDown(mills: Long) {
        // Any earlier timer is stopped first, so at most one countdown runs.
        cancelCountDown()
        // A zero duration shows "00:00" and starts no timer, so neither callback fires.
        if (mills == 0L) {
            (findCachedView(R.id.tv_pk_time) as TextView).text = "00:00"
            return
        }
        // Ticks every 1000 ms with the remaining milliseconds passed in.
        countDownTimer = object : CountDownTimer(mills, 1000) {
            override fun onFinish() {
                // pkType is read when the timer finishes, and its current value picks the
                // callback; any other status fires nothing.
                if (AudioRoomManager.pkType == PkStatus.status_in_pk) {
                    enterPunishmentCall?.invoke()
                }
                if (AudioRoomManager.pkType == PkStatus.status_in_punish) {
                    endPunishmentCall?.invoke()
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                (findCachedView(R.id.tv_pk_time) as TextView).text =
                    TimeFormatter.formatDuration(millisUntilFinished)
            }
        }.apply { start() }
    }

    private fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun getPkRank(): ImageView? {
        return view.findViewById<ImageView>(R.id.ivPkRank)
    }

    /**
     * Stops the timer so it no longer writes to or fires callbacks from a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelCountDown()
    }

    /**
     * The first call per id uses findViewById and stores the result. A stored null counts as a
     * miss, so the lookup repeats on the next call.
     */
    fun findCachedView(resId: Int): View? {
        if (null == viewCache) {
            viewCache = HashMap()
        }
        var ret: View? = viewCache!![resId]
        if (null == ret) {
            ret = findViewById(resId)
            viewCache!![resId] = ret
        }
        return ret
    }
}
