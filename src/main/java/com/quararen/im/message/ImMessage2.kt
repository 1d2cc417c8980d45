package com.quararen.im.message

/**
 * 单聊（C2C）im消息
 */
interface ImMessage2 : ImMessage {
    /** 发送者的 uid */
    val sender: String

    var face: String?
}
