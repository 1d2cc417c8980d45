/*
 * Room ViewModel base between AudioRoomManager and a subclass: a room change asks the subclass to
 * enter and, when allowed, keeps the session pending until the subclass calls dispatchPending.
 * Joining goes through createRoom for the owner and enterRoom otherwise, and the outcome reaches
 * onJoinImGroupSuccess or onJoinImGroupError. Registration with the manager happens at
 * construction and is removed in onCleared.
 */
package com.fenrinor.asbroom.audiolive

import android.app.Application
import android.os.Bundle
import com.fenrinor.asbroom.AudioRoomListener
import com.fenrinor.asbroom.RoleType
import com.fenrinor.asbroom.RoomSession
import com.meldenix.vm.BaseViewModel

/**
 * 房间 vm 基类：房间换了（进房、切换、从悬浮窗回来）就交给子类向后台进房（afterRoomSessionChange），
 * 后台允许后（dispatchPending）加入声网频道和房间的 IM 群；听声网引擎的回调
 */
abstract class AbsRoomVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle),
    KdRtcEnginRoomCallBack, AudioRoomListener {

    /** 后台已允许进入、还没加入频道和 IM 群的房间 */
    private var pendingSession: RoomSession? = null

    init {
        AudioRoomManager.registEngineCallBack(this, true)
        AudioRoomManager.addMonitor(this)
    }

    /** 向后台进房，block(true) 表示允许进入 */
    abstract fun afterRoomSessionChange(roleType: RoleType, isFromMin: Boolean, roomSession: RoomSession, block: (isSuccess: Boolean) -> Unit)

    abstract fun onJoinImGroupError(code: Int, msg: String?)

    open fun onJoinImGroupSuccess() {}

    override fun onRoomSessionChange(roomSession: RoomSession) {
        // A refused entry clears pendingSession, so a session allowed earlier is not joined after
        // a later refusal.
        afterRoomSessionChange(AudioRoomManager.roleType, false, roomSession) { ok ->
            pendingSession = if (ok) roomSession else null
        }
    }

    override fun onResumeFromMin(roomSession: RoomSession) {
        // Resuming from the minimized window ignores the result and leaves pendingSession as it
        // was.
        afterRoomSessionChange(AudioRoomManager.roleType, true, roomSession) { }
    }

    /** 加入后台已允许的房间：房主建频道和群，其他人进频道、进群 */
    protected fun dispatchPending() {
        val session = pendingSession ?: return
        // Cleared before joining, so a second dispatchPending call without a new allowed session
        // does nothing.
        pendingSession = null
        val joined = if (AudioRoomManager.roleType == RoleType.type_room_owner) {
            AudioRoomManager.createRoom(session)
        } else {
            AudioRoomManager.enterRoom(session)
        }
        // Failure reports code -1 with the room id in the message, e.g. room 123 gives "join 123
        // failed".
        if (joined) onJoinImGroupSuccess() else onJoinImGroupError(-1, "join ${session.roomId} failed")
    }

    /** 进入新房间之后 */
    protected open fun onRoomChanged() {}

    /** 房间里的状态重新开始之后 */
    protected open fun onRoomReset() {}

    override fun onCleared() {
        AudioRoomManager.registEngineCallBack(this, false)
        AudioRoomManager.removeMonitor(this)
        super.onCleared()
    }
}
