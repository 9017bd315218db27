/*
 * Stores app settings and session data as key-value pairs. Most values go into one named MMKV
 * instance opened in multi-process mode. Login info and app style go into the SharedPreferences
 * returned by AppConfig.getSP. init must run before any other method: it records the context that
 * the SharedPreferences paths need, initializes MMKV, and on first launch copies the legacy
 * SharedPreferences file into MMKV. Most methods are setter/getter pairs around one constant key,
 * and each MMKV getter supplies its own default when the key is absent. The token, login and
 * search-key methods also read or replace objects cached in AppConfig, keeping that cache and
 * storage in step.
 */
package com.example.myzce.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.NameFilter;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.example.myzce.data.AppStyleData;
import com.example.myzce.data.LoginRspBeans;
import com.example.myzce.data.SearchKeyBeans;
import com.example.myzce.data.UserData;
import com.tencent.mmkv.MMKV;

/**
 * SharedPreferences 类
 * <p>
 * 这里你可以默认实现本地存储变量和获取变量的接口，提高重用性，不用多次创建 SharedPreferences
 */

public class EsSPHelper {

    /**
     * Used only as the name of the legacy SharedPreferences file that init imports from. Changing
     * it would point the migration at a different file.
     */
    private static final String TAG = "EsSpHelper";
    /**
     * ID of the MMKV instance that both init and getMmkv open. Values written under this ID would
     * no longer be read if it changed.
     */
    private static final String ESMMKV_MMAPIP = "EsMmkv";
    /**
     * Migration flag key. It lives in the default MMKV instance, not in the named one, so it is
     * outside the data that gets imported.
     */
    private static final String ISIMPORT_SP = "EsSPsuccessimport";
    private static final String CODE_TABLE_MODEL = "EsCodeTableModel";
    private static final String NEW_VERSION_BADGE_DATA = "EsVersionBadgeData";
    /**
     * Set by init and passed to AppConfig.getSP by saveLoginInfo, getLoginInfo, getAppStyle and
     * setAppStyle, so those four depend on init having run first.
     */
    private static Context mContext = null;

    /**
     * Opens the named instance on every call rather than caching it. MMKV.initialize, done in
     * init, must already have happened. The Context parameters on the setters and getters below
     * are ignored; every MMKV access goes through here.
     */
    public static MMKV getMmkv() {
        return MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
    }

    public static void init(Context context) {
        mContext = context;
        // Must come before any mmkvWithID or defaultMMKV call, including the migration check just
        // below.
        MMKV.initialize(mContext);
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // 首次启动时把旧的 SharedPreferences 数据迁移到 MMKV
        if (MMKV.defaultMMKV().getBoolean(ISIMPORT_SP, true)) {
            // Copies every key in the legacy file into the named instance, so those values become
            // readable through getMmkv under their existing keys.
            mmkv.importFromSharedPreferences(mContext.getSharedPreferences(TAG, Context.MODE_PRIVATE));
            // Clearing the flag makes later launches skip the import. The flag defaults to true,
            // so only an install where it was never written performs the copy. Without this write,
            // each init would re-import and overwrite any MMKV value whose key also exists in the
            // legacy file.
            MMKV.defaultMMKV().putBoolean(ISIMPORT_SP, false);
        }
    }

    /********************主题********************/
    public static final String THEME_KEY = "EstarTheme";

    // 设置主题 false为黑色
    public static void setTheme(Context mContext, boolean mode_bln) {
        MMKV mmkv = getMmkv();
        mmkv.encode(THEME_KEY, mode_bln);
    }

    // 获取主题 false为黑色
    public static boolean getTheme(Context mContext) {
        MMKV mmkv = getMmkv();
        // Defaults to true, so an install that never called setTheme reports the non-black theme.
        return mmkv.decodeBool(THEME_KEY, true);
    }

    /****************************************合约诊断说明***********************************************/
    public static final String STATE_CONFIRM_BOOLEAN = "EstarStateConfirm";

    /**
     * Despite the constant's name, this stores a String, and getStateConfirm reads it back as a
     * String.
     */
    public static void setStateConfirm(Context mContext, String stateConfirm) {
        MMKV mmkv = getMmkv();
        mmkv.encode(STATE_CONFIRM_BOOLEAN, stateConfirm);
    }

    public static String getStateConfirm(Context mContext) {
        MMKV mmkv = getMmkv();
        String confirm = "";
        // A ClassCastException from decodeString becomes an empty string. That is the same result
        // as when nothing is stored, so callers cannot tell the two cases apart.
        try {
            confirm = mmkv.decodeString(STATE_CONFIRM_BOOLEAN, "");
        } catch (ClassCastException e) {
            return "";
        }
        return confirm;
    }

    /********************欢迎页面********************/
    public static final String WELCOME_SHOWN_BOOLEAN = "ZceWelcomePageShown";

    // 是否已经显示过欢迎页面
    public static boolean getWelcomeShown(Context mContext) {
        MMKV mmkv = getMmkv();
        // Defaults to false, so a fresh install reports the welcome page as not yet shown.
        return mmkv.decodeBool(WELCOME_SHOWN_BOOLEAN, false);
    }

    // 设置欢迎页面的显示状态
    public static void setWelcomeShown(Context mContext, boolean shown_bln) {
        MMKV mmkv = getMmkv();
        mmkv.encode(WELCOME_SHOWN_BOOLEAN, shown_bln);
    }
    /*********************系统消息是否被阅读过***********************/

    public static final String IS_MEESAGE_HAS_BEEN_READ = "EstarSettingIsMessagHasBeenRead";

    /**
     * The message id is appended to the key, so each message gets its own entry. For example, id
     * 1024 writes "EstarSettingIsMessagHasBeenRead1024". This class has no code that deletes these
     * entries.
     */
    public static void setMessageHasBeenRead(Context mContext, long messageId, boolean isHasRead) {
        MMKV mmkv = getMmkv();
        mmkv.encode(IS_MEESAGE_HAS_BEEN_READ + messageId, isHasRead);
    }

    public static boolean getMessageHasBeenRead(Context mContext, long messageId) {
        MMKV mmkv = getMmkv();
        // Any id that was never marked reads as false, meaning unread.
        return mmkv.decodeBool(IS_MEESAGE_HAS_BEEN_READ + messageId, false);
    }

    public static final String UPDATE_SHOWN_BOOLEAN = "EstarUpdateDialogShown";

    public static boolean getIsNeedUpdateNotice(Context mContext) {
        MMKV mmkv = getMmkv();
        // Defaults to true, so the update notice is wanted until setIsNeedUpdateNotice(false) is
        // stored.
        return mmkv.decodeBool(UPDATE_SHOWN_BOOLEAN, true);
    }

