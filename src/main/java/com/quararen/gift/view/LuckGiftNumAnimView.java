/*
 * Shows one digit through a window one digit high onto a vertical strip of digit images, and
 * changes the digit by scrolling the strip. The strip holds 0 to 9 twice, so a roll can move
 * forward past 9 into the second copy instead of running backwards. Scroll targets go through a
 * Scroller that computeScroll reads every frame. showNumber scrolls at once, while scheduleNumber
 * and reset post a message whose handler waits for any roll in progress and then picks the forward
 * path. Digit n sits at n times digitHeight, plus loopHeight in the second copy.
 */
package com.quararen.gift.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;

import com.quararen.gift.R;

public class LuckGiftNumAnimView extends LinearLayout {
    private Scroller scroller;

    /**
     * Bound to the looper of the thread that builds the view; a message's what carries a digit 0
     * to 9, or -1 for reset.
     */
    ScrollHandler handler = new ScrollHandler();
    /**
     * Height of one digit image in pixels, from 20 dp.
     */
    int digitHeight;
    /**
     * Scroll distance of one full round of ten digits; positions past it lie in the second copy.
     */
    int loopHeight;

    private int[] digitDrawables = new int[]{
            R.drawable.gift_icon_anim_luck_0,
            R.drawable.gift_icon_anim_luck_1,
            R.drawable.gift_icon_anim_luck_2,
            R.drawable.gift_icon_anim_luck_3,
            R.drawable.gift_icon_anim_luck_4,
            R.drawable.gift_icon_anim_luck_5,
            R.drawable.gift_icon_anim_luck_6,
            R.drawable.gift_icon_anim_luck_7,
            R.drawable.gift_icon_anim_luck_8,
            R.drawable.gift_icon_anim_luck_9,
            //再加一轮0-9，用于循环滚动
            R.drawable.gift_icon_anim_luck_0,
            R.drawable.gift_icon_anim_luck_1,
            R.drawable.gift_icon_anim_luck_2,
            R.drawable.gift_icon_anim_luck_3,
            R.drawable.gift_icon_anim_luck_4,
            R.drawable.gift_icon_anim_luck_5,
            R.drawable.gift_icon_anim_luck_6,
            R.drawable.gift_icon_anim_luck_7,
            R.drawable.gift_icon_anim_luck_8,
            R.drawable.gift_icon_anim_luck_9
    };

    public LuckGiftNumAnimView(Context context) {
        super(context);
        initViews(context);
    }

    public LuckGiftNumAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // 先加速后减速的滚动
        scroller = new Scroller(context, new AccelerateDecelerateInterpolator());

        // Example: at density 3, 20 dp is 60 px, so loopHeight is 600.
        digitHeight = dpToPx(context, 20);
        loopHeight = digitHeight * 10;
        setOrientation(VERTICAL);

        for (int i = 0; i < digitDrawables.length; i++) {

            // Every image gets the same 20 dp height, so digit n lands exactly at n times
            // digitHeight.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(context, 20));
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(digitDrawables[i]);
            imageView.setLayoutParams(lp);
            addView(imageView);
        }
        // 高度只显示一个数字
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(context, 20));
        setLayoutParams(lp);
    }

    public void reset() {
        // Handled as -1, which scrolls straight back to the first 0 without waiting for a running
        // roll.
        handler.sendEmptyMessage(-1);
    }

    //平滑滚动到某位置
    private void scrollToPosition(int newX, int newY) {
        smoothScrollTo(newX, newY, 250);
    }

    public void scheduleNumber(int number) {
        handler.sendEmptyMessage(number);
    }

    public void showNumber(int toNum) {
        setVisibility(VISIBLE);
        // Direct scroll with no wraparound: going from 8 to 2, the strip runs backwards.
        scrollToPosition(0, digitHeight * toNum);
    }

    private void smoothScrollTo(int fx, int fy, int time) {
        setVisibility(VISIBLE);
        // Distances are taken from the scroller's final position, not the current one, so a new
        // scroll starts where the previous one was heading and an interrupted scroll jumps to its
        // target first.
        int dx = fx - scroller.getFinalX();
        int dy = fy - scroller.getFinalY();

        startScroll(dx, dy, time);
    }

    private void startScroll(int dx, int dy, int time) {
        scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), dx, dy, time);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset stays true while a scroll runs; each frame moves the view and asks
        // for another frame until it returns false.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    public static int dpToPx(Context context, float dipValue) {
        try {
            if (context == null || context.getResources() == null) {
                return 0;
            }
            final float scale = context.getResources().getDisplayMetrics().density;
            // Adds 0.5 before truncating to round to the nearest pixel; returns 0 when the context
            // or resources are null or the lookup throws.
            return (int) (dipValue * scale + 0.5f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private class ScrollHandler extends Handler {

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == -1) {
                scrollToPosition(0, 0);
            } else {
                // While a roll runs on a visible view, pending digits are dropped and the newest
                // is retried after 100 ms, so once the strip stops it rolls only to the latest
                // digit.
                if (!scroller.isFinished() && isShown()) {
                    removeCallbacksAndMessages(null);
                    Log.d("handleMessage-->", msg.what + "");
                    sendEmptyMessageDelayed(msg.what, 100);
                } else {
                    int number = msg.what;
                    if (number == -1) {
                        scrollToPosition(0, 0);
                    } else {
                        // After a roll into the second copy the target is moved back one round;
                        // both copies show the same digits, so the shown digit stays and the next
                        // scroll starts from the first copy.
                        if (scroller.getCurrY() > loopHeight) {
                            //回到第一轮
                            scrollToPosition(0, scroller.getCurrY() - loopHeight);
                        }
                        int lastY = scroller.getFinalY();
                        int y = digitHeight * number;
                        Log.d("number ", number + " lastY " + lastY + " y " + y);
                        //分两种，直接滑，还是滑完一轮再滑定位
                        if (lastY > y) {
                            smoothScrollTo(0, y + loopHeight, 300);
                        } else {
                            smoothScrollTo(0, y, 300);
                        }
                    }
                }
            }

        }
    }


}
