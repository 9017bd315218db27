/*
 * Watches the device's default network through ConnectivityManager and forwards each available or
 * lost callback to EsNetStateNotification as true or false. startServer is synchronized and
 * registers at most one callback per process. Later calls only replace the package number that the
 * log lines print.
 */
package com.zenbenia.ui.api.server;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.dm.EsNetStateNotification;

/**
 * 网络事件服务：监听系统网络变化，通知网络状态管理。
 */
public class NetEventWorkManager {
    private static final String TAG = "NetEventWorkManager";

    private static String sPackageNo;
    private static ConnectivityManager.NetworkCallback sNetworkCallback;

    public static synchronized void startServer(Context context, String packageNo) {
        // Stored before the early return, so a repeated call still changes the package number
        // shown by the already registered callback.
        sPackageNo = packageNo;
        // The static callback guards against a second registration; nothing in this class resets
        // it to null.
        if (sNetworkCallback != null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service the callback stays null, so a later call can try to
        // register again.
        if (manager == null) {
            return;
        }
        sNetworkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                EsLog.i(TAG, "network available, package " + sPackageNo);
                EsNetStateNotification.getInstance().setNetAvailable(true);
            }

            @Override
            public void onLost(Network network) {
                EsLog.i(TAG, "network lost, package " + sPackageNo);
                EsNetStateNotification.getInstance().setNetAvailable(false);
            }
        };
        manager.registerDefaultNetworkCallback(sNetworkCallback);
    }
}
