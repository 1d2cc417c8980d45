/*
 * Keeps the current room session plus room status, role and PK status, and tells registered
 * AudioRoomListeners about changes. Creating or entering stores the session and marks the status
 * in-room; changing rooms notifies listeners first and stores the session after, while resuming
 * from the minimized window stores first and notifies after. Minimizing acts only while a session
 * exists, and closing resets all four fields to their defaults before notifying.
 */
package com.fenrinor.asbroom;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** 房间管理基类：当前房间会话、房间状态、我的角色与 PK 状态；房间的变化通知给登记的 AudioRoomListener（页面、房间 vm） */
public class BaseRoomManager {
    private RoomSession mRoomSession;
    private RoomStatus mRoomStatus = RoomStatus.status_default;
    private RoleType mRoleType = RoleType.type_room_visitor;
    private PkStatus mPkType = PkStatus.status_in_normal;
    /**
     * Copy-on-write, so a listener can add or remove itself during a dispatch loop without a
     * ConcurrentModificationException.
     */
    private final List<AudioRoomListener> monitors = new CopyOnWriteArrayList<>();

    public RoomSession getRoomSession() {
        return mRoomSession;
    }

    public RoomStatus getRoomStatus() {
        return mRoomStatus;
    }

    public RoleType getRoleType() {
        return mRoleType;
    }

    public void setRoleType(RoleType roleType) {
        mRoleType = roleType;
    }

    public PkStatus getPkType() {
        return mPkType;
    }

    public void setPkType(PkStatus pkType) {
        mPkType = pkType;
    }

    public void addMonitor(AudioRoomListener listener) {
        // Duplicates are skipped, so each listener gets an event at most once per dispatch.
        if (!monitors.contains(listener)) monitors.add(listener);
    }

    public void removeMonitor(AudioRoomListener listener) {
        monitors.remove(listener);
    }

    protected void dispatchCreateRoom(RoomSession roomSession) {
        inRoom(roomSession);
    }

    protected void dispatchEnterRoom(RoomSession roomSession) {
        inRoom(roomSession);
    }

    /** 换到另一个房间（进房、上下滑切换）：登记的一方各自离开原来的房间、去加入新的 */
    public void disPatchChangeRoom(RoomSession roomSession) {
        // Listeners run before the new session is stored, so inside onRoomSessionChange
        // getRoomSession() still returns the old room.
        for (AudioRoomListener monitor : monitors) monitor.onRoomSessionChange(roomSession);
        inRoom(roomSession);
    }

    /** 从最小化的悬浮窗回到房间 */
    public void resumeFromMinWindow(RoomSession roomSession) {
        inRoom(roomSession);
        for (AudioRoomListener monitor : monitors) monitor.onResumeFromMin(roomSession);
    }

    protected void disPatchMinWindow() {
        if (mRoomSession == null) return;
        mRoomStatus = RoomStatus.status_min_window;
        for (AudioRoomListener monitor : monitors) monitor.onMinimizeWindow();
    }

    protected void disPatchCloseRoom() {
        mRoomSession = null;
        mRoomStatus = RoomStatus.status_default;
        mRoleType = RoleType.type_room_visitor;
        mPkType = PkStatus.status_in_normal;
        for (AudioRoomListener monitor : monitors) monitor.onCloseRoom();
    }

    private void inRoom(RoomSession roomSession) {
        mRoomSession = roomSession;
        mRoomStatus = RoomStatus.status_in_Room;
    }
}
