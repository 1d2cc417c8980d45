/* Replacement for GSYVideoPlayer's GSYVideoManager (not served), under the release build's obfuscated names: the stand-in
   player never goes full screen, so b() (backFromWindowFull) finds no full-screen player to leave. */
package com.shuyu.gsyvideoplayer;

import android.content.Context;

public class GSYVideoManager {

    public static boolean b(Context context) {
        return false;
    }
}
