// Stand-in for com.tencent.qcloud.core.auth.ShortTimeCredentialProvider (Tencent COS SDK, not
// served by any registry): signs requests with the secret id and key (COS "q-sign" SHA1 scheme),
// each signature valid for keyDuration seconds.
package com.tencent.qcloud.core.auth;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ShortTimeCredentialProvider {
    private final String secretId;
    private final String secretKey;
    private final long keyDuration;

    public ShortTimeCredentialProvider(String secretId, String secretKey, long keyDuration) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.keyDuration = keyDuration;
    }

    /**
     * Authorization header value for a request without signed headers or parameters.
     */
    public String getAuthorization(String method, String path) throws GeneralSecurityException {
        long start = System.currentTimeMillis() / 1000;
        String keyTime = start + ";" + (start + keyDuration);
        String signKey = hmacSha1(secretKey, keyTime);
        // The header and URL-parameter lists stay empty, so this signature covers only the method
        // and path; the COS SDK signer also lists signed headers such as host.
        String httpString = method.toLowerCase() + "\n" + path + "\n\n\n";
        String stringToSign = "sha1\n" + keyTime + "\n" + hex(MessageDigest.getInstance("SHA-1")
                .digest(httpString.getBytes(StandardCharsets.UTF_8))) + "\n";
        return "q-sign-algorithm=sha1&q-ak=" + secretId + "&q-sign-time=" + keyTime + "&q-key-time=" + keyTime
                + "&q-header-list=&q-url-param-list=&q-signature=" + hmacSha1(signKey, stringToSign);
    }

    private static String hmacSha1(String key, String data) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return hex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
