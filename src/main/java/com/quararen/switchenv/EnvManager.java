/*
 * Keeps one process-wide environment choice, Release by default. In debug mode init reads the
 * stored int from the "env_config" preferences under "envType" and maps it through
 * EnvType.fromType, so a stored 2 selects Dev. Without debug mode, prefs stays null and the choice
 * stays Release. Listeners live in a static copy-on-write list.
 */
package com.quararen.switchenv;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EnvManager {


    public static EnvManager getInstance() {
        // Locking on the class keeps two racing first calls from building two instances.
        synchronized (EnvManager.class) {
            if (instance == null) {
                instance = new EnvManager();
            }
        }
        return instance;
    }

    private EnvManager() {
        // The static list is created only here, so getInstance must run before registerListener.
        listeners = new CopyOnWriteArrayList<>();
    }


    public interface EnvListener {}


    private SharedPreferences prefs;
    private static EnvManager instance = null;
    private EnvType envType = EnvType.Release;
    private static List<EnvListener> listeners;



    public void init(Application application, boolean isDebug) {
        if (isDebug) {
            prefs = application.getSharedPreferences("env_config",
                    Context.MODE_PRIVATE);
            int envType0 = prefs.getInt("envType", EnvType.Release.getType());
            envType = EnvType.fromType(envType0);
        }
    }



    public EnvType getEnvType() {
        return envType;
    }

    /**
     * The flag picks add or remove, and adding the same listener twice keeps both entries.
     */
    public static void registerListener(EnvListener listener, boolean isRegist) {
        if (isRegist) {
            listeners.add(listener);
        } else {
            listeners.remove(listener);
        }
    }

}
