/*
 * One exchange record, holding its time together with its diamond, send and price values.
 */
package com.quararen.base.been.balance

/** 兑换记录 */
class BalanceHistoryBean {
    var time: String = ""
    var diamond: Int = 0
    var send: Int = 0
    var price: Int = 0
}
