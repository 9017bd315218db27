/*
 * Downloads a JSON package-management file from an OSS bucket into the app cache, parses it and
 * publishes its sections into the shared AppDataStore singleton, posting EventBus events as stages
 * complete. fetchFromOss starts an asynchronous download with the default client. A failure builds
 * an accelerated backup client and tries once more, and a second failure falls through to parsing
 * whatever cached file exists. The object's Content-MD5 is compared with a hash kept in
 * SharedPreferences, so an unchanged file is not rewritten. loadPackageData then parses the cached
 * file, refetching up to three times on parse failure before trying a local path from EsDataApi,
 * and otherwise posts a start-fail event; the status field travels as the error code in every
 * event.
 */
package com.zenbenia.manage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.alibaba.fastjson.JSONArray;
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
import com.zenbenia.data.R;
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
import com.zenbenia.data.util.EsRomUtil;
import com.zenbenia.mobile.UnixJNI;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Each instance tracks one server's file: the download callbacks and loadPackageData share status,
 * backupOss and connectCount across attempts.
 */
public final class PackageInfoLoader {

    private final static String TAG = "PackageManager";
    /**
     * SharedPreferences key holding the Content-MD5 of the last file fully written to the cache;
     * an empty value forces the next download to be written.
     */
    private final static String HASH_CODE_KEY = "PackageDataHashCode";
    private final static String OSS_BUCKET = "estarpro";
    /**
     * Prefix of the object key, so server name abc reads the object access/abc.json from the
     * bucket.
     */
    private final static String ACCESS_DIR = "access/";
    private final static String CN_SHANGHAI_ENDPOINT = "https://cn-shanghai.oss.aliyuncs.com";
    private final static String CN_SHENZHEN_ENDPOINT = "https://cn-shenzhen.oss.aliyuncs.com";
    private final static String ACCELERATE_ENDPOINT = "https://oss-accelerate.aliyuncs.com";

    final Context context;
    /**
     * fileName is the server name plus .json, and localFilePath puts that name in the app cache
     * directory, so the download and the parse use the same file.
     */
    private final String fileName;
    final String localFilePath;
    /**
     * Chooses the text keys: 2 reads the ENU fields, 1 the CHT fields, and any other value the CHS
     * fields.
     */
    private final int language;
    private boolean loading;

    /**
     * Outcome of the last download: 0 is set before a refetch, 10 when a response arrives, 80 for
     * a non-200 status, 20 for an unchanged hash, 30 after writing (also when writing threw) and
     * 90 when the backup client also failed.
     */
    private int status;
    private final OSS defaultOss;
    /**
     * Created on the first failure; once set, every later refetch and retry uses it instead of
     * defaultOss.
     */
    OSS backupOss;

    /**
     * Counts parse failures in loadPackageData: the first three trigger a refetch and the fourth
     * switches to the local fallback.
     */
    private int connectCount;

    private PackageInfoLoader(
            Context context,
            String serverName,
            int language) {
        this.context = context;
        fileName = serverName + ".json";
        localFilePath = context.getCacheDir().getAbsolutePath() + "/" + fileName;
        this.language = language;
        loading = false;

        EsRomUtil.checkOssProviderStack();
        // Construction aborts with SecurityException when the stack check reports interception of
        // the credential provider, before any keys are read.
        if (EsRomUtil.checkOssProviderStack()) {
            throw new SecurityException("检测到OSSPlainTextAKSKCredentialProvider构造被hook，终止操作");
        }
        // Both keys come from native calls; the same calls are repeated when the backup client is
        // built.
        OSSPlainTextAKSKCredentialProvider credentialProvider =
                new OSSPlainTextAKSKCredentialProvider(UnixJNI.S_GetAK('r'), UnixJNI.S_GetSK('r'));

        // The default client fails fast, with 5 s connect and socket timeouts and no SDK retries,
        // so an error reaches onFailure quickly and the backup path takes over.
        ClientConfiguration configuration = new ClientConfiguration();
        configuration.setConnectionTimeout(5000);
        configuration.setSocketTimeout(5000);
        configuration.setMaxConcurrentRequest(5);
        configuration.setMaxErrorRetry(0);

        defaultOss = new OSSClient(context, getEndpoint(false), credentialProvider, configuration);
        connectCount = 0;
    }

