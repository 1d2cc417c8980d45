/*
 * Offers three actions on the room's music: play/pause through PlayToggleListener, opening the
 * playlist, and closing playback. Each action closes the dialog. Work the dialog does not do
 * itself goes to the OnOperateMusicListener, if one is set.
 */
package com.quararen.living.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.quararen.living.R
import com.quararen.living.music.MusicPlayer

/**
 * 房间里播放中的音乐的操作：暂停/继续、打开播放列表、关闭音乐
 */
class OperateMusicDialog(context: Context) : Dialog(context) {

    interface OnOperateMusicListener {
        fun onClose()
        fun onOpenMusicList()
    }

    private var listener: OnOperateMusicListener? = null

    fun setOnOperateMusicListener(listener: OnOperateMusicListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chatting_dialog_operate_music)
        findViewById<View>(R.id.play_btn).setOnClickListener {
            // The tapped button itself is passed to PlayToggleListener before the dialog closes.
            PlayToggleListener.onClick(it)
            dismiss()
        }
        findViewById<View>(R.id.music_list_btn).setOnClickListener {
            dismiss()
            listener?.onOpenMusicList()
        }
        findViewById<View>(R.id.close_btn).setOnClickListener {
            // Close stops MusicPlayer before dismissing and telling the listener, so the listener
            // sees playback already stopped.
            MusicPlayer.instance.stop()
            dismiss()
            listener?.onClose()
        }
    }
}
