package com.quararen.base.been

/**
 * 交友广场的一条消息
 */
data class MakeFriendBean(
    var msg: String = ""
)
