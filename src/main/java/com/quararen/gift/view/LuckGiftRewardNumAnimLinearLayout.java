/*
 * Shows a count as a row of fixed digit images and replays a scale pulse on each change. setCount
 * wraps the value with type 0, and updateChildVisibility shows one child per digit.
 * playNumberAnimation sets each visible child's image from the digit table, cancels any running
 * pulse and starts a clone of the template. There is no rolling; each digit image is swapped at
 * once.
 */
package com.quararen.gift.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.quararen.base.been.LuckGiftNumbBean;
import com.quararen.gift.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class LuckGiftRewardNumAnimLinearLayout extends LinearLayout implements Animator.AnimatorListener {
    /**
     * Pulse now playing, cancelled before the next one starts.
     */
    private AnimatorSet runningAnimator;
    /**
     * Template built in initViews; only clones of it are started.
     */
    private AnimatorSet scaleAnimator;
    /**
     * Indexed by digit value, so entry n holds the image for n.
     */
    private int[] digitDrawables = new int[]{
            R.drawable.gift_icon_anim_reward_luck_0,
            R.drawable.gift_icon_anim_reward_luck_1,
            R.drawable.gift_icon_anim_reward_luck_2,
            R.drawable.gift_icon_anim_reward_luck_3,
            R.drawable.gift_icon_anim_reward_luck_4,
            R.drawable.gift_icon_anim_reward_luck_5,
            R.drawable.gift_icon_anim_reward_luck_6,
            R.drawable.gift_icon_anim_reward_luck_7,
            R.drawable.gift_icon_anim_reward_luck_8,
            R.drawable.gift_icon_anim_reward_luck_9,
            R.drawable.gift_icon_anim_reward_luck_0,
    };


    public LuckGiftRewardNumAnimLinearLayout(Context context) {
        super(context);
        initViews(context);
    }

    public LuckGiftRewardNumAnimLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LuckGiftRewardNumAnimLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        scaleAnimator = new AnimatorSet();
        ObjectAnimator scaleX = new ObjectAnimator();
        scaleX.setPropertyName("scaleX");
        // Overshoots to 1.8, dips to 0.8 and settles at 1, over the 500 ms set below.
        scaleX.setFloatValues(1.8f, 0.8f, 1f);

        ObjectAnimator scaleY = new ObjectAnimator();
        scaleY.setPropertyName("scaleY");
        scaleY.setFloatValues(1.8f, 0.8f, 1f);

        scaleAnimator.playTogether(scaleX, scaleY);
        scaleAnimator.setDuration(500);
        scaleAnimator.setTarget(this);

        // Nine image slots, indices 0 to 8, each 14 by 16 dp and hidden until a count needs them.
        for (int i = 0; i <= 8; i++) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(DensityUtil.dp2px(14), DensityUtil.dp2px(16));
            ImageView img = new ImageView(context);

            img.setLayoutParams(lp);
            addView(img);
            img.setVisibility(GONE);
        }
    }

    public void setCount(int i) {

        // Type is always 0 here; this class never branches on it.
        LuckGiftNumbBean giftNumbBean = new LuckGiftNumbBean(i, 0);
        applyBean(giftNumbBean);
    }


    private void updateChildVisibility(int count) {
        // Example: 250 has three characters, so children 0 to 2 are shown and 3 to 8 hidden.
        int numberLength = String.valueOf(count).length();
        for (int i = 0; i < numberLength; i++) {
            if (i < getChildCount()) {
                ImageView numberView = (ImageView) getChildAt(i);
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
        playNumberAnimation(giftNumbBean);
    }

    private void playNumberAnimation(LuckGiftNumbBean giftNumbBean) {
        // Empty elements from the split are skipped, so childIndex counts only digits.
        final String[] arrStr = String.valueOf(giftNumbBean.getCount()).split("");
        //跳过空元素
        int childIndex = 0;
        for (int i = 0; i < arrStr.length; i++) {
            String anArrStr = arrStr[i];
            if (anArrStr.isEmpty())
                continue;

            ImageView numberView = (ImageView) getChildAt(childIndex++);
            // Example: for 250 the three children get the images at indices 2, 5 and 0.
            numberView.setImageResource(digitDrawables[Integer.parseInt(anArrStr)]);
        }


        // Cancelling first keeps rapid updates from overlapping pulses on the same scale
        // properties.
        if (runningAnimator != null) {
            runningAnimator.cancel();
        }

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
