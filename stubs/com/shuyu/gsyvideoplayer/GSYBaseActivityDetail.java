/* Replacement for GSYVideoPlayer's GSYBaseActivityDetail (not served), under the release build's obfuscated names: a
   screen with one player; l() (initVideoBuilderMode) sets the player up from the screen's option builder. */
package com.shuyu.gsyvideoplayer;

import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public abstract class GSYBaseActivityDetail<T extends StandardGSYVideoPlayer> extends AppCompatActivity {
    protected boolean isPlay;
    protected boolean isPause;
    protected OrientationUtils orientationUtils;

    public abstract T getGSYVideoPlayer();

    public abstract GSYVideoOptionBuilder getGSYVideoOptionBuilder();

    /** initVideoBuilderMode */
    public void l() {
        orientationUtils = new OrientationUtils();
        getGSYVideoOptionBuilder().build(getGSYVideoPlayer());
        isPlay = true;
    }

    /** clickForFullScreen */
    public abstract void d();

    /** getDetailOrientationRotateAuto */
    public abstract boolean e();
}
