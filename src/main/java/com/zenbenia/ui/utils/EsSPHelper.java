/*
 * Adds trade and quote settings on top of the parent helper, reading and writing each key in the
 * MMKV instance returned by the inherited getMmkv. Each getter passes a default that MMKV returns
 * while its key has never been written, so those defaults define fresh-install behaviour. Some
 * keys get a suffix at call time, giving one entry per commodity or per user. The no-argument
 * methods at the end call the parent's Context-taking overloads with null, so code without a
 * Context can read those settings.
 */
package com.zenbenia.ui.utils;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * 交易、行情模块的本地存储，沿用应用的 EsSPHelper（同一 MMKV 存储），补充模块使用的各项及无 Context 的读取方式。
 */
public class EsSPHelper extends com.example.myzce.utils.EsSPHelper {

    /**
     * The key strings are the stored names; renaming one leaves values saved under the old name
     * unreachable.
     */
    private static final String PRIVACY_CONFIRM = "EstarPrivacyConfirm";
    private static final String DISCLAIMER_SHOW_FLAG = "EstarDisclaimerShowFlag";
    private static final String GUIDE_COMPLETED = "EstarGuideCompleted";
    private static final String CODE_TABLE_MODEL = "EstarCodeTableModel";
    private static final String QUOTE_TEXT_SIZE = "EstarQuoteTextSize";
    private static final String FAVORITE_LANGUAGE = "EstarFavoriteLanguage";
    private static final String REVERSE_PRICE_TYPE = "EstarReversePriceType";
    private static final String DRAW_LINE_PRICE_TYPE = "EstarDrawLinePriceType";
    private static final String TRADE_DEFAULT_QTY = "EstarIsTradeDefaultQty";
    private static final String STOP_LOSS_AUTO = "EstarStopLossAuto";
    private static final String STOP_LOSS_BREAK_EVEN_PRICE = "EstarStopLoseAndBreakEvenPrice";
    private static final String STOP_PROFIT_PRICE = "EstarStopProfitPrice";
    private static final String STOP_LOSS_DEFAULT_STRATEGY = "EstarStopLossDefaultStrategy";
    /**
     * Prefixes ending in '_' are completed by their getters with a commodity number or user key,
     * e.g. commodity CU reads "EstarStopLossPoint_CU".
     */
    private static final String STOP_LOSS_POINT = "EstarStopLossPoint_";
    private static final String STOP_PROFIT_POINT = "EstarStopProfitPoint_";
    private static final String VERSION_NEWEST_CODE = "EstarVersionLowerCode";
    private static final String SEARCH_HISTORY = "EstarSearchHistory";
    private static final String SHOW_TRADE_LOG_TIPS = "EstarShowTradeLogTips";
    private static final String KLINE_FAST_TRADE_EXIT_TIP = "EstarKlineFastTradeExitTip";
    private static final String PRICE_LINK = "EstarPriceLink";
    private static final String CFFEX_SHOW_DATE = "EstarCffexShowDate_";
    private static final String FAVORITE_CHOSEN_PERIOD = "EstarFavoriteChosenPeriodSettings";
    private static final String OPTION_DEFAULT_COMMODITY = "EstarOptionDefaultCommodity";
    private static final String OPTION_DEFAULT_SERIES = "EstarOptionDefaultSeries";
    private static final String OPTION_DEFAULT_STRIKE_INCREASE = "EstarOptionDefaultStrikeIncrease";
    private static final String CONDITION_AGREEMENT = "EstarConditionalOrderAgreement";
    private static final String STOP_ORDER_AGREEMENT = "EstarStopOrderAgreement";
    private static final String CONDITION_VALID_TYPE = "EstarConditionalOrderValidType";
    private static final String CONDITION_STOP_LOSS_POLICY = "EstarConditionalOrderStopLossPolicy";
    private static final String CONDITION_WAIT_TRIGGER = "EstarConditionalOrderWaitTrigger";
    private static final String CONDITION_WAIT_TRIGGER_SORT = "EstarConditionalOrderWaitTriggerSort";
    private static final String CONDITION_TRIGGERED = "EstarConditionalOrderTriggered";
    private static final String CONDITION_TRIGGERED_SORT = "EstarConditionalOrderTriggeredSort";
    private static final String CONDITION_HISTORY_TRIGGER = "EstarConditionalOrderHistoryTrigger";
    private static final String CONDITION_HISTORY_TRIGGER_SORT = "EstarConditionalOrderHistoryTriggerSort";
    private static final String CLOUD_ARBITRAGE_DISCLAIMER = "EstarCloudArbitrageDisclaimerShow";
    private static final String CLOUD_ARBITRAGE_CANCEL_TIME = "EstarCloudArbitrageTradeCancelTime";
    private static final String CLOUD_ARBITRAGE_EFFECT_TIME = "EstarCloudArbitrageTradeEffectTime";
    private static final String CLOUD_ARBITRAGE_TRIGGER_PART = "EstarCloudArbitrageTradeTriggerPart";
    private static final String CLOUD_ARBITRAGE_WAIT_SORT = "EstarCloudArbitrageWaitTriggerListSort";
    private static final String CLOUD_ARBITRAGE_WAIT_SORT_INCREASE = "EstarCloudArbitrageWaitTriggerListSortIncrease";
    private static final String TRADE_PANEL_POSITION = "EstarTradePanelPosition";
    private static final String TRADE_PANEL_POSITION_SORT = "EstarTradePanelPositionSort";
    private static final String TRADE_PANEL_PUT = "EstarTradePanelPut";
    private static final String TRADE_PANEL_PUT_SORT = "EstarTradePanelPutSort";
    private static final String TRADE_PANEL_ORDER = "EstarTradePanelOrder";
    private static final String TRADE_PANEL_ORDER_SORT = "EstarTradePanelOrderSort";
    private static final String TRADE_PANEL_MATCH = "EstarTradePanelMatch";
    private static final String TRADE_PANEL_MATCH_SORT = "EstarTradePanelMatchSort";

