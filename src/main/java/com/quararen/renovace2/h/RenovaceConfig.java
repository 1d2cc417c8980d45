/*
 * Contract that RetrofitManager uses: configure fully sets up a fresh builder, while applyBaseUrl
 * only changes the base URL.
 */
package com.quararen.renovace2.h;

import retrofit2.Retrofit;

public interface RenovaceConfig {

    void configure(Retrofit.Builder restAdapterBuilder);

    void applyBaseUrl(Retrofit.Builder restAdapterBuilder);


}
