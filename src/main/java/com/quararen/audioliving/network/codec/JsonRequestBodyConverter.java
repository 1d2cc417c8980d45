/*
 * Serializes a request object with a Gson type adapter and wraps the UTF-8 bytes as an
 * application/json request body.
 */
package com.quararen.audioliving.network.codec;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

/**
 * 获取请求对象结果
 *
 */

public class JsonRequestBodyConverter<T> implements retrofit2.Converter<T,RequestBody> {
    private final Gson gson;
    private final com.google.gson.TypeAdapter<T> adapter;
    private static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public JsonRequestBodyConverter(Gson gson, com.google.gson.TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {

        okio.Buffer buff = new okio.Buffer();
        Writer writer = new OutputStreamWriter(buff.outputStream(),UTF_8);
        // newJsonWriter applies this Gson instance's settings, such as null serialization and HTML
        // escaping.
        com.google.gson.stream.JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter,value);
        // Closing flushes the OutputStreamWriter's buffered characters into the okio buffer;
        // reading the bytes before this would lose output.
        jsonWriter.close();

        return RequestBody.create(JSON_MEDIA_TYPE, buff.readByteString());
    }
}
