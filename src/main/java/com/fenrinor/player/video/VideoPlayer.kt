/*
 * Declares what a video view exposes: playback controls, volume, duration and position queries,
 * screen-mode switches and state checks. The interface holds no state and sets no call order.
 */
package com.fenrinor.player.video

/** What a video view offers its owner (TranspVideoPlayer, the list players' PlayerManager). */
interface VideoPlayer {
    fun start()
    fun pause()
    fun stop()
    fun reset()
    fun release()
    /**
     * The position is an Int here, while getDuration and getCurrentPosition return Long values.
     */
    fun seekTo(pos: Int)
    fun setVolume(volume: Float)
    fun getVolume(): Float
    fun getMaxVolume(): Float
    fun getDuration(): Long
    fun getCurrentPosition(): Long
    fun getBufferPercentage(): Int
    fun enterFullScreen()
    fun exitFullScreen(): Boolean
    fun isFullScreen(): Boolean
    fun isTinyWindow(): Boolean
    fun isNormalScreen(): Boolean
    fun isInitialized(): Boolean
    fun isStarted(): Boolean
    fun isMuted(): Boolean
    fun isReleased(): Boolean
    fun isBuffering(): Boolean
    fun isPaused(): Boolean
    fun isPlaying(): Boolean
    fun isPrepared(): Boolean
    fun isError(): Boolean
    fun isCompleted(): Boolean
}
