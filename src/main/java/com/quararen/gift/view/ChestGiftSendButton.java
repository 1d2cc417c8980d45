package com.quararen.gift.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quararen.gift.R;

/**
 * 宝箱连送按钮：开过宝箱后显示 3 秒倒计时，期间点击再送一次
 */
public class ChestGiftSendButton extends FrameLayout implements View.OnClickListener {
    private ImageView sendIcon;
    private TextView countdownText;
    private SendButtonListener clickListener;
    private final CountDownTimer countDownTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            countdownText.setText(String.format("%s S", (millisUntilFinished / 1000 + 1)));
        }

        @Override
        public void onFinish() {
            setVisibility(GONE);
            if (clickListener != null) {
                clickListener.onCountdownFinished(ChestGiftSendButton.this);
                clickListener.onSendComplete();
            }
        }
    };

    public ChestGiftSendButton(Context context) {
        this(context, null);
    }

    public ChestGiftSendButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.gift_button_luck_gift_send, this);
        setVisibility(GONE);
        sendIcon = findViewById(R.id.ivClickSend);
        countdownText = findViewById(R.id.tv_time);
        sendIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        startCountdown();
        if (clickListener != null) {
            clickListener.onSendClicked(this);
        }
    }

    public void startWithListener(SendButtonListener listener) {
        this.clickListener = listener;
        startCountdown();
    }

    private void startCountdown() {
        countdownText.setText("3 S");
        setVisibility(VISIBLE);
        countDownTimer.cancel();
        countDownTimer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        countDownTimer.cancel();
    }

    public interface SendButtonListener {
        void onSendClicked(FrameLayout sendButton);

        void onCountdownFinished(FrameLayout sendButton);

        /** 连送结束 */
        void onSendComplete();
    }
}
