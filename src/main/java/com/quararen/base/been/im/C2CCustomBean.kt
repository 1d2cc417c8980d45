/*
 * Payload of a custom private message; realMsgType is worked out again from msgType on every read.
 */
package com.quararen.base.been.im

/**
 * 私聊的自定义消息：msgType CHAT_GIFT 为送礼（显示为礼物，类型 11），其它显示为不支持的消息
 */
class C2CCustomBean {
    var msgType: String = ""
    var content: String = ""
    var price: String = ""
    var giftUrl: String = ""
    var preTextMsg: String = ""

    /**
     * Matches exactly: "CHAT_GIFT" gives 11, while anything else, including "chat_gift", gives 5.
     */
    val realMsgType: Int
        get() = if (msgType == "CHAT_GIFT") 11 else 5
}
