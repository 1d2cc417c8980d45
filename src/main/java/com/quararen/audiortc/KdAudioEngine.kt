/*
 * Controls sound effects, each addressed by the soundId the caller passes to playEffect, along
 * with one shared effects volume. Every action returns an Int result, and each one acts on a
 * single id or on all effects.
 */
package com.quararen.audiortc

interface KdAudioEngine {


    //设置音效总音量
    fun setEffectsVolume(volume: Double): Int

    //播放音效
    fun playEffect(
        soundId: Int,
        filePath: String, loop: Boolean,
        pitch: Double, pan: Double,
        gain: Double
    ): Int

    //停止播放音效文件
    fun stopEffect(soundId: Int): Int

    //停止播放所有音效文件
    fun stopAllEffects(): Int

    //恢复播放音效
    fun resumeEffect(soundId: Int): Int

    //恢复播放所有音效文件
    fun resumeAllEffects(): Int

    //暂停播放音效
    fun pauseEffect(soundId: Int): Int

    //暂停播放所有音效
    fun pauseAllEffects(): Int

    val effectsVolume: Double
}
