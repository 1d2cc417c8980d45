package com.quararen.base.been.room

/**
 * 奖池里的一个奖品
 */
data class JackpotBean(
    var name: String = "",
    var icon: String = "",
    var price: Int = 0
)
