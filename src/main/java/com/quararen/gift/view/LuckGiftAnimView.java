package com.quararen.gift.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quararen.base.been.GiftMsgBean;
import com.quararen.base.image.ImageLoader;
import com.quararen.base.user.UserSession;
import com.quararen.gift.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayDeque;
import java.util.Queue;

import org.jetbrains.annotations.NotNull;

public class LuckGiftAnimView extends FrameLayout {

    private ConstraintLayout rootLayout;
    private ImageView avatarView;
    private TextView nameView;
    private TextView giftNameView;
    private ImageView giftImageView;
    private ImageView multiImageView;
    private LuckGiftNumAnimLinearLayout numView;
    private ConstraintLayout infoLayout;
    private TextView multipleRewardView;
    private FrameLayout congratulationLayout;
    private LinearLayout bigRewardLayout;

    private SimpleDraweeView bgView;


    private ObjectAnimator giftEnterAnim;
    private AnimatorSet exitAnimSet;
    private ObjectAnimator winHoldAnim;
    private AnimatorSet inAnimSet;
    AnimatorSet winAnimSet;
    int giftCount;

    private PointF targetPoint;
    public volatile boolean isPlaying = false;

    private int stage = 0;


    private Queue<GiftMsgBean> pendingGifts = new ArrayDeque<>();


    private volatile GiftMsgBean currentGift;
    private boolean readyToExit = false;

    private Runnable exitRunnable = new Runnable() {
        @Override
        public void run() {
            readyToExit = true;
            tryStartExit();
        }
    };
    private Runnable hideMultipleRunnable = new Runnable() {
        @Override
        public void run() {
            multipleRewardView.setVisibility(GONE);
        }
    };

    public LuckGiftAnimView(Context context) {
        super(context);
        initView(context);
    }

