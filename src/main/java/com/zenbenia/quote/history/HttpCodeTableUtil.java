/*
 * Keeps a local copy of a contract code table in step with a remote version string and hands the
 * two parsed JSON objects to a listener on the main thread. checkCodeTableVersion starts a worker
 * thread that runs syncCodeTable. That method reads the remote "version" field and compares it
 * with the value stored in MMKV. On a match it reads the cached Contract_All.json and
 * Contract_Add.json; otherwise it downloads and unpacks a new archive into the codeTable folder
 * under filesDir. Each way out of syncCodeTable ends in postResult or postError, so listener
 * methods run only through the main-looper Handler. The stored version changes only after a fresh
 * archive has been unpacked and both files have parsed.
 */
package com.zenbenia.quote.history;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.data.util.EsServerAddress;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class HttpCodeTableUtil {

    private static final String TAG = "HttpCodeTableUtil";
    // 版本号文件（version.json）下载地址
    private static final String VERSION_URL = "https://codetable.example/app/version.json";
    // 码表压缩包（Contract.zip）下载地址
    private static final String CODE_TABLE_ZIP_URL = "https://codetable.example/app/Contract.zip";

    // 本地存储目录（filesDir/codeTable/）
    private final String codeTableDir;
    private final Context context;
    private final CodeTableListener listener;
    /**
     * Bound to the main looper, so lambdas posted from the worker thread run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 码表处理结果回调，在主线程回调
     */
    public interface CodeTableListener {
        /**
         * 码表加载完成（含本地加载或从网络下载后加载）
         * @param allJson 合约全集 json 对象
         * @param addJson 增量合约 json 对象
         * @param languageId 当前语言ID
         */
        void onLoaded(JSONObject allJson, JSONObject addJson, char languageId);

        /**
         * 码表处理失败
         * @param errorCode 错误码，规则:
         *                  90/91：version.json 下载/解析失败
         *                  100：zip 下载失败且本地码表不可用
         *                  110：zip 解压失败
         *                  120：json 解析失败
         *                  130：处理异常
         */
        void onError(int errorCode);
    }

    /**
     * 构造函数
     * @param context 上下文
     * @param listener 码表处理结果回调
     */
    public HttpCodeTableUtil(Context context, CodeTableListener listener) {
        this.context = context;
        this.listener = listener;
        // The trailing slash lets later code build paths by plain concatenation, e.g. codeTableDir
        // + "Contract_All.json".
        this.codeTableDir = context.getFilesDir().getAbsolutePath() + "/codeTable/";
        File dirFile = new File(codeTableDir);
        // The directory is created up front so that downloadFile can open Contract.zip inside it
        // without creating parent folders.
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
    }

    /**
     * 校验码表版本并同步码表文件
     * @param languageId 当前语言ID
     */
    public void checkCodeTableVersion(char languageId) {
        EsLog.d(TAG, "开始校验码表version，地址：" + VERSION_URL);
        // Returns at once. Each call starts its own plain Thread, and calls are not serialized
        // against one another.
        new Thread(() -> syncCodeTable(languageId)).start();
    }

    // -------------------------- 本地码表与版本号统一管理 --------------------------
    private void syncCodeTable(char languageId) {
        try {
            // 1. 请求version.json，读取version字段
            String versionJsonStr = downloadText(VERSION_URL);
            // downloadText returns null for a non-200 status or any exception. Both cases, and an
            // empty body, end here as error 90.
            if (TextUtils.isEmpty(versionJsonStr)) {
                EsLog.e(TAG, "version.json下载失败");
                postError(90);
                return;
            }
            String remoteVersion;
            try {
                JSONObject versionJson = JSONObject.parseObject(versionJsonStr);
                // A missing "version" key gives null rather than an exception. Only text that
                // fails to parse reaches the catch and becomes error 91.
                remoteVersion = versionJson.getString("version");
            } catch (Exception e) {
                EsLog.e(TAG, "version.json解析失败", e);
                postError(91);
                return;
            }

            // 2. 比较version，MMKV记录本地版本号
            MMKV mmkv = MMKV.defaultMMKV();
            String localVersion = mmkv.decodeString("CodeTableVersion", "");
            EsLog.d(TAG, "本地码表版本：" + localVersion + ", 远程码表版本：" + remoteVersion);

            // The cache is used only when a version was stored earlier and equals the remote
            // string. On first run the stored value is "", so control always falls through to the
            // download.
            if (!TextUtils.isEmpty(localVersion) && localVersion.equals(remoteVersion)) {
                // 版本号一致，直接读取本地json文件
                EsLog.d(TAG, "码表版本一致，直接读取本地json");
                JSONObject allJson = loadJsonFile(codeTableDir + "Contract_All.json");
                JSONObject addJson = loadJsonFile(codeTableDir + "Contract_Add.json");
                if (allJson != null && addJson != null) {
                    postResult(allJson, addJson, languageId);
                    return;
                } else {
                    // There is no return here, so control leaves the if and continues to the
                    // download step.
                    EsLog.e(TAG, "本地码表json不存在或解析失败，强制重新下载");
                }
            }

            // 3. 版本号不一致或本地文件不存在，下载码表zip压缩包
            EsLog.d(TAG, "码表需下载，开始下载zip，地址：" + CODE_TABLE_ZIP_URL);
            String zipFilePath = codeTableDir + "Contract.zip";
            // Writes to the same Contract.zip path each time, replacing any earlier archive.
            boolean downloaded = downloadFile(CODE_TABLE_ZIP_URL, zipFilePath);
            if (!downloaded) {
                // This fallback serves whatever JSON is on disk even if its version differs from
                // the remote one. The stored version stays unchanged, so a later call tries the
                // download again.
                EsLog.e(TAG, "码表zip下载失败，尝试加载本地码表");
                // 降级方案：下载失败尝试加载本地json
                JSONObject allJson = loadJsonFile(codeTableDir + "Contract_All.json");
                JSONObject addJson = loadJsonFile(codeTableDir + "Contract_Add.json");
                if (allJson != null && addJson != null) {
                    EsLog.d(TAG, "本地码表加载成功，回调业务处理");
                    postResult(allJson, addJson, languageId);
                    return;
                } else {
                    EsLog.e(TAG, "本地码表不存在或解析失败");
                    postError(100);
                    return;
                }
            }

            // 4. 解压zip
            EsLog.d(TAG, "码表zip下载成功，路径：" + zipFilePath);
            // Entries are written straight into codeTableDir, replacing Contract_All.json and
            // Contract_Add.json when the archive contains them.
            boolean unzipped = unzip(zipFilePath, codeTableDir);
            if (!unzipped) {
                EsLog.e(TAG, "码表zip解压失败");
                postError(110);
                return;
            }
            EsLog.d(TAG, "码表zip解压成功，目录：" + codeTableDir);

            // 5. 解析json，回调
            JSONObject allJson = loadJsonFile(codeTableDir + "Contract_All.json");
            JSONObject addJson = loadJsonFile(codeTableDir + "Contract_Add.json");
            if (allJson != null && addJson != null) {
                // 下载更新本地版本号
                mmkv.encode("CodeTableVersion", remoteVersion);
                EsLog.d(TAG, "码表json解析成功，回调业务处理，并更新本地版本号");
                postResult(allJson, addJson, languageId);
            } else {
                EsLog.e(TAG, "码表json解析失败");
                postError(120);
            }

        } catch (Exception e) {
            // The helper methods catch their own exceptions and return null or false. This catch
            // therefore handles what is thrown elsewhere, such as from the MMKV calls, and reports
            // it as 130.
            EsLog.e(TAG, "码表处理异常", e);
            postError(130);
        }
    }

    /**
     * 在主线程执行成功回调
     */
    private void postResult(JSONObject allJson, JSONObject addJson, char languageId) {
        // The same JSON object references are passed into the queued lambda; it runs later on the
        // main looper.
        handler.post(() -> notifyResult(allJson, addJson, languageId));
    }

    /**
     * 执行成功回调（主线程）
     */
    private void notifyResult(JSONObject allJson, JSONObject addJson, char languageId) {
        listener.onLoaded(allJson, addJson, languageId);
    }

    /**
     * 在主线程执行失败回调
     */
    private void postError(int errorCode) {
        handler.post(() -> notifyError(errorCode));
    }

    /**
     * 执行失败回调（主线程）
     */
    private void notifyError(int errorCode) {
        listener.onError(errorCode);
    }

    // -------------------------- 工具方法 --------------------------

    /**
     * 读取本地json文件为JSONObject
     * @param filePath json文件路径
     * @return 解析后的JSONObject，文件不存在或解析失败返回null
     */
    private static JSONObject loadJsonFile(String filePath) {
        // Returns null for a missing file, a read error or text that fails to parse. Callers treat
        // either null as "local table unusable".
        File file = new File(filePath);
        if (!file.exists()) {
            EsLog.e(TAG, "json文件不存在：" + filePath);
            return null;
        }
        StringBuilder sb = new StringBuilder();
        try (java.io.BufferedReader reader = new java.io.BufferedReader(
                new java.io.InputStreamReader(new java.io.FileInputStream(filePath)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined with their line breaks dropped before the text is parsed.
                sb.append(line);
            }
            return JSONObject.parseObject(sb.toString());
        } catch (Exception e) {
            EsLog.e(TAG, "loadJson error, 文件：" + filePath, e);
            return null;
        }
    }

    /**
     * 下载文件到指定路径
     * @param url 文件下载地址
     * @param savePath 保存路径
     * @return true 下载成功，false 下载失败
     */
    private static boolean downloadFile(String url, String savePath) {
        HttpURLConnection conn = null;
        FileOutputStream fos = null;
        InputStream is = null;
        try {
            // The request goes to whatever EsServerAddress.url returns for the given constant, not
            // to the constant itself.
            URL urlObj = new URL(EsServerAddress.url(url));
            conn = (HttpURLConnection) urlObj.openConnection();
            // Allows 5000 ms for connecting and 5000 ms for each read. A stall throws, is caught
            // below and yields false.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestMethod("GET");
            int responseCode = conn.getResponseCode();
            EsLog.d(TAG, "下载文件请求地址：" + url + ", 响应码：" + responseCode);
            // Any status other than 200, such as 204 or 404, returns false before anything is
            // written.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                return false;
            }
            is = conn.getInputStream();
            fos = new FileOutputStream(savePath);
            byte[] buffer = new byte[2048];
            int len;
            // Copies in 2048-byte chunks until read returns -1 at end of stream.
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
            fos.close();
            is.close();
            return true;
        } catch (Exception e) {
            EsLog.e(TAG, "downloadFile error, 地址：" + url, e);
            return false;
        } finally {
            // Runs on every path. Closing fos again after the success path has closed it has no
            // effect.
            if (conn != null) conn.disconnect();
            if (fos != null) {
                try { fos.close(); } catch (IOException ignored) {}
            }
        }
    }

    /**
     * 下载文本内容
     * @param url 文本下载地址
     * @return 文本内容，失败返回null
     */
    private static String downloadText(String url) {
        HttpURLConnection conn = null;
        try {
            URL urlObj = new URL(EsServerAddress.url(url));
            conn = (HttpURLConnection) urlObj.openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestMethod("GET");
            int responseCode = conn.getResponseCode();
            EsLog.d(TAG, "下载文本请求地址：" + url + ", 响应码：" + responseCode);
            // A non-200 status gives null, which syncCodeTable reports as error 90.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                return null;
            }
            java.io.BufferedReader reader = new java.io.BufferedReader(
                    new java.io.InputStreamReader(conn.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String line;
            // The body is joined line by line with the line breaks dropped.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
            return sb.toString();
        } catch (Exception e) {
            EsLog.e(TAG, "downloadText error, 地址：" + url, e);
            return null;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    /**
     * 解压zip文件到目标目录
     * @param zipFilePath zip文件路径
     * @param targetDir 目标解压目录
     * @return true 解压成功，false 解压失败
     */
    private static boolean unzip(String zipFilePath, String targetDir) {
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFilePath))) {
            ZipEntry entry;
            byte[] buffer = new byte[2048];
            // Entries are handled in archive order. An exception on any entry ends the loop and
            // returns false, and entries already written stay on disk.
            while ((entry = zis.getNextEntry()) != null) {
                String fileName = entry.getName();
                File newFile = new File(targetDir, fileName);
                // 防止条目名称指向解压目录之外
                if (!newFile.getCanonicalPath().startsWith(new File(targetDir).getCanonicalPath() + File.separator)) {
                    throw new IOException("zip entry outside target dir: " + fileName);
                }
                // Each entry becomes a file directly under targetDir. An existing file with that
                // name is truncated and rewritten.
                try (FileOutputStream fos = new FileOutputStream(newFile)) {
                    int len;
                    // zis.read returns -1 at the end of the current entry, not at the end of the
                    // whole archive.
                    while ((len = zis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                }
                zis.closeEntry();
            }
            return true;
        } catch (Exception e) {
            EsLog.e(TAG, "unzip error, 文件：" + zipFilePath, e);
            return false;
        }
    }
}
