/*
 * Keeps a per-language JSON file of error messages in the app cache in step with an OSS bucket and
 * merges it into AppDataStore's shared error-code map. refreshIfNeeded compares the saved update
 * date with today: on the same day it loads the cached file, otherwise it sends a HEAD request and
 * downloads only when the object's MD5 differs from the saved hash or the cache file is missing. A
 * HEAD failure retries once through a second client on another endpoint, and GetObjectCallback
 * writes a download before loading it. The hash and date live in SharedPreferences per language
 * and are cleared whenever the cache file is missing or unreadable, so the next refresh checks the
 * server and downloads again.
 */
package com.zenbenia.manage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.HeadObjectRequest;
import com.alibaba.sdk.android.oss.model.HeadObjectResult;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.mobile.UnixJNI;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

public final class ErrorCodeManager {

    private static final String TAG = "ErrorCodeManager";

    /**
     * Keys get the language number appended, e.g. language 2 stores its hash under
     * ErrorCodeDataHashCode2, so each language tracks its own file.
     */
    private static final String HASH_CODE_KEY = "ErrorCodeDataHashCode";
    private static final String UPDATE_DATE_KEY = "ErrorCodeDataUpdateDate";
    private static final String BUCKET_NAME = "estarpro";
    private static final String OBJECT_PREFIX = "errorCode/";

    private static final String ENDPOINT_CN_SHANGHAI = "https://cn-shanghai.oss.aliyuncs.com";
    private static final String ENDPOINT_ACCELERATE = "https://oss-accelerate.aliyuncs.com";

    final String cachePath;
    final String fileName;
    final Context context;
    private final OSS primaryOssClient;

    /**
     * Fallback client for the accelerated endpoint; null until the first HEAD failure, and once
     * set it stops any further fallback.
     */
    OSS ossClient;
    int language;
    /**
     * Today's date as yyyy-MM-dd, set by refreshIfNeeded or needsUpdate; loadErrorCodes saves it
     * as the update date after a successful merge, so a refresh has to run before a load can
     * record its date.
     */
    private String currentDate;
    /**
     * Counts failed loads over the instance's life and is never reset, so failures trigger at most
     * two more refreshes: counts 1 and 2 retry, count 3 stops.
     */
    private int connectCount;

    private ErrorCodeManager(Context ctx, int lang) {
        context = ctx;
        language = lang;
        String name;
        // Languages 1 and 2 pick their own files and any other value falls back to
        // errorCodeChs.json, e.g. language 0 caches at <cacheDir>/errorCodeChs.json.
        switch (lang) {
            case 1: name = "errorCodeCht.json"; break;
            case 2: name = "errorCodeEnu.json"; break;
            default: name = "errorCodeChs.json"; break;
        }
        fileName = name;
        cachePath = ctx.getCacheDir().getAbsolutePath() + "/" + fileName;

        char role = 'r';
        // The primary client fails fast, with 5-second connection and socket timeouts and no
        // automatic retries, leaving recovery to the endpoint fallback in checkRemoteHead.
        OSSClient client = new OSSClient(ctx, ENDPOINT_CN_SHANGHAI,
                new OSSPlainTextAKSKCredentialProvider(
                        UnixJNI.S_GetAK(role),
                        UnixJNI.S_GetSK(role)),
                new ClientConfiguration() {{
                    setConnectionTimeout(5000);
                    setSocketTimeout(5000);
                    setMaxConcurrentRequest(5);
                    setMaxErrorRetry(0);
                }});
        primaryOssClient = client;
        connectCount = 0;
    }

    final String readHashCode(int language) {
        SharedPreferences sp = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        // An empty string means no hash is known, which will not match a server MD5 and so leads
        // to a download.
        return sp.getString(HASH_CODE_KEY + language, "");
    }

    final void saveHashCode(String hashCode, int language) {
        SharedPreferences sp = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(HASH_CODE_KEY + language, hashCode);
        editor.apply();
    }

    private String readUpdateDate(int language) {
        SharedPreferences sp = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        return sp.getString(UPDATE_DATE_KEY + language, "");
    }

    private void saveUpdateDate(String date, int language) {
        SharedPreferences sp = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(UPDATE_DATE_KEY + language, date);
        editor.apply();
    }

    @SuppressLint("SimpleDateFormat")
    private boolean needsUpdate() {
        String saved = readUpdateDate(language);
        if (TextUtils.isEmpty(saved)) return true;
        Calendar cal = Calendar.getInstance();
        currentDate = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
        return !saved.equals(currentDate);
    }

    private static String fileNameForLanguage(int lang) {
        switch (lang) {
            case 1: return "errorCodeCht.json";
            case 2: return "errorCodeEnu.json";
            default: return "errorCodeChs.json";
        }
    }

    /**
     * Unlike the primary client, built with 15-second timeouts and up to two retries.
     */
    private static OSS buildOssClient(Context ctx, String ak, String sk, String endpoint) {
        OSS client = new OSSClient(ctx, endpoint,
                new OSSPlainTextAKSKCredentialProvider(ak, sk),
                new ClientConfiguration() {{
                    setConnectionTimeout(15000);
                    setSocketTimeout(15000);
                    setMaxConcurrentRequest(5);
                    setMaxErrorRetry(2);
                }});
        return client;
    }

    /**
     * A stored date equal to today's means the file was merged today, so the cache is read
     * directly; an empty or older date sends a HEAD request through the primary client.
     * currentDate is set on both branches for loadErrorCodes to save.
     */
    private void refreshIfNeeded() {
        int lang = language;
        SharedPreferences sp = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        String saved = sp.getString(UPDATE_DATE_KEY + lang, "");
        boolean shouldUpdate;
        if (TextUtils.isEmpty(saved)) {
            currentDate = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
            shouldUpdate = true;
        } else {
            Calendar cal = Calendar.getInstance();
            currentDate = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
            shouldUpdate = !saved.equals(currentDate);
        }
        if (shouldUpdate) {
            checkRemoteHead(primaryOssClient);
        } else {
            loadErrorCodes();
        }
    }

