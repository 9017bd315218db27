/*
 * Process-wide configuration singleton holding login state, user and search data, the app context
 * and a weak handle on the main screen. initConfig must run first, with the Application: it stores
 * the context that getAppContext and getVersion read, initialises the utility library and then
 * ARouter, loads the skin engine, queues Bugly setup on the main looper, and loads saved search
 * keys. registerRouteRoot fills ARouter's route map by reflection and must precede ARouter.init.
 * Most state lives in static fields, so every caller shares one copy whatever instance it reaches.
 */
package com.example.myzce.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.example.myzce.data.LoginRspBeans;
import com.example.myzce.data.SearchKeyBeans;
import com.example.myzce.data.UserBeans;
import com.example.myzce.data.WXBindReqBean;
import com.example.myzce.ui.main.MainActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

import skin.support.SkinCompatManager;
import skin.support.constraint.app.SkinConstraintViewInflater;
import skin.support.design.app.SkinMaterialViewInflater;

public enum AppConfig {
    INSTANCE;

    public static final String PACKNAME = "ZCE";
    public static final String THEME_KEY = "ZceTheme";
    public static final String LOG_TAG = "ZceAndroid";
    /**
     * Generated ARouter index class names, passed one at a time to the reflective register call in
     * registerRouteRoot, in this order.
     */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app"};
    /**
     * Weak, so holding the main activity here does not keep it alive after it is destroyed; get()
     * then returns null.
     */
    static WeakReference<MainActivity> mMainActivityReference;
    private static boolean IsLogin = false;
    public static Context mContext = null;
    public static LoginRspBeans mLoginInfo = new LoginRspBeans();
    public static UserBeans mUserBeans = new UserBeans();
    public static SearchKeyBeans mSearchKey = new SearchKeyBeans();
    private static WXBindReqBean mWxBindBean ;
    public static Context getAppContext() {

        // Valid only after initConfig has stored mContext; before that mContext is null and this
        // call throws.
        return mContext.getApplicationContext();
    }

    public void initConfig(final Application application) {

        mContext = application;
        // Must precede initARouter, which reads the Application back through Utils.getApp().
        Utils.init(application);
        initARouter();

        SkinCompatManager.withoutActivity(application)// 基础控件换肤初始化
                .addInflater(new SkinMaterialViewInflater())           // material design
                .addInflater(new SkinConstraintViewInflater())         // ConstraintLayout
                .setSkinStatusBarColorEnable(true)
                .setSkinWindowBackgroundEnable(false)
                .loadSkin();

        // 延迟60s初始化Bugly
        Handler handler = new Handler(Looper.getMainLooper());
        // Posted to the main looper, so the runnable runs once on the main thread 60000 ms after
        // initConfig, with the same Application.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ZceSdkData.getInstance().initBuglySdk(application);
            }
        }, 60000);

        EsSPHelper.getSearchKey();
    }


    public boolean isDebug(Context context) {

        // Tests the FLAG_DEBUGGABLE bit of the given context's ApplicationInfo; any exception
        // yields false.
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return ((info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        } catch (Exception e) {
            return false;
        }
    }

    public static void setMainActivity(MainActivity activity) {

        mMainActivityReference = new WeakReference<>(activity);
    }

    /**
     * 获取本应用的 MainActivity
     * @return MainActiviry 实例
     */
    public static MainActivity getMainActivity() {
        // Returns null once the activity has been collected; setMainActivity must have been called
        // first, or the reference itself is null.
        return mMainActivityReference.get();
    }

    /**
     * 获取App版本号
     * @return 版本号
     */
    public String getVersion() {
        try {
            PackageManager manager = mContext.getPackageManager();
            // Flag 0 asks for basic package info only; on any failure the stack trace is printed
            // and the empty string is returned.
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }



    private void initARouter() {
        ARouter.init(Utils.getApp());
    }

    /**
     * 注册路由表(ARouter 自带的服务表与本应用的路由表)，同 arouter-register 插件在
     * LogisticsCenter.loadRouterMap 中生成的注册代码，须在第一次 ARouter.init 之前调用
     */
    public static void registerRouteRoot() {
        try {
            // getDeclaredMethod plus setAccessible reaches the non-public register method; one
            // failure is printed and skips every table after it.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                register.invoke(null, table);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static SharedPreferences getSP(Context context) {
        return context.getSharedPreferences(LOG_TAG, Context.MODE_PRIVATE);
    }

    public static void setLogin(boolean login) {
        // In-memory only; nothing here persists it, so it is false again after a process restart.
        IsLogin = login;
    }

    public static boolean getLogin() {
        return IsLogin;
    }


    public static WXBindReqBean getWxBindBean() {
        return mWxBindBean;
    }

    public static void setWxBindBean(WXBindReqBean WxBindBean) {
        AppConfig.mWxBindBean = WxBindBean;
    }


}
