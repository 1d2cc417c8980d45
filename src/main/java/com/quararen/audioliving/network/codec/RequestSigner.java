package com.quararen.audioliving.network.codec;

import com.quararen.renovace2.log.LogUtil;

import h.a0;
import h.q;
import h.t;
import h.z;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求签名工具类
 *
 */
public class RequestSigner {
    private static String QUOTE_PATTERN = "\"(.*)\"";
    private z request;
    private SignStrategy strategy;
    private Map<String, String> params;

    private static class PostSignStrategy implements SignStrategy {

        @Override
        public z signRequest(z request, Map<String, String> params) {
            a0 oriBody = request.a();
            //FormBody
            if (oriBody instanceof q){
                Map<String,String> keys = new HashMap<>();
                q.a bodyBuilder = new q.a();
                q oriFormBody = (q) request.a();
                for(int i=0;i<oriFormBody.a();i++){
                    String key = oriFormBody.c(i);
                    String value = oriFormBody.d(i);
                    params.put(key,value);
                }

                for(String key:params.keySet()){
                    keys.put(key,params.get(key));
                }
                String sign = RequestSigner2.INSTANCE.sign(keys);
                keys.put("sign",sign);
                logParams(keys, sign);

                Map<String,String> encryptedMap = ParamEncryptor.encrypt(keys);
                for(String key:encryptedMap.keySet()){
                    bodyBuilder.a(key,encryptedMap.get(key));
                }
                oriFormBody = bodyBuilder.a();
                LogUtil.log(String.format("url: { %s }", request.i().p().toString()));
                logParams(params, sign);

                z.a newBuilder=request.g();
               newBuilder.b(oriFormBody);
               return newBuilder.a();
            }
            return request;
        }
    }

    private static class GetSignStrategy implements SignStrategy {
        @Override
        public z signRequest(z request, Map<String, String> params) {
            t oriHttpUrl = request.i();
            t.a newUrlBuilder = request.i().i();
            Map<String,String> keys = new HashMap<>();
            for(String key:params.keySet()){
                keys.put(key,params.get(key));
            }
            for(int i=0;i<oriHttpUrl.m();i++){
                keys.put(oriHttpUrl.a(i),oriHttpUrl.b(i));
                newUrlBuilder.d(oriHttpUrl.a(i));
            }
            String sign = RequestSigner2.INSTANCE.sign(keys);
            keys.put("sign",sign);
            LogUtil.log(String.format("url: %s", oriHttpUrl.p().toString()));
            logParams(keys, sign);

            Map<String,String> encryptedMap = ParamEncryptor.encrypt(keys);
            for(String key:encryptedMap.keySet()){
                newUrlBuilder.a(key,encryptedMap.get(key));
            }
            z.a newestRequest = request.g();
            newestRequest.a(newUrlBuilder.a());
            return newestRequest.a();
        }
    }

    public RequestSigner(z request, Map<String, String> params) {
        this.request = request;
        this.params = params;
    }

    public z sign() {
        switch (this.request.f().toUpperCase()) {
            case "GET":
                this.strategy = new GetSignStrategy();
                break;
            case "POST":
                this.strategy = new PostSignStrategy();
                break;
            default:
                throw new RuntimeException("not support request method");
        }
        return this.strategy.signRequest(this.request, this.params);
    }

    private static void logParams(Map<String, String> map, String sign) {
        if (map != null && map.size() > 0) {
            StringBuilder paramSb = new StringBuilder();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                paramSb.append("\n");
                paramSb.append(entry.getKey() + "=" + entry.getValue());
            }
            paramSb.append("\n");
            paramSb.append("sign=" + sign);
            LogUtil.log(String.format("Params: { %s }", paramSb.toString()));
        }
    }

}
