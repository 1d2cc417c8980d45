/*
 * Fades the top edge of a RecyclerView's items while the top shadow is visible. onDraw opens an
 * offscreen layer before the items are drawn. onDrawOver runs after them, paints the gradient
 * rectangle into that layer and then restores it. saveLayerId carries the layer between the two
 * calls, so they must run as a pair each frame.
 */
package com.quararen.base.weigdt.itemDecoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Xfermode
import android.os.Build
import androidx.recyclerview.widget.RecyclerView

class ShadeItemDecoration : RecyclerView.ItemDecoration() {

    private val xfermode: Xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)

    private val paint = Paint()
    private val shadow: TopShadowDrawable

    private var saveLayerId = 0
    init {
        shadow = TopShadowDrawable(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(20f).toFloat(), paint)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)

        saveLayerId = if (Build.VERSION.SDK_INT >= 21) {
            canvas.saveLayer(
                0f,
                0f,
                parent.width.toFloat(),
                parent.height.toFloat(),
                paint
            )
        } else {
            canvas.saveLayer(
                0f,
                0f,
                parent.width.toFloat(),
                parent.height.toFloat(),
                paint,
                Canvas.ALL_SAVE_FLAG
            )
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)

        // DST_IN keeps the items' pixels scaled by the gradient's alpha. At y 0 the gradient is
        // transparent, so content vanishes; at the shadow height it is opaque, so content stays.
        paint.setXfermode(xfermode)
        paint.setShader(shadow.createShader(parent))

        shadow.drawTopShadow(canvas, parent, state)

        paint.setXfermode(null)
        canvas.restoreToCount(saveLayerId)
    }
}