    /**
     * Restarts the download, using the backup client when one exists.
     */
    private int retryFetch() {
        // Resets status so events reflect only this attempt; the method returns 0 whatever
        // happens, because the fetch completes asynchronously.
        status = 0;
        fetchFromOss(backupOss == null ? defaultOss : backupOss);
        return 0;
    }

    /**
     * Builds a client with 15 s timeouts and up to two SDK retries; in this class it is used only
     * for the backup client on the accelerated endpoint.
     */
    private static OSS createOss(Context context, String accessKey, String secretKey, String endpoint) {
        OSSPlainTextAKSKCredentialProvider credentialProvider =
                new OSSPlainTextAKSKCredentialProvider(accessKey, secretKey);
        ClientConfiguration configuration = new ClientConfiguration();
        configuration.setConnectionTimeout(15000);
        configuration.setSocketTimeout(15000);
        configuration.setMaxConcurrentRequest(5);
        configuration.setMaxErrorRetry(2);
        return new OSSClient(context, endpoint, credentialProvider, configuration);
    }

    /**
     * Assigns backupOss and returns that same client, so the assignment can be chained.
     */
    private static OSS setBackupOss(PackageInfoLoader loader, OSS oss) {
        return loader.backupOss = oss;
    }

    /**
     * Returns an empty string when no hash has been saved, so a first download is written unless
     * the server reports an empty Content-MD5.
     */
    static String readStoredHashCode(PackageInfoLoader loader) {
        String hashCode;
        SharedPreferences preferences = loader.context
                .getSharedPreferences(TAG, Context.MODE_PRIVATE);
        hashCode = preferences.getString(HASH_CODE_KEY, "");
        return hashCode;
    }

    /**
     * Sends the request without blocking; the result arrives only through the callback.
     */
    private static void asyncGetFile(OSS oss, String bucket, String objectKey,
            OSSCompletedCallback<GetObjectRequest, GetObjectResult> callback) {
        oss.asyncGetObject(new GetObjectRequest(bucket, objectKey), callback);
    }

    /**
     * The accelerated endpoint wins when requested. Otherwise the es_config_foreign_sdk resource
     * string, read with Boolean.parseBoolean, picks Shenzhen for true in any letter case and
     * Shanghai for anything else.
     */
    final String getEndpoint(boolean accelerate) {
        if (accelerate) {
            return ACCELERATE_ENDPOINT;
        }
        if (Boolean.parseBoolean(context.getString(R.string.es_config_foreign_sdk))) {
            return CN_SHENZHEN_ENDPOINT;
        }
        return CN_SHANGHAI_ENDPOINT;
    }

