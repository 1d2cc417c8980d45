/*
 * Turns a response body into the requested type along one of three paths, checked in order. A type
 * whose name contains HttpResPonseBeen is parsed whole. A method marked NoEncryption is parsed as
 * HttpResPonseBeen of the type, and its data is returned. Anything else is read as
 * HttpResPonseMsg, and its data string goes through DataDecryptor before parsing. An envelope that
 * reports failure becomes an ApiException with its code and message.
 */
package com.quararen.audioliving.network.codec;

import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quararen.base.been.HttpResPonseBeen;
import com.quararen.base.been.HttpResPonseMsg;
import com.quararen.base.service.NoEncryption;
import com.quararen.renovace2.ApiException;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * 获取响应对象结果
 *
 */
@NBSInstrumented
public class JsonResponseBodyConverter<T> implements retrofit2.Converter<ResponseBody,T> {
    private Gson gson;
    private Type type;
    private Annotation[] annotations;

    public JsonResponseBodyConverter(Gson gson, Type type, Annotation[] annotations){
        this.gson = gson;
        this.type = type;
        this.annotations = annotations;
    }
    @Override
    public T convert(ResponseBody value) throws IOException {

        // The body can be read only once, so it is held as a string; the finally block closes it
        // after that.
        String response = value.string();

        try {

            Boolean isNoEncryption = false;
             for(Annotation annotation:annotations){
                 if (annotation.annotationType() ==NoEncryption.class){
                     isNoEncryption = true;
                 }
             }
            // Matches on the type's string form, so HttpResPonseBeen<User> also matches and comes
            // back with its envelope. This check runs before the NoEncryption one.
            if (type.toString().contains("HttpResPonseBeen")){   //返回HttpResPonseBeen数据
                HttpResPonseBeen o =gson.fromJson(response,type);
                if (!o.isSuccess()) {
                    throw new ApiException(o.getCode(), o.getMsg());
                }
                return (T)o;
            }

            if (isNoEncryption){ //直接返回data解析
                // Builds HttpResPonseBeen<type> so Gson parses the data field straight into the
                // requested type.
                com.alibaba.fastjson.util.ParameterizedTypeImpl noEncryptionType = new com.alibaba.fastjson.util.ParameterizedTypeImpl(new Type[]{type}, HttpResPonseBeen.class, HttpResPonseBeen.class);
                HttpResPonseBeen o =gson.fromJson(response,noEncryptionType);
                if (!o.isSuccess()) {
                    throw new ApiException(o.getCode(), o.getMsg());
                }
                return (T)o.getData();
            }
           Log.d("Renovace","response "+response);

            HttpResPonseMsg noMsg = gson.fromJson(response,HttpResPonseMsg.class);

            if (!noMsg.isSuccess()) {
                throw new ApiException(noMsg.getCode(), noMsg.getMsg());
            }

            // On the default path, data is a string that DataDecryptor turns into the JSON for
            // type. Both the raw and the decrypted text are logged under the Renovace tag.
            String dataMsg = noMsg.getData();

            String json = DataDecryptor.decrypt(dataMsg);

            Log.d("Renovace",json);

            return gson.fromJson(json,type);
        } finally {
            value.close();
        }

    }
}
