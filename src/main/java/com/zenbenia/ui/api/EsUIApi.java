/*
 * Starts the UI module and opens its pages. initUI must run first: it stores the application
 * context that most page starters pass to ARouter, registers this module's route table by
 * reflection, and initialises MMKV storage and the skin and care resource engines. Most start
 * methods build an ARouter postcard from a PATH_ constant plus extras and hand it to navigation,
 * which uses that stored context; a few navigate from a caller-supplied Activity instead, and
 * startPersonalPerformance uses a plain Intent. Helpers also map K-line period codes to display
 * strings and read the favourite page's chosen periods from preferences.
 */
package com.zenbenia.ui.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.bean.kline.KLinePeriod;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.utils.EsSettingInitUtil;
import com.zenbenia.ui.utils.EsSPHelper;
import com.zenbenia.ui.utils.EsWebUrlData;
import com.zenbenia.ui.zce.EsPersonalPerformanceActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * UI模块对外接口：初始化与各页面的跳转。
 */
public class EsUIApi {
    // 页面路由
    public static final String PATH_KLINE = "/quote/klineActivity";
    /**
     * ARouter resolves these strings against the route table registered in initUI and uses the
     * first segment, such as quote or trade, as the route group; a path with no registered page
     * cannot be opened.
     */
    public static final String PATH_FAVORITE_EDIT = "/quote/favoriteEditActivity";
    public static final String PATH_SEARCH = "/search/activity";
    public static final String PATH_TRADE_LOGIN = "/trade/login/EsTradeLoginActivity";
    public static final String PATH_BILL_CONFIRM = "/trade/login/EsBillConfirmActivity";
    public static final String PATH_TRADE_ABOUT = "/trade/tradeAboutActivity";
    public static final String PATH_BANK_TRANSFER = "/trade/bankTransferActivity";
    public static final String PATH_STAR_LOGIN = "/login/statActivity";
    public static final String PATH_PRIVACY = "/login/privacyActivity";
    public static final String PATH_DISCLAIMER = "/login/disClaimerActivity";
    public static final String PATH_ORDER_WITH_STOP = "/login/orderWithStopActivity";
    public static final String PATH_STRATEGY = "/strategy/strategyActivity";
    public static final String PATH_STOP_LOSS_PANEL = "/strategy/positionStopLossPanelActivity";
    public static final String PATH_POINT_PRICE_ORDER = "/strategy/pointPriceOrderActivity";
    public static final String PATH_PRICE_WARNING_EDIT = "/strategy/priceWarningEditActivity";
    public static final String PATH_PRICE_WARN = "/strategy/priceWarnActivity";
    public static final String PATH_CONDITIONAL_ORDER = "/strategy/conditionalOrderActivity";
    public static final String PATH_SYSTEM_SETTING = "/setting/systemSettingActivity";
    public static final String PATH_INDEX_SETTING = "/setting/EsCommonIndexSettingActivity";
    public static final String PATH_CHAMPION = "/setting/championActivity";
    public static final String PATH_TRADE_CALENDAR = "/setting/tradeCalendarActivity";
    public static final String PATH_MESSAGE = "/setting/messageActivity";
    public static final String PATH_ABOUT = "/setting/aboutActivity";
    public static final String PATH_OPEN_ONLINE = "/setting/openOnlineActivity";
    public static final String PATH_ESTAR_STORE = "/setting/estarStoreActivity";
    public static final String PATH_ANALYSIS_MANAGE = "/kline/EsAnalysisManageActivity";
    public static final String PATH_START_LOADING = "/Zce/guideActivity";
    public static final String PATH_APP_UPDATE = "/estar/updateActivity";

    // K线页面参数
    public static final String KEY_CONTRACT_NO = "contractNo";
    /**
     * Extra names shared with the K-line page; each startEsKLineActivity variant sets only some of
     * them, so the page sees the others as absent.
     */
    public static final String KEY_CONTRACT_LIST = "contractList";
    public static final String KEY_INDEX = "index";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_PAGE = "page";
    public static final String KEY_PERIOD = "period";
    public static final String KEY_SHOW_GUIDE = "showGuide";

    /**
     * Passed as the request code by startAnalysisManageActivity, so the calling Activity's
     * onActivityResult should match 800 to recognise that page's result.
     */
    public static final int REQUEST_ANALYSIS_MANAGE = 800;

