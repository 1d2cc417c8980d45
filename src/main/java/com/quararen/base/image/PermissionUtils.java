package com.quararen.base.image;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Runtime permissions the app checks. */
public class PermissionUtils {

    /** true when the location permission is missing, false when it is granted */
    public static boolean checkLocation(Activity activity) {
        return activity == null || ContextCompat.checkSelfPermission(activity,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED;
    }
}
