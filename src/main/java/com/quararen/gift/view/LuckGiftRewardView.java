/*
 * Shows a timed reward banner with a count, a unit icon and animated backgrounds. The first
 * setReward of a round makes the banner visible, picks the unit icon and starts the background
 * animation. It also pops the banner in from an enlarged scale and sets the count only when that
 * pop ends; later calls in the same round just update the count. A big-win reward also plays a win
 * animation, removes the background one and vibrates. Every call pushes the hide to 3.5 s after
 * itself, and hideReward fades the banner out and ends the round.
 */
package com.quararen.gift.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.quararen.base.VibrationUtils;
import com.quararen.base.been.GiftLuckBean;
import com.quararen.base.user.UserSession;
import com.quararen.gift.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import org.jetbrains.annotations.NotNull;

public class LuckGiftRewardView extends FrameLayout {
    /**
     * Kept for the vibration call in setReward.
     */
    private Context context;
    private LuckGiftRewardNumAnimLinearLayout rewardNumView;
    /**
     * Parent of the count and icon; all scale and fade animations act on it, and it starts
     * invisible.
     */
    private FrameLayout rewardContainer;

    private Gif500CoinView gif500View;

    //大奖动画
    private SVGAImageView giftSvga;
    private SVGAImageView bgSvga;
    private ImageView unitImage;
    /**
     * Built from getContext() during field setup, which runs after the super constructor has set
     * the context.
     */
    private SVGAParser svgaParser = new SVGAParser(getContext());
    /**
     * Created on the first hide and reused; cancelled when a new round starts so a running fade
     * cannot hide the new banner.
     */
    private ObjectAnimator fadeAnimator;

    /**
     * True from the first setReward of a round until hideReward runs; chooses between a full entry
     * and a count update.
     */
    private boolean rewardPlaying;

    public LuckGiftRewardView(@NonNull Context context) {
        super(context);
        initViews(context);
    }


    public LuckGiftRewardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LuckGiftRewardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        View root = LayoutInflater.from(context).inflate(R.layout.gift_layout_luck_gift_reward, this, true);
        rewardNumView = root.findViewById(R.id.tv_reward);
        rewardContainer = root.findViewById(R.id.fl_reward);
        gif500View = root.findViewById(R.id.gif_500);
        giftSvga = root.findViewById(R.id.gift_sv);
        bgSvga = findViewById(R.id.bg_sv);
        unitImage = findViewById(R.id.unit_iv);
        rewardContainer.setVisibility(INVISIBLE);
    }


    public void setReward(GiftLuckBean rewardMoney) {
        if (!rewardPlaying) {
            rewardPlaying = true;
            // The unit icon follows the session user's authorize status: true picks the diamonds
            // icon.
            boolean authorize_status = UserSession.INSTANCE.getUserInfo().getAuthorize_status();
            unitImage.setImageResource(authorize_status ? R.drawable.icon_luck_gift_reward_right_diamonds : R.drawable.icon_luck_gift_reward_right);
            rewardContainer.setVisibility(VISIBLE);
            playRewardAnimation(rewardMoney);
        } else {
            // Set straight away here because the pop animation, which normally sets the count, is
            // not replayed.
            rewardNumView.setCount(rewardMoney.getLucky_money());
        }
        //大奖动画
        if (rewardMoney.isType()) {
            rewardPlaying = true;
            loadSvga("gift_luck_gift_win.svga", giftSvga);
            //停止背景动画
            bgSvga.stopAnimation();
            bgSvga.setVisibility(GONE);
            VibrationUtils.vibrate(context, 500L);
        }

        // Dropping the pending hide before posting again makes each reward keep the banner up
        // until 3.5 s after the latest call.
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, 3500);
    }

    //从中心放下的动画（先放大，后缩小恢复）
    private void playRewardAnimation(GiftLuckBean rewardMoney) {
        if (fadeAnimator != null) {
            // Stopped so a fade still running from the last round does not carry on to full
            // transparency.
            fadeAnimator.cancel();
        }
        //大奖背景动画
        bgSvga.setVisibility(VISIBLE);
        loadSvga("gift_luck_gift_owner_winning_bg_anim.svga", bgSvga);

        // The fade leaves alpha at 0, so it is restored before the banner is shown again.
        rewardContainer.setAlpha(1f);
        PropertyValuesHolder frameHolder = PropertyValuesHolder.ofFloat("scaleY", 1.8f, 0.8f, 1f);
        PropertyValuesHolder numOfLayersHolder = PropertyValuesHolder.ofFloat("scaleX", 1.8f, 0.8f, 1f);

        //middle
        rewardContainer.setPivotX(DensityUtil.dp2px(184) / 2);
        //bottom
        rewardContainer.setPivotY(DensityUtil.dp2px(217));
        // The pivot set above is the middle of a 184 dp width and 217 dp down, so the pop from 1.8
        // through 0.8 to 1 over 200 ms grows and shrinks around that point.
        ObjectAnimator displayRewardAnim = ObjectAnimator.ofPropertyValuesHolder(rewardContainer, numOfLayersHolder, frameHolder);
        displayRewardAnim.setDuration(200);

        displayRewardAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rewardContainer.setVisibility(VISIBLE);
                // The count is set only when the pop ends, so the number appears after the banner
                // has settled.
                rewardNumView.setCount(rewardMoney.getLucky_money());
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        displayRewardAnim.start();
    }


    /**
     * url is an asset file name decoded by SVGAParser; on success any current playback on the
     * target view is stopped and the new animation starts, and on error the view is left as it
     * was.
     */
    private void loadSvga(String url, SVGAImageView sv) {

        sv.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int i, double v) {
            }
        });
        svgaParser.decodeFromAssets(url, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                SVGADynamicEntity dynamicItem = new SVGADynamicEntity();
                SVGADrawable drawable = new SVGADrawable(videoItem, dynamicItem);
                sv.stopAnimation(true);
                sv.clearAnimation();
                sv.setImageDrawable(drawable);
                sv.startAnimation();
            }

            @Override
            public void onError() {

            }
        });
    }

    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideReward();
        }
    };

    private void hideReward() {
        // Cleared before the fade finishes, so a setReward arriving during the fade starts a new
        // round and cancels the fade.
        rewardPlaying = false;
        if (fadeAnimator == null) {
            fadeAnimator = ObjectAnimator.ofFloat(rewardContainer, "alpha", 1f, 0f);
        }
        // The win animation is stopped as the fade begins.
        giftSvga.stopAnimation(false);
        giftSvga.clearAnimation();
        fadeAnimator.setDuration(200);
        fadeAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rewardPlaying = false;
                // Hidden after the fade; the next round sets it visible and restores alpha.
                rewardContainer.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        fadeAnimator.start();
    }

}
