package com.quararen.base.been.im

/**
 * 私聊的自定义消息（如送礼）：realMsgType 为它在会话里显示成的类型
 */
data class C2CCustomBean(
    var realMsgType: Int = 5,
    var content: String = "",
    var icon: String = "",
    var number: Int = 0,
    var price: Int = 0
)