    private static final String TAG = "EsUIApi";
    /**
     * Fully qualified name of this module's ARouter root route class, taken from the class literal
     * so a renamed or removed class fails the build rather than at run time.
     */
    private static final String ROUTE_ROOT = com.alibaba.android.arouter.routes.ARouter$$Root$$zenbeniaui.class.getName();

    /**
     * Application context saved by initUI and used by navigation for every postcard; it is null
     * before initUI, and holding the application context rather than an Activity keeps no page
     * alive through this static field.
     */
    private static Context sContext;

    /**
     * 应用启动时调用：初始化换肤及关怀模式资源
     */
    public static void initUI(Application application) {
        // Stored first so it is ready for MMKV and the two engines below and for any later
        // navigation.
        sContext = application.getApplicationContext();
        // A failure here is only logged, so initUI still finishes the remaining setup.
        registerRouteRoot();
        MMKV.initialize(sContext);
        EsSkinEngine.getInstance().init(sContext);
        EsCareEngine.getInstance().init(sContext);
    }

    /**
     * 注册UI模块路由表，同 arouter-register 插件在 LogisticsCenter.loadRouterMap 中生成的注册代码
     */
    private static void registerRouteRoot() {
        try {
            // Looked up with getDeclaredMethod and opened with setAccessible so it can be called
            // outside ARouter's public API; invoke passes null as the target because the method is
            // static.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            register.invoke(null, ROUTE_ROOT);
        } catch (Exception e) {
            // Reflection wraps exceptions thrown inside register in InvocationTargetException;
            // unwrapping it logs the real failure instead of the wrapper, while lookup or access
            // errors are logged as they are.
            Throwable cause = e instanceof java.lang.reflect.InvocationTargetException && e.getCause() != null ? e.getCause() : e;
            EsLog.e(TAG, "register route root failed: " + cause);
        }
    }

    /**
     * 系统启动后调用：写入各版本默认设置
     */
    public static void initConfiguration(Context context) {
        EsSettingInitUtil.start(EsSettingApi.getSettingVersionCode(), EsSettingApi.getConfigSettingVersion(context));
    }

