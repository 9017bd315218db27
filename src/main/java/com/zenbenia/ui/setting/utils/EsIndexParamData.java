/*
 * Static lookup tables for chart indicator settings, keyed by the short strings declared below.
 * Four list methods return the default key groups. getDefaultParam, getParamLimitDown and
 * getParamName each run a switch over the key and return a fresh array, or null for a key they
 * have no case for. getParamLimitUp answers only for SAR. Nothing is stored between calls, so the
 * methods can be called in any order. Where the arrays for one key have equal length, position i
 * in each describes the same parameter; for SAR that is default 4, minimum 1, maximum 100,
 * labelled "N".
 */
package com.zenbenia.ui.setting.utils;

import java.util.Arrays;
import java.util.List;

/**
 * 指标值数据
 */
public class EsIndexParamData {
    /**
     * Keys are matched with String.equals inside switch statements, so matching is exact and
     * case-sensitive. "Donchian" is the only mixed-case key, and "DONCHIAN" would not match it.
     * EMPTY has no case in any lookup, so every parameter method returns null for it.
     */
    public static final String INDEX_KEY_EMPTY = "EMPTY";
    public static final String INDEX_KEY_MA = "MA";
    public static final String INDEX_KEY_EMA = "EMA";
    public static final String INDEX_KEY_EMA2 = "EMA2";
    public static final String INDEX_KEY_SMA = "SMA";
    public static final String INDEX_KEY_SAR = "SAR";
    public static final String INDEX_KEY_BBI = "BBI";
    public static final String INDEX_KEY_BOLL = "BOLL";
    public static final String INDEX_KEY_BBIBOLL = "BBIBOLL";
    public static final String INDEX_KEY_PUBU = "PUBU";
    public static final String INDEX_KEY_HCL = "HCL";
    public static final String INDEX_KEY_MIKE = "MIKE";
    public static final String INDEX_KEY_SP = "SP";
    public static final String INDEX_KEY_DKX = "DKX";
    public static final String INDEX_KEY_ENV = "ENV";
    public static final String INDEX_KEY_DMI = "DMI";
    public static final String INDEX_KEY_DONCHIAN = "Donchian";
    public static final String INDEX_KEY_MV = "MV";
    public static final String INDEX_KEY_VR = "VR";
    public static final String INDEX_KEY_TSMA = "TSMA";
    public static final String INDEX_KEY_TRMA = "TRMA";
    public static final String INDEX_KEY_ATR = "ATR";

    /**
     * Of the keys in this block, SRDM, ADTM, DPO, BAR and SHORT have no case in any parameter
     * switch. getDefaultParam, getParamLimitDown and getParamName all return null for them.
     */
    public static final String INDEX_KEY_MACD = "MACD";
    public static final String INDEX_KEY_KD = "KD";
    public static final String INDEX_KEY_KDJ = "KDJ";
    public static final String INDEX_KEY_RSI = "RSI";
    public static final String INDEX_KEY_WR = "WR";
    public static final String INDEX_KEY_BIAS = "BIAS";
    public static final String INDEX_KEY_CCI = "CCI";
    public static final String INDEX_KEY_MTM = "MTM";
    public static final String INDEX_KEY_PSY = "PSY";
    public static final String INDEX_KEY_ROC = "ROC";
    public static final String INDEX_KEY_CR = "CR";
    public static final String INDEX_KEY_SLOWKD = "SLOWKD";
    public static final String INDEX_KEY_DDI = "DDI";
    public static final String INDEX_KEY_DMA = "DMA";
    public static final String INDEX_KEY_ARBR = "ARBR";
    public static final String INDEX_KEY_TRIX = "TRIX";
    public static final String INDEX_KEY_SRDM = "SRDM";
    public static final String INDEX_KEY_ADTM = "ADTM";
    public static final String INDEX_KEY_DPO = "DPO";
    public static final String INDEX_KEY_BAR = "BAR";
    public static final String INDEX_KEY_SHORT = "SHORT";

    /**
     * CLOSE appears only in the K-line form list and has no parameter arrays.
     */
    public static final String INDEX_KEY_CLOSE = "CLOSE";

