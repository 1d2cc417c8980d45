package com.quararen.renovace2;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.quararen.renovace2.f.LogUtil;
import com.quararen.renovace2.h.RenovaceConfig;

import f.g.b.f_2;

import java.util.concurrent.CopyOnWriteArrayList;

public class RenovaceInitializer {

    private static Context appContext;

    private static Class<? extends RenovaceConfig> defaultConfig;

    private static f_2 instance;

    public static void init(@NonNull Context context, Class<? extends RenovaceConfig> managerConfig, boolean isEnableLog) {
        RenovaceInitializer.appContext = context.getApplicationContext();
        new CopyOnWriteArrayList<>();
        setDefaultConfig(managerConfig);

        LogUtil.enabled = isEnableLog;
        g.a.t.a.a(new ErrorHandler());
    }


    public static void switchConfig(Class<? extends RenovaceConfig> config) {
        RetrofitManager.updateConfig(config);
    }



    public static Context getContext() {
        return appContext;
    }

    public static void setDefaultConfig(Class<? extends RenovaceConfig> defaultConfig) {
        RenovaceInitializer.defaultConfig = defaultConfig;
    }

    public static f_2  getSharedInstance() {
        if (instance == null) {
            instance = new f_2();
        }
        return instance;
    }


    public static <T> T createService(Class<T> service) {
        Log.d("Renovace"," create service 1: "+ service.getSimpleName()  +"     myPid : " + android.os.Process.myPid() + "  mDefaultConfig == null" + (defaultConfig == null));
        if (defaultConfig == null) {
            throw new RuntimeException("mDefaultConfig == null, you must set a default config before!");
        }

        return RetrofitManager.getApiProxy(defaultConfig).getService(service);
    }

}
