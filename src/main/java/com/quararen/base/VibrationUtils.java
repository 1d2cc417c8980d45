/*
 * Vibrates the device for the given milliseconds through the Vibrator system service of the
 * supplied Context.
 */
package com.quararen.base;

import android.content.Context;
import android.os.Vibrator;

public class VibrationUtils {

    public static void vibrate(final Context activity, long milliseconds) {
        Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }
}