    final void checkRemoteHead(final OSS ossRef) {
        String objectKey = OBJECT_PREFIX + fileName;
        ossRef.asyncHeadObject(new HeadObjectRequest(BUCKET_NAME, objectKey),
                new OSSCompletedCallback<HeadObjectRequest, HeadObjectResult>() {

                    @Override
                    public void onSuccess(HeadObjectRequest request, HeadObjectResult result) {
                        EsLog.i(TAG, "oss get head info " + fileName);
                        // Any non-200 reply falls back to whatever file is cached instead of
                        // downloading.
                        if (result.getStatusCode() != 200) {
                            loadErrorCodes();
                            EsLog.w(TAG, "error, get " + fileName + " head from estarpro code = " + result.getStatusCode());
                            return;
                        }
                        String savedHash = readHashCode(language);
                        String ossHash = result.getMetadata().getContentMD5();
                        EsLog.i(TAG, "get oss file md5: " + ossHash);
                        // Both conditions are needed: a matching hash with no cache file still
                        // downloads, since loadErrorCodes reads from that file.
                        if (savedHash.equals(ossHash) && new File(cachePath).exists()) {
                            EsLog.i(TAG, "load cache json file = " + fileName);
                            loadErrorCodes();
                        } else {
                            downloadFile(ossRef);
                        }
                    }

                    @Override
                    public void onFailure(HeadObjectRequest request, ClientException clientError, ServiceException serviceError) {
                        EsLog.e(TAG, "error, get error code file head file");
                        if (clientError != null) {
                            EsLog.d(TAG, "onFailure, ClientException: " + clientError.getMessage());
                        }
                        if (serviceError != null) {
                            EsLog.d(TAG, "onFailure, ServiceException: " + serviceError.getMessage());
                        }
                        // Retry once through the accelerated endpoint
                        if (ossClient != null) return;
                        // The fallback client stays in ossClient, so a later HEAD failure returns
                        // at the null check above and no further client is built.
                        ossClient = ErrorCodeManager.createOssClient(context,
                                UnixJNI.S_GetAK('r'),
                                UnixJNI.S_GetSK('r'),
                                ENDPOINT_ACCELERATE);
                        checkRemoteHead(ossClient);
                    }
                });
    }

    private void downloadFile(OSS ossRef) {
        String objectKey = OBJECT_PREFIX + fileName;
        // GetObjectCallback writes the body to cachePath and then calls loadErrorCodes on every
        // outcome.
        GetObjectCallback callback = new GetObjectCallback(this);
        ossRef.asyncGetObject(new GetObjectRequest(BUCKET_NAME, objectKey), callback);
    }

    private static void getObject(OSS ossRef, String bucketName, String objectKey,
            OSSCompletedCallback<GetObjectRequest, GetObjectResult> callback) {
        ossRef.asyncGetObject(new GetObjectRequest(bucketName, objectKey), callback);
    }

    /**
     * Same settings as buildOssClient; this builder supplies the accelerated fallback client.
     */
    private static OSS createOssClient(Context ctx, String ak, String sk, String endpoint) {
        OSS client = new OSSClient(ctx, endpoint,
                new OSSPlainTextAKSKCredentialProvider(ak, sk),
                new ClientConfiguration() {{
                    setConnectionTimeout(15000);
                    setSocketTimeout(15000);
                    setMaxConcurrentRequest(5);
                    setMaxErrorRetry(2);
                }});
        return client;
    }

    /**
     * On failure the saved date is cleared so refreshIfNeeded takes the HEAD path again, and that
     * retry happens only while connectCount is below 3.
     */
    final void loadErrorCodes() {
        JSONObject json = readErrorCodeFile();
        if (json == null) {
            saveUpdateDate("", language);
            connectCount++;
            EsLog.d(TAG, "Error code load json file error, connect count = " + connectCount);
            if (connectCount < 3) {
                refreshIfNeeded();
            }
            return;
        }
        mergeErrorCodes(json);
        // Recorded only after a successful merge, so a later call on the same day skips the
        // network.
        saveUpdateDate(currentDate, language);
    }

    private JSONObject readErrorCodeFile() {
        // A missing file clears the hash and date so the next refresh goes to the server and
        // downloads.
        File file = new File(cachePath);
        if (!file.exists()) {
            EsLog.d(TAG, "getErrorCodeData not json file, clean");
            saveHashCode("", language);
            saveUpdateDate("", language);
            return null;
        }
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(cachePath)));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
            return JSONObject.parseObject(sb.toString());
        } catch (Exception e) {
            saveHashCode("", language);
            saveUpdateDate("", language);
            EsLog.d(TAG, "getErrorCodeData delete file " + file.delete(), e);
            return null;
        }
    }

    // Flattens every category object into the shared code-to-message map
    private static void mergeErrorCodes(JSONObject json) {
        AppDataStore store = AppDataStore.InstanceHolder.INSTANCE;
        Map<String, String> errorMap = store.getErrorCodeMap();
        // Each top-level value must be a JSON object mapping code to string message; codes are
        // added or overwritten but never removed, and a code repeated across categories keeps the
        // message from whichever category is visited last.
        for (String category : json.keySet()) {
            JSONObject entry = (JSONObject) json.get(category);
            if (entry == null) continue;
            for (String code : entry.keySet()) {
                errorMap.put(code, (String) entry.get(code));
            }
        }
    }
}
