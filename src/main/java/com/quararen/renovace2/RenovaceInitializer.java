/*
 * Static entry point that stores the application context, the default config class and a lazily
 * created Gson, and hands out Retrofit service implementations. init must run before
 * createService, because createService throws when no default config is set. init also sets
 * whether LogUtil writes logs and installs ErrorHandler as the RxJava global error handler.
 * switchConfig passes a config class to RetrofitManager, which rebuilds that config's cached
 * Retrofit with a new base URL.
 */
package com.quararen.renovace2;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.quararen.renovace2.f.LogUtil;
import com.quararen.renovace2.h.RenovaceConfig;

import com.google.gson.Gson;

import java.util.concurrent.CopyOnWriteArrayList;

public class RenovaceInitializer {

    private static Context appContext;

    private static Class<? extends RenovaceConfig> defaultConfig;

    private static Gson instance;

    public static void init(@NonNull Context context, Class<? extends RenovaceConfig> managerConfig, boolean isEnableLog) {
        // Stores the application context, which BaseConfig.getCachePath later reads for the cache
        // directory.
        RenovaceInitializer.appContext = context.getApplicationContext();
        new CopyOnWriteArrayList<>();
        setDefaultConfig(managerConfig);

        LogUtil.enabled = isEnableLog;
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(new ErrorHandler());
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

    public static Gson  getSharedInstance() {
        if (instance == null) {
            instance = new Gson();
        }
        return instance;
    }


    public static <T> T createService(Class<T> service) {
        Log.d("Renovace"," create service 1: "+ service.getSimpleName()  +"     myPid : " + android.os.Process.myPid() + "  mDefaultConfig == null" + (defaultConfig == null));
        if (defaultConfig == null) {
            throw new RuntimeException("mDefaultConfig == null, you must set a default config before!");
        }

        // RetrofitManager caches one proxy per config class and one implementation per service
        // interface, so repeated calls for the same interface return the same object.
        return RetrofitManager.getApiProxy(defaultConfig).getService(service);
    }

}
