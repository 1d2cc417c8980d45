/*
 * A frame layout that the user can drag with a finger whenever its parentWindType callback returns
 * 23. onInterceptTouchEvent records where the finger went down. It takes the gesture away from the
 * children once a move goes more than 20 pixels on either axis. After that, onTouchEvent shifts
 * the view by the delta of each move. Both handlers share lastRawX and lastRawY, so deltas are
 * only meaningful after a down event. resetTranslation undoes all dragging.
 */
package com.fenrinor.player.video.floating

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.fenrinor.player.utils.Logger
import com.fenrinor.player.utils.PlayerUtil
import kotlin.math.abs

class TinyFloatView @JvmOverloads constructor(
        context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Last raw screen position seen, in pixels. Both touch handlers write it, so each move is
     * measured from the previous event.
     */
    private var lastRawX = 0f
    private var lastRawY = 0f

    /**
     * Queried on every move. When it is null or returns anything other than 23, touches fall
     * through to default FrameLayout handling.
     */
    var parentWindType: (() -> Int)? = null
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            lastRawX = event.rawX
            lastRawY = event.rawY
            return super.onInterceptTouchEvent(event)
        }
        if (event.action == MotionEvent.ACTION_MOVE) {
            val wtype = parentWindType?.invoke()
            if (wtype == 23) {
//layout 移动豁免
                val x = event.rawX - lastRawX
                val y = event.rawY - lastRawY
                // Example: a down at (100,100) then a move to (125,105) gives x=25, so the gesture
                // is intercepted and the children receive a cancel.
                return abs(x) > 20 || abs(y) > 20
            }
        }
        return super.onInterceptTouchEvent(event)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)


        Logger.log("   TinyFloatView onMeasure${heightSize}    w$widthSize")
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        val wtype = parentWindType?.invoke()
        if (wtype == 23) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastRawX = event.rawX
                    lastRawY = event.rawY
                    return true
                }
                MotionEvent.ACTION_MOVE -> {

                    val x = event.rawX - lastRawX
                    val y = event.rawY - lastRawY
                    val screenWidth = PlayerUtil.getScreenWidth(context)
                    val screenHeight = PlayerUtil.getScreenHeight(context)
                    // Updated before the bounds checks, so a rejected move is dropped rather than
                    // carried into the next delta.
                    lastRawX = event.rawX
                    lastRawY = event.rawY
                    // this.x already includes translationX. Example: with x=300, width=200 and a
                    // delta of 30 on a 520-pixel screen, 530 exceeds 520, so the move is consumed
                    // without moving.
                    if (this.x + x < 0 || this.x + x + width > screenWidth) {
                        //手指触摸到了 layout 的边界处
                        return true
                    }
                    if (this.y + y < 0 || this.y + y + height > screenHeight) {
                        //手指触摸到了 layout 的边界处
                        return true
                    }
// layout 跟随手指移动
                    moveBy(x, y)
                    return true
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Moves by changing translation only, so layout position and parent measurement stay
     * unchanged.
     */
    private fun moveBy(x: Float, y: Float) {
        if (x == 0f && y == 0f) {
            return
        }
// 移动Layout
        translationX += x
        translationY += y
    }

    fun resetTranslation() {
        translationX = 0f
        translationY = 0f
    }
}
