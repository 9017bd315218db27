package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stand-in for the Tencent Bugly crash-report SDK: records the init call, reports nothing.
 */
public class CrashReport {
    private static boolean sInit;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        sInit = context != null && appId != null;
    }
}
