/*
 * A shared click listener that pauses the current track if it is playing and resumes it otherwise,
 * and does nothing when no track is loaded.
 */
package com.quararen.living.dialog

import android.view.View
import com.quararen.living.music.MusicPlayer

internal object PlayToggleListener : View.OnClickListener {
    override fun onClick(view: View) {
        if (MusicPlayer.instance.getCurrentMusic() != null) {
            if (MusicPlayer.instance.isPlaying())
                MusicPlayer.instance.pause()
            else
                MusicPlayer.instance.resume()
        }
    }
}