    /**
     * Starts one download attempt with the given client; the callback decides what follows, and
     * each path ends in loadPackageData or another fetch.
     */
    void fetchFromOss(final OSS oss) {
        asyncGetFile(
                oss,
                OSS_BUCKET,
                ACCESS_DIR + fileName,
                new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                    @Override
                    public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                        // 10 is only a passing mark; it is replaced below by 80, 20 or 30 before
                        // loadPackageData runs.
                        status = 10;
                        if (result.getStatusCode() != 200) {
                            status = 80;
                        } else {
                            // If the Content-MD5 from the response metadata matches the saved
                            // hash, the cached file is reused as it is.
                            String storedHashCode = readStoredHashCode(PackageInfoLoader.this);
                            String contentMD5 = result.getMetadata().getContentMD5();
                            if (storedHashCode.equals(contentMD5)) {
                                // file unchanged since the last download
                                status = 20;
                            } else {
                                // Streams the body in 2 KB chunks over any previous copy. The hash
                                // is saved only after the full copy, so an interrupted write keeps
                                // the old hash and the next download rewrites the file.
                                byte[] buffer = new byte[2048];
                                try (InputStream objectContent = result.getObjectContent();
                                     FileOutputStream stream = new FileOutputStream(localFilePath)) {
                                    int read;
                                    while ((read = objectContent.read(buffer)) != -1) {
                                        stream.write(buffer, 0, read);
                                    }
                                    stream.flush();
                                    stream.close();
                                    saveHashCode(contentMD5);
                                } catch (IOException e) {
                                    EsLog.e(TAG, "getOssFile onSuccess", e);
                                }
                                // Status is 30 even when the copy threw; loadPackageData then
                                // finds out whether the file parses.
                                status = 30;
                            }
                        }
                        // Runs for 80 and 20 as well, so a non-200 reply still falls back to
                        // parsing the existing cached file.
                        loadPackageData();
                    }

                    @Override
                    public void onFailure(GetObjectRequest request, ClientException e, ServiceException e1) {
                        EsLog.e(TAG, "getOssFile onFailure", e1);
                        // On a second failure the backup already exists, so no new client is made
                        // and the last cached file is parsed under status 90.
                        if (PackageInfoLoader.this.backupOss != null) {
                            status = 90;
                            PackageInfoLoader.this.loadPackageData();
                        } else {
                            // retry through the accelerated endpoint
                            EsLog.w(TAG, "getOssFile onFailure connect bak", e);
                            // The backup is stored before fetching, so if this fetch also fails it
                            // takes the branch above instead of looping.
                            PackageInfoLoader.this.backupOss = createOss(
                                    PackageInfoLoader.this.context,
                                    UnixJNI.S_GetAK('r'),
                                    UnixJNI.S_GetSK('r'),
                                    PackageInfoLoader.this.getEndpoint(true)
                            );
                            PackageInfoLoader.this.fetchFromOss(PackageInfoLoader.this.backupOss);
                        }
                    }
                }
        );
    }


    /**
     * Writes the value under HASH_CODE_KEY asynchronously with apply; callers pass a Content-MD5,
     * or an empty string to invalidate the cached file.
     */
    void saveHashCode(String serverName) {
        SharedPreferences.Editor editor = context.getSharedPreferences(TAG, Context.MODE_PRIVATE).edit();
        editor.putString(HASH_CODE_KEY, serverName);
        editor.apply();
    }

    /**
     * Sets status on the given loader and returns the new value.
     */
    private static int setStatus(PackageInfoLoader loader, int status) {
        loader.status = status;
        return status;
    }

    /**
     * Reads and parses the JSON file at path; null if it is missing or unreadable.
     */
    private JSONObject readPackageJson(String path) {
		// The labelled block lets the catch branch break out to the shared null return below.
		skipResult:
		{
			File file = new File(path);
			// A missing file also clears the saved hash, so the next download is not skipped as
			// unchanged and recreates the file.
			if (!file.exists()) {
				EsLog.d(TAG, "getPackageData not json file, clean");
				saveHashCode("");
				return null;
			}

			StringBuilder result = new StringBuilder();
			try {
				// Lines are joined without separators, which JSON tolerates because line breaks
				// outside strings are only whitespace.
				BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(path)));
				String s;
				while ((s = br.readLine()) != null) {
					result.append(s);
				}
				br.close();

				return JSONObject.parseObject(result.toString());
			} catch (Exception e) {
				// Any read or parse error clears the hash and deletes the file, so the next
				// download is written fresh.
				saveHashCode("");
				boolean delete = file.delete();
				EsLog.d(TAG, "getPackageData delete file " + delete, e);
                break skipResult;
            }
		}

		return null;
    }


    /**
     * Runs after every download outcome. On parse failure, counts 1, 2 and 3 each refetch with
     * backupOss if it is set, or else defaultOss; count 4 goes to the local file.
     */
    private void loadPackageData() {
        EsLog.d(TAG, "starUpV1Access start status = " + status);
        JSONObject serverInfo = readPackageJson(localFilePath);
        if (null == serverInfo) {
            connectCount++;

            EsLog.d(TAG, "starUpV1Access load json file error, connect count = " + connectCount);
            if (connectCount <= 3) {
                status = 0;
                fetchFromOss(backupOss == null ? defaultOss : backupOss);
                return;
            } else {
                // Fallback path from EsDataApi. An empty path or an unparsable file ends start-up
                // with a fail event, and readPackageJson deletes an unparsable file there too.
                String localFilePath = EsDataApi.getLocalPackageInfo();

                EsLog.i(TAG, "云端包管理文件获取失败，开始加载本地包管理文件！");
                if (!TextUtils.isEmpty(localFilePath)) {
                    serverInfo = readPackageJson(localFilePath);
                    EsLog.i(TAG, "本地包管理文件路径： " + localFilePath);
                } else {
                    EsLog.e(TAG, "本地包管理文件获取失败！");
                }

                if (null == serverInfo) {
                    EsLog.d(TAG, "package manager start fail");
                    sendStartFailEvent();
                    return;
                }
            }
        }

        // From here every section except SwitchInfo and Notify must be present, since their
        // handlers iterate it or read from it directly; CloudArr is stored as it is. The type 6
        // event is posted only after the address lists are stored.
        saveForbidCodes(serverInfo.getJSONArray("ForbidCode"));
        saveQuoteAddrs(serverInfo.getJSONArray("QuoteAddr"));
        sendQuoteAddrEvent();

        saveOpenCompanies(serverInfo.getJSONArray("OpenCompany"));
        savePlates(serverInfo.getJSONArray("Plate"));
        savePlateCodes(serverInfo.getJSONObject("PlateCode"));
        saveVersionInfo(serverInfo.getJSONObject("AndroidInfo"));
        saveSwitchInfo(serverInfo.getJSONObject("SwitchInfo"));
        // Type 7 follows once open companies, plates, plate codes, version and switch data are
        // stored; trade companies and later sections come after it.
        sendQuoteDataEvent();

        saveTradeCompanies(serverInfo.getJSONArray("TradeCompany"));

        saveCloudArr(serverInfo.getJSONObject("CloudArr"));

        // Notify is optional. It is stored only when NotifyId is non-zero, NotifyType is non-empty
        // and the three text fields are non-null, and only NotifyType's first character is kept.
        JSONObject notify = serverInfo.getJSONObject("Notify");
        if (notify != null) {
            long id = notify.getLongValue("NotifyId");
            String type = notify.getString("NotifyType");
            String startDate = notify.getString("StartDate");
            String endDate = notify.getString("EndDate");
            String data = notify.getString("NotifyInfo");
            if (id != 0 && !TextUtils.isEmpty(type) && startDate != null && endDate != null && data != null) {
                NotifyInfo info = new NotifyInfo();
                info.setMsgNotifyID(id);
                info.setMsgNotifyType(type.charAt(0));
                info.setMsgNotifyStartDate(startDate);
                info.setMsgNotifyEndDate(endDate);
                info.setMsgNotifyData(data);

                AppDataStore.InstanceHolder.INSTANCE.notifyInfo = info;
            }
        }

        saveMonitorAddresses(serverInfo.getJSONArray("MonitorAddress"));
        // setServer runs last, with the current status and the file's Version string, once every
        // section is stored.
        String version = serverInfo.getString("Version");
        EsLog.d(TAG, "starUpV1Access complete version = " + version);
        notifyVersion(version);
    }


    /**
     * Joins every code with a trailing space, so codes A and B give the text "A B ".
     */
    private static void saveForbidCodes(JSONArray elements) {
        // 检索缓冲区
        StringBuilder lookupBuffer = new StringBuilder();
        for (Object element : elements) {
            lookupBuffer.append(element).append(" ");
        }
        AppDataStore.InstanceHolder.INSTANCE.lookupBuffer = lookupBuffer;
    }

    /**
     * Splits entries by QuoteType: exactly Q goes to addrList, and anything else, including a
     * missing type, goes to backupAddresses. Both lists replace the stored ones.
     */
    private void saveQuoteAddrs(JSONArray elements) {
        List<AddrInfo> addrList = new ArrayList<>();
        List<AddrInfo> backupAddresses = new ArrayList<>();

        for (Object element : elements) {
            JSONObject jsonObj = (JSONObject) element;
            String ip = jsonObj.getString("IP");
            int port = jsonObj.getIntValue("Port");

            AddrInfo addr = new AddrInfo();
            addr.setIp(ip);
            addr.setPort(port);

            String name = jsonObj.getString("AddrCHS");
            String companyName = jsonObj.getString("CompanyCHS");
            if (language == 2) {
                name = jsonObj.getString("AddrENU");
                companyName = jsonObj.getString("CompanyENU");
            } else if (language == 1) {
                name = jsonObj.getString("AddrCHT");
                companyName = jsonObj.getString("CompanyCHT");
            }

            addr.setName(name);
            addr.setCompanyName(companyName);
            addr.setAddrNo(jsonObj.getString("AddrNo"));
            addr.setCompanyNo(jsonObj.getString("CompanyNo"));

            if ("Q".equals(jsonObj.getString("QuoteType"))) {
                addrList.add(addr);
            } else {
                backupAddresses.add(addr);
            }
        }

        AppDataStore.InstanceHolder.INSTANCE.addrList = addrList;
        AppDataStore.InstanceHolder.INSTANCE.backupAddresses = backupAddresses;
    }

    /**
     * QuoteAddr load success
     */
    private void sendQuoteAddrEvent() {
        DataEvent.Builder builder =
                new DataEvent.Builder(6);
        builder.setSrvChain(true);
        builder.setSrvErrorCode(status);
        EsLog.d(TAG, "sendQuoteAddrSuccess " + status);
        EventBus.getDefault().post(builder.buildEvent());
    }


    /**
     * An empty OpenUrl marks the entry inner and uses OpenNo as its code; otherwise OpenUrl is the
     * code and the entry is not inner.
     */
    private void saveOpenCompanies(JSONArray elements) {
        List<OpenCompanyInfo> openCompanies = new ArrayList<>(elements.size());
        for (Object element : elements) {
            JSONObject jsonObj = (JSONObject) element;

            OpenCompanyInfo info = new OpenCompanyInfo();
            String openUrl = jsonObj.getString("OpenUrl");
            String openNo = jsonObj.getString("OpenNo");
            boolean isTextEmpty = TextUtils.isEmpty(openUrl);
            if (isTextEmpty) {
                info.setOpenCode(openNo);
            } else {
                info.setOpenCode(openUrl);
            }
            // inner when no open URL is given
            info.setInner(isTextEmpty);
            String openCompanyName = jsonObj.getString("CHSName");
            if (language == 2) {
                openCompanyName = jsonObj.getString("ENUName");
            } else if (language == 1) {
                openCompanyName = jsonObj.getString("CHTName");
            }
            info.setOpenCompanyName(openCompanyName);

            openCompanies.add(info);
        }
        AppDataStore.InstanceHolder.INSTANCE.openCompanies = openCompanies;
    }


    /**
     * A parent number is kept only if an earlier entry had that PlateNo, so parents must come
     * first. For A, then B with parent A, then C with parent D, then D, B keeps A but C gets no
     * parent.
     */
    private void savePlates(JSONArray elements) {
        List<Plate> plates = new ArrayList<>(elements.size());
        List<String> plateNoList = new ArrayList<>();
        for (Object element : elements) {
            Plate plate = new Plate();
            JSONObject jsonObj = (JSONObject) element;
            String plateNo = jsonObj.getString("PlateNo");
            String parentPlateNo = jsonObj.getString("ParentPlateNo");

            // 存在性判断
            boolean isPlateNoExist = plateNoList.contains(parentPlateNo);
            plate.setPlateNo(plateNo);
            if (isPlateNoExist) {
                plate.setParentPlateNo(parentPlateNo);
            }

            String plateName = jsonObj.getString("PlateCHS");
            if (language == 2) {
                plateName = jsonObj.getString("PlateENU");
            } else if (language == 1) {
                plateName = jsonObj.getString("PlateCHT");
            }
            plate.setPlateName(plateName);

            plateNoList.add(plateNo);
            plates.add(plate);
        }
        AppDataStore.InstanceHolder.INSTANCE.plates = plates;
    }


    /**
     * Each PlateCode key is a plate number mapped to an array of codes. Every PlateContent carries
     * that key, an empty PlateCodeAttr defaults to 'C', and the map is presized to twice the key
     * count.
     */
    private static void savePlateCodes(JSONObject jsonObject) {
        Map<String, List<PlateContent>> plateContents =
                new HashMap<>(jsonObject.size() * 2);
        for (String key : jsonObject.keySet()) {
            JSONArray plates = jsonObject.getJSONArray(key);
            List<PlateContent> contents = new ArrayList<>();
            for (Object element : plates) {
                PlateContent content = new PlateContent();
                JSONObject plateObj = (JSONObject) element;
                content.setPlateCode(plateObj.getString("PlateCode"));
                content.setPlateNo(key);
                String attr = plateObj.getString("PlateCodeAttr");
                content.setContAttr(TextUtils.isEmpty(attr) ? 'C' : attr.charAt(0));
                contents.add(content);
            }
            plateContents.put(key, contents);
        }
        AppDataStore.InstanceHolder.INSTANCE.plateContents = plateContents;
    }


    /**
     * VersionInfo is always stored. The advert info is stored only when ImgUrl is present and
     * non-empty; otherwise the method returns early and the stored advert info is left untouched.
     */
    private void saveVersionInfo(JSONObject verJsonObj) {
        VersionInfo versionInfo = new VersionInfo();
        versionInfo.setCurVersion(verJsonObj.getString("Version"));
        versionInfo.setBaseVersion(verJsonObj.getString("BasicVersion"));
        versionInfo.setUpdateDate(verJsonObj.getString("VersionUpdateTime"));
        String versionInfoString = verJsonObj.getString("UpdateInfoCHS");
        if (language == 2) {
            versionInfoString = verJsonObj.getString("UpdateInfoENU");
        } else if (language == 1) {
            versionInfoString = verJsonObj.getString("UpdateInfoCHT");
        }
        versionInfo.setUpdateInfo(versionInfoString);
        AppDataStore.InstanceHolder.INSTANCE.versionInfo = versionInfo;


        AdverImageInfo info = new AdverImageInfo();
        info.setAdvertImgEndDate(verJsonObj.getString("ImgEndDate"));
        info.setAdvertImgStartDate(verJsonObj.getString("ImgStartDate"));
        info.setAdvertImgUpdateDate(verJsonObj.getString("ImageUpdateTime"));
        JSONArray adverImageArray = verJsonObj.getJSONArray("ImgUrl");

        if (adverImageArray == null || adverImageArray.size() == 0) {
            return;
        }

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int deviceHeight = displayMetrics.heightPixels;
        int deviceWidth = displayMetrics.widthPixels;
        EsLog.d(TAG, "DisplayMetrics height : " + deviceHeight +
                ", width : " + deviceWidth);

        // Walks ImgUrl from last to first, setting the URL at each step and stopping at the first
        // entry narrower or shorter than the screen. On a 1080x1920 screen with 720x1280,
        // 1080x1920 and 1440x2560, it passes indices 2 and 1 and stops at 0 because 720 is below
        // 1080.
        for (int i = adverImageArray.size() - 1; i >= 0; i--) {
            JSONObject adverImageObj = (JSONObject) adverImageArray.get(i);
            info.setAdvertImageUrl(adverImageObj.getString("Url"));

            int imgWidth = adverImageObj.getIntValue("Width");
            int imgHeight = adverImageObj.getIntValue("Height");
            if (imgWidth < deviceWidth || imgHeight < deviceHeight)
                break;
        }

        AppDataStore.InstanceHolder.INSTANCE.adverImageInfo = info;
    }


    /**
     * SwitchInfo is optional; when it is absent the stored counts are left as they were, and
     * otherwise each key maps to its getInteger value.
     */
    private static void saveSwitchInfo(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        Map<String, Integer> counts = new HashMap<>();
        for (String key : jsonObject.keySet()) {
            counts.put(key, jsonObject.getInteger(key));
        }
        AppDataStore.InstanceHolder.INSTANCE.counts = counts;
    }

    /**
     * QuoteData load success
     */
    private void sendQuoteDataEvent() {
        DataEvent.Builder builder =
                new DataEvent.Builder(7);
        builder.setSrvChain(true);
        builder.setSrvErrorCode(status);
        EsLog.d(TAG, "sendQuoteDataSuccess " + status);

        EventBus.getDefault().post(builder.buildEvent());
    }


    /**
     * An empty TradeAddrType becomes 'T'; otherwise its first character is used. When SupportGm is
     * exactly 1, SdkType, CertPort and ProducerType must be numeric strings, since
     * Integer.parseInt throws on anything else and the exception leaves loadPackageData.
     */
    private void saveTradeCompanies(JSONArray elements) {
        List<CloudTradeCompany> tradeCompanies = new ArrayList<>(elements.size());
        for (Object element : elements) {
            CloudTradeCompany company = new CloudTradeCompany();
            JSONObject jsonObj = (JSONObject) element;
            company.setCompanyNo(jsonObj.getString("CompanyNo"));
            company.setAddrTypeNo(jsonObj.getString("TradeAddrNo"));
            company.setTradeApi(jsonObj.getString("TradeApiType"));
            String addrType = jsonObj.getString("TradeAddrType");

            char simulate = TextUtils.isEmpty(addrType) ? 'T' : addrType.charAt(0);
            company.setSimulateTrade(simulate);

            String companyName = jsonObj.getString("CompanyCHS");
            if (language == 2) {
                companyName = jsonObj.getString("CompanyENU");
            } else if (language == 1) {
                companyName = jsonObj.getString("CompanyCHT");
            }
            company.setCompanyName(companyName);

            String addrName = jsonObj.getString("TradeAddrCHS");
            if (language == 2) {
                addrName = jsonObj.getString("TradeAddrENU");
            } else if (language == 1) {
                addrName = jsonObj.getString("TradeAddrCHT");
            }
            company.setAddrTypeName(addrName);
            company.setHallUrl(jsonObj.getString("HallUrl"));
            String supportGm = jsonObj.getString("SupportGm");
            if (!TextUtils.isEmpty(supportGm) && supportGm.equals("1")) {
                company.setSupportGm(true);
                company.setSdkType(
                        Integer.parseInt(jsonObj.getString("SdkType")));
                company.setCertIp(jsonObj.getString("CertIp"));
                company.setCertPort(Integer.parseInt(jsonObj.getString("CertPort")));
                company.setBrokerId(jsonObj.getString("BrokerId"));
                company.setFactoryId(
                        Integer.parseInt(jsonObj.getString("ProducerType")));
            }

            tradeCompanies.add(company);
        }
        AppDataStore.InstanceHolder.INSTANCE.cloudTradeCompanies = tradeCompanies;
    }

    /**
     * Stores CloudArr as the raw JSON object, or null when it is absent.
     */
    private static void saveCloudArr(JSONObject jsonObject) {
        AppDataStore.InstanceHolder.INSTANCE.extraData = jsonObject;
    }

    /**
     * Uses lowercase ip and port keys, unlike the IP and Port keys of QuoteAddr, and fills only
     * address and port.
     */
    private static void saveMonitorAddresses(JSONArray jsonArray) {
        List<AddrInfo> monitorAddrs = new ArrayList<>(jsonArray.size());
        for (Object element : jsonArray) {
            JSONObject jsonObj = (JSONObject) element;
            String ip = jsonObj.getString("ip");
            int port = jsonObj.getIntValue("port");
            AddrInfo addr = new AddrInfo();
            addr.setIp(ip);
            addr.setPort(port);
            monitorAddrs.add(addr);
        }

        AppDataStore.InstanceHolder.INSTANCE.setMonitorAddressList(monitorAddrs);
    }


    /**
     * Hands the final status and version to the store; it is reached only after a successful
     * parse.
     */
    private void notifyVersion(String version) {
        AppDataStore.InstanceHolder.INSTANCE.setServer(status, version);
    }

    /**
     * Fail of start up.
     */
    private void sendStartFailEvent() {
        // Type 4 carries status plus one as its error code, so status 90 gives 91 and status 30
        // gives 31.
        DataEvent.Builder builder =
                new DataEvent.Builder(4);
        builder.setSrvChain(true);
        builder.setSrvErrorCode(status + 1);
        EsLog.d(TAG, "start up status " + status);
        EventBus.getDefault().post(builder.buildEvent());
        EsLog.e(TAG, "包管理流程加载失败，返回错误码：4");
    }
}
