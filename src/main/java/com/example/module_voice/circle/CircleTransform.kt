/*
 * Glide transformation that draws the source bitmap as a disc on a square ARGB_8888 bitmap,
 * outWidth on each side, taken from the pool when it has one. A full-size circle is drawn first
 * with the paint. The paint then gets a BitmapShader of the source, and a concentric circle
 * extendWidth/2 smaller in radius is drawn over it. Both draws go through a canvas scale chosen
 * from location.
 */
package com.example.module_voice.circle

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.example.module_voice.DensityUtils
import java.security.MessageDigest

class CircleTransform(private var extendWidth:Int, private var mColor:Int, private var location:String) :BitmapTransformation() {
    /**
     * Six target sizes in pixels, indexed by the location switch below; several locations share
     * one index.
     */
    private val sizes = intArrayOf(DensityUtils.dpToPx(32f), DensityUtils.dpToPx(40f), DensityUtils.dpToPx(45f), DensityUtils.dpToPx(30f), DensityUtils.dpToPx(46f), DensityUtils.dpToPx(50f))
    private val mPaint: Paint by lazy { Paint().apply {
        isAntiAlias = true
        color = Color.BLACK
        style = Paint.Style.FILL
    } }
    val matrix: Matrix by lazy { Matrix() }
    lateinit var mCanvas: Canvas

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        var result: Bitmap? = pool.get(outWidth, outWidth, Bitmap.Config.ARGB_8888)
        if (result == null) {
            result = Bitmap.createBitmap(outWidth, outWidth, Bitmap.Config.ARGB_8888)
        }

        // 按图片位置选择对应的目标尺寸
        val scaleRatio = when (location) {
            "image_0" -> scaleFor(outWidth, 5)
            "image_1" -> scaleFor(outWidth, 1)
            "image_2" -> scaleFor(outWidth, 2)
            "image_3" -> scaleFor(outWidth, 0)
            "image_4" -> scaleFor(outWidth, 2)
            "image_5" -> scaleFor(outWidth, 3)
            "image_6" -> scaleFor(outWidth, 2)
            "image_7" -> scaleFor(outWidth, 0)
            "image_8" -> scaleFor(outWidth, 3)
            else -> 1f
        }

        // The scale is about the origin, so a ratio below 1 shrinks the drawing toward the
        // top-left corner of the result.
        matrix.setScale(scaleRatio, scaleRatio)

        mCanvas = Canvas(result!!)
        mPaint.color = mColor
        mCanvas.matrix = matrix
        mCanvas.drawCircle(outWidth / 2f, outWidth / 2f, outWidth / 2f, mPaint)
        mPaint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // For example, outWidth 200 and extendWidth 10 give radii of 100 and 95.
        mCanvas.drawCircle(outWidth / 2f, outWidth / 2f, (outWidth - extendWidth) / 2f, mPaint)

        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    }

    private fun scaleFor(outWidth: Int, pos: Int): Float {
        return if (outWidth > sizes[pos]) {
            // The result is the target size over the output width: a 100 px size with outWidth 200
            // gives 0.5.
            sizes[pos].toFloat() / outWidth
        } else {
            sizes[pos].toFloat() / outWidth
        }
    }
}
