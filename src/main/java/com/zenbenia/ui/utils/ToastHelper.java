/*
 * Shows short or long toasts with white text on a rounded blue background, built from the context
 * supplied by EsBaseApi. Every public entry point ends in show, which posts the work to the main
 * thread, so callers may be on any thread. A single static sToast holds the latest toast and is
 * cancelled before the next one appears, so toasts replace each other instead of queuing.
 */
package com.zenbenia.ui.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbenia.manage.EsBaseApi;

/**
 * 蓝色背景的提示
 */
public class ToastHelper {
    private static final int BLUE_BG_COLOR = 0xE62B6FD6;

    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    /**
     * Read and written only inside runnables posted to the main thread.
     */
    private static Toast sToast;

    public static void showOnBlueBg(int resId) {
        Context context = getContext();
        // Without a context the resource id cannot be resolved, so the call is dropped silently.
        if (context != null) {
            showOnBlueBg(context.getString(resId));
        }
    }

    public static void showOnBlueBg(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLongOnBlueBg(int resId) {
        Context context = getContext();
        if (context != null) {
            showLongOnBlueBg(context.getString(resId));
        }
    }

    public static void showLongOnBlueBg(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static Context getContext() {
        return EsBaseApi.getInstance().getContext();
    }

    private static void show(final String text, final int duration) {
        final Context context = getContext();
        // Null text or a missing context drops the toast without error.
        if (context == null || text == null) {
            return;
        }
        // 可在任意线程调用
        sHandler.post(() -> {
            if (sToast != null) {
                sToast.cancel();
            }
            float density = context.getResources().getDisplayMetrics().density;
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER);
            // 12dp converted to pixels; e.g. at density 2.0 the padding is 24px vertically and
            // 48px horizontally.
            int padding = (int) (12 * density);
            textView.setPadding(padding * 2, padding, padding * 2, padding);
            GradientDrawable background = new GradientDrawable();
            background.setColor(BLUE_BG_COLOR);
            background.setCornerRadius(8 * density);
            textView.setBackground(background);

            sToast = new Toast(context);
            sToast.setView(textView);
            sToast.setDuration(duration);
            sToast.setGravity(Gravity.CENTER, 0, 0);
            sToast.show();
        });
    }
}
