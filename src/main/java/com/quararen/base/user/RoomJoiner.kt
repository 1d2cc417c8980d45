/*
 * Opens the live room screen: every public entry funnels into joinRoomInternal, which runs
 * canJoinRoom and then either routes directly or, if the user hosts a different room, asks for
 * confirmation first. Room state is read fresh from AudioRoomManager on each call, never cached
 * here.
 */
package com.quararen.base.user

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.fenrinor.asbroom.FollowPath
import com.fenrinor.asbroom.RoomStatus
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.base.dialog.TipDialogBuilder
import com.quararen.base.image.ThrottleUtil
import com.quararen.base.image.ToastHelper
import com.quararen.prouter.RouterHelper

/**
 * 进房入口
 */
object RoomJoiner {

    // ==================== 关注进房 ====================

    /**
     * 从关注列表进房
     * 携带关注用户信息
     *
     * @param context Activity 上下文
     * @param roomId 目标房间ID
     * @param followerId 被关注用户的ID
     * @param followerName 被关注用户的昵称
     * @param followPath 关注跳转路径
     */
    fun joinRoomFromFollow(
        context: Context,
        roomId: String,
        followerId: String,
        followerName: String,
        followPath: FollowPath
    ) {
        // Follow entries carry follower data; hot-list join and minimized-room interception stay
        // off, and roomType stays empty.
        joinRoomInternal(
            context = context,
            roomId = roomId,
            isHotListJoin = false,
            isMinRoomJoinIntercept = false,
            followerId = followerId,
            followerName = followerName,
            followPath = followPath
        )
    }

    // ==================== 普通进房 ====================

    /**
     * 普通进房
     *
     * @param context Activity 上下文
     * @param roomId 目标房间ID
     */
    fun joinRoom(context: Context, roomId: String) {
        // With interception off, re-entering the same minimized room passes the checks and
        // navigates directly.
        joinRoomInternal(
            context = context,
            roomId = roomId,
            isHotListJoin = false,
            isMinRoomJoinIntercept = false
        )
    }

    /**
     * 普通进房（带拦截控制）
     *
     * @param context Activity 上下文
     * @param roomId 目标房间ID
     * @param isMinRoomJoinIntercept 是否拦截最小化房间重复进入
     */
    fun joinRoomWithIntercept(context: Context, roomId: String, isMinRoomJoinIntercept: Boolean) {
        // The only entry that lets the caller enable the minimized-room check.
        joinRoomInternal(
            context = context,
            roomId = roomId,
            isHotListJoin = false,
            isMinRoomJoinIntercept = isMinRoomJoinIntercept
        )
    }

    // ==================== 进房实现 ====================

    /**
     * 进房逻辑
     */
    fun joinRoomInternal(
        context: Context,
        roomId: String,
        isHotListJoin: Boolean = false,
        isMinRoomJoinIntercept: Boolean = false,
        roomType: String = "",
        followerId: String = "",
        followerName: String = "",
        followPath: FollowPath = FollowPath.FOLLOW_PATH_NO
    ) {
        // 前置校验
        if (!canJoinRoom(context, roomId, isMinRoomJoinIntercept)) {
            // Failed checks have already shown any message, except the silent throttle reject.
            return
        }

        // 正在主持其他房间时需弹窗确认切换
        if (AudioRoomManager.getRoomSession() != null &&
            roomId != AudioRoomManager.getRoomSession()!!.roomId &&
            AudioRoomManager.isRoomHost() &&
            AudioRoomManager.getRoomSession()!!.roomType != 1
        ) {
            // Reached only when a session exists for another room, the user hosts it and its
            // roomType is not 1; confirming hands off to JoinConfirmCallback, so no confirmation
            // appears for roomType 1 sessions.
            TipDialogBuilder().apply {
                setContext(context)
                setContent("切换房间，将会关闭当前房间，且房间内用户将会被踢出房间，是否切换？")
                setLeftText("取消")
                setConfirmText("确定")
                setListener(JoinConfirmCallback(context, roomType, isHotListJoin, roomId))
            }.build().show()
        } else {
            // 直接进房
            val postCard = ARouter.getInstance()
                .build("/liveroom/LiverLiveRoomActivity")
                .withString("partyRoomType", roomType)
                .withBoolean("isHotListJoin", isHotListJoin)
                .withString("curRoomInfo", roomId)
                .withString("followName", followerName)
                .withSerializable("followPath", followPath)
            // This path is also taken when the target equals the session room, because the dialog
            // needs a different id; followerId is empty except for follow entries.
            postCard.withString("userId", followerId)
            RouterHelper.navigate(context, postCard)
        }
    }

    /**
     * 进房前置校验
     *
     * @return true 表示可以进房，false 表示不能进房
     */
    private fun canJoinRoom(
        context: Context,
        roomId: String,
        isMinRoomJoinIntercept: Boolean
    ): Boolean {
        // 1. 防快速连点
        if (!ThrottleUtil.isOneSecondPassed()) {
            // No toast here: a throttled tap is simply ignored.
            return false
        }

        // 2. 用户信息检查
        if (UserSession.getUserInfo() == null) {
            // Calling UserSession.getUserInfo with no user also clears the session and routes to
            // login.
            ToastHelper.showToast(context, "个人信息异常，请重新登录")
            return false
        }

        // 3. 最小化房间重复进入检查
        if (AudioRoomManager.getRoomSession() != null &&
            roomId == AudioRoomManager.getRoomSession()!!.roomId &&
            AudioRoomManager.getRoomStatus() == RoomStatus.status_min_window &&
            isMinRoomJoinIntercept
        ) {
            // Applies only when the caller requested interception.
            ToastHelper.showNotice(context, "您已在该房间")
            return false
        }

        // 4. 已在房间检查
        if (AudioRoomManager.getRoomSession() != null &&
            roomId == AudioRoomManager.getRoomSession()!!.roomId &&
            AudioRoomManager.getRoomStatus() == RoomStatus.status_in_Room
        ) {
            // Being inside the same room is refused whatever the interception flag.
            ToastHelper.showNotice(context, "您已在该房间")
            return false
        }

        // A different room id, or any other status, passes; host switching is decided by the
        // caller.
        return true
    }
}
