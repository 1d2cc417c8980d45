/* Replacement for the Tencent IM SDK v4 (not served; native and networked): in-process IM, only the members the app calls. */
package com.tencent.imsdk;

/** Told when the user logged in here is put offline: another device logged in as it, or its sig expired. */
public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
