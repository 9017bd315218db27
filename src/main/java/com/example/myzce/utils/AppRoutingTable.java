/*
 * Holds the ARouter path strings and request codes for the app's pages and wraps each launch in a
 * static helper. Each helper builds a Postcard for one path, attaches the extras that page reads
 * under fixed keys, and navigates; helpers given an Activity start the page for a result, so that
 * activity's onActivityResult receives the request code. Several helpers hard-code request code 1,
 * so results from those pages cannot be told apart by code alone. ARouter must already be
 * initialised before any helper is called.
 */
package com.example.myzce.utils;

import android.app.Activity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenbenia.data.util.EsLog;

/**
 * 路由表
 */
public class AppRoutingTable {
    /**
     * Sign In Activity
     */
    public static final String ES_LOGIN_ACTIVITY = "/estarUIApi/quote/login";

    /**
     * Main Activity
     */
    public static final String ES_MAIN_ACTIVITY = "/estar/mainActivity";



    /**
     * Quote Fragment
     */
    public static final String ES_QUOTE_FRAGMENT = "/estarUIApi/quote/quoteFragment";

    /**
     * Kline Activity
     */
    public static final String ES_KLINE_ACTIVITY = "/estarUIApi/quote/klineActivity";


    /**
     * 引导页
     */
    public static final String ES_GUIDE_ACTIVITY = "/Zce/guideActivity";

    /**
     * h5 页面
     */
    public static final String ES_WEB_ACTIVITY = "/estarUIApi/quote/web";

    /**
     * 浏览公告
     */
    public static final String ES_BROWSE_ACTIVITY = "/estarUIApi/quote/browse";

    /**
     * ZCE 杯比赛
     */
    public static final String ES_ZCE_CUP_ACTIVITY = "/estarUIApi/quote/zceCup";
    /**
     * 财经日历
     */
    public static final String ES_CALENDAR_ACTIVITY = "/estarUIApi/quote/calendar";
    /**
     * 期权交易
     */
    public static final String ES_ITOA_SCREEN_ACTIVITY = "/estarUIApi/quote/tradescreen";

    /*
     * 活动前端资源文件展示
     */
    public static final String ES_COMMEMORATIVE_ACTIVITY = "/estarUIApi/quote/activity";


    /**
     * 注册
     */
    public static final String ES_LOGIN_REGISTER_ACTIVITY = "/estarUIApi/quote/loginRegister";


    /**
     * 找回密码
     */
    public static final String ES_LOGIN_FORGET_ACTIVITY = "/estarUIApi/quote/loginForget";

    /**
     * 第三方登录
     */
    public static final String ES_LOGIN_OTHER_ACTIVITY = "/estarUIApi/quote/loginother";


    /**
     * 个人资料
     */
    public static final String ES_PERSON_ACTIVITY = "/estarUIApi/quote/setting";

    /**
     * 资料详情
     */
    public static final String ES_DETAIL_SETTTING_ACTIVITY = "/estarUIApi/quote/detailsetting";

    /**
     * 实名信息
     */
    public static final String ES_AUTHENTICATION_ACTIVITY = "/estarUIApi/quote/authentication";

    /**
     * 查找
     */
    public static final String ES_SEARCH_ACTIVITY = "/estarUIApi/quote/search";

    /**
     * 系统设置
     */
    public static final String ES_SYSTEM_SETTING_ACTIVITY = "/estarUIApi/quote/systemsetting";

    /**
     * 关于
     */
    public static final String ES_ABOUT_ACTIVITY = "/estarUIApi/quote/about";

    /**
     * 找回密码
     */
    public static final String ES_FINDPASS_ACTIVITY = "/estarUIApi/quote/findpass";

    /**
     * 点击登录 -- Request Code
     */
    public static final int Login_Res_Code = 99;

    /**
     * 个人资料 -- Request Code
     */
    public static final int Person_Res_Code = 100;
    /**
     * 扫码标记
     */
    public static final int Sweep_Res_Code = 101;

    private static final String GROUP = "estarUIApi";
    private static final String ES_QUOTE_MODULE = "/estarUIApi/quote";

    /**
     * Log tag passed to every EsLog.d call in this class.
     */
    private static final String TAG = "ContentValues";


    /**
     * 启动登录页面，并获取Activity回调结果
     *
     * @param activity
     */
    public static void startLoginActivity(Activity activity) {
        EsLog.d(TAG, "start EsLoginActivity,");
        Postcard card = ARouter.getInstance().build(ES_LOGIN_ACTIVITY);
        // Request code 99 (Login_Res_Code) lets the calling activity pick out the login result.
        card.navigation(activity, Login_Res_Code);
    }


    public static void startMainActivity(int position){
        EsLog.d(TAG, "start EsMainActivity,  position = "  + position );
        Postcard card = ARouter.getInstance().build(ES_MAIN_ACTIVITY);
        // The tab position travels under key FragmentSelect.
        card.withInt("FragmentSelect",position);
        // navigation() with no context or request code starts the main page without expecting a
        // result.
        card.navigation();
    }


    // 启动 EsWebActivity -- h5 页面
    public static void startEsWebActivity(Activity activity, String url, int requestCode) {
        EsLog.d(TAG, "start startEsWebActivity, url  = " + url);
        Postcard card = ARouter.getInstance().build(ES_WEB_ACTIVITY);
        // The caller chooses the request code; the URL goes under key url.
        card.withString("url", url);
        card.navigation(activity, requestCode);
    }

