/*
 * Radio group whose touch interception an outside listener can decide before RadioGroup's own
 * handling applies.
 */
package com.quararen.living.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RadioGroup;

public class InterceptRadioGroup extends RadioGroup {

    private InterceptListener interceptListener = null;

    public InterceptRadioGroup(Context context) {
        super(context);
    }

    public InterceptRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A true answer from the listener takes the gesture away from the child buttons; false, or no
     * listener, leaves the choice to RadioGroup's default.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (interceptListener != null) {
            if (interceptListener.onIntercept(ev)) {
                return true;
            } else {
                return super.onInterceptTouchEvent(ev);
            }
        } else {
            return super.onInterceptTouchEvent(ev);
        }

    }

    /**
     * Passing null restores plain RadioGroup interception.
     */
    public void setExternalListener(InterceptListener externalListener) {
        this.interceptListener = externalListener;
    }

    public interface InterceptListener {
        /**
         * 外部确认事件是否由RadioGroup拦截。
         *
         * @return 返回true时直接拦截事件，否则交给RadioGroup默认处理。
         */
        boolean onIntercept(MotionEvent motionEvent);
    }

}