    // 设置是否更新
    public static void setIsNeedUpdateNotice(Context mContext, boolean updateNotice) {
        MMKV mmkv = getMmkv();
        mmkv.encode(UPDATE_SHOWN_BOOLEAN, updateNotice);
    }

    public static final String VERSION_LOWER_NEWEST_BOOLEAN = "EstarVersionLower";

    // 设置当前版本不是最新版本
    public static void setIsVersionLower(Context mContext, boolean Lower_blo) {
        MMKV mmkv = getMmkv();
        mmkv.encode(VERSION_LOWER_NEWEST_BOOLEAN, Lower_blo);
    }

    // 获取是否当前版本不是最新版本
    public static boolean getIsVersionLower(Context mContext) {
        MMKV mmkv = getMmkv();
        // Defaults to false: the current version counts as not outdated until
        // setIsVersionLower(true) is written.
        return mmkv.decodeBool(VERSION_LOWER_NEWEST_BOOLEAN, false);
    }

    public static final String APPLICATION_CONNECT_WEB_BOOLEAN = "ZceConnectWeb";

    // 设置是否正常连接网络
    public static void setIsConnectNet(Context mContext, boolean NetStatus) {
        MMKV mmkv = getMmkv();
        mmkv.encode(APPLICATION_CONNECT_WEB_BOOLEAN, NetStatus);
    }

    // 获取是否正常连接网络
    public static boolean getIsConnectNet(Context mContext) {
        MMKV mmkv = getMmkv();
        // Defaults to true, so the app is treated as connected before setIsConnectNet is ever
        // called.
        return mmkv.decodeBool(APPLICATION_CONNECT_WEB_BOOLEAN, true);
    }

    /**
     * The commodity number itself is the key, with no prefix, so it shares the key space with
     * every other setting in this instance. An unset commodity reads as 1.
     */
    public static long getCommodityNumByNo(Context mContext, String commodityNo) {
        MMKV mmkv = getMmkv();
        return mmkv.decodeLong(commodityNo, 1L);
    }

    public static void setCommodityNum(Context mContext, String comondityNo, Long num) {
        MMKV mmkv = getMmkv();
        // Unboxes num, so a null num throws NullPointerException before anything is written.
        mmkv.encode(comondityNo, num.longValue());
    }

    public static void setCommodityPoint(Context mContext, String commodityNo, long point) {
        MMKV mmkv = getMmkv();
        // Appends "point" to the commodity number. For example, commodity "AB01" is stored under
        // "AB01point", which keeps it apart from the quantity kept under "AB01".
        mmkv.encode(commodityNo + "point", point);
    }

    public static long getCommodityPoint(Context mContext, String commodityNo) {
        MMKV mmkv = getMmkv();
        return mmkv.decodeLong(commodityNo + "point", 1L);
    }

    /**
     * Resolves a contract to the commodity whose point value is looked up. A null contract returns
     * 1, the same as the String overload's default for an unset commodity.
     */
    public static long getCommodityPoint(Context mContext, Contract contract) {
        if (contract != null) {
            // When EsDataApi returns a trade contract for this contract number, its commodity is
            // used instead of the one on the passed contract. Otherwise the original contract is
            // kept.
            Contract mTradeContract = EsDataApi.getTradeContract(contract.getContractNo());
            if (mTradeContract != null) {
                contract = mTradeContract;
            }

            return getCommodityPoint(mContext, contract.getCommodity().getCommodityNo());
        }
        return 1L;
    }

    /**
     * This flag and the four quote flags after it all read as true until set, so a new install
     * treats each of those options as on.
     */
    public static final String QUOTE_ISSHOWPOSITIONCOST = "EstarQuoteIsShowPositionCost";

    public static void setIsShowPositionCost(Context mContext, boolean isShowPositionCost) {
        MMKV mmkv = getMmkv();
        mmkv.encode(QUOTE_ISSHOWPOSITIONCOST, isShowPositionCost);
    }

    public static boolean getIsShowPositionCost(Context mContext) {
        MMKV mmkv = getMmkv();
        return mmkv.decodeBool(QUOTE_ISSHOWPOSITIONCOST, true);
    }

    public static final String QUOTE_ISSHOWPLASTPRICE = "EstarQuoteIsShowLastPrice";

    public static void setIsShowLastPrice(Context mContext, boolean isShowLastPrice) {
        MMKV mmkv = getMmkv();
        mmkv.encode(QUOTE_ISSHOWPLASTPRICE, isShowLastPrice);
    }

    public static boolean getIsShowLastPrice(Context mContext) {
        MMKV mmkv = getMmkv();
        return mmkv.decodeBool(QUOTE_ISSHOWPLASTPRICE, true);
    }

    public static final String QUOTE_ISSHOWDRAWLINE = "EstarQuoteIsShowDrawLine";

    public static void setIsShowDrawLine(Context mContext, boolean isShowDrawLine) {
        MMKV mmkv = getMmkv();
        mmkv.encode(QUOTE_ISSHOWDRAWLINE, isShowDrawLine);
    }

    public static boolean getIsShowDrawLine(Context mContext) {
        MMKV mmkv = getMmkv();
        return mmkv.decodeBool(QUOTE_ISSHOWDRAWLINE, true);
    }

    public static final String QUOTE_ISKLINEBUYRED = "EstarQuoteIsKLineBuyRed";

    public static void setIsKLineBuyRed(Context mContext, boolean isBuyRed) {
        MMKV mmkv = getMmkv();
        mmkv.encode(QUOTE_ISKLINEBUYRED, isBuyRed);
    }

    public static boolean getIsKLineBuyRed(Context mContext) {
        MMKV mmkv = getMmkv();
        return mmkv.decodeBool(QUOTE_ISKLINEBUYRED, true);
    }

    public static final String QUOTE_ISKLINEPOSITIONBUY = "EstarQuoteIsKLinePositionBuy";

    /**
     * Uses the QUOTE_ISKLINEPOSITIONBUY key even though the method name speaks of showing
     * positions; setter and getter must keep sharing that key.
     */
    public static void setIsKLinePositionShow(Context mContext, boolean isKLinePositionShow) {
        MMKV mmkv = getMmkv();
        mmkv.encode(QUOTE_ISKLINEPOSITIONBUY, isKLinePositionShow);
    }

    public static boolean getIsKLinePositionShow(Context mContext) {
        MMKV mmkv = getMmkv();
        return mmkv.decodeBool(QUOTE_ISKLINEPOSITIONBUY, true);
    }

