/*
 * One diamond or income record; type tells income from spending, and diamonds is held as a Long.
 */
package com.quararen.base.been.balance

/** 钻石明细 / 其他收益：type 1 收入 2 支出 */
class PayHistroyBean {
    var create_time: String = ""
    var type: Int = 0
    var diamonds: Long = 0
    var money: String = ""
    var desc: String = ""
}
