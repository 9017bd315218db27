/*
 * Keeps the localized error code table in step between the news service, a per-language cache file
 * and the shared error code map in AppDataStore. A manager fixes its cache path once, from the
 * language type. A query asks the service for the table, passing the cache file's last
 * modification time. A non-null reply is written to the cache and its codes are merged into the
 * shared map; a null reply causes the cached file, if one can be read, to be merged instead. The
 * merge visits every group in the table and copies each code-to-message pair into the map.
 */
package com.zenbenia.manage;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.util.EsLog;



import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public final class NewsErrorCodeManager {

    private static final String TAG = "NewsErrorCodeManager";
    private final Context context;
    /**
     * Package-private so that the static helpers and ErrorCodeQueryCallback can reach the same
     * file path as this instance.
     */
    final String cacheFilePath;
    private final String fileName;

    /**
     * The language is read once here, so a later language change does not move this instance's
     * cache file; a new manager is needed for that.
     */
    public NewsErrorCodeManager(Context context) {
        this.context = context;
        fileName = getFileNameForLanguage();
        cacheFilePath = context.getCacheDir().getAbsolutePath() + "/" + fileName;
    }

    /**
     * Example: language type 2 gives errorCodeEnu.json and type 1 gives errorCodeCht.json, while
     * every other value, including 0, falls back to errorCodeChs.json.
     */
    private static String getFileNameForLanguage() {
        String fileName;
        switch (EsDataApi.getLanguageType()) {
            case 1:
                fileName = "errorCodeCht.json";
                break;

            case 2:
                fileName = "errorCodeEnu.json";
                break;

            default:
                fileName = "errorCodeChs.json";
                break;
        }
        return fileName;
    }

    private static void registerErrorCodesFrom(JSONObject errorCodeData) {
        registerErrorCodes(errorCodeData);
    }

    private static JSONObject getCachedErrorCodes(NewsErrorCodeManager manager) {
        return manager.readCachedErrorCodes();
    }


    /**
     * Replaces the whole file each time. An IOException is only printed, so the caller carries on
     * and still registers the codes.
     */
    private static void writeCacheFile(NewsErrorCodeManager manager, JSONObject errorCodeData) {
        File file = new File(manager.cacheFilePath);
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            outputStream.write(errorCodeData.toString().getBytes());
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    // Copies every "code -> message" pair of each group into the shared error code map
    private static void registerErrorCodes(JSONObject errorCodeData) {
        Map<String, String> errorCodeMap = AppDataStore.InstanceHolder.INSTANCE.getErrorCodeMap();
        for (String key : errorCodeData.keySet()) {
            // Each top-level value has to be a JSON object: a null group is skipped, and a value
            // of any other type throws ClassCastException and stops the merge.
            JSONObject jSub = (JSONObject) errorCodeData.get(key);
            if (jSub != null) {
                for (String key1 : jSub.keySet()) {
                    // Messages are cast to String. A code that appears in more than one group
                    // keeps the message from the group visited last.
                    errorCodeMap.put(key1, (String) jSub.get(key1));
                }
            }
        }
    }


    private void requestErrorCodes() {
        File file = new File(cacheFilePath);
        // With no cache file the date stays an empty string; otherwise it is the file's
        // modification time formatted as yyyy-MM-dd HH:mm:ss.
        String date = "";
        if (file.exists()) {
            long time = file.lastModified();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            date = format.format(new Date(time));
        }
        NewsErrorCodeManager.Callback callback = new NewsErrorCodeManager.Callback() {

            @Override
            public final void onResponse(JSONObject obj) {
                JSONObject jsonObject;
                // A null reply falls back to the cache, while a non-null reply is saved before it
                // is registered, so the file always holds the table that was just merged.
                if (obj == null) {
                    EsLog.d(TAG, "error code load local file" );
                    jsonObject = readCachedErrorCodes();
                } else {
                    EsLog.d(TAG, "error code load remote file" );
                    jsonObject = obj;
                    saveErrorCodes(jsonObject);
                }
                if (jsonObject != null) {
                    registerErrorCodesFrom(jsonObject);
                }
            }

            // A failure only logs and does not fall back to the cache, unlike a null reply.
            @Override
            public final void onFailure() {
                EsLog.d(TAG, "fail");
            }
        };
        EsNewsApi.qryErrorCode(date, callback);
    }

    private void saveErrorCodes(JSONObject errorCodeData) {
        File file = new File(cacheFilePath);
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            outputStream.write(errorCodeData.toString().getBytes());
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Lines are joined without separators, which is harmless for JSON. Any exception, a parse
     * error included, deletes the file and returns null, so a corrupt cache is dropped and the
     * next query sends an empty date.
     */
    JSONObject readCachedErrorCodes() {
        File file = new File(cacheFilePath);
        if (!file.exists()) {
            EsLog.d(TAG, "getErrorCodeData not json file, clean");
            return null;
        }

        try {
            StringBuilder stringBuilder = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(cacheFilePath)));
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
            reader.close();
            return JSONObject.parseObject(stringBuilder.toString());
        } catch (Exception e) {
            EsLog.d(TAG, "getErrorCodeData delete file " + file.delete(), e);
            return null;
        }
    }
    /**
     * 新的错误码表写入缓存并登记
     */
    static void save(NewsErrorCodeManager manager, ErrorCodeList data) {
        // ErrorCodeList is passed where a JSONObject is expected, so it is one. The file is
        // written first, and a failed write does not prevent registration.
        writeCacheFile(manager, data);
        registerErrorCodes(data);
    }

    static void register(JSONObject errorCodeData) {
        registerErrorCodes(errorCodeData);
    }

    /**
     * Turns the raw callback into success and failure calls with empty messages. The data is an
     * unchecked cast of an ErrorCodeList, so T must be a type that ErrorCodeList fits. A null
     * reply counts as a failure here, with no cache fallback.
     */
    public interface NewsResultListener<T> extends Callback {
        void onSuccess(String message, T data);

        void onFailed(String message);

        @Override
        @SuppressWarnings("unchecked")
        default void onResponse(JSONObject obj) {
            if (obj == null) {
                onFailed("");
            } else {
                onSuccess("", (T) new ErrorCodeList(obj));
            }
        }

        @Override
        default void onFailure() {
            onFailed("");
        }
    }

    public interface Callback {
        void onResponse(JSONObject obj);
        void onFailure();
    }

    /**
     * 错误码表查询回调：有新表时写入缓存并登记，否则登记缓存中的表
     */
    static final class ErrorCodeQueryCallback implements NewsErrorCodeManager.Callback {

        private final NewsErrorCodeManager manager;

        ErrorCodeQueryCallback(NewsErrorCodeManager manager) {
            this.manager = manager;
        }

        @Override
        public void onResponse(JSONObject obj) {
            // A new table is saved and registered, and the return skips the cache read.
            if (obj != null) {
                NewsErrorCodeManager.save(manager, new ErrorCodeList(obj));
                return;
            }
            // A null reply means the cached table is used, if it exists and parses.
            JSONObject cached = manager.readCachedErrorCodes();
            if (cached != null) {
                NewsErrorCodeManager.register(cached);
            }
        }

        @Override
        public void onFailure() {
            EsLog.d("NewsErrorCodeManager", "fail");
        }
    }

}