    /**
     * All accessors go through here, so every key lands in the store the parent class uses.
     */
    private static MMKV mmkv() {
        return getMmkv();
    }

    public static boolean getPrivacyConfirm() {
        // Reads false until setPrivacyConfirm(true) has been stored.
        return mmkv().decodeBool(PRIVACY_CONFIRM, false);
    }

    public static void setPrivacyConfirm(boolean confirm) {
        mmkv().encode(PRIVACY_CONFIRM, confirm);
    }

    public static int getDisclaimerShowFlag() {
        // An unset flag reads as 0; the setter stores any int as given, with no range check.
        return mmkv().decodeInt(DISCLAIMER_SHOW_FLAG, 0);
    }

    public static void setDisclaimerShowFlag(int flag) {
        mmkv().encode(DISCLAIMER_SHOW_FLAG, flag);
    }

    public static boolean getIsGuideCompleted(Context context) {
        // Reads false until setIsGuideCompleted stores true.
        return mmkv().decodeBool(GUIDE_COMPLETED, false);
    }

    public static void setIsGuideCompleted(Context context, boolean completed) {
        mmkv().encode(GUIDE_COMPLETED, completed);
    }

    public static char getCodeTableModel() {
        // Stored as a string but used as one char: only the first character counts, e.g. "T1"
        // reads as 'T', and a null or empty value falls back to 'S'.
        String model = mmkv().decodeString(CODE_TABLE_MODEL, "S");
        return (model == null || model.isEmpty()) ? 'S' : model.charAt(0);
    }

    public static int getQuoteTextSize() {
        return mmkv().decodeInt(QUOTE_TEXT_SIZE, 3);
    }

    public static int getFavoriteLanguage() {
        return mmkv().decodeInt(FAVORITE_LANGUAGE, 0);
    }

    public static int getReversePriceType() {
        return mmkv().decodeInt(REVERSE_PRICE_TYPE, 2);
    }

    public static int getDrawLinePriceType() {
        return mmkv().decodeInt(DRAW_LINE_PRICE_TYPE, 2);
    }