    private static final String SETTING_ISSHOWSINGLE = "EstarSettingIsShowSingle";

    public static void setIsShowSingle(Context mContext, boolean isShowSingle) {
        MMKV mmkv = getMmkv();
        mmkv.encode(SETTING_ISSHOWSINGLE, isShowSingle);
    }

    public static boolean getIsShowSingle(Context mContext) {
        MMKV mmkv = getMmkv();
        // Defaults to false, unlike the quote display flags above.
        return mmkv.decodeBool(SETTING_ISSHOWSINGLE, false);
    }

    /**
     * Reads the same raw commodity key as getCommodityNumByNo but with default 0. For an unset
     * commodity this returns 0 where the public getter returns 1.
     */
    private static long getCommodityNumFromSP(Context mContext, String commodityNo) {
        MMKV mmkv = getMmkv();
        return mmkv.decodeLong(commodityNo, 0L);
    }

    public static final String VERSION_NEWEST_CODE = "EstarVersionLowerCode";

    // 设置做新版本号
    public static void setVersionCode(Context mContext, String code) {
        MMKV mmkv = getMmkv();
        mmkv.encode(VERSION_NEWEST_CODE, code);
    }

    public static final String VERSION_LAST_VERSION = "EstarLastVersion";

    // 获取上次记录的版本号
    public static String getLastVersionCode(Context mContext) {
        MMKV mmkv = getMmkv();
        String versionCode = "";
        // Same fallback as getStateConfirm: a ClassCastException yields an empty string,
        // indistinguishable from an unset value.
        try {
            versionCode = mmkv.decodeString(VERSION_LAST_VERSION, "");
        } catch (ClassCastException e) {
            return "";
        }
        return versionCode;
    }

    // 设置上次记录的版本号
    public static void setLastVersionCode(Context mContext, String code) {
        MMKV mmkv = getMmkv();
        mmkv.encode(VERSION_LAST_VERSION, code);
    }

    public static final String IS_OPEN_TC_NEWS = "EstarIsOpenTcNews";

    public static void setTcNewsOpen(Context mContext, boolean isOpen) {
        MMKV mmkv = getMmkv();
        mmkv.encode(IS_OPEN_TC_NEWS, isOpen);
    }

    public static boolean getTcNewsOpen(Context mContext) {
        MMKV mmkv = getMmkv();
        // Defaults to false, so this news option stays off until setTcNewsOpen(true) is saved.
        return mmkv.decodeBool(IS_OPEN_TC_NEWS, false);
    }

    public static final String IS_SHOW_COVER_TIP = "EstarIsShowCoverTip";

    public static boolean getCoverTip(Context mContext) {
        MMKV mmkv = getMmkv();
        // Defaults to true; the cover tip is shown until setCoverTip(false) is stored.
        return mmkv.decodeBool(IS_SHOW_COVER_TIP, true);
    }

    public static void setCoverTip(Context mContext, boolean isShowTip) {
        MMKV mmkv = getMmkv();
        mmkv.encode(IS_SHOW_COVER_TIP, isShowTip);
    }

    public static final String IS_SHOW_MARKET_QUOTE = "ZceIsShowMarketQuote";

    public static boolean getMarketQuote(Context mContext) {
        MMKV mmkv = getMmkv();
        // This flag and the minute and day flags below all default to true.
        return mmkv.decodeBool(IS_SHOW_MARKET_QUOTE, true);
    }

    public static void setMarketQuote(Context mContext, boolean isShow) {
        MMKV mmkv = getMmkv();
        mmkv.encode(IS_SHOW_MARKET_QUOTE, isShow);
    }

    public static final String IS_SHOW_MIN_SUB = "ZceIsShowMinSub";

    public static boolean getMinSub(Context mContext) {
        MMKV mmkv = getMmkv();
        return mmkv.decodeBool(IS_SHOW_MIN_SUB, true);
    }

    public static void setMinSub(Context mContext, boolean isShow) {
        MMKV mmkv = getMmkv();
        mmkv.encode(IS_SHOW_MIN_SUB, isShow);
    }

    public static final String IS_SHOW_DAY_SUB = "ZceIsShowDaySub";

    public static boolean getDaySub(Context mContext) {
        MMKV mmkv = getMmkv();
        return mmkv.decodeBool(IS_SHOW_DAY_SUB, true);
    }

    public static void setIsShowDaySub(Context mContext, boolean isDayShowSub) {
        MMKV mmkv = getMmkv();
        mmkv.encode(IS_SHOW_DAY_SUB, isDayShowSub);
    }

    /**
     * Written as an int by setQuoteTextSize.
     */
    private static final String QUOTE_TEXT_SIZE = "EstarQuoteTextSize";

    public static final String MULTI_MIN_COUNT = "EstarMultiMinCount";

    public static int getMultiMinCount(Context mContext) {
        MMKV mmkv = getMmkv();
        // Defaults to 1 when no count has been saved.
        return mmkv.decodeInt(MULTI_MIN_COUNT, 1);
    }

    public static void setMultiMinCount(Context mContext, int count) {
        MMKV mmkv = getMmkv();
        mmkv.encode(MULTI_MIN_COUNT, count);
    }

    public static final String INDEX_PARAM_CONFIG = "EstarIndexParamConfig";

    public static String getIndexConfig(Context mContext) {
        MMKV mmkv = getMmkv();
        // Returns "" when nothing was saved, so callers must treat an empty string as "no
        // configuration".
        return mmkv.decodeString(INDEX_PARAM_CONFIG, "");
    }

    public static void setIndexConfig(Context mContext, String config) {
        MMKV mmkv = getMmkv();
        mmkv.encode(INDEX_PARAM_CONFIG, config);
    }

    /**
     * This key and the five title-config keys after it hold strings this class never parses. Each
     * getter returns "" until its setter has stored something.
     */
    public static final String Quote_SINGLE_Title_CONFIG = "EsQuoteSingleTitleConfig";

    public static String getQuoteSingleTitleConfig(Context mContext) {
        MMKV mmkv = getMmkv();
        return mmkv.decodeString(Quote_SINGLE_Title_CONFIG, "");
    }

    public static void setQuoteSingleTitleConfig(Context mContext, String config) {
        MMKV mmkv = getMmkv();
        mmkv.encode(Quote_SINGLE_Title_CONFIG, config);
    }


    public static final String Quote_DOUBLE_Title_CONFIG = "EsQuoteDoubleTitleConfig";

    public static String getQuoteDoubleTitleConfig(Context mContext) {
        MMKV mmkv = getMmkv();
        return mmkv.decodeString(Quote_DOUBLE_Title_CONFIG, "");
    }

