package com.quararen.base.been

/**
 * 守护团周榜的一名
 */
data class GuardWeekRankBean(
    var user_id: Int = 0,
    var nickname: String = "",
    var face: String = "",
    var score: String = ""
)
