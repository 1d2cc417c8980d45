/* Replacement for SVGAPlayer-Android's SVGADrawable (not served): shows a movie's current frame; draws the dynamic texts (the sprites' vector art is not drawn). */
package com.opensource.svgaplayer;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import java.util.Map;

public class SVGADrawable extends Drawable {
    private final SVGAVideoEntity videoItem;
    private final SVGADynamicEntity dynamicItem;
    private int currentFrame;

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this(videoItem, new SVGADynamicEntity());
    }

    public SVGADrawable(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        this.videoItem = videoItem;
        this.dynamicItem = dynamicItem;
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    public int getCurrentFrame() {
        return currentFrame;
    }

    void setCurrentFrame(int frame) {
        if (currentFrame != frame) {
            currentFrame = frame;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Texts are stacked downward from the vertical centre, each centred horizontally, instead
        // of being placed in their sprites' frames as SVGAPlayer does.
        float y = getBounds().exactCenterY();
        for (Map.Entry<String, String> e : dynamicItem.texts.entrySet()) {
            TextPaint paint = dynamicItem.paints.get(e.getKey());
            if (e.getValue() == null || paint == null) continue;
            float x = getBounds().exactCenterX() - paint.measureText(e.getValue()) / 2;
            canvas.drawText(e.getValue(), x, y, paint);
            y += paint.getTextSize();
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) videoItem.width;
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) videoItem.height;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
