package com.quararen.base.been.im

/**
 * 消息里带的房间（名字和 ID）
 */
class RoomInfoBean(var roomName: String = "", var roomId: String = "")
