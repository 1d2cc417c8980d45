/*
 * Feeds the withdrawal form; least is a whole number, while earning is a Double.
 */
package com.quararen.base.been.balance

/** 提现信息：可提现收益(元)，绑定的支付宝账号和姓名，最低提现金额 */
class CashOutBean {
    var earning: Double = 0.0
    var alipay_account: String = ""
    var name: String = ""
    var least: Int = 0
}
