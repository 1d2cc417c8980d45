/*
 * Encrypts each request parameter value on its own while keeping the names, and returns a new map
 * without changing the input.
 */
package com.quararen.audioliving.network.codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The parameters as sent: same names, each value AES (ECB, PKCS5) encrypted with {@link #KEY} and Base64 encoded.
 */
public final class ParamEncryptor {
    public static final String KEY = "ttVoiceParamKey1";

    public static Map<String, String> encrypt(Map<String, String> params) {
        Map<String, String> encrypted = new HashMap<>();
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            // One cipher serves every entry because doFinal resets it to its initialised state
            // after each value.
            for (Map.Entry<String, String> e : params.entrySet()) {
                // A null value becomes the text "null" through String.valueOf before it is
                // encrypted.
                byte[] value = cipher.doFinal(String.valueOf(e.getValue()).getBytes(StandardCharsets.UTF_8));
                encrypted.put(e.getKey(), Base64.encodeToString(value, Base64.NO_WRAP));
            }
        } catch (Exception e) {
            // Any failure aborts the whole map rather than returning a partly encrypted one.
            throw new IllegalStateException("param encryption failed", e);
        }
        return encrypted;
    }
}
