/*
 * A standard GSY video player whose startPlay just runs the player's own start logic for the
 * source already set.
 */
package com.quararen.base.video

import android.content.Context
import android.util.AttributeSet
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * 资料视频的播放器：设置好地址后 startPlay 从头播放
 */
class MEGSYVideoPlayer(context: Context, attrs: AttributeSet?) : StandardGSYVideoPlayer(context, attrs) {

    fun startPlay() {
        startPlayLogic()
    }
}
