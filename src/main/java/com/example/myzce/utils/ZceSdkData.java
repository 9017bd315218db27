/*
 * Holds one-time start-up for third-party SDKs: Umeng with WeChat share keys, the Getui push SDK,
 * Bugly crash reporting, and a Qd step that only logs the package name. Each init method is
 * synchronized on the single instance and checks its own flag. Once a call has succeeded, repeated
 * or concurrent calls do nothing. Each flag is set only after its SDK calls return, so an
 * exception leaves the flag false and a later call tries again.
 */
package com.example.myzce.utils;

import android.app.Application;
import android.util.Log;

import com.example.myzce.BuildConfig;
import com.igexin.sdk.PushManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.base.PushClientInfo;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

/**
 * 第三方SDK初始化：友盟、个推、Bugly、Qd，均在用户同意隐私政策后调用，每个只初始化一次
 */
public class ZceSdkData {
    private static final String TAG = "ZceSdkData";
    /**
     * These strings go to the SDKs exactly as written.
     */
    private static final String UMENG_APP_KEY = "zce_umeng_app_key";
    private static final String WX_APP_ID = "zce_wx_app_id";
    private static final String WX_APP_SECRET = "zce_wx_app_secret";
    private static final String BUGLY_APP_ID = "zce_bugly_app_id";
    private static final String GETUI_APP_ID = "zce_getui_app_id";
    private static final String GETUI_APP_KEY = "zce_getui_app_key";
    private static final String GETUI_APP_SECRET = "zce_getui_app_secret";

    private boolean mUmengInit;
    private boolean mQdInit;
    private boolean mGetuiInit;
    private boolean mBuglyInit;

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class loading makes
     * that creation thread-safe.
     */
    private static class ZceSdkDataHolder {
        private static final ZceSdkData INSTANCE = new ZceSdkData();
    }

    public static ZceSdkData getInstance() {
        return ZceSdkDataHolder.INSTANCE;
    }

    public synchronized void initUmengSdk(Application application) {
        if (mUmengInit) {
            return;
        }
        // The build flavor serves as the Umeng channel, and the last argument, the push secret, is
        // passed empty.
        UMConfigure.init(application, UMENG_APP_KEY, BuildConfig.FLAVOR, UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin(WX_APP_ID, WX_APP_SECRET);
        mUmengInit = true;
    }

    public synchronized void initQdSdk(Application application) {
        if (mQdInit) {
            return;
        }
        Log.i(TAG, "Qd init " + application.getPackageName());
        mQdInit = true;
    }

    public synchronized void initGetuiSdk(Application application) {
        if (mGetuiInit) {
            return;
        }
        PushManager.getInstance().initialize(application);
        // Reads the client id right after initialize and passes it, with the push credentials, to
        // the data layer.
        EsDataApi.regPushInfo(new PushClientInfo(GETUI_APP_ID, GETUI_APP_KEY, GETUI_APP_SECRET,
                PushManager.getInstance().getClientid(application)));
        mGetuiInit = true;
    }

    public synchronized void initBuglySdk(Application application) {
        if (mBuglyInit) {
            return;
        }
        // The third argument turns on Bugly debug mode only in debug builds.
        CrashReport.initCrashReport(application, BUGLY_APP_ID, BuildConfig.DEBUG);
        mBuglyInit = true;
    }
}
