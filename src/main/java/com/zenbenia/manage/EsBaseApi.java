/*
 * Process-wide singleton that boots the native socket layer, holds the app context and locale, and
 * connects the quote, trade, monitor and news modules. `init` must succeed before `startUp`, which
 * throws otherwise. `init` creates the `SocketBridge` whose dispatcher map routes native events by
 * connection key. The `connect*` and `disconnect` methods fill and drain that map. EventBus
 * subscribers react to quote and trade events by logging in the price monitor and uploading login
 * statistics. `isInit` turns true only after `init` and after `setInitStatus` has marked both
 * quote (1) and trade (2) ready.
 */
package com.zenbenia.manage;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.custom.LogInterface;
import com.zenbenia.data.api.event.DataEvent;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.base.AddrInfo;
import com.zenbenia.data.bean.base.AdverImageInfo;
import com.zenbenia.data.bean.base.CrashData;
import com.zenbenia.data.bean.base.NotifyInfo;
import com.zenbenia.data.bean.base.OpenCompanyInfo;
import com.zenbenia.data.bean.base.PushClientInfo;
import com.zenbenia.data.bean.base.VersionInfo;
import com.zenbenia.data.bean.quote.QuoteLoginInfo;
import com.zenbenia.data.bean.trade.TradeLogin;
import com.zenbenia.data.component.server.EsMonitorApiServer;
import com.zenbenia.data.component.server.EsNewsApiServer;
import com.zenbenia.data.component.server.EsQuoteApiServer;
import com.zenbenia.data.component.server.EsTradeApiServer;
import com.zenbenia.data.component.socket.CspSessionHead;
import com.zenbenia.data.component.socket.SocketDispatcher;
import com.zenbenia.data.util.AndroidSysInfoUtils;
import com.zenbenia.data.util.EncryptUtil;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.data.util.EsNetHelper;
import com.zenbenia.mobile.UnixJNI;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * All state lives in instance fields of the one `SingletonHolder` instance, so every caller shares
 * the same flags, bridge and cached servers.
 */
public class EsBaseApi {
    private static final String TAG = "EsBaseApi";

    /**
     * The holder class is initialized on first access, so the instance is created lazily, and JVM
     * class initialization makes that creation thread-safe.
     */
    public static EsBaseApi getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * A private constructor leaves `getInstance` as the only way to reach the shared instance.
     */
    private EsBaseApi() {
    }

    /**
     * Set only by a successful argument check in `init`, and never cleared afterwards.
     */
    private Application application;
    /**
     * Filled in `init` from the app configuration; `getLanguageType` dereferences it, so language
     * lookups need `init` to have run first.
     */
    private Locale locale;
    private String logPath;

    private String localPackagePath;
    private LogInterface log;
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private boolean background = false;

    /**
     * Set to true as the last step of a successful `init`. A retry of a failed `init` is therefore
     * not rejected as a repeat.
     */
    private volatile boolean initialized = false;
    /**
     * Written only through `setInitStatus(1, ...)`; volatile so event threads see the update.
     */
    private volatile boolean quoteReady = false;
    /**
     * Written only through `setInitStatus(2, ...)`. Together with `quoteReady` it lets `startUp`
     * return early once both are true.
     */
    private volatile boolean tradeReady = false;

    private Context context;
    /**
     * Created inside `init`; the connect, send and disconnect methods treat a null bridge as "not
     * initialized" and return -100.
     */
    private SocketBridge socketBridge;

    /**
     * These four are filled lazily by their getters through ARouter and cached once non-null.
     */
    private EsQuoteApiServer quoteApiServer;
    private EsTradeApiServer tradeApiServer;
    private EsMonitorApiServer monitorApiServer;
    private EsNewsApiServer newsApiServer;

    /**
     * Read from the native layer after `S_Init`; an empty value makes `init` fail with -4. It is
     * also sent as the `packageNo` statistic.
     */
    private String packageNo;
    /**
     * When non-null, it enables the price-monitor login in `regPushInfo` and in the `quoteEvent`
     * action 122.
     */
    private PushClientInfo pushInfo;

    private boolean logPrint = true;
    /**
     * Read only inside `init`, so changing it after `init` has no effect on the crash handler.
     */
    private boolean exceptionCatch = true;