    public static boolean getIsTradeDefaultQty() {
        return mmkv().decodeBool(TRADE_DEFAULT_QTY, false);
    }

    public static boolean getStopLossAuto() {
        return mmkv().decodeBool(STOP_LOSS_AUTO, false);
    }

    public static int getStopLoseAndBreakEvenPrice() {
        return mmkv().decodeInt(STOP_LOSS_BREAK_EVEN_PRICE, 4);
    }

    public static int getStopProfitPrice() {
        return mmkv().decodeInt(STOP_PROFIT_PRICE, 4);
    }

    public static int getStopLossDefaultStrategy() {
        return mmkv().decodeInt(STOP_LOSS_DEFAULT_STRATEGY, 1);
    }

    public static int getStopLossPoint(String commodityNo) {
        // Gives 0 when nothing is saved for that commodity; a null commodity number makes the key
        // end in "null" through string concatenation, and the same holds for the profit point
        // below.
        return mmkv().decodeInt(STOP_LOSS_POINT + commodityNo, 0);
    }

    public static int getStopProfitPoint(String commodityNo) {
        return mmkv().decodeInt(STOP_PROFIT_POINT + commodityNo, 0);
    }

    public static int getCommodityNumByNo(String commodityNo) {
        // Calls the parent's two-argument overload with a null Context and narrows its result to
        // int.
        return (int) getCommodityNumByNo(null, commodityNo);
    }

    public static int getCommodityPoint(String commodityNo) {
        // Same pattern as getCommodityNumByNo: null Context, result narrowed to int.
        return (int) getCommodityPoint(null, commodityNo);
    }

    public static String getVersionCode(Context context) {
        // Stored under the key held by VERSION_NEWEST_CODE; an empty string means nothing has been
        // saved yet.
        return mmkv().decodeString(VERSION_NEWEST_CODE, "");
    }

    public static String getSearchHistory() {
        // The history is one string, read back exactly as passed to setSearchHistory; empty when
        // never written.
        return mmkv().decodeString(SEARCH_HISTORY, "");
    }

    public static void setSearchHistory(String history) {
        mmkv().encode(SEARCH_HISTORY, history);
    }

    public static boolean getShowTradeLogTips() {
        // Defaults to true, so the tip shows until setShowTradeLogTips(false) is stored.
        return mmkv().decodeBool(SHOW_TRADE_LOG_TIPS, true);
    }

    public static void setShowTradeLogTips(boolean show) {
        mmkv().encode(SHOW_TRADE_LOG_TIPS, show);
    }

    public static boolean isKlineFastTradeExitTip() {
        // Defaults to true, so the exit tip shows until setKlineFastTradeExitTip(false) is stored.
        return mmkv().decodeBool(KLINE_FAST_TRADE_EXIT_TIP, true);
    }

    public static void setKlineFastTradeExitTip(boolean show) {
        mmkv().encode(KLINE_FAST_TRADE_EXIT_TIP, show);
    }

    public static boolean getPriceLink() {
        return mmkv().decodeBool(PRICE_LINK, false);
    }

    public static String getCffexShowDate(String userKey) {
        // One entry per user key, e.g. user key U1 reads "EstarCffexShowDate_U1"; empty when
        // nothing is stored for that user.
        return mmkv().decodeString(CFFEX_SHOW_DATE + userKey, "");
    }

    public static String getFavoriteChosenPeroidSettings(Context context) {
        // The key does not depend on the Context, so all callers share one stored string.
        return mmkv().decodeString(FAVORITE_CHOSEN_PERIOD, "");
    }

    public static void setFavoriteChosenPeroidSettings(Context context, String settings) {
        mmkv().encode(FAVORITE_CHOSEN_PERIOD, settings);
    }

    public static String getOptionDefaultCommodity(Context context) {
        // Commodity and series defaults read as empty strings when unset; the strike flag below
        // reads true when unset.
        return mmkv().decodeString(OPTION_DEFAULT_COMMODITY, "");
    }

    public static String getOptionDefaultSeries(Context context) {
        return mmkv().decodeString(OPTION_DEFAULT_SERIES, "");
    }

