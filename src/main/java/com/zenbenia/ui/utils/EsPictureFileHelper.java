/*
 * Keeps a locally cached splash advertisement image in step with the server's advert info.
 * checkPicInfo reads the image URL and date window from EsDataApi. It compares the advert's update
 * date with the one saved in the "EsSpHelper" preferences. When that date has changed and lies
 * strictly inside the window, it hands off to downPicToLocal. That method copies the values into
 * static fields so the static DownloadPicTask can store them in preferences and then fetch the
 * image into the cache's photos folder, named after the update date; getLocalPic and isNeedUsePic
 * are the read side.
 */
package com.zenbenia.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.base.AdverImageInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EsPictureFileHelper {
    private static final String PATH = "/photos/";
    /**
     * Static so the static DownloadPicTask can reach it; downPicToLocal sets it before each task
     * starts.
     */
    private static SharedPreferences sp;
    private Activity mActivity;
    /**
     * Instance formatter used by checkPicInfo; the static compareTime builds its own instead.
     */
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    private String mUrl;
    /**
     * These static advert fields outlive any one helper: when EsDataApi returns no info, they keep
     * an earlier call's values, while the per-instance mUrl stays null and stops the check.
     */
    private static String mUpdateTime;
    private static String mStartTime;
    private static String mEndTime;
    private static String mADUrl;

    public EsPictureFileHelper(Activity activity) {
        if (activity != null)
            mActivity = activity;
    }

    public void checkPicInfo() {
        final AdverImageInfo adverImageInfo = EsDataApi.getAdverImageInfo();
        if (adverImageInfo != null) {
            mUrl = adverImageInfo.getAdvertImageUrl();//获取广告页图片URL
            mStartTime = adverImageInfo.getAdvertImgStartDate();//获取广告页图片开始时间
            mEndTime = adverImageInfo.getAdvertImgEndDate();//获取广告页图片结束时间
            mUpdateTime = adverImageInfo.getAdvertImgUpdateDate();//获取广告页图片更新时间
            mADUrl = EsWebUrlData.getEstarRegisterUrl(mActivity);
        }
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences("EsSpHelper", Context.MODE_PRIVATE);
        // Defaults to an empty string, so on first run it differs from any non-empty update date
        // and a download is attempted.
        String fUpdateTime = sharedPreferences.getString("FUpdateTime", "");//本地存储的更新时间
        if (fUpdateTime == null || mUrl == null || mStartTime == null || mEndTime == null || mUpdateTime == null) {
            return;
        }
        Date currentDate = null;
        Date startDate = null;
        Date endDate = null;
        // A parse failure is only logged; dates parsed before it stay set, later ones stay null,
        // and the null check below then skips the download.
        try {
            startDate = df.parse(mStartTime);
            endDate = df.parse(mEndTime);
            // The advert's update date, not the device clock, is the date tested against the
            // window.
            currentDate = df.parse(mUpdateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (!fUpdateTime.equals(mUpdateTime)) {
            if (startDate != null && endDate != null && currentDate != null) {
                // Both comparisons are strict, so an update date equal to the start or end date
                // does not trigger a download.
                if (startDate.before(currentDate)) {
                    if (endDate.after(currentDate)) {
                        downPicToLocal(mUrl, mUpdateTime, mStartTime, mEndTime, mADUrl, sharedPreferences);
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the same cache path and file name that DownloadPicTask writes;
     * BitmapFactory.decodeFile returns null when the file is absent or not decodable, so callers
     * must handle null.
     */
    public static Bitmap getLocalPic(Context context, String mLocalUpdateTime) {
        String path = context.getCacheDir().getAbsolutePath() + PATH;
        String localPicName = mLocalUpdateTime + ".jpg";
        return BitmapFactory.decodeFile(path + localPicName, null);
    }

    /**
     * Expects params as image URL, update date and target directory, in that order, as
     * downPicToLocal passes them.
     */
    private static class DownloadPicTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            try {
                String url = params[0];
                String updateTime = params[1];
                java.net.URL urlPic = new URL(url);
                HttpURLConnection httpConn = (HttpURLConnection) urlPic.openConnection();
                httpConn.setRequestMethod("GET");
                String path = params[2];
                File filePath = new File(path);
                if (!filePath.exists()) {
                    filePath.mkdirs();
                }
                String picName = updateTime + ".jpg";
                File file = new File(path + picName);

                InputStream is = null;
                BufferedInputStream bis = null;
                BufferedOutputStream bos = null;
                try {
                    httpConn.connect();
                    is = httpConn.getInputStream();
                    bis = new BufferedInputStream(is);
                    // FileOutputStream truncates any existing file for the same update date before
                    // the new bytes are written.
                    bos = new BufferedOutputStream(new FileOutputStream(file));
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = bis.read(buf)) != -1) {
                        bos.write(buf, 0, len);
                    }
                    bos.flush();
                    bos.close();
                } finally {
                    closeQuietly(bos);
                    closeQuietly(bis);
                    closeQuietly(is);
                    httpConn.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        private static void closeQuietly(Closeable c) {
            if (c != null) {
                try {
                    c.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (sp != null) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("FUpdateTime", mUpdateTime);
                editor.putString("FStartTime", mStartTime);
                editor.putString("FEndTime", mEndTime);
                editor.putString("FADUrl", mADUrl);
                editor.apply();
            }
        }
    }

    private void downPicToLocal(String url, String currentTime, String startTime, String endTime, String advertisementUrl, SharedPreferences sharedPreferences) {
        // Start date, end date and the advert URL may still be null here; only the image URL,
        // update date and preferences are required.
        if (url == null || currentTime == null || sharedPreferences == null) {
            return;
        }
        mUpdateTime = currentTime;
        mStartTime = startTime;
        mEndTime = endTime;
        sp = sharedPreferences;
        mADUrl = advertisementUrl;
        //下载文件到指定路径
        String path = mActivity.getCacheDir().getAbsolutePath() + PATH;
        new DownloadPicTask().execute(url, currentTime, path);
    }

    /**
     * True when start <= current <= end; an end counts as inside only when its string is identical
     * to currentTime, because compareTime answers true on equal text and otherwise uses the strict
     * Date.before.
     */
    public static boolean isNeedUsePic(String startTime, String endTime, String currentTime) {
        boolean isAfterActivityStartTime = compareTime(startTime, currentTime);
        boolean isBeforeActivityEndTime = compareTime(currentTime, endTime);
        return isAfterActivityStartTime && isBeforeActivityEndTime;
    }


    /**
     * 比较时间的大小.
     *
     * @return 小于或相等返回 true
     */
    private static boolean compareTime(String strTime, String endTime) {
        // Equal text returns true without parsing; any other pair is parsed and compared strictly,
        // so a start one day before the end yields true and a reversed pair yields false, while an
        // unparseable value yields false.
        if (strTime == null || !strTime.equals(endTime)) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date startTime = null;
            Date dataEndTime = null;
            try {
                startTime = df.parse(strTime);
                dataEndTime = df.parse(endTime);
            } catch (ParseException e) {
                return false;
            }
            if (startTime != null && dataEndTime != null) {
                return  startTime.before(dataEndTime);
            }
            return false;
        }
        return  true;
    }
}
