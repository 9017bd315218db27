/*
 * Computes technical indicators for a series of historical bars and stores each bar's result in
 * the KLineEntity at the same index. The public key-based overload checks its inputs and trims the
 * work to the shorter of the two sequences. It creates any missing entities, loads the indicator's
 * parameters from settings, and hands off to the package-private overload. That overload copies
 * close, high, low, open and volume into primitive arrays and dispatches on the key to one
 * calculator. Each calculator reads its parameters by position, with defaults, builds on the
 * shared window helpers (ma, sum, std, hhv, llv, ema, sma), and writes per-bar values plus a
 * validity flag.
 */
package com.zenbenia.ui.kline.indicator;

import android.util.SparseArray;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.bean.kline.KLineEntity;
import com.zenbenia.ui.bean.kline.KLineParam;
import com.zenbenia.ui.kline.utils.KLineCategoryUtil;
import com.zenbenia.ui.setting.EsSettingApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 按指标key计算K线指标，结果写入与K线一一对应的KLineEntity数组
 */
public class HisDataCalculate {

    /**
     * Keys computed, in this order, when no indicator is selected; each string matches one case of
     * the dispatch switch, so a key added here without a matching case would silently produce
     * nothing.
     */
    private static final String[] ALL_KEYS = {"MA", "EMA", "EMA2", "SMA", "PUBU", "BOLL", "HCL", "MIKE",
            "SAR", "BBI", "DKX", "BBIBOLL", "MV", "OBV", "MACD", "CCI", "DMA", "ROC", "ATR", "CR", "RSI",
            "KDJ", "KD", "SLOWKD", "WR", "BIAS", "TRIX", "MTM", "PSY", "DMI", "CDP", "DDI", "ARBR"};

    /**
     * @param hasSelectedKey 是否已选定指标；未选定时计算全部指标，已选定时由按key计算的重载负责
     */
    public static void calculateData(List<HisQuoteData> dataList, KLineEntity[] entities, boolean hasSelectedKey) {
        // With a selected key nothing is computed here at all; the caller is expected to use the
        // key-based overload instead.
        if (hasSelectedKey) {
            return;
        }
        // Each key goes through the public overload, so the null checks, entity filling and
        // settings lookup are repeated for every indicator.
        for (String key : ALL_KEYS) {
            calculateData(dataList, entities, key);
        }
    }

    public static void calculateData(List<HisQuoteData> dataList, KLineEntity[] entities, String key) {
        if (dataList == null || entities == null || key == null) {
            return;
        }
        // Only bars present in both sequences are computed; for example, 100 bars with 80 entities
        // compute indices 0 to 79 and leave nothing written beyond them.
        int size = Math.min(dataList.size(), entities.length);
        // Filling null slots up front lets every calculator call getters and setters on
        // entities[i] without its own null checks.
        for (int i = 0; i < size; i++) {
            if (entities[i] == null) {
                entities[i] = new KLineEntity();
            }
        }
        if (size == 0) {
            return;
        }
        // From here on, entities[0..size) are all non-null and size is at least 1, which the
        // helpers rely on when they read values[0].
        calculateData(dataList, entities, key, size, getParams(key));
    }

    /**
     * 指标计算本体，参数按位置取值（参数列表为空或位置缺失时用各指标的默认参数）
     */
    static void calculateData(List<HisQuoteData> dataList, KLineEntity[] entities, String key,
                              int size, List<KLineParam> params) {
        // A null bar is skipped, so its slot keeps 0 in every array and takes part in the
        // indicators as a zero-priced bar; a null volume likewise counts as 0.
        double[] c = new double[size];
        double[] h = new double[size];
        double[] l = new double[size];
        double[] o = new double[size];
        double[] v = new double[size];
        for (int i = 0; i < size; i++) {
            HisQuoteData data = dataList.get(i);
            if (data == null) {
                continue;
            }
            c[i] = data.getClosePrice();
            h[i] = data.getHighPrice();
            l[i] = data.getLowPrice();
            o[i] = data.getOpenPrice();
            v[i] = data.getVolume() == null ? 0 : data.getVolume().doubleValue();
        }
        // A switch on a null String throws, which the public overload prevents; an unknown key
        // falls to default and leaves the entities untouched.
        switch (key) {
            case "MA":
                calculateMA(entities, c, params, size);
                break;
            case "EMA":
                calculateEMA(entities, c, params, size, false);
                break;
            case "EMA2":
                calculateEMA(entities, c, params, size, true);
                break;
            case "SMA":
                calculateSMA(entities, c, params, size);
                break;
            case "PUBU":
                calculatePUBU(entities, c, params, size);
                break;
            case "BOLL":
                calculateBOLL(entities, c, params, size);
                break;
            case "HCL":
                calculateHCL(entities, c, h, l, params, size);
                break;
            case "MIKE":
                calculateMIKE(entities, c, h, l, params, size);
                break;
            case "SAR":
                calculateSAR(entities, h, l, params, size);
                break;
            case "BBI":
                calculateBBI(entities, c, params, size);
                break;
            case "DKX":
                calculateDKX(entities, c, h, l, o, params, size);
                break;
            case "BBIBOLL":
                calculateBBIBOLL(entities, c, params, size);
                break;
            case "MV":
                calculateMV(entities, v, params, size);
                break;
            case "OBV":
                calculateOBV(entities, c, v, size);
                break;
            case "MACD":
                calculateMACD(entities, c, params, size);
                break;
            case "CCI":
                calculateCCI(entities, c, h, l, params, size);
                break;
            case "DMA":
                calculateDMA(entities, c, params, size);
                break;
            case "ROC":
                calculateROC(entities, c, params, size);
                break;
            case "ATR":
                calculateATR(entities, c, h, l, params, size);
                break;
            case "CR":
                calculateCR(entities, h, l, params, size);
                break;
            case "RSI":
                calculateRSI(entities, c, params, size);
                break;
            case "KDJ":
                calculateKDJ(entities, c, h, l, params, size);
                break;
            case "KD":
                calculateKD(entities, c, h, l, params, size);
                break;
            case "SLOWKD":
                calculateSLOWKD(entities, c, h, l, params, size);
                break;
            case "WR":
                calculateWR(entities, c, h, l, params, size);
                break;
            case "BIAS":
                calculateBIAS(entities, c, params, size);
                break;
            case "TRIX":
                calculateTRIX(entities, c, params, size);
                break;
            case "MTM":
                calculateMTM(entities, c, params, size);
                break;
            case "PSY":
                calculatePSY(entities, c, params, size);
                break;
            case "DMI":
                calculateDMI(entities, c, h, l, params, size);
                break;
            case "CDP":
                calculateCDP(entities, c, h, l, size);
                break;
            case "DDI":
                calculateDDI(entities, h, l, params, size);
                break;
            case "ARBR":
                calculateARBR(entities, c, h, l, o, params, size);
                break;
            default:
                break;
        }
    }

