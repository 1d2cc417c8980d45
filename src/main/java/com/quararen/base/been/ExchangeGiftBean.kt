package com.quararen.base.been

/**
 * 碎片兑换的结果
 */
data class ExchangeGiftBean(
    var name: String = "",
    var icon: String = "",
    /** 兑换后剩下的碎片数 */
    var fragment: Int = 0
)
