/*
 * Decrypts Base64 text that was encrypted with AES in CBC mode with PKCS5 padding, using a key and
 * an IV both taken from the SHA-256 digest of the app's package name.
 */
package com.zenbenia.ui.utils;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密，密钥由应用包名生成，用于本地保存的账户数据
 */
public class AESCrypt {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private final SecretKeySpec mKey;
    private final IvParameterSpec mIv;

    public AESCrypt(Context context) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256")
                .digest(context.getPackageName().getBytes(StandardCharsets.UTF_8));
        byte[] key = new byte[16];
        byte[] iv = new byte[16];
        // The 32-byte digest is split in two: bytes 0–15 become the key and bytes 16–31 the IV, so
        // the same package name always yields the same pair.
        System.arraycopy(hash, 0, key, 0, 16);
        System.arraycopy(hash, 16, iv, 0, 16);
        mKey = new SecretKeySpec(key, "AES");
        mIv = new IvParameterSpec(iv);
    }

    public String decrypt(String base64Text) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, mKey, mIv);
        byte[] data = cipher.doFinal(Base64.decode(base64Text, Base64.NO_WRAP));
        return new String(data, StandardCharsets.UTF_8);
    }
}
