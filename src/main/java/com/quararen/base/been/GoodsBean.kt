/*
 * price and pay_money are text, so arithmetic on them needs parsing; send is already numeric.
 */
package com.quararen.base.been

/** 充值商品：price 钻石数，pay_money 支付金额(元)，send 加送钻石 */
class GoodsBean {
    var id: Int = 0
    var price: String = ""
    var pay_money: String = ""
    var trade_name: String = ""
    var send: Int = 0
    var isSelected: Boolean = false
}
