/*
 * Encrypts and decrypts with single-key DES in ECB mode with PKCS5 padding, plus a URL-encoding
 * helper. encode returns unpadded, unwrapped Base64 text, while decode takes raw cipher bytes and
 * returns raw plain bytes, so reversing encode needs a Base64 decode first.
 */
package com.example.myzce.utils;

import java.net.URLEncoder;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesEcbUtils {

    public static final String ALGORITHM_DES = "DES/ECB/PKCS5Padding";
    public static final String KEY = "CHANGEME";

    public static String encode(String key, String data) throws Exception {
        // The string is turned into bytes with the platform default charset before encryption.
        return encode(key, data.getBytes());
    }

    public static String encode(String key, byte[] data) throws Exception {
        try {
            // DESKeySpec reads only the first 8 bytes of the key's default-charset encoding; later
            // bytes do not change the key.
            DESKeySpec dks = new DESKeySpec(key.getBytes());

            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            // key的长度不能够小于8位字节
            SecretKey secretKey = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance(ALGORITHM_DES);

            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] bytes = cipher.doFinal(data);

            // NO_PADDING drops trailing '=' and NO_WRAP drops line breaks; for example 8 cipher
            // bytes give 11 characters instead of 12.
            return android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING);
        } catch (Exception e) {
            // Any failure, including a key shorter than 8 bytes, is rethrown wrapped in a plain
            // Exception.
            throw new Exception(e);
        }
    }

    public static byte[] decode(String key, byte[] data) throws Exception {
        try {
            DESKeySpec dks = new DESKeySpec(key.getBytes());

            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            // key的长度不能够小于8位字节
            SecretKey secretKey = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance(ALGORITHM_DES);

            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] bytes = cipher.doFinal(data);

            return bytes;

        } catch (Exception e) {
            throw new Exception(e);
        }
    }

    public static String toURLEncoded(String text) {
        // Both null and empty input return the empty string.
        if (text == null || text.equals("")) {
            return "";
        }

        try {
            // Re-reads the default-charset bytes as UTF-8, then percent-encodes as UTF-8.
            String str = new String(text.getBytes(), "UTF-8");
            return URLEncoder.encode(str, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();

        }

        // Reached only when encoding failed; the input comes back unencoded.
        return text;
    }
}
