/* Replacement for Tencent MMKV (com.tencent:mmkv loads a native library no JVM has): an in-memory
   key/value store per id, with just the calls the app makes. Values live as long as the process. */
package com.tencent.mmkv;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MMKV {
    private static final Map<String, MMKV> instances = new ConcurrentHashMap<>();
    private final Map<String, String> strings = new ConcurrentHashMap<>();

    public static MMKV mmkvWithID(String mmapID) {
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
