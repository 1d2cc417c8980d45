package com.quararen.gift.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quararen.base.been.TopNotifyBean;
import com.quararen.base.image.HtmlCompat;
import com.quararen.gift.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import app.text.image.DrawableLoader;

public class GiftTopNotifyAnim extends LinearLayout {
    public boolean isShowing = false;
    private AnimatorSet runningAnimSet;
    Context context;

    public GiftTopNotifyAnim(Context context) {
        super(context);
        initView(context);
    }

    public GiftTopNotifyAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GiftTopNotifyAnim(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private View currentView;

    private void initView(Context context) {
        this.context = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setClipToOutline(false);
        }
        LinearLayout layout = this;
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(DensityUtil.dp2px(16), 0, DensityUtil.dp2px(16), 0);
        // 入场动画
        slideInAnim = new ObjectAnimator();
        slideInAnim.setDuration(slideInDuration);
        slideInAnim.setPropertyName("translationX");
        slideInAnim.setFloatValues(1300f, 0f);


        // 停留后离场动画
        slideOutAnim = new ObjectAnimator();
        slideOutAnim.setPropertyName("translationX");
        slideOutAnim.setFloatValues(0f, -3000f);
        slideOutAnim.setDuration(slideOutDuration);

        fadeOutAnim = new ObjectAnimator();
        fadeOutAnim.setPropertyName("alpha");
        fadeOutAnim.setFloatValues(1f, 0f);
        fadeOutAnim.setDuration(slideOutDuration);

        showAnimSet = new AnimatorSet();
        showAnimSet.play(slideOutAnim).with(fadeOutAnim).after(slideInAnim);
        slideOutAnim.setStartDelay(stayDuration);
        fadeOutAnim.setStartDelay(stayDuration);
    }

    private AnimatorSet showAnimSet;
    private ObjectAnimator slideInAnim;
    private ObjectAnimator slideOutAnim, fadeOutAnim;
    private int slideInDuration = 1000, slideOutDuration = 300, stayDuration = 5000, scrollDuration = stayDuration - slideInDuration;

    public interface OnAnimationFinishListener {
        void onFinish();
    }

    public void show(final TopNotifyBean msg, final OnAnimationFinishListener onAnimationListener) {
        isShowing = true;
        removeAllViews();

        // 根据消息类型选择布局
        if (msg.getType() == -1) {
            currentView = LayoutInflater.from(context).inflate(R.layout.gift_item_translate_noble, this, true);
        } else {
            currentView = LayoutInflater.from(context).inflate(R.layout.gift_item_translate_danmu, this, true);
        }
        int bgColor = msg.getBg();

        setBackground(getResources().getDrawable(bgColor));

        final TextView tvMsg = (TextView) currentView.findViewById(R.id.tv_content);
        tvMsg.setText(HtmlCompat.fromHtml(msg.getContent(), new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                return new DrawableLoader(tvMsg, context, DensityUtil.dp2px(20)).createDrawable(source);
            }
        }, null));

        tvMsg.setSelected(true);
        final float textLen = tvMsg.getPaint().measureText(tvMsg.getText().toString());
        final float viewLen = DensityUtil.dp2px(250);

        runningAnimSet = (AnimatorSet) showAnimSet.clone();
        runningAnimSet.setTarget(currentView);
        runningAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                currentView.setVisibility(View.VISIBLE);
                currentView.setAlpha(1);
                currentView.setTranslationX(0);
                if (textLen > viewLen) {
                    scrollText(tvMsg, textLen);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                currentView.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !((Activity) getContext()).isDestroyed()) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            currentView.clearAnimation();
                            removeView(currentView);
                        }
                    });
                }
                onAnimationListener.onFinish();
                isShowing = false;
            }

        });
        runningAnimSet.start();

    }

    private void scrollText(TextView tvMsg, float textWidth) {
        Animation translate = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -textWidth, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        translate.setDuration(scrollDuration);
        translate.setRepeatCount(0);
        translate.setStartOffset(1000);
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animation.cancel();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        tvMsg.startAnimation(translate);
    }

}