    public static void setQuoteDoubleTitleConfig(Context mContext, String config) {
        MMKV mmkv = getMmkv();
        mmkv.encode(Quote_DOUBLE_Title_CONFIG, config);
    }


    public static final String TRADE_POSITION_Title_CONFIG = "EsPositionTitleConfig";

    public static String getPositionTitleConfig(Context mContext) {
        MMKV mmkv = getMmkv();
        return mmkv.decodeString(TRADE_POSITION_Title_CONFIG, "");
    }

    public static void setPositionTitleConfig(Context mContext, String config) {
        MMKV mmkv = getMmkv();
        mmkv.encode(TRADE_POSITION_Title_CONFIG, config);
    }


    public static final String TRADE_PARORDER_Title_CONFIG = "EsParOrderTitleConfig";

    public static String getParOrderTitleConfig(Context mContext) {
        MMKV mmkv = getMmkv();
        return mmkv.decodeString(TRADE_PARORDER_Title_CONFIG, "");
    }

    public static void setParOrderTitleConfig(Context mContext, String config) {
        MMKV mmkv = getMmkv();
        mmkv.encode(TRADE_PARORDER_Title_CONFIG, config);
    }


    public static final String TRADE_ORDER_Title_CONFIG = "EsOrderTitleConfig";

    public static String getOrderTitleConfig(Context mContext) {
        MMKV mmkv = getMmkv();
        return mmkv.decodeString(TRADE_ORDER_Title_CONFIG, "");
    }

    public static void setOrderTitleConfig(Context mContext, String config) {
        MMKV mmkv = getMmkv();
        mmkv.encode(TRADE_ORDER_Title_CONFIG, config);
    }


    public static final String TRADE_MATCH_Title_CONFIG = "EsMatchTitleConfig";

    public static String getMatchTitleConfig(Context mContext) {
        MMKV mmkv = getMmkv();
        return mmkv.decodeString(TRADE_MATCH_Title_CONFIG, "");
    }

    public static void setMatchTitleConfig(Context mContext, String config) {
        MMKV mmkv = getMmkv();
        mmkv.encode(TRADE_MATCH_Title_CONFIG, config);
    }


    public static final String NEWS_SEARCH_RECORD = "EstarNewsSearchRecord";

    /**
     * The whole news search history is kept as one string, and each call replaces the previous
     * value.
     */
    public static void setNewsSearchRecord(Context mContext, String newsRecord) {
        MMKV mmkv = getMmkv();
        mmkv.encode(NEWS_SEARCH_RECORD, newsRecord);
    }

    public static String getNewsSearchRecord(Context mContext) {
        MMKV mmkv = getMmkv();
        return mmkv.decodeString(NEWS_SEARCH_RECORD, "");
    }

    public static final String NOTICE_ID_RECORD = "EsNoticeIdRecord";

    public static void setNoticeId(Context mContext, long noticeId) {
        MMKV mmkv = getMmkv();
        mmkv.encode(NOTICE_ID_RECORD, noticeId);
    }

    public static long getNoticeId(Context mContext) {
        MMKV mmkv = getMmkv();
        // Defaults to 0 when no notice id has been recorded.
        return mmkv.decodeLong(NOTICE_ID_RECORD, 0);
    }


    public static final String KLINE_SCALE_SIZE = "EsKLineScaleSize";

    public static void setKLineScaleSize(Context mContext, float size) {
        MMKV mmkv = getMmkv();
        mmkv.encode(KLINE_SCALE_SIZE, size);
    }

    public static float getKLineScaleSize(Context mContext) {
        MMKV mmkv = getMmkv();
        // Defaults to 1.0f, which is the value before any zoom has been saved.
        return mmkv.decodeFloat(KLINE_SCALE_SIZE, 1.0f);
    }


    public static final String KLINE_TCNEWS_TYPE = "EsKlineTCNewsType";

    /**
     * The parameter named size is stored as the news type int. It defaults to 1 on read.
     */
    public static void setTCNewsType(Context mContext, int size) {
        MMKV mmkv = getMmkv();
        mmkv.encode(KLINE_TCNEWS_TYPE, size);
    }

    public static int getTCNewsType(Context mContext) {
        MMKV mmkv = getMmkv();
        return mmkv.decodeInt(KLINE_TCNEWS_TYPE, 1);
    }


    public static final String QUOTE_SETTING_PARAM_CONFIG = "EsQuoteSettingParamConfig";

    public static String getQuoteSetting(Context mContext) {
        MMKV mmkv = getMmkv();
        // Returns "" until setQuoteSetting stores a value.
        return mmkv.decodeString(QUOTE_SETTING_PARAM_CONFIG, "");
    }

    public static void setQuoteSetting(Context mContext, String config) {
        MMKV mmkv = getMmkv();
        mmkv.encode(QUOTE_SETTING_PARAM_CONFIG, config);
    }

    public static final String OPTION_PARAM_CONFIG = "EstarOptionParamConfig";

    public static final String MARKET_PRICE_SETTING = "EsMarketPriceSetting";
    public static final String MARKET_PRICE_CFFEX_SETTING = "EsMarketPriceCFFEXSetting";

    /**
     * Picks one of two stored flags. Contracts for which isCFFEXPlate is true use
     * MARKET_PRICE_CFFEX_SETTING; all others use MARKET_PRICE_SETTING. A null contract returns
     * true, matching both keys' defaults.
     */
    public static boolean getMarketPriceSetting(Context mContext, Contract contract) {
        if (contract != null) {
            if (contract.isCFFEXPlate()) {
                return getMarketPriceCFFEXSetting(mContext);
            }
            return getMarketPriceCommonSetting(mContext);
        }
        return true;
    }

    private static final String QUOTE_ISKEEPSCREENON = "EstarSettingIsKeepingScreenOn";

    public static boolean isKeepScreenOn(Context mContext) {
        MMKV mmkv = getMmkv();
        // Defaults to false, so the screen is not kept on unless enabled.
        return mmkv.decodeBool(QUOTE_ISKEEPSCREENON, false);
    }

    public static void setKeepScreenOn(Context context, boolean isKeepOn) {
        MMKV mmkv = getMmkv();
        mmkv.encode(QUOTE_ISKEEPSCREENON, isKeepOn);
    }

    // 用于单报价页面设定行情界面的字体大小
    public static void setQuoteTextSize(Context mContext, int textSize) {
        MMKV mmkv = getMmkv();
        // Stored as an int under QUOTE_TEXT_SIZE.
        mmkv.encode(QUOTE_TEXT_SIZE, textSize);
    }

    private static final String CURRENT_FAVORITE_LANGUAGE = "EstarSettingCurrentFavoriteLanguage";

