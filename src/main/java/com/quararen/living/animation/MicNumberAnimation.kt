/*
 * Shows a mic number result on an ImageView after a delay: two seconds after play the result frame
 * is set, and one second later the view is hidden.
 */
package com.quararen.living.animation

import android.os.Handler
import android.view.View
import android.widget.ImageView
import com.quararen.living.R

object MicNumberAnimation {

    /**
     * There are eight frames indexed by result, so valid results are 0 to 7, and 0 shows
     * chatting_mic_number_1.
     */
    val micFrames: IntArray = intArrayOf(
        R.drawable.chatting_mic_number_1,
        R.drawable.chatting_mic_number_2,
        R.drawable.chatting_mic_number_3,
        R.drawable.chatting_mic_number_4,
        R.drawable.chatting_mic_number_5,
        R.drawable.chatting_mic_number_6,
        R.drawable.chatting_mic_number_7,
        R.drawable.chatting_mic_number_8
    )

    fun play(view: ImageView, result: Int) {
        //延时2s后再切换结果图片
        Handler().postDelayed(MicNumberTask(view, result), 2000)
    }

    private class MicNumberTask(private val view: ImageView, private val result: Int) : Runnable {
        override fun run() {
            view.setImageResource(micFrames[result])
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    view?.visibility = View.GONE
                }
            }, 1000)
        }
    }
}
