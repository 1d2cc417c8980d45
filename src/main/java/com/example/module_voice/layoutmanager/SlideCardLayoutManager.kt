/*
 * Stacks every adapter item centred in the RecyclerView, adding from the last position down to 0
 * so position 0 is added last and drawn on top. Each card gets a SlideTouchListener. A horizontal
 * swipe it reports is turned by animateSwipe into a fly-off animation, and when that ends the
 * CardSwipeListener receives onCardSwiped with the card's position and direction. Taps go straight
 * to onItemClick.
 */
package com.example.module_voice.layoutmanager

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils

class SlideCardLayoutManager(val onSwipeListener: CardSwipeListener<String>) : RecyclerView.LayoutManager() {


    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Each pass rebuilds the stack. Translation and rotation are reset below because views can
        // come back carrying offsets from an earlier drag or animation.
        detachAndScrapAttachedViews(recycler)

        val top = if (itemCount >= LayoutConfig.visibleCount) itemCount - LayoutConfig.visibleCount else 0
        for (i in itemCount - 1 downTo 0) {
            val view = recycler.getViewForPosition(i)
            view.translationX = 0f
            view.translationY = 0f
            view.rotation = 0f
            // A new listener is made each pass and captures i, so it reports the position from
            // this layout.
            view.setOnTouchListener(SlideTouchListener(i, object : TouchDirectionListener{
                override fun onSwipeDirection(position: Int, directionX: Int, directionY: Int, pointY: Float) {
                    if (directionX == Direction.D_RIGHT.value) {
                        animateSwipe(view, Direction.D_RIGHT.value, directionY, position, pointY)
                    } else if (directionX == Direction.D_LEFT.value) {
                        animateSwipe(view, Direction.D_LEFT.value, directionY, position, pointY)
                    }
                }

                override fun onTap(position: Int) {
                    onSwipeListener.onItemClick(position)
                }

            }))
            addView(view)
            measureChildWithMargins(view, 0, 0)

            // Centres the card with half the leftover space on each side: a parent of 1080 and a
            // card of 900 put the left edge at 90.
            val marginX = width - getDecoratedMeasuredWidth(view)
            val marginY = height - getDecoratedMeasuredHeight(view)
            layoutDecoratedWithMargins(view, marginX / 2, marginY / 2, marginX / 2 + getDecoratedMeasuredWidth(view), marginY / 2 + getDecoratedMeasuredHeight(view))
        }
    }

    private fun animateSwipe(targetView: View, directionX: Int, directionY: Int, currentPosition: Int, yDistance: Float) {
        // Uses the screen width, not the RecyclerView's width.
        val parentWidth = ScreenUtils.getScreenWidth()
        targetView.animate().apply {
            duration = LayoutConfig.animDuration.toLong()
            interpolator = AccelerateInterpolator()
            // Moves the card past the screen edge by 150 px. With a screen of 1080 and a card of
            // 900, that is 150 + 900 + 90 = 1140 px, signed by directionX.
            translationX(directionX * (150f + targetView.width + (parentWidth - targetView.width) / 2))
            // Positive directionY (D_TOP) moves the card up by yDistance and anything else moves
            // it down; a flat swipe passes 0, so the card stays level.
            translationY(if (directionY > 0) -1 * yDistance else yDistance)
        }.setListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator?) {
            }

            override fun onAnimationEnd(animator: Animator?) {
                // Data is always an empty string here, so receivers identify the card by position
                // and view.
                onSwipeListener.onCardSwiped(targetView, currentPosition, "", directionX)
            }

            override fun onAnimationCancel(animator: Animator?) {
            }

            override fun onAnimationStart(animator: Animator?) {
            }
        })
    }

}