    public static void saveFavoriteLanguage(Context context, int language) {
        MMKV mmkv = getMmkv();
        // The language is stored as an int code under CURRENT_FAVORITE_LANGUAGE.
        mmkv.encode(CURRENT_FAVORITE_LANGUAGE, language);
    }

    private static final String SETTING_ISUSERINGTON = "EstarSettingIsUseRington";

    // 设置是否使用提示音
    public static void setIsUseRington(Context mContext, boolean bUseRington) {
        MMKV mmkv = getMmkv();
        mmkv.encode(SETTING_ISUSERINGTON, bUseRington);
    }

    // 获取是否使用提示音
    public static boolean getIsUseRington(Context mContext) {
        MMKV mmkv = getMmkv();
        // The general ringtone defaults to false, while the trade ringtone below defaults to true.
        // The two flags are independent keys.
        return mmkv.decodeBool(SETTING_ISUSERINGTON, false);
    }

    private static final String SETTING_ISUSETRADERINGTON = "EstarSettingIsUseTradeRington";

    // 设置是否使用交易提示音
    public static void setIsUseTradeRington(Context mContext, boolean bUseRington) {
        MMKV mmkv = getMmkv();
        mmkv.encode(SETTING_ISUSETRADERINGTON, bUseRington);
    }

    // 获取是否使用交易提示音
    public static boolean getIsUseTradeRington(Context mContext) {
        MMKV mmkv = getMmkv();
        return mmkv.decodeBool(SETTING_ISUSETRADERINGTON, true);
    }

    private static final String SETTING_ISUSEMESSAGERINGTON = "EstarSettingIsUseMessageRington";

    // 设置是否使用消息提示音
    public static void setIsUseMessageRington(Context mContext, boolean bUseRington) {
        MMKV mmkv = getMmkv();
        mmkv.encode(SETTING_ISUSEMESSAGERINGTON, bUseRington);
    }

    // 获取是否使用消息提示音
    public static boolean getIsUseMessageRington(Context mContext) {
        MMKV mmkv = getMmkv();
        // The message ringtone defaults to false.
        return mmkv.decodeBool(SETTING_ISUSEMESSAGERINGTON, false);
    }

    private static final String SETTING_PRICE_WARNING_RINGTONG_SWITCH = "EstarPriceWarningRingTongSwitch";

    public static void setIsUsePriceWarningRington(Context mContext, boolean bUseRington) {
        MMKV mmkv = getMmkv();
        mmkv.encode(SETTING_PRICE_WARNING_RINGTONG_SWITCH, bUseRington);
    }

    public static boolean getIsUsePriceWarningRington(Context mContext) {
        MMKV mmkv = getMmkv();
        // The price-warning ringtone switch defaults to true; its type is a separate int key.
        return mmkv.decodeBool(SETTING_PRICE_WARNING_RINGTONG_SWITCH, true);
    }

    private static final String SETTING_PRICE_WARNING_RINGTONG_TYPE = "EstarPriceWarningRingTongType";

    public static void setPriceWarningRingtonType(Context mContext, int ringtonType) {
        MMKV mmkv = getMmkv();
        mmkv.encode(SETTING_PRICE_WARNING_RINGTONG_TYPE, ringtonType);
    }

    public static int getPriceWarningRingtonType(Context mContext) {
        MMKV mmkv = getMmkv();
        // Defaults to type 0 when none has been chosen.
        return mmkv.decodeInt(SETTING_PRICE_WARNING_RINGTONG_TYPE, 0);
    }

    private static final String SETTING_RINGTONG_TYPE = "EstarRingTongType";

    // 设置提示音类型
    public static void setRingTongType(Context mContext, int typePos) {
        MMKV mmkv = getMmkv();
        // Stores the chosen position as an int under SETTING_RINGTONG_TYPE.
        mmkv.encode(SETTING_RINGTONG_TYPE, typePos);
    }

    private static final String PRICE_WARNING_TIME = "EstarPriceWarningTime";

    private static final String PRICE_CALCULATE_METHOD = "EstarPriceCalculateMethod";

    private static final String SETTING_DEFAULTPRICE = "EstarSettingDefaultPriceNew";

    // 设置价格计算方式
    public static void setPriceCalculateMethod(Context mContext, int price) {
        MMKV mmkv = getMmkv();
        // The parameter named price is stored as the calculation method. getPriceCalculateMethod
        // does not read this key.
        mmkv.encode(PRICE_CALCULATE_METHOD, price);
    }

    // 设置默认价格
    public static void setDefaultPriceType(Context mContext, int dafultPrice) {
        MMKV mmkv = getMmkv();
        // Stored as an int under SETTING_DEFAULTPRICE.
        mmkv.encode(SETTING_DEFAULTPRICE, dafultPrice);
    }

    // 固定返回计算方式 2，不读取已保存的设置
    public static int getPriceCalculateMethod(Context context) {
        return 2;
    }

    private static final String SETTING_REVERSE_DEFAULTPRICE = "EstarSettingReverseDefaultPriceNew";

    // 设置默认价格
    public static void setReversePriceType(Context mContext, int dafultPrice) {
        MMKV mmkv = getMmkv();
        // Kept under its own key, so changing the reverse price type leaves the default price type
        // untouched.
        mmkv.encode(SETTING_REVERSE_DEFAULTPRICE, dafultPrice);
    }

    private static final String SETTING_CLOSE_DEAL_WAY = "EstarSettingCloseDealWay";

    // 设置平仓顺序
    public static void setIsCloseT(Context mContext, boolean bCloseT) {
        MMKV mmkv = getMmkv();
        mmkv.encode(SETTING_CLOSE_DEAL_WAY, bCloseT);
    }

    // 获取平仓顺序
    public static boolean getIsCloseT(Context mContext) {
        MMKV mmkv = getMmkv();
        // Defaults to false.
        return mmkv.decodeBool(SETTING_CLOSE_DEAL_WAY, false);
    }

    private static final String SETTING_TRADE_POSITION_WAY = "EstarSettingTradePositionWay";

    // 设置持仓布局
    public static void setIsHorizon(Context mContext, boolean bIsHorizon) {
        MMKV mmkv = getMmkv();
        mmkv.encode(SETTING_TRADE_POSITION_WAY, bIsHorizon);
    }

    // 获取持仓布局
    public static boolean getIsHorizon(Context mContext) {
        MMKV mmkv = getMmkv();
        // Defaults to true, so the horizontal position layout is used until changed.
        return mmkv.decodeBool(SETTING_TRADE_POSITION_WAY, true);
    }

