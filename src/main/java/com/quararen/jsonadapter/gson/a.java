/*
 * JsonProcessor backed by one Gson instance made in the constructor, with each call routed through
 * NBSGsonInstrumentation. Parse failures are logged as warnings and return null, while toJson lets
 * its errors through.
 */
package com.quararen.jsonadapter.gson;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quararen.json.JsonProcessor;

import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

// 类名通过反射加载，不能修改
@NBSInstrumented
public class a implements JsonProcessor {

    private Gson gson;

    public a() {
        gson = new Gson();
    }

    @Override
    public <M> M fromJson(String jsonStr, Class<M> modelClazz) {
        if (TextUtils.isEmpty(jsonStr)) return null;
        M model = null;
        // Since gson is always a non-null Gson, the instanceof test is true and the direct
        // gson.fromJson branch is not taken.
        try {
            // 经由 NBS 监控统计 Gson 解析
            model = !(gson instanceof Gson) ? gson.fromJson(jsonStr, modelClazz)
                    : NBSGsonInstrumentation.fromJson(gson, jsonStr, modelClazz);
        } catch (JsonParseException e) {
            // Gson's syntax errors extend JsonParseException, so malformed input yields null
            // rather than an exception.
            Log.w("GsonProcessor", e);
        }
        return model;
    }

    @Override
    public <M> M fromJson(String jsonStr, Type type) {
        if (TextUtils.isEmpty(jsonStr)) return null;
        M model = null;
        try {
            model = !(gson instanceof Gson) ? gson.fromJson(jsonStr, type)
                    : NBSGsonInstrumentation.fromJson(gson, jsonStr, type);
        } catch (JsonParseException e) {
            Log.w("GsonProcessor", e);
        }
        return model;
    }

    @Override
    public <M> String toJson(M model) {
        // Same routing as fromJson, but nothing is caught, so serialization errors reach the
        // caller.
        return !(gson instanceof Gson) ? gson.toJson(model) : NBSGsonInstrumentation.toJson(gson, model);
    }
}
