/*
 * Device id and network helpers. getDeviceId prefers the system ANDROID_ID and falls back to a
 * random id kept for the life of the process. getIpAddress reports the first non-loopback IPv4
 * address, and isWifiProxy checks the JVM http proxy properties.
 */
package com.zenbenia.data.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/**
 * 设备标识与网络信息
 */
public final class EsNetHelper {

    private static String appDeviceId;

    private EsNetHelper() {
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? getAppDeviceIdInfo() : id;
    }

    /**
     * 本次安装生成的设备标识
     */
    public static synchronized String getAppDeviceIdInfo() {
        if (appDeviceId == null) {
            // Created once under the class lock as 32 hex characters with the dashes removed, and
            // held only in this static field.
            appDeviceId = UUID.randomUUID().toString().replace("-", "");
        }
        return appDeviceId;
    }

    public static String getIpAddress(Context context) {
        try {
            // Interfaces are scanned in the order the system returns them, and the first
            // non-loopback IPv4 address wins; the context argument is not read.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            EsLog.w("EsNetHelper", "getIpAddress " + e);
        }
        // Returned when no address qualifies or the enumeration throws.
        return "0.0.0.0";
    }

    /**
     * 是否设置了 http 代理
     */
    public static boolean isWifiProxy(Context context) {
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        // A port of "-1" counts as no proxy.
        return !TextUtils.isEmpty(host) && !TextUtils.isEmpty(port) && !"-1".equals(port);
    }
}
