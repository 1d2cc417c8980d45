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

    /** a message's time given in seconds: HH:mm today, else yyyy-MM-dd HH:mm */
    public static String formatMsgTime(long seconds) {
        Date date = new Date(seconds * 1000);
        return new SimpleDateFormat(isToday(date) ? "HH:mm" : "yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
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

    /** the current hour as a range, e.g. 14:00-15:00 */
    public static String currentHourRange() {
        return hourRange(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
    }

    /** the hour before the current one as a range, e.g. 13:00-14:00 */
    public static String lastHourRange() {
        return hourRange((Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 23) % 24);
    }

    private static String hourRange(int hour) {
        return String.format(Locale.CHINA, "%02d:00-%02d:00", hour, (hour + 1) % 24);
    }

    /** an expiry time given in seconds, as yyyy-MM-dd */
    public static String formatTime(long seconds) {
        return format(seconds * 1000);
    }

    /** a duration, as mm:ss (mic timers, PK countdowns) */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
