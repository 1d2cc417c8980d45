/*
 * Plays one sound at a time through a shared MediaPlayer and records voice through a
 * MediaRecorder, both held by the single instance. Every play first releases the previous player.
 * Each play's listener hears at most once whether the play finished or failed. A recording ends
 * through stopRecord or a failed start, which leaves the path and duration that getPath and
 * getDuration return afterwards.
 */
package com.quararen.base;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

import com.quararen.ut.service.ContextProvider;

import java.io.File;

/**
 * 语音播放：声音名片、消息语音、提示音，同一时间只播一个；私聊语音的录音
 */
public class AudioPlayer {

    public interface PlayCompleteListener {
        void onComplete(Boolean result);
    }

    /** 收到的语音消息下载到这里 */
    public static final String SOUND_DIR = System.getProperty("java.io.tmpdir") + "/sound/";

    /**
     * Created eagerly; every caller shares this player and recorder state.
     */
    private static final AudioPlayer instance = new AudioPlayer();

    private MediaPlayer player;
    private PlayCompleteListener listener;

    public static AudioPlayer getInstance() {
        return instance;
    }

    public void play(String path, PlayCompleteListener listener) {
        play(path, false, listener);
    }

    public void play(String path, boolean looping, PlayCompleteListener listener) {
        // Releases the current sound and clears its listener, so an interrupted play never gets
        // onComplete.
        stop();
        this.listener = listener;
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            start(looping);
        } catch (Exception e) {
            finish(false);
        }
    }

    /** 播放 assets 中的提示音 */
    public void play(Context context, String assetName) {
        // No listener is set here and stop has just cleared the old one, so the end of an asset
        // sound reaches nobody.
        stop();
        player = new MediaPlayer();
        try (AssetFileDescriptor fd = context.getAssets().openFd(assetName)) {
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            start(false);
        } catch (Exception e) {
            finish(false);
        }
    }

    private void start(boolean looping) throws Exception {
        player.setLooping(looping);
        player.setOnCompletionListener(mp -> finish(true));
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener and finish runs only once.
        player.setOnErrorListener((mp, what, extra) -> {
            finish(false);
            return true;
        });
        player.prepare();
        player.start();
    }

    private void finish(boolean result) {
        // The listener is read before stop clears the field and is called after release, so
        // onComplete may start another play.
        PlayCompleteListener l = listener;
        stop();
        if (l != null) {
            l.onComplete(result);
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
        }
    }

    public void resume() {
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    public void stop() {
        listener = null;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private MediaRecorder recorder;
    private PlayCompleteListener recordListener;
    private String recordPath;
    private long recordStart;
    private int recordDuration;

    /** 开始录音到缓存目录的新文件，停止时告诉 listener 是否录成 */
    public void startRecord(PlayCompleteListener listener) {
        recordListener = listener;
        recordPath = new File(ContextProvider.get().getContext().getCacheDir(), System.currentTimeMillis() + ".m4a").getPath();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recordPath);
            recorder.prepare();
            recorder.start();
            // Taken only after start succeeds, so setup time is left out; stopping 3,200 ms later
            // gives a duration of 3200.
            recordStart = System.currentTimeMillis();
        } catch (Exception e) {
            // Releases the recorder and reports false; recordPath still names the new file.
            endRecord(false);
        }
    }

    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        boolean recorded = true;
        try {
            // MediaRecorder.stop throws when nothing valid was captured, as after a very short
            // recording; that counts as not recorded and gives a duration of 0.
            recorder.stop();
        } catch (RuntimeException e) {
            recorded = false;
        }
        endRecord(recorded);
    }

    private void endRecord(boolean recorded) {
        recordDuration = recorded ? (int) (System.currentTimeMillis() - recordStart) : 0;
        recorder.release();
        recorder = null;
        PlayCompleteListener l = recordListener;
        recordListener = null;
        if (l != null) {
            l.onComplete(recorded);
        }
    }

    /** 上次录音的时长，毫秒 */
    public int getDuration() {
        return recordDuration;
    }

    /** 上次录音的文件 */
    public String getPath() {
        return recordPath;
    }
}
