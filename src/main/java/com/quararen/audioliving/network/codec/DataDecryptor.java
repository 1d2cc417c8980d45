package com.quararen.audioliving.network.codec;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The response's `data` string to its JSON: Base64, then AES (ECB, PKCS5) with {@link #KEY}.
 */
public final class DataDecryptor {
    public static final String KEY = "ttVoiceDataKey01";

    public static String decrypt(String data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64Decoder.decodeBase64(data)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("data decryption failed", e);
        }
    }
}