    public static boolean getOptionDefaultStrikeIncrease(Context context) {
        return mmkv().decodeBool(OPTION_DEFAULT_STRIKE_INCREASE, true);
    }

    // 1同意 2未同意
    public static int getConditionalOrderAgreementChecked() {
        // Unset reads as 2, so the agreement counts as not accepted until 1 is stored.
        return mmkv().decodeInt(CONDITION_AGREEMENT, 2);
    }

    public static void setConditionalOrderAgreementChecked(int checked) {
        mmkv().encode(CONDITION_AGREEMENT, checked);
    }

    public static int getStopOrderAgreementChecked() {
        // Uses the same 1 and 2 values and the same not-accepted default as the conditional order
        // agreement.
        return mmkv().decodeInt(STOP_ORDER_AGREEMENT, 2);
    }

    public static void setStopOrderAgreementChecked(int checked) {
        mmkv().encode(STOP_ORDER_AGREEMENT, checked);
    }

    public static int getConditionalOrderDefaultValidType() {
        // Valid type 1 applies until setConditionalOrderDefaultValidType stores another value; the
        // stop-loss policy below also starts at 1.
        return mmkv().decodeInt(CONDITION_VALID_TYPE, 1);
    }

    public static void setConditionalOrderDefaultValidType(int type) {
        mmkv().encode(CONDITION_VALID_TYPE, type);
    }

    public static int getConditionalOrderStopLossPolicy() {
        return mmkv().decodeInt(CONDITION_STOP_LOSS_POLICY, 1);
    }

    public static void setConditionalOrderStopLossPolicy(int policy) {
        mmkv().encode(CONDITION_STOP_LOSS_POLICY, policy);
    }

    public static void setConditionalOrderWaitTrigger(int index) {
        // These setters store the passed index or sort value under their own key as plain ints,
        // with no range check.
        mmkv().encode(CONDITION_WAIT_TRIGGER, index);
    }

    public static void setConditionalOrderWaitTriggerSort(int sort) {
        mmkv().encode(CONDITION_WAIT_TRIGGER_SORT, sort);
    }

    public static void setConditionalOrderTriggered(int index) {
        mmkv().encode(CONDITION_TRIGGERED, index);
    }

    public static void setConditionalOrderTriggeredSort(int sort) {
        mmkv().encode(CONDITION_TRIGGERED_SORT, sort);
    }

    public static void setConditionalOrderHistoryTrigger(int index) {
        mmkv().encode(CONDITION_HISTORY_TRIGGER, index);
    }

    public static void setConditionalOrderHistoryTriggerSort(int sort) {
        mmkv().encode(CONDITION_HISTORY_TRIGGER_SORT, sort);
    }

    public static int getCloudArbitrageDisclaimerShow() {
        // The disclaimer value reads 1 until another int is stored.
        return mmkv().decodeInt(CLOUD_ARBITRAGE_DISCLAIMER, 1);
    }

    public static void setCloudArbitrageDisclaimerShow(int show) {
        mmkv().encode(CLOUD_ARBITRAGE_DISCLAIMER, show);
    }

    public static int getCloudArbitrageTradeCancelTime() {
        // 0 when no cancel time has been stored.
        return mmkv().decodeInt(CLOUD_ARBITRAGE_CANCEL_TIME, 0);
    }

    public static void setCloudArbitrageTradeCancelTime(int time) {
        mmkv().encode(CLOUD_ARBITRAGE_CANCEL_TIME, time);
    }

    public static String getCloudArbitrageTradeEffectTime() {
        // The effect time is kept as text, empty until set.
        return mmkv().decodeString(CLOUD_ARBITRAGE_EFFECT_TIME, "");
    }

    public static void setCloudArbitrageTradeEffectTime(String time) {
        mmkv().encode(CLOUD_ARBITRAGE_EFFECT_TIME, time);
    }

    public static int getCloudArbitrageTradeTriggerPart() {
        // The trigger part reads 0 until set.
        return mmkv().decodeInt(CLOUD_ARBITRAGE_TRIGGER_PART, 0);
    }

