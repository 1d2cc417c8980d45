package com.quararen.audioliving.network;

import com.quararen.audioliving.network.codec.JsonRequestBodyConverter;
import com.quararen.audioliving.network.codec.JsonResponseBodyConverter;

import f.g.b.f_2;
import f.g.b.v;

import h.a0;
import h.c0;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 网络框架 Converter 实现
 *
 */

public class NetworkConverterFactory extends Converter.Factory {
    private final f_2 gson;

    public NetworkConverterFactory(f_2 gson){
        this.gson = gson;
    }

    @Override
    public Converter<c0, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new JsonResponseBodyConverter(gson,type,annotations);
    }

    @Override
    public Converter<?, a0> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        v adapter = gson.a(f.g.b.y.a.a(type));
        return new JsonRequestBodyConverter<>(gson,adapter);
    }
}
