/*
 * Picks a concrete JsonProcessor by reflection at construction and forwards each call to it. The
 * Gson-backed class is tried first, and the Fastjson one only when that fails. If neither loads, a
 * RuntimeException ends construction.
 */
package com.quararen.json;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.lang.reflect.Type;

class JsonProcessorLoader implements JsonProcessor {
    private JsonProcessor processor;

    JsonProcessorLoader() {
        setProcessor(loadProcessor());
    }

    // 优先加载 Gson 实现，找不到时再尝试 Fastjson 实现
    private JsonProcessor loadProcessor() {
        try {
            // Only the three caught reflection exceptions trigger the fallback. A loaded class
            // that does not implement JsonProcessor fails the cast with ClassCastException
            // instead.
            Class gsonProcessor = Class.forName("com.quararen.jsonadapter.gson.a");
            return (JsonProcessor) gsonProcessor.newInstance();
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            try {
                Class fastProcessor = Class.forName("com.quararen.jsonadapter.fastjson.FastjsonProcessor");
                return (JsonProcessor) fastProcessor.newInstance();
            } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e1) {

            }
        }
        throw new RuntimeException("not found jsonProcessor");
    }

    public void setProcessor(@NonNull JsonProcessor jsonProcessor) {
        this.processor = jsonProcessor;
    }

    @Override
    public <M> M fromJson(String jsonStr, Class<M> modelClazz) {
        // Null or empty input returns null here, so the delegate never sees it.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        return processor.fromJson(jsonStr, modelClazz);
    }

    @Override
    public <M> M fromJson(String jsonStr, Type type) {

        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        return processor.fromJson(jsonStr, type);
    }

    @Override
    public <M> String toJson(M model) {
        return processor.toJson(model);
    }
}
