/*
 * Follows the same delayed flow as the ball animation for a coin: two seconds after play the
 * result frame is shown, and one second later the view is hidden.
 */
package com.quararen.living.animation

import android.os.Handler
import android.view.View
import android.widget.ImageView
import com.quararen.living.R

object CoinAnimation {
    /**
     * There are only two frames, so result must be 0 or 1.
     */
    val coinFrames: IntArray = intArrayOf(
        R.drawable.chatting_coin_f,
        R.drawable.chatting_coin_z
    )

    fun play(view: ImageView, result: Int) {
        //延时2s后再切换结果图片
        Handler().postDelayed(CoinTask(view, result), 2000)
    }

    private class CoinTask(private val view: ImageView, private val result: Int) : Runnable {
        override fun run() {
            view.setImageResource(coinFrames[result])
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    view?.visibility = View.GONE
                }
            }, 1000)
        }
    }
}
