/*
 * Moves a room's PK display through its phases: normal, PK, punishment and punishment end. Each
 * phase method first writes the shared phase flag on AudioRoomManager, then hides or shows the
 * host charm panel and drives the mic view's PK display and countdown. bindViews must run before
 * any other method. startPk and showPunishmentResult return early when the flag already holds
 * their phase, so a repeated event does not restart the countdown. The MVP and starter ids live in
 * the companion and are shared process-wide.
 */
package com.quararen.living.pk

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.fenrinor.asbroom.PkStatus
import com.fenrinor.asbroom.RoomSession
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.base.been.PkInfo
import com.quararen.base.been.PkPunishmentBean
import com.quararen.base.user.UserSession
import com.quararen.living.RoomActivity
import com.quararen.living.view.MicView

/**
 * PK管理器
 * 管理PK状态、对战信息等功能
 */
class PkManager {
    
    /**
     * One lazily built instance, created under a lock; the two ids below are static fields, not
     * per instance.
     */
    companion object {
        val instance: PkManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PkManager() }
        
        // PK MVP用户ID
        var mvpUserId: Int = 0
        
        // PK发起者
        var pkStartUid: Int = 0
    }
    
    /**
     * Both views are lateinit, so a phase method called before bindViews throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var micView: MicView
    private lateinit var hostCharm: LinearLayout
    
    /**
     * 绑定视图
     */
    fun bindViews(micView: MicView, hostCharm: LinearLayout) {
        this.micView = micView
        this.hostCharm = hostCharm
    }
    
    /**
     * 进入PK惩罚阶段
     */
    fun showPunishment(pkInfo: PkInfo) {
        AudioRoomManager.pkType = PkStatus.status_in_punish
        hostCharm.visibility = View.GONE
        micView.showPk(pkInfo)
        // pk_time_rest is in seconds and becomes milliseconds, e.g. 90 becomes 90000; converting
        // to Long before multiplying keeps large values from overflowing Int.
        micView.startCountDown(pkInfo.pk_time_rest.toLong() * 1000)
    }
    
    /**
     * 显示PK惩罚阶段结束的结果
     */
    fun showPunishmentEnd(pkInfo: PkInfo) {
        AudioRoomManager.pkType = PkStatus.status_in_punish_end
        hostCharm.visibility = View.GONE
        micView.showPk(pkInfo)
        micView.startCountDown(0)
    }
    
    /**
     * 开始PK
     */
    fun startPk(pkInfo: PkInfo) {
        // A repeated start event while already in PK is ignored, so the MVP reset and the
        // countdown run only on entry.
        if (AudioRoomManager.pkType == PkStatus.status_in_pk) {
            return
        }
        
        AudioRoomManager.pkType = PkStatus.status_in_pk
        
        // The previous MVP is cleared both here and on the room session before refreshMvp redraws.
        mvpUserId = 0
        
        AudioRoomManager.roomSession?.setPkMvp(0)
        
        pkStartUid = pkInfo.pk_start_uid
        
        hostCharm.visibility = View.GONE
        
        micView.showPk(pkInfo)
        micView.startCountDown(pkInfo.pk_time_rest.toLong() * 1000)
        micView.refreshMvp()
    }
    
    /**
     * 更新PK信息
     */
    fun updatePk(pkInfo: PkInfo) {
        // Progress that arrives in any other phase is dropped.
        if (AudioRoomManager.pkType == PkStatus.status_in_pk) {
            micView.updateProgress(pkInfo)
        }
    }
    
    /**
     * 重置为正常状态
     */
    fun resetToNormal() {
        AudioRoomManager.pkType = PkStatus.status_in_normal
        
        hostCharm.visibility = View.VISIBLE
        
        micView.hidePk()
        
        mvpUserId = 0
        
        AudioRoomManager.roomSession?.setPkMvp(0)
        
        micView.refreshMvp()
    }
    
    /**
     * 结束惩罚阶段
     */
    fun endPunish() {
        // Unlike showPunishmentEnd, this leaves the charm panel and the PK display as they are.
        AudioRoomManager.pkType = PkStatus.status_in_punish_end
        micView.startCountDown(0)
    }
    
    /**
     * 显示PK结果弹窗和MVP
     */
    fun showPunishmentResult(context: Context, pkPunishment: PkPunishmentBean) {
        // The guard stops a repeated result event from opening a second result dialog.
        if (AudioRoomManager.pkType == PkStatus.status_in_punish) {
            return
        }
        
        AudioRoomManager.pkType = PkStatus.status_in_punish
        
        mvpUserId = pkPunishment.mvp?.user_id ?: 0
        
        // The session flag is 1 only when the current user is the MVP. For example, MVP 42 and uid
        // 42 give 1. An id of 0 means no MVP, so it never matches.
        AudioRoomManager.roomSession?.setPkMvp(if (mvpUserId != 0 && mvpUserId == UserSession.getUid().toInt()) 1 else 0)
        
        val dialog = PkResultDialog.newInstance(pkPunishment.winner.value, pkPunishment.mvp)
        // The MVP dialog opens only when the result dialog invokes this callback.
        dialog.onResultCallback = { mvp: PkPunishmentBean.MvpBean ->
            val pkMvpDialog = PkMvpDialog.newInstance(mvp)
            pkMvpDialog.showSafely((context as RoomActivity).supportFragmentManager)
        }
        // The context must be a RoomActivity, or the cast throws ClassCastException.
        dialog.show((context as RoomActivity).supportFragmentManager, "")
        
        // punishment_time is converted from seconds to milliseconds the same way as pk_time_rest.
        micView.startCountDown(pkPunishment.punishment_time.toLong() * 1000)
        micView.refreshMvp()
    }
}
