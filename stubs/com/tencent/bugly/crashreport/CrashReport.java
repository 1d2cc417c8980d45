/* Stand-in for Tencent Bugly's crash reporting (a reporting service): nothing is reported. */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void putUserData(Context context, String key, String value) {
    }
}
