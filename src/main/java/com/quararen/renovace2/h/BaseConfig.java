/*
 * Base RenovaceConfig that subclasses complete by supplying an OkHttpClient, a base URL string and
 * converter factories. configure runs when RetrofitManager first builds a Retrofit for this
 * config. It sets the client and base URL, then adds converter factories, then call adapter
 * factories. applyBaseUrl runs when a config is switched and sets only the base URL. Both methods
 * prefer getBaseUrl, fall back to getBaseHttpUrl, and throw when neither yields a URL. The default
 * call adapter list holds one RenovaceCallAdapterFactory, so Observable service methods get thread
 * scheduling.
 */
package com.quararen.renovace2.h;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quararen.renovace2.RenovaceInitializer;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

@NBSInstrumented
abstract public class BaseConfig implements RenovaceConfig {

    @Override
    public void configure(Retrofit.Builder builder) {
        builder.client(createClient());
        // With the default getBaseHttpUrl, an empty getBaseUrl parses to null and the exception
        // below is thrown, so a subclass that returns no string must override getBaseHttpUrl.
        if (!TextUtils.isEmpty(getBaseUrl())) {
            builder.baseUrl(getBaseUrl());
        } else if (getBaseHttpUrl() != null) {
            builder.baseUrl(getBaseHttpUrl());
        } else {
            throw new RuntimeException("you mast override method getBaseUrl or getBaseHttpUrl");
        }
        // Converters are added before call adapters, and Retrofit consults each list in the order
        // the factories were added.
        addConverterFactories(builder);
        addCallAdapterFactories(builder);
    }

    @Override
    public void applyBaseUrl(Retrofit.Builder builder) {
        if (!TextUtils.isEmpty(getBaseUrl())) {
            builder.baseUrl(getBaseUrl());
        } else if (getBaseHttpUrl() != null) {
            builder.baseUrl(getBaseHttpUrl());
        } else {
            throw new RuntimeException("you mast override method getBaseUrl or getBaseHttpUrl");
        }
    }

    /**
     * 创建网络请求用的 client
     *
     * @return  OkHttpClient
     */
    abstract public OkHttpClient createClient();

    /**
     * *
     * create baseUrl
     *
     * @return  baseUrl
     */
    abstract protected String getBaseUrl();

    private void addCallAdapterFactories(Retrofit.Builder restAdapterBuilder) {
        List<CallAdapter.Factory> callAdapterFactories = getCallAdapterFactories();
        // A null list from an override adds no call adapter factories, and Retrofit then uses only
        // its built-in ones.
        if (callAdapterFactories != null) {
            for (CallAdapter.Factory factory : callAdapterFactories
                    ) {
                restAdapterBuilder.addCallAdapterFactory(factory);
            }
        }
    }

    private void addConverterFactories(Retrofit.Builder restAdapterBuilder) {
        List<Converter.Factory> converterFactories = getConverterFactories();
        if (converterFactories != null) {
            for (Converter.Factory factory : converterFactories
                    ) {
                restAdapterBuilder.addConverterFactory(factory);
            }
        }
    }
    protected String getCachePath() {
        // Needs RenovaceInitializer.init to have run first, otherwise getContext returns null.
        return RenovaceInitializer.getContext().getExternalCacheDir() + "/http-cache";
    }
    protected  HttpUrl getBaseHttpUrl() {
        return HttpUrl.parse(getBaseUrl());
    }



    /**
     * Returns the call adapter factories added to the Retrofit builder.
     * By default, a {@link RenovaceCallAdapterFactory}.
     */
    protected List<CallAdapter.Factory> getCallAdapterFactories() {
        List<CallAdapter.Factory> callAdapterFactories = new ArrayList<>();
        callAdapterFactories.add(new RenovaceCallAdapterFactory());
        return callAdapterFactories;
    }

    /**
     * Returns the converter factories added to the Retrofit builder.
     */
    protected abstract List<Converter.Factory> getConverterFactories();


}
