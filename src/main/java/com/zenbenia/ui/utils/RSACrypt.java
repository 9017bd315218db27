/*
 * Encrypts text with an RSA public key that is created on first use and kept in MMKV. getPublicKey
 * either rebuilds the key from its stored Base64 X.509 encoding or, when none is stored, generates
 * a 2048-bit pair and saves both halves before returning the public one; encryptData calls it on
 * every use.
 */
package com.zenbenia.ui.utils;

import android.util.Base64;

import com.tencent.mmkv.MMKV;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA加密：首次使用时生成密钥对并保存在本地，账户数据以公钥加密保存
 */
public class RSACrypt {
    private static final String KEY_PUBLIC = "EsRsaPublicKey";
    private static final String KEY_PRIVATE = "EsRsaPrivateKey";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private static PublicKey getPublicKey() throws Exception {
        MMKV mmkv = EsSPHelper.getMmkv();
        String publicKey = mmkv.decodeString(KEY_PUBLIC, "");
        // An empty value means no key has been saved yet, which triggers generation.
        if (publicKey == null || publicKey.isEmpty()) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair keyPair = generator.generateKeyPair();
            // NO_WRAP keeps the Base64 on one line and must match the flag used when decoding the
            // stored key.
            mmkv.encode(KEY_PUBLIC, Base64.encodeToString(keyPair.getPublic().getEncoded(), Base64.NO_WRAP));
            mmkv.encode(KEY_PRIVATE, Base64.encodeToString(keyPair.getPrivate().getEncoded(), Base64.NO_WRAP));
            return keyPair.getPublic();
        }
        return KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.NO_WRAP)));
    }

    public static byte[] encryptData(String text) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, getPublicKey());
        // PKCS#1 v1.5 padding with a 2048-bit key fits at most 245 bytes of UTF-8 input; longer
        // text makes doFinal throw.
        return cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
    }
}
