/*
 * A mutable record pairing a nickname with a gift name, count and price, all defaulted.
 */
package com.quararen.base.been.room

data class MsgRecordBean(
    var nickname: String = "",
    var gift_name: String = "",
    var gift_number: Int = 0,
    var price: Int = 0
)
