/* Replacement for GSYVideoPlayer's GSYVideoManager (not served), under the release build's obfuscated names: the player
   last started is the one g() (onPause), h() (onResume) and i() (releaseAllVideos) act on; the stand-in player never goes
   full screen, so b() (backFromWindowFull) finds no full-screen player to leave. */
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    public static StandardGSYVideoPlayer current;

    public static void g() {
        if (current != null) current.onVideoPause();
    }

    public static void h() {
        if (current != null) current.onVideoResume(false);
    }

    public static void i() {
        if (current != null) current.release();
        current = null;
    }

    public static boolean b(Context context) {
        return false;
    }
}
