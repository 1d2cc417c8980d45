/*
 * Keeps one process-wide binding to ChatService and hands its instance to callers. bindChatService
 * stores the Application in mContext and binds with auto-create; when the connection arrives, it
 * saves the service and moves it to the foreground. obtainChatService returns the saved service
 * only while the connected flag is set and the instance exists; otherwise it can show a hint and
 * rebind, and returns null. The connection callbacks and setBound keep the flag current.
 * New-message sound and vibration use mContext, so bindChatService must run before
 * notifyNewMessage.
 */
package com.quararen.base.service

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.quararen.base.AudioPlayer
import com.quararen.base.VibrationUtils
import com.quararen.base.image.ToastHelper
import com.quararen.renovace2.f.LogUtil

object ChatServiceHelper {
    /**
     * Assigned only inside the onServiceConnected callbacks, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mChatHelper: ChatService
    lateinit var mContext: Application
    /**
     * Set from bindService's return value as soon as the request is accepted, before
     * onServiceConnected runs, so it can be true while mChatHelper is still unset.
     */
    private var connected = false
    private var playSoundOnMessage = true
    var lastMessage = ""
    /** 正在私聊的对方，私聊页在前台时 */
    private var chattingId = ""

    fun setChattingId(id: String) {
        chattingId = id
    }

    fun setBound(bool: Boolean) {
        this.connected = bool
    }

    fun setPlaySoundOnMessage(play: Boolean) {
        this.playSoundOnMessage = play
    }

    fun bindChatService(context: Application) {
        this.mContext = context
        val chatIntent = Intent(context.applicationContext, ChatService::class.java)
        // bindService only reports whether the bind request was accepted; the service instance
        // arrives later through the callback.
        connected =
            context.bindService(chatIntent, object : ServiceConnection {
                override fun onServiceDisconnected(name: ComponentName?) {
                    LogUtil.debug("onServiceDisconnected")
                    ToastHelper.showToast(context, "启动服务失败")
                    // Clearing the flag makes the next obtainChatService call rebind instead of
                    // returning the old instance.
                    ChatServiceHelper.setBound(false)
                }

                override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                    ChatServiceHelper.mChatHelper = (service as ChatService.ChatBinder).getService()
                    // Only this first bind path promotes the service to the foreground; the rebind
                    // in obtainChatService does not.
                    mChatHelper.startForeground(22222, mChatHelper.notification)
                }
            }, Context.BIND_AUTO_CREATE)
    }

    fun obtainChatService(
        context: Application,
        isShowHint: Boolean = false,
        isRestart: Boolean = true
    ): ChatService? {
        // Both checks are needed because connected can be true before the callback has set
        // mChatHelper.
        if (connected && this::mChatHelper.isInitialized) {
            return mChatHelper
        }
        if (isShowHint) {
            ToastHelper.showToast(context, "服务启动出了点小问题，请稍等~")
        }

        // When not connected, every path returns null; a successful rebind only shows a toast
        // asking the user to rejoin the room.
        if (isRestart) {
            val chatIntent = Intent(context.applicationContext, ChatService::class.java)
            connected = context.bindService(chatIntent, object : ServiceConnection {
                override fun onServiceDisconnected(name: ComponentName?) {
                    LogUtil.debug("onServiceDisconnected")
                    ToastHelper.showToast(context, "启动服务失败")
                    ChatServiceHelper.setBound(false)
                }

                override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                    ChatServiceHelper.mChatHelper = (service as ChatService.ChatBinder).getService()
                    ToastHelper.showToast(context, "服务启动成功，请重新加入房间")
                }
            }, Context.BIND_AUTO_CREATE)
        } else {
            return null
        }
        return null
    }

    fun notifyNewMessage(nickName: String, content: String) {
        if (playSoundOnMessage) {
            playNotifySound()
        }
    }

    /**
     * Uses mContext, which exists only after bindChatService has run.
     */
    private fun playNotifySound() {
        val audioPlayer = AudioPlayer.getInstance()
        audioPlayer.play(mContext, "voice_notify_new_msg.mp3")
        VibrationUtils.vibrate(mContext, 500)
    }
}