    /**
     * LON, CDP and ASI are not in any default list and have no parameter cases.
     */
    public static final String INDEX_KEY_LON = "LON";
    public static final String INDEX_KEY_CDP = "CDP";
    public static final String INDEX_KEY_ASI = "ASI";


    /**
     * Only MV, in getDefaultTurnoverIndex, has parameter cases. OBV, CJL, CCL, OPI, TOWER, CANDLE
     * and MI all get null from the parameter lookups.
     */
    public static final String INDEX_KEY_OBV = "OBV";
    public static final String INDEX_KEY_CJL = "CJL";
    public static final String INDEX_KEY_CCL = "CCL";
    public static final String INDEX_KEY_OPI = "OPI";
    public static final String INDEX_KEY_TOWER = "TOWER";
    public static final String INDEX_KEY_CANDLE = "CANDLE";
    public static final String INDEX_KEY_MI = "MI";


    /**
     * 默认的K线组合图形指标
     *
     * @return 默认的K线组合图形指标
     */
    public static List<String> getDefaultKLineFormIndex() {
        // Arrays.asList builds a new fixed-size list on each call. Callers may replace elements
        // but cannot add or remove them; doing so throws UnsupportedOperationException.
        return Arrays.asList(INDEX_KEY_CANDLE, INDEX_KEY_BAR, INDEX_KEY_TOWER, INDEX_KEY_CLOSE);
    }

    /**
     * 默认的通道指标
     *
     * @return 默认的通道指标
     */
    public static List<String> getDefaultMorIndex() {
        // EMPTY is the first entry even though it has no parameters, so a caller walking this list
        // must handle getDefaultParam returning null for it. ENV, DONCHIAN, VR, TSMA and TRMA have
        // parameter cases but are not in this list.
        return Arrays.asList(INDEX_KEY_EMPTY, INDEX_KEY_MA, INDEX_KEY_EMA, INDEX_KEY_EMA2, INDEX_KEY_SMA, INDEX_KEY_SAR, INDEX_KEY_BBI,
                INDEX_KEY_BOLL, INDEX_KEY_BBIBOLL, INDEX_KEY_PUBU, INDEX_KEY_HCL, INDEX_KEY_MIKE, INDEX_KEY_SP, INDEX_KEY_DKX);
    }

    /**
     * 默认的量能指标
     *
     * @return 默认的量能指标
     */
    public static List<String> getDefaultTurnoverIndex() {
        // MV is the only entry here with parameter arrays. Asking the lookups about CJL, OBV or
        // CCL returns null.
        return Arrays.asList(INDEX_KEY_CJL, INDEX_KEY_OBV, INDEX_KEY_CCL, INDEX_KEY_MV);
    }

    /**
     * 默认摆动指标
     *
     * @return 默认摆动指标
     */
    public static List<String> getDefaultSwingIndex() {
        // ATR and DMI are declared among the channel-style keys above, but they are grouped here.
        // Their parameter arrays are still found by key, so the grouping does not affect the
        // lookups.
        return Arrays.asList(INDEX_KEY_MACD, INDEX_KEY_KD, INDEX_KEY_KDJ, INDEX_KEY_RSI, INDEX_KEY_WR, INDEX_KEY_BIAS,
                INDEX_KEY_ATR, INDEX_KEY_DMI, INDEX_KEY_CCI, INDEX_KEY_MTM, INDEX_KEY_PSY, INDEX_KEY_ROC, INDEX_KEY_CR,
                INDEX_KEY_SLOWKD, INDEX_KEY_DDI, INDEX_KEY_DMA, INDEX_KEY_ARBR, INDEX_KEY_TRIX);
    }


