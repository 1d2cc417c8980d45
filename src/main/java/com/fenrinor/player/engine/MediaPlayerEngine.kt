/*
 * Wraps one platform MediaPlayer as a BasePlayer and maps its callbacks onto one integer state,
 * which changeState stores and reports to eventListener. The expected order is openSource, which
 * resets the player, applies looping, sets the data source and marks IDLE; then prepare, which
 * marks PREPARING and prepares asynchronously; then the prepared callback, which marks PREPARED,
 * may seek to loadPosition() and starts unless the source was opened for preloading. start, stop,
 * seekTo, currentPosition and duration act only in the ready states, so calls made before
 * preparation finishes are ignored or read 0.
 */
package com.fenrinor.player.engine

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.view.Surface
import com.fenrinor.player.BasePlayer

/** The player engine over the platform MediaPlayer; reports its states through BasePlayer's listeners. */
class MediaPlayerEngine(context: Context) : BasePlayer(context) {
    private val player = MediaPlayer()
    private var playerListener: PlayerListener? = null
    /**
     * Set by openSource; when true the prepared callback stops at PREPARED and playback waits for
     * an explicit start().
     */
    private var preLoading = false
    /**
     * Last percentage from the buffering callback, returned as is by bufferPercentage; 0 until the
     * first update arrives.
     */
    private var buffered = 0

    init {
        player.setOnPreparedListener {
            changeState(PREPARED)
            // The seek runs before start, so a resumed source begins playing at the restored
            // position rather than at 0.
            if (getConfig().isFromLastPosition) player.seekTo(loadPosition())
            if (!preLoading) start()
        }
        player.setOnCompletionListener { changeState(COMPLETED) }
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        player.setOnErrorListener { _, _, _ -> changeState(ERROR); true }
        player.setOnVideoSizeChangedListener { _, w, h -> playerListener?.onVideoSizeChanged(this, w, h) }
        player.setOnBufferingUpdateListener { _, percent -> buffered = percent }
        player.setOnInfoListener { _, what, _ ->
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) changeState(BUFFERING)
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) changeState(PLAYING)
            false
        }
    }

    /**
     * Only states in which the MediaPlayer has been prepared; IDLE, PREPARING and ERROR are left
     * out.
     */
    private val ready get() = getState() in listOf(PREPARED, PLAYING, PAUSED, BUFFERING, COMPLETED)

    /**
     * Every transition goes through here, so the stored state and the listener notification stay
     * in step.
     */
    private fun changeState(state: Int) {
        setState(state)
        eventListener.onStatusChanged(state)
    }

    override fun openSource(uri: Uri, headers: Map<String, String>?, preLoading: Boolean) {
        this.preLoading = preLoading
        // reset returns the player to its idle state, so setDataSource is allowed after an earlier
        // source or an error.
        player.reset()
        onConfigChanged()
        try {
            player.setDataSource(context, uri, headers)
            // IDLE here means a source is set and prepare() may run; a failing source goes to
            // ERROR instead, which prepare() then ignores.
            changeState(IDLE)
        } catch (e: Exception) {
            changeState(ERROR)
        }
    }

    override fun prepare() {
        // Only from IDLE, so repeated calls, or a call after an error, do not prepare twice.
        if (getState() != IDLE) return
        changeState(PREPARING)
        try {
            player.prepareAsync()
        } catch (e: IllegalStateException) {
            changeState(ERROR)
        }
    }

    override fun start() {
        if (!ready) return
        requestFocus()
        player.start()
        changeState(PLAYING)
    }

    override fun pause() {
        // Uses the MediaPlayer's own flag, so pausing while prepared or completed does nothing.
        if (!player.isPlaying) return
        player.pause()
        savePosition()
        changeState(PAUSED)
    }

    override fun stop() {
        if (!ready) return
        savePosition()
        // MediaPlayer.stop leaves the player stopped, from which prepareAsync is valid; marking
        // IDLE lets prepare() run again without a new openSource.
        player.stop()
        changeState(IDLE)
    }

    override fun seekTo(pos: Int) {
        if (ready) player.seekTo(pos)
    }

    override fun release() {
        super.release()
        // After release the MediaPlayer may not be used again; a new engine is needed.
        player.release()
    }

    override fun setSurface(surface: Surface) = player.setSurface(surface)

    override fun onConfigChanged() {
        player.isLooping = getConfig().isLoop
    }

    override fun setPlayerListener(listener: PlayerListener) {
        playerListener = listener
    }

    override var volume: Float
        get() = super.volume
        set(value) {
            super.volume = value
            // The same value goes to the left and right channels.
            player.setVolume(value, value)
        }

    override val isPlaying: Boolean get() = ready && player.isPlaying
    override val bufferPercentage: Int get() = buffered
    override val currentPosition: Long get() = if (ready) player.currentPosition.toLong() else 0
    override val duration: Long get() = if (ready) player.duration.toLong() else 0

    companion object {
        // BasePlayer's status values (its constants are private); PAUSED is this engine's own
        const val IDLE = -1
        const val PREPARING = 1
        const val PREPARED = 2
        const val PAUSED = 5
        const val PLAYING = 6
        const val BUFFERING = 7
        const val ERROR = 8
        const val COMPLETED = 9
    }
}
