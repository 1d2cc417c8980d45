package com.quararen.base.been

/** 微信支付方式：1 微信支付，其他 微信小程序支付 */
class WxPayWayBean {
    var status: Int = 0
}
