/*
 * Image file helpers. savePicture turns a URL, a server path or base64 text into a Bitmap on a new
 * thread and hands it to saveImageToExternalStorage, which writes a JPEG through MediaStore.
 * getImageContentUri finds or registers a MediaStore entry for an existing file. Both directory
 * getters point at the same cache path as FileStorage.
 */
package com.example.myzce.library.image;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.example.myzce.app.AppConstant;
import com.example.myzce.utils.FileStorage;
import com.example.myzce.utils.ImageUtil;

import java.io.File;
import java.io.OutputStream;

/**
 * 图片文件工具
 */
public class FileUtils {

    /**
     * 应用文件根目录，与启动图缓存(FileStorage)同一目录
     */
    public static String getFilesPath(Context context) {
        // Returns the same path as getDiskCacheDir.
        return FileStorage.getAppCachePath(context);
    }

    public static String getDiskCacheDir(Context context) {
        return FileStorage.getAppCachePath(context);
    }

    /**
     * Only builds the File object. Nothing is created on disk.
     */
    public static File getCacheFile(File parent, String fileName) {
        return new File(parent, fileName);
    }

    /**
     * 保存图片到相册，picture 为图片地址或 base64 数据，须在子线程调用地址下载
     */
    public static void savePicture(String picture, Context context) {
        if (TextUtils.isEmpty(picture)) {
            return;
        }
        new Thread(() -> {
            try {
                Bitmap bitmap;
                // Text starting with http or / is treated as a location. Anything else is treated
                // as base64 image data.
                if (picture.startsWith("http") || picture.startsWith("/")) {
                    // A leading slash marks a server-relative path, which is joined to
                    // AppConstant.BaseUrl. For example, /img/a.png becomes BaseUrl + /img/a.png.
                    String url = picture.startsWith("/") ? AppConstant.BaseUrl + picture : picture;
                    // submit().get() blocks until Glide finishes loading, which is why this runs
                    // on the new thread rather than the caller's. The application context keeps
                    // the load independent of any activity's lifecycle.
                    bitmap = Glide.with(context.getApplicationContext()).asBitmap().load(url).submit().get();
                } else {
                    // Everything up to and including the first comma is removed, so a data: URI
                    // prefix ending in base64, is stripped and plain base64 passes through
                    // unchanged.
                    String data = picture.contains(",") ? picture.substring(picture.indexOf(',') + 1) : picture;
                    bitmap = ImageUtil.base64ToBitmap(data);
                }
                if (bitmap != null) {
                    saveImageToExternalStorage(context, bitmap);
                }
            } catch (Exception e) {
                // Failures are only logged. The caller gets no signal either way.
                e.printStackTrace();
            }
        }).start();
    }

    public static Uri saveImageToExternalStorage(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        // Each save gets a fresh random name, so repeated saves of the same image create separate
        // entries.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, AppConstant.getRandomFileName() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // insert returns null when the provider refuses the row, and nothing is written in that
        // case.
        if (uri == null) {
            return null;
        }
        // try-with-resources closes the stream even if compress throws. Quality 100 gives the
        // largest JPEG.
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            // The row inserted above remains in MediaStore when the write fails.
            return null;
        }
        return uri;
    }

    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        // Looks up an existing media row whose stored file path equals this file's absolute path.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // The first match's id is appended to the images collection URI to form the
                // content URI.
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            }
        }
        // With no matching row, a file that does not exist yields null rather than a new row.
        if (!imageFile.exists()) {
            return null;
        }
        ContentValues values = new ContentValues();
        // Registers the file by path and returns the provider's new URI, or null if the insert
        // fails.
        values.put(MediaStore.Images.Media.DATA, filePath);
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
