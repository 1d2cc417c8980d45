/*
 * Draws the fading top band for ShadeItemDecoration and decides when it shows. createShader is
 * called each frame but attaches a scroll helper only on its first call. The helper's callbacks
 * flip visible, which drawTopShadow reads.
 */
package com.quararen.base.weigdt.itemDecoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import androidx.recyclerview.widget.RecyclerView

class TopShadowDrawable(shadowHeight: Float, paint: Paint) : ShadowDrawable(shadowHeight, paint) {
    /**
     * Turns true on any downward scroll and false only once the list is back at its top; scrolling
     * up alone leaves it set.
     */
    private var visible = false

    private var scrollHelper: RecyclerViewScrollHelper? = null

    // 绘制顶部投影
    fun drawTopShadow(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (visible) {
            val topShadowRect =
                RectF(0f, 0f, parent.width.toFloat(), shadowHeight)
            canvas.drawRect(topShadowRect, paint)
        }
    }

    fun createShader(parent: RecyclerView): Shader {
        if (scrollHelper == null) {
            scrollHelper = RecyclerViewScrollHelper()
            scrollHelper?.attach(parent, object : RecyclerViewScrollHelper.EdgeScrollCallback {
                override fun onReachTop() {
                    visible = false
                }

                override fun onScrollDown() {
                    super.onScrollDown()
                    visible = true
                }
            })
        }
        // Vertical gradient from transparent at y 0 to black at shadowHeight; CLAMP keeps it black
        // beyond that.
        return LinearGradient(
            0f, 0f, 0f, shadowHeight, intArrayOf(Color.TRANSPARENT, Color.BLACK),
            null, Shader.TileMode.CLAMP
        )
    }
}
