/*
 * Supplies drawables for img tags in Html-parsed text: each call returns an empty placeholder at
 * once and starts a Glide load that fills it later. URLs ending in .gif load as animated
 * GifDrawables sized to the screen width. Other URLs load as bitmaps scaled to a fixed dp height
 * that keeps their aspect ratio. After filling a placeholder, the target resets the TextView's
 * text so the spans lay out again with the new bounds, and URLs containing an excluded key get
 * only the empty placeholder.
 */
package com.quararen.base.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import com.quararen.ut.ScreenUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public  class HtmlImageGetter implements Html.ImageGetter
{
    private final Context context;
    private final TextView textView;
    /**
     * Every started target is added here, and nothing in this class removes entries.
     */
    private HashSet<Target> targets;
    private HashSet<GifDrawable> gifDrawables;
    /**
     * Bitmap display height in dp; both constructors overwrite this default of 15.
     */
    private int maxHeight = 15;
    /**
     * Substrings to skip: a URL containing any one of them is not loaded.
     */
    List<String> excludedKeys = new ArrayList<>(); ;  //设置排除关键词


    //contructor
    public HtmlImageGetter(Context context, TextView textView, int suitHight) {

        this.context = context;
        this.textView = textView;
        this.maxHeight = suitHight;
        targets = new HashSet<>();
        gifDrawables = new HashSet<>();
    }

    public HtmlImageGetter(Context context, TextView textView, int suitHight,List<String> tempImgKey) {

        // The keys are copied in, so later changes to tempImgKey do not reach this list.
        excludedKeys.addAll(tempImgKey);
        this.context = context;
        this.textView = textView;
        this.maxHeight = suitHight;
        targets = new HashSet<>();
        gifDrawables = new HashSet<>();
    }



    @Override
    public Drawable getDrawable(String url) {

        // Returned at once and filled in later, when the load completes in a target.
        UrlDrawable urlDrawable = new UrlDrawable();

        for(String code : excludedKeys) {

            if(url.contains(code)) { //检到有要排除的关键词
                return urlDrawable;
            }

        }

        RequestBuilder request;
        Target target;

        if (isGifUrl(url))
        {
            request = Glide.with(context).asGif().load(url);
            target = new GifTarget(urlDrawable);
        }
        else
        {
            request = Glide.with(context).asBitmap().load(url);
            target = new BitmapTarget(urlDrawable, url);
        }
        targets.add(target);

        // Starts the asynchronous load; the result arrives in the chosen target's onResourceReady.
        request.into(target);
        return urlDrawable;
    }



    private static boolean isGifUrl(String path)
    {
        int index = path.lastIndexOf('.');
        // Compares the text after the last dot with "gif", ignoring case: "a/b.GIF" matches, but
        // "a.gif?x=1" does not, since its suffix is "gif?x=1"; index > 0 means a lone leading dot
        // does not count.
        return index > 0 && "gif".toUpperCase().equals(path.substring(index + 1).toUpperCase());
    }


    private class GifTarget extends SimpleTarget<GifDrawable>
    {
        private final UrlDrawable drawableWrapper;

        private GifTarget(UrlDrawable urlDrawable)
        {
            this.drawableWrapper = urlDrawable;
        }

        @Override
        public void onResourceReady(GifDrawable resource, Transition<? super GifDrawable> glideAnimation)
        {
            int w = ScreenUtils.getScreenWidth() ;
            int hh = resource.getIntrinsicHeight();
            int ww = resource.getIntrinsicWidth();
            // Scales the height to a width of w-50 and keeps the aspect ratio using integer math:
            // a 1080 px screen and a 400x300 GIF give 1030*300/400 = 772, and the rect runs from
            // (20,20) to (1050,772).
            int high = (w - 50)*hh/ww;
            Rect rect = new Rect(20, 20, w - 30, high);
            resource.setBounds(rect);
            drawableWrapper.setBounds(rect);
            drawableWrapper.setDrawable(resource);
            gifDrawables.add(resource);
            // The callback lets each GIF frame redraw the TextView, and a loop count of -1 makes
            // it repeat forever.
            resource.setCallback(textView);
            resource.start();
            resource.setLoopCount(-1);
            // Setting the text to itself makes the TextView lay out the image spans again with
            // their new bounds.
            textView.setText(textView.getText());
            textView.invalidate();
        }
    }

    private class BitmapTarget extends SimpleTarget<Bitmap>
    {
        private final UrlDrawable drawableWrapper;
        private String url;

        private BitmapTarget(UrlDrawable urlDrawable, String url) {
            drawableWrapper = urlDrawable;
            this.url=url;

        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation)
        {
            Drawable drawable = new BitmapDrawable(resource);
            int width = resource.getWidth();
            int height = resource.getHeight();
            // The aspect ratio is width over height; for example, a 300x150 bitmap gives 2.0.
            float type = (width * 1.0f) / height;

            applyBounds(drawable, type);

            textView.setText(textView.getText());
            textView.invalidate();
        }

        private void applyBounds(Drawable drawable,float type)
        {

            // With maxHeight 15 dp at density 3, the height is 45 px, and an aspect ratio of 2.0
            // gives a width of 90 px.
            int heights = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(maxHeight);
            int widths = (int) (heights*(type));
            drawable.setBounds(0, 0, widths, heights);
            drawableWrapper.setBounds(0, 0, widths, heights);
            drawableWrapper.setDrawable(drawable);
        }
    }

}
