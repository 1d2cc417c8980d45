/*
 * Adapts the Agora RtcEngine to the KdRtcEngine interface so callers work only with the audiortc
 * types. Construction creates one engine from the context and app key, and engine events go
 * through IRtcEngineEventHandlerWrap to the supplied callback. Most methods pass their arguments
 * straight to the engine and return its int status unchanged. Enum parameters are unwrapped to
 * their raw fields (prof, role, sce, voiceChanger, preset) before the call. Effect playback is
 * reached through audioEffectManager, which wraps the engine's own effect manager.
 */
package com.quararen.agorartc

import android.content.Context

import com.quararen.audiortc.AudioProfile
import com.quararen.audiortc.ChannelProfile
import com.quararen.audiortc.KdAudioEngine
import com.quararen.audiortc.KdRtcEngine
import com.quararen.audiortc.KdRtcEngineCallBack
import com.quararen.audiortc.Preset
import com.quararen.audiortc.Role
import com.quararen.audiortc.Scenario
import com.quararen.audiortc.VoiceChanger

import io.agora.rtc.RtcEngine

class AgoraRtcEngineWrap(
    context: Context,
    agoraAppKey: String,
    kdRtcEngineCallBack: KdRtcEngineCallBack
) : KdRtcEngine {


    /**
     * The engine is created when this wrapper is constructed, and its event handler is bound only
     * here, so every engine event for this wrapper's lifetime reaches kdRtcEngineCallBack.
     */
    private val agoraRtcEngine: RtcEngine = RtcEngine.create(
        context,
        agoraAppKey,
        IRtcEngineEventHandlerWrap(kdRtcEngineCallBack)
    )


    /**
     * A new list is built on each read, with the off entry first, so callers can show these reverb
     * presets in a fixed order.
     */
    override val suportPreset: List<Preset> get() {

        return listOf(
            Preset.AUDIO_REVERB_OFF,
            Preset.AUDIO_REVERB_POPULAR,
            Preset.AUDIO_REVERB_ROCK,
            Preset.AUDIO_REVERB_RNB,
            Preset.AUDIO_REVERB_HIPHOP,
            Preset.AUDIO_REVERB_VOCAL_CONCERT,
            Preset.AUDIO_REVERB_KTV,
            Preset.AUDIO_REVERB_STUDIO
        )

    }

    /**
     * Built anew on each read like suportPreset, with the off entry first.
     */
    override val suportVoiceChanger: List<VoiceChanger> get() {
        return listOf(
            VoiceChanger.VOICE_CHANGER_OFF,
            VoiceChanger.VOICE_CHANGER_BABYBOY,
            VoiceChanger.VOICE_CHANGER_BABYGIRL,
            VoiceChanger.VOICE_CHANGER_OLDMAN,
            VoiceChanger.VOICE_CHANGER_ZHUBAJIE,
            VoiceChanger.VOICE_CHANGER_HULK,
            VoiceChanger.VOICE_CHANGER_ETHEREAL
        )
    }

    /**
     * This calls the static RtcEngine.destroy rather than a method on agoraRtcEngine.
     */
    override fun destroy() {
        RtcEngine.destroy()
    }

    override fun setChannelProfile(profile: ChannelProfile): Int {

        return agoraRtcEngine.setChannelProfile(profile.prof)
    }

    override fun setClientRole(role: Role): Int {

        return agoraRtcEngine.setClientRole(role.role)
    }

    /**
     * The engine's optional-info argument is always sent as an empty string, while token (which
     * may be null), channel name and uid pass through unchanged.
     */
    override fun joinChannel(token: String?, channelName: String, optionalUid: Int): Int {

        return agoraRtcEngine.joinChannel(token, channelName, "", optionalUid)
    }

    override fun setAudioProfile(audioProfile: AudioProfile, scenario: Scenario) {
        agoraRtcEngine.setAudioProfile(audioProfile.prof, scenario.sce)
    }

    override fun adjustRecordingSignalVolume(volume: Int) {
        agoraRtcEngine.adjustRecordingSignalVolume(volume)
    }

    override fun enableInEarMonitoring(enabled: Boolean) {
        agoraRtcEngine.enableInEarMonitoring(enabled)
    }

    override fun setInEarMonitoringVolume(volume: Int) {
        agoraRtcEngine.setInEarMonitoringVolume(volume)
    }

    override fun leaveChannel(): Int {
        return agoraRtcEngine.leaveChannel()
    }

    override fun renewToken(token: String): Int {
       return agoraRtcEngine.renewToken(token)
    }

    override val connectionState: Int get() {
       return agoraRtcEngine.connectionState


    }

    override fun adjustPlaybackSignalVolume(volume: Int): Int {
        return agoraRtcEngine.adjustPlaybackSignalVolume(volume)
    }

    override fun enableAudioVolumeIndication(interval: Int, smooth: Int, report_vad: Boolean): Int {
        return agoraRtcEngine.enableAudioVolumeIndication(interval, smooth, report_vad)
    }

    override fun enableLocalAudio(enabled: Boolean): Int {
        return agoraRtcEngine.enableLocalAudio(enabled)
    }

    override fun muteLocalAudioStream(muted: Boolean): Int {
        return agoraRtcEngine.muteLocalAudioStream(muted)
    }

    override fun muteAllRemoteAudioStreams(muted: Boolean): Int {
        return agoraRtcEngine.muteAllRemoteAudioStreams(muted)
    }



    /**
     * The engine's loopback argument is fixed at false, so callers choose only replace and cycle.
     */
    override fun startAudioMixing(filePath: String, replace: Boolean, cycle: Int): Int {
        return agoraRtcEngine.startAudioMixing(filePath, false, replace, cycle)
    }

    override fun setPreferAudioCodec(codecType: Int, bitrate: Int, channels: Int) {
    }

    override fun stopAudioMixing(): Int {

        return agoraRtcEngine.stopAudioMixing()
    }

    override fun pauseAudioMixing(): Int {

        return agoraRtcEngine.pauseAudioMixing()
    }

    override fun resumeAudioMixing(): Int {

        return agoraRtcEngine.resumeAudioMixing()
    }

    override fun adjustAudioMixingVolume(volume: Int): Int {
        return agoraRtcEngine.adjustAudioMixingVolume(volume)
    }


    /**
     * The engine's Int duration is widened to Long for the interface, and its value is unchanged.
     */
    override fun getAudioMixingDuration(): Long {


        return agoraRtcEngine.getAudioMixingDuration().toLong()
    }

    override val audioMixingCurrentPosition: Long get() {
        return agoraRtcEngine.getAudioMixingCurrentPosition().toLong()
    }

    override fun setAudioMixingPosition(pos: Int): Int {
        return agoraRtcEngine.setAudioMixingPosition(pos)
    }

    /**
     * Each read wraps the engine's effect manager in a new AudioEffectManagerWrap, so separate
     * reads give distinct wrappers over the same underlying manager.
     */
    override val audioEffectManager: KdAudioEngine get() {
        return AudioEffectManagerWrap(agoraRtcEngine.audioEffectManager)
    }

    /**
     * Enable the external source here before pushExternalAudioFrame, since pushed frames go to
     * this configured source.
     */
    override fun setExternalAudioSource(enabled: Boolean, sampleRate: Int, channels: Int): Int {
        return agoraRtcEngine.setExternalAudioSource(enabled, sampleRate, channels)
    }


    override fun pushExternalAudioFrame(data: ByteArray, timestamp: Long): Int {

        return agoraRtcEngine.pushExternalAudioFrame(data, timestamp)
    }

    override fun setRecordingAudioFrameParameters(
        sampleRate: Int,
        channel: Int,
        mode: Int,
        samplesPerCall: Int
    ): Int {
        return agoraRtcEngine.setRecordingAudioFrameParameters(sampleRate, channel, mode, samplesPerCall)
    }

    override fun setPlaybackAudioFrameParameters(
        sampleRate: Int,
        channel: Int,
        mode: Int,
        samplesPerCall: Int
    ): Int {
        return agoraRtcEngine.setPlaybackAudioFrameParameters(sampleRate, channel, mode, samplesPerCall)
    }

    override fun setMixedAudioFrameParameters(sampleRate: Int, samplesPerCall: Int): Int {
        return agoraRtcEngine.setMixedAudioFrameParameters(sampleRate, samplesPerCall)
    }

    /**
     * The string goes to the engine as given, with no parsing or checking here.
     */
    override fun setParameters(str: String): Int {

        return agoraRtcEngine.setParameters(str)
    }

    /**
     * Only the enum's voiceChanger field reaches the engine, so the enum must carry the engine's
     * own value.
     */
    override fun setLocalVoiceChanger(voiceChanger: VoiceChanger): Int {
        return agoraRtcEngine.setLocalVoiceChanger(voiceChanger.voiceChanger)
    }

    /**
     * Only the enum's preset field is passed to the engine.
     */
    override fun setLocalVoiceReverbPreset(preset: Preset): Int {
        return agoraRtcEngine.setLocalVoiceReverbPreset(preset.preset)
    }


}
