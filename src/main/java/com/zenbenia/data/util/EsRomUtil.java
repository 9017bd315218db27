/*
 * Static device checks: the manufacturer and release strings, a Xiaomi test, a total-memory
 * threshold, and a scan for a provider of the HmacSHA1 Mac.
 */
package com.zenbenia.data.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.security.Provider;
import java.security.Security;

/**
 * 机型与系统相关的判断
 */
public final class EsRomUtil {

    private EsRomUtil() {
    }

    public static String getName() {
        return Build.MANUFACTURER;
    }

    public static String getVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean isMiui() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * 内存不少于 2G 时缓存 K 线
     */
    public static boolean canOpenKlineMemory(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            // Without an ActivityManager the check passes instead of blocking.
            return true;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        // The threshold is 2 GiB, or 2147483648 bytes: a 3 GB device passes, a 1.5 GB device
        // fails, and an unreported total of 0 passes.
        return info.totalMem == 0 || info.totalMem >= 2L * 1024 * 1024 * 1024;
    }

    /**
     * OSS 需要的 HmacSHA1 在安全提供者中可用
     */
    public static boolean checkOssProviderStack() {
        for (Provider provider : Security.getProviders()) {
            // Returns on the first installed provider that offers the algorithm, and returns false
            // only when none does.
            if (provider.getService("Mac", "HmacSHA1") != null) {
                return true;
            }
        }
        return false;
    }
}
