/*
 * Reads and writes user settings in one multi-process MMKV store, with one key per setting. Simple
 * options are stored as ints, booleans or longs and read back with a default when the key is
 * absent. Lists and bean lists are stored as fastjson strings, and getStringList and getBeanList
 * turn missing or empty values into empty lists. Several keys are built by joining a commodity
 * number, index name, type or group number onto a fixed prefix or suffix. Changing the color style
 * or the care mode also reloads the matching resource engine.
 */
package com.zenbenia.ui.setting;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.api.EsUIConstant;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.bean.EsMmkvBean;
import com.zenbenia.ui.bean.kline.EsAnalysisLine;
import com.zenbenia.ui.bean.kline.EsRatioData;
import com.zenbenia.ui.bean.kline.KLineParam;
import com.zenbenia.ui.setting.utils.EsIndexParamData;
import com.zenbenia.ui.setting.utils.EsMmkvBeanList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 设置项存取（MMKV "EsSetting"）。多数选项按1开始编号：1为第一个选项或关闭，2为第二个选项或开启。
 */
public class EsSettingApi {
    /**
     * Every accessor opens the store with this id, so all settings share one MMKV file.
     */
    private static final String MMKV_ID = "EsSetting";
    // 当前配置版本，见 EsSettingInitUtil
    private static final int SETTING_VERSION = 5;
    // 止损、买开、卖开、平仓、反手、止盈划线颜色
    private static final String DEFAULT_DRAW_LINE_COLOR = "0-1-2-3-4-5";

    /**
     * Key prefixes and fixed keys. A full key is the prefix followed by the name with no
     * separator: the index name "MACD" gives "MMKV_KEY_INDEX_PARAM_KEY_PREMACD", and the type
     * "KLINE" gives "MMKV_KEY_COMMON_SELECTED_KLINE".
     */
    private static final String KEY_INDEX_PARAM_PRE = "MMKV_KEY_INDEX_PARAM_KEY_PRE";
    private static final String KEY_COMMON_SELECTED_PRE = "MMKV_KEY_COMMON_SELECTED_";
    private static final String KEY_KLINE_FORM = "MMKV_KEY_KLINE_FORM";
    private static final String KEY_KLINE_PERIOD = "MMKV_KEY_KLINE_PERIOD";
    private static final String KEY_ANALYSIS_LINES = "EsKLineAnalysisLines";
    private static final String KEY_ANALYSIS_RATIO_PRE = "EsKLineAnalysisRatio_";
    private static final String KEY_BADGE = "EsBadgeData";
    /**
     * Used as a suffix after a commodity number, not as a whole key.
     */
    private static final String KEY_DEFAULT_QTY = "DefaultQty";

    /**
     * The store is looked up on every call rather than held in a field. MULTI_PROCESS_MODE lets
     * the app's other processes see the writes.
     */
    private static MMKV getMmkv() {
        return MMKV.mmkvWithID(MMKV_ID, MMKV.MULTI_PROCESS_MODE);
    }

