/*
 * A LuckGiftSendButton whose listener also hears onSendComplete. startWithListener wraps the given
 * listener, forwarding clicks and countdown ends unchanged.
 */
package com.quararen.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 宝箱连送按钮：开过宝箱后显示 3 秒倒计时，期间点击再送一次；倒计时结束即连送结束
 */
public class ChestGiftSendButton extends LuckGiftSendButton {

    public ChestGiftSendButton(Context context) {
        super(context);
    }

    public ChestGiftSendButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startWithListener(SendButtonListener listener) {
        super.startWithListener(new LuckGiftSendButton.SendButtonListener() {
            @Override
            public void onSendClicked(FrameLayout sendButton) {
                listener.onSendClicked(sendButton);
            }

            @Override
            public void onCountdownFinished(FrameLayout sendButton) {
                // Countdown end is reported first, then onSendComplete, so the listener sees both
                // in that order each time the countdown finishes.
                listener.onCountdownFinished(sendButton);
                listener.onSendComplete();
            }
        });
    }

    public interface SendButtonListener extends LuckGiftSendButton.SendButtonListener {
        /** 连送结束 */
        void onSendComplete();
    }
}
