/*
 * Listener for music selection and for playback start, stop, pause and resume events.
 */
package com.quararen.living.music

import com.quararen.base.been.MusicBean

interface MusicCallBack {
    fun onMusicSelected(item: MusicBean)
    fun onMusicStarted(item: MusicBean?)
    fun onStopped()
    fun onPaused()
    fun onResumed()
}