    /**
     * A missing key, an empty string or JSON that parses to null all return a new empty list, so
     * callers can add or remove without null checks. The list is not tied to storage, and changes
     * are kept only after they are encoded back.
     */
    private static List<String> getStringList(String key) {
        String value = getMmkv().decodeString(key, "");
        if (TextUtils.isEmpty(value)) {
            return new ArrayList<>();
        }
        List<String> list = JSON.parseArray(value, String.class);
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Normalizes three cases to one result: no stored value, a null parse result, and a stored
     * object whose list is null. Each gives an EsMmkvBeanList that holds an empty list, so
     * getList() on the result is never null.
     */
    private static EsMmkvBeanList getBeanList(String key) {
        String value = getMmkv().decodeString(key, "");
        EsMmkvBeanList beanList = TextUtils.isEmpty(value) ? null : JSON.parseObject(value, EsMmkvBeanList.class);
        if (beanList == null) {
            beanList = new EsMmkvBeanList();
        }
        if (beanList.getList() == null) {
            beanList.setList(new ArrayList<>());
        }
        return beanList;
    }

    /**
     * Wraps the list in EsMmkvBeanList so the stored JSON has the same shape that getBeanList
     * reads back.
     */
    private static void setBeanList(String key, List<EsMmkvBean> list) {
        EsMmkvBeanList beanList = new EsMmkvBeanList();
        beanList.setList(list);
        getMmkv().encode(key, JSON.toJSONString(beanList));
    }

    /**
     * Returns the constant whatever context is passed. getSettingVersionCode, by contrast, reads
     * the version last stored.
     */
    public static int getConfigSettingVersion(Context context) {
        return SETTING_VERSION;
    }

    // 新功能提示红点
    public static List<String> getBadgeData() {
        return getStringList(KEY_BADGE);
    }

    public static void setBadgeData(List<String> badgeKeys) {
        getMmkv().encode(KEY_BADGE, JSON.toJSONString(badgeKeys));
    }

    /**
     * Merges through a LinkedHashSet: the stored order is kept, new keys go to the end and
     * duplicates are dropped. Stored [a, b] plus [b, c] is saved as [a, b, c].
     */
    public static void addBadgeData(List<String> badgeKeys) {
        Set<String> keys = new LinkedHashSet<>(getBadgeData());
        keys.addAll(badgeKeys);
        setBadgeData(new ArrayList<>(keys));
    }

    /**
     * Removes only the first equal entry and writes only when something was removed, so an unknown
     * key causes no write.
     */
    public static void removeBadgeData(String badgeKey) {
        List<String> keys = getBadgeData();
        if (keys.remove(badgeKey)) {
            setBadgeData(keys);
        }
    }

    // 指标
    public static List<String> getCommonIndex(String type) {
        // Returns built-in defaults from EsIndexParamData, not stored data, copied into a new list
        // each call so callers may change it. Type strings must match exactly, case included; any
        // other type gives an empty list.
        switch (type) {
            case "KLINE":
                return new ArrayList<>(EsIndexParamData.getDefaultKLineFormIndex());
            case "MOR":
                return new ArrayList<>(EsIndexParamData.getDefaultMorIndex());
            case "TURN_OVER":
                return new ArrayList<>(EsIndexParamData.getDefaultTurnoverIndex());
            case "SWING":
                return new ArrayList<>(EsIndexParamData.getDefaultSwingIndex());
            default:
                return new ArrayList<>();
        }
    }

    public static List<String> getCommonIndexSelected(String type) {
        // Stored selection for each type, under the selected prefix plus the type. It is an empty
        // list until setCommonIndexSelected is called for that type.
        return getStringList(KEY_COMMON_SELECTED_PRE + type);
    }

    public static void setCommonIndexSelected(List<String> selected, String type) {
        getMmkv().encode(KEY_COMMON_SELECTED_PRE + type, JSON.toJSONString(selected));
    }

    public static String getKLineFormSelected() {
        // Falls back to the candle form when nothing has been stored.
        return getMmkv().decodeString(KEY_KLINE_FORM, EsIndexParamData.INDEX_KEY_CANDLE);
    }

    public static void setKlineFormSelected(String form) {
        getMmkv().encode(KEY_KLINE_FORM, form);
    }

    /**
     * Values are stored as a JSON string array in parameter order, and getIndexParamOrDefault
     * pairs them with names by position.
     */
    public static void setIndexParam(List<String> params, String indexName) {
        getMmkv().encode(KEY_INDEX_PARAM_PRE + indexName, JSON.toJSONString(params));
    }

    /**
     * 指标参数，未设置过时取默认参数
     */
    public static List<KLineParam> getIndexParamOrDefault(String indexName) {
        // Stored values win. Defaults are used only when nothing is stored or the stored list is
        // empty, and a null default array returns an empty list.
        List<KLineParam> result = new ArrayList<>();
        String[] names = EsIndexParamData.getParamName(indexName);
        List<String> values = getStringList(KEY_INDEX_PARAM_PRE + indexName);
        if (values.isEmpty()) {
            int[] params = EsIndexParamData.getDefaultParam(indexName);
            if (params == null) {
                return result;
            }
            for (int param : params) {
                // Defaults are added to the fresh list from getStringList, so nothing is written
                // back and the next call falls back to the defaults again.
                values.add(String.valueOf(param));
            }
        }
        for (int i = 0; i < values.size(); i++) {
            // Names pair with values by position, and values beyond the name array get an empty
            // name. Three values with two names give names[0], names[1] and "".
            String name = (names != null && i < names.length) ? names[i] : "";
            result.add(new KLineParam(name, values.get(i)));
        }
        return result;
    }

    // K线周期
    public static List<EsMmkvBean> getKLinePeriodMmkvList() {
        // Never null, because getBeanList supplies an empty list when nothing is stored.
        return getBeanList(KEY_KLINE_PERIOD).getList();
    }

    public static void setKLinePeriod(List<EsMmkvBean> periodList) {
        setBeanList(KEY_KLINE_PERIOD, periodList);
    }

    /**
     * Stores the given object as it is, without the wrapping of the list overload. A null list
     * inside it is later read back as empty.
     */
    public static void setKLinePeriod(EsMmkvBeanList periodList) {
        getMmkv().encode(KEY_KLINE_PERIOD, JSON.toJSONString(periodList));
    }

    // 划线颜色，以"-"分隔
    public static String getSystemDrawLineColor() {
        // Returns the default order "0-1-2-3-4-5" until colors are saved.
        return getMmkv().decodeString("EsSystemDrawLineColor", DEFAULT_DRAW_LINE_COLOR);
    }

    public static void setSystemDrawLineColor(List<String> colors) {
        // Joins with "-", the same format as the default; [5, 4, 3, 2, 1, 0] is stored as
        // "5-4-3-2-1-0".
        getMmkv().encode("EsSystemDrawLineColor", TextUtils.join("-", colors));
    }

    // 关怀模式：0关闭 1开启
    public static int getSystemElderlyOriented() {
        // Defaults to 0, unlike most options here, which start at 1.
        return getMmkv().decodeInt("EsSystemElderlyOriented", 0);
    }

    public static void setSystemElderlyOriented(int value) {
        getMmkv().encode("EsSystemElderlyOriented", value);
        // 关怀模式改变后重新加载尺寸资源，之后打开的页面按新尺寸显示
        if (EsCareEngine.getInstance().isInit()) {
            EsCareEngine.getInstance().loadCare();
        }
    }

    // 品种默认手数
    public static long getCommodityNumByNo(String commodityNo) {
        // The key is the commodity number followed by "DefaultQty", so "CU" gives "CUDefaultQty".
        // Unset commodities default to 1 lot.
        return getMmkv().decodeLong(commodityNo + KEY_DEFAULT_QTY, 1L);
    }

    public static long getCommodityNumShow(String commodityNo) {
        // Returns the same stored value as getCommodityNumByNo.
        return getCommodityNumByNo(commodityNo);
    }

    public static void setCommodityNum(String commodityNo, long num) {
        getMmkv().encode(commodityNo + KEY_DEFAULT_QTY, num);
    }

    // 下单后记住的默认手数（按当前下单合约）
    public static void setDefaultCommodityNum(int num) {
        // Stored as an int under one fixed key, unlike the per-commodity long quantities above.
        getMmkv().encode("EsDefaultCommodityNum", num);
    }

    // 止损/止盈价格类型，期权与期货分开设置
    public static int getTradeStopLossPrice(Contract contract) {
        // A null contract falls back to the futures key, and option contracts read the option key.
        // The two types never share a value.
        return (contract != null && contract.isOptionContract()) ? getTradeOptionStopLossPrice() : getTradeFutureStopLossPrice();
    }

    public static int getTradeStopProfitPrice(Contract contract) {
        return (contract != null && contract.isOptionContract()) ? getTradeOptionStopProfitPrice() : getTradeFutureStopProfitPrice();
    }

    // 画线分析
    public static List<String> getAllStoreAnalysisLines() {
        return getStringList(KEY_ANALYSIS_LINES);
    }

    /**
     * Returns the raw JSON text, "[]" when absent, rather than decoding it;
     * getAllStoreAnalysisLines reads the same key as a list.
     */
    public static String getCloudAllAnalysisLines() {
        return getMmkv().decodeString(KEY_ANALYSIS_LINES, "[]");
    }

    public static void addCloudAnalysisLines(String lines) {
        // Null or empty input, or input that parses to null, leaves storage unchanged. Otherwise
        // stored lines keep their order, new lines are appended and duplicates are dropped.
        List<String> cloudLines = TextUtils.isEmpty(lines) ? null : JSON.parseArray(lines, String.class);
        if (cloudLines == null) {
            return;
        }
        Set<String> all = new LinkedHashSet<>(getAllStoreAnalysisLines());
        all.addAll(cloudLines);
        getMmkv().encode(KEY_ANALYSIS_LINES, JSON.toJSONString(new ArrayList<>(all)));
    }

    public static void deleteAnalysisStoreLine(EsAnalysisLine line) {
        List<String> lines = getAllStoreAnalysisLines();
        // Matches by serializing the line again, so the removal succeeds only when this produces
        // exactly the stored JSON text. Only the first match is removed, and nothing is written
        // when there is none.
        if (lines.remove(JSON.toJSONString(line))) {
            getMmkv().encode(KEY_ANALYSIS_LINES, JSON.toJSONString(lines));
        }
    }

    public static void exchangeStoreAnalysisRatioList(int groupType, List<EsRatioData> ratioList) {
        // One key per group type that is overwritten in full each time; group 2 uses
        // "EsKLineAnalysisRatio_2".
        getMmkv().encode(KEY_ANALYSIS_RATIO_PRE + groupType, JSON.toJSONString(ratioList));
    }

    public static long getAddPriceDeep(String commodityNo) {
        // Per-commodity key with the suffix "_ChasingDeep"; 1 when unset. setAddPriceDeep writes
        // the same key.
        return getMmkv().decodeLong(commodityNo + "_ChasingDeep", 1L);
    }

    public static long getAddPricePoint(String commodityNo) {
        // Per-commodity key with the suffix "_ChasingPoint"; 1 when unset.
        return getMmkv().decodeLong(commodityNo + "_ChasingPoint", 1L);
    }

    public static int getAddPriceStandardPrice() {
        return getMmkv().decodeInt("EsTradeChasingBenchmarkPrice", 1);
    }

    public static int getAddPriceTimeInterval() {
        // Defaults to 3 rather than 1.
        return getMmkv().decodeInt("EsTradeChasingTimeInterval", 3);
    }

    public static int getBandHighAndLowPrice(Context context) {
        return getMmkv().decodeInt("EsHighAndLowPriceOfBand", 1);
    }

    public static int getBandHighAndLowPriceRange(Context context) {
        // Defaults to 5, unlike the plain option switch above it, which defaults to 1.
        return getMmkv().decodeInt("EsHighAndLowPriceOfBandRange", 5);
    }

    public static int getChartOfferContent() {
        return getMmkv().decodeInt("EsChartPageOfferContent", 1);
    }

    public static int getChartScreenSwitchWay() {
        return getMmkv().decodeInt("EsSettingChartScreenSwitchWay", 1);
    }

    public static int getChartShowSubLandscape() {
        return getMmkv().decodeInt("EsSettingChartShowSub", 1);
    }

    public static EsMmkvBeanList getCloudArbitrageHeaderSetting() {
        // Never null, and its list is never null, because of getBeanList's normalization.
        return getBeanList("EsCloudArbitrageHeaderSetting");
    }

    public static int getCommodityPoint(String commodityNo) {
        // Written as a long by setCommodityPoint and narrowed to int here; the default is 1.
        return (int) getMmkv().decodeLong(commodityNo + "point", 1L);
    }

    public static int getDrawLineAnalyse() {
        return getMmkv().decodeInt("EsDrawLineAnalyse", 1);
    }

    public static int getDrawSetting() {
        return getMmkv().decodeInt("EsDrawSetting", 1);
    }

    public static int getEsKLineAnalysisBigPeriod() {
        return getMmkv().decodeInt("EsKLineAnalysisBigPeriod", 1);
    }

    public static void setEsKLineAnalysisBigPeriod(int value) {
        getMmkv().encode("EsKLineAnalysisBigPeriod", value);
    }

    public static void setEsKLineAnalysisSmallPeriod(int value) {
        getMmkv().encode("EsKLineAnalysisSmallPeriod", value);
    }

    public static int getEsKLineAnalysisSmallPeriod() {
        return getMmkv().decodeInt("EsKLineAnalysisSmallPeriod", 1);
    }

    public static int getEsKLineOptionHisImpliedVolatilityDate() {
        // The key repeats the "Es" prefix, and the setter uses the same spelling, so both sides
        // must change together.
        return getMmkv().decodeInt("EsEsKLineOptionHisImpliedVolatilityDate", 1);
    }

    public static int getEsKLineOptionHisImpliedVolatilityPeriod() {
        return getMmkv().decodeInt("EsEsKLineOptionHisImpliedVolatilityPeriod", 1);
    }

    public static int getEsTradePageStyle() {
        return getMmkv().decodeInt("EsTradePageStyleSetting", 1);
    }

    public static boolean getEstarLoginAgreement() {
        // Boolean flag, false until set.
        return getMmkv().decodeBool("EsEstarLoginAgreement", false);
    }

    public static List<String> getForbidPlate() {
        // JSON list of strings; empty when never set.
        return getStringList("MMKV_KEY_FORBID_PLATE");
    }

    public static EsMmkvBeanList getFutureHeaderSetting() {
        // Header settings stored as a bean list; the list is empty, never null, when unset.
        return getBeanList("EsFutureHeaderSetting");
    }

    public static boolean getKLineFormLatestSource() {
        // Boolean, false until set.
        return getMmkv().decodeBool("EsKLineFormLatestSource", false);
    }

    public static int getKlineBoxUpsAndDownsFor(Context context) {
        return getMmkv().decodeInt("EsKlineBoxUpsAndDownsFor", 1);
    }

    public static int getKlineBoxUpsAndDownsGold(Context context) {
        return getMmkv().decodeInt("EsKlineBoxUpsAndDownsGold", 1);
    }

    public static int getKlineBoxUpsAndDownsInner(Context context) {
        return getMmkv().decodeInt("EsKlineBoxUpsAndDownsInner", 1);
    }

    public static int getKlineBoxUpsAndDownsOption(Context context) {
        return getMmkv().decodeInt("EsKlineBoxUpsAndDownsOption", 1);
    }

    public static int getKlineBoxUpsAndDownsStock(Context context) {
        return getMmkv().decodeInt("EsKlineBoxUpsAndDownsStock", 1);
    }

    public static int getKlineCanDragProtrait(Context context) {
        // The key spelling differs from the method name, and setKlineCanDragProtrait uses the same
        // key.
        return getMmkv().decodeInt("EsSettingKlineCanDraginProtrait", 1);
    }

    public static int getKlineMechanism(Context context) {
        return getMmkv().decodeInt("EsKLineMechanism", 1);
    }

    public static EsMmkvBeanList getMatchHeaderSetting() {
        return getBeanList("EsMatchHeaderSetting");
    }

    public static int getMinDetailLastPricePosition() {
        return getMmkv().decodeInt("EsSettingMinDetailLastPricePosition", 1);
    }

    public static int getOfferUpsAndDownsFor(Context context) {
        return getMmkv().decodeInt("EsOfferUpsAndDownsFor", 1);
    }

    public static int getOfferUpsAndDownsGold(Context context) {
        return getMmkv().decodeInt("EsOfferUpsAndDownsGold", 1);
    }

    public static int getOfferUpsAndDownsInner(Context context) {
        return getMmkv().decodeInt("EsOfferUpsAndDownsInner", 1);
    }

    public static int getOfferUpsAndDownsOption(Context context) {
        return getMmkv().decodeInt("EsOfferUpsAndDownsOption", 1);
    }

    public static int getOfferUpsAndDownsStock(Context context) {
        return getMmkv().decodeInt("EsOfferUpsAndDownsStock", 1);
    }

    public static int getOpenBuyRedSellGreen() {
        return getMmkv().decodeInt("EsSettingDeepBuyRedSellGreen", 1);
    }

    public static EsMmkvBeanList getOptionHeaderSetting(Context context) {
        return getBeanList("EsOptionHeaderSetting");
    }

    public static int getOptionPriceKeyboardSpecialId() {
        // Defaults to 5, while the trade keyboard setting below defaults to 4.
        return getMmkv().decodeInt("EsOptionPriceKeyboardSpecialId", 5);
    }

    public static EsMmkvBeanList getOrderHeaderSetting() {
        return getBeanList("EsOrderHeaderSetting");
    }

    public static EsMmkvBeanList getPositionHeaderSetting() {
        return getBeanList("EsPositionHeaderSetting");
    }

    public static int getPositionLine() {
        return getMmkv().decodeInt("EsSettingPositionLine", 1);
    }

    public static EsMmkvBeanList getPutHeaderSetting() {
        return getBeanList("EsPutHeaderSetting");
    }

    public static int getPutOrderLine() {
        // Reads the "Parorder" key that setParorderLine writes, even though the method names
        // differ.
        return getMmkv().decodeInt("EsSettingParorderLine", 1);
    }

    public static int getQuoteTextSize() {
        return getMmkv().decodeInt("EstarQuoteTextSize", 1);
    }

    public static int getSettingPriceWarn() {
        return getMmkv().decodeInt("EsSettingPriceWarn", 1);
    }

    public static int getSettingVersionCode() {
        // Defaults to 0, which is below SETTING_VERSION when nothing has been stored.
        return getMmkv().decodeInt("EsSettingVersionCode", 0);
    }

    public static List<String> getShieldCommodityNoList() {
        // JSON list of commodity numbers; an empty list when unset.
        return getStringList("EsShieldCommodityNoList");
    }

    public static int getShieldCommodityType() {
        return getMmkv().decodeInt("EsShieldCommodityType", 1);
    }

    public static int getShowKlineLimitLine(Context context) {
        return getMmkv().decodeInt("EsSettingShowLimitLineOfKLine", 1);
    }

    public static int getShowKlineRemainingTime() {
        return getMmkv().decodeInt("EsSettingShowRemainingTimeOfKLine", 1);
    }

    public static EsMmkvBeanList getStockHeaderSetting(Context context) {
        return getBeanList("EsStockHeaderSetting");
    }

    public static long getStopLossPoint(String commodityNo) {
        // The key is the commodity number plus "StopLoss", with a default of 0 rather than 1.
        return getMmkv().decodeLong(commodityNo + "StopLoss", 0L);
    }

    public static long getStopProfitPoint(String commodityNo) {
        // The key is the commodity number plus "StopProfit", with a default of 0.
        return getMmkv().decodeLong(commodityNo + "StopProfit", 0L);
    }

    public static int getStopTradeLine() {
        return getMmkv().decodeInt("EsStopTradeLine", 1);
    }

    public static String getSystemAlertCancelBellSelect(Context context) {
        // Defaults to the first name in EsUIConstant.ALERT_NAME_LIST, and every bell select getter
        // uses that same default.
        return getMmkv().decodeString("EsSystemAlertCancelBellSelect", EsUIConstant.ALERT_NAME_LIST.get(0));
    }

    public static int getSystemAlertCancelBellSwitch(Context context) {
        // Switch options default to 1, the first option in the numbering the class comment
        // describes.
        return getMmkv().decodeInt("EsSystemAlertCancelBellSwitch", 1);
    }

    public static int getSystemAlertCancelVibrationSwitch(Context context) {
        return getMmkv().decodeInt("EsSystemAlertCancelVibrationSwitch", 1);
    }

    public static String getSystemAlertConditionBellSelect(Context context) {
        return getMmkv().decodeString("EsSystemAlertConditionBellSelect", EsUIConstant.ALERT_NAME_LIST.get(0));
    }

    public static int getSystemAlertConditionBellSwitch(Context context) {
        return getMmkv().decodeInt("EsSystemAlertConditionBellSwitch", 1);
    }

    public static int getSystemAlertConditionVibrationSwitch(Context context) {
        return getMmkv().decodeInt("EsSystemAlertConditionVibrationSwitch", 1);
    }

    public static String getSystemAlertDealBellSelect(Context context) {
        return getMmkv().decodeString("EsSystemAlertDealBellSelect", EsUIConstant.ALERT_NAME_LIST.get(0));
    }

    public static int getSystemAlertDealBellSwitch(Context context) {
        return getMmkv().decodeInt("EsSystemAlertDealBellSwitch", 1);
    }

    public static int getSystemAlertDealVibrationSwitch(Context context) {
        return getMmkv().decodeInt("EsSystemAlertDealVibrationSwitch", 1);
    }

    public static int getSystemAlertMode(Context context) {
        return getMmkv().decodeInt("EsSystemAlertMode", 1);
    }

    public static String getSystemAlertNetworkBellSelect(Context context) {
        return getMmkv().decodeString("EsSystemAlertNetworkBellSelect", EsUIConstant.ALERT_NAME_LIST.get(0));
    }

    public static int getSystemAlertNetworkBellSwitch(Context context) {
        return getMmkv().decodeInt("EsSystemAlertNetworkBellSwitch", 1);
    }

    public static int getSystemAlertNetworkVibrationSwitch(Context context) {
        return getMmkv().decodeInt("EsSystemAlertNetworkVibrationSwitch", 1);
    }

    public static String getSystemAlertOrderBellSelect(Context context) {
        return getMmkv().decodeString("EsSystemAlertOrderBellSelect", EsUIConstant.ALERT_NAME_LIST.get(0));
    }

    public static int getSystemAlertOrderBellSwitch(Context context) {
        return getMmkv().decodeInt("EsSystemAlertOrderBellSwitch", 1);
    }

    public static int getSystemAlertOrderVibrationSwitch(Context context) {
        return getMmkv().decodeInt("EsSystemAlertOrderVibrationSwitch", 1);
    }

    public static String getSystemAlertPriceBellSelect(Context context) {
        return getMmkv().decodeString("EsSystemAlertPriceBellSelect", EsUIConstant.ALERT_NAME_LIST.get(0));
    }

    public static int getSystemAlertPriceBellSwitch(Context context) {
        return getMmkv().decodeInt("EsSystemAlertPriceBellSwitch", 1);
    }

    public static int getSystemAlertPriceVibrationSwitch(Context context) {
        return getMmkv().decodeInt("EsSystemAlertPriceVibrationSwitch", 1);
    }

    public static int getSystemChangeColorStyle() {
        return getMmkv().decodeInt("EsSystemChangeColorStyle", 1);
    }

    public static int getSystemCodeTableScheme() {
        return getMmkv().decodeInt("EsCodeTableModel", 1);
    }

    public static int getSystemDarkNegativeScheme() {
        return getMmkv().decodeInt("EsSystemDarkNegativeScheme", 1);
    }

    public static int getSystemDarkPositiveScheme() {
        return getMmkv().decodeInt("EsSystemDarkPositiveScheme", 1);
    }

    public static int getSystemIntervals(Context context) {
        // Defaults to 3 rather than 1.
        return getMmkv().decodeInt("EsSystemIntervals", 3);
    }

    public static int getSystemKeepAwake() {
        return getMmkv().decodeInt("EsSystemKeepAwake", 1);
    }

    public static int getSystemLightNegativeScheme() {
        return getMmkv().decodeInt("EsSystemLightNegativeScheme", 1);
    }

    public static int getSystemLightPositiveScheme() {
        return getMmkv().decodeInt("EsSystemLightPositiveScheme", 1);
    }

    public static int getSystemLockAccountTime() {
        // Defaults to 0 rather than 1.
        return getMmkv().decodeInt("EsSystemTimeLockAccount", 0);
    }

    public static int getSystemSelectColorStyle() {
        return getMmkv().decodeInt("EsSystemSelectColorStyle", 1);
    }

    public static int getSystemSettingLanguage() {
        return getMmkv().decodeInt("EsSystemSettingLanguage", 1);
    }

    public static int getSystemSwitchColorStyle(Context context) {
        return getMmkv().decodeInt("EsSystemSwitchColorStyle", 1);
    }

    public static int getTradeAddFavoriteAuto() {
        return getMmkv().decodeInt("EsTradeAddFavoriteAuto", 1);
    }

    public static int getTradeBackhandConfirmation() {
        return getMmkv().decodeInt("EsTradeBackhandConfirmation", 1);
    }

    public static int getTradeBenchmarkPrice() {
        return getMmkv().decodeInt("EsTradeBenchmarkPrice", 1);
    }

    public static int getTradeCancellationConfirmation() {
        return getMmkv().decodeInt("EsTradeCancellationConfirmation", 1);
    }

    public static int getTradeClearPositionDefaultPrice(Context context) {
        return getMmkv().decodeInt("EsTradeClearPositionDefaultPrice", 1);
    }

    public static EsMmkvBeanList getTradeCoverTodayFirst() {
        // Stored as a bean list rather than an int, and never null on read.
        return getBeanList("EsTradeCoverTodayFirst");
    }

    public static int getTradeDefaultPolicy() {
        return getMmkv().decodeInt("EsTradeDefaultPolicy", 1);
    }

    public static boolean getTradeDeviateContract() {
        // Boolean, false until set. Each deviate flag has a matching percent setting that defaults
        // to 5.
        return getMmkv().decodeBool("EsTradeDeviateContract", false);
    }

    public static int getTradeDeviateContractPercent() {
        return getMmkv().decodeInt("EsTradeDeviateContractPercent", 5);
    }

    public static boolean getTradeDeviateOption() {
        return getMmkv().decodeBool("EsTradeDeviateOption", false);
    }

    public static int getTradeDeviateOptionPercent() {
        return getMmkv().decodeInt("EsTradeDeviateOptionPercent", 5);
    }

    public static boolean getTradeDeviateStock() {
        return getMmkv().decodeBool("EsTradeDeviateStock", false);
    }

    public static int getTradeDeviateStockPercent() {
        return getMmkv().decodeInt("EsTradeDeviateStockPercent", 5);
    }

    public static int getTradeDrawLineDefaultPrice() {
        return getMmkv().decodeInt("EsTradeDrawLineDefaultPrice", 1);
    }

    public static int getTradeDrawLineValidity() {
        return getMmkv().decodeInt("EsTradeDrawLineValidity", 1);
    }

    public static int getTradeExceedBenchmarkPrice() {
        return getMmkv().decodeInt("EsTradeExceedBenchmarkPrice", 1);
    }

    public static int getTradeFacialAuthenticationLogin() {
        return getMmkv().decodeInt("EsTradeFacialAuthenticationLogin", 1);
    }

    public static int getTradeFutureStopLossPrice() {
        // Read by getTradeStopLossPrice for non-option contracts and for a null contract.
        return getMmkv().decodeInt("EsTradeFutureStopLossPrice", 1);
    }

    public static int getTradeFutureStopProfitPrice() {
        return getMmkv().decodeInt("EsTradeFutureStopProfitPrice", 1);
    }

    public static int getTradeHedgeType() {
        return getMmkv().decodeInt("EsTradeHedgeType", 1);
    }

    public static int getTradeLotsWhenCLickPosition() {
        return getMmkv().decodeInt("EsTradeLotsWhenCLickPosition", 1);
    }

    public static int getTradeMarketPrice() {
        return getMmkv().decodeInt("EsTradeMarketPrice", 1);
    }

    public static int getTradeMarketPriceForeign() {
        return getMmkv().decodeInt("EsTradeMarketPriceForeign", 1);
    }

    public static int getTradeMarketPriceInner() {
        return getMmkv().decodeInt("EsTradeMarketPriceInner", 1);
    }

    public static int getTradeModifyConfirmation() {
        return getMmkv().decodeInt("EsTradeModifyConfirmation", 1);
    }

    public static int getTradeOptionStopLossPrice() {
        // Read by getTradeStopLossPrice only when the contract is an option.
        return getMmkv().decodeInt("EsTradeOptionStopLossPrice", 1);
    }

    public static int getTradeOptionStopProfitPrice() {
        return getMmkv().decodeInt("EsTradeOptionStopProfitPrice", 1);
    }

    public static int getTradeOrderConfirmation() {
        return getMmkv().decodeInt("EsTradeOrderConfirmation", 1);
    }

    public static int getTradeOrderDetails() {
        return getMmkv().decodeInt("EsTradeOrderDetails", 1);
    }

    public static int getTradeOrderStyles() {
        return getMmkv().decodeInt("EsTradeOrderStyles", 1);
    }

    public static int getTradePriceKeyboardSpecialId(Context context) {
        // Defaults to 4, unlike the option keyboard setting, which defaults to 5.
        return getMmkv().decodeInt("EsTradePriceKeyboardSpecialId", 4);
    }

    public static int getTradeReportShow(Context context) {
        return getMmkv().decodeInt("EsTradeReportShow", 1);
    }

    public static int getTradeReverseOrderDefaultPrice() {
        return getMmkv().decodeInt("EsTradeReverseOrderDefaultPrice", 1);
    }

    public static int getTradeSplitOrder() {
        return getMmkv().decodeInt("EsTradeSplitOrder", 1);
    }

    public static int getTradeSplitOrderMax(Context context) {
        // Defaults to 0 rather than 1.
        return getMmkv().decodeInt("EsTradeSplitOrderMax", 0);
    }

    public static int getTradeStopLossDrawLineOrderAuto(Context context) {
        return getMmkv().decodeInt("EsTradeStopLossDrawLineOrderAuto", 1);
    }

    public static int getTradeStopLossOrderAuto() {
        return getMmkv().decodeInt("EsTradeStopLossOrderAuto", 1);
    }

    public static int isShowDotPutQtyColumn() {
        // Returns the stored int option rather than a boolean, despite the "is" prefix.
        return getMmkv().decodeInt("EsSettingShowDotPutQtyColumn", 1);
    }

    public static void setAddPriceDeep(String commodityNo, long value) {
        // Writes the per-commodity key that getAddPriceDeep reads.
        getMmkv().encode(commodityNo + "_ChasingDeep", value);
    }

    public static void setAddPricePoint(String commodityNo, long value) {
        getMmkv().encode(commodityNo + "_ChasingPoint", value);
    }

    public static void setAddPriceStandardPrice(int value) {
        getMmkv().encode("EsTradeChasingBenchmarkPrice", value);
    }

    public static void setAddPriceTimeInterval(int value) {
        getMmkv().encode("EsTradeChasingTimeInterval", value);
    }

    public static void setBandHighAndLowPrice(Context context, int value) {
        getMmkv().encode("EsHighAndLowPriceOfBand", value);
    }

    public static void setBandHighAndLowPriceRange(Context context, int value) {
        getMmkv().encode("EsHighAndLowPriceOfBandRange", value);
    }

    public static void setChartOfferContent(Context context, int value) {
        getMmkv().encode("EsChartPageOfferContent", value);
    }

    public static void setChartScreenSwitchWay(int value) {
        getMmkv().encode("EsSettingChartScreenSwitchWay", value);
    }

    public static void setChartShowSubLandscape(int value) {
        getMmkv().encode("EsSettingChartShowSub", value);
    }

    public static void setCloudArbitrageHeaderSetting(EsMmkvBeanList value) {
        // Bean-list setters store the object exactly as given. Normalizing empty or null lists
        // happens only on read.
        getMmkv().encode("EsCloudArbitrageHeaderSetting", JSON.toJSONString(value));
    }

    public static void setCommodityPoint(String commodityNo, long value) {
        // Stored as a long, and getCommodityPoint narrows it to int.
        getMmkv().encode(commodityNo + "point", value);
    }

    public static void setDrawLineAnalyse(int value) {
        getMmkv().encode("EsDrawLineAnalyse", value);
    }

    public static void setDrawSetting(int value) {
        getMmkv().encode("EsDrawSetting", value);
    }

    public static void setEsKLineOptionHisImpliedVolatilityDate(int value) {
        getMmkv().encode("EsEsKLineOptionHisImpliedVolatilityDate", value);
    }

    public static void setEsKLineOptionHisImpliedVolatilityPeriod(int value) {
        getMmkv().encode("EsEsKLineOptionHisImpliedVolatilityPeriod", value);
    }

    public static void setEsTradePageStyle(int value) {
        getMmkv().encode("EsTradePageStyleSetting", value);
    }

    public static void setEstarLoginAgreement(boolean value) {
        getMmkv().encode("EsEstarLoginAgreement", value);
    }

    public static void setForbidPlate(List<String> value) {
        // Stored as a JSON string array that getForbidPlate decodes.
        getMmkv().encode("MMKV_KEY_FORBID_PLATE", JSON.toJSONString(value));
    }

    public static void setFutureHeaderSetting(EsMmkvBeanList value) {
        getMmkv().encode("EsFutureHeaderSetting", JSON.toJSONString(value));
    }

    public static void setKLineFormLatestSource(boolean value) {
        getMmkv().encode("EsKLineFormLatestSource", value);
    }

    public static void setKlineBoxUpsAndDownsFor(Context context, int value) {
        getMmkv().encode("EsKlineBoxUpsAndDownsFor", value);
    }

    public static void setKlineBoxUpsAndDownsGold(Context context, int value) {
        getMmkv().encode("EsKlineBoxUpsAndDownsGold", value);
    }

    public static void setKlineBoxUpsAndDownsInner(Context context, int value) {
        getMmkv().encode("EsKlineBoxUpsAndDownsInner", value);
    }

    public static void setKlineBoxUpsAndDownsOption(Context context, int value) {
        getMmkv().encode("EsKlineBoxUpsAndDownsOption", value);
    }

    public static void setKlineBoxUpsAndDownsStock(Context context, int value) {
        getMmkv().encode("EsKlineBoxUpsAndDownsStock", value);
    }

    public static void setKlineCanDragProtrait(Context context, int value) {
        getMmkv().encode("EsSettingKlineCanDraginProtrait", value);
    }

    public static void setKlineMechanism(Context context, int value) {
        getMmkv().encode("EsKLineMechanism", value);
    }

    public static void setMatchHeaderSetting(EsMmkvBeanList value) {
        getMmkv().encode("EsMatchHeaderSetting", JSON.toJSONString(value));
    }

    public static void setMinDetailLastPricePosition(int value) {
        getMmkv().encode("EsSettingMinDetailLastPricePosition", value);
    }

    public static void setOfferUpsAndDownsFor(int value) {
        getMmkv().encode("EsOfferUpsAndDownsFor", value);
    }

    public static void setOfferUpsAndDownsGold(int value) {
        getMmkv().encode("EsOfferUpsAndDownsGold", value);
    }

    public static void setOfferUpsAndDownsInner(int value) {
        getMmkv().encode("EsOfferUpsAndDownsInner", value);
    }

    public static void setOfferUpsAndDownsOption(int value) {
        getMmkv().encode("EsOfferUpsAndDownsOption", value);
    }

    public static void setOfferUpsAndDownsStock(int value) {
        getMmkv().encode("EsOfferUpsAndDownsStock", value);
    }

    public static void setOpenBuyRedSellGreen(int value) {
        getMmkv().encode("EsSettingDeepBuyRedSellGreen", value);
    }

    public static void setOptionHeaderSetting(EsMmkvBeanList value) {
        getMmkv().encode("EsOptionHeaderSetting", JSON.toJSONString(value));
    }

    public static void setOptionPriceKeyboardSpecialId(int value) {
        getMmkv().encode("EsOptionPriceKeyboardSpecialId", value);
    }

    public static void setOrderHeaderSetting(EsMmkvBeanList value) {
        getMmkv().encode("EsOrderHeaderSetting", JSON.toJSONString(value));
    }

    public static void setParorderLine(int value) {
        // Writes the key that getPutOrderLine reads.
        getMmkv().encode("EsSettingParorderLine", value);
    }

    public static void setPositionHeaderSetting(EsMmkvBeanList value) {
        getMmkv().encode("EsPositionHeaderSetting", JSON.toJSONString(value));
    }

    public static void setPositionLine(int value) {
        getMmkv().encode("EsSettingPositionLine", value);
    }

    public static void setPutHeaderSetting(EsMmkvBeanList value) {
        getMmkv().encode("EsPutHeaderSetting", JSON.toJSONString(value));
    }

    public static void setQuoteTextSize(int value) {
        getMmkv().encode("EstarQuoteTextSize", value);
    }

    public static void setSettingPriceWarn(Context context, int value) {
        getMmkv().encode("EsSettingPriceWarn", value);
    }

    public static void setSettingVersionCode(int value) {
        // Stores the version that getSettingVersionCode returns; until this is called, reads give
        // 0.
        getMmkv().encode("EsSettingVersionCode", value);
    }

    public static void setShieldCommodityNoList(List<String> value) {
        // Stored as a JSON array that getShieldCommodityNoList decodes.
        getMmkv().encode("EsShieldCommodityNoList", JSON.toJSONString(value));
    }

    public static void setShieldCommodityType(int value) {
        getMmkv().encode("EsShieldCommodityType", value);
    }

    public static void setShowDotPutQtyColumn(int value) {
        getMmkv().encode("EsSettingShowDotPutQtyColumn", value);
    }

    public static void setShowKlineLimitLine(Context context, int value) {
        getMmkv().encode("EsSettingShowLimitLineOfKLine", value);
    }

    public static void setShowKlineRemainingTime(int value) {
        getMmkv().encode("EsSettingShowRemainingTimeOfKLine", value);
    }

    public static void setStockHeaderSetting(EsMmkvBeanList value) {
        getMmkv().encode("EsStockHeaderSetting", JSON.toJSONString(value));
    }

    public static void setStopLossPoint(String commodityNo, long value) {
        // Writes the commodity number plus "StopLoss" as a long.
        getMmkv().encode(commodityNo + "StopLoss", value);
    }

    public static void setStopProfitPoint(String commodityNo, long value) {
        getMmkv().encode(commodityNo + "StopProfit", value);
    }

    public static void setStopTradeLine(Context context, int value) {
        getMmkv().encode("EsStopTradeLine", value);
    }

    public static void setSystemAlertCancelBellSelect(Context context, String value) {
        // Stores the chosen bell name as a string; getSystemAlertCancelBellSelect falls back to
        // the first name in the list.
        getMmkv().encode("EsSystemAlertCancelBellSelect", value);
    }

    public static void setSystemAlertCancelBellSwitch(Context context, int value) {
        getMmkv().encode("EsSystemAlertCancelBellSwitch", value);
    }

    public static void setSystemAlertCancelVibrationSwitch(Context context, int value) {
        getMmkv().encode("EsSystemAlertCancelVibrationSwitch", value);
    }

    public static void setSystemAlertConditionBellSelect(Context context, String value) {
        getMmkv().encode("EsSystemAlertConditionBellSelect", value);
    }

    public static void setSystemAlertConditionBellSwitch(Context context, int value) {
        getMmkv().encode("EsSystemAlertConditionBellSwitch", value);
    }

    public static void setSystemAlertConditionVibrationSwitch(Context context, int value) {
        getMmkv().encode("EsSystemAlertConditionVibrationSwitch", value);
    }

    public static void setSystemAlertDealBellSelect(Context context, String value) {
        getMmkv().encode("EsSystemAlertDealBellSelect", value);
    }

    public static void setSystemAlertDealBellSwitch(Context context, int value) {
        getMmkv().encode("EsSystemAlertDealBellSwitch", value);
    }

    public static void setSystemAlertDealVibrationSwitch(Context context, int value) {
        getMmkv().encode("EsSystemAlertDealVibrationSwitch", value);
    }

    public static void setSystemAlertMode(Context context, int value) {
        getMmkv().encode("EsSystemAlertMode", value);
    }

    public static void setSystemAlertNetworkBellSelect(Context context, String value) {
        getMmkv().encode("EsSystemAlertNetworkBellSelect", value);
    }

    public static void setSystemAlertNetworkBellSwitch(Context context, int value) {
        getMmkv().encode("EsSystemAlertNetworkBellSwitch", value);
    }

    public static void setSystemAlertNetworkVibrationSwitch(Context context, int value) {
        getMmkv().encode("EsSystemAlertNetworkVibrationSwitch", value);
    }

    public static void setSystemAlertOrderBellSelect(Context context, String value) {
        getMmkv().encode("EsSystemAlertOrderBellSelect", value);
    }

    public static void setSystemAlertOrderBellSwitch(Context context, int value) {
        getMmkv().encode("EsSystemAlertOrderBellSwitch", value);
    }

    public static void setSystemAlertOrderVibrationSwitch(Context context, int value) {
        getMmkv().encode("EsSystemAlertOrderVibrationSwitch", value);
    }

    public static void setSystemAlertPriceBellSelect(Context context, String value) {
        getMmkv().encode("EsSystemAlertPriceBellSelect", value);
    }

    public static void setSystemAlertPriceBellSwitch(Context context, int value) {
        getMmkv().encode("EsSystemAlertPriceBellSwitch", value);
    }

    public static void setSystemAlertPriceVibrationSwitch(Context context, int value) {
        getMmkv().encode("EsSystemAlertPriceVibrationSwitch", value);
    }

    public static void setSystemChangeColorStyle(int value) {
        getMmkv().encode("EsSystemChangeColorStyle", value);
    }

    public static void setSystemCodeTableScheme(int value) {
        getMmkv().encode("EsCodeTableModel", value);
    }

    public static void setSystemDarkNegativeScheme(int value) {
        getMmkv().encode("EsSystemDarkNegativeScheme", value);
    }

    public static void setSystemDarkPositiveScheme(int value) {
        getMmkv().encode("EsSystemDarkPositiveScheme", value);
    }

    public static void setSystemIntervals(Context context, int value) {
        // Stored as a plain int, and getSystemIntervals returns 3 when it is unset.
        getMmkv().encode("EsSystemIntervals", value);
    }

    public static void setSystemKeepAwake(int value) {
        getMmkv().encode("EsSystemKeepAwake", value);
    }

    public static void setSystemLightNegativeScheme(int value) {
        getMmkv().encode("EsSystemLightNegativeScheme", value);
    }

    public static void setSystemLightPositiveScheme(int value) {
        getMmkv().encode("EsSystemLightPositiveScheme", value);
    }

    public static void setSystemLockAccountTime(int value) {
        // Stored as a plain int; getSystemLockAccountTime returns 0 when it is unset.
        getMmkv().encode("EsSystemTimeLockAccount", value);
    }

    public static void setSystemSelectColorStyle(int value) {
        getMmkv().encode("EsSystemSelectColorStyle", value);
        // 配色改变后重新加载皮肤，已打开及之后打开的页面使用新配色
        if (EsSkinEngine.getInstance().isInit()) {
            EsSkinEngine.getInstance().loadSkin();
        }
    }

    public static void setSystemSettingLanguage(int value) {
        getMmkv().encode("EsSystemSettingLanguage", value);
    }

    public static void setSystemSwitchColorStyle(Context context, int value) {
        getMmkv().encode("EsSystemSwitchColorStyle", value);
        // 配色改变后重新加载皮肤，已打开及之后打开的页面使用新配色
        if (EsSkinEngine.getInstance().isInit()) {
            EsSkinEngine.getInstance().loadSkin();
        }
    }

    public static void setTradeAddFavoriteAuto(int value) {
        getMmkv().encode("EsTradeAddFavoriteAuto", value);
    }

    public static void setTradeBackhandConfirmation(int value) {
        getMmkv().encode("EsTradeBackhandConfirmation", value);
    }

    public static void setTradeBenchmarkPrice(Context context, int value) {
        getMmkv().encode("EsTradeBenchmarkPrice", value);
    }

    public static void setTradeCancellationConfirmation(int value) {
        getMmkv().encode("EsTradeCancellationConfirmation", value);
    }

    public static void setTradeClearPositionDefaultPrice(Context context, int value) {
        getMmkv().encode("EsTradeClearPositionDefaultPrice", value);
    }

    public static void setTradeCoverTodayFirst(EsMmkvBeanList value) {
        // Stores the object as given, and getTradeCoverTodayFirst normalizes it on read.
        getMmkv().encode("EsTradeCoverTodayFirst", JSON.toJSONString(value));
    }

    public static void setTradeDefaultPolicy(int value) {
        getMmkv().encode("EsTradeDefaultPolicy", value);
    }

    public static void setTradeDeviateContract(boolean value) {
        getMmkv().encode("EsTradeDeviateContract", value);
    }

    public static void setTradeDeviateContractPercent(int value) {
        getMmkv().encode("EsTradeDeviateContractPercent", value);
    }

    public static void setTradeDeviateOption(boolean value) {
        getMmkv().encode("EsTradeDeviateOption", value);
    }

    public static void setTradeDeviateOptionPercent(int value) {
        getMmkv().encode("EsTradeDeviateOptionPercent", value);
    }

    public static void setTradeDeviateStock(boolean value) {
        getMmkv().encode("EsTradeDeviateStock", value);
    }

    public static void setTradeDeviateStockPercent(int value) {
        getMmkv().encode("EsTradeDeviateStockPercent", value);
    }

    public static void setTradeDrawLineDefaultPrice(int value) {
        getMmkv().encode("EsTradeDrawLineDefaultPrice", value);
    }

    public static void setTradeDrawLineValidity(Context context, int value) {
        getMmkv().encode("EsTradeDrawLineValidity", value);
    }

    public static void setTradeExceedBenchmarkPrice(Context context, int value) {
        getMmkv().encode("EsTradeExceedBenchmarkPrice", value);
    }

    public static void setTradeFacialAuthenticationLogin(int value) {
        getMmkv().encode("EsTradeFacialAuthenticationLogin", value);
    }

    public static void setTradeFutureStopLossPrice(int value) {
        // Futures and options keep separate keys; getTradeStopLossPrice picks between them by
        // contract type.
        getMmkv().encode("EsTradeFutureStopLossPrice", value);
    }

    public static void setTradeFutureStopProfitPrice(int value) {
        getMmkv().encode("EsTradeFutureStopProfitPrice", value);
    }

    public static void setTradeHedgeType(int value) {
        getMmkv().encode("EsTradeHedgeType", value);
    }

    public static void setTradeLotsWhenCLickPosition(int value) {
        getMmkv().encode("EsTradeLotsWhenCLickPosition", value);
    }

    public static void setTradeMarketPrice(int value) {
        getMmkv().encode("EsTradeMarketPrice", value);
    }

    public static void setTradeMarketPriceForeign(Context context, int value) {
        getMmkv().encode("EsTradeMarketPriceForeign", value);
    }

    public static void setTradeMarketPriceInner(Context context, int value) {
        getMmkv().encode("EsTradeMarketPriceInner", value);
    }

    public static void setTradeModifyConfirmation(Context context, int value) {
        getMmkv().encode("EsTradeModifyConfirmation", value);
    }

    public static void setTradeOptionStopLossPrice(int value) {
        // Option stop-loss key, read only for option contracts.
        getMmkv().encode("EsTradeOptionStopLossPrice", value);
    }

    public static void setTradeOptionStopProfitPrice(int value) {
        getMmkv().encode("EsTradeOptionStopProfitPrice", value);
    }

    public static void setTradeOrderConfirmation(int value) {
        getMmkv().encode("EsTradeOrderConfirmation", value);
    }

    public static void setTradeOrderDetails(int value) {
        getMmkv().encode("EsTradeOrderDetails", value);
    }

    public static void setTradeOrderStyles(Context context, int value) {
        getMmkv().encode("EsTradeOrderStyles", value);
    }

    public static void setTradePriceKeyboardSpecialId(Context context, int value) {
        getMmkv().encode("EsTradePriceKeyboardSpecialId", value);
    }

    public static void setTradeReportShow(Context context, int value) {
        getMmkv().encode("EsTradeReportShow", value);
    }

    public static void setTradeReverseOrderDefaultPrice(int value) {
        getMmkv().encode("EsTradeReverseOrderDefaultPrice", value);
    }

    public static void setTradeSplitOrder(int value) {
        getMmkv().encode("EsTradeSplitOrder", value);
    }

    public static void setTradeSplitOrderMax(Context context, int value) {
        // Stored as an int; getTradeSplitOrderMax returns 0 when it is unset.
        getMmkv().encode("EsTradeSplitOrderMax", value);
    }

    public static void setTradeStopLossDrawLineOrderAuto(Context context, int value) {
        getMmkv().encode("EsTradeStopLossDrawLineOrderAuto", value);
    }

    public static void setTradeStopLossOrderAuto(int value) {
        // Stores the switch value as an int; getTradeStopLossOrderAuto returns 1 when it is unset.
        getMmkv().encode("EsTradeStopLossOrderAuto", value);
    }
}
