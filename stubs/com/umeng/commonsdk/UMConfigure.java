package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for the Umeng common SDK (com.umeng.umsdk:common): records the init call, sends nothing.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static boolean sInit;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        sInit = context != null && appKey != null;
    }
}
