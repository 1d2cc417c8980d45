/*
 * Shows a ball result on an ImageView in two delayed steps: play schedules a task that swaps in
 * the result frame after two seconds, and that task schedules a second step that hides the view
 * one second later. Both steps post through a no-argument Handler, which binds to the calling
 * thread's Looper, so play must be called from a thread that has one, such as the main thread.
 */
package com.quararen.living.animation

import android.os.Handler
import android.view.View
import android.widget.ImageView
import com.quararen.living.R

object BallAnimation {
    val pointFrames: IntArray = intArrayOf(
        R.drawable.chatting_ball_point_0,
        R.drawable.chatting_ball_point_1,
        R.drawable.chatting_ball_point_2,
        R.drawable.chatting_ball_point_3,
        R.drawable.chatting_ball_point_4,
        R.drawable.chatting_ball_point_5,
        R.drawable.chatting_ball_point_6,
        R.drawable.chatting_ball_point_7,
        R.drawable.chatting_ball_point_8,
        R.drawable.chatting_ball_point_9
    )

    /**
     * Indexed directly by the result, so only results 0 to 9 are valid; any other value throws
     * when the task runs, not when play is called.
     */
    private val ballFrames: IntArray = intArrayOf(
        R.drawable.chatting_ball_0,
        R.drawable.chatting_ball_1,
        R.drawable.chatting_ball_2,
        R.drawable.chatting_ball_3,
        R.drawable.chatting_ball_4,
        R.drawable.chatting_ball_5,
        R.drawable.chatting_ball_6,
        R.drawable.chatting_ball_7,
        R.drawable.chatting_ball_8,
        R.drawable.chatting_ball_9
    )

    fun play(view: ImageView, result: Int) {
        //延时2s后再切换结果图片
        Handler().postDelayed(BallTask(view, result), 2000)
    }

    private class BallTask(private val view: ImageView, private val result: Int) : Runnable {
        override fun run() {
            view.setImageResource(ballFrames[result])
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    view?.visibility = View.GONE
                }
            }, 1000)
        }
    }
}
