/* Replacement for lib.log.core.Logger (the maker's logging library, not served): writes to the platform log. */
package lib.log.core;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void e(String msg) {
        Log.e("Logger", msg);
    }
}
