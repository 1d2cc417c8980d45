package com.quararen.base.been.room

/**
 * 抢红包的结果
 */
data class GotRedPacketBean(
    var diamonds: String = "",
    var status: Int = 0,
    /** 抢到了（false: 红包已抢完） */
    var got: Boolean = false
)
