/*
 * Callback contract for reporting play-state changes and play requests.
 */
package com.quararen.living.music;

public interface MusicPlayerCallback {

    public void onPlayingChanged(boolean isPlaying);

    public void onPlayRequested();

}