    // 码表模式，默认 'A'
    char codeTableModel = 'A';

    /**
     * Falls back to a fresh empty `AdverImageInfo` when the shared store has none, so callers get
     * a non-null object.
     */
    public AdverImageInfo getAdverImageInfo() {
        AppDataStore store = AppDataStore.InstanceHolder.INSTANCE;
        AdverImageInfo adverImageInfo = store.adverImageInfo == null ? new AdverImageInfo() : store.adverImageInfo;
        return adverImageInfo != null ? adverImageInfo : new AdverImageInfo();
    }

    public String getCompanyUrl() {
        return "http://www.company.example";
    }

    public Context getContext() {
        return context;
    }

    /**
     * 获取普通日志
     */
    public List<CrashData> getDailyLogList() {
        // Returns null, not an empty list, when the path is unset, missing or empty. Unlike
        // `getGmLogList`, subdirectories are listed as entries too.
        if (logPath == null) return null;
        File dir = new File(logPath);
        if (!dir.exists()) return null;
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) return null;
        List<CrashData> list = new ArrayList<>();
        for (File file : files) {
            if (file == null) continue;
            list.add(new CrashData(file));
        }

        return list;
    }

    public String getErrorCodeMap(String key) {
        AppDataStore store = AppDataStore.InstanceHolder.INSTANCE;
        // A key with no mapping yields "" instead of null, so callers can display the result
        // directly.
        String value = store.getErrorCodeMap().get(key);
        return value == null ? "" : value;
    }

    /**
     * 获取交易日志
     */
    public List<CrashData> getGmLogList() {
        // Three fixed directories under the app's private files dir. Missing ones are skipped, and
        // the result is an empty list rather than null when nothing is found.
        String[] GM_INNER_LOG_PATH = new String[]{context.getFilesDir().getAbsolutePath()
                + "/SYDLog",
                context.getFilesDir().getAbsolutePath() + "/ge",
                context.getFilesDir().getAbsolutePath() + "/xasj"};

        List<CrashData> list = new ArrayList<>();
        for (String GM_INNER_LOG_PATH1 : GM_INNER_LOG_PATH) {
            File dir = new File(GM_INNER_LOG_PATH1);
            if (dir.exists()) {
                File[] files = dir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        // Only plain files are collected; nested directories are not descended
                        // into.
                        if (file != null && !file.isDirectory()) {
                            list.add(new CrashData(file));
                        }
                    }
                }
            }
        }

        return list;
    }

    // 0 简体中文, 1 繁体中文, 2 英文
    public int getLanguageType() {
        // Builds "language-COUNTRY" from the init locale. For example "en-US" contains "en" and
        // gives 2, "zh-HK" or "zh-TW" gives 1, and "zh-CN" or any other language falls through to
        // 0.
        int languageType = 0;
        String lan = locale.getLanguage();
        String country = locale.getCountry();
        String lanCountry = lan + "-" + country;
        if (lanCountry.contains(LANG_EN)) {
            languageType = 2;
        } else if (lanCountry.equals(LANG_ZH_HK) || lanCountry.equals(LANG_ZH_TW)) {
            languageType = 1;
        }
        return languageType;
    }

    public String getLocalPackagePath() {
        return localPackagePath;
    }

    public LogInterface getLog() {
        return log;
    }

    public String getLogPath() {
        return logPath;
    }

    public NotifyInfo getNotifyInfo() {
        AppDataStore store = AppDataStore.InstanceHolder.INSTANCE;
        return store.notifyInfo;
    }

    public List<OpenCompanyInfo> getOpenCompany() {
        AppDataStore store = AppDataStore.InstanceHolder.INSTANCE;
        return store.openCompanies == null ? new ArrayList<>() : store.openCompanies;
    }

    public String getPackageNo() {
        return packageNo;
    }

    public PushClientInfo getPushInfo() {
        return pushInfo;
    }

    /**
     * Translates the 0/1/2 language type into the numeric code sent to servers; for example
     * traditional Chinese (1) becomes 1028, and anything other than 1 or 2 becomes 2052.
     */
    public int getServerLanguageType() {
        int lan = getLanguageType();

        if (lan == 2) {
            return 1033;
        } else if (lan == 1) {
            return 1028;
        } else {
            return 2052;
        }
    }

    public VersionInfo getVersionUpdateInfo() {
        AppDataStore store = AppDataStore.InstanceHolder.INSTANCE;
        return store.versionInfo == null ? new VersionInfo() : store.versionInfo;
    }

    /**
     * Return codes: 1 if already initialized, -2 for a null application or empty authorization
     * data, -200 when the native init reports a negative result, -4 when no package number was
     * loaded, and 0 on success.
     */
    public int init(Application application, String authorizedData) {
        if (initialized) {
            Log.w(TAG, "You have been inited !");
            return 1;
        }

        if (application == null
                || TextUtils.isEmpty(authorizedData)) {
            return -2;
        }

        this.application = application;

        // init locale field
        locale = android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? this.application
                .getResources().getConfiguration().locale :
                this.application.getResources().getConfiguration().getLocales().get(0);

        // ARouter must be initialized before any of the lazy server getters call `navigation()`.
        ARouter.init(application);
        context = application.getApplicationContext();

        //捕获异常日志
        if (exceptionCatch) {
            // The previous handler is captured, so the new one logs the crash and then delegates,
            // keeping any handler installed earlier in the chain.
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
                    EsLog.e(TAG, "fatal", e);
                    // A finalizer timeout on this daemon thread is logged but swallowed. Without
                    // the early return it would reach the previous handler and could end the
                    // process.
                    if (t.getName().equals("FinalizerWatchdogDaemon")
                            && e instanceof TimeoutException) {
                        //检测到 finalize 超时造成的 TimeoutException, 忽略过去。
                        return;
                    }
                    // When there was no earlier handler, the exception is only logged here.
                    if (previous != null) {
                        previous.uncaughtException(t, e);
                    }
                }
            });
        }

        socketBridge = new SocketBridge();

        int ret = UnixJNI.S_Init(authorizedData);
        if (ret == 0) {
            // On a zero result the bridge becomes the native event receiver, and its dispatcher
            // map starts empty. Connection keys registered later are looked up in that map.
            UnixJNI.S_RegEvent(socketBridge);
            socketBridge.dispatchers = new SparseArray<>();
        }
        if (ret < 0) {
            EsLog.w(TAG, "JNI start failed! ret: " + ret);
            return -200;
        }

        // Read only after native init, since the package number comes from what the native layer
        // loaded.
        packageNo = SocketBridge.getLoadResult();
        if (TextUtils.isEmpty(packageNo)) {
            return -4;
        }
        // Registration happens only on full success, so a failed `init` leaves no EventBus
        // subscription behind.
        EventBus.getDefault().register(this);
        initialized = true;
        return 0;
    }

    public boolean isBackground() {
        return background;
    }

    public boolean isContainMonitor() {
        return getMonitorApiServer() != null;
    }

    public boolean isContainNews() {
        return getNewsApiServer() != null;
    }

    public boolean isContainTrade() {
        return getTradeApiServer() != null;
    }

    public boolean isInit() {
        // True only when `init` succeeded and both quote and trade reported ready through
        // `setInitStatus`.
        return initialized && quoteReady && tradeReady;
    }

    public boolean isLogPrint() {
        return logPrint;
    }

    /**
     * True when the count is absent or 0. For example, counts holding {"LoginFrm.MutilAcc": 1}
     * give false.
     */
    public boolean isTradeMutLogin() {
        AppDataStore store = AppDataStore.InstanceHolder.INSTANCE;
        int value = 0;
        if (store.counts != null && store.counts.containsKey("LoginFrm.MutilAcc")) {
            value = store.counts.get("LoginFrm.MutilAcc");
        }

        return value == 0;
    }

    /**
     * Stores the info; if it is non-null and quote is logged in, it logs the price monitor in for
     * the quote login number unless already logged. Passing null only clears the field.
     */
    public void regPushInfo(PushClientInfo pushClientInfo) {
        pushInfo = pushClientInfo;
        if (pushInfo != null && EsQuoteApi.isQuoteLogin()) {
            QuoteLoginInfo loginInfo = EsQuoteApi.quoteLoginInfo();
            if (loginInfo == null) {
                return;
            }

            String userNo = loginInfo.getLoginNo();
            if (!EsQuoteApi.isPriceMonitorLogged(userNo)) {
                EsQuoteApi.loginMonitor(userNo);
            }
        }
    }

    /**
     * Delegates to the static bridge send; the instance check only guards against `init` never
     * having reached bridge creation.
     */
    public int sendMsg(int client, char topic, CspSessionHead sessionHead, byte[] body) {
        return socketBridge != null ? SocketBridge.sendMsg(client, topic, sessionHead, body)
                : -100;
    }

    public void setBackground(boolean background) {
        this.background = background;
    }

    /**
     * Only stored; the matching getter is private, and nothing shown here reads it.
     */
    public void setCodeTableModel(char codeTableModel) {
        this.codeTableModel = codeTableModel;
    }

    public void setExceptionCatch(boolean exceptionCatch) {
        this.exceptionCatch = exceptionCatch;
    }

    // apiType: 1 行情, 2 交易
    public void setInitStatus(int apiType, boolean status) {
        if (apiType == 1) {
            this.quoteReady = status;
        }

        if (apiType == 2) {
            this.tradeReady = status;
        }
    }

    public void setLocalPackagePath(String localPackagePath) {
        this.localPackagePath = localPackagePath;
    }

    public void setLog(LogInterface log) {
        this.log = log;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public void setLogPrint(boolean logPrint) {
        this.logPrint = logPrint;
    }

    /**
     * 启动初始化
     */
    public void startUp() {
        // Precondition: `init` must have returned 0. Calling this first is a programming error and
        // throws, rather than returning a code.
        if (!initialized) {
            throw new RuntimeException("You must call init() before you start up !");
        }

        if (quoteReady && tradeReady) {
            Log.w(TAG, "You have been started up !");
            return;
        }

        AppDataStore store = AppDataStore.InstanceHolder.INSTANCE;

        // The loader uses the package number from `init` and the current language type, so the
        // locale must already be set.
        PackageDataLoader loader = new PackageDataLoader(context, packageNo,
                getLanguageType());

        loader.start();

        // 更新错误码表
        NewsErrorCodeManager errorCode = new NewsErrorCodeManager(context);
        // An empty time is sent when no cache file exists yet. Otherwise the cache file's
        // modification time is formatted as "yyyy-MM-dd HH:mm:ss"; the US locale keeps the digits
        // ASCII.
        String lastModifyTime = "";
        File cacheFile = new File(errorCode.cacheFilePath);
        if (cacheFile.exists()) {
            long lastModified = cacheFile.lastModified();
            lastModifyTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(lastModified));
        }
        EsNewsApi.qryErrorCode(lastModifyTime, new NewsErrorCodeManager.ErrorCodeQueryCallback(errorCode));
    }

    /**
     * Returns -1 when the log path or context is unset, -2 for null data, and otherwise 0.
     */
    public int uploadLog(CrashData crashData) {
        if (logPath == null || context == null) {
            return -1;
        }

        if (crashData == null) {
            return -2;
        }

        return 0;
    }

    /**
     * 拼出用户行为上报的参数列表
     */
    private Map<String, String> buildStatParams(String productInfo) {
        // Holds the fields shared by quote and trade login reports. The caller's product label
        // goes under `topic`, while `productInfo` carries a fixed name. Callers then add
        // login-specific keys to the returned mutable map.
        Map<String, String> map = new HashMap<>();
        map.put("packageNo", packageNo);
        map.put("productVer", getVersionName(context));
        map.put("productInfo", "Yi Star");
        // SimpleDateFormat中的字母有指定含义，这里注意不要写错
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // Uses the device's default locale for local time, unlike the US-locale formatter in
        // `startUp`.
        map.put("localTime", format.format(new Date()));
        //加密主机名
        map.put("hostName", EncryptUtil.encryptLog(AndroidSysInfoUtils.getHost()));
        //加密Mac
        map.put("macAddr", EncryptUtil.encryptLog(EsNetHelper.getAppDeviceIdInfo()));
        map.put("systemInfo", AndroidSysInfoUtils.getOsInfo());
        // The device id is sent only after full readiness (`isInit`); before that the field is an
        // empty string.
        map.put("uuid", isInit() ? EsNetHelper.getDeviceId(context) : "");

        map.put("source", "Android");

        map.put("topic", productInfo);
        return map;
    }

    private static void noOp() {
    }

    /**
     * Runs on the `quoteEvent` action 1. Without a quote address nothing is uploaded, because the
     * server fields would have no source.
     */
    private void uploadQuoteLogin() {

        String productInfo = "Quote";
        AddrInfo addrInfo = EsQuoteApi.getQuoteAddrInfo();
        if (addrInfo == null) {
            return;
        }
        Map<String, String> params = buildStatParams(productInfo);
        params.put("loginApi", "quote v5");

        params.put("addrName", addrInfo.getName());
        params.put("serverIp", addrInfo.getIp());
        //serverPort
        int port = addrInfo.getPort();
        // The port is converted to a string because every parameter value in the map is a string.
        params.put("serverPort", String.valueOf(port));

        params.put("addrNo", addrInfo.getAddrNo());
        params.put("companyNo", addrInfo.getCompanyNo());
        params.put("companyName", addrInfo.getCompanyName());

        EsDataApi.quoteLoginInfo();

        //发起网络请求
        EsDataApi.uploadUserBehavior(params);
    }

    private char getCodeTableModel() {
        return codeTableModel;
    }

    /**
     * Resolves the implementation by ARouter path on first use and caches it. A null result is not
     * cached, so the lookup is retried on the next call; `isContain*` relies on null meaning the
     * module is absent.
     */
    final EsQuoteApiServer getQuoteApiServer() {
        if (quoteApiServer == null) {
            Postcard card = ARouter.getInstance().build("/estarDataQuoteApi/api");
            quoteApiServer = (EsQuoteApiServer) card.navigation();
        }
        return quoteApiServer;
    }

    final EsTradeApiServer getTradeApiServer() {
        if (tradeApiServer == null) {
            Postcard card = ARouter.getInstance().build("/estarDataTradeApi/api");
            tradeApiServer = (EsTradeApiServer) card.navigation();
        }

        return tradeApiServer;
    }

    final EsMonitorApiServer getMonitorApiServer() {
        if (monitorApiServer == null) {
            Postcard card = ARouter.getInstance().build("/estarDataMonitorApi/api");
            monitorApiServer = (EsMonitorApiServer) card.navigation();
        }

        return monitorApiServer;
    }

    /**
     * The native layer returns a connection key. Only positive keys are mapped to the dispatcher,
     * but the dispatcher is given the key either way, so it also sees a failure value. Returns
     * -100 when there is no bridge.
     */
    public int connect(String ip, int port, SocketDispatcher dispatcher) {
        if (socketBridge != null) {
            int key = UnixJNI.S_Connect(ip, port);
            if (key > 0) {
                socketBridge.dispatchers.put(key, dispatcher);
            }
            if (dispatcher != null) {
                dispatcher.setClient(key);
            }
            EsLog.d("EsStarApi", "Connect Ip : " + ip + ":" + port + ", key = " + key);

            return key;
        }
        return -100;
    }

    public int connectGM(String ip, int port, SocketDispatcher dispatcher,
                         String appID, String authCode, String userID, String productID,
                         String format, int gmKey, int monitor) {
        if (socketBridge != null) {
            // The app's private files path is passed to the native connect as its database
            // location.
            String dbPath = context.getFilesDir().getPath();
            int key = UnixJNI.S_ConnectGM(ip, port, appID, authCode, userID, productID,
                    format, gmKey, monitor, dbPath);
            if (key > 0) {
                socketBridge.dispatchers.put(key, dispatcher);
            }
            if (dispatcher != null) {
                dispatcher.setClient(key);
            }
            EsLog.d("EsStarApi", "Connect Ip : " + ip + ":" + port + ", key = " + key);

            return key;
        }
        return -100;
    }

    public int connectSmfGM(String productID, String userID, String authCode, String appID,
                            String model, int monitKey, String ip, int port,
                            String format, String SyncLevel, String isNoDB,
                            SocketDispatcher dispatcher) {
        if (socketBridge != null) {
            String dbPath = context.getFilesDir().getPath();
            // The argument order must match the native signature: here the database path comes
            // right after `format`, ahead of `SyncLevel` and `isNoDB`.
            int key = UnixJNI.S_ConnectSmfGM(productID, userID, authCode, appID, model, monitKey,
                    ip, port, format, dbPath, SyncLevel, isNoDB);

            if (key > 0) {
                socketBridge.dispatchers.put(key, dispatcher);
            }
            if (dispatcher != null) {
                dispatcher.setClient(key);
            }
            EsLog.d("EsStarApi", "Connect Ip : " + ip + ":" + port + ", key = " + key);

            return key;
        }
        return -100;
    }

    public int connectSmiGM(String productID, String userID, String authCode, String appID,
                            String model, int monitKey, String ip, int port,
                            String format, String SyncLevel,
                            SocketDispatcher dispatcher) {
        if (socketBridge != null) {
            String dbPath = context.getFilesDir().getPath();
            // Unlike the Smf variant, the database path is passed last, after `SyncLevel`.
            int key = UnixJNI.S_ConnectSmiGM(productID, userID, authCode, appID, model, monitKey,
                    ip, port, format, SyncLevel, dbPath);

            if (key > 0) {
                socketBridge.dispatchers.put(key, dispatcher);
            }
            if (dispatcher != null) {
                dispatcher.setClient(key);
            }
            EsLog.d("EsStarApi", "Connect Ip : " + ip + ":" + port + ", key = " + key);

            return key;
        }
        return -100;
    }

    final EsNewsApiServer getNewsApiServer() {
        if (newsApiServer == null) {
            Postcard card = ARouter.getInstance().build("/estarDataNewsApi/api");
            newsApiServer = (EsNewsApiServer) card.navigation();
        }

        return newsApiServer;
    }

    /**
     * Runs on the main thread; actions other than 6 and 7 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataEvent(DataEvent event) {
        switch (event.getAction()) {
            case 6:
                //开始行情资料查询
                EsQuoteApi.startUpQuote();
                break;
            case 7:
                //开始历史行情资料查询
                EsQuoteApi.startUpHisQuote();
                break;
            default:
                break;
        }
    }

    /**
     * Removes the key's dispatcher mapping before asking the native layer to close it, and returns
     * the native result or -100 when there is no bridge.
     */
    public int disconnect(int client) {
        if (socketBridge != null) {
            socketBridge.dispatchers.remove(client);
            int ret = UnixJNI.S_Disconnect(client);
            EsLog.d("EsStarApi", "disconnect remove key = " + client);
            return ret;
        }
        return -100;
    }

    /**
     * Delivered on a background thread, so the login upload and monitor calls do not run on the
     * main thread. Action 1 reports the quote login, action 2 logs the monitor out, and action 122
     * is handled below.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void quoteEvent(QuoteEvent event) {
        switch (event.getAction()) {
            case 1:
                uploadQuoteLogin();
                break;
            case 2:
                EsQuoteApi.logoutMonitor(null);
                break;
            case 122:
                int errCode = event.getSrvErrorCode();
                String userNo = event.getUserNo();
                // The monitor login needs all of these: server success, a non-empty user number,
                // registered push info, and the monitor not already logged in for that user.
                if (errCode == 0) {
                    //添加成功后登录价格提醒
                    if (!TextUtils.isEmpty(userNo)) {
                        if (pushInfo != null && !EsQuoteApi.isPriceMonitorLogged(userNo)) {
                            EsQuoteApi.loginMonitor(userNo);
                        }
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void tradeEvent(TradeEvent event) {
        switch (event.getAction()) {
            case 82:
                // A failed trade login (non-zero server code) produces no statistics upload.
                if (event.getSrvErrorCode() != 0) {
                    return;
                }

                String companyNo = event.getCompanyNo();
                String addrNo = event.getAddressNo();
                String userNo = event.getUserNo();

                // Without stored login info for this company, user and address there is nothing to
                // report, so the event is dropped.
                TradeLogin loginInfo = EsTradeApi.getTradeLoginInfo(companyNo, userNo, addrNo);
                if (loginInfo == null) {
                    return;
                }
                String productInfo = "Trade";
                Map<String, String> params = buildStatParams(productInfo);
                params.put("loginApi", loginInfo.getTradeApi());
                params.put("addrNo", addrNo);
                params.put("companyNo", companyNo);
                params.put("companyName", loginInfo.getCompanyName());
                params.put("addrName", loginInfo.getAddrTypeName());
                AddrInfo info = EsTradeApi.getCloudAddrInfo(addrNo, companyNo, userNo);
                // Server IP and port are added only when a cloud address is found; otherwise the
                // report is sent without them.
                if (info != null) {
                    params.put("serverIp", info.getIp());
                    params.put("serverPort", String.valueOf(info.getPort()));
                }

                //发起网络请求
                EsDataApi.uploadUserBehavior(params);
                break;
        }
    }

    private static final String LANG_ZH_TW = "zh-TW";
    private static final String LANG_ZH_HK = "zh-HK";
    /**
     * Matched with `contains` in `getLanguageType`, so any "en-*" combination counts as English.
     */
    private static final String LANG_EN = "en";

    /**
     * 获取应用版本名
     */
    private static String getVersionName(Context context) {
        String verName = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            verName = info.versionName;
        } catch (Exception e) {

        }
        return verName;
    }

    /**
     * 读取应用 meta-data 中的字符串
     */
    private static String getAppMetaString(Context context, String key) {
        PackageManager pckMan = context.getPackageManager();
        ApplicationInfo appInfo = null;
        try {
            appInfo = pckMan.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            EsLog.d(TAG, "getAppMetaStr", e);
            return "";
        }

        if (appInfo.metaData == null) return "";

        String str = appInfo.metaData.getString(key);
        return str == null ? "" : str;
    }

    /**
     * Builds the same trade login report as the `tradeEvent` action 82, from explicit company,
     * login and address numbers.
     */
    private void uploadTradeLogin(String companyNo, String loginNo, String addressNo) {

        TradeLogin loginInfo = EsTradeApi.getTradeLoginInfo(companyNo, loginNo, addressNo);
        if (loginInfo == null) {
            return;
        }
        String productInfo = "Trade";
        Map<String, String> params = buildStatParams(productInfo);
        params.put("loginApi", loginInfo.getTradeApi());
        params.put("addrNo", addressNo);
        params.put("companyNo", companyNo);
        params.put("companyName", loginInfo.getCompanyName());
        params.put("addrName", loginInfo.getAddrTypeName());
        AddrInfo info = EsTradeApi.getCloudAddrInfo(addressNo, companyNo, loginNo);
        if (info != null) {
            params.put("serverIp", info.getIp());
            params.put("serverPort", String.valueOf(info.getPort()));
        }

        //发起网络请求
        EsDataApi.uploadUserBehavior(params);
    }

    /**
     * Holder idiom: `INSTANCE` is created when this class is first initialized, which happens on
     * the first `getInstance` call.
     */
    static final class SingletonHolder {
        private static final EsBaseApi INSTANCE = new EsBaseApi();

        private SingletonHolder() {
        }
    }

    /**
     * Turns an OSS put result into a `DataEvent` with action 8 and the service-chain flag set.
     * Failure is signalled by error code -1, and success leaves the error code unset.
     */
    static final class LogUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
        final EsBaseApi api;

        /**
         * Private, so only code inside `EsBaseApi` can create the callback.
         */
        private LogUploadCallback(EsBaseApi api){
            this.api = api;
        }

        @Override
        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
            postSuccessEvent();
        }

        @Override
        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
            postFailureEvent();
        }

        private static void postSuccessEvent() {
            DataEvent.Builder builder = new DataEvent.Builder(8);
            builder.setSrvChain(true);
            EventBus.getDefault().post(builder.buildEvent());
        }

        private static void postFailureEvent() {
            DataEvent.Builder builder = new DataEvent.Builder(8);
            builder.setSrvChain(true);
            builder.setSrvErrorCode(-1);
            EventBus.getDefault().post(builder.buildEvent());
        }

        /**
         * Posts the same event as `postFailureEvent`.
         */
        private static void postErrorEvent() {
            DataEvent.Builder builder = new DataEvent.Builder(8);
            builder.setSrvChain(true);
            builder.setSrvErrorCode(-1);
            EventBus.getDefault().post(builder.buildEvent());
        }

        /**
         * Posts the same event as `postSuccessEvent`.
         */
        private static void postDoneEvent() {
            DataEvent.Builder builder = new DataEvent.Builder(8);
            builder.setSrvChain(true);
            EventBus.getDefault().post(builder.buildEvent());
        }
    }
}
