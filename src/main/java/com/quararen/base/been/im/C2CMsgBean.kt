/*
 * One private message in the form the chat screen uses, implementing ImMessage2 so the IM layer
 * can handle it; it holds the fields for every msgType side by side.
 */
package com.quararen.base.been.im

import com.quararen.im.message.ImMessage2
import com.tencent.imsdk.TIMElem
import com.tencent.imsdk.TIMMessage

/**
 * 私聊的一条消息（由 IM 消息转来或本地新建）
 * msgType：1 文本 2 图片 3 语音 4 表情 5 自定义
 */
class C2CMsgBean : MsgBean(), ImMessage2 {
    /**
     * ImManager overwrites this with the uid left after the environment prefix is removed from the
     * IM sender.
     */
    override var sender: String = ""
    override var face: String? = ""
    var msgType: Int = 0
    var read: Boolean = false
    var uniqueId: Long = 0
    var timMessage: TIMMessage? = null
    var txtContent: String = ""
    var thumbnailImg: String = ""
    var originalImg: String = ""
    var width: Int = 0
    var height: Int = 0
    var soundPath: String = ""
    var duration: Long = 0
    var element: TIMElem? = null
    var emojiUrl: String = ""
    var customBean: C2CCustomBean? = null
    var customInt: Int = 0
    var send_status: Int = 0
    var tag: Any? = null

    /**
     * An explicit Java-style getter for read, since Kotlin would otherwise expose the property as
     * getRead().
     */
    fun isRead() = read
}
