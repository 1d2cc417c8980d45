/*
 * Keeps the Tencent IM session in step with the app's signed-in user. onCreate installs the
 * connection, status, refresh and receipt listeners on the SDK, subscribes to user state changes,
 * and logs the current uid into IM. After that, onLogin switches the IM account and onLogout signs
 * it out, until onDestroy unsubscribes. The companion registers the room message filter and one
 * message listener on the SDK when the class initialises. Bound clients reach the instance through
 * ChatBinder.
 */
package com.quararen.base.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.quararen.base.chat.BigGroupJoinCallback
import com.quararen.base.chat.ConnListener
import com.quararen.base.chat.ReceiptListener
import com.quararen.base.chat.RefreshListener
import com.quararen.base.chat.UserStatusListener
import com.quararen.base.chat.RoomMsgFilter
import com.quararen.base.config.EnvironmentConfig
import com.quararen.base.been.LoginModel
import com.quararen.base.user.UserSession
import com.quararen.base.user.UserStateManager
import com.quararen.im.ImRegistry.ImListenerRegistry
import com.quararen.base.chat.ImManager
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessageListener
import com.tencent.imsdk.TIMTextElem
import com.tencent.imsdk.TIMUserConfig

/**
 * 聊天前台服务：在房间里时保持应用在后台也能继续语音；登记 IM 会话的监听（连接、被踢下线、刷新、已读回执）后以当前用户（前缀 + uid）登录 IM 并加入全服大群，之后随 app 的登录、登出换人或登出，收到的消息经过滤器交给处理者
 */
class ChatService : Service(), UserStateManager.UserStateListener {

    inner class ChatBinder : Binder() {
        fun getService(): ChatService = this@ChatService
    }

    /**
     * Built on first read with no room id, so it carries the generic running text;
     * buildNotification(roomId) makes a room-specific one when called directly.
     */
    val notification: Notification by lazy { buildNotification() }

    override fun onCreate() {
        super.onCreate()
        // The user config is set before the first login in this method, so these listeners are in
        // place for the session that login opens.
        TIMManager.getInstance().setUserConfig(TIMUserConfig().setConnectionListener(ConnListener()).setUserStatusListener(UserStatusListener())
            .setRefreshListener(RefreshListener()).setMessageReceiptListener(ReceiptListener))
        UserStateManager.addUserStateListener(this)
        login(UserSession.getUid())
    }

    /**
     * The IM account is the environment prefix joined to the app uid. For example, prefix "test_"
     * and uid "1001" give "test_1001". BigGroupJoinCallback receives the login result.
     */
    private fun login(uid: String) =
        TIMManager.getInstance().login(EnvironmentConfig.getInstance().config.prefix + uid, "", BigGroupJoinCallback())

    /** 每次登录、登出，IM 会话跟着换 */
    override fun onLogin(loginModel: LoginModel) = login(loginModel.uid)

    /**
     * No callback is passed, so the logout result is not observed.
     */
    override fun onLogout(loginModel: LoginModel) = TIMManager.getInstance().logout(null)

    /**
     * The IM session changes only on login and logout, so nothing happens here.
     */
    override fun onCleared() = Unit

    override fun onDestroy() {
        UserStateManager.removeUserStateListener(this)
        super.onDestroy()
    }

    /**
     * Each bind returns a new binder, and every one of them points to this same service.
     */
    override fun onBind(intent: Intent?): IBinder = ChatBinder()

    fun buildNotification(roomId: String? = null): Notification {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O onward. Creating a channel with an id that
            // already exists does not duplicate it, so this runs on every build.
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "聊天", NotificationManager.IMPORTANCE_LOW))
        }
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(applicationInfo.loadLabel(packageManager))
            .setContentText(if (roomId.isNullOrEmpty()) "正在运行" else "正在房间 $roomId 聊天")
            .build()
    }

    companion object {
        private const val CHANNEL_ID = "chat"

        /** 收到的消息：每个文本元素由第一个认得它的过滤器读成 app 的消息，在主线程分发给处理者；过滤器都不认得的私聊消息是私信 */
        private val receiver = TIMMessageListener { msgs ->
            for (msg in msgs) {
                // Tracks whether any text element of this message was claimed by a filter.
                var read = false
                for (i in 0 until msg.elementCount) {
                    val elem = msg.getElement(i) as? TIMTextElem ?: continue
                    // Filters are tried in registry order and the first non-null result wins, so
                    // later filters never see an element that an earlier one accepted.
                    val message = ImListenerRegistry.getFilters().firstNotNullOfOrNull { it.filter(elem, elem.text) } ?: continue
                    read = true
                    // Each claimed element is posted on its own to the main thread, where every
                    // handler receives it in element order.
                    Handler(Looper.getMainLooper()).post { ImListenerRegistry.getHandlers().forEach { it.dispatch(message) } }
                }
                // A one-to-one message with no claimed element goes to ImManager; an unclaimed
                // group message gets no further handling.
                if (!read && msg.conversation.type == TIMConversationType.C2C) {
                    Handler(Looper.getMainLooper()).post { ImManager.onNewMessage(msg) }
                }
            }
            false
        }

        init {   // 一个进程登记一次
            ImListenerRegistry.getFilters().add(RoomMsgFilter)
            TIMManager.getInstance().addMessageListener(receiver)
        }
    }
}
