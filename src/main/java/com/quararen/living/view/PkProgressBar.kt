/*
 * Draws one half of a PK progress bar as a slanted four-sided track with a gradient fill, a
 * solid-colored progress shape inside it, and a text label. XML attributes set the starting max,
 * progress and side; side 0 fills from the left, and any other value mirrors the shapes to fill
 * from the right. `onMeasure` records the size that `onDraw` uses to scale progress. Every setter
 * calls `invalidate`, so changing `progress`, `maxProgress` or `processText` triggers a redraw.
 */
package com.quararen.living.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.quararen.base.coroutine.DensityUtil
import com.quararen.living.R

class PkProgressBar(context: Context, attributeSet: AttributeSet) :
    View(context, attributeSet) {
    var processBarWidth = 0
    var processBarHeight = 0
    /**
     * Rounds the sharp corners of both paths by a 7dp radius, since both paints use it.
     */
    val corEffect = CornerPathEffect(DensityUtil.dp(7));
    /**
     * Horizontal shift between the top and bottom edges of the shapes, which gives the slanted
     * ends.
     */
    private val slantOffset: Float = DensityUtil.dp(10) //pk进度条两端倾斜角度
    private var processType: Int = 0
    private val trackPaint: Paint// 定义画笔用来描绘各种进度条
    private val progressPaint: Paint
    private val textPaint: Paint// 文字画笔
    val trapezoidPath = Path()// 梯形
    val progressTrapezoidPath = Path()// 进度梯形

    var maxProgress = 0f
        set(value) {
            field = value
            invalidate()
        }
    var progress = 0f
        set(value) {
            field = value
            invalidate()
        }
    // pk进度条文字
    var processText = "0"
        set(value) {
            field = value
            invalidate()
        }

    init {
        val attributes = context.obtainStyledAttributes(attributeSet, R.styleable.processBarView)
        maxProgress = attributes.getInteger(R.styleable.processBarView_progress_maxvalue, 100).toFloat()
        progress = attributes.getInteger(R.styleable.processBarView_processvalue, 0).toFloat()
        processType = attributes.getInteger(R.styleable.processBarView_processtype, 0)
        attributes.recycle()

        // 初始化画笔提示
        trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        trackPaint.pathEffect = corEffect;
        // `FILL_AND_STROKE` with a 5px stroke grows the filled shape by about 2.5px on each side.
        trackPaint.style = Paint.Style.FILL_AND_STROKE// 进度条背景画笔

        trackPaint.isDither = true
        trackPaint.strokeWidth = 5f
        // Alpha 80 of 255 makes the gradient track translucent beneath the progress shape.
        trackPaint.alpha = 80

        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        progressPaint.pathEffect = corEffect;
        progressPaint.style = Paint.Style.FILL_AND_STROKE// 进度条画笔
        progressPaint.strokeWidth = 5f
        progressPaint.isDither = true// 防抖动

        textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        textPaint.isAntiAlias = true
        textPaint.color = resources.getColor(R.color.white)
        textPaint.textSize = DensityUtil.dp(18)
        val typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DINCond-Bold.otf")
        if (typeface != null) {
            textPaint.typeface = typeface
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Raw spec sizes are stored and used to scale progress; the path corners use
        // `measuredWidth` and `measuredHeight` instead.
        processBarHeight = MeasureSpec.getSize(heightMeasureSpec)
        processBarWidth = MeasureSpec.getSize(widthMeasureSpec)

    }

    /**
     * New gradients are built on every draw, hence the suppressed allocation warning.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        trapezoidPath.reset()
        progressTrapezoidPath.reset()
        //渐变色
        setGradientType(processType)
        setProgressBarColor(processType)

        val currentProcessLength =
            progress.toFloat() / maxProgress.toFloat() * (processBarWidth - slantOffset)
        // Zero progress is raised to half a dp, so a thin sliver still shows.
        val stopY = if (currentProcessLength == 0f) DensityUtil.dp(0.5f) else currentProcessLength
        if (processType == 0) {
            //画梯形
            trapezoidPath.moveTo(slantOffset, 0f)
            trapezoidPath.lineTo(measuredWidth.toFloat(), 0F)
            trapezoidPath.lineTo(measuredWidth - slantOffset, measuredHeight.toFloat())
            trapezoidPath.lineTo(0F, measuredHeight.toFloat())
            trapezoidPath.close()
            //画进度梯形
            progressTrapezoidPath.moveTo(slantOffset, 0f)
            progressTrapezoidPath.lineTo((slantOffset + stopY), 0f)
            progressTrapezoidPath.lineTo(stopY, measuredHeight.toFloat())
            progressTrapezoidPath.lineTo(0F, measuredHeight.toFloat())
            progressTrapezoidPath.close()

        } else {
            //画梯形
            trapezoidPath.moveTo(0f, 0f)
            trapezoidPath.lineTo((measuredWidth - slantOffset), 0F)
            trapezoidPath.lineTo((measuredWidth.toFloat()), measuredHeight.toFloat())
            trapezoidPath.lineTo(slantOffset, measuredHeight.toFloat())
            trapezoidPath.close()
            //画进度梯形
            progressTrapezoidPath.moveTo((processBarWidth - slantOffset), 0f)
            progressTrapezoidPath.lineTo(((processBarWidth - slantOffset) - stopY).toFloat(), 0f)
            progressTrapezoidPath.lineTo((processBarWidth - stopY), measuredHeight.toFloat())
            progressTrapezoidPath.lineTo(processBarWidth.toFloat(), measuredHeight.toFloat())
            progressTrapezoidPath.close()

        }
        // Side 0 puts the text 15dp from the left. The other side right-aligns it 15dp from the
        // right edge, using the measured bounds of the text.
        val textStartX = if (processType == 0) DensityUtil.dp(15) else {
            measuredWidth - DensityUtil.dp(15) - measureTextBounds(processText).width()
        }

        // Track first, then progress, then text, so each layer sits over the one before.
        canvas?.drawPath(trapezoidPath, trackPaint)
        canvas?.drawPath(progressTrapezoidPath, progressPaint)
        canvas?.drawText(processText, textStartX, getTextBaseline(textPaint).toFloat(), textPaint);

    }

    /**
     * 计算文字在View中的baseline的位置
     */
    private fun getTextBaseline(paint: Paint): Int {
        val fontMetrics = paint.fontMetricsInt
        val textHeight = (fontMetrics.bottom - fontMetrics.top)
        val dy = ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom)
        // Centers the font's top-to-bottom box vertically. Example: height 60, top −20, bottom 5
        // gives box height 25 and baseline (60 + 25) / 2 − 5 = 37.
        return (measuredHeight + textHeight) / 2 - fontMetrics.bottom
    }

    //计算文字大小
    private fun measureTextBounds(text: String): Rect {
        val rect = Rect()
        // Only the width of these bounds is used, for right-aligning the text.
        textPaint.getTextBounds(text, 0, text.length, rect)
        return rect
    }

    private fun setGradientType(processtype: Int) {
        // The gradient runs horizontally across the bar width and is clamped to its end colors
        // beyond it; each side uses its own pair of colors in the opposite order.
        val mGradient = if (processtype == 0) {
            LinearGradient(
                0F, 0F, processBarWidth.toFloat(), 0F,
                resources.getColor(R.color.color_FF348D),
                resources.getColor(R.color.color_33FF348D),
                Shader.TileMode.CLAMP
            )
        } else {
            LinearGradient(
                0F, 0F, processBarWidth.toFloat(), 0F,
                resources.getColor(R.color.color_33292CFF),
                resources.getColor(R.color.color_292CFF),
                Shader.TileMode.CLAMP
            )
        }
        trackPaint.shader = mGradient
    }

    private fun setProgressBarColor(processtype: Int) {
        // The progress shape is a flat color set per draw; any type other than 0 gets the second
        // color.
        val processBarColor = if (processtype == 0) R.color.color_F826AB else R.color.color_292CFF
        progressPaint.color = resources.getColor(processBarColor)
    }
}