    private static List<KLineParam> getParams(String key) {
        // A null result is replaced by an empty list, so param and multiParams fall back to each
        // indicator's defaults.
        List<KLineParam> params = EsSettingApi.getIndexParamOrDefault(key);
        return params == null ? new ArrayList<>() : params;
    }

    /**
     * Returns the default when the position is out of range, the entry or its value is null, or
     * the text is not an integer; for example " 14 " parses to 14 after trim, while "abc" yields
     * the default. Zero or negative numbers are returned as they are.
     */
    private static int param(List<KLineParam> params, int index, int defaultValue) {
        if (params == null || index >= params.size() || params.get(index) == null
                || params.get(index).getValue() == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(params.get(index).getValue().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * 多线指标的参数列表，未配置时用默认参数
     */
    private static int[] multiParams(List<KLineParam> params, int... defaults) {
        // Without configured parameters the defaults array itself is returned. Otherwise the
        // result has one entry per configured parameter, not per default; for example values
        // "7","x","30" with defaults 5,10,20,40,60 give {7,10,30}. Positions past the defaults
        // fall back to 0, which the multi-line calculators skip.
        if (params == null || params.isEmpty()) {
            return defaults;
        }
        int[] result = new int[params.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = param(params, i, i < defaults.length ? defaults[i] : 0);
        }
        return result;
    }

    // 最近n个数据（不足n个时取已有数据）的平均
    private static double ma(double[] values, int i, int n) {
        // Near the start the window is clipped and the divisor shrinks to match; for example i = 2
        // with n = 5 averages the three values at indices 0 to 2.
        int start = Math.max(0, i - n + 1);
        double sum = 0;
        for (int j = start; j <= i; j++) {
            sum += values[j];
        }
        return sum / (i - start + 1);
    }

    /**
     * Same clipped window as ma, but the total is returned without averaging, so early windows
     * hold fewer terms.
     */
    private static double sum(double[] values, int i, int n) {
        double sum = 0;
        for (int j = Math.max(0, i - n + 1); j <= i; j++) {
            sum += values[j];
        }
        return sum;
    }

    // 总体标准差
    private static double std(double[] values, int i, int n) {
        // Population deviation: squared distances from the window mean are divided by the number
        // of values actually in the window, not by that number minus one.
        double mean = ma(values, i, n);
        int start = Math.max(0, i - n + 1);
        double sum = 0;
        for (int j = start; j <= i; j++) {
            sum += (values[j] - mean) * (values[j] - mean);
        }
        return Math.sqrt(sum / (i - start + 1));
    }

    private static double hhv(double[] values, int i, int n) {
        // Seeding with values[i] guarantees that the current value is always returned even if the
        // window loop does not run.
        double max = values[i];
        for (int j = Math.max(0, i - n + 1); j <= i; j++) {
            max = Math.max(max, values[j]);
        }
        return max;
    }

    private static double llv(double[] values, int i, int n) {
        double min = values[i];
        for (int j = Math.max(0, i - n + 1); j <= i; j++) {
            min = Math.min(min, values[j]);
        }
        return min;
    }

    // EMA(X, N) = (2 * X + (N - 1) * Y') / (N + 1)，首个值取X
    private static double[] ema(double[] values, int n, int size) {
        // Each value blends the new input with the previous result, starting from values[0], so
        // output exists from the first bar; for example, n = 5 and inputs 10 then 16 give 10 then
        // (32 + 40) / 6 = 12.
        double[] result = new double[size];
        for (int i = 0; i < size; i++) {
            result[i] = i == 0 ? values[0] : (2 * values[i] + (n - 1) * result[i - 1]) / (n + 1);
        }
        return result;
    }

    // SMA(X, N, M) = (M * X + (N - M) * Y') / N，首个值取X
    private static double[] sma(double[] values, int n, int m, int size) {
        // With n <= 0 the raw input is passed through; otherwise, for example, n = 5, m = 1 and
        // inputs 10 then 15 give 10 then (15 + 40) / 5 = 11.
        double[] result = new double[size];
        for (int i = 0; i < size; i++) {
            result[i] = i == 0 || n <= 0 ? values[i] : (m * values[i] + (n - m) * result[i - 1]) / n;
        }
        return result;
    }

    /**
     * Boxes the values into a new list in argument order; the position of each value is what the
     * chart reads back as the line it belongs to.
     */
    private static ArrayList<Double> list(double... values) {
        ArrayList<Double> list = new ArrayList<>();
        for (double value : values) {
            list.add(value);
        }
        return list;
    }

    private static void calculateMA(KLineEntity[] entities, double[] c, List<KLineParam> params, int size) {
        // Each average is stored under its parameter position, so key j always refers to the j-th
        // configured period even when other periods are skipped.
        int[] ns = multiParams(params, 5, 10, 20, 40, 60);
        for (int i = 0; i < size; i++) {
            SparseArray<Double> values = entities[i].getMAIndex();
            // Entities are reused across runs, so clearing removes lines left from an earlier run,
            // such as one with more periods or more bars.
            values.clear();
            for (int j = 0; j < ns.length; j++) {
                // A line appears only once its window is full, and periods of 0 or less are never
                // drawn; with period 5, bars 0 to 3 have no key 0.
                if (ns[j] > 0 && i >= ns[j] - 1) {
                    values.put(j, ma(c, i, ns[j]));
                }
            }
        }
    }

    private static void calculateEMA(KLineEntity[] entities, double[] c, List<KLineParam> params, int size,
                                     boolean isEMA2) {
        // EMA2 keeps its own defaults (12 and 26) and its own storage, so it never overwrites the
        // plain EMA lines.
        int[] ns = isEMA2 ? multiParams(params, 12, 26) : multiParams(params, 5, 10, 20, 40, 60);
        // The maps are cleared in a separate pass because the filling below runs period by period
        // and touches only bars from n - 1 onwards.
        for (int i = 0; i < size; i++) {
            (isEMA2 ? entities[i].getEMA2Index() : entities[i].getEMAIndex()).clear();
        }
        for (int j = 0; j < ns.length; j++) {
            if (ns[j] <= 0) {
                continue;
            }
            double[] ema = ema(c, ns[j], size);
            // The recursion runs from bar 0, but values before the period's length are not stored,
            // which hides the warm-up phase.
            for (int i = ns[j] - 1; i < size; i++) {
                (isEMA2 ? entities[i].getEMA2Index() : entities[i].getEMAIndex()).put(j, ema[i]);
            }
        }
    }

    private static void calculateSMA(KLineEntity[] entities, double[] c, List<KLineParam> params, int size) {
        int[] ns = multiParams(params, 5, 10, 20);
        for (int i = 0; i < size; i++) {
            entities[i].getSMAIndex().clear();
        }
        for (int j = 0; j < ns.length; j++) {
            if (ns[j] <= 0) {
                continue;
            }
            // Uses weight m = 1, so each bar adds 1/n of the new close to (n - 1)/n of the
            // previous value.
            double[] sma = sma(c, ns[j], 1, size);
            for (int i = ns[j] - 1; i < size; i++) {
                entities[i].getSMAIndex().put(j, sma[i]);
            }
        }
    }

    // PUBU = (EMA(C, N) + MA(C, 2N) + MA(C, 4N)) / 3
    private static void calculatePUBU(KLineEntity[] entities, double[] c, List<KLineParam> params, int size) {
        // Up to six waterfall lines, each keyed by parameter position like MA.
        int[] ns = multiParams(params, 4, 6, 9, 13, 18, 24);
        for (int i = 0; i < size; i++) {
            entities[i].getPUBUIndex().clear();
        }
        for (int j = 0; j < ns.length; j++) {
            int n = ns[j];
            if (n <= 0) {
                continue;
            }
            double[] ema = ema(c, n, size);
            // The longest component window is 4n, so output starts at index 4n - 1; for example n
            // = 4 first appears at bar 15.
            for (int i = 4 * n - 1; i < size; i++) {
                entities[i].getPUBUIndex().put(j, (ema[i] + ma(c, i, 2 * n) + ma(c, i, 4 * n)) / 3);
            }
        }
    }

    // BOLL：中轨MA(C, N)，上下轨为中轨加减P倍标准差；不足N根时上下轨为0
    private static void calculateBOLL(KLineEntity[] entities, double[] c, List<KLineParam> params, int size) {
        // n is the window length and p the band multiplier in standard deviations.
        int n = param(params, 0, 20);
        int p = param(params, 1, 2);
        for (int i = 0; i < size; i++) {
            double mb = ma(c, i, n);
            if (i >= n - 1) {
                double std = std(c, i, n);
                // Stored in the order upper, middle, lower.
                entities[i].setBOLLIndex(list(mb + p * std, mb, mb - p * std));
                entities[i].setBOLLValid(true);
            } else {
                // Before the window is full only the middle line is filled, with a partial
                // average, and the bar is marked invalid.
                entities[i].setBOLLIndex(list(0, mb, 0));
                entities[i].setBOLLValid(false);
            }
        }
    }

    // HCL：最高价、最低价、收盘价的N日均线
    private static void calculateHCL(KLineEntity[] entities, double[] c, double[] h, double[] l,
                                     List<KLineParam> params, int size) {
        int n = param(params, 0, 10);
        for (int i = 0; i < size; i++) {
            // Stored in the order high average, low average, close average; the averages are
            // filled from bar 0 with partial windows, and validity marks when the window is full.
            entities[i].setHCLIndex(list(ma(h, i, n), ma(l, i, n), ma(c, i, n)));
            entities[i].setHCLValid(i >= n - 1);
        }
    }

    // MIKE：依次为初级压力WR、中级压力MR、强力压力SR、初级支撑WS、中级支撑MS、强力支撑SS
    private static void calculateMIKE(KLineEntity[] entities, double[] c, double[] h, double[] l,
                                      List<KLineParam> params, int size) {
        int n = param(params, 0, 10);
        for (int i = 0; i < size; i++) {
            SparseArray<Double> values = entities[i].getMIKEIndex();
            values.clear();
            // Bars before a full window get no entries at all, so the map is empty there.
            if (i < n - 1) {
                continue;
            }
            // All six levels are built from the typical price of the current bar and the n-bar
            // extreme high and low; keys 0 to 5 follow the order listed above.
            double typ = (h[i] + l[i] + c[i]) / 3;
            double hv = hhv(h, i, n);
            double lv = llv(l, i, n);
            values.put(0, typ + (typ - lv));
            values.put(1, typ + (hv - lv));
            values.put(2, 2 * hv - lv);
            values.put(3, typ - (hv - typ));
            values.put(4, typ - (hv - lv));
            values.put(5, 2 * lv - hv);
        }
    }

    // 抛物线转向：参数为周期N、步长和极限（百分数）
    private static void calculateSAR(KLineEntity[] entities, double[] h, double[] l,
                                     List<KLineParam> params, int size) {
        // The period is forced to at least 1 because it is used as a window length; step and limit
        // are given as percents, so the defaults 2 and 20 become 0.02 and 0.20.
        int n = Math.max(1, param(params, 0, 10));
        double step = param(params, 1, 2) / 100.0;
        double limit = param(params, 2, 20) / 100.0;
        for (int i = 0; i < size; i++) {
            entities[i].setSARValid(false);
        }
        // With fewer bars than one period, every bar stays invalid.
        if (size < n) {
            return;
        }
        int first = n - 1;
        // The initial direction compares the high of the first full-window bar with the first
        // bar's high; with n = 1 both are the same bar, so the trend starts upward.
        boolean up = h[first] - h[0] >= 0 || first == 0;
        double af = step;
        // The starting stop is placed at the opposite extreme of the first window, and the extreme
        // point at the same-side extreme.
        double sar = up ? llv(l, first, n) : hhv(h, first, n);
        double ep = up ? hhv(h, first, n) : llv(l, first, n);
        for (int i = first; i < size; i++) {
            if (i > first) {
                // Outside the first bar, the stop moves a fraction af of the distance towards the
                // extreme point.
                sar = sar + af * (ep - sar);
                if (up) {
                    // In an uptrend the stop may not rise above the previous two lows; at index 1
                    // the single earlier low is used twice.
                    sar = Math.min(sar, Math.min(l[i - 1], i - 2 >= 0 ? l[i - 2] : l[i - 1]));
                    // A low under the stop reverses the trend: the stop jumps to the n-bar highest
                    // high, the extreme point becomes the current low and af restarts at step.
                    if (l[i] < sar) {
                        up = false;
                        sar = hhv(h, i, n);
                        ep = l[i];
                        af = step;
                    } else if (h[i] > ep) {
                        ep = h[i];
                        af = Math.min(af + step, limit);
                    }
                } else {
                    sar = Math.max(sar, Math.max(h[i - 1], i - 2 >= 0 ? h[i - 2] : h[i - 1]));
                    if (h[i] > sar) {
                        up = true;
                        sar = llv(l, i, n);
                        ep = h[i];
                        af = step;
                    } else if (l[i] < ep) {
                        ep = l[i];
                        af = Math.min(af + step, limit);
                    }
                }
            }
            // The first full-window bar keeps the initial stop unchanged; each later bar stores
            // the stop after the update and reversal checks.
            entities[i].setSARIndex(sar);
            entities[i].setSARUp(up);
            entities[i].setSARValid(true);
        }
    }

    /**
     * Plain average of the moving averages over each period, each with clipped windows near the
     * start.
     */
    private static double bbi(double[] c, int i, int[] ns) {
        double sum = 0;
        for (int n : ns) {
            sum += ma(c, i, n);
        }
        return sum / ns.length;
    }

    // BBI = (MA(C, N1) + MA(C, N2) + MA(C, N3) + MA(C, N4)) / 4
    private static void calculateBBI(KLineEntity[] entities, double[] c, List<KLineParam> params, int size) {
        int[] ns = {param(params, 0, 3), param(params, 1, 6), param(params, 2, 12), param(params, 3, 24)};
        // Validity waits for the longest of the four windows; with the defaults that is period 24,
        // so bars are valid from index 23.
        int max = Math.max(Math.max(ns[0], ns[1]), Math.max(ns[2], ns[3]));
        for (int i = 0; i < size; i++) {
            entities[i].setBBIIndex(bbi(c, i, ns));
            entities[i].setBBIValid(i >= max - 1);
        }
    }

    // DKX：MID = (3C + L + O + H) / 6，DKX为MID的20日加权平均，MADKX = MA(DKX, M)
    private static void calculateDKX(KLineEntity[] entities, double[] c, double[] h, double[] l, double[] o,
                                     List<KLineParam> params, int size) {
        // m is the length of the MADKX average; the 20-bar weighting is fixed.
        int m = param(params, 0, 10);
        double[] mid = new double[size];
        double[] dkx = new double[size];
        for (int i = 0; i < size; i++) {
            mid[i] = (3 * c[i] + l[i] + o[i] + h[i]) / 6;
        }
        for (int i = 0; i < size; i++) {
            // The 20-bar weighted window needs 20 bars, so bars 0 to 18 get an empty list and are
            // marked invalid.
            if (i < 19) {
                entities[i].setDKXIndex(new ArrayList<>());
                entities[i].setDKXValid(false);
                continue;
            }
            double sum = 0;
            for (int k = 0; k < 20; k++) {
                sum += (20 - k) * mid[i - k];
            }
            // Weights run 20 for the current bar down to 1 for the oldest, and 20 + 19 + … + 1 =
            // 210, so this is a weighted mean.
            dkx[i] = sum / 210;
            double madkx = 0;
            int count = 0;
            // Averages at most m DKX values ending at bar i but never before index 19, where DKX
            // values start; for example i = 21 with m = 10 averages indices 21, 20 and 19.
            for (int k = i; k >= 19 && k > i - m; k--) {
                madkx += dkx[k];
                count++;
            }
            entities[i].setDKXIndex(list(dkx[i], madkx / count));
            entities[i].setDKXValid(true);
        }
    }

    // BBIBOLL = BBI(3, 6, 12, 24)，上下轨为BBIBOLL加减M倍的N日标准差
    private static void calculateBBIBOLL(KLineEntity[] entities, double[] c, List<KLineParam> params, int size) {
        // n is the deviation window over the BBI series and m the band multiplier; the four BBI
        // periods are fixed and not read from settings.
        int n = param(params, 0, 11);
        int m = param(params, 1, 6);
        int[] ns = {3, 6, 12, 24};
        double[] bbi = new double[size];
        for (int i = 0; i < size; i++) {
            bbi[i] = bbi(c, i, ns);
            double std = std(bbi, i, n);
            // Stored in the order middle, upper, lower, which differs from the BOLL order.
            entities[i].setBBIBOLLIndex(list(bbi[i], bbi[i] + m * std, bbi[i] - m * std));
            // Validity needs 24 bars for the longest BBI average plus n BBI values for the
            // deviation; with n = 11 the first valid bar is index 33.
            entities[i].setBBIBOLLValid(i >= 23 + n - 1);
        }
    }

    // 成交量均线
    private static void calculateMV(KLineEntity[] entities, double[] v, List<KLineParam> params, int size) {
        int[] ns = multiParams(params, 5, 10);
        for (int i = 0; i < size; i++) {
            ArrayList<Double> values = new ArrayList<>();
            // Periods of 0 or less are dropped, so list positions shift: with periods {0, 10} the
            // list holds just the 10-bar average. Values exist from bar 0 as partial-window
            // averages.
            for (int n : ns) {
                if (n > 0) {
                    values.add(ma(v, i, n));
                }
            }
            entities[i].setMVIndex(values);
        }
    }

    // 能量潮：收盘上涨累加成交量，下跌累减
    private static void calculateOBV(KLineEntity[] entities, double[] c, double[] v, int size) {
        // Starts at 0 on the first bar; an unchanged close leaves the total as it was.
        double obv = 0;
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                if (c[i] > c[i - 1]) {
                    obv += v[i];
                } else if (c[i] < c[i - 1]) {
                    obv -= v[i];
                }
            }
            entities[i].setOBVIndex(obv);
        }
    }

    // MACD：DIF = EMA(C, SHORT) - EMA(C, LONG)，DEA = EMA(DIF, M)，MACD = 2 * (DIF - DEA)
    private static void calculateMACD(KLineEntity[] entities, double[] c, List<KLineParam> params, int size) {
        // Both EMAs are seeded from bar 0, which is why every bar is flagged valid.
        double[] shortEma = ema(c, param(params, 0, 12), size);
        double[] longEma = ema(c, param(params, 1, 26), size);
        double[] dif = new double[size];
        for (int i = 0; i < size; i++) {
            dif[i] = shortEma[i] - longEma[i];
        }
        double[] dea = ema(dif, param(params, 2, 9), size);
        for (int i = 0; i < size; i++) {
            // Stored in the order DIF, DEA, and the MACD bar value 2 × (DIF − DEA).
            entities[i].setMACDIndex(list(dif[i], dea[i], 2 * (dif[i] - dea[i])));
            entities[i].setMACDValid(true);
        }
    }

    // CCI = (TYP - MA(TYP, N)) / (0.015 * AVEDEV(TYP, N))
    private static void calculateCCI(KLineEntity[] entities, double[] c, double[] h, double[] l,
                                     List<KLineParam> params, int size) {
        int n = param(params, 0, 14);
        double[] typ = new double[size];
        for (int i = 0; i < size; i++) {
            // The typical price is written before the window reads it, and ma only reads indices
            // up to i, so the current bar is included.
            typ[i] = (h[i] + l[i] + c[i]) / 3;
            double mean = ma(typ, i, n);
            int start = Math.max(0, i - n + 1);
            double dev = 0;
            for (int j = start; j <= i; j++) {
                dev += Math.abs(typ[j] - mean);
            }
            dev /= (i - start + 1);
            // A window with no deviation (all typical prices equal) gives 0 instead of dividing by
            // zero.
            entities[i].setCCIIndex(list(dev == 0 ? 0 : (typ[i] - mean) / (0.015 * dev)));
            entities[i].setCCIValid(i >= n - 1);
        }
    }

    // DMA：DIF = MA(C, N1) - MA(C, N2)，AMA = MA(DIF, M)
    private static void calculateDMA(KLineEntity[] entities, double[] c, List<KLineParam> params, int size) {
        int n1 = param(params, 0, 10);
        int n2 = param(params, 1, 50);
        int m = param(params, 2, 10);
        double[] dif = new double[size];
        for (int i = 0; i < size; i++) {
            // ma(dif, i, m) reads dif only up to index i, which is already set in this iteration,
            // so one pass is enough.
            dif[i] = ma(c, i, n1) - ma(c, i, n2);
            entities[i].setDMAIndex(list(dif[i], ma(dif, i, m)));
            // Valid once both average windows are full; with the defaults 10 and 50 that is from
            // index 49.
            entities[i].setDMAValid(i >= Math.max(n1, n2) - 1);
        }
    }

    // ROC = 100 * (C - REF(C, N)) / REF(C, N)，MAROC = MA(ROC, M)
    private static void calculateROC(KLineEntity[] entities, double[] c, List<KLineParam> params, int size) {
        int n = param(params, 0, 12);
        int m = param(params, 1, 6);
        double[] roc = new double[size];
        for (int i = 0; i < size; i++) {
            // ROC stays 0 until n earlier bars exist or when the reference close is 0, and those
            // zeros are included in the MAROC average.
            if (i >= n && c[i - n] != 0) {
                roc[i] = 100 * (c[i] - c[i - n]) / c[i - n];
            }
            entities[i].setROCIndex(list(roc[i], ma(roc, i, m)));
            entities[i].setROCValid(i >= n);
        }
    }

    // ATR：TR为真实波幅，ATR = MA(TR, N)
    private static void calculateATR(KLineEntity[] entities, double[] c, double[] h, double[] l,
                                     List<KLineParam> params, int size) {
        int n = param(params, 0, 14);
        double[] tr = new double[size];
        for (int i = 0; i < size; i++) {
            tr[i] = h[i] - l[i];
            if (i > 0) {
                tr[i] = Math.max(tr[i], Math.max(Math.abs(c[i - 1] - h[i]), Math.abs(c[i - 1] - l[i])));
            }
            entities[i].setATRIndex(list(tr[i], ma(tr, i, n)));
            entities[i].setATRValid(i >= n - 1);
        }
    }

    // CR：MID = REF((H + L) / 2, 1)，CR = SUM(MAX(0, H - MID), N) / SUM(MAX(0, MID - L), N) * 100，
    // MAk = REF(MA(CR, Mk), Mk / 2.5 + 1)
    private static void calculateCR(KLineEntity[] entities, double[] h, double[] l,
                                    List<KLineParam> params, int size) {
        int n = param(params, 0, 26);
        int[] ms = {param(params, 1, 10), param(params, 2, 20), param(params, 3, 40), param(params, 4, 62)};
        double[] up = new double[size];
        double[] down = new double[size];
        double[] cr = new double[size];
        for (int i = 0; i < size; i++) {
            // The first bar has no previous bar, so its up and down strengths stay 0.
            if (i > 0) {
                double mid = (h[i - 1] + l[i - 1]) / 2;
                up[i] = Math.max(0, h[i] - mid);
                down[i] = Math.max(0, mid - l[i]);
            }
            double downSum = sum(down, i, n);
            // A window with no downward strength gives CR = 0 instead of dividing by zero.
            cr[i] = downSum == 0 ? 0 : sum(up, i, n) / downSum * 100;
        }
        for (int i = 0; i < size; i++) {
            ArrayList<Double> values = list(cr[i]);
            for (int m : ms) {
                // The shift is truncated to an int; the default periods 10, 20, 40 and 62 give
                // shifts of 5, 9, 17 and 25.
                int ref = (int) (m / 2.5 + 1);
                // A shifted average is 0 until the bar it refers to exists.
                values.add(i - ref >= 0 ? ma(cr, i - ref, m) : 0);
            }
            entities[i].setCRIndex(values);
            entities[i].setCRValid(i >= n);
        }
    }

    // RSI = SMA(MAX(C - LC, 0), N, 1) / SMA(ABS(C - LC), N, 1) * 100
    private static void calculateRSI(KLineEntity[] entities, double[] c, List<KLineParam> params, int size) {
        int[] ns = multiParams(params, 6, 12, 24);
        double[] gains = new double[size];
        double[] moves = new double[size];
        // Running averages per period, carried between bars and passed back into each next
        // smaWithCounts call.
        double[] gainAvg = new double[ns.length];
        double[] moveAvg = new double[ns.length];
        for (int i = 0; i < size; i++) {
            SparseArray<Double> values = entities[i].getRSIIndex();
            values.clear();
            // The first bar has no price change, so every line is 0 and the bar is invalid.
            if (i == 0) {
                for (int j = 0; j < ns.length; j++) {
                    values.put(j, 0d);
                }
                entities[i].setRSIValid(false);
                continue;
            }
            double change = c[i] - c[i - 1];
            // The change from bar i−1 to bar i is stored at index i−1 before the averaging calls
            // read the arrays.
            gains[i - 1] = Math.max(change, 0);
            moves[i - 1] = Math.abs(change);
            for (int j = 0; j < ns.length; j++) {
                gainAvg[j] = KLineCategoryUtil.smaWithCounts(ns[j], 1, 0, i, gains, gainAvg[j]);
                moveAvg[j] = KLineCategoryUtil.smaWithCounts(ns[j], 1, 0, i, moves, moveAvg[j]);
                // Flat prices make the average absolute move 0, and the value is set to 0 instead
                // of dividing by zero.
                values.put(j, moveAvg[j] == 0 ? 0 : gainAvg[j] / moveAvg[j] * 100);
            }
            entities[i].setRSIValid(true);
        }
    }

    private static double[] rsv(double[] c, double[] h, double[] l, int n, int size) {
        double[] rsv = new double[size];
        for (int i = 0; i < size; i++) {
            double hv = hhv(h, i, n);
            double lv = llv(l, i, n);
            // The close's position within the n-bar range, from 0 to 100; for example high 12, low
            // 8 and close 11 give 75. A flat range gives 0.
            rsv[i] = hv == lv ? 0 : (c[i] - lv) / (hv - lv) * 100;
        }
        return rsv;
    }

    // K、D由50起按 (新值 + (N - 1) * 前值) / N 平滑
    private static double[] smooth(double[] values, int n, int size) {
        double[] result = new double[size];
        double last = 50;
        for (int i = 0; i < size; i++) {
            // Seeded at 50, so the first bar with input 80 and n = 3 gives (80 + 100) / 3 = 60; n
            // <= 0 passes the input through.
            last = n <= 0 ? values[i] : (values[i] + (n - 1) * last) / n;
            result[i] = last;
        }
        return result;
    }

    // KDJ：K = SMA(RSV, M1, 1)，D = SMA(K, M2, 1)，J = 3K - 2D
    private static void calculateKDJ(KLineEntity[] entities, double[] c, double[] h, double[] l,
                                     List<KLineParam> params, int size) {
        double[] k = smooth(rsv(c, h, l, param(params, 0, 9), size), param(params, 1, 3), size);
        double[] d = smooth(k, param(params, 2, 3), size);
        for (int i = 0; i < size; i++) {
            // Stored in the order K, D, J; for example K = 60 and D = 55 give J = 70. No validity
            // flag is set for this indicator.
            entities[i].setKDJIndex(list(k[i], d[i], 3 * k[i] - 2 * d[i]));
        }
    }

    private static void calculateKD(KLineEntity[] entities, double[] c, double[] h, double[] l,
                                    List<KLineParam> params, int size) {
        int n = param(params, 0, 9);
        double[] k = smooth(rsv(c, h, l, n, size), param(params, 1, 3), size);
        double[] d = smooth(k, param(params, 2, 3), size);
        for (int i = 0; i < size; i++) {
            entities[i].setKDIndex(list(k[i], d[i]));
            // Uses the same smoothing as KDJ but without J, and is valid once the RSV window is
            // full.
            entities[i].setKDValid(i >= n - 1);
        }
    }

    // 慢速KD：快速K = SMA(RSV, M1, 1)，K = MA(快速K, M2)，D = MA(K, M3)
    private static void calculateSLOWKD(KLineEntity[] entities, double[] c, double[] h, double[] l,
                                        List<KLineParam> params, int size) {
        int n = param(params, 0, 9);
        double[] fastK = smooth(rsv(c, h, l, n, size), param(params, 1, 3), size);
        int m2 = param(params, 2, 3);
        int m3 = param(params, 3, 3);
        double[] k = new double[size];
        for (int i = 0; i < size; i++) {
            // K averages the last m2 fast K values and D averages the last m3 K values, both read
            // up to index i after k[i] is set.
            k[i] = ma(fastK, i, m2);
            entities[i].setSLOWKDIndex(list(k[i], ma(k, i, m3)));
            entities[i].setSLOWKDValid(i >= n - 1);
        }
    }

    // WR = 100 * (HHV(H, N) - C) / (HHV(H, N) - LLV(L, N))
    private static void calculateWR(KLineEntity[] entities, double[] c, double[] h, double[] l,
                                    List<KLineParam> params, int size) {
        int n = param(params, 0, 14);
        for (int i = 0; i < size; i++) {
            double hv = hhv(h, i, n);
            double lv = llv(l, i, n);
            // For example high 12, low 8 and close 11 give 25; a flat range gives 0.
            entities[i].setWRIndex(hv == lv ? 0 : 100 * (hv - c[i]) / (hv - lv));
            entities[i].setWRValid(i >= n - 1);
        }
    }

    // BIAS = (C - MA(C, N)) / MA(C, N) * 100
    private static void calculateBIAS(KLineEntity[] entities, double[] c, List<KLineParam> params, int size) {
        int[] ns = multiParams(params, 6, 12, 24);
        for (int i = 0; i < size; i++) {
            SparseArray<Double> values = entities[i].getBIASIndex();
            values.clear();
            for (int j = 0; j < ns.length; j++) {
                if (ns[j] > 0 && i >= ns[j] - 1) {
                    double ma = ma(c, i, ns[j]);
                    // A zero average gives 0 instead of dividing by zero.
                    values.put(j, ma == 0 ? 0 : (c[i] - ma) / ma * 100);
                }
            }
            // Valid as soon as at least one period's window is full.
            entities[i].setBIASValid(values.size() > 0);
        }
    }

    // TRIX：TR = EMA(EMA(EMA(C, N), N), N)，TRIX = (TR - REF(TR, 1)) / REF(TR, 1) * 100，TRMA = MA(TRIX, M)
    private static void calculateTRIX(KLineEntity[] entities, double[] c, List<KLineParam> params, int size) {
        int n = param(params, 0, 12);
        int m = param(params, 1, 9);
        // Three passes with the same period, each seeded from its first input.
        double[] tr = ema(ema(ema(c, n, size), n, size), n, size);
        double[] trix = new double[size];
        for (int i = 0; i < size; i++) {
            if (i > 0 && tr[i - 1] != 0) {
                // The first bar, or a previous TR of 0, leaves TRIX at 0; those zeros are included
                // in the TRMA average.
                trix[i] = (tr[i] - tr[i - 1]) / tr[i - 1] * 100;
            }
            entities[i].setTRIXIndex(list(trix[i], ma(trix, i, m)));
            entities[i].setTRIXValid(i > 0);
        }
    }

    // MTM = C - REF(C, N)，MTMMA = MA(MTM, M)
    private static void calculateMTM(KLineEntity[] entities, double[] c, List<KLineParam> params, int size) {
        int n = param(params, 0, 12);
        int m = param(params, 1, 6);
        double[] mtm = new double[size];
        for (int i = 0; i < size; i++) {
            // Bars before n earlier bars exist get 0, and those zeros are included in the MTMMA
            // average.
            mtm[i] = i >= n ? c[i] - c[i - n] : 0;
            entities[i].setMTMIndex(list(mtm[i], ma(mtm, i, m)));
            entities[i].setMTMValid(i >= n);
        }
    }

    // PSY = COUNT(C > REF(C, 1), N) / N * 100，PSYMA = MA(PSY, M)
    private static void calculatePSY(KLineEntity[] entities, double[] c, List<KLineParam> params, int size) {
        int n = param(params, 0, 12);
        int m = param(params, 1, 6);
        double[] rise = new double[size];
        double[] psy = new double[size];
        for (int i = 0; i < size; i++) {
            // The first bar never counts as a rise.
            rise[i] = i > 0 && c[i] > c[i - 1] ? 1 : 0;
            // The divisor stays n even for partial windows, so early values are understated; for
            // example n = 12 with 3 rises by index 3 gives 25.
            psy[i] = n <= 0 ? 0 : sum(rise, i, n) / n * 100;
            entities[i].setPSYIndex(list(psy[i], ma(psy, i, m)));
            entities[i].setPSYValid(i >= n);
        }
    }

    // DMI：PDI、MDI为N日方向移动与真实波幅之比，ADX = MA(|MDI - PDI| / (MDI + PDI) * 100, M)，ADXR = (ADX + REF(ADX, M)) / 2
    private static void calculateDMI(KLineEntity[] entities, double[] c, double[] h, double[] l,
                                     List<KLineParam> params, int size) {
        int n = param(params, 0, 14);
        int m = param(params, 1, 6);
        double[] tr = new double[size];
        double[] dmp = new double[size];
        double[] dmm = new double[size];
        double[] dx = new double[size];
        double[] adx = new double[size];
        // Starts at 1 because each term needs the previous bar; index 0 keeps 0 in all three
        // arrays.
        for (int i = 1; i < size; i++) {
            tr[i] = Math.max(Math.max(h[i] - l[i], Math.abs(h[i] - c[i - 1])), Math.abs(l[i] - c[i - 1]));
            double hd = h[i] - h[i - 1];
            double ld = l[i - 1] - l[i];
            // Only the larger of the upward and downward moves counts, and a tie counts for
            // neither.
            dmp[i] = hd > 0 && hd > ld ? hd : 0;
            dmm[i] = ld > 0 && ld > hd ? ld : 0;
        }
        for (int i = 0; i < size; i++) {
            double trSum = sum(tr, i, n);
            double pdi = trSum == 0 ? 0 : sum(dmp, i, n) * 100 / trSum;
            double mdi = trSum == 0 ? 0 : sum(dmm, i, n) * 100 / trSum;
            dx[i] = pdi + mdi == 0 ? 0 : Math.abs(mdi - pdi) / (mdi + pdi) * 100;
            adx[i] = ma(dx, i, m);
            // ADXR uses the ADX from m bars earlier, or the current ADX while no such bar exists.
            double adxr = (adx[i] + (i >= m ? adx[i - m] : adx[i])) / 2;
            // Stored in the order PDI, MDI, ADX, ADXR.
            entities[i].setDMIIndex(list(pdi, mdi, adx[i], adxr));
            entities[i].setDMIValid(i >= n);
        }
    }

    // CDP：昨日 (H + L + 2C) / 4 为CDP，依次为CDP、最高值AH、近高值NH、近低值NL、最低值AL
    private static void calculateCDP(KLineEntity[] entities, double[] c, double[] h, double[] l, int size) {
        // Uses only the previous bar and takes no parameters; the first bar has none, so it gets
        // an empty list and is invalid.
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                entities[i].setCDPIndex(new ArrayList<>());
                entities[i].setCDPValid(false);
                continue;
            }
            double cdp = (h[i - 1] + l[i - 1] + 2 * c[i - 1]) / 4;
            double range = h[i - 1] - l[i - 1];
            // Order CDP, AH, NH, NL, AL; for example a previous bar with high 12, low 8 and close
            // 10 gives 10, 14, 12, 8, 6.
            entities[i].setCDPIndex(list(cdp, cdp + range, 2 * cdp - l[i - 1], 2 * cdp - h[i - 1], cdp - range));
            entities[i].setCDPValid(true);
        }
    }

    // DDI：DDI = DIZ - DIF，ADDI = SMA(DDI, N1, M)，AD = MA(ADDI, M1)
    private static void calculateDDI(KLineEntity[] entities, double[] h, double[] l,
                                     List<KLineParam> params, int size) {
        // n is the summing window, n1 and m are the SMA length and weight, and m1 is the length of
        // the AD average.
        int n = param(params, 0, 13);
        int n1 = param(params, 1, 30);
        int m = param(params, 2, 10);
        int m1 = param(params, 3, 5);
        double[] dmz = new double[size];
        double[] dmf = new double[size];
        double[] ddi = new double[size];
        for (int i = 1; i < size; i++) {
            // The larger of the absolute changes in high and in low between consecutive bars.
            double tr = Math.max(Math.abs(h[i] - h[i - 1]), Math.abs(l[i] - l[i - 1]));
            double cur = h[i] + l[i];
            double last = h[i - 1] + l[i - 1];
            // Direction is judged by the sum of high and low; equal sums count as neither up nor
            // down.
            dmz[i] = cur <= last ? 0 : tr;
            dmf[i] = cur >= last ? 0 : tr;
        }
        for (int i = 0; i < size; i++) {
            double z = sum(dmz, i, n);
            double f = sum(dmf, i, n);
            // A ratio from −1 to 1, with 0 when the window has no movement.
            ddi[i] = z + f == 0 ? 0 : (z - f) / (z + f);
        }
        // With the defaults, each bar gives the new DDI weight 10/30 against 20/30 for the
        // previous ADDI.
        double[] addi = sma(ddi, n1, m, size);
        for (int i = 0; i < size; i++) {
            entities[i].setDDIIndex(list(ddi[i], addi[i], ma(addi, i, m1)));
            entities[i].setDDIValid(i >= n);
        }
    }

    // AR = SUM(H - O, N) / SUM(O - L, N) * 100，BR = SUM(MAX(0, H - REF(C, 1)), N) / SUM(MAX(0, REF(C, 1) - L), N) * 100
    private static void calculateARBR(KLineEntity[] entities, double[] c, double[] h, double[] l, double[] o,
                                      List<KLineParam> params, int size) {
        int n = param(params, 0, 26);
        double[] ho = new double[size];
        double[] ol = new double[size];
        double[] hc = new double[size];
        double[] cl = new double[size];
        // H − O and O − L start from bar 0, while the terms that use the previous close start from
        // bar 1.
        for (int i = 0; i < size; i++) {
            ho[i] = h[i] - o[i];
            ol[i] = o[i] - l[i];
            if (i > 0) {
                hc[i] = Math.max(0, h[i] - c[i - 1]);
                cl[i] = Math.max(0, c[i - 1] - l[i]);
            }
            double olSum = sum(ol, i, n);
            double clSum = sum(cl, i, n);
            // A zero denominator gives 0 for AR or BR instead of dividing by zero.
            double ar = olSum == 0 ? 0 : sum(ho, i, n) / olSum * 100;
            double br = clSum == 0 ? 0 : sum(hc, i, n) / clSum * 100;
            entities[i].setARBRIndex(list(ar, br));
            entities[i].setARBRValid(i >= n);
        }
    }
}
