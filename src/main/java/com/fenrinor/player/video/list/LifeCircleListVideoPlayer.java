/*
 * Ties list video playback to an Android Lifecycle: playback pauses on ON_PAUSE, resumes on
 * ON_RESUME, and the player is released on ON_DESTROY. These handlers fire only after this view is
 * added as an observer of some Lifecycle.
 */
package com.fenrinor.player.video.list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * App 生命周期管理 暂停  onResume
 */

public class LifeCircleListVideoPlayer extends HappyListVideoPlayer implements LifecycleObserver {

    /**
     * 生命周期暂停标志
     */
    private Boolean  pausedByLifecycle = Boolean.valueOf(false);

    public LifeCircleListVideoPlayer(Context context) {
        super(context);
    }

    public LifeCircleListVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Resumes only when this class did the pausing and the player is still paused, so a pause the
     * user made before ON_PAUSE stays in place.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (pausedByLifecycle.booleanValue() && isPaused()) {
            resume();
            pausedByLifecycle = Boolean.valueOf(false);
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        releasePlayer();
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    public void pause(LifecycleOwner ownerActivity) {
        if (isPlaying()) {
            pause();
            pausedByLifecycle = Boolean.valueOf(true);
        }
    }
}
