package com.quararen.base.been.room

/**
 * 心动 PK 榜的一名
 */
data class HeartPkRankBean(
    var user_id: Int = 0,
    var nickname: String = "",
    var head_url: String = "",
    var score: String = ""
)
