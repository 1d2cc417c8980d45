/*
 * Receives raw recorded and played-back audio frames as nullable byte arrays, with sample count,
 * sample size, channels and rate.
 */
package com.quararen.audiortc

//音频回调
interface KdAudioFrameObserver {

    fun onRecordFrame(
        samples: ByteArray?,
        numOfSamples: Int,
        bytesPerSample: Int,
        channels: Int,
        samplesPerSec: Int
    ): Boolean

    fun onPlaybackFrame(
        samples: ByteArray?,
        numOfSamples: Int,
        bytesPerSample: Int,
        channels: Int,
        samplesPerSec: Int
    ): Boolean
}
