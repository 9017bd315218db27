/*
 * Encrypts text with an embedded RSA public key and decrypts with an embedded private key, both
 * with ECB mode and PKCS#1 padding. Ciphertext travels as Base64 without line breaks, and text is
 * UTF-8 on both sides. Both methods return an empty string on bad input or on any crypto failure
 * instead of throwing.
 */
package com.example.myzce.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA加解密，密码以公钥加密后Base64传输
 */
public class RsaUtils {
    /**
     * PKCS#1 v1.5 padding uses 11 bytes, so one doFinal can take at most the key length in bytes
     * minus 11 of plaintext; longer input throws and ends as an empty result.
     */
    private static final String RSA = "RSA/ECB/PKCS1Padding";
    /**
     * Base64 of an X.509 SubjectPublicKeyInfo encoding, the form X509EncodedKeySpec expects.
     */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDq8ZeRQUWhDUlMGcL4EXMlwmwUdavS5LJahhODr9J0A/8bdoxsFYEEw5k7aBWX7+553kN8jELoP3ktGU9m29baT3FZuUow/C/jVEXoguuAJDbhLAH+4KTTTuviJF694My8HgN1z366G4J8IJGCpptpL+0IMyLNVqn1Jz1fmpxmZwIDAQAB";
    /**
     * Base64 of a PKCS#8 encoding, the form PKCS8EncodedKeySpec expects.
     */
    private static final String PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgVHSiUQDDzgr6RUZlZRHCtIcrrBvmHHuJF2f9OttrvSJ7Hx2pMW/lt1eZqDpMGReXuoDYaq7nadN7oRGdv/xC0NW1pb1loZdCt8XfO4C+XMThzW07NnMiBgRb8vgJVG3+UjWt6lsFthP5BRtlwcnqnooQXlq3hh0ThpSr5LaaYoZH+dwRVeCdLZBWDNjTM0m8hRAUP63xdXOM23eFwrNLZYAgo6ho65d6BbvAx1KX6uVlFy5xEXR6G87976LzhILj91fCdNGjXOYwCOWvTByujKGGI1bofBYmJt61OEhwNLzf4lav/iFpiZUDiaSpbtu1uso8kIoYdaptOVH56U+ImJsegx+vShIjE7SDQYsGWZCYr3pvqvqM53DCcP7S/cZhdjBZf/sfG18NrohtxeYGNta44eQa+f2eIzE+aNK3WhYSv7MXAypuRoNlh7ZdIPUxLKAQJy+aeOaQt7moCPTK/6vrJrZPHlqdBKK9H8m4eEzxyRppXm4a3eMAA/z+PuExuFp9hkVwOwXartPionLe/jHUfjOoS6A0IUP2r6Rd9xwx44nxJ0bPuDG4C2nrFave/mD3wAQcNbo0WKKsby/adtLP5GW9Zk4fLUL6rSGKANKvLtph8vTdKlg2+GmMgUnyMw6uzccygA25H9VPnT7cCs7+sTMoIo+4g5jHJcugR8dswYuEYseERWQUJ736sHxjmhn/1ALMD/LuBCngsxWl2InfRWQVvMcAEs2O+2GG0Klf4V24hqbofu7QqInt0LhGVRitQ4mo0OtD/sDOmh/rXRQqcFDtwAXsYVKa==";

    public static String RsaEnCrypt(String data) {
        // Null returns empty, but an empty string is still encrypted and yields non-empty padded
        // ciphertext.
        if (data == null) {
            return "";
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)));
            Cipher cipher = Cipher.getInstance(RSA);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // This padding is randomized, so encrypting the same text twice gives different
            // output.
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Failures print a stack trace and return empty, so callers see no exception.
            e.printStackTrace();
            return "";
        }
    }

    public static String RsaDecrypt(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(PRIVATE_KEY, Base64.NO_WRAP)));
            Cipher cipher = Cipher.getInstance(RSA);
            cipher.init(Cipher.DECRYPT_MODE, key);
            // Bad Base64 input throws IllegalArgumentException, which lands in the catch with
            // wrong-key and padding errors and gives an empty string.
            return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
