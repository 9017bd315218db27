/*
 * Application subclass that sets up the app's libraries at start and keeps app-wide state for web
 * pages. onCreate runs a security check first and stores the singleton. It then initialises the
 * data and UI layers and starts loading the config on a background thread without waiting for it
 * to finish. The class holds caches of prepared WebViewUtils keyed by URL: a temporary map that
 * clearCachedTempWebView empties, and a persistent map that getSpecialCachedWebView falls back to.
 * It also counts started activities through lifecycle callbacks and trims Glide's memory cache
 * when the system asks.
 */
package com.example.myzce.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.ui.api.EsUIApi;
import com.example.myzce.R;
import com.example.myzce.library.safeweb.BridgeWebView;
import com.example.myzce.library.safeweb.WebViewUtils;
import com.example.myzce.utils.AppConfig;
import com.example.myzce.utils.AppManager;
import com.example.myzce.utils.EsSPHelper;
import com.example.myzce.utils.HookUtils;
import com.geek.thread.GeekThreadManager;
import com.geek.thread.ThreadPriority;
import com.geek.thread.ThreadType;
import com.geek.thread.task.GeekThread;
import com.squareup.leakcanary.LeakCanary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LibApplication extends Application {
    /**
     * Set in onCreate; getApplication returns null before that runs.
     */
    private static LibApplication libApplication;
    private AppHandler appHandler;

    public WebView currShowWebView;
    public HashMap<String, WebViewUtils> url_tempWebView = new HashMap<>();//临时的缓存，随时可以清除
    public HashMap<String, WebViewUtils> url_persistentWebView = new HashMap<>();//固定缓存，不被清除，
    public List<String> cachePersistentUrlList = new ArrayList<>();//固定缓存，不被清除，
    public String currShowWebUrl = "";//当前页面的路由
    public List<String> loadingUrlList = new ArrayList<>();//记录那些页面正在加载

    /**
     * Message 0 finishes every activity tracked by AppManager and then ends the process with
     * System.exit.
     */
    private class AppHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == FINISH_APP_WHAT) {
                //退出app
                AppManager.getAppManager().finishAllActivity();
                System.exit(0);
            }

        }
    }

    private final int FINISH_APP_WHAT = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        /*安全防护检测*/
        HookUtils.appSecurityCheck(this, getPackageName());

        // Set before the calls below, which read it through getApplication() and libApplication.
        libApplication = this;
        appHandler = new AppHandler();
        EsDataApi.setLogLevel(Log.INFO);
        EsUIApi.initUI(this);
        AppConfig.registerRouteRoot();
        // The package number is read from string resources and passed to the data layer's init.
        String packageNo = getString(R.string.es_config_package_no_str);
        EsDataApi.init(getApplication(), packageNo);
        EsSPHelper.init(libApplication);
        //使用子线程加载配置文件
        GeekThreadManager.getInstance().execute(new GeekThread(ThreadPriority.BACKGROUND) {
            @Override
            public void run() {
                super.run();
                AppConfig.INSTANCE.initConfig(LibApplication.this);//heavy
            }
        }, ThreadType.NORMAL_THREAD);

        // Replaces the list created at field initialisation. The home page URL is its one starting
        // entry.
        cachePersistentUrlList = new ArrayList<>();//固定缓存，不被清除，
        cachePersistentUrlList.add(AppConstant.HomeUrl);

        // LeakCanary runs its analysis in a separate process, so installing only outside that
        // process keeps it from installing there too.
        if (!LeakCanary.isInAnalyzerProcess(this)) {
            LeakCanary.install(this);
        }
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    public static LibApplication getApplication() {
        return libApplication;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex in attachBaseContext makes classes in secondary dex files loadable
        // before onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onLowMemory() {
        Log.d("Application", "onLowMemory");
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        Log.d("Application", "onTrimMemory");
        super.onTrimMemory(level);
        // On UI_HIDDEN the whole Glide memory cache is cleared. trimMemory below then applies the
        // given level in every case.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.d("Application", "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }

    public WebViewUtils buildWebView() {
        return new WebViewUtils(getApplication());
    }

    /**
     * The temporary cache is checked first. The method returns null if the url is in neither map.
     */
    public WebViewUtils getSpecialCachedWebView(String url) {
        WebViewUtils webViewUtils = url_tempWebView.get(url);
        if (webViewUtils == null) {
            webViewUtils = url_persistentWebView.get(url);
            return webViewUtils;
        } else {
            return webViewUtils;
        }
    }

    public void clearCachedTempWebView(List<String> urlList) {
        try {
            // The lock is the map object itself, so code that changes url_tempWebView elsewhere
            // must synchronize on it too to be excluded.
            synchronized (url_tempWebView) {
                try {
                    for (int index = 0; index < urlList.size(); index++) {
                        String url = urlList.get(index);
                        if (url_tempWebView.containsKey(url) && !url.equals(currShowWebUrl)) {
                            if (loadingUrlList.contains(url)) {
                                loadingUrlList.remove(url);
                            }
                            //remove WebView
                            BridgeWebView webView = url_tempWebView.get(url).getmWebView();
                            url_tempWebView.remove(url);
                            // The WebView is removed from its parent view before it is destroyed,
                            // so it leaves the screen's layout.
                            if (webView.getParent() != null) {
                                ViewGroup parent = (ViewGroup) webView.getParent();
                                parent.removeView(webView);
                            }
                            webView.removeAllViews();
                            webView.destroy();
                        }
                    }
                    // 主动的回收垃圾
                    System.gc();
                } catch (Exception e) {
                    // An exception stops the loop at that URL, so later entries in urlList stay
                    // cached and System.gc is not reached.
                    LogUtils.e(e);
                }
            }
        } catch (Exception e) {
            LogUtils.v(e);
        }
    }

    /**
     * Incremented on each activity start and decremented on each stop, so 0 means no activity is
     * currently started.
     */
    private int activityAccount = 0;//初始化的时候为0  1到了onStart了 ， 0onStop了
    Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            activityAccount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityAccount--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

}
