/*
 * Turns the back key into a two-press exit: the first press shows a tip and records the time, and
 * a second press within two seconds exits through EsAppManager and finishes the activity. Back
 * presses are always consumed by returning true; other keys are left to the caller.
 */
package com.zenbenia.ui.utils;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.zenbenia.ui.R;
import com.zenbenia.ui.dm.EsAppManager;

/**
 * 连按两次返回键退出应用
 */
public class EsDoubleClickExitHelper {
    private static final long EXIT_INTERVAL = 2000;

    private final Activity mActivity;
    private long mLastBackTime = 0;

    public EsDoubleClickExitHelper(Activity activity) {
        mActivity = activity;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // elapsedRealtime is monotonic, so wall-clock changes cannot stretch or shrink the window.
        long now = SystemClock.elapsedRealtime();
        if (now - mLastBackTime > EXIT_INTERVAL) {
            mLastBackTime = now;
            ToastHelper.showOnBlueBg(R.string.es_double_click_exit_tip);
        } else {
            EsAppManager.getAppManager().AppExit(mActivity);
            mActivity.finish();
        }
        return true;
    }
}
