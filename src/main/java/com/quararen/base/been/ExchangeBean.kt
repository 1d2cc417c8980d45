package com.quararen.base.been

/**
 * 碎片兑换的礼物表
 */
data class ExchangeBean(
    var list: ArrayList<ListBean> = arrayListOf()
) {
    data class ListBean(
        var id: String = "",
        var name: String = "",
        var icon: String = "",
        var desc: String = "",
        var price: String = "",
        var type: Int = 0,
        var select: Boolean = false
    )
}
