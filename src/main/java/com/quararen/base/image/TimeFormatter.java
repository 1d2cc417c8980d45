package com.quararen.base.image;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Time formats of the app. */
public class TimeFormatter {

    /** a date, as yyyy-MM-dd */
    public static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /** whether the date falls on today */
    public static boolean isToday(Date date) {
        return format(date.getTime()).equals(format(System.currentTimeMillis()));
    }
}
