/*
 * A label showing a clip's seconds, for example 15", that after prepare toggles playback of its
 * path on the shared AudioPlayer.
 */
package com.quararen.base.weigdt

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.quararen.base.AudioPlayer

/** 语音介绍：显示秒数，点一下播放，再点停止 */
class SoundView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    private var path = ""

    fun setPath(path: String) {
        this.path = path
    }

    fun setDuration(seconds: Int) {
        text = "$seconds\""
    }

    fun prepare() {
        // If any clip is playing on the shared player, a tap stops it rather than starting this
        // one.
        setOnClickListener { if (AudioPlayer.getInstance().isPlaying) stop() else play() }
    }

    fun play() {
        AudioPlayer.getInstance().play(path, null)
    }

    fun stop() {
        AudioPlayer.getInstance().stop()
    }
}
