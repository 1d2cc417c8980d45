/* Replacement for Agora RTC SDK io.agora.rtc.RtcEngine (not served; the SDK loads native libraries no JVM host has): an in-process device. Engines in one channel see each other join, leave and change roles, and the event handler is called back as the SDK would, volume indications too (a test's sound at a microphone); audio mixing and effects keep their state without sound. */
package io.agora.rtc;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class RtcEngine {
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;
    public static final int CONNECTION_STATE_DISCONNECTED = 1;
    public static final int CONNECTION_STATE_CONNECTED = 3;

    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static final List<RtcEngine> ENGINES = new CopyOnWriteArrayList<>();

    private final IRtcEngineEventHandler handler;
    private String channel;
    private int uid;
    private int role = CLIENT_ROLE_AUDIENCE;
    private boolean localAudio = true;
    private boolean localMuted;
    private boolean remoteMuted;
    private String mixingFile;
    private boolean mixingPaused;
    private int mixingPosition;
    private int mixingVolume = 100;
    private int recordingVolume = 100;
    private int playbackVolume = 100;
    /** how often volumes are reported, 0: not at all */
    private int volumeInterval;
    private final Map<String, String> parameters = new HashMap<>();
    private final EffectManager effects = new EffectManager();

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        RtcEngine engine = new RtcEngine(handler);
        ENGINES.add(engine);
        return engine;
    }

    public static synchronized void destroy() {
        for (RtcEngine engine : ENGINES) engine.leaveChannel();
        ENGINES.clear();
    }

    /** The users (uids) in a channel, for a test to look at. */
    public static synchronized Set<Integer> usersIn(String channel) {
        Set<Integer> uids = new HashSet<>();
        List<RtcEngine> engines = CHANNELS.get(channel);
        if (engines != null) for (RtcEngine e : engines) uids.add(e.uid);
        return uids;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setClientRole(int newRole) {
        int old = role;
        role = newRole;
        if (channel != null && old != newRole) handler.onClientRoleChanged(old, newRole);
        return 0;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) return -2;
        List<RtcEngine> others;
        synchronized (RtcEngine.class) {
            // Joining while already in a channel first leaves the old one here, with its leave
            // callbacks; the Agora SDK instead rejects a join made while already in a channel.
            if (channel != null) leaveChannel();
            channel = channelName;
            // A uid of 0 is kept as 0 here, unlike the SDK, which assigns a uid of its own and
            // reports it in onJoinChannelSuccess.
            uid = optionalUid;
            List<RtcEngine> members = CHANNELS.get(channelName);
            if (members == null) CHANNELS.put(channelName, members = new CopyOnWriteArrayList<>());
            others = new CopyOnWriteArrayList<>(members);
            members.add(this);
        }
        // The token is never checked, and the callbacks run at once on the caller's thread; the
        // SDK calls its event handler later, from a thread of its own.
        handler.onJoinChannelSuccess(channelName, optionalUid, 0);
        for (RtcEngine other : others) {
            other.handler.onUserJoined(optionalUid, 0);
            handler.onUserJoined(other.uid, 0);
        }
        return 0;
    }

    public int leaveChannel() {
        String left = channel;
        if (left == null) return 0;
        List<RtcEngine> others;
        synchronized (RtcEngine.class) {
            List<RtcEngine> members = CHANNELS.get(left);
            if (members != null) {
                members.remove(this);
                if (members.isEmpty()) CHANNELS.remove(left);
            }
            others = members == null ? new CopyOnWriteArrayList<RtcEngine>() : members;
            channel = null;
        }
        stopAudioMixing();
        handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
        for (RtcEngine other : others) other.handler.onUserOffline(uid, 0);
        return 0;
    }

    public int renewToken(String token) {
        return channel == null ? -7 : 0;
    }

    public int getConnectionState() {
        return channel == null ? CONNECTION_STATE_DISCONNECTED : CONNECTION_STATE_CONNECTED;
    }

    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        recordingVolume = volume;
        return 0;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        playbackVolume = volume;
        return 0;
    }

    public int enableInEarMonitoring(boolean enabled) {
        return 0;
    }

    public int setInEarMonitoringVolume(int volume) {
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        // Only the interval's being above 0 matters here: volumes are reported once per soundAt
        // call, not every interval milliseconds as in the SDK.
        volumeInterval = interval;
        return 0;
    }

    /**
     * The device's side: sound of {@code level} (0-255) reaches the microphone of the engine of {@code uid}. Whoever in
     * its channel asked for volume indications hears it speak when it is a broadcaster whose local audio is on and not
     * muted, at its recording volume; else no one speaks. Its own engine hears itself as uid 0, silent too.
     */
    public static void soundAt(int uid, int level) {
        for (RtcEngine speaker : ENGINES) {
            List<RtcEngine> members = speaker.channel == null ? null : CHANNELS.get(speaker.channel);
            if (speaker.uid != uid || members == null) continue;
            boolean heard = speaker.role == CLIENT_ROLE_BROADCASTER && speaker.localAudio && !speaker.localMuted;
            int volume = heard ? level * speaker.recordingVolume / 100 : 0;
            for (RtcEngine listener : members) {
                if (listener.volumeInterval <= 0) continue;
                IRtcEngineEventHandler.AudioVolumeInfo info = new IRtcEngineEventHandler.AudioVolumeInfo();
                info.uid = listener == speaker ? 0 : uid;
                info.volume = volume;
                boolean reported = volume > 0 || listener == speaker;
                listener.handler.onAudioVolumeIndication(
                        reported ? new IRtcEngineEventHandler.AudioVolumeInfo[]{info} : new IRtcEngineEventHandler.AudioVolumeInfo[0], volume);
            }
        }
    }

    public int enableLocalAudio(boolean enabled) {
        localAudio = enabled;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localMuted = muted;
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        remoteMuted = muted;
        return 0;
    }

    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        mixingFile = filePath;
        mixingPaused = false;
        mixingPosition = 0;
        return 0;
    }

    public int stopAudioMixing() {
        mixingFile = null;
        mixingPosition = 0;
        return 0;
    }

    public int pauseAudioMixing() {
        if (mixingFile == null) return -3;
        mixingPaused = true;
        return 0;
    }

    public int resumeAudioMixing() {
        if (mixingFile == null) return -3;
        mixingPaused = false;
        return 0;
    }

    public int adjustAudioMixingVolume(int volume) {
        mixingVolume = volume;
        return 0;
    }

    /** No decoder here: a file's length is not known. */
    public int getAudioMixingDuration() {
        return 0;
    }

    public int getAudioMixingCurrentPosition() {
        // The position never advances while mixing plays; it changes only through
        // setAudioMixingPosition, and start and stop reset it to 0.
        return mixingPosition;
    }

    public int setAudioMixingPosition(int pos) {
        if (mixingFile == null) return -3;
        mixingPosition = pos;
        return 0;
    }

    public IAudioEffectManager getAudioEffectManager() {
        return effects;
    }

    public int setExternalAudioSource(boolean enabled, int sampleRate, int channels) {
        return 0;
    }

    public int pushExternalAudioFrame(byte[] data, long timestamp) {
        return channel == null ? -7 : 0;
    }

    public int setRecordingAudioFrameParameters(int sampleRate, int channel, int mode, int samplesPerCall) {
        return 0;
    }

    public int setPlaybackAudioFrameParameters(int sampleRate, int channel, int mode, int samplesPerCall) {
        return 0;
    }

    public int setMixedAudioFrameParameters(int sampleRate, int samplesPerCall) {
        return 0;
    }

    public int setParameters(String parameters) {
        // The parameter string is only kept; nothing here reads it back or acts on it, unlike the
        // SDK, which applies the settings it holds.
        this.parameters.put(parameters, parameters);
        return 0;
    }

    public int setLocalVoiceChanger(int voiceChanger) {
        return 0;
    }

    public int setLocalVoiceReverbPreset(int preset) {
        return 0;
    }

    private static class EffectManager implements IAudioEffectManager {
        private double volume = 100;
        private final Map<Integer, Boolean> playing = new HashMap<>();

        public double getEffectsVolume() { return volume; }
        public int setEffectsVolume(double volume) { this.volume = volume; return 0; }
        public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish) {
            playing.put(soundId, true);
            return 0;
        }
        public int stopEffect(int soundId) { playing.remove(soundId); return 0; }
        public int stopAllEffects() { playing.clear(); return 0; }
        public int pauseEffect(int soundId) { if (playing.containsKey(soundId)) playing.put(soundId, false); return 0; }
        public int pauseAllEffects() { for (Integer id : playing.keySet()) playing.put(id, false); return 0; }
        public int resumeEffect(int soundId) { if (playing.containsKey(soundId)) playing.put(soundId, true); return 0; }
        public int resumeAllEffects() { for (Integer id : playing.keySet()) playing.put(id, true); return 0; }
    }
}
