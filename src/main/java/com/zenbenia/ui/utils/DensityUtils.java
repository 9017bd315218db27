/*
 * Returns the current display width in pixels from the context's resources.
 */
package com.zenbenia.ui.utils;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class DensityUtils {

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
