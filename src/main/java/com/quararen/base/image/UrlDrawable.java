/*
 * A drawable whose content is set after loading. draw paints the drawable that was set last, and
 * paints nothing until one is set.
 */
package com.quararen.base.image;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 网络图片占位：图片加载完成后 setDrawable，绘制时画出加载到的图片
 */
public class UrlDrawable extends BitmapDrawable {
    private Drawable drawable;

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }
}
