/*
 * Rebuilds an OkHttp request with signed and encrypted parameters. sign picks a strategy by HTTP
 * method; the strategy merges the extra params with the request's form fields or query parameters
 * and adds a sign entry computed by RequestSigner2 over them. The whole map then goes through
 * ParamEncryptor and is written back as the new form body or query string. Only GET and POST are
 * accepted; any other method throws. A POST whose body is not a FormBody is returned unchanged.
 */
package com.quararen.audioliving.network.codec;

import com.quararen.renovace2.f.LogUtil;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求签名工具类
 *
 */
public class RequestSigner {
    private static String QUOTE_PATTERN = "\"(.*)\"";
    private Request request;
    private SignStrategy strategy;
    /**
     * Extra parameters to sign. The POST strategy writes form fields into this map, so the
     * caller's map is changed.
     */
    private Map<String, String> params;

    private static class PostSignStrategy implements SignStrategy {

        @Override
        public Request signRequest(Request request, Map<String, String> params) {
            RequestBody oriBody = request.body();
            //FormBody
            if (oriBody instanceof FormBody){
                Map<String,String> keys = new HashMap<>();
                FormBody.Builder bodyBuilder = new FormBody.Builder();
                FormBody oriFormBody = (FormBody) request.body();
                for(int i=0;i<oriFormBody.size();i++){
                    String key = oriFormBody.name(i);
                    String value = oriFormBody.value(i);
                    // A form field replaces an extra param of the same name, and a repeated field
                    // name keeps only its last value.
                    params.put(key,value);
                }

                // Copies into keys so sign can be added without putting it into params.
                for(String key:params.keySet()){
                    keys.put(key,params.get(key));
                }
                // The sign is computed over the map before the sign entry itself is added.
                String sign = RequestSigner2.INSTANCE.sign(keys);
                keys.put("sign",sign);
                logParams(keys, sign);

                // The new body holds only the encrypted entries; none of the original fields are
                // copied over directly.
                Map<String,String> encryptedMap = ParamEncryptor.encrypt(keys);
                for(String key:encryptedMap.keySet()){
                    bodyBuilder.add(key,encryptedMap.get(key));
                }
                oriFormBody = bodyBuilder.build();
                LogUtil.debug(String.format("url: { %s }", request.url().url().toString()));
                logParams(params, sign);

                // Only the body is swapped; the URL, headers and method come from the original
                // request.
                Request.Builder newBuilder=request.newBuilder();
               newBuilder.post(oriFormBody);
               return newBuilder.build();
            }
            // A POST body that is not a form, or a null one, passes through unsigned.
            return request;
        }
    }

    /**
     * Query values are added after the extra params, so they win on a name clash. Each original
     * name is removed from the URL, which then holds only encrypted entries. For ?a=1&b=2 with
     * params {c=3}, the sign covers a, b and c, then all four entries are encrypted into the new
     * query.
     */
    private static class GetSignStrategy implements SignStrategy {
        @Override
        public Request signRequest(Request request, Map<String, String> params) {
            HttpUrl oriHttpUrl = request.url();
            HttpUrl.Builder newUrlBuilder = request.url().newBuilder();
            Map<String,String> keys = new HashMap<>();
            for(String key:params.keySet()){
                keys.put(key,params.get(key));
            }
            for(int i=0;i<oriHttpUrl.querySize();i++){
                keys.put(oriHttpUrl.queryParameterName(i),oriHttpUrl.queryParameterValue(i));
                newUrlBuilder.removeAllQueryParameters(oriHttpUrl.queryParameterName(i));
            }
            String sign = RequestSigner2.INSTANCE.sign(keys);
            keys.put("sign",sign);
            LogUtil.debug(String.format("url: %s", oriHttpUrl.url().toString()));
            logParams(keys, sign);

            Map<String,String> encryptedMap = ParamEncryptor.encrypt(keys);
            for(String key:encryptedMap.keySet()){
                newUrlBuilder.addQueryParameter(key,encryptedMap.get(key));
            }
            Request.Builder newestRequest = request.newBuilder();
            newestRequest.url(newUrlBuilder.build());
            return newestRequest.build();
        }
    }

    public RequestSigner(Request request, Map<String, String> params) {
        this.request = request;
        this.params = params;
    }

    public Request sign() {
        // The method name is matched regardless of case; the chosen strategy is stored and applied
        // to the request and params given to the constructor.
        switch (this.request.method().toUpperCase()) {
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

    /**
     * Logs one key=value per line and then the sign; a null or empty map logs nothing. Maps that
     * already hold sign show it twice.
     */
    private static void logParams(Map<String, String> map, String sign) {
        if (map != null && map.size() > 0) {
            StringBuilder paramSb = new StringBuilder();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                paramSb.append("\n");
                paramSb.append(entry.getKey() + "=" + entry.getValue());
            }
            paramSb.append("\n");
            paramSb.append("sign=" + sign);
            LogUtil.debug(String.format("Params: { %s }", paramSb.toString()));
        }
    }

}
