/*
 * Shares a local file with other apps: shareTxt(File) wraps it in a FileProvider content URI,
 * guesses its MIME type with MediaMetadataRetriever, and opens the system chooser with read access
 * granted.
 */
package com.zenbenia.ui.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import androidx.core.content.FileProvider;

import com.zenbenia.ui.R;

import java.io.File;

public class EsShareUtil {
    public static void shareTxt(Activity activity, String text) {


    }

    public static void shareTxt(Activity activity, File file) {
        if (file == null || !file.exists()) {
            return;
        }

        try {
            activity.getApplicationContext().getPackageManager().getApplicationInfo(activity.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for this authority, so the file must sit in a directory the provider shares.
        String authorities = activity.getString(R.string.es_config_provider_authorities);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, authorities, file));
        shareIntent.setType(getMimeType(file.getAbsolutePath()));
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without this grant the receiving app could not open the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(shareIntent, ""));
    }

    private static String getMimeType(String filePath) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        String mime = "*/*";
        try {
            if (filePath != null) {
                try {
                    mmr.setDataSource(filePath);
                    mime = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                } catch (RuntimeException e) {
                    return mime;
                }
            }
            return mime;
        } finally {
            releaseRetriever(mmr);
        }
    }

    private static void releaseRetriever(MediaMetadataRetriever mmr) {
        try {
            mmr.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareWeb(Activity activity, String title, String description, String url) {


    }

    public static void sharePicture(Activity activity,Bitmap bitmap){

    }
}
