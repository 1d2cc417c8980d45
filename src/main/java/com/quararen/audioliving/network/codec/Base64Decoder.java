/*
 * Decodes Base64 text with Android's default flags (0), taking the string's bytes in the platform
 * default charset.
 */
package com.quararen.audioliving.network.codec;

import android.util.Base64;

public final class Base64Decoder {
    public static byte[] decodeBase64(String text) throws Exception {
        return Base64.decode(text.getBytes(), 0);
    }
}
