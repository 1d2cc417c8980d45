/* Replacement for Tencent MMKV (com.tencent:mmkv loads a native library no JVM has): an in-memory
   key/value store per id, with just the calls the app makes. Values live as long as the app's data: MMKV keeps
   them in the app's files, so a new application (a test's, whose data starts empty) starts with none. */
package com.tencent.mmkv;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MMKV {
    private static final Map<String, MMKV> instances = new ConcurrentHashMap<>();
    private static Object application;
    private final Map<String, String> strings = new ConcurrentHashMap<>();

    public static synchronized MMKV mmkvWithID(String mmapID) {
        if (application != android.app.ActivityThread.currentApplication()) {
            application = android.app.ActivityThread.currentApplication();
            instances.clear();
        }
        return instances.computeIfAbsent(mmapID, id -> new MMKV());
    }

    public boolean encode(String key, String value) {
        if (value == null) strings.remove(key);
        else strings.put(key, value);
        return true;
    }

    public String decodeString(String key, String defaultValue) {
        String value = strings.get(key);
        return value != null ? value : defaultValue;
    }
}
