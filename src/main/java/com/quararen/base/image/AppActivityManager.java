package com.quararen.base.image;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

/** The activity in front (utilcode keeps the activity stack). */
public class AppActivityManager {
    private static final AppActivityManager INSTANCE = new AppActivityManager();

    public static AppActivityManager get() {
        return INSTANCE;
    }

    public Activity currentActivity() {
        return ActivityUtils.getTopActivity();
    }
}
