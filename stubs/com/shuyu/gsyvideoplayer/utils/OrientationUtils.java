/* Replacement for GSYVideoPlayer's OrientationUtils (not served): this host doesn't rotate, so there is nothing to undo. */
package com.shuyu.gsyvideoplayer.utils;

public class OrientationUtils {

    public int backToProtVideo() {
        return 0;
    }

    public void releaseListener() {
    }
}