    public static String getVersion(Context context) {
        try {
            // Flags 0 asks for no extra package data, since only versionName is read; a lookup
            // failure returns an empty string rather than null.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static List<Commodity> getCommoditiesOfPlate(Plate plate) {
        return EsDataApi.getCommodityOfPlate(plate);
    }

    /**
     * 周期类型名称：T分时、M分钟、H小时、D日、W周、O月、Q季、Y年
     */
    public static String getKLinePeriodType(Context context, char type) {
        int resId;
        // Codes are matched case-sensitively: 'H' maps to the hour string, while 'h' or any
        // unknown code returns an empty string without reading resources.
        switch (type) {
            case 'T':
                resId = R.string.es_kline_period_type_time;
                break;
            case 'M':
                resId = R.string.es_kline_period_type_minute;
                break;
            case 'H':
                resId = R.string.es_kline_period_type_hour;
                break;
            case 'D':
                resId = R.string.es_kline_period_type_day;
                break;
            case 'W':
                resId = R.string.es_kline_period_type_week;
                break;
            case 'O':
                resId = R.string.es_kline_period_type_month;
                break;
            case 'Q':
                resId = R.string.es_kline_period_type_quarter;
                break;
            case 'Y':
                resId = R.string.es_kline_period_type_year;
                break;
            default:
                return "";
        }
        return context.getString(resId);
    }

    public static String convertKLinePeriodType(Context context, char type) {
        // Gives the same result as getKLinePeriodType for every code; there is no conversion
        // beyond that lookup.
        return getKLinePeriodType(context, type);
    }

    /**
     * 自选多图显示的K线周期：自选周期设置页中分隔行“|”以上的周期（“周期数|类型”），未设置时为该页默认的前四项
     */
    public static List<KLinePeriod> getFavoriteChosenKLinePeriodType(Context context) {
        List<KLinePeriod> periods = new ArrayList<>();
        // The stored value is a JSON array of strings; an empty string means nothing has been
        // saved, so the four defaults are used instead.
        String settings = EsSPHelper.getFavoriteChosenPeroidSettings(context);
        List<String> list = settings.isEmpty() ? Arrays.asList("1|D", "1|M", "3|M", "1|H")
                : JSON.parseArray(settings, String.class);
        for (String period : list) {
            // split takes a regex, so the pipe is escaped; trim removes only outer spaces, so "3
            // |M" keeps "3 " as the count and parseInt throws. "3|M" gives parts ["3", "M"] and
            // becomes KLinePeriod('M', 3).
            String[] parts = period.trim().split("\\|");
            // A separator row "|" splits into no parts, and "3|" into one, so the loop stops there
            // and every entry after it is dropped; break, not continue, is what limits the result
            // to the periods above the separator.
            if (parts.length < 2) {
                break;
            }
            // charAt(0) keeps only the first character of the type; the type, second in the
            // string, goes first to the constructor and the count second.
            periods.add(new KLinePeriod(parts[1].charAt(0), Integer.parseInt(parts[0])));
        }
        return periods;
    }

    /**
     * Every postcard sent through here starts from the application context saved by initUI, not
     * from the calling page.
     */
    private static void navigation(Postcard postcard) {
        postcard.navigation(sContext);
    }

    /**
     * Reduces contracts to their numbers in list order; a null list gives an empty list, so the
     * contract-list extra is always set, possibly empty.
     */
    private static ArrayList<String> getContractNoList(List<? extends Contract> contracts) {
        ArrayList<String> contractNoList = new ArrayList<>();
        if (contracts != null) {
            for (Contract contract : contracts) {
                contractNoList.add(contract.getContractNo());
            }
        }
        return contractNoList;
    }

    // K线
    public static void startEsKLineActivity(String contractNo) {
        // Opens the K-line page with only the contract number; the other K-line keys are left
        // unset.
        navigation(ARouter.getInstance().build(PATH_KLINE).withString(KEY_CONTRACT_NO, contractNo));
    }

    public static void startEsKLineActivity(String contractNo, List<? extends Contract> contracts) {
        navigation(ARouter.getInstance().build(PATH_KLINE)
                .withString(KEY_CONTRACT_NO, contractNo)
                .withStringArrayList(KEY_CONTRACT_LIST, getContractNoList(contracts)));
    }

    /**
     * period travels as a plain string; nothing here checks its format.
     */
    public static void startEsKLineActivity(String contractNo, String period) {
        navigation(ARouter.getInstance().build(PATH_KLINE)
                .withString(KEY_CONTRACT_NO, contractNo)
                .withString(KEY_PERIOD, period));
    }

    /**
     * Identifies the contract by an index plus the number list instead of by contract number;
     * KEY_CONTRACT_NO is not set.
     */
    public static void startEsKLineActivity(int index, List<? extends Contract> contracts) {
        navigation(ARouter.getInstance().build(PATH_KLINE)
                .withInt(KEY_INDEX, index)
                .withStringArrayList(KEY_CONTRACT_LIST, getContractNoList(contracts)));
    }

    /**
     * @param source 来源列表，1为自选
     * @param page   打开的K线页
     */
    public static void startEsKLineActivity(int source, int index, int page) {
        // Sends no contract list; only source, index and page are set.
        navigation(ARouter.getInstance().build(PATH_KLINE)
                .withInt(KEY_SOURCE, source)
                .withInt(KEY_INDEX, index)
                .withInt(KEY_PAGE, page));
    }

    /**
     * Parameter order here is index, source, page, unlike the source, index, page overload above,
     * so swapped arguments still compile but send different values.
     */
    public static void startEsKLineActivity(int index, int source, int page, List<? extends Contract> contracts) {
        navigation(ARouter.getInstance().build(PATH_KLINE)
                .withInt(KEY_INDEX, index)
                .withInt(KEY_SOURCE, source)
                .withInt(KEY_PAGE, page)
                .withStringArrayList(KEY_CONTRACT_LIST, getContractNoList(contracts)));
    }

    /**
     * Adds KEY_PAGE to the index-and-list extras; KEY_SOURCE is not set.
     */
    public static void startEsKLineActivityIndex(int index, List<? extends Contract> contracts, int page) {
        navigation(ARouter.getInstance().build(PATH_KLINE)
                .withInt(KEY_INDEX, index)
                .withInt(KEY_PAGE, page)
                .withStringArrayList(KEY_CONTRACT_LIST, getContractNoList(contracts)));
    }

    public static void startEsKLineActivityPeriod(int index, List<? extends Contract> contracts, int page, String period) {
        navigation(ARouter.getInstance().build(PATH_KLINE)
                .withInt(KEY_INDEX, index)
                .withInt(KEY_PAGE, page)
                .withString(KEY_PERIOD, period)
                .withStringArrayList(KEY_CONTRACT_LIST, getContractNoList(contracts)));
    }

    /**
     * KEY_SHOW_GUIDE is set only here and only to true; every other starter leaves it absent.
     */
    public static void startEsKLineActivityWithGuide(String contractNo) {
        navigation(ARouter.getInstance().build(PATH_KLINE)
                .withString(KEY_CONTRACT_NO, contractNo)
                .withBoolean(KEY_SHOW_GUIDE, true));
    }

    // 交易登录
    public static void startLoginActivity() {
        // The login starters below pass extras under literal key names rather than constants, so
        // the login page has to read exactly these strings.
        navigation(ARouter.getInstance().build(PATH_TRADE_LOGIN));
    }

    /**
     * @param destination 登录成功后打开的页面
     */
    public static void startLoginActivity(String destination) {
        navigation(ARouter.getInstance().build(PATH_TRADE_LOGIN).withString("destination", destination));
    }

    public static void startLoginActivity(String destination, String contractNo) {
        navigation(ARouter.getInstance().build(PATH_TRADE_LOGIN)
                .withString("destination", destination)
                .withString("contractNo", contractNo));
    }

    /**
     * @param location 登录成功后的去向
     */
    public static void startLoginActivity(int location, String contractNo) {
        // Sends location as an int under the key location; the destination overloads use a
        // different key, destination, for a string.
        navigation(ARouter.getInstance().build(PATH_TRADE_LOGIN)
                .withInt("location", location)
                .withString("contractNo", contractNo));
    }

    public static void startLoginActivityWithFunction(int location, int function) {
        navigation(ARouter.getInstance().build(PATH_TRADE_LOGIN)
                .withInt("location", location)
                .withInt("function", function));
    }

    public static void startLoginActivityWithTab(int tabLocation) {
        navigation(ARouter.getInstance().build(PATH_TRADE_LOGIN).withInt("tabLocation", tabLocation));
    }

    public static void startLoginActivityWithUserNo(String userNo) {
        navigation(ARouter.getInstance().build(PATH_TRADE_LOGIN).withString("userNo", userNo));
    }

    /**
     * 锁定账户后重新登录，登录页提示账户已锁定
     */
    public static void startLoginActivityWithTip(String position) {
        navigation(ARouter.getInstance().build(PATH_TRADE_LOGIN).withString("position", position));
    }

    /**
     * Navigates from the given activity, not the stored application context, and uses the
     * capitalised keys Company, User and Address.
     */
    public static void startBillStateConfirmActivity(String companyNo, String userNo, String addrNo, Activity activity) {
        ARouter.getInstance().build(PATH_BILL_CONFIRM)
                .withString("Company", companyNo)
                .withString("User", userNo)
                .withString("Address", addrNo)
                .navigation(activity);
    }

    // 易星登录
    public static void startStarLoginActivity() {
        navigation(ARouter.getInstance().build(PATH_STAR_LOGIN));
    }

    public static void startStarLoginActivity(String source) {
        // The key is Source with a capital S here and in startSearchActivity, but source in the
        // strategy starters.
        navigation(ARouter.getInstance().build(PATH_STAR_LOGIN).withString("Source", source));
    }

    public static void startStarLoginActivity(String source, String contractNo) {
        navigation(ARouter.getInstance().build(PATH_STAR_LOGIN)
                .withString("Source", source)
                .withString("contractNo", contractNo));
    }

    public static void startStarLoginActivity(Activity activity) {
        // Starting from the caller's Activity keeps the new page in that Activity's task.
        ARouter.getInstance().build(PATH_STAR_LOGIN).navigation(activity);
    }

    public static void startStarLoginActivity(Activity activity, int requestCode) {
        // With a request code ARouter starts the page for a result, which comes back to this
        // activity's onActivityResult with requestCode.
        ARouter.getInstance().build(PATH_STAR_LOGIN).navigation(activity, requestCode);
    }

    // 协议
    public static void startPrivacyActivity() {
        navigation(ARouter.getInstance().build(PATH_PRIVACY));
    }

    public static void startDisclaimerActivity(Activity activity) {
        ARouter.getInstance().build(PATH_DISCLAIMER).navigation(activity);
    }

    // 行情
    public static void startSearchActivity() {
        navigation(ARouter.getInstance().build(PATH_SEARCH));
    }

    public static void startSearchActivity(String source) {
        navigation(ARouter.getInstance().build(PATH_SEARCH).withString("Source", source));
    }

    public static void startFavoriteEditActivity() {
        navigation(ARouter.getInstance().build(PATH_FAVORITE_EDIT));
    }

    public static void startKLineIndexSettingActivity() {
        navigation(ARouter.getInstance().build(PATH_INDEX_SETTING));
    }

    public static void startAnalysisManageActivity(Activity activity) {
        ARouter.getInstance().build(PATH_ANALYSIS_MANAGE).navigation(activity, REQUEST_ANALYSIS_MANAGE);
    }

    // 策略与下单
    public static void startEsStrategyActivity(String source, String contractNo) {
        navigation(ARouter.getInstance().build(PATH_STRATEGY)
                .withString("source", source)
                .withString("contractNo", contractNo));
    }

    public static void startEsStrategyStopActivity() {
        // Opens the same route as startConditionalOrderActivity, adding isStopLP set to true; that
        // flag is the only difference between the two.
        navigation(ARouter.getInstance().build(PATH_CONDITIONAL_ORDER).withBoolean("isStopLP", true));
    }

    public static void startPositionStopLossPanelActivity(String contractNo, char hedge, char direct, String openPrice, long qty) {
        // hedge and direct are passed through as chars and openPrice as an unparsed string; qty is
        // a long.
        navigation(ARouter.getInstance().build(PATH_STOP_LOSS_PANEL)
                .withString("contractNo", contractNo)
                .withChar("hedge", hedge)
                .withChar("direct", direct)
                .withString("openPrice", openPrice)
                .withLong("qty", qty));
    }

    public static void startStopLossOPenActivity(String source, String contractNo) {
        navigation(ARouter.getInstance().build(PATH_ORDER_WITH_STOP)
                .withString("source", source)
                .withString("orderNo", contractNo));
    }

    public static void startPointPriceOrderActivity(String contractNo) {
        navigation(ARouter.getInstance().build(PATH_POINT_PRICE_ORDER).withString("contractNo", contractNo));
    }

    public static void startConditionalOrderActivity() {
        navigation(ARouter.getInstance().build(PATH_CONDITIONAL_ORDER));
    }

    public static void startEsPriceWarnActivity() {
        navigation(ARouter.getInstance().build(PATH_PRICE_WARN));
    }

    public static void startEsPriceWarningEditActivity(String contractNo) {
        navigation(ARouter.getInstance().build(PATH_PRICE_WARNING_EDIT).withString("contractNo", contractNo));
    }

    // 交易
    public static void startTradeAboutActivity() {
        navigation(ARouter.getInstance().build(PATH_TRADE_ABOUT));
    }

    public static void startBankTransferActivity() {
        navigation(ARouter.getInstance().build(PATH_BANK_TRANSFER));
    }

    // 设置及其他
    public static void startSystemSettingActivity() {
        navigation(ARouter.getInstance().build(PATH_SYSTEM_SETTING));
    }

    public static void startChampionActivity() {
        navigation(ARouter.getInstance().build(PATH_CHAMPION));
    }

    public static void startTradeCalendarActivity() {
        navigation(ARouter.getInstance().build(PATH_TRADE_CALENDAR));
    }

    public static void startMessageActivity() {
        navigation(ARouter.getInstance().build(PATH_MESSAGE));
    }

    public static void startAboutActivity() {
        navigation(ARouter.getInstance().build(PATH_ABOUT));
    }

    public static void startOpenOnlineActivity() {
        navigation(ARouter.getInstance().build(PATH_OPEN_ONLINE));
    }

    public static void startEstarStoreActivity() {
        navigation(ARouter.getInstance().build(PATH_ESTAR_STORE));
    }

    public static void startPersonalPerformance(Context context) {
        // Uses a plain Intent to EsPersonalPerformanceActivity instead of ARouter, with the title
        // from resources and the URL from EsWebUrlData.
        Intent intent = new Intent(context, EsPersonalPerformanceActivity.class);
        intent.putExtra("title", context.getString(R.string.es_personal_performance_title));
        intent.putExtra("url", EsWebUrlData.getPersonalPerformanceUrl());
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application; from an Activity the page joins the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startStartLoadingActivity() {
        // NEW_TASK together with CLEAR_TASK removes every activity in the task before the guide
        // page starts, so Back cannot return to earlier pages.
        navigation(ARouter.getInstance().build(PATH_START_LOADING)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public static void startAPPUpdateActivity() {
        navigation(ARouter.getInstance().build(PATH_APP_UPDATE));
    }
}
