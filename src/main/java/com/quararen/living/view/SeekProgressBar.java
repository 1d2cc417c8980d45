/*
 * Progress bar whose value changes as the finger drags vertically, reporting each new value to a
 * ProgressListener.
 */
package com.quararen.living.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ProgressBar;

public class SeekProgressBar extends ProgressBar {
    /**
     * Y of the previous touch event; each move's change is measured from it.
     */
    float lastTouchY;
    ProgressListener progressListener = null;
    /**
     * When false, touches get ProgressBar's own handling and dragging changes nothing.
     */
    boolean moveEnabled = true;

    public SeekProgressBar(Context context) {
        super(context);
    }

    public SeekProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeekProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public interface ProgressListener {
        void onProgress(int progress);
    }

    public void setProgressListener(ProgressListener progressListen){
        progressListener = progressListen;
    }

    public boolean isMoveEnabled() {
        return moveEnabled;
    }

    public void setMoveEnable(boolean moveEnable) {
        this.moveEnabled = moveEnable;
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        if (progressListener != null) {
            // Reports getProgress rather than the argument, so the listener gets the value after
            // ProgressBar has clamped it to its range.
            progressListener.onProgress(getProgress());
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isMoveEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float nowY = event.getY();
                // Dragging up raises the value. With height 200 and max 100, a 19-pixel drag up
                // gives (1 + 19) / 200 * 100 = 10, and a 21-pixel drag down gives -10; the int
                // cast then drops any fraction.
                float progress = (1 - (nowY - lastTouchY)) / (float) getHeight() * getMax();
                setProgress(getProgress() + (int)progress);

                lastTouchY = event.getY();

                if (progressListener != null){
                    progressListener.onProgress(getProgress());
                }
                break;
            default:
        }
        // Claiming every event, including down, keeps the following moves coming to this view.
        return true;
    }
}
