/*
 * Static accessors for device details: the build host, an "Android <release> <model>" description,
 * and a device id delegated to EsNetHelper.getDeviceId.
 */
package com.zenbenia.data.util;

import android.content.Context;
import android.os.Build;

/**
 * 系统信息
 */
public final class AndroidSysInfoUtils {

    private AndroidSysInfoUtils() {
    }

    public static String getHost() {
        return Build.HOST;
    }

    public static String getOsInfo() {
        return "Android " + Build.VERSION.RELEASE + " " + Build.MODEL;
    }

    public static String getDeviceId(Context context) {
        return EsNetHelper.getDeviceId(context);
    }
}