    private static final String SETTING_TRADE_POSITION_FUND = "EstarSettingTradePositionFund";

    // 设置持仓盈亏
    public static void setIsFloat(Context mContext, boolean bIsFloat) {
        MMKV mmkv = getMmkv();
        mmkv.encode(SETTING_TRADE_POSITION_FUND, bIsFloat);
    }

    // 获取持仓盈亏
    public static boolean getIsFloat(Context mContext) {
        MMKV mmkv = getMmkv();
        // Defaults to true.
        return mmkv.decodeBool(SETTING_TRADE_POSITION_FUND, true);
    }

    private static final String SETTING_AUTO_ADD_FAVORITE = "EstarSettingAutoAddFavorite";

    // 设置自选
    public static void setIsAutoAddFavorite(Context mContext, boolean bIsAdd) {
        MMKV mmkv = getMmkv();
        mmkv.encode(SETTING_AUTO_ADD_FAVORITE, bIsAdd);
    }

    // 获取自选
    public static boolean getIsAutoAddFavorite(Context mContext) {
        MMKV mmkv = getMmkv();
        // Defaults to false, so contracts are not added to favourites automatically unless
        // enabled.
        return mmkv.decodeBool(SETTING_AUTO_ADD_FAVORITE, false);
    }

    private static final String SETTING_IS_ALLOW_SHAKE = "EstarSettingIsShake";

    // 设置震动
    public static void setIsShake(Context mContext, boolean bIsAllow) {
        MMKV mmkv = getMmkv();
        mmkv.encode(SETTING_IS_ALLOW_SHAKE, bIsAllow);
    }

    // 获取震动
    public static boolean getIsShake(Context mContext) {
        MMKV mmkv = getMmkv();
        // Vibration defaults to true.
        return mmkv.decodeBool(SETTING_IS_ALLOW_SHAKE, true);
    }

    private static final String SETTING_IS_TRADE_PRICE_LINKAGE = "EstarSettingIsLinkage";

    // 设置交易价格联动
    public static void setIsLinkage(Context mContext, boolean bIsLinkage) {
        MMKV mmkv = getMmkv();
        mmkv.encode(SETTING_IS_TRADE_PRICE_LINKAGE, bIsLinkage);
    }

    // 获取交易价格联动
    public static boolean getIsLinkage(Context mContext) {
        MMKV mmkv = getMmkv();
        // Price linkage defaults to false.
        return mmkv.decodeBool(SETTING_IS_TRADE_PRICE_LINKAGE, false);
    }

    /**
     * This prompt flag and the four prompt flags after it all default to true, so each prompt
     * appears until the user turns it off.
     */
    private static final String SETTING_IS_SHOW_DRAW_LINE_PROMPT_INFO = "EstarSettingShowDrawLinePromptInfo";

    public static void setIsShowDrawLinePrompt(Context mContext, boolean isShowPrompt) {
        MMKV mmkv = getMmkv();
        mmkv.encode(SETTING_IS_SHOW_DRAW_LINE_PROMPT_INFO, isShowPrompt);
    }

    public static boolean isShowDrawLinePrompt(Context mContext) {
        MMKV mmkv = getMmkv();
        return mmkv.decodeBool(SETTING_IS_SHOW_DRAW_LINE_PROMPT_INFO, true);
    }

    private static final String SETTING_IS_SHOW_QUICK_TRADE_PROMPT_INFO = "EstarSettingShowQuickTradePromptInfo";

    public static void setShowQuickTradePrompt(Context mContext, boolean isShowPrompt) {
        MMKV mmkv = getMmkv();
        mmkv.encode(SETTING_IS_SHOW_QUICK_TRADE_PROMPT_INFO, isShowPrompt);
    }

    public static boolean isShowQuickTradePrompt(Context mContext) {
        MMKV mmkv = getMmkv();
        return mmkv.decodeBool(SETTING_IS_SHOW_QUICK_TRADE_PROMPT_INFO, true);
    }

    private static final String SETTING_IS_SHOW_CLICK_ORDER_PROMPT_INFO = "EstarSettingShowClickOrderPromptInfo";

    public static void setIsShowClickPrompt(Context mContext, boolean isShowPrompt) {
        MMKV mmkv = getMmkv();
        mmkv.encode(SETTING_IS_SHOW_CLICK_ORDER_PROMPT_INFO, isShowPrompt);
    }

    public static boolean isShowClickPrompt(Context mContext) {
        MMKV mmkv = getMmkv();

        return mmkv.decodeBool(SETTING_IS_SHOW_CLICK_ORDER_PROMPT_INFO, true);
    }

    private static final String SETTING_IS_SHOW_REVERSE_ORDER_PROMPT_INFO = "EstarSettingShowReverseOrderPromptInfo";

    public static void setIsShowReversePrompt(Context mContext, boolean isShowPrompt) {
        MMKV mmkv = getMmkv();
        mmkv.encode(SETTING_IS_SHOW_REVERSE_ORDER_PROMPT_INFO, isShowPrompt);
    }

    public static boolean isShowReversePrompt(Context mContext) {
        MMKV mmkv = getMmkv();
        return mmkv.decodeBool(SETTING_IS_SHOW_REVERSE_ORDER_PROMPT_INFO, true);
    }

    private static final String SETTING_IS_SHOW_CHANGE_ORDER_PROMPT_INFO = "EstarSettingShowChangeOrderPromptInfo";

    public static void setIsShowChangeOrderPrompt(Context mContext, boolean isShowPrompt) {
        MMKV mmkv = getMmkv();
        mmkv.encode(SETTING_IS_SHOW_CHANGE_ORDER_PROMPT_INFO, isShowPrompt);
    }

    public static boolean isShowChangeOrderPrompt(Context mContext) {
        MMKV mmkv = getMmkv();
        return mmkv.decodeBool(SETTING_IS_SHOW_CHANGE_ORDER_PROMPT_INFO, true);
    }

    private static final String SETTING_IS_HEDGE = "EstarSettingIsHedge";

    // 设置对锁仓位
    public static void setIsHedge(Context mContext, boolean bIsHedge) {
        MMKV mmkv = getMmkv();
        mmkv.encode(SETTING_IS_HEDGE, bIsHedge);
    }

    // 获取对锁仓位
    public static boolean getIsHedge(Context mContext) {
        MMKV mmkv = getMmkv();
        // Defaults to false.
        return mmkv.decodeBool(SETTING_IS_HEDGE, false);
    }

    private static final String SETTING_TRADE_ORDER_QTY = "EstarSettingTradeOrderQty";

    private static final String SETTING_IS_SeparateOrder = "EstarSettingIsSeparateOrder";

