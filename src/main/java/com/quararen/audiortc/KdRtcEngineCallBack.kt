/*
 * Listens for engine events. Every method has an empty default body, so an implementer overrides
 * only the events it needs. Users are identified by a String uid. The nested classes are mutable
 * holders for volume, remote and local audio statistics, and every field defaults to an empty
 * string or zero.
 */
package com.quararen.audiortc

interface KdRtcEngineCallBack {

    fun onAudioVolumeIndication(uid:String, volume:Int){}

    class AudioVolumeInfo {
        var uid :String= ""
        var volume :Int= 0
    }

    fun onJoinChannelSuccess(channel: String, uid: String){}
    fun onLeaveChannel(){}
    fun onError(err: Int){}
    fun onAudioEffectFinished(soundId: Int){}
    fun onClientRoleChanged(newRole: Int){}
    fun onRequestToken() {}
    fun onUserJoined(uid: String){}
    fun onConnectionLost() { }
    fun onRemoteAudioStateChanged(
        uid: String,
        state: Int,
        reason: Int,
        elapsed: Int
    )
    {
    }

    /**
     * Only onRemoteAudioStats takes one of these holders. AudioVolumeInfo and LocalAudioStats are
     * not a parameter of any method here.
     */
    class RemoteAudioStats {
        var uid:String = ""
        var quality:Int = 0                 // 语音质量
        var networkTransportDelay:Int = 0
        var jitterBufferDelay:Int = 0   // 统计时间间隔内的抖动缓冲时延 (ms)
        var audioLossRate:Int = 0      // 从接收端到发送端的音频包的丢失率（%），统计时间内的平均值
        var numChannels:Int = 0           // 语音频道
        var receivedSampleRate:Int = 0
        var receivedBitrate:Int = 0
        var totalFrozenTime:Int = 0  // 统计时间间隔内的语音卡顿时间（ms）
        var frozenRate:Int = 0
    }

    fun onRemoteAudioStats(stats: RemoteAudioStats){}

    class LocalAudioStats {
        var numChannels:Int = 0
        var sentSampleRate:Int = 0
        var sentBitrate:Int = 0
    }
    fun onTokenPrivilegeWillExpire() {}
    fun onUserOffline(uid: String){}
}
