/*
 * Holds a WeChat Pay order's signing fields under order_info, which starts as an empty object, not
 * null.
 */
package com.quararen.base.been.balance

/** 微信支付订单 */
class WechatPayBean {
    var order_info: OrderInfo = OrderInfo()

    class OrderInfo {
        var partnerid: String = ""
        var prepayid: String = ""
        var noncestr: String = ""
        var timestamp: Long = 0
        var sign: String = ""
    }
}