    // 启动财经日历页面
    public static void startEsCalendarActivity(Activity activity, String url) {
        EsLog.d(TAG, "start startEsWebActivity, url  = " + url);
        Postcard card = ARouter.getInstance().build(ES_CALENDAR_ACTIVITY);
        // Same url extra as the web page, but with fixed request code 1.
        card.withString("url", url);
        card.navigation(activity, 1);
    }
    // 启动期权交易页面
    public static void startEsItoaScreenActivity(Activity activity, String urls) {
        EsLog.d(TAG, "start startItoaScreenActivity, url  = "  );
        Postcard card = ARouter.getInstance().build(ES_ITOA_SCREEN_ACTIVITY);
        // The whole urls string goes under key itoa_urls; unlike its neighbours, it is not written
        // to the log.
        card.withString("itoa_urls", urls);
        card.navigation(activity, 1);
    }

    /*
     * 启动活动资源显示
     */
    public static void startCommemorativeActivity(Activity activity, String url) {
        EsLog.d(TAG, "start startH5Activity, url  = " + url);
        Postcard card = ARouter.getInstance().build(ES_COMMEMORATIVE_ACTIVITY);
        // Same url key and request code 1 as the calendar and browse pages.
        card.withString("url", url);
        card.navigation(activity, 1);
    }

    // 个人资料
    public static void startPersonnalActivity(Activity activity) {
        EsLog.d(TAG, "start startPersonnalActivity, url  = " );
        Postcard card = ARouter.getInstance().build(ES_PERSON_ACTIVITY);
        // Request code 100 (Person_Res_Code) separates the profile result from the pages that use
        // 1.
        card.navigation(activity, Person_Res_Code);
    }

    // 资料详情
    public static void startDetialActivity(Activity activity, String maintitle, String righttitle, Boolean changepass , String content) {
        EsLog.d(TAG, "start startDetialActivity, url  = " );
        Postcard card = ARouter.getInstance().build(ES_DETAIL_SETTTING_ACTIVITY);
        // Four extras under keys maintitle, righttitle, changepass and content; the target page
        // has to read these exact names.
        card.withString("maintitle", maintitle);
        card.withString("righttitle", righttitle);
        // withBoolean takes a primitive, so changepass is unboxed here and a null value throws
        // NullPointerException.
        card.withBoolean("changepass", changepass);
        card.withString("content", content);
        card.navigation(activity, 1);
    }

    // 实名信息
    public static void startAuthenticationActivity(Activity activity) {
        EsLog.d(TAG, "start startAuthenticationActivity, url  = " );
        Postcard card = ARouter.getInstance().build(ES_AUTHENTICATION_ACTIVITY);
        card.navigation(activity, 1);
    }

    // 第三方登录登录
    public static void startLoginOtherActivity(Activity activity, String loginother) {
        EsLog.d(TAG, "start startAuthenticationActivity, url  = " );
        Postcard card = ARouter.getInstance().build(ES_LOGIN_OTHER_ACTIVITY);
        // The third-party login data travels as one string under key user_info_str.
        card.withString("user_info_str",loginother);
        card.navigation(activity, 1);
    }

    // 系统设置
    public static void startSystemnActivity(Activity activity) {
        EsLog.d(TAG, "start startSystemnActivity, url  = " );
        Postcard card = ARouter.getInstance().build(ES_SYSTEM_SETTING_ACTIVITY);
        card.navigation(activity, 1);
    }

    // 关于
    public static void startAboutActivity(Activity activity) {
        EsLog.d(TAG, "start startSystemnActivity, url  = " );
        Postcard card = ARouter.getInstance().build(ES_ABOUT_ACTIVITY);
        card.navigation(activity, 1);
    }

    // 找回密码
    public static void startFindPassActivity(Activity activity) {
        EsLog.d(TAG, "start startFindPassActivity = " );
        Postcard card = ARouter.getInstance().build(ES_FINDPASS_ACTIVITY);
        card.navigation(activity, 1);
    }

    // 查找
    public static void startSearchActivity(Activity activity, String searchtype) {
        EsLog.d(TAG, "start startFindPassActivity = " );
        Postcard card = ARouter.getInstance().build(ES_SEARCH_ACTIVITY);
        // The search type is forwarded unchanged under key searchtype.
        card.withString("searchtype", searchtype);
        card.navigation(activity, 1);
    }

    // 启动 BrowseActivity -- 浏览设置
    public static void startEsBrowseActivity(Activity activity, String url) {
        EsLog.d(TAG, "start startEsWebActivity, url  = " + url);
        Postcard card = ARouter.getInstance().build(ES_BROWSE_ACTIVITY);
        card.withString("url", url);
        card.navigation(activity, 1);
    }


    // 启动 ZCE 杯比赛页面
    public static void startEsZceCupActivity(Activity activity, String url, int requestCode) {
        EsLog.d(TAG, "start startEsZceCupActivity, url  = " + url);
        Postcard card = ARouter.getInstance().build(ES_ZCE_CUP_ACTIVITY);
        card.withString("url", url);
        // Like startEsWebActivity, this page and the register and forget pages below take the
        // request code from the caller and the URL under key url.
        card.navigation(activity, requestCode);
    }


    // 启动 EsLoginRegisterActivity -- h5 页面
    public static void startEsLoginRegisterActivity(Activity activity, String url, int requestCode) {
        EsLog.d(TAG, "start startEsLoginRegisterActivity, url  = " + url);
        Postcard card = ARouter.getInstance().build(ES_LOGIN_REGISTER_ACTIVITY);
        card.withString("url", url);
        card.navigation(activity, requestCode);
    }

    // 启动 EsLoginForgetActivity -- h5 页面
    public static void startEsLoginForgetActivity(Activity activity, String url, int requestCode) {
        EsLog.d(TAG, "start startEsLoginForgetActivity, url  = " + url);
        Postcard card = ARouter.getInstance().build(ES_LOGIN_FORGET_ACTIVITY);
        card.withString("url", url);
        card.navigation(activity, requestCode);
    }
}
