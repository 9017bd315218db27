/*
 * Downloads an update package with DownloadManager into the app's external Downloads folder,
 * stores the download id in SharedPreferences, and later installs that file. UpdateAppReceiver
 * compares the id of a finished download with getDownloadId and then calls installApkO.
 */
package com.example.myzce.library.update.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.example.myzce.R;

import java.io.File;

/**
 * 安装包下载(DownloadManager)与安装
 */
public class DownloadAppUtils {
    private static final String SP_NAME = "app_update";
    private static final String KEY_DOWNLOAD_ID = "download_id";
    private static final String APK_NAME = "zce_update.apk";

    public static long downloadApk(Context context, String url, String title) {
        File apk = getApkFile(context);
        // The file name is fixed and reused, so any earlier package is deleted first.
        if (apk.exists()) {
            apk.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationUri(Uri.fromFile(apk));
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = manager.enqueue(request);
        // Only the latest id is kept, so the completion of an earlier download no longer matches.
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putLong(KEY_DOWNLOAD_ID, id).apply();
        return id;
    }

    public static long getDownloadId(Context context) {
        // Returns -1 when no id has been stored.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getLong(KEY_DOWNLOAD_ID, -1);
    }

    public static File getApkFile(Context context) {
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_NAME);
    }

    /**
     * 安装已下载的安装包(Android O 以上在获得安装未知应用权限后调用)
     */
    public static void installApkO(Context context) {
        File apk = getApkFile(context);
        if (!apk.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The context can be a receiver's rather than an Activity's, so a new task is required.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getString(R.string.es_config_provider_authorities), apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
