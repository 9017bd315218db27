/*
 * Singleton helper for activity-level chores. It forwards finish-all and exit calls to
 * EsAppManager, finds the Activity behind a wrapped Context, hides the soft keyboard, and shows a
 * blocking error dialog. getActivityByContext feeds showErrorDialog, which quietly does nothing
 * when no live Activity is found.
 */
package com.example.myzce.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zenbenia.ui.dm.EsAppManager;

/**
 * 应用页面管理，页面栈与 EsAppManager 共用
 */
public class AppManager {
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * Lazily creates the single instance, taking the lock only while none exists yet and checking
     * again inside it.
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    public static Activity getActivityByContext(Context context) {
        // Unwraps ContextWrapper layers, such as themed wrappers, until an Activity turns up; an
        // application context or a non-wrapper context yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void finishAllActivity() {
        EsAppManager.getAppManager().finishAllActivity();
    }

    /**
     * 退出应用
     */
    public void AppExit(Context context) {
        EsAppManager.getAppManager().AppExit(context);
    }

    public void hideInput(Activity activity) {
        if (activity == null) {
            return;
        }
        // peekDecorView gives null when the window has no decor yet, and then there is no window
        // token to hide input from.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showErrorDialog(Context context, String title, String message,
                                DialogInterface.OnClickListener listener) {
        Activity activity = getActivityByContext(context);
        // A dialog needs a live Activity window, so a finishing Activity or a non-Activity context
        // shows nothing and the listener is never called.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Not cancelable, so the single positive button, which runs the listener, is the only way
        // to close it.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", listener)
                .show();
    }
}
