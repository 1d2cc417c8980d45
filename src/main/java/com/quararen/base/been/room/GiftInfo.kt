package com.quararen.base.been.room

/**
 * 砸蛋/奖池里的一个礼物
 */
data class GiftInfo(
    var gift_type: Int = 0,
    var name: String = "",
    var icon: String = "",
    var number: Int = 0,
    var price: String = "",
    /** 1: 中奖要在房间里播报 */
    var send: Int = 0
)
