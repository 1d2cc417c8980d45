/*
 * A send button that stays visible for three seconds after each start or tap, counting down in its
 * label while its icon spins. startWithListener stores the listener and starts the countdown.
 * Every tap on the icon restarts it and reports onSendClicked. When the timer runs out the button
 * hides itself and reports onCountdownFinished, and the private CountDownTimer subclass drives the
 * label text and visibility.
 */
package com.quararen.gift.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quararen.gift.R;

public class LuckGiftSendButton extends FrameLayout implements View.OnClickListener {

    ImageView sendIcon;
    TextView countdownText;

    /**
     * Tied to the main looper; release only clears its queue.
     */
    private Handler handler;

    /**
     * 3 s in total with a tick each second; this one instance is cancelled and restarted on every
     * start.
     */
    private SendCountDownTimer countDownTimer = new SendCountDownTimer(3000, 1000);

    /**
     * May be null, in which case both callbacks are skipped.
     */
    SendButtonListener clickListener;

    public LuckGiftSendButton(Context context) {
        super(context);
        initViews(context);
    }

    public LuckGiftSendButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LuckGiftSendButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    private void initViews(Context context) {
        handler = new Handler(context.getMainLooper());

        LayoutInflater.from(context).inflate(R.layout.gift_button_luck_gift_send, this);
        // Hidden until the first countdown starts.
        setVisibility(GONE);
        sendIcon = findViewById(R.id.ivClickSend);
        countdownText = findViewById(R.id.tv_time);
        sendIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (v == sendIcon) {
            //重新执行倒计时
            startCountdown();
            if (clickListener != null) {
                clickListener.onSendClicked(this);
            }
        }
    }

    private void startCountdown() {
        sendIcon.clearAnimation();
        // Spins about the icon's centre.
        RotateAnimation rotate = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(3000);
        // One repeat gives two 3 s turns in all.
        rotate.setRepeatCount(1);
        sendIcon.setAnimation(rotate);
        // Shown at once; the timer's ticks then replace it.
        countdownText.setText("3 S");
        setVisibility(VISIBLE);
        // Cancelling before starting makes a tap mid-countdown restart the full 3 s from the
        // beginning.
        countDownTimer.cancel();
        countDownTimer.start();
    }


    public void startWithListener(SendButtonListener doubleClickListener) {
        this.clickListener = doubleClickListener;
        startCountdown();
    }

    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }


    private class SendCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        private SendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division plus one rounds up: 2400 ms left shows "3 S", 1400 shows "2 S" and
            // 400 shows "1 S".
            countdownText.setText(String.format("%s S", (millisUntilFinished / 1000 + 1)));
        }

        @Override
        public void onFinish() {
            // Hidden before notifying, so the listener finds the button already gone.
            setVisibility(GONE);
            if (clickListener != null) {
                clickListener.onCountdownFinished(LuckGiftSendButton.this);
            }
        }
    }


    public interface SendButtonListener {
        void onSendClicked(FrameLayout sendButton);

        void onCountdownFinished(FrameLayout sendButton);
    }
}
