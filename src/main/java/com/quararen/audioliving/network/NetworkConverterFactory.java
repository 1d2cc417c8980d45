/*
 * A Retrofit converter factory built around one shared Gson instance. Response bodies go to
 * JsonResponseBodyConverter, which unwraps the server envelope, and request bodies go to
 * JsonRequestBodyConverter, which writes them as JSON.
 */
package com.quararen.audioliving.network;

import com.quararen.audioliving.network.codec.JsonRequestBodyConverter;
import com.quararen.audioliving.network.codec.JsonResponseBodyConverter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 网络框架 Converter 实现
 *
 */

public class NetworkConverterFactory extends Converter.Factory {
    private final Gson gson;

    public NetworkConverterFactory(Gson gson){
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The method annotations are passed along so the response converter can find NoEncryption.
        return new JsonResponseBodyConverter(gson,type,annotations);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Looks up Gson's adapter for the parameter's declared type, so serialization follows that
        // type rather than the runtime class.
        TypeAdapter adapter = gson.getAdapter(com.google.gson.reflect.TypeToken.get(type));
        return new JsonRequestBodyConverter<>(gson,adapter);
    }
}
