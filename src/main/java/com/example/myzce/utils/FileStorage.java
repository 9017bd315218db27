/*
 * Fetches a remote image on a new thread, decodes it, writes it as a WEBP file under the app's
 * cache directory, and then persists the style object held by the instance through EsSPHelper. The
 * file goes to OpenImg/OpenImg.webp under getAppCachePath. A caller that rebuilds that path can
 * pass it to setImageBitmap or getLoacalBitmap, which turn the stored file back into a view
 * background or a Bitmap. The thread reads the appStyle field only when it reaches the store step,
 * so the style set at that moment is the one saved.
 */
package com.example.myzce.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.RelativeLayout;

import com.example.myzce.data.AppStyleData;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class FileStorage {
    private static final int GUIDE_OPEN_IMG_DOWNLOAD = 3;
    private static Handler handler;
    private AppStyleData appStyle;
    private static final String TAG = "FileStorage";

    public void setHandle(Handler handler){
        FileStorage.handler = handler;
    }

    public void setStyle(AppStyleData appStyle){
        this.appStyle = appStyle;
    }

    /**
     * Returns at once, because the network read, decode and save run on a fresh thread for each
     * call, and overlapping calls all write to the same file. An IOException from opening the URL
     * or closing the stream is logged, and nothing is saved.
     */
    public void imageDownload(final Context context, final String imgUrl) {
        new Thread(new Runnable() {
            URL url;
            @Override
            public void run() {
                try {
                    url = new URL(imgUrl);
                    InputStream input = url.openStream();
                    try {
                        // decodeStream returns null when the bytes are not a decodable image, in
                        // which case neither the file nor the style is written.
                        Bitmap bitmap = BitmapFactory.decodeStream(input);
                        if (bitmap != null) {
                            saveFile(context, bitmap);
                            // The style is stored only if the image decoded and nothing above threw. saveFile catches its own
                            // IOException, so a failed write still lets the style be stored.
                            EsSPHelper.setAppStyle(appStyle);
                        }
                    } finally {
                        input.close();   // 关闭数据流
                    }
                } catch (IOException e) {
                    Log.i(TAG,"下载失败："+ e);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Creates the OpenImg directory on first use, overwrites any earlier OpenImg.webp and
     * compresses at quality 100. Write errors are logged here and never reach the caller.
     */
    private static void saveFile(Context context, Bitmap bm) throws IOException {
        try {
            File dirFile = new File(getAppCachePath(context), "OpenImg");
            if (!dirFile.exists()) {// 如果文件夹不存在
                dirFile.mkdirs();// 创建文件夹
            }
            File myCaptureFile = new File(dirFile, "OpenImg.webp");
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
            bm.compress((Bitmap.CompressFormat.WEBP), 100, bos);
            bos.flush();
            bos.close();
            Log.i(TAG, "AppStyle图片保存成功!");
        } catch (IOException e) {
            Log.i(TAG, "AppStyle图片保存失败"+ e);
            e.printStackTrace();
        }
    }

    public static void setImageBitmap(String path, RelativeLayout rl) {
        // createFromPath yields null when the file is missing or can't be decoded, and then the
        // layout keeps its current background.
        Drawable drawable = Drawable.createFromPath(path);
        if (drawable != null){
            rl.setBackground(drawable);
            Log.d("FileStorage", "图片读取成功");
        }else {
            Log.d("FileStorage", "图片读取失败");
        }
    }

    public static Bitmap getLoacalBitmap(String url) {
        FileInputStream fis = null;
        try {
            // A null path gives null without touching the file system, and a missing file also
            // gives null. The stream, if opened, is closed in finally.
            if (url != null) {
                fis = new FileInputStream(url);
                return BitmapFactory.decodeStream(fis);
            }else {
                return null;
            }
        }catch (FileNotFoundException e){
            e.printStackTrace();
            return null;
        }finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            }catch (IOException e){
                e.printStackTrace();
            }
        }
    }

    public static String getAppCachePath(Context context) {
        // External cache is chosen when storage is mounted or not removable. Even then
        // getExternalCacheDir may return null, in which case the internal cache path is used.
        boolean externalStorageAvailable = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable();
        final String cachePath;
        if (externalStorageAvailable) {
            cachePath = context.getExternalCacheDir() != null ? context.getExternalCacheDir().getPath() : context.getCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }

}
