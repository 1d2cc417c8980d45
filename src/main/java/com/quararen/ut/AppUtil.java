/*
 * Helpers for the process name and the app's version name. getProcessName uses the platform call
 * on API 28 and up. Otherwise it scans the running processes for this pid, and if none matches it
 * falls back to the package name. isMainProcess compares that name with the package name, so the
 * fallback makes it report true.
 */
package com.quararen.ut;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

public class AppUtil {

    public static String getProcessName(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int pid = android.os.Process.myPid();
        // getRunningAppProcesses is null-checked before the loop, and the loop calls it again.
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        // This is reached when the manager or the list is null, or when no entry has this pid.
        return context.getPackageName();
    }

    /** 版本名 */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Any lookup failure gives an empty string instead of an exception.
            return "";
        }
    }

    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(getProcessName(context));
    }
}
