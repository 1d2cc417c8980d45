package com.quararen.base.been.im

/**
 * 一个红包：谁发的、多少钻、口令与过期时间（秒）
 */
data class RedPacketBean(
    var id: String = "",
    var user_id: String = "",
    var nickname: String = "",
    var face: String = "",
    var diamonds: String = "",
    var split_type: Int = 0,
    var say_text: String = "",
    var need_follow: Int = 0,
    var secret_status: String = "0",
    var secret_order: String = "",
    var expired_at: Long = 0
)
