package com.quararen.base.been

/**
 * 消息里带的发送人资料
 */
data class MsgUserInfo(
    var face: String = "",
    var nickname: String = "",
    var user_id: Int = 0
)
