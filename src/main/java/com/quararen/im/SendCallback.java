package com.quararen.im;

/** The outcome of sending one IM message. */
public interface SendCallback {
    void onSuccess();

    void onError(int code, String msg);
}
