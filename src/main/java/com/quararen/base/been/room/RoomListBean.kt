package com.quararen.base.been.room

import com.quararen.base.been.ChatRoomInfo

/**
 * 一页房间（上下滑切换房间用的房间表）
 */
data class RoomListBean(
    var list: ArrayList<ChatRoomInfo> = arrayListOf()
)
