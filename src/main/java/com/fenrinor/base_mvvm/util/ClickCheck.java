package com.fenrinor.base_mvvm.util;

/** Guards against repeated clicks. */
public class ClickCheck {
    private static long lastClick;

    /** true unless the last click was less than half a second ago */
    public static boolean canClick() {
        long now = System.currentTimeMillis();
        boolean can = now - lastClick >= 500;
        lastClick = now;
        return can;
    }
}
