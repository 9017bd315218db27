/*
 * Loads the app's package configuration, a JSON file fetched from a fixed server, and spreads its
 * sections into the shared AppDataStore singleton. start() resets status and runs
 * checkVersionAndDownload on a new thread. That method compares the remote version.json against
 * the version stored in MMKV and downloads the package file into the cache dir only when they
 * differ, then posts loadPackageData to the main looper. loadPackageData parses the cached file
 * and retries start() up to three times on failure before falling back to a locally supplied file.
 * It then runs the apply* methods, sends EventBus events carrying status, and records the version.
 */
package com.zenbenia.manage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.DataEvent;
import com.zenbenia.data.bean.base.AddrInfo;
import com.zenbenia.data.bean.base.AdverImageInfo;
import com.zenbenia.data.bean.base.NotifyInfo;
import com.zenbenia.data.bean.base.OpenCompanyInfo;
import com.zenbenia.data.bean.base.VersionInfo;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.data.bean.quote.PlateContent;
import com.zenbenia.data.bean.trade.CloudTradeCompany;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.data.util.EsServerAddress;
import com.tencent.mmkv.MMKV;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 云端包管理文件获取工具类
 */
public final class PackageDataLoader {

    private static final String LOG_TAG = "HttpPackageManager";
    /**
     * MMKV key for the version string of the package file now in the cache; an empty value means
     * the next check must download again.
     */
    private static final String VERSION_KEY = "PackageDataVersion";
    private static final String VERSION_URL = "https://packages.example/app/version.json";
    private static final String BASE_URL = "https://packages.example/app/";

    private final Context context;
    /**
     * Used both as the cache file name and as the download path under BASE_URL, so packageId "abc"
     * maps to cachePath ".../cache/abc.json" and URL BASE_URL + "abc.json".
     */
    private final String fileName;
    private final String cachePath;
    private final int language;
    /**
     * Bound to the main looper so that parsing, store updates and event posting run on the UI
     * thread, while the network work runs on its own thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Outcome code of the last check: 0 after start(), 20 when the cached file matched the remote
     * version, 30 after a fresh download, 80 when that download failed; it stays 0 if version.json
     * could not be fetched or an exception was thrown. Events and setServer carry it.
     */
    private int status;
    /**
     * Count of failed parses of the cached file; start() does not reset it, so it keeps counting
     * across retries for the life of this loader.
     */
    private int connectCount;

    public PackageDataLoader(Context context, String packageId, int language) {
        this.context = context;
        this.fileName = packageId + ".json";
        this.cachePath = context.getCacheDir().getAbsolutePath() + "/" + fileName;
        this.language = language;
        this.connectCount = 0;
    }

    /**
     * Returns 0 at once; the real result arrives later through AppDataStore and EventBus events.
     * loadPackageData also calls this to retry.
     */
    public int start() {
        this.status = 0;
        startVersionCheck();
        return 0;
    }

    /**
     * Each call makes a new thread, so each retry from loadPackageData runs one more full version
     * check and download.
     */
    private void startVersionCheck() {
        new Thread(this::checkVersionAndDownload).start();
    }

    private void checkVersionAndDownload() {
        try {
            EsLog.d(LOG_TAG, "开始下载version.json，地址：" + VERSION_URL);
            String result = downloadText(VERSION_URL);

            // When version.json cannot be fetched, the cached file (if any) is still parsed, with
            // status left at 0.
            if (TextUtils.isEmpty(result)) {
                EsLog.e(LOG_TAG, "version.json下载失败，地址：" + VERSION_URL);
                mainHandler.post(this::loadPackageData);
                return;
            }
            EsLog.d(LOG_TAG, "version.json下载成功，内容：" + result);

            JSONObject json = JSONObject.parseObject(result);
            String remoteVersion = json.getString("version");

            MMKV mmkv = MMKV.defaultMMKV();
            String localVersion = mmkv.decodeString(VERSION_KEY, "");

            EsLog.d(LOG_TAG, "本地版本：" + localVersion + ", 远程版本：" + remoteVersion);

            // The download is skipped only when a non-empty local version equals the remote one;
            // an empty stored version, as after a parse failure clears it, always forces a new
            // download.
            if (!TextUtils.isEmpty(localVersion) && remoteVersion.equals(localVersion)) {
                EsLog.d(LOG_TAG, "本地包已是最新，无需下载，直接读取本地文件：" + cachePath);
                this.status = 20;
            } else {
                String downloadUrl = BASE_URL + fileName;
                EsLog.d(LOG_TAG, "开始下载主包json，地址：" + downloadUrl);
                // The version is saved only after the file was written in full, so a failed
                // download leaves the old version key and status 80.
                boolean ok = downloadFile(downloadUrl, cachePath);
                if (ok) {
                    EsLog.d(LOG_TAG, "主包json下载成功，保存路径：" + cachePath);
                    saveDataVersion(remoteVersion);
                    this.status = 30;
                } else {
                    EsLog.e(LOG_TAG, "主包json下载失败，地址：" + downloadUrl);
                    this.status = 80;
                }
            }
        } catch (Exception e) {
            // On any exception here status keeps its last value, and control still falls through
            // to the post below so the cached file gets a parse attempt.
            EsLog.e(LOG_TAG, "checkVersionAndDownload异常", e);
        }

        mainHandler.post(this::loadPackageData);
    }

