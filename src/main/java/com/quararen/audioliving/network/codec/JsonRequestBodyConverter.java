package com.quararen.audioliving.network.codec;

import f.g.b.f_2;

import h.a0;
import h.v;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

/**
 * 获取请求对象结果
 *
 */

public class JsonRequestBodyConverter<T> implements retrofit2.Converter<T,a0> {
    private final f_2 gson;
    private final f.g.b.v<T> adapter;
    private static final v JSON_MEDIA_TYPE = v.a("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public JsonRequestBodyConverter(f_2 gson, f.g.b.v<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public a0 convert(T value) throws IOException {

        i.f_2 buff = new i.f_2();
        Writer writer = new OutputStreamWriter(buff.d(),UTF_8);
        f.g.b.z.c_2 jsonWriter = gson.a(writer);
        adapter.a(jsonWriter,value);
        jsonWriter.close();

        return a0.create(JSON_MEDIA_TYPE, buff.u());
    }
}
