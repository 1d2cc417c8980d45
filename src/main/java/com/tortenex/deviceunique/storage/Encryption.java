/*
 * Hashes text to 32 lowercase hex characters of MD5; encrypt gives exactly the same result as md5.
 */
package com.tortenex.deviceunique.storage;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 设备标识的摘要：原始标识不直接存储或上报
 */
public class Encryption {

    public static String md5(String text) {
        try {
            // The text is encoded as UTF-8 first, so the same string gives the same digest on
            // every device.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte is padded to two hex digits, so the 16 digest bytes always give 32
                // characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encrypt(String text) {
        return md5(text);
    }
}
