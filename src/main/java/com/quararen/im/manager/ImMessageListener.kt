/*
 * Pages register in one shared thread-safe list. dispatch offers a message to each page in turn
 * and stops at the first that returns true.
 */
package com.quararen.im.manager

import com.quararen.im.message.ImMessage2
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 收私信的页面（私聊、陌生人消息）：新登记的先问，返回 true 即已收下
 */
interface ImMessageListener {
    fun onNewMessage(msg: ImMessage2): Boolean

    companion object {
        private val listeners = CopyOnWriteArrayList<ImMessageListener>()

        @JvmStatic
        fun register(listener: ImMessageListener) = listeners.add(0, listener)

        @JvmStatic
        fun unRegister(listener: ImMessageListener) = listeners.remove(listener)

        /** 交给登记的页面，直到有一个收下 */
        fun dispatch(msg: ImMessage2): Boolean = listeners.any { it.onNewMessage(msg) }
    }
}
