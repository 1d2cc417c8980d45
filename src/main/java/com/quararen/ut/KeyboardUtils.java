/*
 * Thin wrappers over utilcode's KeyboardUtils; hideKeyboard and hideSoftInput make the same call.
 */
package com.quararen.ut;

import android.view.View;

/**
 * 软键盘的显示与隐藏（utilcode 的 KeyboardUtils 完成）
 */
public class KeyboardUtils {

    public static void showKeyboard(View view) {
        com.blankj.utilcode.util.KeyboardUtils.showSoftInput(view);
    }

    public static void hideKeyboard(View view) {
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(view);
    }

    public static void hideSoftInput(View view) {
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(view);
    }
}
