package com.quararen.permission;

/** What a PermissionRequest reports: all permissions granted, or the first one refused. */
public interface PermissionCallback {

    /** every permission asked for is granted */
    void onGranted();

    /** the user refused this permission; tips says what it is needed for */
    default void onDenied(String permission, String tips) {
    }
}
