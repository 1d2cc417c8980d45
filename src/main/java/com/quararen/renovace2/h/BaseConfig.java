package com.quararen.renovace2.h;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quararen.renovace2.RenovaceInitializer;

import h.t;
import h.x;

import java.util.ArrayList;
import java.util.List;

import retrofit2.e_2;
import retrofit2.h_2;
import retrofit2.u;

@NBSInstrumented
abstract public class BaseConfig implements RenovaceConfig {

    @Override
    public void configure(u.b builder) {
        builder.a(createClient());
        if (!TextUtils.isEmpty(getBaseUrl())) {
            builder.a(getBaseUrl());
        } else if (getBaseHttpUrl() != null) {
            builder.a(getBaseHttpUrl());
        } else {
            throw new RuntimeException("you mast override method getBaseUrl or getBaseHttpUrl");
        }
        addConverterFactories(builder);
        addCallAdapterFactories(builder);
    }

    @Override
    public void applyBaseUrl(u.b builder) {
        if (!TextUtils.isEmpty(getBaseUrl())) {
            builder.a(getBaseUrl());
        } else if (getBaseHttpUrl() != null) {
            builder.a(getBaseHttpUrl());
        } else {
            throw new RuntimeException("you mast override method getBaseUrl or getBaseHttpUrl");
        }
    }

    /**
     * 创建网络请求用的 client
     *
     * @return  x
     */
    abstract public x createClient();

    /**
     * *
     * create baseUrl
     *
     * @return  baseUrl
     */
    abstract protected String getBaseUrl();

    private void addCallAdapterFactories(u.b restAdapterBuilder) {
        List<e_2.a> callAdapterFactories = getCallAdapterFactories();
        if (callAdapterFactories != null) {
            for (e_2.a factory : callAdapterFactories
                    ) {
                restAdapterBuilder.a(factory);
            }
        }
    }

    private void addConverterFactories(u.b restAdapterBuilder) {
        List<h_2.a> converterFactories = getConverterFactories();
        if (converterFactories != null) {
            for (h_2.a factory : converterFactories
                    ) {
                restAdapterBuilder.a(factory);
            }
        }
    }
    protected String getCachePath() {
        return RenovaceInitializer.getContext().getExternalCacheDir() + "/http-cache";
    }
    protected  t getBaseHttpUrl() {
        return t.c(getBaseUrl());
    }



    /**
     * Returns the call adapter factories added to the Retrofit builder.
     * By default, a {@link RenovaceCallAdapterFactory}.
     */
    protected List<e_2.a> getCallAdapterFactories() {
        List<e_2.a> callAdapterFactories = new ArrayList<>();
        callAdapterFactories.add(new RenovaceCallAdapterFactory());
        return callAdapterFactories;
    }

    /**
     * Returns the converter factories added to the Retrofit builder.
     */
    protected abstract List<h_2.a> getConverterFactories();


}
