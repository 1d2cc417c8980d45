/*
 * Callback pair for accepting or rejecting, each given a string.
 */
package com.quararen.c2cmsg;

public interface TextConfirmListener {
    void onAccept(String name);
    void onReject(String name);
}