    /**
     * Runs on the main thread. A null result from parsing counts as a failure: failures 1 to 3
     * call start() again, and the fourth uses EsDataApi's local file instead. If that too yields
     * nothing, only the fail event is sent and the store is left unchanged.
     */
    private void loadPackageData() {
        EsLog.d(LOG_TAG, "starUpAccess start status = " + status + ", 解析包文件路径：" + cachePath);

        JSONObject jsonObject = parsePackageData(cachePath);
        if (jsonObject == null) {
            connectCount++;
            EsLog.d(LOG_TAG, "starUpAccess load json file error, connect count = " + connectCount);
            if (connectCount <= 3) {
                // Return here so that this pass neither applies data nor sends the fail event; the
                // new background check posts a fresh loadPackageData when done.
                start();
                return;
            } else {
                String backupFilePath = EsDataApi.getLocalPackageInfo();
                EsLog.i(LOG_TAG, "云端包管理文件获取失败，开始加载本地包管理文件！路径："
                        + backupFilePath);
                if (!TextUtils.isEmpty(backupFilePath)) {
                    jsonObject = parsePackageData(backupFilePath);
                    EsLog.i(LOG_TAG, "本地包管理文件路径： " + backupFilePath);
                } else {
                    EsLog.e(LOG_TAG, "本地包管理文件获取失败！");
                }
            }
        }

        // The order matters for listeners: quote addresses are stored before the quote-address
        // event, and plates, plate codes, Android info and switches before the quote-data event;
        // trade companies, CloudArr, notify and version follow after.
        if (jsonObject != null) {
            JSONArray forbidCode = jsonObject.getJSONArray("ForbidCode");
            applyForbidCode(forbidCode);
            JSONArray quoteAddr = jsonObject.getJSONArray("QuoteAddr");
            applyQuoteAddr(quoteAddr);
            postQuoteAddrEvent();
            JSONArray openCompany = jsonObject.getJSONArray("OpenCompany");
            applyOpenCompany(openCompany);
            JSONArray plate = jsonObject.getJSONArray("Plate");
            applyPlate(plate);
            JSONObject plateCode = jsonObject.getJSONObject("PlateCode");
            applyPlateCode(plateCode);
            JSONObject androidInfo = jsonObject.getJSONObject("AndroidInfo");
            applyAndroidInfo(androidInfo);
            JSONObject switchInfo = jsonObject.getJSONObject("SwitchInfo");
            applySwitchInfo(switchInfo);
            postQuoteDataEvent();
            JSONArray tradeCompany = jsonObject.getJSONArray("TradeCompany");
            applyTradeCompany(tradeCompany);
            JSONObject cloudArr = jsonObject.getJSONObject("CloudArr");
            applyCloudArr(cloudArr);

            JSONObject notify = jsonObject.getJSONObject("Notify");
            if (notify != null) {
                long msgNotifyID = notify.getLongValue("NotifyId");
                String msgNotifyType = notify.getString("NotifyType");
                String msgNotifyStartDate = notify.getString("StartDate");
                String msgNotifyEndDate = notify.getString("EndDate");
                String msgNotifyData = notify.getString("NotifyInfo");
                // A notice is stored only when its id is non-zero, its type is non-empty and both
                // dates and the text are present; otherwise the store's earlier notifyInfo stays.
                if (msgNotifyID != 0
                        && !TextUtils.isEmpty(msgNotifyType)
                        && msgNotifyStartDate != null
                        && msgNotifyEndDate != null
                        && msgNotifyData != null) {
                    NotifyInfo notifyInfo = new NotifyInfo();
                    notifyInfo.setMsgNotifyID(msgNotifyID);
                    // Only the first character of NotifyType is kept, so "AB" is stored as 'A'.
                    notifyInfo.setMsgNotifyType(msgNotifyType.charAt(0));
                    notifyInfo.setMsgNotifyStartDate(msgNotifyStartDate);
                    notifyInfo.setMsgNotifyEndDate(msgNotifyEndDate);
                    notifyInfo.setMsgNotifyData(msgNotifyData);
                    AppDataStore.InstanceHolder.INSTANCE.notifyInfo = notifyInfo;
                }
            }

            String version = jsonObject.getString("Version");
            EsLog.d(LOG_TAG, "starUpAccess complete version = " + version);
            // Done last, so setServer receives the same status that the events above carried.
            applyVersion(version);
        } else {
            EsLog.d(LOG_TAG, "package manager start fail");
            // Reached when neither the cached file nor the local fallback parsed.
            postStartUpFailEvent();
        }
    }

