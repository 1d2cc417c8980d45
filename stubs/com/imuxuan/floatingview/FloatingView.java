/* Replacement for FloatingView (com.imuxuan:floatingview, not served): one floating view made from a layout, shown over the screen on top. */
package com.imuxuan.floatingview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

public class FloatingView {
    private static final FloatingView instance = new FloatingView();

    private FloatingMagnetView view;
    private int layoutId;
    private ViewGroup.LayoutParams params;

    public static FloatingView get() {
        return instance;
    }

    public FloatingView customView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public FloatingView add() {
        if (view == null) {
            view = new FloatingMagnetView(Utils.getApp());
            LayoutInflater.from(view.getContext()).inflate(layoutId, view, true);
            if (params != null) {
                view.setLayoutParams(params);
            }
            // The view goes straight into the top activity's content view here, whereas the
            // library adds it to the container last given by attach().
            Activity top = ActivityUtils.getTopActivity();
            if (top != null) {
                ((ViewGroup) top.findViewById(android.R.id.content)).addView(view);
            }
        }
        return this;
    }

    public FloatingView detach(Activity activity) {
        if (view != null && view.getParent() == activity.findViewById(android.R.id.content)) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return this;
    }

    public FloatingView layoutParams(ViewGroup.LayoutParams params) {
        this.params = params;
        if (view != null) {
            view.setLayoutParams(params);
        }
        return this;
    }

    public FloatingView listener(MagnetViewListener listener) {
        if (view != null) {
            view.listener = listener;
        }
        return this;
    }

    public FloatingMagnetView getView() {
        return view;
    }

    public FloatingView remove() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
        return this;
    }
}