    /**
     * 获取指标默认参数
     *
     * @param indexKey 指标Key
     * @return 指标默认参数数组
     */
    public static int[] getDefaultParam(String indexKey) {

        // Guards the switch below, because switching on a null String throws NullPointerException.
        // getParamLimitDown and getParamName have no such guard, so they must not be given null.
        if (indexKey == null)
            return null;

        // Stays null when no case matches, which is what callers get for keys such as EMPTY,
        // CANDLE or OBV.
        int[] params = null;
        switch (indexKey) {
            case INDEX_KEY_MA:
            case INDEX_KEY_EMA:
            case INDEX_KEY_EMA2:
            case INDEX_KEY_TSMA:
            case INDEX_KEY_TRMA:
                // Eight period slots: five are filled (5, 10, 20, 40, 60) and the last three
                // default to 0. The matching minimum array is all zeros, so any slot may be set to
                // 0.
                params = new int[]{5, 10, 20, 40, 60, 0, 0, 0};
                break;
            case INDEX_KEY_SMA:
                // Sixteen values in N/M pairs, read position by position against getParamName's
                // N1, M1, N2, M2 labels. Example: the first pair is N1=5, M1=2 and the sixth is
                // N6=0, M6=2. The matching minimum array gives 0 for each N and 1 for each M.
                params = new int[]{5, 2, 10, 2, 20, 2, 40, 2, 60, 2, 0, 2, 0, 2, 0, 2};
                break;
            case INDEX_KEY_SAR:
                // Checked against getParamLimitUp {100, 20, 100} and getParamLimitDown {1, 1, 1},
                // each default lies inside its range: 4 in 1..100, 2 in 1..20, 20 in 1..100.
                params = new int[]{4, 2, 20};
                break;
            case INDEX_KEY_BBI:
                params = new int[]{3, 6, 12, 24};
                break;
            case INDEX_KEY_BOLL:
                params = new int[]{26, 26, 2};
                break;
            case INDEX_KEY_BBIBOLL:
                params = new int[]{10, 3};
                break;
            case INDEX_KEY_PUBU:
                params = new int[]{4, 6, 9, 13, 18, 24};
                break;
            case INDEX_KEY_HCL:
            case INDEX_KEY_DKX:
                // HCL and DKX share one default value, but getParamName labels it "N" for HCL and
                // "M" for DKX.
                params = new int[]{10};
                break;
            case INDEX_KEY_MIKE:
                params = new int[]{12};
                break;
            case INDEX_KEY_ENV:
            case INDEX_KEY_DMI:
                // ENV and DMI share these two defaults. getParamLimitDown returns one value for
                // ENV and two for DMI, so ENV's second default has no minimum at position 1.
                params = new int[]{14, 6};
                break;
            case INDEX_KEY_DONCHIAN:
                params = new int[]{20, 20};
                break;
            case INDEX_KEY_MV:
                params = new int[]{10, 20};
                break;
            case INDEX_KEY_VR:
                params = new int[]{26};
                break;
            case INDEX_KEY_ATR:
                params = new int[]{26};
                break;

            case INDEX_KEY_MACD:
                // Read by position as SHORT=12, LONG=26, M=9, using the labels from getParamName.
                params = new int[]{12, 26, 9};
                break;
            case INDEX_KEY_KD:
            case INDEX_KEY_KDJ:
                // KD and KDJ share defaults, minimums {1, 2, 2} and labels N, M1, M2.
                params = new int[]{9, 3, 3};
                break;
            case INDEX_KEY_RSI:
                params = new int[]{7, 14, 21};
                break;
            case INDEX_KEY_WR:
                params = new int[]{14};
                break;
            case INDEX_KEY_BIAS:
                params = new int[]{6, 12, 24};
                break;
            case INDEX_KEY_CCI:
                params = new int[]{14};
                break;
            case INDEX_KEY_MTM:
                params = new int[]{6, 6};
                break;
            case INDEX_KEY_PSY:
                // Two defaults here, while getParamLimitDown returns three minimums for PSY. Only
                // positions 0 and 1 pair up.
                params = new int[]{12, 6};
                break;
            case INDEX_KEY_ROC:
                params = new int[]{24, 20};
                break;
            case INDEX_KEY_CR:
                params = new int[]{26, 5, 10, 20, 40};
                break;
            case INDEX_KEY_SLOWKD:
                params = new int[]{9, 3, 3, 3};
                break;
            case INDEX_KEY_DDI:
                params = new int[]{13, 30, 10, 5};
                break;
            case INDEX_KEY_DMA:
                params = new int[]{10, 50, 10};
                break;
            case INDEX_KEY_ARBR:
                params = new int[]{26};
                break;
            case INDEX_KEY_TRIX:
                params = new int[]{12, 20};
                break;
        }
        // A key that falls through every case gets null, not an empty array, so callers must
        // null-check before reading params.length.
        return params;

    }


