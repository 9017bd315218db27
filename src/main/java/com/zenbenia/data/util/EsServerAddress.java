/*
 * The property is read again on every call, so setting or clearing it takes effect at once.
 */
package com.zenbenia.data.util;

import android.text.TextUtils;

import java.net.URI;

/**
 * 代码中的固定服务器地址。系统属性 es.local.server（本机替身后端的 HTTP 端口）设置后，
 * 所有固定地址都指向本机：https://host/path 变为 http://127.0.0.1:端口/host/path，固定 IP 变为 127.0.0.1
 */
public final class EsServerAddress {

    public static final String PROPERTY = "es.local.server";

    private EsServerAddress() {
    }

    private static String localPort() {
        return System.getProperty(PROPERTY);
    }

    public static String url(String fixedUrl) {
        String port = localPort();
        if (TextUtils.isEmpty(port)) {
            return fixedUrl;
        }
        URI uri = URI.create(fixedUrl);
        String path = uri.getRawPath() == null ? "" : uri.getRawPath();
        String query = uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery();
        return "http://127.0.0.1:" + port + "/" + uri.getHost() + path + query;
    }

    /**
     * 终端 API 服务器的根地址
     */
    public static String api() {
        return url("https://api.service.example/flask/");
    }

    public static String host(String fixedIp) {
        return TextUtils.isEmpty(localPort()) ? fixedIp : "127.0.0.1";
    }
}
