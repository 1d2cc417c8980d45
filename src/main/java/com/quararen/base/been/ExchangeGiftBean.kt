package com.quararen.base.been

/**
 * 碎片兑换的结果
 */
data class ExchangeGiftBean(
    var name: String = "",
    var icon: String = ""
)
