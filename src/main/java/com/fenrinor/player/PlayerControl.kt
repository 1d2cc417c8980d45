/*
 * Contract for controlling playback (prepare, start, pause, stop, seekTo) and reading status
 * flags, position, duration, buffering and volume; BasePlayer derives its status flags from one
 * state code.
 */
package com.fenrinor.player

interface PlayerControl {

    fun prepare()

    val isIdle: Boolean

    val isPreparing: Boolean

    val isPrepared: Boolean


    fun start()


    val isBuffering: Boolean

    val bufferPercentage: Int

    val currentPosition: Long

    val duration: Long

    val maxVolume: Float

    var volume: Float


    fun stop()

    fun pause()

    fun seekTo(pos: Int)

    val isError: Boolean

    val isActive: Boolean

    /**
     * 是否销毁了
     */
    val isReleased: Boolean

    val isCompleted: Boolean

    val isPlaying: Boolean

}
