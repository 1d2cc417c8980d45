/*
 * A dialog with one seek bar for the accompaniment volume. It reads MusicPlayer's current volume
 * when created and writes each change the user drags back to MusicPlayer, on a 0 to 100 scale.
 */
package com.quararen.living.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.SeekBar
import com.quararen.living.R
import com.quararen.living.music.MusicPlayer

/**
 * 音乐的更多设置：伴奏音量
 */
class MusicOptionsDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chatting_dialog_music_options)
        findViewById<SeekBar>(R.id.volume_sb).apply {
            max = 100
            // The listener is attached only after this, so the initial value is not written back.
            progress = MusicPlayer.instance.getVolume()
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Only user drags change the volume, so changes made in code do not write
                    // back.
                    if (fromUser) MusicPlayer.instance.setVolume(progress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            })
        }
    }
}
