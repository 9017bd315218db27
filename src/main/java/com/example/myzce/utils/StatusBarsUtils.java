/*
 * Status bar helpers: one lets content draw under a tinted status bar, the other reads the bar's
 * height from system resources.
 */
package com.example.myzce.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具
 */
public class StatusBarsUtils {

    /**
     * 透明状态栏，alpha 为状态栏遮罩透明度(0-255)
     */
    public static void setTranslucent(Activity activity, int alpha) {
        Window window = activity.getWindow();
        // The translucent flag is cleared because it would override setStatusBarColor;
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the bar colour itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Layout flags extend content under the status bar, so the layout must leave room for it,
        // e.g. using getStatusBarHeight.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Black with the given alpha, e.g. 0 is fully clear and 255 is solid black.
        window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Zero when the platform defines no such dimension.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
