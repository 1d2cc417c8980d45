/*
 * Static wrapper over Android Log that uses one fixed tag. It drops a message when enabled is
 * false or the message is null, and RenovaceInitializer.init sets enabled.
 */
package com.quararen.renovace2.f;

import android.util.Log;

public final class LogUtil {
    private static String tag = "Renovace";
    public static boolean enabled = true;

    public static void debug(String msg) {
        if (enabled) {
            if (msg != null) {
                Log.d(tag, msg);
            }
        }
    }

    public static void error(String msg) {
        if (enabled) {
            if (msg != null) {
                Log.e(tag, msg);
            }
        }
    }
}
