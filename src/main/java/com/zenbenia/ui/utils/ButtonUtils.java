/*
 * Rejects quick repeat taps using one click record shared by every caller.
 */
package com.zenbenia.ui.utils;

import android.os.SystemClock;

/**
 * 防止按钮快速重复点击
 */
public class ButtonUtils {
    private static final long DIFF = 500;
    private static long sLastClickTime = 0;
    private static int sLastViewId = -1;

    /**
     * 同一控件两次点击间隔小于 500 毫秒时视为快速重复点击
     */
    public static boolean isFastDoubleClick(int viewId) {
        long time = SystemClock.elapsedRealtime();
        long interval = time - sLastClickTime;
        // The same id at 1000 and 1300 ms gives 300 < 500, so the second tap is fast; a different
        // id or the first click never is.
        boolean isFast = sLastViewId == viewId && sLastClickTime > 0 && interval < DIFF;
        sLastClickTime = time;
        sLastViewId = viewId;
        return isFast;
    }
}
