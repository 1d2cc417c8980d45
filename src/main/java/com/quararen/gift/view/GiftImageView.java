/*
 * Image view that builds a pulsing scale animator in every constructor: the value goes 1, 0.5, 1
 * over 2s after a 200ms delay, and each update sets both scaleX and scaleY, so the image shrinks
 * to half size and grows back about its pivot.
 */
package com.quararen.gift.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class GiftImageView extends AppCompatImageView {
    private ValueAnimator animator;

    public GiftImageView(Context context) {
        super(context);
        initAnimator();
    }

    public GiftImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAnimator();
    }

    public GiftImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimator();
    }

    public void start() {

    }

    public void stop() {

    }


    /**
     * The null check builds the animator only once; a repeat count of 10 means 11 runs in all,
     * which is about 22s of pulsing after the 200ms delay.
     */
    private void initAnimator() {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(1.f, 0.5f, 1.f);
        }
        animator.setDuration(2000);
        animator.setStartDelay(200);
        animator.setRepeatCount(10);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (float) animation.getAnimatedValue();

                setScaleX(cVal);
                setScaleY(cVal);
            }
        });
    }


}