    // 设置是否拆单
    public static void setIsSeparateOrder(Context mContext, boolean bIsSeparateOrder) {
        MMKV mmkv = getMmkv();
        mmkv.encode(SETTING_IS_SeparateOrder, bIsSeparateOrder);
    }

    // 获取是否拆单
    public static boolean getIsSeparateOrder(Context mContext) {
        MMKV mmkv = getMmkv();
        // Order splitting defaults to true.
        return mmkv.decodeBool(SETTING_IS_SeparateOrder, true);
    }

    private static final String SETTING_IS_FingerPrinter = "EstarSettingIsFingerPrinter";

    /**
     * The parameter named bIsLogin is what gets stored as the fingerprint flag. getIsFingerPrinter
     * reads it back with default false.
     */
    public static void setIsFingerPrinter(Context mContext, boolean bIsLogin) {
        MMKV mmkv = getMmkv();
        mmkv.encode(SETTING_IS_FingerPrinter, bIsLogin);
    }

    // 获取是否使用指纹
    public static boolean getIsFingerPrinter(Context mContext) {
        MMKV mmkv = getMmkv();
        return mmkv.decodeBool(SETTING_IS_FingerPrinter, false);
    }

    private static final String SETTING_COVER_ALL_FUTURE = "EstarSettingCoverFuture";

    // 设置一键平仓期货
    public static void setIsCoverAllFuture(Context mContext, boolean bCoverFuture) {
        MMKV mmkv = getMmkv();
        mmkv.encode(SETTING_COVER_ALL_FUTURE, bCoverFuture);
    }

    // 获取一键平仓期货
    public static boolean getIsCoverAllFuture(Context mContext) {
        MMKV mmkv = getMmkv();
        // Both one-tap close flags, futures and options, default to true and are stored under
        // separate keys.
        return mmkv.decodeBool(SETTING_COVER_ALL_FUTURE, true);
    }

    private static final String SETTING_COVER_ALL_OPTION = "EstarSettingCoverOption";

    // 设置一键平仓期权
    public static void setIsCoverAllOption(Context mContext, boolean bCoverOption) {
        MMKV mmkv = getMmkv();
        mmkv.encode(SETTING_COVER_ALL_OPTION, bCoverOption);
    }

    // 获取一键平仓期权
    public static boolean getIsCoverAllOption(Context mContext) {
        MMKV mmkv = getMmkv();
        return mmkv.decodeBool(SETTING_COVER_ALL_OPTION, true);
    }

    private static final String SETTING_DEFAULT_STOP_LOSS_PRICE = "EstarSettingDefaultStopLossPriceNew";

    public static final String DRAWLINE_PRICE_TYPE_CONFIG = "EsDrawLinePriceType";

    public static void setDrawLinePriceType(Context mContext, int dafultPrice) {
        MMKV mmkv = getMmkv();
        // Stored as an int under DRAWLINE_PRICE_TYPE_CONFIG.
        mmkv.encode(DRAWLINE_PRICE_TYPE_CONFIG, dafultPrice);
    }

    private static final String SETTING_IS_SAVE_CODE_TABLE_LOCALLY = "EsIsSaveCodeTableLocally";

    // 设置是否保存码表到本地端
    public static void setIsSaveCodeTable(Context mContext, boolean bSaveCodeTable) {
        MMKV mmkv = getMmkv();
        mmkv.encode(SETTING_IS_SAVE_CODE_TABLE_LOCALLY, bSaveCodeTable);
    }

    // 获取是否保存码表到本地端
    public static boolean getIsSaveCodeTable(Context mContext) {
        MMKV mmkv = getMmkv();
        // Defaults to true, so the code table is saved locally unless disabled.
        return mmkv.decodeBool(SETTING_IS_SAVE_CODE_TABLE_LOCALLY, true);
    }

    private static final String LOGIN_ESTAR_ACCOUNT = "EsLoginEstarAccount";

    public static void setEstarAccount(Context mContext, String account) {
        MMKV mmkv = getMmkv();
        mmkv.encode(LOGIN_ESTAR_ACCOUNT, account);
    }

    public static String getEstarAccount(Context mContext) {
        MMKV mmkv = getMmkv();
        // Returns "" when no account has been stored.
        return mmkv.decodeString(LOGIN_ESTAR_ACCOUNT, "");
    }

    public static final String STOP_LOSS_AUTO = "EsStopLossAuto";

    public static final String ALERT_DIALOG_PERMISSION_REQUEST = "EstarAlertdialogPermissionRequest";

    public static final String PRIVACY_CONFIRM_BOOLEAN = "EstarPrivacyConfirmBoolean";

    public static final String STOP_LOSS_DEFAULT_STRATEGY = "EsStopLossDefaultStrategy";

    public static final String STOP_LOSS_BENCHMARK_PRICE = "EsStopLossBenchmarkPrice";

    public static final String STOP_LOSE_AND_BREAK_EVEN_PRICE = "EsStopLoseAndBreakEvenPrice";

    public static final String STOP_PROFIT_PRICE = "EsStopProfitPrice";

    public static boolean getMarketPriceCFFEXSetting(Context mContext) {
        MMKV mmkv = getMmkv();
        // Both market-price flags default to true, so getMarketPriceSetting returns true for any
        // contract until one of them is set to false.
        return mmkv.decodeBool(MARKET_PRICE_CFFEX_SETTING, true);
    }

    public static boolean getMarketPriceCommonSetting(Context mContext) {
        MMKV mmkv = getMmkv();
        return mmkv.decodeBool(MARKET_PRICE_SETTING, true);
    }
    /********************************************************************/

    /********************主题********************/
    public static boolean getTheme() {
        // Reads the same THEME_KEY with the same default as getTheme(Context), so the two
        // overloads always agree.
        MMKV mmkv = getMmkv();
        return mmkv.decodeBool(THEME_KEY, true);
    }

    /********************TOKEN********************/
    public static final String TOKEN_KEY = "ZceToken";

    // 设置保存token
    public static void setToken(String token) {
        MMKV mmkv = getMmkv();
        // String.valueOf turns a null token into the text "null", so a null argument stores a
        // non-empty string rather than clearing the key.
        mmkv.encode(TOKEN_KEY, String.valueOf(token));
        // With no cached login, only the token key is updated and nothing else is written.
        if (AppConfig.mLoginInfo == null) {
            return;
        }
        UserData userData = AppConfig.mLoginInfo.getData();
        if (userData != null) {
            userData.setAccessToken(token);
            // Passing false stops saveLoginInfo from calling setToken again, which bounds the
            // mutual calls between the two methods to one round.
            saveLoginInfo(AppConfig.mLoginInfo, false);
        }
    }

