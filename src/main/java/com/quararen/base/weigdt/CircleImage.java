/*
 * An image view that clips its own drawing to the largest circle centred in its bounds.
 */
package com.quararen.base.weigdt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image drawn in a circle (avatars). */
public class CircleImage extends AppCompatImageView {
    private final Path clip = new Path();

    public CircleImage(Context context) {
        super(context);
    }

    public CircleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The reused path is reset first because addCircle appends; a 100x60 view clips to radius
        // 30 centred at (50, 30).
        clip.reset();
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
