/* Replacement for LoadSir (com.kingja.loadsir:loadsir 1.3.8, JCenter only, not served): register() puts a LoadLayout
   where the view stood (same parent, index and layout params) with the view inside it. */
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;

public class LoadSir {
    private static final LoadSir DEFAULT = new LoadSir();

    public static LoadSir getDefault() {
        return DEFAULT;
    }

    public <T> LoadService<T> register(Object target, Callback.OnReloadListener onReloadListener, Convertor<T> convertor) {
        if (!(target instanceof View)) {
            throw new IllegalArgumentException("The target must be a View");
        }
        View view = (View) target;
        ViewGroup parent = (ViewGroup) view.getParent();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int index = parent == null ? -1 : parent.indexOfChild(view);
        if (parent != null) {
            parent.removeViewAt(index);
        }
        LoadLayout layout = new LoadLayout(view.getContext(), view, onReloadListener);
        if (parent != null) {
            parent.addView(layout, index, params);
        }
        return new LoadService<>(layout, convertor);
    }
}
