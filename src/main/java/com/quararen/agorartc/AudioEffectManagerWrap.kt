/*
 * Adapts Agora's IAudioEffectManager to the KdAudioEngine interface. Each call is forwarded to the
 * wrapped manager and returns its result unchanged. playEffect is the only method that translates
 * its arguments: it turns the boolean loop flag into a loop count and always asks for the effect
 * to be published.
 */
package com.quararen.agorartc

import com.quararen.audiortc.KdAudioEngine

import io.agora.rtc.IAudioEffectManager

class AudioEffectManagerWrap(private var iAudioEffectManager: IAudioEffectManager) :
    KdAudioEngine {
    override val effectsVolume: Double get() {
        return iAudioEffectManager.effectsVolume
    }

    override fun setEffectsVolume(volume: Double): Int {
        return iAudioEffectManager.setEffectsVolume(volume)
    }

    override fun playEffect(
        soundId: Int,
        filePath: String,
        loop: Boolean,
        pitch: Double,
        pan: Double,
        gain: Double
    ): Int {
        // -1 loops forever, 0 plays once
        var cy = if (loop) {
            -1
        } else {
            0
        }

        // The last argument is Agora's publish flag and is always true. For example, loop = true
        // gives cy = -1, so the effect repeats until stopEffect or stopAllEffects.
        return iAudioEffectManager.playEffect(soundId, filePath, cy, pitch, pan, gain, true)
    }

    override fun stopEffect(soundId: Int): Int {
        return iAudioEffectManager.stopEffect(soundId)
    }

    override fun stopAllEffects(): Int {
        return iAudioEffectManager.stopAllEffects()
    }

    override fun pauseEffect(soundId: Int): Int {
        return iAudioEffectManager.pauseEffect(soundId)
    }

    override fun pauseAllEffects(): Int {
        return iAudioEffectManager.pauseAllEffects()
    }

    override fun resumeEffect(soundId: Int): Int {
        return iAudioEffectManager.resumeEffect(soundId)
    }

    override fun resumeAllEffects(): Int {
        return iAudioEffectManager.resumeAllEffects()
    }


}