    private static String readDataVersion() {
        // Returns "" when no version has been stored yet.
        return MMKV.defaultMMKV().decodeString(VERSION_KEY, "");
    }

    private static void saveDataVersion(String version) {
        MMKV.defaultMMKV().encode(VERSION_KEY, version);
    }

    /**
     * Returns the body as one string, or null on a non-200 code or any exception. Lines are joined
     * without their line breaks, which still leaves JSON text parseable.
     */
    private static String downloadText(String urlStr) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(EsServerAddress.url(urlStr));
            conn = (HttpURLConnection) url.openConnection();
            // Connect and read each wait at most 5000 ms, so a dead server blocks the worker
            // thread for a bounded time before the fallback path runs.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestMethod("GET");

            int responseCode = conn.getResponseCode();
            EsLog.d(LOG_TAG, "下载文本请求地址：" + urlStr + ", 响应码：" + responseCode);
            if (responseCode != 200) return null;

            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
            return sb.toString();

        } catch (Exception e) {
            EsLog.e(LOG_TAG, "downloadText error, 地址：" + urlStr, e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Streams the body into savePath, replacing any file there, and returns true only after a 200
     * response was copied to the end. Every other case, including exceptions, ends at the final
     * return false.
     */
    private static boolean downloadFile(String urlStr, String savePath) {
        HttpURLConnection conn = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(EsServerAddress.url(urlStr));
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestMethod("GET");

            int responseCode = conn.getResponseCode();
            EsLog.d(LOG_TAG, "下载文件请求地址：" + urlStr + ", 响应码：" + responseCode);
            if (responseCode == 200) {
                InputStream is = conn.getInputStream();
                fos = new FileOutputStream(savePath);
                // Copies in 2048-byte chunks and writes only len bytes of each, so a last short
                // read such as 500 bytes adds exactly 500.
                byte[] buffer = new byte[2048];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                fos.flush();
                fos.close();
                is.close();
                return true;
            }
        } catch (Exception e) {
            EsLog.e(LOG_TAG, "downloadFile error, 地址：" + urlStr, e);
        } finally {
            if (conn != null) conn.disconnect();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        return false;
    }

    /**
     * Returns the parsed root object, or null when the file is missing or cannot be read or
     * parsed. Both failure paths clear the stored version so that the next check downloads again,
     * and a file that fails to parse is also deleted.
     */
    private static JSONObject parsePackageData(String jsonPath) {
        File mapFile = new File(jsonPath);
        if (!mapFile.exists()) {
            EsLog.d(LOG_TAG, "getPackageData not json file, clean");
            saveDataVersion("");
            return null;
        }

        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(jsonPath)));
            String str;
            for (; (str = br.readLine()) != null; ) {
                sb.append(str);
            }
            br.close();

            return JSONObject.parseObject(sb.toString());
        } catch (Exception e) {
            saveDataVersion("");
            EsLog.d(LOG_TAG, "getPackageData delete file " + mapFile.delete(), e);
            return null;
        }
    }

    /**
     * Joins every entry, each followed by one space, so ["A","B"] becomes "A B " with a trailing
     * space.
     */
    private static void applyForbidCode(JSONArray jsonArray) {
        StringBuilder sb = new StringBuilder();
        for (Object obj : jsonArray) {
            sb.append(obj).append(" ");
        }
        AppDataStore.InstanceHolder.INSTANCE.lookupBuffer = sb;
    }

    //解析行情域名
    private void applyQuoteAddr(JSONArray jsonArray) {
        // Splits the entries by QuoteType: "Q" goes to addrList, and any other value, including a
        // missing one, goes to backupAddresses. Both lists replace the store's lists as a whole.
        List<AddrInfo> addrInfoList = new ArrayList<>();
        List<AddrInfo> backupInfoList = new ArrayList<>();

        for (Object obj : jsonArray) {
            JSONObject jsonObject = (JSONObject) obj;
            String ip = jsonObject.getString("IP");
            int port = jsonObject.getIntValue("Port");

            AddrInfo addrInfo = new AddrInfo();
            addrInfo.setIp(ip);
            addrInfo.setPort(port);

            String addrName = jsonObject.getString("AddrCHS");
            String companyName = jsonObject.getString("CompanyCHS");
            // Language 2 picks the ENU fields, 1 the CHT fields, and any other value keeps the CHS
            // fields; the other apply methods choose names the same way.
            if (this.language == 2) {
                addrName = jsonObject.getString("AddrENU");
                companyName = jsonObject.getString("CompanyENU");
            } else if (this.language == 1) {
                addrName = jsonObject.getString("AddrCHT");
                companyName = jsonObject.getString("CompanyCHT");
            }

            addrInfo.setName(addrName);
            addrInfo.setCompanyName(companyName);
            addrInfo.setAddrNo(jsonObject.getString("AddrNo"));
            addrInfo.setCompanyNo(jsonObject.getString("CompanyNo"));

            String quoteType = jsonObject.getString("QuoteType");
            if ("Q".equals(quoteType)) {
                addrInfoList.add(addrInfo);
            } else {
                backupInfoList.add(addrInfo);
            }
        }

        AppDataStore.InstanceHolder.INSTANCE.addrList = addrInfoList;
        AppDataStore.InstanceHolder.INSTANCE.backupAddresses = backupInfoList;
    }

    //解析开户公司
    private void applyOpenCompany(JSONArray jsonArray) {
        List<OpenCompanyInfo> openCompanyInfos = new ArrayList<>(jsonArray.size());

        for (Object obj : jsonArray) {
            JSONObject jsonObject = (JSONObject) obj;
            OpenCompanyInfo openCompanyInfo = new OpenCompanyInfo();

            String openUrl = jsonObject.getString("OpenUrl");
            String openNo = jsonObject.getString("OpenNo");

            // An entry with no OpenUrl is inner and keeps OpenNo as its code; otherwise the URL is
            // the code, so {OpenUrl:"", OpenNo:"12"} gives inner with code "12".
            boolean isInner = TextUtils.isEmpty(openUrl);
            if (isInner) {
                openCompanyInfo.setOpenCode(openNo);
            } else {
                openCompanyInfo.setOpenCode(openUrl);
            }
            openCompanyInfo.setInner(isInner);

            String openCompanyName = jsonObject.getString("CHSName");
            if (this.language == 2) {
                openCompanyName = jsonObject.getString("ENUName");
            } else if (this.language == 1) {
                openCompanyName = jsonObject.getString("CHTName");
            }
            openCompanyInfo.setOpenCompanyName(openCompanyName);

            openCompanyInfos.add(openCompanyInfo);
        }

        AppDataStore.InstanceHolder.INSTANCE.openCompanies = openCompanyInfos;
    }

    //解析板块
    private void applyPlate(JSONArray jsonArray) {
        // Builds the plate list in file order while keyList records every PlateNo seen so far.
        List<Plate> plateList = new ArrayList<>(jsonArray.size());
        List<String> keyList = new ArrayList<>();

        for (Object obj : jsonArray) {
            JSONObject jsonObject = (JSONObject) obj;
            Plate plate = new Plate();

            String plateNo = jsonObject.getString("PlateNo");
            String parentPlateNo = jsonObject.getString("ParentPlateNo");
            plate.setPlateNo(plateNo);
            // A parent link is set only when that parent appeared earlier in the array, so [A,
            // B(parent A)] links B to A, but [B(parent A), A] leaves B with no parent.
            if (keyList.contains(parentPlateNo)) {
                plate.setParentPlateNo(parentPlateNo);
            }

            String plateName = jsonObject.getString("PlateCHS");
            if (this.language == 2) {
                plateName = jsonObject.getString("PlateENU");
            } else if (this.language == 1) {
                plateName = jsonObject.getString("PlateCHT");
            }
            plate.setPlateName(plateName);

            keyList.add(plateNo);
            plateList.add(plate);
        }

        AppDataStore.InstanceHolder.INSTANCE.plates = plateList;
    }

    //解析板块内容
    private static void applyPlateCode(JSONObject jsonObject) {
        // Maps each PlateCode key, which is a plate number, to its list of codes, and every
        // content records that key as its PlateNo.
        Map<String, List<PlateContent>> plateContentMap = new HashMap<>(jsonObject.size() * 2);

        for (String key : jsonObject.keySet()) {
            JSONArray jsonArray = jsonObject.getJSONArray(key);
            List<PlateContent> plateContentList = new ArrayList<>();

            for (Object obj : jsonArray) {
                PlateContent plateContent = new PlateContent();
                JSONObject json = (JSONObject) obj;

                plateContent.setPlateCode(json.getString("PlateCode"));
                plateContent.setPlateNo(key);

                String attr = json.getString("PlateCodeAttr");
                // A missing or empty PlateCodeAttr defaults to 'C'; otherwise only its first
                // character is kept.
                char attrChar = TextUtils.isEmpty(attr) ? 'C' : attr.charAt(0);
                plateContent.setContAttr(attrChar);

                plateContentList.add(plateContent);
            }

            plateContentMap.put(key, plateContentList);
        }

        AppDataStore.InstanceHolder.INSTANCE.plateContents = plateContentMap;
    }

    //解析版本信息及广告图片
    private void applyAndroidInfo(JSONObject jsonObject) {
        // versionInfo is stored before the image checks, so it is updated even when the early
        // return below skips the advert image.
        VersionInfo versionInfo = new VersionInfo();

        versionInfo.setCurVersion(jsonObject.getString("Version"));
        versionInfo.setBaseVersion(jsonObject.getString("BasicVersion"));
        versionInfo.setUpdateDate(jsonObject.getString("VersionUpdateTime"));

        String updateInfo = jsonObject.getString("UpdateInfoCHS");
        if (this.language == 2) {
            updateInfo = jsonObject.getString("UpdateInfoENU");
        } else if (this.language == 1) {
            updateInfo = jsonObject.getString("UpdateInfoCHT");
        }

        versionInfo.setUpdateInfo(updateInfo);

        AppDataStore.InstanceHolder.INSTANCE.versionInfo = versionInfo;

        AdverImageInfo adverImageInfo = new AdverImageInfo();
        adverImageInfo.setAdvertImgEndDate(jsonObject.getString("ImgEndDate"));
        adverImageInfo.setAdvertImgStartDate(jsonObject.getString("ImgStartDate"));
        adverImageInfo.setAdvertImgUpdateDate(jsonObject.getString("ImageUpdateTime"));
        JSONArray imgUrlArray = jsonObject.getJSONArray("ImgUrl");
        // With no image list the method returns without storing the new advert info, and the store
        // keeps its earlier adverImageInfo.
        if (imgUrlArray == null || imgUrlArray.size() == 0) return;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        int width = context.getResources().getDisplayMetrics().widthPixels;
        EsLog.d(LOG_TAG, "DisplayMetrics height : " + height + ", width : " + width);

        // 从最后一项往前取，直到遇到小于屏幕尺寸的图片为止
        for (int i = imgUrlArray.size() - 1; i >= 0; i--) {
            JSONObject json = (JSONObject) imgUrlArray.get(i);
            adverImageInfo.setAdvertImageUrl(json.getString("Url"));
            int imgWidth = json.getIntValue("Width");
            int imgHeight = json.getIntValue("Height");
            // Each pass sets the URL before testing, so the result is the last entry narrower or
            // shorter than the screen, or entry 0 if none is. On a 1080x1920 screen with
            // [720x1280, 1080x1920, 1440x2560], entries 2 and 1 pass and entry 0 breaks, giving
            // the 720x1280 URL.
            if (imgWidth < width || imgHeight < height) {
                break;
            }
        }

        AppDataStore.InstanceHolder.INSTANCE.adverImageInfo = adverImageInfo;
    }

    //解析开关配置
    private static void applySwitchInfo(JSONObject jsonObject) {
        // A missing SwitchInfo section leaves the store's earlier counts unchanged.
        if (jsonObject == null) return;

        Map<String, Integer> countMap = new HashMap<>();
        for (String key : jsonObject.keySet()) {
            // Every key is copied as it stands, so {"a":1,"b":0} gives a map with both entries.
            Integer count = jsonObject.getInteger(key);
            countMap.put(key, count);
        }

        AppDataStore.InstanceHolder.INSTANCE.counts = countMap;
    }

    //保存 CloudArr 数据
    private static void applyCloudArr(JSONObject jsonObject) {
        // Kept as the raw JSON object with no parsing.
        AppDataStore.InstanceHolder.INSTANCE.extraData = jsonObject;
    }

    //解析交易公司
    private void applyTradeCompany(JSONArray jsonArray) {
        List<CloudTradeCompany> companyList = new ArrayList<>(jsonArray.size());

        for (Object obj : jsonArray) {
            JSONObject json = (JSONObject) obj;
            CloudTradeCompany company = new CloudTradeCompany();

            company.setCompanyNo(json.getString("CompanyNo"));
            company.setAddrTypeNo(json.getString("TradeAddrNo"));
            company.setTradeApi(json.getString("TradeApiType"));

            String isTradeStr = json.getString("TradeAddrType");
            // A missing or empty TradeAddrType defaults to 'T'; otherwise only its first character
            // is used.
            char c = TextUtils.isEmpty(isTradeStr) ? 'T' : json.getString("TradeAddrType").charAt(0);
            company.setSimulateTrade(c);

            String companyName = json.getString("CompanyCHS");
            if (this.language == 2) {
                companyName = json.getString("CompanyENU");
            } else if (this.language == 1) {
                companyName = json.getString("CompanyCHT");
            }
            company.setCompanyName(companyName);

            String addrTypeName = json.getString("TradeAddrCHS");
            if (this.language == 2) {
                addrTypeName = json.getString("TradeAddrENU");
            } else if (this.language == 1) {
                addrTypeName = json.getString("TradeAddrCHT");
            }
            company.setAddrTypeName(addrTypeName);

            company.setHallUrl(json.getString("HallUrl"));

            String supportGm = json.getString("SupportGm");
            // Only a SupportGm of exactly "1" enables the extra fields; an empty, missing or other
            // value leaves them unset.
            if (!(TextUtils.isEmpty(supportGm) || !supportGm.equals("1"))) {
                company.setSupportGm(true);
                // Integer.parseInt needs SdkType, CertPort and ProducerType to be decimal strings
                // in the JSON, such as "2", not JSON numbers read as text of another form.
                company.setSdkType(Integer.parseInt(json.getString("SdkType")));
                company.setCertIp(json.getString("CertIp"));
                company.setCertPort(Integer.parseInt(json.getString("CertPort")));
                company.setBrokerId(json.getString("BrokerId"));
                company.setFactoryId(Integer.parseInt(json.getString("ProducerType")));
            }

            companyList.add(company);
        }

        AppDataStore.InstanceHolder.INSTANCE.cloudTradeCompanies = companyList;
    }

    private void applyVersion(String version) {
        // Hands the store the final status together with the file's Version string.
        AppDataStore.InstanceHolder.INSTANCE.setServer(status, version);
    }

    private void postQuoteAddrEvent() {
        // Event type 6 goes out right after the quote addresses are stored, carrying status as its
        // error code.
        DataEvent.Builder builder = new DataEvent.Builder(6);
        builder.setSrvChain(true);
        builder.setSrvErrorCode(status);
        EsLog.d(LOG_TAG, "sendQuoteAddrSuccess " + status);
        EventBus.getDefault().post(builder.buildEvent());
    }

    private void postQuoteDataEvent() {
        DataEvent.Builder builder = new DataEvent.Builder(7);
        builder.setSrvChain(true);
        builder.setSrvErrorCode(status);
        EsLog.d(LOG_TAG, "sendQuoteDataSuccess " + status);
        EventBus.getDefault().post(builder.buildEvent());
    }

    private void postStartUpFailEvent() {
        DataEvent.Builder builder = new DataEvent.Builder(4);
        builder.setSrvChain(true);
        // The fail event reports status + 1, so a status of 80 is sent as 81 and a status of 0 as
        // 1.
        builder.setSrvErrorCode(status + 1);
        EsLog.d(LOG_TAG, "start up status " + status);
        EventBus.getDefault().post(builder.buildEvent());
        EsLog.e(LOG_TAG, "包管理流程加载失败，返回错误码：4");
    }
}