    public LuckGiftAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LuckGiftAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.gift_view_anim_luck, this, true);
        rootLayout = (ConstraintLayout) findViewById(R.id.constraintLayout);
        avatarView = (ImageView) findViewById(R.id.ivGiftSenderAvatar);
        nameView = (TextView) findViewById(R.id.tvGiftSenderName);
        giftNameView = (TextView) findViewById(R.id.mtvGiftName);
        giftImageView = (ImageView) findViewById(R.id.ivGiftImage);
        multiImageView = (ImageView) findViewById(R.id.ivGiftMulti);
        numView = (LuckGiftNumAnimLinearLayout) findViewById(R.id.gllGiftNumRoot);
        infoLayout = (ConstraintLayout) findViewById(R.id.rlGiftInfoRoot);
        multipleRewardView = (TextView) findViewById(R.id.tvGiftMultipleReward);
        congratulationLayout = (FrameLayout) findViewById(R.id.rl_congratulation_root);
        bigRewardLayout = (LinearLayout) findViewById(R.id.llGiftBigRewardMultiple);
        bgView = (SimpleDraweeView) findViewById(R.id.bg_sv);

        initAnimators();
    }

    private void initAnimators() {
        ObjectAnimator endAnim1 = new ObjectAnimator();
        endAnim1.setPropertyName("translationX");
        endAnim1.setFloatValues(-200f, 0f);
        endAnim1.setInterpolator(new BounceInterpolator());

        ObjectAnimator endAnim2 = new ObjectAnimator();
        endAnim2.setPropertyName("alpha");
        endAnim2.setFloatValues(0f, 1.0f);
        inAnimSet = new AnimatorSet();
        inAnimSet.playTogether(endAnim1, endAnim2);
        inAnimSet.setDuration(50);
        inAnimSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rootLayout.setAlpha(1f);
                rootLayout.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        giftEnterAnim = new ObjectAnimator();
        giftEnterAnim.setPropertyName("translationX");
        giftEnterAnim.setFloatValues(-500f, 0f);
        giftEnterAnim.setDuration(300);
        giftEnterAnim.setStartDelay(30);
        giftEnterAnim.setInterpolator(new OvershootInterpolator());

        ObjectAnimator winAnim3 = new ObjectAnimator();
        winAnim3.setPropertyName("alpha");
        winAnim3.setFloatValues(1f, 0f);

        ObjectAnimator winAnim4 = new ObjectAnimator();
        winAnim4.setPropertyName("translationX");
        winAnim4.setFloatValues(0f, 350f);

        exitAnimSet = new AnimatorSet();
        exitAnimSet.playTogether(winAnim3, winAnim4);
        exitAnimSet.setDuration(50);
        exitAnimSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                resetWinViews();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // reset
                multiImageView.setVisibility(INVISIBLE);
                infoLayout.setVisibility(INVISIBLE);
                numView.setVisibility(INVISIBLE);
                numView.reset();
                rootLayout.setVisibility(INVISIBLE);
                isPlaying = false;
                stage = 0;
                currentGift = null;
                giftCount = 0;

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        winAnimSet = new AnimatorSet();
        ObjectAnimator scale1 = new ObjectAnimator();
        scale1.setPropertyName("scaleX");
        scale1.setFloatValues(2.0f, 0.5f, 1.0f);
        scale1.setInterpolator(new OvershootInterpolator());
        scale1.setDuration(500);
        ObjectAnimator scale2 = new ObjectAnimator();
        scale2.setPropertyName("scaleY");
        scale2.setFloatValues(2.0f, 0.5f, 1.0f);
        scale2.setInterpolator(new OvershootInterpolator());
        scale2.setDuration(500);
        ObjectAnimator alpha = new ObjectAnimator();
        alpha.setPropertyName("alpha");
        alpha.setFloatValues(0.6f, 1.0f);
        alpha.setDuration(150);
        winHoldAnim = new ObjectAnimator();
        winHoldAnim.setPropertyName("alpha");
        winHoldAnim.setFloatValues(1.0f, 1.0f);
        winHoldAnim.setDuration(2500);
        winHoldAnim.setStartDelay(150);


        winAnimSet.playTogether(scale1, scale2, alpha, winHoldAnim);
        winAnimSet.addListener(new Animator.AnimatorListener() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                cancelled = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                pendingGifts.poll();
                if (!pendingGifts.isEmpty()) {
                    playWinAnim(pendingGifts.peek());
                } else {
                    congratulationLayout.setVisibility(View.GONE);
                    tryStartExit();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
                congratulationLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    private void tryStartExit() {
        if (pendingGifts.isEmpty() && readyToExit) {
            exitAnimSet.setTarget(rootLayout);
            exitAnimSet.start();
        }
    }

    private void loadGiftImage(final ImageView giftImage, final String url) {
        giftImage.setVisibility(INVISIBLE);
        giftEnterAnim.setTarget(giftImage);
        giftEnterAnim.removeAllListeners();
        giftEnterAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                giftImage.setVisibility(VISIBLE);
                ImageLoader.INSTANCE.loadAvatar(getContext(), url, giftImage);
            }
        });
        giftEnterAnim.start();
    }

    public boolean isSameGift(@NotNull GiftMsgBean gift) {
        if (null == currentGift) {
            return false;
        }
        return (isPlaying) && (currentGift.getGiftId() == gift.getGiftId()) && (currentGift.getNickname().equals(gift.getNickname())) && currentGift.getUserId() == gift.getUserId() && currentGift.getToUserId() == gift.getToUserId();
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    private void resetWinViews() {
        congratulationLayout.setVisibility(GONE);
        bigRewardLayout.removeAllViews();
        multipleRewardView.setVisibility(GONE);
        bgView.clearAnimation();
    }

    public void showGift(@NotNull final GiftMsgBean gift) {
        readyToExit = false;
        isPlaying = true;
        currentGift = gift;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                //此代码放在主线程运行
                removeCallbacks(exitRunnable);
                postDelayed(exitRunnable, 3500);
                nameView.setText(gift.getNickname());
                if (gift.getToUserName() != null) {
                    giftNameView.setText(
                            Html.fromHtml("送给 <font color='#23EEE4'>" + TextUtils.htmlEncode(gift.getToUserName()) + "</font>")
                    );
                }
                rootLayout.setVisibility(VISIBLE);
                if (stage == 0) {
                    ImageLoader.INSTANCE.loadAvatar(getContext(), gift.getAvter(), avatarView);
                    loadGiftImage(giftImageView, gift.getGiftIcon());
                    inAnimSet.setTarget(rootLayout);
                    inAnimSet.start();
                    stage = 1;
                }
                int multiples = getRewardType(gift);
                if ((multiples == 2 || multiples == 1) && (UserSession.INSTANCE.getUserInfo() != null && UserSession.INSTANCE.getUserInfo().getUser_id() != gift.getUserId())) {
                    // 中奖动画
                    enqueue(gift);
                }
                updateGiftInfo(gift);
            }
        };
        post(task);

    }


    private void updateGiftInfo(GiftMsgBean it) {
        int count = it.getGiftNum();
        multiImageView.setVisibility(VISIBLE);
        infoLayout.setVisibility(VISIBLE);
        numView.setVisibility(VISIBLE);
        int newGiftCount = giftCount + count;
        updateGiftNum(newGiftCount);
        giftCount = newGiftCount;
    }

    private synchronized void updateGiftNum(int giftCount) {
        numView.setCount(giftCount);
    }

    private void enqueue(GiftMsgBean gift) {
        if (winAnimSet.isRunning() || !pendingGifts.isEmpty()) {
            pendingGifts.add(gift);
            winHoldAnim.setDuration(800);
        } else {
            pendingGifts.add(gift);
            winHoldAnim.setDuration(1600);
            playWinAnim(gift);
        }
    }

    private void playWinAnim(GiftMsgBean gift) {
        congratulationLayout.setVisibility(View.VISIBLE);
        ImageLoader.INSTANCE.loadResourceGif(getContext(), R.drawable.gift_luck_gift_winning_bg_anim, bgView, 2, null);

        winAnimSet.setTarget(congratulationLayout);
        showRewardDigits(getRewardCount(gift));
        bigRewardLayout.setVisibility(View.VISIBLE);
        if (targetPoint == null) {
            congratulationLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    targetPoint = new PointF();
                    int[] location = new int[2];
                    congratulationLayout.getLocationInWindow(location);
                    targetPoint.x = location[0] + DensityUtil.dp2px(110);
                    targetPoint.y = location[1] + DensityUtil.dp2px(60);
                    if (listener != null) {
                        listener.onWinPosition(targetPoint, gift);
                    }
                }
            }, 400);
        } else {
            if (listener != null) {
                listener.onWinPosition(targetPoint, gift);
            }
        }
        winAnimSet.start();
    }

    private void showRewardDigits(int count) {
        bigRewardLayout.removeAllViews();
        // 中奖开始
        ImageView ivWin = new ImageView(getContext());
        ivWin.setImageResource(R.drawable.win);
        ImageView ivTimesCoins = new ImageView(getContext());
        ivTimesCoins.setImageResource(UserSession.INSTANCE.getUserInfo().getAuthorize_status() ? R.drawable.times_diamonds : R.drawable.times_coins);
        bigRewardLayout.addView(ivWin);
        String[] arrStr = String.valueOf(count).split("");
        for (String aArrStr : arrStr) {
            if (!aArrStr.isEmpty()) {
                int index = Integer.valueOf(aArrStr);
                ImageView ivNumber = new ImageView(getContext());
                ivNumber.setImageResource(digitResIds[index]);
                bigRewardLayout.addView(ivNumber);
            }
        }
        bigRewardLayout.addView(ivTimesCoins);

    }


    private int[] digitResIds = new int[]{
            R.drawable.gift_shuzi0,
            R.drawable.gift_shuzi1,
            R.drawable.gift_shuzi2,
            R.drawable.gift_shuzi3,
            R.drawable.gift_shuzi4,
            R.drawable.gift_shuzi5,
            R.drawable.gift_shuzi6,
            R.drawable.gift_shuzi7,
            R.drawable.gift_shuzi8,
            R.drawable.gift_shuzi9,
    };


    private int getRewardType(GiftMsgBean it) {
        return it.getLuck_reward_type();
    }

    private int getRewardCount(GiftMsgBean it) {
        return it.getLuck_reward_count();
    }

    public interface OnWinPositionListener {
        void onWinPosition(PointF point, GiftMsgBean bean);
    }

    public LuckGiftAnimView.OnWinPositionListener listener;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        reset();
    }

    public void reset() {
        if (inAnimSet.isRunning()) {
            inAnimSet.cancel();
        }
        if (giftEnterAnim.isRunning()) {
            giftEnterAnim.cancel();
        }
        if (exitAnimSet.isRunning()) {
            exitAnimSet.cancel();
        }
        if (winAnimSet.isRunning()) {
            winAnimSet.cancel();
        }

        giftCount = 0;
        resetWinViews();
        multiImageView.setVisibility(INVISIBLE);
        infoLayout.setVisibility(INVISIBLE);
        numView.setVisibility(INVISIBLE);
        numView.reset();
        rootLayout.setVisibility(INVISIBLE);
        isPlaying = false;
        stage = 0;
        pendingGifts.clear();
        currentGift = null;
        removeCallbacks(exitRunnable);
        removeCallbacks(hideMultipleRunnable);
    }


}
