package com.quararen.base.been

/**
 * 守护团周榜的一名
 */
data class GuardWeekRankBean(
    var user_id: String = "",
    var nickname: String = "",
    var face: String = "",
    var score: String = "",
    var grade: Int = 0,
    var intimacy: Int = 0,
    var expire_time: Long = 0
)
