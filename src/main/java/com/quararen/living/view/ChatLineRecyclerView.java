/*
 * Keeps a vertical list in charge of its own drags and reports the overall swipe direction when a
 * gesture ends. Down, move, up and cancel events all ask the parent not to intercept. On each
 * move, updateScrollEdges uses the completely visible items and the drag direction to decide
 * whether the list is pushed against its top or bottom, and such moves never reach the list. At up
 * or cancel, the ScrollSwipeListener hears onSwipeDown or onSwipeUp from the net travel since the
 * down event.
 */
package com.quararen.living.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ChatLineRecyclerView extends RecyclerView {

    private float lastTouchY = 0;
    private float downY = 0;
    private float upY = 0;

    //第一个完全可见的ItemView的位置
    private int firstVisiblePosition;
    //最后一个完全可见的ItemView的位置
    private int lastVisiblePosition;

    private boolean atTop = false;
    private boolean atBottom = false;
    private ScrollSwipeListener transListener;

    public void setOnTransListener(ScrollSwipeListener onTransListener) {
        this.transListener = onTransListener;
    }

    public ChatLineRecyclerView(Context context) {
        this(context, null);
    }

    public ChatLineRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatLineRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //通知父控件不要干扰
                lastTouchY = ev.getY();
                downY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:

                float y = ev.getY();

                //更新当前滚动的顶部和底部情况
                updateScrollEdges(y);

                if (atBottom || atTop) {
                    //通知父控件不要干扰
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // Returning here keeps the move from super, so the list does not scroll past
                    // its edge. lastTouchY is not advanced, so later moves are still measured from
                    // the last move the list received.
                    return true;
                }

                //通知父控件不要干扰
                getParent().requestDisallowInterceptTouchEvent(true);

                //记录上一次滑动的Y值 用于判断滑动方向
                lastTouchY = y;
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                //手指抬起位置的Y
                upY = ev.getY();

                if (transListener != null) {
                    //手势向下滑
                    if (upY - downY > 0) {
                        transListener.onSwipeDown();
                    } else {
                        // Also reached when upY equals downY, so a gesture with no net vertical
                        // travel reports a swipe up; cancel is reported the same way as up.
                        transListener.onSwipeUp();
                    }
                }

                //通知父控件不要干扰
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    private void updateScrollEdges(float y) {
        atTop = false;
        atBottom = false;

        // A LinearLayoutManager must be set before the first move; any other manager fails this
        // cast.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();

        int childCount = layoutManager.getChildCount();
        int itemCount = layoutManager.getItemCount();

        if (childCount > 0) {
            // Example with 10 items: item 9 is the last fully visible one and the finger goes from
            // 300 to 290, so y <= lastTouchY sets atBottom. A downward drag sets atTop only when
            // item 0 is also fully visible, as when every item fits.
            if (lastVisiblePosition == itemCount - 1) {
                if (y <= lastTouchY) {
                    atBottom = true;
                } else if (firstVisiblePosition == 0) {
                    atTop = true;
                }
            } else if (firstVisiblePosition == 0) {
                if (y >= lastTouchY) {
                    atTop = true;
                }
            }
        }
    }

    public interface ScrollSwipeListener {
        void onSwipeUp();

        void onSwipeDown();
    }

}