    /**
     * 获取指标最大参数
     *
     * @param indexKey 指标Key
     * @return 指标最大参数
     */
    public static int[] getParamLimitUp(String indexKey) {
        // Calling equals on the constant makes a null indexKey return null instead of throwing.
        // Every key except SAR has no upper limits.
        if (INDEX_KEY_SAR.equals(indexKey))
            return new int[]{100, 20, 100};
        return null;
    }

    /**
     * 获取指标最小参数限制
     *
     * @param indexKey 指标Key
     * @return 指标最小参数限制
     */
    public static int[] getParamLimitDown(String indexKey) {

        // Minimum values per parameter, in the same positions as getDefaultParam. Example for
        // BOLL: minimums {5, 1, 1} against defaults {26, 26, 2}, so N may go down to 5. An
        // unmatched key returns null.
        int[] params = null;
        switch (indexKey) {
            case INDEX_KEY_MA:
            case INDEX_KEY_EMA:
            case INDEX_KEY_EMA2:
            case INDEX_KEY_TSMA:
            case INDEX_KEY_TRMA:
                params = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
                break;
            case INDEX_KEY_SMA:
                // Alternates 0 for each N slot and 1 for each M slot, mirroring the SMA default
                // pairs, so M values can never be lowered to 0.
                params = new int[]{0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1};
                break;
            case INDEX_KEY_SAR:
                params = new int[]{1, 1, 1};
                break;
            case INDEX_KEY_BBI:
            case INDEX_KEY_DDI:
                // BBI and DDI share four minimums of 1, matching their four defaults each.
                params = new int[]{1, 1, 1, 1};
                break;
            case INDEX_KEY_BOLL:
                params = new int[]{5, 1, 1};
                break;
            case INDEX_KEY_BBIBOLL:
                params = new int[]{5, 1};
                break;
            case INDEX_KEY_PUBU:
                params = new int[]{0, 0, 0, 0, 0, 0};
                break;
            case INDEX_KEY_HCL:
            case INDEX_KEY_DKX:
            case INDEX_KEY_MIKE:
            case INDEX_KEY_ENV:
            case INDEX_KEY_CCI:
            case INDEX_KEY_ATR:
                params = new int[]{1};
                break;
            case INDEX_KEY_DMI:
            case INDEX_KEY_TRIX:
            case INDEX_KEY_WR:
            case INDEX_KEY_ARBR:
            case INDEX_KEY_MTM:
            case INDEX_KEY_ROC:
                // WR and ARBR get two minimums here but have only one default and one label.
                // Position 0 is the one that pairs with their parameter.
                params = new int[]{1, 1};
                break;
            case INDEX_KEY_VR:
                params = new int[]{5};
                break;
            case INDEX_KEY_MACD:
            case INDEX_KEY_BIAS:
                params = new int[]{1, 1, 1};
                break;
            case INDEX_KEY_KDJ:
            case INDEX_KEY_KD:
                params = new int[]{1, 2, 2};
                break;
            case INDEX_KEY_RSI:
            case INDEX_KEY_PSY:
                params = new int[]{2, 2, 2};
                break;
            case INDEX_KEY_CR:
                params = new int[]{5, 1, 1, 1, 1};
                break;
            case INDEX_KEY_SLOWKD:
                params = new int[]{1, 2, 2, 1};
                break;
            case INDEX_KEY_DMA:
                params = new int[]{2, 10, 2};
                break;
            case INDEX_KEY_DONCHIAN:
            case INDEX_KEY_MV:
                // Donchian and MV both accept 0 for either parameter.
                params = new int[]{0, 0};
                break;
        }
        return params;
    }

