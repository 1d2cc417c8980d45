package com.quararen.renovace2.h;

import retrofit2.u;

public interface RenovaceConfig {

    void configure(u.b restAdapterBuilder);

    void applyBaseUrl(u.b restAdapterBuilder);


}
