package com.quararen.http;

import com.quararen.audioliving.network.NetworkConverterFactory;
import com.quararen.audioliving.network.codec.RequestSigner;
import com.quararen.base.config.EnvironmentConfig;
import com.quararen.base.user.UserSession;
import com.quararen.renovace2.RenovaceInitializer;
import com.quararen.renovace2.h.BaseConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Converter;

/**
 * The app's Retrofit config: every request signed and encrypted by {@link RequestSigner}, answers read by
 * {@link NetworkConverterFactory}, the base url read from {@link EnvironmentConfig} when Retrofit is built.
 */
public class AppHttpConfig extends BaseConfig {

    @Override
    public OkHttpClient createClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(new RequestSigner(chain.request(), commonParams()).sign()))
                .build();
    }

    // Parameters signed into every request (a new map each time: the signer adds the request's own to it)
    protected Map<String, String> commonParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSession.INSTANCE.getLoginToken());
        return params;
    }

    @Override
    protected String getBaseUrl() {
        return EnvironmentConfig.config.getDomain();
    }

    @Override
    protected List<Converter.Factory> getConverterFactories() {
        return Collections.singletonList(new NetworkConverterFactory(RenovaceInitializer.getSharedInstance()));
    }
}
