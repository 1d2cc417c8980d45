/*
 * Callback for ImManager.loadMessages, which maps SDK messages to C2CMsgBean and passes SDK errors
 * through unchanged.
 */
package com.quararen.base.chat

import com.quararen.base.been.im.C2CMsgBean

/**
 * 私聊历史消息：最新的在前，和会话的未读数
 */
interface MessageLoadListener {
    fun onLoaded(list: MutableList<C2CMsgBean>, unReadNum: Long)

    fun onError(i: Int, s: String?)
}
