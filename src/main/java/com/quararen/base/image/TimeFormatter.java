package com.quararen.base.image;

import java.text.SimpleDateFormat;
import java.util.Calendar;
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

    /** the same check under the name the mine tab calls */
    public static boolean isSameDay(Date date) {
        return isToday(date);
    }

    /** whether it is now youth mode's rest time, 22:00 to 6:00 */
    public static boolean isInRestTime() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour >= 22 || hour < 6;
    }

    /** a duration, as mm:ss (mic timers, PK countdowns) */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
