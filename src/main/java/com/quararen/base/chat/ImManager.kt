/*
 * Wraps the Tencent IM SDK for private chats between app users. Each uid becomes an IM peer by
 * adding the environment prefix from EnvironmentConfig, and the prefix is stripped again when
 * senders or peers go back to callers. Incoming messages, successful reads and deletes all end in
 * refreshUnReadCount, which sums the unread counts of the filtered conversations into unReadCount
 * and pushes that total to every registered UnReadListener.
 */
package com.quararen.base.chat

import android.os.Handler
import android.os.Looper
import com.quararen.base.config.EnvironmentConfig
import com.quararen.living.callback.RoomActionListener
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMConversation
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMValueCallBack
import com.quararen.base.been.im.C2CMsgBean
import com.quararen.im.manager.ImMessageListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 私聊会话：会话列表、未读总数和已读，在 IM SDK 之上；IM 里的用户标识是 前缀 + uid
 */
object ImManager {

    interface UnReadListener {
        fun onUnReadCountChanged(total: Int)
    }

    /** 私聊页：对方读了和它的会话时 */
    interface PrefixCallback {
        fun onPrefix(peer: String)
    }

    internal var callback: PrefixCallback? = null

    fun setCallback(callback: PrefixCallback?) {
        this.callback = callback
    }

    /** 在直播间时收新私信提醒的房间页 */
    var roomActionListener: RoomActionListener? = null

    /** 私聊未读总数 */
    var unReadCount = 0

    /**
     * CopyOnWriteArrayList lets a listener add or remove itself while refreshUnReadCount is
     * iterating, without a ConcurrentModificationException.
     */
    val unReadListeners = CopyOnWriteArrayList<UnReadListener>()

    /** 登记后在主线程下一轮告诉它当前的未读数（登记的页面此时已建好） */
    fun addUnReadListener(listener: UnReadListener) {
        unReadListeners.add(listener)
        // The posted refresh recomputes the count and reports it to every registered listener, not
        // just the new one.
        Handler(Looper.getMainLooper()).post { refreshUnReadCount() }
    }

    fun removeUnReadListener(listener: UnReadListener) {
        unReadListeners.remove(listener)
    }

    /** 和 uid 的会话全部标为已读 */
    fun markAsRead(uid: String) {
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, prefix() + uid)
            .setReadMessage(null, object : TIMCallBack {
                // Only a successful read triggers a new count.
                override fun onSuccess() = refreshUnReadCount()

                // Errors are dropped, so the unread count is not recomputed in that case.
                override fun onError(code: Int, desc: String?) = Unit
            })
    }

    /** 和 app 用户的私聊会话（有消息的） */
    fun conversations(): List<TIMConversation> = TIMManager.getInstance().conversationList.filter {
        // Three filters apply: one-to-one chats only; peers carrying the prefix (with a prefix of
        // "u_", peer "u_42" passes and "42" does not); and conversations that have a last message.
        it.type == TIMConversationType.C2C && it.peer.startsWith(prefix()) && it.lastMsg != null
    }

    /** 和 uid 的最近 count 条消息，最新的在前 */
    fun loadMessages(uid: String, count: Int, listener: MessageLoadListener) {
        val conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, prefix() + uid)
        conversation.getLocalMessage(count, null, object : TIMValueCallBack<List<TIMMessage>> {
            // The unread number is read when the load completes, not when it was requested.
            override fun onSuccess(msgs: List<TIMMessage>) =
                listener.onLoaded(msgs.map { toC2CMsg(it) }.toMutableList(), conversation.unreadMessageNum)

            override fun onError(code: Int, desc: String?) = listener.onError(code, desc)
        })
    }

    /** 收到的私信：交给登记的私聊页，没有页面收下时在直播间提醒 */
    fun onNewMessage(msg: TIMMessage) {
        val bean = toC2CMsg(msg)
        // dispatch reports whether a chat screen took the message; the room notice is shown only
        // when it returns false and a room listener is set, and the count is refreshed either way.
        if (!ImMessageListener.dispatch(bean)) roomActionListener?.showMsgNotice(bean)
        refreshUnReadCount()
    }

    /** IM 消息转成私聊消息，发送者是 app 的 uid */
    private fun toC2CMsg(msg: TIMMessage): C2CMsgBean =
        MsgFactory.convertTimMessage(msg).apply { sender = msg.sender.removePrefix(prefix()) }

    /** 删掉和 uid 的会话和它的消息 */
    fun deleteConversation(uid: String): Boolean =
        TIMManager.getInstance().deleteConversation(TIMConversationType.C2C, prefix() + uid).also { refreshUnReadCount() }

    /** 会话对方的 uid */
    fun uidOf(conversation: TIMConversation): String = conversation.peer.removePrefix(prefix())

    private fun refreshUnReadCount() {
        // unreadMessageNum values are Longs, and their sum is cut to Int; three conversations with
        // 2, 0 and 5 unread give 7.
        unReadCount = conversations().sumOf { it.unreadMessageNum }.toInt()
        for (listener in unReadListeners) {
            listener.onUnReadCountChanged(unReadCount)
        }
    }

    /**
     * Read on every call, so a changed config applies from the next call onward.
     */
    private fun prefix(): String = EnvironmentConfig.getInstance().config.prefix
}
