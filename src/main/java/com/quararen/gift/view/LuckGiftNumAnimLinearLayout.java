/*
 * Shows a multi-digit count as a row of rolling digit views and animates each change. setCount
 * compares the new value with the last stored one. A jump of nine or more hands each digit to its
 * view's queued rolling scroll. A smaller step scrolls the digits straight into place and replays
 * a short scale pulse on the whole row. Before either path, updateChildVisibility shows one child
 * per digit and hides the rest, and reset rolls every digit back to zero and clears the stored
 * count.
 */
package com.quararen.gift.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.quararen.base.been.LuckGiftNumbBean;

public class LuckGiftNumAnimLinearLayout extends LinearLayout implements Animator.AnimatorListener {
    /**
     * The pulse now playing, kept so a new change can cancel it before starting another.
     */
    private AnimatorSet runningAnimator;
    /**
     * Last value passed to setCount; the baseline that decides which animation plays next.
     */
    private volatile int currentCount;
    /**
     * Template pulse built once in initViews; only clones of it are ever started.
     */
    private AnimatorSet scaleAnimator;

    Handler handler = new Handler();

    public LuckGiftNumAnimLinearLayout(Context context) {
        super(context);
        initViews(context);
    }

    public LuckGiftNumAnimLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LuckGiftNumAnimLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        scaleAnimator = new AnimatorSet();
        ObjectAnimator scaleX = new ObjectAnimator();
        scaleX.setPropertyName("scaleX");
        // Each axis overshoots to 1.8, dips to 0.8, then settles at normal size, all within the
        // 200 ms set below.
        scaleX.setFloatValues(1.8f, 0.8f, 1f);

        ObjectAnimator scaleY = new ObjectAnimator();
        scaleY.setPropertyName("scaleY");
        scaleY.setFloatValues(1.8f, 0.8f, 1f);

        scaleAnimator.playTogether(scaleX, scaleY);
        scaleAnimator.setDuration(200);
        scaleAnimator.setTarget(this);

        // Nine digit views, one per digit position from the left; the bound is inclusive, so
        // indices 0 to 8.
        for (int i = 0; i <= 8; i++) {
            LuckGiftNumAnimView img = new LuckGiftNumAnimView(context);
            addView(img);
            img.setVisibility(GONE);
        }
    }

    public void setCount(int i) {
        // 0 picks the direct scroll with a pulse, 1 picks the queued roll.
        int type = 0;
        //增量不少于9时type为1
        if (i - currentCount >= 9) {
            type = 1;
        }
        LuckGiftNumbBean giftNumbBean = new LuckGiftNumbBean(i, type);
        applyBean(giftNumbBean);
        // Stored only after the animation has started, so the comparison above always uses the
        // previous value.
        currentCount = i;
    }


    public void reset() {
        for (int i = 0; i < getChildCount(); i++) {
            LuckGiftNumAnimView giftNumberView = (LuckGiftNumAnimView) getChildAt(i);
            giftNumberView.reset();
        }
        currentCount = 0;
    }

    private void updateChildVisibility(int count) {
        // Example: 120 has three characters, so children 0 to 2 become visible and 3 to 8 are
        // hidden.
        int numberLength = String.valueOf(count).length();
        for (int i = 0; i < numberLength; i++) {
            if (i < getChildCount()) {
                LuckGiftNumAnimView numberView = (LuckGiftNumAnimView) getChildAt(i);
                numberView.setVisibility(VISIBLE);
            }
        }

        for (int i = numberLength; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(GONE);
        }
    }

    private void applyBean(LuckGiftNumbBean giftNumbBean) {
        updateChildVisibility(giftNumbBean.getCount());

        if (giftNumbBean.getType() == 1) {
            playLuckyNumberAnimation(giftNumbBean);

        } else {
            playNumberAnimation(giftNumbBean);
        }
    }

    private void playLuckyNumberAnimation(LuckGiftNumbBean giftNumbBean) {
        // Splits the decimal text into single characters; empty elements are skipped so childIndex
        // advances only on real digits and the leftmost digit goes to the first child.
        final String[] arrStr = String.valueOf(giftNumbBean.getCount()).split("");
        //跳过空元素
        int childIndex = 0;
        for (int i = 0; i < arrStr.length; i++) {
            String anArrStr = arrStr[i];
            if (anArrStr.isEmpty()) {
                continue;
            }

            LuckGiftNumAnimView numberView = (LuckGiftNumAnimView) getChildAt(childIndex++);
            // scheduleNumber only posts a message; the roll starts when that view's handler picks
            // it up, after any scroll in progress has ended.
            numberView.scheduleNumber( Integer.valueOf(anArrStr));
        }
    }

    private void playNumberAnimation(LuckGiftNumbBean giftNumbBean) {
        final String[] arrStr = String.valueOf(giftNumbBean.getCount()).split("");
        //跳过空元素
        int childIndex = 0;
        for (int i = 0; i < arrStr.length; i++) {
            String anArrStr = arrStr[i];
            if (anArrStr.isEmpty())
                continue;

            LuckGiftNumAnimView numberView = (LuckGiftNumAnimView) getChildAt(childIndex++);
            // Unlike the queued path, showNumber starts the scroll at once, from wherever the
            // previous scroll was heading.
            numberView.showNumber(Integer.valueOf(anArrStr));
        }

        // Cancelling first keeps two pulses from fighting over the same scale properties when
        // changes arrive quickly.
        if (runningAnimator != null) {
            runningAnimator.cancel();
        }

        // A fresh clone each time leaves the template untouched for the next change.
        runningAnimator = scaleAnimator.clone();
        runningAnimator.addListener(this);
        runningAnimator.start();
    }


    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
