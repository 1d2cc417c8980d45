/*
 * Shows queued views one by one in a single scrolling lane. enqueueView fills a concurrent queue.
 * While the layout is attached, scrollTask reposts itself on the main looper about every
 * millisecond; each time it adds the next queued view at the right edge and slides the first child
 * left. That child pauses near the left edge for stayTime milliseconds, then keeps moving until it
 * is fully off-screen, where it is removed and removeListener is told. stalled and stayStartTime
 * carry that pause across ticks and are reset on removal and in clear.
 */
package com.quararen.base.weigdt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 弹幕容器布局
 *
 */
public class BarrageLine extends FrameLayout {

    private Handler handler;
    private int viewWidth;

    private ConcurrentLinkedQueue<View> pendingViews = new ConcurrentLinkedQueue<>();

    private long stayTime = 2500;   // 弹幕停留时间

    private boolean stalled = false;
    private OnViewRemovedListener removeListener;

    /**
     * Each tick adds at most one view and moves only child 0, so later children wait at
     * translationX = viewWidth until they become first.
     */
    private Runnable scrollTask = new Runnable() {

        @Override
        public void run() {
            addNextView();
            moveViews();
            handler.postDelayed(this, 1);
        }
    };

    public BarrageLine(Context context) {
        this(context, null);
    }

    public BarrageLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHandler();
    }

    private void initHandler() {
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startScrolling();
    }

    /**
     * The spec sizes are taken whatever the mode, and the width is kept as the start offset for
     * views added afterwards.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
        viewWidth = widthSize;
    }

    public void enqueueView(View view) {
        pendingViews.offer(view);
    }

    /**
     * Only one listener is kept: it replaces earlier ones and fires for every later removal,
     * including views enqueued without one.
     */
    public void enqueueView(View view, OnViewRemovedListener onRemoveViewListener) {
        pendingViews.offer(view);
        removeListener = onRemoveViewListener;
    }

    /**
     * 弹幕停留时间
     */
    public void setStayTime(long stayTime) {
        this.stayTime = stayTime;
    }

    private void startScrolling() {
        handler.post(scrollTask);
    }

    // 添加弹幕view
    private void addNextView() {
        // 待显示弹幕
        if (pendingViews.isEmpty()) return;

        View view = pendingViews.poll();

        // Zero specs mean UNSPECIFIED, so the tag holds the view's natural width, used later to
        // tell when its right edge has left the lane.
        view.measure(0, 0);
        view.setTag(view.getMeasuredWidth());

        addView(view);
        view.setTranslationX(viewWidth);
    }


    // 移动弹幕
    private long stayStartTime = 0;

    private void moveViews() {
        if (getChildCount() == 0) return;

        View view = getChildAt(0);
        // Example with viewWidth 1080 and no left offset: translation falls by 30 per tick to 0.
        // At x 0 the first tick records stayStartTime, and the view stands still until stayTime
        // has passed. After that, stalled sends it down the else branch on every tick.
        if (view.getX() < 30 && !stalled) {
            if (stayStartTime == 0) {
                stayStartTime = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - stayStartTime >= stayTime) {
                stalled = true;
                stayStartTime = 0;
                view.setTranslationX(view.getTranslationX() - 30);
                // A 200 px wide view is removed once its translationX reaches -200 or less.
                if ((view.getTranslationX() + (Integer) view.getTag()) <= 0) {
                    removeChildView(view);
                    if (removeListener != null) {
                        removeListener.onViewRemoved();
                    }
                    stalled = false;
                }
            }
        } else {
            view.setTranslationX(view.getTranslationX() - 30);
            if ((view.getTranslationX() + (Integer) view.getTag()) <= 0) {
                removeChildView(view);
                if (removeListener != null) {
                    removeListener.onViewRemoved();
                }
                stalled = false;
            }
        }
    }

    // 移除弹幕控件
    private void removeChildView(View view) {
        view.setVisibility(GONE);
        removeView(view);
    }

    /**
     * 停止滚动
     */
    private void stopScrolling() {
        if (handler != null) {
            handler.removeCallbacks(scrollTask);
        }
    }

    /**
     * 清空所有弹幕
     */
    public void clear() {
        // Views still waiting in the queue are kept and appear on later ticks.
        removeAllViews();
        stayStartTime = 0;
        stalled = false;
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScrolling();
    }

    public interface OnViewRemovedListener {
        void onViewRemoved();
    }
}
