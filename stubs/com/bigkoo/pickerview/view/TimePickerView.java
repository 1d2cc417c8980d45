/* Replacement for Android-PickerView (com.bigkoo.pickerview, not served): only the members the app calls; the wheels
   are the platform's date picker dialog. */
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private final DatePickerDialog dialog;

    public TimePickerView(final TimePickerBuilder builder) {
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        // Only a date can be picked here, and the reported time is that day's midnight, unlike the
        // library's wheels, which setType can extend to hours, minutes and seconds.
        dialog = new DatePickerDialog(builder.context, null,
                date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        if (builder.start != null) dialog.getDatePicker().setMinDate(builder.start.getTimeInMillis());
        if (builder.end != null) dialog.getDatePicker().setMaxDate(builder.end.getTimeInMillis());
        if (builder.title != null) dialog.setTitle(builder.title);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", (d, which) -> {
            Calendar chosen = Calendar.getInstance();
            chosen.clear();
            chosen.set(dialog.getDatePicker().getYear(), dialog.getDatePicker().getMonth(),
                    dialog.getDatePicker().getDayOfMonth());
            builder.listener.onTimeSelect(chosen.getTime(), dialog.getDatePicker());
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (d, which) -> { });
    }

    /** shows the picker */
    public void j() {
        dialog.show();
    }
}
