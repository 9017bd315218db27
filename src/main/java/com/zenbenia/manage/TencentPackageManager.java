/*
 * Downloads the JSON package-configuration file for a given version from a Tencent COS bucket into
 * the app cache. It compares the response ETag with the hash kept in SharedPreferences to set a
 * status code, then parses the file into the shared AppDataStore singleton. Control runs from a
 * download callback into startUp, which re-requests the file up to three times when the cached
 * copy is missing or unparsable, then falls back to a local path from EsDataApi, and posts a
 * failure DataEvent if that also cannot be read. On success startUp fills the store section by
 * section, posting EventBus events after the quote addresses and after the switch data, and
 * finally hands status and package version to the store. The status field is mutable state written
 * by callbacks and read by every event and by the final hand-off.
 */
package com.zenbenia.manage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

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
import com.zenbenia.mobile.UnixJNI;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.GetObjectRequest;
import com.tencent.cos.xml.model.object.GetObjectResult;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * PackageManager
 * 腾讯云包管理
 */
public final class TencentPackageManager {
    /**
     * Also names the SharedPreferences file that holds the saved ETag, so changing it loses the
     * stored hash and makes the next download count as new.
     */
    private static final String TAG = "TencentPackageManager";

    private static final String COS_REGION = "ap-shanghai";
    private static final String COS_BUCKET = "your-bucket-appid";
    /**
     * Object keys are this prefix plus fileName; e.g. version "1.2" gives the key
     * "access/1.2.json".
     */
    private static final String COS_PREFIX = "access/";

    /**
     * Preference key for the ETag of the last downloaded file; an empty value means no known file.
     */
    private static final String HASH_KEY = "PackageDataHashCode";//包管理 hash key

    // 当前包管理状态 ，成功还是失败
    int status;
    final Context context;
    // 包管理文件名与本地缓存目录
    final String fileName;
    /**
     * Download target directory; startUp reads cacheDir + "/" + fileName, so both must keep
     * pointing at the same place.
     */
    final String cacheDir;
    // 语言：2 英文，1 繁体，其余简体
    private final int language;
    /**
     * Created once in the constructor and reused by the download in downloadPackageFile and by
     * each retry in startUp.
     */
    CosXmlService cosService;

    /**
     * Counts reads in startUp that found no usable JSON; it is set to 0 only in the constructor,
     * so the three retries are counted across the object's lifetime.
     */
    int retryCount;

    /**
     * Builds the COS client from an id and key returned by native UnixJNI calls, wrapped in a
     * credential provider with a 300-second lifetime, for the COS_REGION region over HTTPS; it
     * starts no download itself.
     */
    private TencentPackageManager(Context context,String version,int language){
        this.context = context;
        this.fileName = version+".json";
        this.cacheDir = context.getCacheDir().getAbsolutePath();
        this.language = language;

        //用户验证服务
        ShortTimeCredentialProvider credentialProvider = new ShortTimeCredentialProvider(UnixJNI.S_GetTencentID(),
                UnixJNI.S_GetTencentKey(), 300L);
        //cos 服务配置
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(COS_REGION)
                .isHttps(true)
                .builder();

        // 腾讯云包管理服务
        cosService = new CosXmlService(context, serviceConfig, credentialProvider);

        retryCount =0;
    }

