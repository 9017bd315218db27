/*
 * On a download-complete broadcast, installs the package when the download's id matches the stored
 * one.
 */
package com.example.myzce.library.update.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 安装包下载完成后安装
 */
public class UpdateAppReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            return;
        }
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        // A missing extra and a missing stored id both default to -1, so -1 is excluded to avoid a
        // false match.
        if (id != -1 && id == DownloadAppUtils.getDownloadId(context)) {
            DownloadAppUtils.installApkO(context);
        }
    }
}
