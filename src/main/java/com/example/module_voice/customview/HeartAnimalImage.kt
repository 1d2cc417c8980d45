/*
 * Plays a one-shot heart animation. The image grows, shrinks slightly, then flies sideways and
 * down while it shrinks away and fades out. When the animation ends, the view hides itself and
 * runs a callback. playAnimation stores the horizontal distance and the callback before starting
 * the lazily built set, because the translation reads them when it is first created.
 */
package com.example.module_voice.customview

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import androidx.appcompat.widget.AppCompatImageView
import com.blankj.utilcode.util.ScreenUtils
import com.example.module_voice.R

class HeartAnimalImage(context: Context, attributeSet: AttributeSet) :
    AppCompatImageView(context, attributeSet) {

    /**
     * Read from the swipeDirection attribute, with a default of 1. It multiplies the horizontal
     * travel, so -1 sends the heart the other way.
     */
    var itemSwipeDirection = 1
    var endDistanceX = 0f
    var end: (() -> Unit)? = null
    val mScaleAnimal: ScaleAnimation by lazy {
        ScaleAnimation(
            1f, 1.3f,
            1f, 1.3f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 500
            fillAfter = true
        }
    }

    /**
     * Starts at 500ms, when the first growth has finished. Scales in the set compose, so at 700ms
     * the view is about 1.3 × 0.8 = 1.04 of its size.
     */
    val mScaleAnimal2: ScaleAnimation by lazy {
        ScaleAnimation(
            1f, 0.8f, 1f, 0.8f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 200
            fillAfter = true
            startOffset = 500
        }
    }
    /**
     * The targets are computed once, on the first playAnimation call, so later calls keep the
     * first endDistanceX. For example, a 2000px screen and a 150px view give a Y travel of 850px.
     */
    val transLocationAnimal: TranslateAnimation by lazy {
        TranslateAnimation(
            0f,
            itemSwipeDirection * endDistanceX,
            0f,
            ScreenUtils.getScreenHeight().toFloat() / 2 - height
        ).apply {
            duration = 1000
            fillAfter = true
            startOffset = 700
        }
    }

    val scaleAnimal3: ScaleAnimation by lazy {
        ScaleAnimation(
            1f, 0f,
            1f, 0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 1000
            fillAfter = true
            startOffset = 700
        }
    }

    val alphaAnimal3: AlphaAnimation by lazy {
        AlphaAnimation(1f, 0f).apply {
            duration = 1000
            fillAfter = true
            startOffset = 700
        }
    }

    /**
     * Passing true makes all five animations share one interpolator. The whole set runs for 1700ms
     * (700ms offset plus 1000ms).
     */
    val animationSet by lazy {
        AnimationSet(true).apply {
            addAnimation(mScaleAnimal)
            addAnimation(mScaleAnimal2)
            addAnimation(scaleAnimal3)
            addAnimation(transLocationAnimal)
            addAnimation(alphaAnimal3)
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    // With fillAfter, the view stays scaled to zero and transparent, so GONE also
                    // takes it out of layout.
                    visibility = GONE
                    end?.invoke()
                }
                override fun onAnimationRepeat(animation: Animation?) {}

            })
        }
    }

    init {
        val typedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.HearImage)
        itemSwipeDirection = typedArray.getInteger(R.styleable.HearImage_swipeDirection, 1)
        typedArray.recycle()
    }


    fun playAnimation(endDistanceX: Float, end: (() -> Unit)) {
        // These are assigned before startAnimation so the lazy translation sees them when the set
        // is first built.
        this.endDistanceX = endDistanceX
        this.end = end
        startAnimation(animationSet)
    }

}
