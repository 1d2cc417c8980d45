/*
 * Caches one Retrofit per config class, keyed by the class's canonical name. Each Retrofit is
 * wrapped in an ApiProxy that also caches the service implementations created from it. getApiProxy
 * builds a Retrofit on first use through the config's configure method. updateConfig instead
 * rebuilds an existing Retrofit with only the config's base URL and drops the cached services, so
 * later getService calls pick up the new base URL. Config classes are instantiated reflectively,
 * so they need an accessible no-argument constructor.
 */
package com.quararen.renovace2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quararen.renovace2.h.RenovaceConfig;

import java.util.HashMap;

import retrofit2.Retrofit;

class RetrofitManager {

    private static HashMap<String, ApiProxy> apiProxies = new HashMap<>();

    /**
     * 获取 某个特定配置的 Retrofit
     */
    static ApiProxy getApiProxy(Class<? extends RenovaceConfig> clientConfig) {
        if (clientConfig == null) {
            throw new IllegalArgumentException("config can't be null");
        }
        // Anonymous and local classes have no canonical name, so getCanonicalName returns null for
        // them and the check below rejects them.
        String clientName = clientConfig.getCanonicalName();
        if (TextUtils.isEmpty(clientName)) {
            throw new IllegalArgumentException("class must be a Config");
        }
        ApiProxy apiProxy = apiProxies.get(clientName);
        if (apiProxy == null) {
            apiProxy =  new ApiProxy(newRetrofit(clientConfig));
            apiProxies.put(clientName,apiProxy);
        }
        return apiProxy;
    }

    static void updateConfig(Class<? extends RenovaceConfig> clientConfig) {
        if (clientConfig == null) {
            throw new IllegalArgumentException("config can't be null");
        }
        String clientName = clientConfig.getCanonicalName();
        if (TextUtils.isEmpty(clientName)) {
            throw new IllegalArgumentException("class must be a Config");
        }
        ApiProxy apiProxy = apiProxies.get(clientName);
        if (apiProxy != null) {
            // Clearing the cache forces getService to create new implementations from the rebuilt
            // Retrofit, since the old ones would keep using the old base URL.
            apiProxy.services.clear();
            apiProxy.retrofit = extendRetrofit(apiProxy.retrofit, clientConfig);
        } else {
            apiProxy = new ApiProxy(newRetrofit(clientConfig));
            apiProxies.put(clientName, apiProxy);
        }

    }

    /**
     * Holds one Retrofit and the service objects created from it, keyed by interface class;
     * updateConfig replaces the Retrofit field.
     */
    static class ApiProxy {
        private Retrofit retrofit;
        private final HashMap<Class, Object> services = new HashMap<>();

        ApiProxy(Retrofit retrofit) {
            this.retrofit = retrofit;
        }
        @SuppressWarnings("unchecked")
        public <T> T getService(Class<T> tClass) {
            Object service = services.get(tClass);
            if (service == null) {
                service = retrofit.create(tClass);
                services.put(tClass,service);
            }
            return (T) service;
        }
    }


    /**
     * Builds a new Retrofit from the config class 'clientConfigClass'.
     */
    private static Retrofit newRetrofit(Class<? extends RenovaceConfig> clientConfigClass) {
        Retrofit.Builder builder = new Retrofit.Builder();
        try {
            // If instantiation or configure fails, the exception is only printed and build still
            // runs on a partly set-up builder, which throws if no base URL was set.
            RenovaceConfig clientConfig = clientConfigClass.newInstance();
            clientConfig.configure(builder);

        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.build();

    }


    /**
     * Rebuilds 'oldRetrofit' with the base url of the config class 'clientConfigClass'.
     */
    private static Retrofit extendRetrofit(@NonNull Retrofit oldRetrofit, Class<? extends RenovaceConfig> clientConfigClass) {
        // newBuilder starts from the old Retrofit's client, factories and settings, so only the
        // base URL applied below changes.
        Retrofit.Builder builder = oldRetrofit.newBuilder();
        try {
            RenovaceConfig clientConfig = clientConfigClass.newInstance();
            clientConfig.applyBaseUrl(builder);

        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.build();

    }
}
