/* Replacement for Android-PickerView (com.bigkoo.pickerview, not served): only the members the app calls, under the
   release build's obfuscated names (a, b, c, ... are colour, size, title and cyclic setters: kept, not drawn). */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/** Builds a date picker: the date shown first, the range allowed, and who hears the choice. */
public class TimePickerBuilder {
    public final Context context;
    public final OnTimeSelectListener listener;
    public Calendar date;
    public Calendar start;
    public Calendar end;
    public String title;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    /** the title */
    public TimePickerBuilder a(String title) {
        this.title = title;
        return this;
    }

    /** the submit button's colour */
    public TimePickerBuilder a(int color) {
        return this;
    }

    /** cyclic wheels */
    public TimePickerBuilder a(boolean cyclic) {
        return this;
    }

    /** the title's size */
    public TimePickerBuilder b(int size) {
        return this;
    }

    /** the divider's colour */
    public TimePickerBuilder c(int color) {
        return this;
    }

    /** the buttons' size */
    public TimePickerBuilder d(int size) {
        return this;
    }

    /** the cancel button's colour */
    public TimePickerBuilder e(int color) {
        return this;
    }

    /** the title's colour */
    public TimePickerBuilder f(int color) {
        return this;
    }

    /** the content's size */
    public TimePickerBuilder g(int size) {
        return this;
    }

    public TimePickerBuilder setType(boolean[] type) {
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        return this;
    }

    public TimePickerBuilder setTextXOffset(int year, int month, int day, int hours, int mins, int seconds) {
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
