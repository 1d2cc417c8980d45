/* Stand-in for the push service: no push SDK can run here; registering for pushes does nothing. */
package com.quararen.ut.service;

import android.app.Application;

public class PushInitializer {
    public static void init(Application application) {
    }
}
