/*
 * Rolls a dice on an ImageView: play starts a frame animation at once, the task stops it two
 * seconds later and shows the result face, and a final step hides the view after one more second.
 */
package com.quararen.living.animation

import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.view.View
import android.widget.ImageView
import com.quararen.living.R

object DiceAnimation {
    val diceFrames: IntArray = intArrayOf(
        R.drawable.chatting_dice_point_1,
        R.drawable.chatting_dice_point_2,
        R.drawable.chatting_dice_point_3,
        R.drawable.chatting_dice_point_4,
        R.drawable.chatting_dice_point_5,
        R.drawable.chatting_dice_point_6
    )

    fun play(view: ImageView, result: Int) {
        //先播放骰子动画，播放2s后再切换图片显示结果
        view.setImageResource(R.drawable.chatting_dice)
        (view.drawable as AnimationDrawable).start()
        Handler().postDelayed(DiceTask(view, result), 2000)
    }

    private class DiceTask(private val view: ImageView, private val result: Int) : Runnable {
        /**
         * The animation is stopped before the result image is set, because the cast only works
         * while the animation is still the current drawable. result indexes diceFrames, so it must
         * be 0 to 5, and 0 shows chatting_dice_point_1.
         */
        override fun run() {
            //暂停骰子动画
            (view.drawable as AnimationDrawable).stop()
            //切换骰子结果图片
            view.setImageResource(diceFrames[result])
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    view?.visibility = View.GONE
                }
            }, 1000)
        }
    }
}
