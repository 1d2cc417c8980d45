/* Replacement for LoadSir's LoadLayout (not served): stands where the wrapped view stood and shows either it
   (SuccessCallback) or one status page over it; each status page is made once, the first time it is asked for. */
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.Map;

public class LoadLayout extends FrameLayout {
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Callback.OnReloadListener onReloadListener;
    private Class<? extends Callback> current;

    LoadLayout(Context context, View success, Callback.OnReloadListener onReloadListener) {
        super(context);
        this.onReloadListener = onReloadListener;
        SuccessCallback callback = new SuccessCallback();
        callback.setCallback(success, context, onReloadListener);
        callbacks.put(SuccessCallback.class, callback);
        addView(success, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        current = SuccessCallback.class;
    }

    /**
     * Any Callback class is built on first use by its no-argument constructor, where LoadSir
     * throws for one not added beforehand.
     */
    private Callback obtain(Class<? extends Callback> type) {
        Callback callback = callbacks.get(type);
        if (callback == null) {
            try {
                callback = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("The Callback (" + type.getName() + ") can't be made", e);
            }
            callback.setCallback(null, getContext(), onReloadListener);
            callbacks.put(type, callback);
        }
        return callback;
    }

    /**
     * Runs on the caller's thread, where LoadSir posts to the main thread when called from
     * another.
     */
    public void showCallback(Class<? extends Callback> type) {
        Callback next = obtain(type);
        if (current != null && current != type) {
            callbacks.get(current).onDetach();
        }
        View success = callbacks.get(SuccessCallback.class).obtainRootView();
        while (getChildCount() > 1) {
            removeViewAt(1);
        }
        if (type == SuccessCallback.class) {
            success.setVisibility(View.VISIBLE);
        } else {
            success.setVisibility(View.INVISIBLE);
            addView(next.obtainRootView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        current = type;
        next.onAttach(getContext(), next.obtainRootView());
    }

    public Class<? extends Callback> getCurrentCallback() {
        return current;
    }

    public void setCallBack(Class<? extends Callback> type, Transport transport) {
        transport.order(getContext(), obtain(type).obtainRootView());
    }
}
