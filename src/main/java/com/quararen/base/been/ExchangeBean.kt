/*
 * Both are data classes, so equals compares every field, including the select flag that a
 * selection toggles.
 */
package com.quararen.base.been

/**
 * 碎片兑换的礼物表
 */
data class ExchangeBean(
    var list: ArrayList<ListBean> = arrayListOf(),
    /** 拥有的碎片数 */
    var fragment: Int = 0
) {
    data class ListBean(
        var id: Int = 0,
        var name: String = "",
        var icon: String = "",
        var desc: String = "",
        var price: Int = 0,
        var type: Int = 0,
        var select: Boolean = false,
        /** 兑换所需碎片数 */
        var fragment: Int = 0
    )
}
