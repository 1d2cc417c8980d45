/*
 * Adapts the engine's io.agora.rtc callbacks to the KdRtcEngineCallBack given at construction. It
 * turns Int uids into decimal strings and drops fields the upper layer does not take. Most events
 * are forwarded inside lauchMain blocks, but the audio mixing event is not. The only state kept is
 * meUid, which the join and rejoin events write.
 */
package com.quararen.agorartc

import com.quararen.audiortc.KdRtcEngineCallBack
import com.quararen.audiortc.lauchMain

import io.agora.rtc.IRtcEngineEventHandler

class IRtcEngineEventHandlerWrap(private val kdRtcEngineCallBack: KdRtcEngineCallBack) :
    IRtcEngineEventHandler() {
    /**
     * Holds the local uid as a string, for example 1234 becomes "1234"; it stays empty until a
     * join or rejoin succeeds.
     */
    var meUid: String = ""

    override fun onWarning(warn: Int) {


    }

    override fun onError(err: Int) {
        lauchMain {
            kdRtcEngineCallBack.onError(err)
        }
    }

    /**
     * meUid is set before the callback is posted, so it is already filled in when the upper layer
     * hears of the join.
     */
    override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        meUid = uid.toString()


        lauchMain {
            kdRtcEngineCallBack.onJoinChannelSuccess(channel, uid.toString())
        }
    }

    /**
     * A rejoin only refreshes meUid; the upper layer gets no callback.
     */
    override fun onRejoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        meUid = uid.toString()

    }

    override fun onLeaveChannel(stats: RtcStats) {

        lauchMain {
            kdRtcEngineCallBack.onLeaveChannel()
        }


    }

    /**
     * Only the new role is passed on; oldRole is dropped.
     */
    override fun onClientRoleChanged(oldRole: Int, newRole: Int) {
        lauchMain {
            kdRtcEngineCallBack.onClientRoleChanged(newRole)
        }
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {


        lauchMain {
            kdRtcEngineCallBack.onUserJoined(uid.toString())
        }
    }

    override fun onUserOffline(uid: Int, reason: Int) {


        lauchMain {
            kdRtcEngineCallBack.onUserOffline(uid.toString())

        }
    }


    override fun onConnectionLost() {


        lauchMain {

            kdRtcEngineCallBack.onConnectionLost()

        }
    }


    /**
     * Token 即将过期，在主线程通知上层。
     */
    override fun onTokenPrivilegeWillExpire(token: String) {

        lauchMain {
            kdRtcEngineCallBack.onTokenPrivilegeWillExpire()
        }


    }

    override fun onRequestToken() {
        lauchMain {
            kdRtcEngineCallBack.onRequestToken()
        }

    }


    private fun AudioVolumeInfo.AudioVolumeInfoEx(): KdRtcEngineCallBack.AudioVolumeInfo {
        val info = KdRtcEngineCallBack.AudioVolumeInfo()
        info.uid = this.uid.toString()
        info.volume = this.volume
        return info
    }

    /**
     * Sends one callback per speaker and leaves out totalVolume; an empty array sends nothing.
     */
    override fun onAudioVolumeIndication(
        speakers: Array<out AudioVolumeInfo>,
        totalVolume: Int
    ) {


        lauchMain {
            speakers.forEach {
                kdRtcEngineCallBack.onAudioVolumeIndication(it.uid.toString(), it.volume)
            }

        }


    }

    /**
     * Inside apply, `this` is the new copied stats object, so the lambda passes that copy rather
     * than the engine's stats.
     */
    override fun onRemoteAudioStats(stats: RemoteAudioStats) {
        KdRtcEngineCallBack.RemoteAudioStats().apply {
            uid = stats.uid.toString()
            quality = stats.quality
            networkTransportDelay = stats.networkTransportDelay
            jitterBufferDelay = stats.jitterBufferDelay
            audioLossRate = stats.audioLossRate
            numChannels = stats.numChannels
            receivedSampleRate = stats.receivedSampleRate
            receivedBitrate = stats.receivedBitrate
            totalFrozenTime = stats.totalFrozenTime
            frozenRate = stats.frozenRate
            lauchMain {
                lauchMain {
                    kdRtcEngineCallBack.onRemoteAudioStats(this)
                }
            }
        }
    }

    /**
     * Only state 713 is forwarded, as the argument itself, and errorCode is ignored. The call is
     * made directly on the calling thread, without lauchMain.
     */
    override fun onAudioMixingStateChanged(state: Int, errorCode: Int) {
        if (state == 713) {
            kdRtcEngineCallBack.onAudioEffectFinished(state)
        }
    }
}
