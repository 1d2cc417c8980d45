/* Replacement for Android-PickerView (com.bigkoo.pickerview, not served): the options picker's builder under the release
   build's obfuscated names (c title, a/b cancel and submit texts; the colour and size setters are kept, not drawn). */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    public final Context context;
    public final OnOptionsSelectListener listener;
    public String title;
    public String cancelText = "取消";
    public String submitText = "确定";

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** the title */
    public OptionsPickerBuilder c(String title) {
        this.title = title;
        return this;
    }

    /** the cancel button's text */
    public OptionsPickerBuilder a(String text) {
        this.cancelText = text;
        return this;
    }

    /** the submit button's text */
    public OptionsPickerBuilder b(String text) {
        this.submitText = text;
        return this;
    }

    /** the title's colour */
    public OptionsPickerBuilder a(int color) {
        // Ignored here, as are the other colour and size setters; the library applies them to the
        // picker.
        return this;
    }

    /** the content's size */
    public OptionsPickerBuilder d(int size) {
        return this;
    }

    /** the cancel button's colour */
    public OptionsPickerBuilder c(int color) {
        return this;
    }

    /** the picked item's text colour */
    public OptionsPickerBuilder f(int color) {
        return this;
    }

    /** the items' text size */
    public OptionsPickerBuilder b(int size) {
        return this;
    }

    /** the submit button's colour */
    public OptionsPickerBuilder e(int color) {
        return this;
    }

    /** the background colour */
    public OptionsPickerBuilder g(int color) {
        return this;
    }

    /** the title bar's colour */
    public OptionsPickerBuilder h(int color) {
        return this;
    }

    /** the title's size */
    public OptionsPickerBuilder i(int size) {
        return this;
    }

    /** build */
    public <T> OptionsPickerView<T> a() {
        return new OptionsPickerView<>(this);
    }
}