    public static void setCloudArbitrageTradeTriggerPart(int part) {
        mmkv().encode(CLOUD_ARBITRAGE_TRIGGER_PART, part);
    }

    public static int getTradeCloudArbitrageWaitTriggerListSort() {
        // The sort field reads 0 and the increase flag below reads 1 until written.
        return mmkv().decodeInt(CLOUD_ARBITRAGE_WAIT_SORT, 0);
    }

    public static void setTradeCloudArbitrageWaitTriggerListSort(int sort) {
        mmkv().encode(CLOUD_ARBITRAGE_WAIT_SORT, sort);
    }

    public static int getTradeCloudArbitrageWaitTriggerListSortIncrease() {
        return mmkv().decodeInt(CLOUD_ARBITRAGE_WAIT_SORT_INCREASE, 1);
    }

    public static void setTradeCloudArbitrageWaitTriggerListSortIncrease(int increase) {
        mmkv().encode(CLOUD_ARBITRAGE_WAIT_SORT_INCREASE, increase);
    }

    public static void setTradePanelPosition(int index) {
        // Each trade panel list has one key for its index and one for its sort, both written as
        // plain ints without checks.
        mmkv().encode(TRADE_PANEL_POSITION, index);
    }

    public static void setTradePanelPositionSort(int sort) {
        mmkv().encode(TRADE_PANEL_POSITION_SORT, sort);
    }

    public static void setTradePanelPut(int index) {
        mmkv().encode(TRADE_PANEL_PUT, index);
    }

    public static void setTradePanelPutSort(int sort) {
        mmkv().encode(TRADE_PANEL_PUT_SORT, sort);
    }

    public static void setTradePanelOrder(int index) {
        mmkv().encode(TRADE_PANEL_ORDER, index);
    }

    public static void setTradePanelOrderSort(int sort) {
        mmkv().encode(TRADE_PANEL_ORDER_SORT, sort);
    }

    public static void setTradePanelMatch(int index) {
        mmkv().encode(TRADE_PANEL_MATCH, index);
    }

    public static void setTradePanelMatchSort(int sort) {
        mmkv().encode(TRADE_PANEL_MATCH_SORT, sort);
    }

    public static String getIndexConfig() {
        // Passing null selects the parent's Context-taking overload; these wrappers add no logic,
        // so keys and defaults are whatever the parent uses.
        return getIndexConfig(null);
    }

    public static boolean getIsFloat() {
        return getIsFloat(null);
    }

    public static boolean getIsHedge() {
        return getIsHedge(null);
    }

    public static boolean getIsKLineBuyRed() {
        // Same null-Context delegation as the wrappers above, here for the K-line colour flag.
        return getIsKLineBuyRed(null);
    }

    public static boolean getIsKLinePositionShow() {
        return getIsKLinePositionShow(null);
    }

    public static boolean getIsSeparateOrder() {
        return getIsSeparateOrder(null);
    }

    public static boolean getIsShowDrawLine() {
        return getIsShowDrawLine(null);
    }

    public static boolean getIsShowSingle() {
        return getIsShowSingle(null);
    }

    public static String getMatchTitleConfig() {
        return getMatchTitleConfig(null);
    }

    public static String getOrderTitleConfig() {
        return getOrderTitleConfig(null);
    }

    public static String getParOrderTitleConfig() {
        return getParOrderTitleConfig(null);
    }

    public static String getPositionTitleConfig() {
        return getPositionTitleConfig(null);
    }

    public static int getPriceCalculateMethod() {
        return getPriceCalculateMethod(null);
    }

    public static String getQuoteDoubleTitleConfig() {
        return getQuoteDoubleTitleConfig(null);
    }

    public static String getQuoteSetting() {
        return getQuoteSetting(null);
    }

    public static String getQuoteSingleTitleConfig() {
        return getQuoteSingleTitleConfig(null);
    }

    public static boolean isKeepScreenOn() {
        // Same null-Context delegation, for the keep-screen-on flag.
        return isKeepScreenOn(null);
    }
}
