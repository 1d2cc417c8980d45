/* Stand-in for the MSA OAID SDK (vendor-distributed, native): this device offers no OAID, so the app falls back to its own UUID. */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    /** the SDK's answer for a device it does not support */
    private static final int UNSUPPORTED_DEVICE = 1008612;

    public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        return UNSUPPORTED_DEVICE;
    }
}
