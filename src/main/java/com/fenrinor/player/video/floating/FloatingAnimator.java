/*
 * Floats a view from its current on-screen spot to a box at the bottom-right of the activity's
 * content view, and can later remove it. showFloating moves the view into the content frame at its
 * old position, then runs one ValueAnimator whose update listener moves and resizes the view's
 * layout params together. The fields carry the floated view and the running animator between
 * calls, so a new showFloating can cancel the previous animation and hideFloating knows which view
 * to remove.
 */
package com.fenrinor.player.video.floating;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenrinor.player.util.PlayerUtil;

/**
 * Layer Animation Manager
 */

public class FloatingAnimator
{
    /**
     * Used only to look up the android.R.id.content frame and to get screen sizes.
     */
    private Activity        activity;
    /**
     * The view most recently passed to showFloating, kept so hideFloating can remove it.
     */
    private View            anchorView;
    /**
     * Kept between calls so a repeat showFloating can cancel an animation that is still running.
     */
    private ValueAnimator   animator;

    public FloatingAnimator(Activity activity) {
        if (activity == null) {
            throw new NullPointerException("Activity should not be null");
        }
        this.activity   = activity;
    }

    /**
     * float Anchor View to bottom-right
     */
    public void showFloating(float videoHeightRatio, final View anchor, final FloatingCallback delegate)
    {
        ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
        final int[] location = new int[2];
        rootView.getLocationOnScreen(location);
        anchorView              = anchor;
        Rect rectAnchor         = new Rect();
        anchor.getGlobalVisibleRect(rectAnchor);
        // Subtracts the content view's on-screen position, so the rect is relative to the content
        // frame and can be used directly as FrameLayout margins.
        rectAnchor.offset(-location[0], -location[1]);
        if(delegate!=null){
            // onStart runs before the view is re-parented and before any animation frame.
            delegate.onStart();
        }
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(anchor.getWidth(), anchor.getHeight());
        lp.leftMargin           = rectAnchor.left;
        lp.topMargin            = rectAnchor.top;

        // The anchor must have no parent at this point, because ViewGroup.addView throws
        // IllegalStateException for a child that already has one.
        rootView.addView(anchor, lp);

        int scrrenWidth         = PlayerUtil.getScreenWidth(activity);
        int scrrenHeight        = PlayerUtil.getScreenHeight(activity);
        final int padding       = PlayerUtil.dp2px(activity, 8.0F);
        final int targetWidth   = (int) (0.6f * scrrenWidth);
        // For example, a screen width of 1080 gives targetWidth 648, and a ratio of 0.5625 gives
        // targetHeight (int) 364.5 = 364.
        final int targetHeight  = (int) (targetWidth * videoHeightRatio);
        final int anchorWidth   = anchor.getWidth();
        final int anchorHeight  = anchor.getHeight();
        // The target box sits one padding in from the right and bottom edges; with width 1080 and
        // padding 24 its left edge is 1080 - 648 - 24 = 408.
        Rect rectTarget         = new Rect((scrrenWidth - targetWidth - padding), scrrenHeight - targetHeight - padding, scrrenWidth - padding, scrrenHeight - padding);
        rectTarget.offset(-location[0], -location[1]);
        PointF pointF0          = new PointF(rectAnchor.left, rectAnchor.top);
        PointF pointF1          = new PointF(rectTarget.left, rectTarget.top);
        // Cancelling also fires the old animator's onAnimationEnd, so the previous delegate still
        // gets onFinish.
        if(animator!=null && animator.isRunning()){
            animator.cancel();
        }
        // Only the top-left corner is interpolated here; the size is derived from the animated
        // fraction in the update listener.
        animator = ValueAnimator.ofObject(new PointFEvaluator(), new Object[]{pointF0, pointF1});
        animator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation) {
                if(delegate!=null) {
                    delegate.onFinish();
                }
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF updatePointF = (PointF)animation.getAnimatedValue();
                lp.leftMargin = (int) updatePointF.x;
                lp.topMargin = (int) updatePointF.y;
                // The size changes linearly with the fraction: from an anchor width of 1080 toward
                // 648, a fraction of 0.5 gives 1080 + (-432) * 0.5 = 864.
                lp.width  = (int) (anchorWidth + (targetWidth - anchorWidth) * animation.getAnimatedFraction() * anchorWidth / anchorWidth);
                lp.height = (int) (anchorHeight + (targetHeight - anchorHeight) * animation.getAnimatedFraction() * anchorHeight / anchorHeight);
                anchor.setLayoutParams(lp);
                anchor.requestLayout();
            }
        });
        animator.setDuration(500L).start();
    }

    public void hideFloating(){
        ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
        // The view is removed only if it is still a direct child of the content frame; otherwise
        // anchorView is left unchanged.
        if(anchorView !=null && rootView.indexOfChild(anchorView)!=-1) {
            rootView.removeView(anchorView);
            anchorView = null;
        }
    }

    public interface FloatingCallback
    {
        void onFinish();
        void onStart();
    }

}
