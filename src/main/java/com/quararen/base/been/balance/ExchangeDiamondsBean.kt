/*
 * Lists the diamond packages that earnings can buy, next to the current earnings; list stays null
 * until it is set.
 */
package com.quararen.base.been.balance

/** 收益兑换钻石：我的收益(元)和可兑换的钻石 */
class ExchangeDiamondsBean {
    var earning: Double = 0.0
    var list: List<GoodsBean>? = null

    class GoodsBean {
        var id: Int = 0
        var diamond: Int = 0
        var send: Int = 0
        var price: Int = 0
        var isSelected: Boolean = false
    }
}
