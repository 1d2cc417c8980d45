/*
 * Makes a card follow the finger and decides on release whether the gesture was a tap, a left or
 * right swipe, or neither. ACTION_DOWN records the touch point and the view's starting position
 * and rotation. ACTION_MOVE drags and tilts the view, and ACTION_UP judges the net movement. Taps
 * and swipes go to the TouchDirectionListener; otherwise the view snaps back to where it started.
 */
package com.example.module_voice.layoutmanager

import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import kotlin.math.abs

class SlideTouchListener(private val currentPosition: Int, private val itemTouchDirectionListener: TouchDirectionListener) : View.OnTouchListener {

    /**
     * Touch start in screen coordinates; the net travel at ACTION_UP is measured from here.
     */
    private var downRawX = 0f
    private var downRawY = 0f
    private var touchOffsetX: Int = 0
    private var touchOffsetY = 0
    /**
     * Gates the position updates in ACTION_MOVE and is set only between down and up.
     */
    private var dragging = false
    private var clicked = false
    private var hasMoved = false
    /**
     * View position and rotation at ACTION_DOWN, restored when a gesture ends as neither a tap nor
     * a swipe.
     */
    private var downViewX = 0f
    private var downViewY = 0f
    private var downRotation = 0f

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {

        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                clicked = false
                hasMoved = false
                downRawX = motionEvent.rawX
                downRawY = motionEvent.rawY
                // Keeps the grab point under the finger while dragging, so the card does not jump
                // to put its corner at the touch.
                touchOffsetX = motionEvent.rawX.toInt() - view.x.toInt()
                touchOffsetY = motionEvent.rawY.toInt() - view.y.toInt()
                downViewX = view.x
                downViewY = view.y
                downRotation = view.rotation
                dragging = true
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = motionEvent.rawX
                val moveY = motionEvent.rawY
                if (dragging) {
                    view.x = moveX - touchOffsetX
                    view.y = moveY - touchOffsetY

                    Log.i("SlideTouch", "view.x = ${view.x}  view.y = ${view.y}")
                }

                // The tilt starts only after 50 px of travel. The angle is the travel's share of
                // the screen width times maxRotation, capped at 15 degrees. For example, moving
                // left 540 px on a 1080 px screen gives -7.5 degrees.
                if (downRawX - moveX > 50) {
                    if ((downRawX - moveX) / ScreenUtils.getScreenWidth() > 1) {
                        view.rotation = (-1 * LayoutConfig.maxRotation).toFloat()
                    } else {
                        view.rotation = (-1 * (downRawX - moveX) / ScreenUtils.getScreenWidth() * LayoutConfig.maxRotation)
                    }

                } else if (moveX - downRawX > 50) {
                    if ((moveX - downRawX) / ScreenUtils.getScreenWidth() > 1) {
                        view.rotation = LayoutConfig.maxRotation.toFloat()
                    } else {
                        view.rotation = (moveX - downRawX) / ScreenUtils.getScreenWidth() * LayoutConfig.maxRotation
                    }

                }

                // Only horizontal travel over 50 px counts as a move, so a purely vertical drag
                // still ends as a tap.
                if (!hasMoved && abs(downRawX - moveX) > 50)
                    hasMoved = true
            }
            MotionEvent.ACTION_UP -> {
                dragging = false
                val newRawX = motionEvent.rawX
                val newRawY = motionEvent.rawY

                clicked = !hasMoved
                hasMoved = false

                // A tap returns before the restore below, leaving the view where the drag put it.
                if (clicked) {
                    clicked = false
                    itemTouchDirectionListener.onTap(currentPosition)
                    return true
                }

                // The horizontal direction is the sign of the net travel beyond swipeThreshold.
                // The vertical part becomes D_TOP or D_BOTTOM only past verticalThreshold. For
                // example, a down at (500,800) and an up at (300,700) gives D_LEFT and D_TOP with
                // pointY 700.
                if (downRawX - newRawX > LayoutConfig.swipeThreshold) {//左
                    if (downRawY - newRawY > LayoutConfig.verticalThreshold) {
                        itemTouchDirectionListener.onSwipeDirection(currentPosition, Direction.D_LEFT.value, Direction.D_TOP.value, newRawY)
                    } else if (newRawY - downRawY > LayoutConfig.verticalThreshold) {
                        itemTouchDirectionListener.onSwipeDirection(currentPosition, Direction.D_LEFT.value, Direction.D_BOTTOM.value, newRawY)
                    } else {
                        // Within 70 px vertically the swipe is flat, with directionY 0 and pointY
                        // 0.
                        itemTouchDirectionListener.onSwipeDirection(currentPosition, Direction.D_LEFT.value, 0, 0f)
                    }
                } else if (newRawX - downRawX > LayoutConfig.swipeThreshold) {//右
                    if (downRawY - newRawY > LayoutConfig.verticalThreshold) {
                        itemTouchDirectionListener.onSwipeDirection(currentPosition, Direction.D_RIGHT.value, Direction.D_TOP.value, newRawY)
                    } else if (newRawY - downRawY > LayoutConfig.verticalThreshold) {
                        itemTouchDirectionListener.onSwipeDirection(currentPosition, Direction.D_RIGHT.value, Direction.D_BOTTOM.value, newRawY)
                    } else {
                        itemTouchDirectionListener.onSwipeDirection(currentPosition, Direction.D_RIGHT.value, 0, 0f)
                    }
                } else {
                    // Reached when the finger passed 50 px sideways but ended within 10 px of the
                    // start; the card returns to its recorded state.
                    view.x = downViewX
                    view.y = downViewY
                    view.rotation = downRotation
                }
            }
        }

        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true
    }
}
