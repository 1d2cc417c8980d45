/*
 * Draws expanding, fading circles from the view's centre. start begins a self-reposting task that
 * records a start time every speed ms. onDraw drops circles older than duration, draws the rest by
 * interpolated age and redraws about every 16 ms while any remain. stop halts new circles but lets
 * drawn ones finish, and detaching calls stop.
 */
package com.quararen.base.weigdt

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

/** Ripples around a speaking seat: a circle starts every `speed` ms and spreads out fading for `duration` ms. */
class WaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val circleStarts = ArrayList<Long>()
    private var initialRadius = 0f
    private var maxRadius = 0f
    private var duration = 2000L
    private var speed = 500
    private var interpolator: Interpolator = LinearInterpolator()
    private var running = false

    private val newCircle = object : Runnable {
        override fun run() {
            if (!running) return
            circleStarts.add(SystemClock.uptimeMillis())
            invalidate()
            postDelayed(this, speed.toLong())
        }
    }

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    fun setSpeed(speed: Int) {
        this.speed = speed
    }

    fun setColor(color: Int) {
        paint.color = color
    }

    fun setStyle(style: Paint.Style) {
        paint.style = style
    }

    fun setInterpolator(interpolator: Interpolator) {
        this.interpolator = interpolator
    }

    fun setInitialRadius(radius: Float) {
        initialRadius = radius
    }

    fun start() {
        // This guard stops a second chain of posts from adding circles twice as often.
        if (running) return
        running = true
        newCircle.run()
    }

    /** no new circles; the ones spreading fade out */
    fun stop() {
        running = false
        removeCallbacks(newCircle)
    }

    fun startWave() = start()

    fun stopWave() = stop()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Circles grow to half the shorter side, so a 200x120 view stops at radius 60.
        maxRadius = Math.min(w, h) / 2f
    }

    override fun onDraw(canvas: Canvas) {
        val now = SystemClock.uptimeMillis()
        circleStarts.removeAll { now - it >= duration }
        // The paint's alpha is the base each circle fades from and is put back afterwards. With
        // duration 2000, a circle 500 ms old has linear fraction 0.25, so alpha 255 becomes 191
        // and radii 20 to 100 give 40.
        val alpha = paint.alpha
        for (start in circleStarts) {
            val fraction = interpolator.getInterpolation((now - start).toFloat() / duration)
            paint.alpha = ((1f - fraction) * alpha).toInt()
            canvas.drawCircle(width / 2f, height / 2f, initialRadius + (maxRadius - initialRadius) * fraction, paint)
        }
        paint.alpha = alpha
        if (circleStarts.isNotEmpty()) postInvalidateDelayed(16)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }
}
