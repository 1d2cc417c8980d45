/*
 * Process-wide wrapper around the private SharedPreferences file "deviceunique". Reads and writes
 * choose the typed SharedPreferences method from the runtime class name of the value or default,
 * covering Boolean, Long, Float, String and Integer.
 */
package com.tortenex.deviceunique.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    /**
     * Both statics are set once, on the first getInstance call; later contexts are ignored.
     */
    private static PrefsHelper instance;
    private static SharedPreferences prefs;
    public final String prefsName = "deviceunique";

    private PrefsHelper(Context mContext) {
        prefs = mContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * Holds the application context, not the caller's, so the singleton does not keep an Activity
     * alive.
     */
    public static synchronized PrefsHelper getInstance(Context mContext) {
        if (instance == null)
            instance = new PrefsHelper(mContext.getApplicationContext());
        return instance;
    }

    public boolean putValue(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        // A null value throws NullPointerException here, before the try block is entered.
        String type = value.getClass().getSimpleName();
        boolean success;
        try {
            switch (type) {
                case "Boolean":
                    editor.putBoolean(key, (Boolean) value);
                    break;
                case "Long":
                    editor.putLong(key, (Long) value);
                    break;
                case "Float":
                    editor.putFloat(key, (Float) value);
                    break;
                case "String":
                    editor.putString(key, (String) value);
                    break;
                case "Integer":
                    editor.putInt(key, (Integer) value);
                    // A type outside the five cases, such as Double, writes nothing but still
                    // returns true.
                    break;
            }
            success = true;
        } catch (Exception e) {
            success = false;
            e.printStackTrace();
        }
        // apply commits the edit to memory at once and writes it to disk in the background.
        editor.apply();
        return success;

    }

    public Object getValue(String key, Object defaultValue) {
        // The default's class picks the getter; for example, a "" default reads a String.
        String type = defaultValue.getClass().getSimpleName();
        Object object;
        try {
            switch (type) {
                case "String":
                    object = prefs.getString(key, (String) defaultValue);
                    break;
                case "Integer":
                    object = prefs.getInt(key, (Integer) defaultValue);
                    break;
                case "Boolean":
                    object = prefs.getBoolean(key, (Boolean) defaultValue);
                    break;
                case "Float":
                    object = prefs.getFloat(key, (Float) defaultValue);
                    break;
                case "Long":
                    object = prefs.getLong(key, (Long) defaultValue);
                    break;
                default:
                    object = defaultValue;
            }
        } catch (Exception e) {
            // If the key holds a value of a different type, the typed getter throws
            // ClassCastException and the default is returned.
            object = defaultValue;
            e.printStackTrace();
        }

        return object;
    }


}
