package com.quararen.living.dialog

import android.view.View
import com.quararen.living.music.MusicPlayer

internal object PlayToggleListener : View.OnClickListener {
    override fun onClick(view: View) {
        if (MusicPlayer.getInstance().currentMusic != null) {
            if (MusicPlayer.getInstance().isPlaying)
                MusicPlayer.getInstance().pause()
            else
                MusicPlayer.getInstance().resume()
        }
    }
}
