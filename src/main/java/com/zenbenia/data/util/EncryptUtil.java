/*
 * Replaces a log string with its SHA-256 digest, written as 64 lowercase hex characters, and
 * returns an empty string for null input or any failure.
 */
package com.zenbenia.data.util;

import java.security.MessageDigest;

/**
 * 上报日志中的敏感字段以 SHA-256 摘要代替
 */
public final class EncryptUtil {

    private EncryptUtil() {
    }

    public static String encryptLog(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // %02x prints a byte as unsigned, so -1 becomes "ff" and 10 becomes "0a".
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
