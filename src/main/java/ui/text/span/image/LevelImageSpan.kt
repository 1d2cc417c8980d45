/*
 * An ImageSpan that centres its drawable on the middle of the text line instead of resting it on
 * the baseline. getSize enlarges the line's font metrics when the image is taller than the text,
 * so the line makes room for it. draw moves the canvas so the drawable's middle sits at the font's
 * middle. Alignment only passes an alignment value through, and defaultSpan carries
 * ALIGN_BASELINE.
 */
package ui.text.span.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes

/**
 * 文字里的图片（等级、表情结果、礼物图），竖直方向居中于文字行
 */
class LevelImageSpan : ImageSpan {

    // 图还没有时占一个透明的位
    constructor(drawable: Drawable?) : super(drawable ?: ColorDrawable(Color.TRANSPARENT))

    constructor(context: Context, @DrawableRes resourceId: Int) : super(context, resourceId)

    constructor(context: Context, bitmap: Bitmap, verticalAlignment: Int) : super(context, bitmap, verticalAlignment)

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // The width is rect.right, so the drawable needs bounds set beforehand; empty bounds, as
        // on the transparent placeholder, give width 0.
        val rect = drawable.bounds
        if (fm != null) {
            val fontFm = paint.fontMetricsInt
            val fontHeight = fontFm.descent - fontFm.ascent
            // For example, ascent -30 and descent 10 give a height of 40 and a centre of -10. A
            // 60px image then needs -40..20, so ascent becomes -40 and descent 20.
            val centerY = fontFm.ascent + fontHeight / 2
            fm.ascent = minOf(fontFm.ascent, centerY - rect.height() / 2)
            fm.descent = maxOf(fontFm.descent, centerY + rect.height() / 2)
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
        return rect.right
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val d = drawable
        val fm = paint.fontMetricsInt
        // (descent+ascent)/2 is the font's centre relative to the baseline y. For example, y 100,
        // ascent -30, descent 10 and a 60px image put the image top at 100-10-30=60.
        val transY = y + (fm.descent + fm.ascent) / 2 - d.bounds.height() / 2
        // save and restore undo the translation, so later drawing on the canvas is not shifted.
        canvas.save()
        canvas.translate(x, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }

    /** 对齐方式：居中由 draw 完成，交给 ImageSpan 的是基线对齐 */
    class Alignment(private val verticalAlignment: Int) {
        fun create(): Int = verticalAlignment
    }

    companion object {
        @JvmField
        val defaultSpan = Alignment(ALIGN_BASELINE)
    }
}
