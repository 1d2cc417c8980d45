package com.quararen.base.been.room

/**
 * 关播时的本场数据
 */
data class LiveFinishBean(
    var icon: String = "",
    var live_time: String = "",
    var diamonds: String = "",
    var visitor_num: String = ""
)
