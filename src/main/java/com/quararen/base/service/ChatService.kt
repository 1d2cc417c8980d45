package com.quararen.base.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat

/**
 * 聊天前台服务：在房间里时保持应用在后台也能继续语音
 */
class ChatService : Service() {

    inner class ChatBinder : Binder() {
        fun getService(): ChatService = this@ChatService
    }

    val notification: Notification by lazy { buildNotification() }

    override fun onBind(intent: Intent?): IBinder = ChatBinder()

    fun buildNotification(roomId: String? = null): Notification {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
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
    }
}
