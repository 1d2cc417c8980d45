/*
 * Abstracts a real-time voice engine. It covers channel profile and client role, local capture and
 * muting, and in-ear monitoring. It also covers music mixing with seek, voice changers and reverb,
 * external audio input, frame parameters, and joining or leaving a channel with a token. Most
 * calls return an Int result, a few return nothing, and sound effects go through
 * audioEffectManager.
 */
package com.quararen.audiortc

interface KdRtcEngine {


    val audioEffectManager: KdAudioEngine

    /*

    设置频道场景
     */
    fun setChannelProfile(profile: ChannelProfile): Int

    fun setClientRole(role: Role): Int

    //音频输入通道
    fun enableLocalAudio(enabled: Boolean): Int

    fun setPreferAudioCodec(codecType: Int, bitrate: Int, channels: Int)

    fun enableInEarMonitoring(enabled: Boolean)

    fun setInEarMonitoringVolume(volume: Int)

    fun muteLocalAudioStream(muted: Boolean): Int

    fun muteAllRemoteAudioStreams(muted: Boolean): Int

    fun adjustRecordingSignalVolume(volume: Int)

    fun adjustPlaybackSignalVolume(volume: Int): Int

    fun setParameters(str: String): Int

    fun enableAudioVolumeIndication(interval: Int, smooth: Int, report_vad: Boolean): Int

    fun startAudioMixing(filePath: String, replace: Boolean, cycle: Int): Int

    fun stopAudioMixing(): Int

    fun pauseAudioMixing(): Int

    fun resumeAudioMixing(): Int

    /**
     * The mixing members below read position and duration as Long but seek with an Int pos.
     */
    fun adjustAudioMixingVolume(volume: Int): Int

    //音乐播放进度
    val audioMixingCurrentPosition :Long

    //音乐播放进度
    fun setAudioMixingPosition(pos: Int): Int

    //音乐文件时长
    fun getAudioMixingDuration():Long

    fun setAudioProfile(audioProfile: AudioProfile, scenario: Scenario)

    fun setLocalVoiceChanger(voiceChanger: VoiceChanger): Int

    val suportVoiceChanger:List<VoiceChanger>

    fun setLocalVoiceReverbPreset(preset: Preset): Int

    val suportPreset:List<Preset>

    fun setExternalAudioSource(enabled: Boolean, sampleRate: Int, channels: Int): Int

    fun pushExternalAudioFrame(data: ByteArray, timestamp: Long): Int

    /**
     * The connection state is exposed as a raw Int rather than an enum like ChannelProfile.
     */
    val connectionState: Int

    fun setRecordingAudioFrameParameters(
        sampleRate: Int,
        channel: Int,
        mode: Int,
        samplesPerCall: Int
    ): Int

    /**
     * Unlike the recording and playback variants, the mixed frame setup takes no channel or mode.
     */
    fun setMixedAudioFrameParameters(sampleRate: Int, samplesPerCall: Int): Int

    fun setPlaybackAudioFrameParameters(
        sampleRate: Int,
        channel: Int,
        mode: Int,
        samplesPerCall: Int
    ): Int

    /**
     * The token may be null here, while renewToken requires a non-null String. optionalUid is an
     * Int, whereas the callbacks report uid as a String.
     */
    fun joinChannel(token: String?, channelName: String, optionalUid: Int): Int

    fun renewToken(token: String): Int

    fun leaveChannel(): Int

    fun destroy()
}
