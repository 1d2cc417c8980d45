/*
 * A single shared holder of the application context; getInstance and get return the same object.
 * init keeps the application context of whatever is passed, so getContext returns null until init
 * has run.
 */
package com.quararen.ut.service;

import android.app.Activity;
import android.content.Context;

/**
 * 全局 Application Context 的持有者
 */
public class ContextProvider {
    private static final ContextProvider INSTANCE = new ContextProvider();

    private Context context;

    public static ContextProvider getInstance() {
        return INSTANCE;
    }

    public static ContextProvider get() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /** 退出应用：关闭当前任务栈的所有页面 */
    public void exitApp(Activity activity) {
        // finishAffinity closes this activity and the ones below it in the current task that share
        // its affinity.
        activity.finishAffinity();
    }
}
