/*
 * Reads the screen size in pixels from the system Resources on every call; screenWidth is an
 * alias, and init does nothing.
 */
package com.quararen.ut;

import android.content.res.Resources;

/**
 * 屏幕宽高(像素)
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** 宽高每次从系统读取，无需预先计算 */
    public static void init() {
    }
}
