/* Replacement for Agora RTC SDK 2.x/3.x io.agora.rtc.IRtcEngineEventHandler (not served; the SDK needs native libraries): the callbacks the app overrides, and their data classes. */
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    /**
     * Agora's own RtcStats carries many more call statistics, such as bytes sent and received, and
     * in this stub only these two exist.
     */
    public static class RtcStats {
        public int totalDuration;
        public int users;
    }

    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }

    public static class RemoteAudioStats {
        public int uid;
        public int quality;
        public int networkTransportDelay;
        public int jitterBufferDelay;
        public int audioLossRate;
        public int numChannels;
        public int receivedSampleRate;
        public int receivedBitrate;
        public int totalFrozenTime;
        public int frozenRate;
    }

    public void onWarning(int warn) {}
    public void onError(int err) {}
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {}
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {}
    public void onLeaveChannel(RtcStats stats) {}
    public void onClientRoleChanged(int oldRole, int newRole) {}
    public void onUserJoined(int uid, int elapsed) {}
    public void onUserOffline(int uid, int reason) {}
    public void onConnectionLost() {}
    public void onTokenPrivilegeWillExpire(String token) {}
    public void onRequestToken() {}
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {}
    public void onRemoteAudioStats(RemoteAudioStats stats) {}
    public void onAudioMixingStateChanged(int state, int errorCode) {}
}