    /**
     * 连接腾讯云下载包管理 json 文件
     */
    private int downloadPackageFile(){
        // Status restarts at 0 for each request and stays there if the request fails; the success
        // callback moves it to 10, then to 20 when the ETag matches the saved one, 30 when it
        // differs, or 80 for a non-200 response.
        status = 0;

        // The file is saved into cacheDir, which is where startUp later looks for it.
        GetObjectRequest request = new GetObjectRequest(COS_BUCKET, COS_PREFIX + fileName, cacheDir);
        // 获取进度
        request.setProgressListener((complete, target) -> onDownloadProgress(complete, target));

        this.cosService.getObjectAsync(request, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                GetObjectResult getObjectResult = (GetObjectResult) cosXmlResult;

                status = 10;

                // Only a 200 response compares hashes; any other code sets 80 and still goes on to
                // startUp, which reads whatever is cached.
                if (getObjectResult.httpCode == 200){
                    // 下载成功
                    String localHashCode = getSavedHashCode();//获取上次保存的hash
                    String hashCode = String.valueOf(getObjectResult.getHeader("ETag"));//获取腾讯云包管理文件 hash
                    EsLog.d(TAG, "localHash: " + localHashCode + " hashCode: " + hashCode);

                    // 两者hash不相同说明需要获取新包管理文件
                    if (!localHashCode.equals(hashCode)) {
                        // Example: saved "" and header "abc" differ, so status becomes 30 and
                        // "abc" is stored; a later download with the same header then yields 20.
                        status = 30;
                        // 保存新的 hash
                        saveHashCode(hashCode);
                    } else {
                        status = 20;
                    }
                }else {
                    status = 80;
                }
                // 开始解析流程
                startUp();
            }


            @Override
            public void onFail(CosXmlRequest request, @Nullable CosXmlClientException exception, @Nullable CosXmlServiceException serviceException) {
                // A failed request is logged and then startUp is called, which retries or falls
                // back to a local file. status stays at 0.
                handleError(exception, serviceException);
                startUp();
            }
        });

        // Returns 0 at once; the outcome arrives later through the listener and shows only in
        // status and the data store.
        return 0;
    }

    /**
     * 通过指定的 cos 服务下载包管理文件
     */
    private void requestPackageFile(CosXmlService service){
        // Same request and success handling as downloadPackageFile, but sent through the service
        // passed in.
        GetObjectRequest request = new GetObjectRequest(COS_BUCKET, COS_PREFIX + fileName, cacheDir);
        // 获取进度
        request.setProgressListener((complete, target) -> onDownloadProgress(complete, target));

        service.getObjectAsync(request, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                GetObjectResult getObjectResult = (GetObjectResult) cosXmlResult;

                status = 10;

                if (getObjectResult.httpCode == 200){
                    // 下载成功
                    String localHashCode = getSavedHashCode();//获取上次保存的hash
                    String hashCode = String.valueOf(getObjectResult.getHeader("ETag"));//获取腾讯云包管理文件 hash
                    EsLog.d(TAG, "localHash: " + localHashCode + " hashCode: " + hashCode);

                    // 两者hash不相同说明需要获取新包管理文件
                    if (!localHashCode.equals(hashCode)) {
                        status = 30;
                        // 保存新的 hash
                        saveHashCode(hashCode);
                    } else {
                        status = 20;
                    }
                }else {
                    status = 80;
                }
                // 开始解析流程
                startUp();
            }


            @Override
            public void onFail(CosXmlRequest request, @Nullable CosXmlClientException exception, @Nullable CosXmlServiceException serviceException) {
                // Here a failure is only logged; startUp is not called, so no parse, retry or
                // fallback follows from this request.
                handleError(exception, serviceException);
            }
        });
    }

    /**
     * 下载进度
     */
    private static void onDownloadProgress(long complete, long target) {
        // Logs bytes received over the total for each progress callback and keeps no state.
        EsLog.d(TAG, "download package file process: " + complete + "/" + target);
    }

    /**
     * 发生异常
     */
    private static void handleError(@Nullable CosXmlClientException clientException,
                                    @Nullable CosXmlServiceException serviceException) {

        // The client exception is logged when both are given; with both null nothing is logged.
        if (clientException != null) {
            // 客户端异常
            EsLog.e(TAG, clientException.getMessage());
        } else if (serviceException != null) {
            // 服务器异常
            EsLog.e(TAG, serviceException.getMessage());
        }
    }

    /**
     * json中屏蔽码
     */
    private static void saveForbidCodes(JSONArray array){
        // Builds one space-separated string; e.g. ["A","B"] becomes "A B " with a trailing space.
        // The array is iterated directly, so it must be non-null.
        StringBuilder forbidCodes = new StringBuilder();

        for (Object obj : array) {
            forbidCodes.append(obj);
            forbidCodes.append(" ");
        }

        // Replaces the store's previous buffer rather than appending to it.
        AppDataStore.InstanceHolder.INSTANCE.lookupBuffer = forbidCodes;
    }

    /**
     * json中品种集合
     */
    private static void savePlateCodes(JSONObject object){
        // Maps each plate number key to its list of codes; the capacity is double the key count to
        // limit rehashing.
        Map<String,List<PlateContent>> plateCodeMap = new HashMap<>(object.size() * 2);

        for (String key : object.keySet()) {
            JSONArray array = object.getJSONArray(key);
            List<PlateContent> contentList = new ArrayList<>();

            for (Object item : array) {
                PlateContent plateContent = new PlateContent();

                // Each array item must be a JSON object, or this cast throws.
                JSONObject itemObj = (JSONObject) item;
                plateContent.setPlateCode(itemObj.getString("PlateCode"));
                // The owning plate number comes from the map key, not from the item.
                plateContent.setPlateNo(key);

                String plateCodeAttr = itemObj.getString("PlateCodeAttr");
                // A missing or empty PlateCodeAttr defaults to 'C'; otherwise only its first
                // character is kept, e.g. "F1" gives 'F'.
                plateContent.setContAttr(TextUtils.isEmpty(plateCodeAttr) ? 'C' : plateCodeAttr.charAt(0));

                contentList.add(plateContent);
            }

            plateCodeMap.put(key,contentList);
        }

        AppDataStore.InstanceHolder.INSTANCE.plateContents = plateCodeMap;
    }

    /**
     * 开始解析json文件
     */
    private void startUp() {
        // Entered from download callbacks, including the ones it schedules itself, so each retry
        // comes back here once its request completes.
        EsLog.d(TAG,"starUpV1Access start status = "+status);
        JSONObject json = readJsonFile(this.cacheDir+"/"+this.fileName);

        // A missing, unreadable or unparsable file yields null; in each of these cases
        // readJsonFile has already cleared the saved hash.
        if(json == null){//读取失败
            this.retryCount++;

            EsLog.d(TAG, "starUpV1Access load json file error, connect count = " + this.retryCount);
            // Trace: failed reads in a row take retryCount to 1, 2 and 3, each sending a new
            // download; the fourth failure makes it 4 and moves to the local fallback.
            if(this.retryCount <= 3){
                // Reset before the new request, so a failed retry leaves 0 rather than an earlier
                // value.
                status = 0;

                GetObjectRequest request = new GetObjectRequest(COS_BUCKET, COS_PREFIX + fileName, cacheDir);
                // 获取进度
                request.setProgressListener((complete, target) -> onDownloadProgress(complete, target));

                // The retry repeats the same ETag check as downloadPackageFile and re-enters
                // startUp from both callbacks.
                this.cosService.getObjectAsync(request, new CosXmlResultListener() {
                    @Override
                    public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                        GetObjectResult getObjectResult = (GetObjectResult) cosXmlResult;

                        status = 10;

                        if (getObjectResult.httpCode == 200){
                            // 下载成功
                            String localHashCode = getSavedHashCode();//获取上次保存的hash
                            String hashCode = String.valueOf(getObjectResult.getHeader("ETag"));//获取腾讯云包管理文件 hash
                            EsLog.d(TAG, "localHash: " + localHashCode + " hashCode: " + hashCode);

                            // 两者hash不相同说明需要获取新包管理文件
                            if (!localHashCode.equals(hashCode)) {
                                status = 30;
                                // 保存新的 hash
                                saveHashCode(hashCode);
                            } else {
                                status = 20;
                            }
                        }else {
                            status = 80;
                        }
                        // 开始解析流程
                        startUp();
                    }


                    @Override
                    public void onFail(CosXmlRequest request, @Nullable CosXmlClientException exception, @Nullable CosXmlServiceException serviceException) {
                        handleError(exception, serviceException);
                        // A failed retry re-enters startUp, which counts another attempt, so
                        // failed requests alone also reach the fallback after three retries.
                        startUp();
                    }
                });
                // Parsing waits for the retry's callback; nothing below runs on this pass.
                return;
            }else {
                //请求次数已达上线
                //请求本地的json
                String path = EsDataApi.getLocalPackageInfo();
                EsLog.i(TAG, "云端包管理文件获取失败，开始加载本地包管理文件！");

                // An empty path skips reading and leaves json null, which ends in the failure
                // event.
                if(!TextUtils.isEmpty(path)){
                    json = readJsonFile(path);
                    EsLog.i(TAG, "本地包管理文件路径： " + path);
                }else{
                    EsLog.e(TAG, "本地包管理文件获取失败！");
                }

                if(json == null){//读取失败
                    EsLog.d(TAG,"package manager start fail");

                    // The error code it posts is derived from status, so it reflects the outcome
                    // of the last request.
                    postStartFailEvent();
                    return;
                }

            }
        }

        //获取 ForbidCode 屏蔽码
        saveForbidCodes(json.getJSONArray("ForbidCode"));

        //获取 QuoteAddr IP 地址信息
        JSONArray addresses = json.getJSONArray("QuoteAddr");
        // The sections below read their keys without null checks, so a missing ForbidCode,
        // QuoteAddr, OpenCompany, Plate, PlateCode or TradeCompany key fails inside its saver;
        // addresses are stored before postQuoteAddrEvent so the store already holds them when that
        // event is posted.
        saveAddrInfos(addresses);

        //报价服务器 connect ready
        postQuoteAddrEvent();

        //获取 OpenCompany 公司信息
        JSONArray companies = json.getJSONArray("OpenCompany");
        saveOpenCompanies(companies);

        //获取 Plate 品种数组信息
        JSONArray plates = json.getJSONArray("Plate");
        savePlates(plates);

        //获取 PlateCode 品种代码组
        JSONObject plateCode = json.getJSONObject("PlateCode");
        savePlateCodes(plateCode);

        //云端版本信息
        JSONObject androidInfo = json.getJSONObject("AndroidInfo");
        saveVersionInfo(androidInfo);

        //开关信息
        JSONObject switchInfo = json.getJSONObject("SwitchInfo");
        // SwitchInfo is optional here: saveSwitchInfo returns early on null and the store keeps
        // its earlier counts.
        saveSwitchInfo(switchInfo);

        //报价服务器 connect 成功
        postQuoteDataEvent();

        //获取云端交易地址信息
        JSONArray tradeCompanies = json.getJSONArray("TradeCompany");
        // Trade companies, extra data, notice and version are stored only after the quote-data
        // event has been posted.
        saveTradeCompanies(tradeCompanies);

        //获取 CloudArr
        JSONObject cloudArr = json.getJSONObject("CloudArr");
        saveCloudArr(cloudArr);

        //获取 信息提示
        JSONObject notify = json.getJSONObject("Notify");
        // Notify is optional; a notice is stored only when its id is non-zero, its type non-empty,
        // and both dates and the text are present. Otherwise the store keeps whatever notice it
        // held before.
        if(notify != null){
            long id = notify.getLongValue("NotifyId");
            String type = notify.getString("NotifyType");
            String startDate = notify.getString("StartDate");
            String endDate = notify.getString("EndDate");
            String info = notify.getString("NotifyInfo");

            if(id != 0 && !TextUtils.isEmpty(type) && startDate != null && endDate != null && info != null){
                NotifyInfo notifyInfo = new NotifyInfo();
                notifyInfo.setMsgNotifyID(id);
                // Only the first character of NotifyType is kept.
                notifyInfo.setMsgNotifyType(type.charAt(0));
                notifyInfo.setMsgNotifyStartDate(startDate);
                notifyInfo.setMsgNotifyEndDate(endDate);
                notifyInfo.setMsgNotifyData(info);

                AppDataStore.InstanceHolder.INSTANCE.notifyInfo = notifyInfo;
            }
        }

        //获取 package version 版本号
        String version = json.getString("Version");
        EsLog.d(TAG,"starUpV1Access complete version = "+version);
        // The last step hands the status left by the most recent request, together with the file's
        // Version field, to the store.
        notifyVersion(version);
    }


    /**
     * json中 IP 地址信息
     */
    private void saveAddrInfos(JSONArray array){
        // Language 2 picks AddrENU and CompanyENU, 1 picks the CHT fields, and any other value
        // keeps CHS.
        List<AddrInfo> infoList = new ArrayList<>();
        List<AddrInfo> backupList = new ArrayList<>();

        for (Object obj : array) {
            JSONObject object = (JSONObject) obj;

            String ip = object.getString("IP");
            // fastjson's getIntValue gives 0 when Port is missing.
            int port = object.getIntValue("Port");

            AddrInfo addrInfo = new AddrInfo();
            addrInfo.setIp(ip);
            addrInfo.setPort(port);

            String addrName = object.getString("AddrCHS");
            String companyName = object.getString("CompanyCHS");

            if(language == 2){
                addrName = object.getString("AddrENU");
                companyName = object.getString("CompanyENU");
            }else if(language == 1){
                addrName = object.getString("AddrCHT");
                companyName = object.getString("CompanyCHT");
            }

            addrInfo.setName(addrName);
            addrInfo.setCompanyName(companyName);
            addrInfo.setAddrNo(object.getString("AddrNo"));
            addrInfo.setCompanyNo(object.getString("CompanyNo"));

            //备份站
            String quoteType = object.getString("QuoteType");
            // Only QuoteType "Q" goes to the main list; any other value, a missing one included,
            // makes the address a backup.
            if("Q".equals(quoteType)){
                infoList.add(addrInfo);
            }else {
                backupList.add(addrInfo);
            }
        }

        // Both lists are replaced together, so an empty array clears the previous addresses.
        AppDataStore.InstanceHolder.INSTANCE.addrList = infoList;
        AppDataStore.InstanceHolder.INSTANCE.backupAddresses = backupList;
    }

    /**
     * json中 版本信息以及广告信息
     */
    private void saveVersionInfo(JSONObject androidInfo){
        //获取 版本更新信息
        VersionInfo versionInfo = new VersionInfo();

        // Version data is stored before the ad section, so it is kept even when the method returns
        // early for lack of images.
        versionInfo.setCurVersion(androidInfo.getString("Version"));
        versionInfo.setBaseVersion(androidInfo.getString("BasicVersion"));
        versionInfo.setUpdateDate(androidInfo.getString("VersionUpdateTime"));

        String updateInfo = androidInfo.getString("UpdateInfoCHS");
        if (language == 2) {
            updateInfo = androidInfo.getString("UpdateInfoENU");
        }else if (language == 1) {
            updateInfo = androidInfo.getString("UpdateInfoCHT");
        }
        versionInfo.setUpdateInfo(updateInfo);

        AppDataStore.InstanceHolder.INSTANCE.versionInfo = versionInfo;

        //获取 广告信息
        AdverImageInfo adverImageInfo = new AdverImageInfo();
        adverImageInfo.setAdvertImgEndDate(androidInfo.getString("ImgEndDate"));
        adverImageInfo.setAdvertImgStartDate(androidInfo.getString("ImgStartDate"));
        adverImageInfo.setAdvertImgUpdateDate(androidInfo.getString("ImageUpdateTime"));

        JSONArray imgUrls = androidInfo.getJSONArray("ImgUrl");
        // With no images the store's ad info is not replaced at all, and the dates read above are
        // discarded.
        if(imgUrls == null || imgUrls.size() == 0){//没有广告图片信息
            return;
        }

        //获取当前设备信息
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        EsLog.d(TAG, "DisplayMetrics height : " + height + ", width : " + width);

        //从后往前取图片地址，图片尺寸小于屏幕时停止
        boolean gradeEnough = true;

        // Walks from the last entry backwards; the URL is set before the size checks, so the loop
        // ends holding the URL of the entry that stopped it, or of entry 0 if none did. Trace for
        // a 1080x1920 screen and entries [720x1280, 1080x1920]: entry 1 passes both checks, entry
        // 0 fails the width check, so entry 0's URL is kept.
        for(int i = imgUrls.size() - 1; i >= 0; i--){
            JSONObject then = (JSONObject) imgUrls.get(i);

            String url = then.getString("Url");
            adverImageInfo.setAdvertImageUrl(url);

            int imageWide = then.getIntValue("Width");
            int imageHeight = then.getIntValue("Height");

            if (imageWide < width) {
                break;
            } else {
                // An image at least as wide as the screen still stops the walk if it is shorter
                // than the screen.
                gradeEnough = (imageHeight >= height);
                if (!gradeEnough) {
                    break;
                }
            }
        }

        AppDataStore.InstanceHolder.INSTANCE.adverImageInfo = adverImageInfo;
    }

    /**
     * 发送报价服务器地址已经准备完毕
     */
    private void postQuoteAddrEvent(){
        // Posts DataEvent type 6 with the chain flag set and the current status as its error code.
        DataEvent.Builder dataBuilder = new DataEvent.Builder(6);
        dataBuilder.setSrvChain(true);
        dataBuilder.setSrvErrorCode(status);

        EsLog.d(TAG, "sendQuoteAddrSuccess " + status);
        EventBus.getDefault().post(dataBuilder.buildEvent());
    }

    /**
     * json中 open Company 数据
     */
    private void saveOpenCompanies(JSONArray array){
        List<OpenCompanyInfo> companyInfoList = new ArrayList<>(array.size());

        for (Object obj : array) {
            JSONObject object = (JSONObject) obj;

            OpenCompanyInfo info = new OpenCompanyInfo();

            String openUrl = object.getString("OpenUrl");
            String openNo = object.getString("OpenNo");
            // An empty OpenUrl marks an inner company whose code is OpenNo; otherwise the URL
            // itself becomes the code.
            boolean isInner = TextUtils.isEmpty(openUrl);

            if(isInner){
                info.setOpenCode(openNo);
            }else {
                info.setOpenCode(openUrl);
            }

            info.setInner(isInner);

            // Same language rule as the address names: 2 gives ENUName, 1 gives CHTName, and any
            // other value gives CHSName.
            String name = object.getString("CHSName");
            if(language == 2){
                name = object.getString("ENUName");
            }else if(language == 1){
                name = object.getString("CHTName");
            }

            info.setOpenCompanyName(name);

            companyInfoList.add(info);
        }

        AppDataStore.InstanceHolder.INSTANCE.openCompanies = companyInfoList;
    }

    /**
     * json中 开关信息
     */
    private static void saveSwitchInfo(JSONObject switchInfo){
        // A null object leaves the store's previous counts untouched.
        if(switchInfo == null){
            return;
        }

        Map<String,Integer> switchCounts = new HashMap<>();

        for (String key : switchInfo.keySet()) {
            // Values are stored as boxed Integers; a key whose value is null maps to null.
            switchCounts.put(key,switchInfo.getInteger(key));
        }

        AppDataStore.InstanceHolder.INSTANCE.counts = switchCounts;
    }

    /**
     * 传递加载状态和包管理版本号
     */
    private void notifyVersion(String version){
        // Called last from startUp, after every section has been stored.
        AppDataStore.InstanceHolder.INSTANCE.setServer(status, version);
    }

    /**
     * 发送报价服务器可用
     */
    private void postQuoteDataEvent(){
        // Like postQuoteAddrEvent but with type 7, posted after plates, plate codes, version and
        // switch data are in the store.
        DataEvent.Builder dataBuilder = new DataEvent.Builder(7);
        dataBuilder.setSrvChain(true);
        dataBuilder.setSrvErrorCode(status);

        EsLog.d(TAG, "sendQuoteDataSuccess " + status);
        EventBus.getDefault().post(dataBuilder.buildEvent());
    }

    /**
     * json中 品种
     */
    private void savePlates(JSONArray array){
        List<Plate> plateList = new ArrayList<>(array.size());

        // Plate numbers seen so far; a parent is accepted only if it appeared earlier in the
        // array.
        List<String> existNos = new ArrayList<>();

        for (Object o : array) {
            Plate plate = new Plate();

            JSONObject object = (JSONObject) o;

            String plateNo = object.getString("PlateNo");
            String parentPlateNo = object.getString("ParentPlateNo");

            plate.setPlateNo(plateNo);

            //如果前面已经存在了则设置父品种编号
            if(existNos.contains(parentPlateNo)){
                // Order matters: for [A, B with parent A, C with parent D], B gets A but C gets no
                // parent, because D never came before it; a parent listed after its child is
                // dropped as well.
                plate.setParentPlateNo(parentPlateNo);
            }

            String plateName = object.getString("PlateCHS");
            if(language == 2){
                plateName = object.getString("PlateENU");
            }else if(language == 1){
                plateName = object.getString("PlateCHT");
            }
            plate.setPlateName(plateName);
            // The number is added after the parent check, so a plate naming itself as parent gets
            // no parent.
            existNos.add(plateNo);

            plateList.add(plate);
        }
        AppDataStore.InstanceHolder.INSTANCE.plates = plateList;
    }

    private static void saveCloudArr(JSONObject cloudArr){
        // Stores the raw object as it is, null included when CloudArr is absent.
        AppDataStore.InstanceHolder.INSTANCE.extraData = cloudArr;
    }

    /**
     * 启动失败 发送错误信息
     */
    private void postStartFailEvent(){
        DataEvent.Builder dataBuilder = new DataEvent.Builder(4);
        dataBuilder.setSrvChain(true);
        // Example: a last failed request leaves status 0 and posts 1, while an unreadable file
        // from a 200 download with a changed hash posts 31.
        dataBuilder.setSrvErrorCode(status + 1);

        EsLog.d(TAG, "start up status " + status);
        EventBus.getDefault().post(dataBuilder.buildEvent());
        EsLog.e(TAG, "包管理流程加载失败，返回错误码：4");
    }

    /**
     * 读取本地 json 文件
     */
    private JSONObject readJsonFile(String path){
        File file = new File(path);
        // A missing file clears the saved hash, so the next 200 download differs from "" and
        // counts as new (status 30).
        if(!file.exists()){//不存在json 文件
            EsLog.d(TAG,"getPackageData not json file, clean");
            saveHashCode("");

            return null;
        }

        StringBuilder sb = new StringBuilder();
        try {
            // InputStreamReader uses the default charset, which is UTF-8 on Android.
            BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(path)));

            String readLine;
            // Lines are joined without line breaks before parsing.
            while ((readLine = br.readLine()) != null) {
                sb.append(readLine);
            }
            br.close();

            return JSONObject.parseObject(sb.toString());
        } catch (Exception e) {
            // Any read or parse error clears the hash and deletes the cached file, so the next
            // successful 200 download counts as new.
            saveHashCode("");

            boolean deleteRlt = file.delete();
            EsLog.d(TAG, "getPackageData delete file " + deleteRlt, e);
        }

        return null;
    }

    /**
     * 获取上次保存的 hash
     */
    private String getSavedHashCode() {
        // Mode 0 is Context.MODE_PRIVATE; "" is returned when nothing has been saved.
        SharedPreferences hashCodePref = context.getSharedPreferences(TAG, 0);

        return hashCodePref.getString(HASH_KEY, "");
    }

    /**
     * 保存hash
     */
    final void saveHashCode(String hash) {
        SharedPreferences hashCodePref = context.getSharedPreferences(TAG, 0);

        SharedPreferences.Editor editor = hashCodePref.edit();
        editor.putString(HASH_KEY, hash);
        // apply writes to disk in the background, but the new value is visible at once to the next
        // getSavedHashCode.
        editor.apply();
    }

    /**
     * 保存 trade company 交易公司信息
     */
    final void saveTradeCompanies(JSONArray array){
        // Expects a non-null array whose entries are all JSON objects.
        List<CloudTradeCompany> companyList = new ArrayList<>(array.size());

        for (Object o : array) {
            CloudTradeCompany company = new CloudTradeCompany();
            JSONObject object = (JSONObject) o;

            company.setCompanyNo(object.getString("CompanyNo"));
            company.setAddrTypeNo(object.getString("TradeAddrNo"));
            company.setTradeApi(object.getString("TradeApiType"));

            String simulateTrade = object.getString("TradeAddrType");
            // An empty or missing TradeAddrType defaults to 'T'; otherwise its first character is
            // used.
            company.setSimulateTrade(TextUtils.isEmpty(simulateTrade) ? 'T'
                    : object.getString("TradeAddrType").charAt(0));

            String companyName = object.getString("CompanyCHS");
            if(language == 2){
                companyName = object.getString("CompanyENU");
            }else if(language == 1){
                companyName = object.getString("CompanyCHT");
            }

            company.setCompanyName(companyName);

            String addrTypeName = object.getString("TradeAddrCHS");
            if(language == 2){
                addrTypeName = object.getString("TradeAddrENU");
            }else if(language == 1){
                addrTypeName = object.getString("TradeAddrCHT");
            }

            company.setAddrTypeName(addrTypeName);
            company.setHallUrl(object.getString("HallUrl"));

            //支持国密交易
            String supportGm = object.getString("SupportGm");
            // Only the exact string "1" fills the extra fields. These are parsed with
            // Integer.parseInt, which throws NumberFormatException for a missing or non-numeric
            // SdkType, CertPort or ProducerType, and the exception ends the rest of startUp.
            if (!TextUtils.isEmpty(supportGm) && supportGm.equals("1")) {
                company.setSupportGm(true);
                company.setSdkType(Integer.parseInt(object.getString("SdkType")));
                company.setCertIp(object.getString("CertIp"));
                company.setCertPort(Integer.parseInt(object.getString("CertPort")));
                company.setBrokerId(object.getString("BrokerId"));
                company.setFactoryId(Integer.parseInt(object.getString("ProducerType")));
            }

            companyList.add(company);
        }

        // Replaces the whole list instead of merging with the previous one.
        AppDataStore.InstanceHolder.INSTANCE.cloudTradeCompanies = companyList;
    }

}