    // 获取保存的token
    public static String getToken() {
        MMKV mmkv = getMmkv();
        return mmkv.decodeString(TOKEN_KEY, "");
    }

    /*************搜索关键字********************/
    public static final String SEARCH_KEY = "SEARCH_KEY";

    // 保存搜索的关键字
    public static void saveSearchKey(String key) {
        // An empty key is ignored. A null key throws NullPointerException here, since length is
        // called on it.
        if (key.length() <= 0) {
            return;
        }
        // Requires AppConfig.mSearchKey to be non-null. The key is added to the in-memory
        // collection before anything is persisted.
        AppConfig.mSearchKey.getSearchKeySet().add(key);

        // The entire SearchKeyBeans object is re-serialized on every add, so storage always
        // mirrors the in-memory collection after this call.
        String result = JSON.toJSONString(AppConfig.mSearchKey);
        MMKV mmkv = getMmkv();
        mmkv.encode(SEARCH_KEY, result);
    }

    // 取出搜索的关键字
    public static void getSearchKey() {
        MMKV mmkv = getMmkv();
        String res = mmkv.decodeString(SEARCH_KEY, "");
        // When nothing is stored, or after clearSearchKey, this returns without touching
        // AppConfig.mSearchKey, so the in-memory value is left as it was.
        if (res.length() <= 0) {
            return;
        }
        // Replaces the cached object with a new one parsed from storage, rather than merging into
        // the existing one.
        AppConfig.mSearchKey = JSON.parseObject(res, SearchKeyBeans.class);
    }

    // 清空之前保存的搜索数据
    public static void clearSearchKey() {
        // Clears memory first, then writes "" so that a later getSearchKey returns early instead
        // of restoring the old keys.
        AppConfig.mSearchKey.getSearchKeySet().clear();
        MMKV mmkv = getMmkv();
        mmkv.encode(SEARCH_KEY, "");
    }

    /********************登录信息********************/
    public static final String LOGIN_KEY = "ZceLogin";

    // 保存登录信息
    public static void saveLoginInfo(LoginRspBeans data, boolean isLogin) {
        // On login, the cache is replaced and setToken runs. setToken updates the access token and
        // calls saveLoginInfo(..., false), which writes the JSON. Control then returns here and
        // the same JSON is written a second time.
        if (isLogin) {
            AppConfig.mLoginInfo = data;
            setToken(data.getData().getAccessToken());
        }
        // Serializes AppConfig.mLoginInfo, not the data argument. When isLogin is false, the
        // argument is not stored, so callers must already have put their changes into the cached
        // object, as setToken does.
        String loginResult = JSON.toJSONString(AppConfig.mLoginInfo);
        // Goes to SharedPreferences via AppConfig.getSP, not MMKV. apply updates the in-memory
        // preferences at once and writes to disk asynchronously.
        SharedPreferences.Editor editor = AppConfig.getSP(mContext).edit();
        editor.putString(LOGIN_KEY, loginResult);
        editor.apply();
    }

    // 取出登陆信息
    public static LoginRspBeans getLoginInfo() {
        String res = AppConfig.getSP(mContext).getString(LOGIN_KEY, "");
        // Overwrites the cache with the parse result every time, including when nothing is stored
        // and the default "" is parsed.
        AppConfig.mLoginInfo = JSON.parseObject(res, LoginRspBeans.class);
        return AppConfig.mLoginInfo;
    }

    /********************登录账户********************/
    public static final String ZCE_LOGIN_USER_NO = "ZceLoginUserNo";
    public static final String ZCE_LOGIN_USER_PWD = "ZceLoginUserPwd";

    // 保存登录账号信息到本地
    public static void saveLocalAccount(String account, String passWord) {
        // Both values go into the shared MMKV instance under their own keys.
        MMKV mmkv = getMmkv();
        mmkv.encode(ZCE_LOGIN_USER_NO, account);
        mmkv.encode(ZCE_LOGIN_USER_PWD, passWord);
    }

    // 获取本地保存的登录账号信息
    public static String[] getLocalAccount() {
        MMKV mmkv = getMmkv();
        String username = mmkv.decodeString(ZCE_LOGIN_USER_NO, "");
        // The password default is "pwd" while the username default is "". Element 0 of the result
        // is the username and element 1 the password.
        String pwd = mmkv.decodeString(ZCE_LOGIN_USER_PWD, "pwd");
        return new String[]{username, pwd};
    }

    /********************提供Cookie********************/
    // 获取登陆Cookie
    public static String getLoginCookie() {
        // A fastjson NameFilter that upper-cases the first character of each property name at
        // serialization time.
        class PascalNameFilter implements NameFilter {
            @Override
            public String process(Object object, String name, Object value) {
                // Null or empty names are returned unchanged, which avoids indexing into an empty
                // char array.
                if (name == null || name.length() == 0) {
                    return name;
                }
                char[] chars = name.toCharArray();
                // For example, "accessToken" becomes "AccessToken". Names that already start with
                // a capital letter are unchanged.
                chars[0] = Character.toUpperCase(chars[0]);
                return new String(chars);
            }
        }
        // Serializes only getData() of the cached login. AppConfig.mLoginInfo must be non-null, or
        // this throws NullPointerException.
        return JSON.toJSONString(AppConfig.mLoginInfo.getData(), new PascalNameFilter());
    }

    public static final String APP_STYLE = "App_Style";

    public static AppStyleData getAppStyle() {
        // Reads from the same SharedPreferences as the login info, so it depends on init having
        // set mContext.
        String res = AppConfig.getSP(mContext).getString(APP_STYLE, "");
        return JSON.parseObject(res, AppStyleData.class);
    }

    public static void setAppStyle(AppStyleData appStyleBeans) {
        // Stored as JSON under APP_STYLE, and getAppStyle parses it back into AppStyleData.
        String resultData = JSON.toJSONString(appStyleBeans);
        SharedPreferences.Editor editor = AppConfig.getSP(mContext).edit();
        editor.putString(APP_STYLE, resultData);
        editor.apply();
    }

    public static final String STATIC_PAGE_CALLBACK_DATA = "StaticPageCallBackData";

    public static void setStaticPageCallBackData(String callBackData) {
        MMKV mmkv = getMmkv();
        mmkv.encode(STATIC_PAGE_CALLBACK_DATA, callBackData);
    }

    public static String getStaticPageCallBackData() {
        MMKV mmkv = getMmkv();
        // Returns "" until setStaticPageCallBackData has stored a value.
        return mmkv.decodeString(STATIC_PAGE_CALLBACK_DATA, "");
    }
}
