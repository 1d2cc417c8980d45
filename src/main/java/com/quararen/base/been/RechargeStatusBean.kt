package com.quararen.base.been

/** 充值确认：1 直接支付，2 防沉迷认证，3 绑定手机号，4 月限额，5 日限额，6 短信确认 */
class RechargeStatusBean {
    var status: Int = 0
}
