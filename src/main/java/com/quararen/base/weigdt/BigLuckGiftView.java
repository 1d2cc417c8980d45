/*
 * Banner that slides one line of text across the screen on each play call. It starts hidden. play
 * sets the text, shows the view and runs a five-second animation. When the animation ends, it
 * hides the view, clears the playing flag, and notifies the play-end listener and then the finish
 * listener. Callers can read isPlaying to wait until the current banner ends before passing the
 * next one.
 */
package com.quararen.base.weigdt;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quararen.base.been.im.MsgGiftMsg;

/**
 * 全服幸运大奖横幅：一次播一条，从右滑入、停留、向左滑出，播完回调
 */
public class BigLuckGiftView extends FrameLayout {

    public interface OnPlayEndListener {
        void onPlayEnd();
    }

    /** The room's gift layer (GiftAnimView) names it so. */
    public interface OnFinishListener {
        void onFinish();
    }

    private final TextView contentView;
    private OnFinishListener onFinishListener;
    private OnPlayEndListener onPlayEndListener;
    private boolean playing;

    public BigLuckGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentView = new TextView(context);
        contentView.setTextColor(Color.WHITE);
        contentView.setSingleLine();
        addView(contentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        setVisibility(GONE);
    }

    public void setOnPlayEndListener(OnPlayEndListener listener) {
        onPlayEndListener = listener;
    }

    public void setOnFinishListener(OnFinishListener listener) {
        onFinishListener = listener;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play(MsgGiftMsg msg) {
        // A null message is ignored and leaves the playing state as it was.
        if (msg == null) return;
        playing = true;
        // Shows the message content, or the sender's nickname when the content is null or empty.
        contentView.setText(TextUtils.isEmpty(msg.getContent()) ? msg.getFromUserInfo().getNickname() : msg.getContent());
        setVisibility(VISIBLE);
        float width = getResources().getDisplayMetrics().widthPixels;
        // The five values are spread evenly over the duration. The text moves in from the right
        // screen edge to 0 by 1.25 s, stays at 0 until 3.75 s, then moves out one screen width to
        // the left by 5 s.
        ObjectAnimator slide = ObjectAnimator.ofFloat(contentView, "translationX", width, 0f, 0f, 0f, -width);
        slide.setDuration(5000);
        slide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                playing = false;
                setVisibility(GONE);
                if (onPlayEndListener != null) onPlayEndListener.onPlayEnd();
                if (onFinishListener != null) onFinishListener.onFinish();
            }
        });
        slide.start();
    }
}
