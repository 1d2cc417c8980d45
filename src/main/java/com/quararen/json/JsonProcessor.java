/*
 * Contract for turning JSON strings into objects, by class or by reflective Type, and objects back
 * into JSON.
 */
package com.quararen.json;

import java.lang.reflect.Type;

public interface JsonProcessor {


    /**
     * 将json转化为bean对象
     */
    <M> M fromJson(String jsonStr, Class<M> modelClazz);

    /**
     * 将json转化为bean对象 M为实体类
     */
    <M> M fromJson(String jsonStr, Type type);

    /**
     * 将bean转化为json
     */
    <M> String toJson(M model);
}
