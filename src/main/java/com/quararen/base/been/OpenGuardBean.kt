package com.quararen.base.been

/**
 * 可开通的一种守护：id 即购买时的 type
 */
data class OpenGuardBean(
    var id: Int = 0,
    var trade_name: String = "",
    var price: String = "",
    var isSelected: Boolean = false
)
