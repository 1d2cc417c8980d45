/*
 * Static entry point that hands every conversion to one shared JsonProcessorLoader, created when
 * the class is first initialized. If no processor class loads, that first use fails with
 * ExceptionInInitializerError.
 */
package com.quararen.json;

import android.text.TextUtils;

import java.lang.reflect.Type;

/**
 * @desc: Gson 或者 Fastjson 解析统一类
 */
public class Json {


    private static JsonProcessorLoader processor = new JsonProcessorLoader();


    /**
     * @param <M> 解析后的bean 对象
     */
    public static <M> M fromJson(String jsonStr, Class<M> modelClazz) {
        // Null or "" returns null without reaching the processor.
        if (TextUtils.isEmpty(jsonStr)) return null;
        return processor.fromJson(jsonStr, modelClazz);
    }

    /**
     * @param <M> 解析后的bean 对象
     */
    public static <M> M fromJson(String jsonStr, Type type) {
        if (TextUtils.isEmpty(jsonStr)) return null;
        return processor.fromJson(jsonStr, type);
    }

    public static <M> String toJson(M model) {
        return processor.toJson(model);
    }


}
