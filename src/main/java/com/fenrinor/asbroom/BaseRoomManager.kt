package com.fenrinor.asbroom

/** 房间管理基类：当前房间会话、房间状态、我的角色与 PK 状态 */
open class BaseRoomManager {
    private var roomSession: RoomSession? = null
    private var roomStatus = RoomStatus.status_default
    private var roleType = RoleType.type_room_visitor
    private var pkType = PkStatus.status_in_normal

    fun getRoomSession(): RoomSession? = roomSession

    fun getRoomStatus(): RoomStatus = roomStatus

    fun getRoleType(): RoleType = roleType

    fun setRoleType(roleType: RoleType) {
        this.roleType = roleType
    }

    fun setPkType(pkType: PkStatus) {
        this.pkType = pkType
    }

    protected fun dispatchCreateRoom(roomSession: RoomSession) = inRoom(roomSession)

    protected fun dispatchEnterRoom(roomSession: RoomSession) = inRoom(roomSession)

    open fun disPatchChangeRoom(roomSession: RoomSession) = inRoom(roomSession)

    protected fun disPatchMinWindow() {
        if (roomSession != null) roomStatus = RoomStatus.status_min_window
    }

    protected fun disPatchCloseRoom() {
        roomSession = null
        roomStatus = RoomStatus.status_default
        roleType = RoleType.type_room_visitor
        pkType = PkStatus.status_in_normal
    }

    private fun inRoom(roomSession: RoomSession) {
        this.roomSession = roomSession
        roomStatus = RoomStatus.status_in_Room
    }
}
