/*
 * Reports taps on a ViewPager's current page. A touch listener on the pager tracks each gesture
 * from down to up and marks it as a drag if it moves too far or too vertically. On release, it
 * calls the item listener with getCurrentItem() if the gesture still counts as a tap. Every event
 * is still handed to the pager's own touch handling, so swiping keeps working.
 */
package com.quararen.base.weigdt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewConfigurationCompat;
import androidx.viewpager.widget.ViewPager;

/**
 * 用于处理viewpager item点击事件
 *
 */
public class ClickViewPager extends ViewPager {

    private Context context;

    private int touchSlop;

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListner(OnItemClickListener onItemClickListner) {
        this.itemClickListener = onItemClickListner;
    }

    public ClickViewPager(@NonNull Context context) {
        super(context);
        this.context = context;
        setupTouchListener();
    }

    public ClickViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupTouchListener();
    }

    private void setupTouchListener() {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // The paging slop is how far a horizontal movement may go before the pager treats it as a
        // page drag.
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
        setOnTouchListener(new OnTouchListener() {
            int clickState = 0;
            float downX = 0f, downY = 0f;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        clickState = 0;
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    // Each MOVE recomputes the state from the down point, so only the last move
                    // counts. With a 24 px slop, a move ending 10 px right and 4 px down keeps the
                    // tap, while 10 px right and 15 px down cancels it.
                    case MotionEvent.ACTION_MOVE:
                        float moveX = Math.abs(event.getX() - downX);
                        float moveY = Math.abs(event.getY() - downY);
                        if (moveX < touchSlop &&
                                moveX >= moveY) { // 只处理滑动误差范围内的点击事件
                            clickState = 0;
                        } else {
                            clickState = -1;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (clickState == 0 && itemClickListener != null) {
                            itemClickListener.onItemClick(getCurrentItem());
                        }
                        break;
                }
                // The click check only watches events; the return value is whatever the pager's
                // own onTouchEvent decides.
                return ClickViewPager.super.onTouchEvent(event);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
