/*
 * Sets up HTTP access once: keeps the base URL statically and hands the context, default config
 * class and debug flag to Renovace.
 */
package com.quararen.http;

import android.content.Context;

import com.quararen.renovace2.RenovaceInitializer;
import com.quararen.renovace2.h.RenovaceConfig;

public class HttpHelper {
    /**
     * Null until init runs; readable within the package.
     */
    static String baseUrl;

    // Creates an unused anonymous instance when the class is loaded
    static {
        new Object() {};
    }

    public static void init(Context context,String baseUrl,Class<? extends RenovaceConfig> defaultConfig,final boolean debug) {
        HttpHelper.baseUrl = baseUrl;
        RenovaceInitializer.init(context,(Class) defaultConfig,debug);

    }
}
