/* Replacement for Android-PickerView (com.bigkoo.pickerview, not served): the options picker, shown as the platform's
   list dialog; a pick reports its index to the builder's listener. */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final OptionsPickerBuilder builder;
    private List<T> items = new ArrayList<>();
    private AlertDialog dialog;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> items) {
        this.items = items;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** show */
    public void j() {
        CharSequence[] labels = new CharSequence[items.size()];
        // Labels are toString() only; the library uses getPickerViewText() for IPickerViewData
        // items.
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
        dialog = new AlertDialog.Builder(builder.context)
                .setTitle(builder.title)
                .setItems(labels, (d, which) -> builder.listener.onOptionsSelect(which, 0, 0, null))
                .setNegativeButton(builder.cancelText, null)
                .create();
        dialog.show();
    }
}