    /**
     * 获取指标参数名
     *
     * @param indexKey 指标Key
     * @return 指标参数名
     */
    public static String[] getParamName(String indexKey) {

        String[] params = null;
        // Labels for each parameter, in the same order as getDefaultParam. Example: MACD gives
        // SHORT, LONG, M for 12, 26, 9. An unmatched key returns null.
        switch (indexKey) {
            case INDEX_KEY_MA:
            case INDEX_KEY_EMA:
            case INDEX_KEY_EMA2:
            case INDEX_KEY_TSMA:
            case INDEX_KEY_TRMA:
                params = new String[]{"N1", "N2", "N3", "N4", "N5", "N6", "N7", "N8"};
                break;
            case INDEX_KEY_SMA:
                // Sixteen labels alternate N and M, so label i names default i; for example "M3"
                // names index 5, which defaults to 2.
                params = new String[]{"N1", "M1", "N2", "M2", "N3", "M3", "N4", "M4", "N5", "M5", "N6", "M6", "N7", "M7", "N8", "M8"};
                break;
            case INDEX_KEY_SAR:
                params = new String[]{"N", "STEP", "MVALUE"};
                break;
            case INDEX_KEY_BBI:
                params = new String[]{"N1", "N2", "N3", "N4"};
                break;
            case INDEX_KEY_BOLL:
                params = new String[]{"N", "M", "P"};
                break;
            case INDEX_KEY_BBIBOLL:
                params = new String[]{"N", "P"};
                break;
            case INDEX_KEY_PUBU:
                params = new String[]{"M1", "M2", "M3", "M4", "M5", "M6"};
                break;
            case INDEX_KEY_HCL:
                params = new String[]{"N"};
                break;
            case INDEX_KEY_DKX:
                params = new String[]{"M"};
                break;
            case INDEX_KEY_MIKE:
                params = new String[]{"N"};
                break;
            case INDEX_KEY_ENV:
                params = new String[]{"N1", "N2"};
                break;
            case INDEX_KEY_DMI:
                params = new String[]{"N", "M"};
                break;
            case INDEX_KEY_DONCHIAN:
                params = new String[]{"N1", "N2"};
                break;
            case INDEX_KEY_MV:
                params = new String[]{"N", "M"};
                break;
            case INDEX_KEY_VR:
                params = new String[]{"N"};
                break;
            case INDEX_KEY_ATR:
                params = new String[]{"N"};
                break;
            case INDEX_KEY_MACD:
                params = new String[]{"SHORT", "LONG", "M"};
                break;
            case INDEX_KEY_KDJ:
            case INDEX_KEY_KD:
                params = new String[]{"N", "M1", "M2"};
                break;
            case INDEX_KEY_RSI:
                params = new String[]{"N1", "N2", "N3"};
                break;
            case INDEX_KEY_WR:
                params = new String[]{"N"};
                break;
            case INDEX_KEY_BIAS:
                params = new String[]{"L1", "L2", "L3"};
                break;
            case INDEX_KEY_CCI:
                params = new String[]{"N"};
                break;
            case INDEX_KEY_MTM:
                params = new String[]{"N", "N1"};
                break;
            case INDEX_KEY_PSY:
                params = new String[]{"N", "M"};
                break;
            case INDEX_KEY_ROC:
                params = new String[]{"N", "M"};
                break;
            case INDEX_KEY_CR:
                params = new String[]{"N", "M1", "M2", "M3", "M4"};
                break;
            case INDEX_KEY_SLOWKD:
                params = new String[]{"N", "M1", "M2", "M3"};
                break;
            case INDEX_KEY_DDI:
                params = new String[]{"N", "N1", "M", "M1"};
                break;
            case INDEX_KEY_DMA:
                params = new String[]{"SHORT", "LONG", "M"};
                break;
            case INDEX_KEY_ARBR:
                params = new String[]{"N"};
                break;
            case INDEX_KEY_TRIX:
                params = new String[]{"P", "N"};
                break;
        }
        return params;
    }
}
