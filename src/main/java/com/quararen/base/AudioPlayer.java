package com.quararen.base;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

/**
 * 语音播放：声音名片、消息语音、提示音，同一时间只播一个
 */
public class AudioPlayer {

    public interface PlayCompleteListener {
        void onComplete(Boolean result);
    }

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
        player.setOnErrorListener((mp, what, extra) -> {
            finish(false);
            return true;
        });
        player.prepare();
        player.start();
    }

    private void finish(boolean result) {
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
}
