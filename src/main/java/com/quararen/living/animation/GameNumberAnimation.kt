/*
 * Shows a three-digit game result under a game icon. Two seconds after play, the task swaps the
 * ImageView to the icon, builds a horizontal row of three digit images, adds the row to the given
 * ConstraintLayout and positions it against the view. One second later the view is hidden and the
 * row is removed again. isHost only changes spacing: it widens the padding around the middle digit
 * and raises the row's bottom margin.
 */
package com.quararen.living.animation

import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.quararen.living.R
import com.scwang.smartrefresh.layout.util.DensityUtil

object GameNumberAnimation {

    /**
     * Each colour set has six frames indexed by digit minus one, so every digit in result must be
     * 1 to 6.
     */
    val orangeFrames: IntArray = intArrayOf(
        R.drawable.chatting_game_number_orange_1,
        R.drawable.chatting_game_number_orange_2,
        R.drawable.chatting_game_number_orange_3,
        R.drawable.chatting_game_number_orange_4,
        R.drawable.chatting_game_number_orange_5,
        R.drawable.chatting_game_number_orange_6
    )

    val greenFrames: IntArray = intArrayOf(
        R.drawable.chatting_game_number_green_1,
        R.drawable.chatting_game_number_green_2,
        R.drawable.chatting_game_number_green_3,
        R.drawable.chatting_game_number_green_4,
        R.drawable.chatting_game_number_green_5,
        R.drawable.chatting_game_number_green_6
    )


    val redFrames: IntArray = intArrayOf(
        R.drawable.chatting_game_red_number_1,
        R.drawable.chatting_game_red_number_2,
        R.drawable.chatting_game_red_number_3,
        R.drawable.chatting_game_red_number_4,
        R.drawable.chatting_game_red_number_5,
        R.drawable.chatting_game_red_number_6
    )

    fun play(view: ImageView, parent: ConstraintLayout, result: String, isHost: Boolean) {
        Handler().postDelayed(
            GameNumberTask(
                view,
                result,
                isHost,
                parent
            ),
            2000
        )
    }

    private class GameNumberTask(
        private val view: ImageView,
        private val result: String,
        private val isHost: Boolean,
        private val parent: ConstraintLayout
    ) : Runnable {
        override fun run() {
            //显示游戏图标
            view.setImageResource(R.drawable.chatting_game_icon)
            // value 数值分解。三个ImageView绘制
            val linearLayout = LinearLayout(view.context)
            // The fixed id lets ConstraintSet refer to the row. The view also needs its own id,
            // because the bottom constraint is made against view.id.
            linearLayout.id = R.id.game_number_layout
            linearLayout.orientation = LinearLayout.HORIZONTAL
            for (index in 0..2) {
                val imageView = ImageView(view.context)
                when (index) {
                    0 -> {
                        // result needs at least three characters, each from '1' to '6'. For "352"
                        // this picks orangeFrames[2], greenFrames[4] and redFrames[1]; a '0' or a
                        // non-digit throws.
                        imageView.setImageResource(orangeFrames[result[index].toString().toInt() - 1])
                    }
                    1 -> {
                        imageView.setImageResource(greenFrames[result[index].toString().toInt() - 1])
                        imageView.setPadding(
                            (if (isHost) DensityUtil.dp2px(3f) else DensityUtil.dp2px(1f)),
                            0,
                            (if (isHost) DensityUtil.dp2px(3f) else DensityUtil.dp2px(1f)),
                            0
                        )
                    }
                    else -> {
                        imageView.setImageResource(redFrames[result[index].toString().toInt() - 1])
                    }
                }
                linearLayout.addView(imageView)
            }
            parent.addView(linearLayout)
            val constrainSet = ConstraintSet()
            //主播为true，竖直方向偏移比用户高一些
            constrainSet.connect(linearLayout.id, 6, 0, 6)
            constrainSet.connect(linearLayout.id, 7, 0, 7)
            constrainSet.connect(
                linearLayout.id, 4, view.id, 4, DensityUtil.dp2px(
                    if (isHost) 15f else 10f
                )
            )
            // -2 is ConstraintSet.WRAP_CONTENT, so the row takes the size of its three images.
            constrainSet.constrainHeight(linearLayout.id, -2)
            constrainSet.constrainWidth(linearLayout.id, -2)

            constrainSet.applyTo(parent)
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    view?.apply {
                        visibility = View.GONE
                        // This is qualified with this@GameNumberTask because inside apply, a bare
                        // parent would resolve to the view's own parent property instead of the
                        // ConstraintLayout.
                        this@GameNumberTask.parent.removeView(linearLayout)
                    }
                }
            }, 1000)
        }
    }
}
