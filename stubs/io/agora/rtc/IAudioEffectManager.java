/* Replacement for Agora RTC SDK io.agora.rtc.IAudioEffectManager (not served): the effect calls the app makes. */
package io.agora.rtc;

public interface IAudioEffectManager {
    double getEffectsVolume();
    int setEffectsVolume(double volume);
    int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish);
    int stopEffect(int soundId);
    int stopAllEffects();
    int pauseEffect(int soundId);
    int pauseAllEffects();
    int resumeEffect(int soundId);
    int resumeAllEffects();
}
