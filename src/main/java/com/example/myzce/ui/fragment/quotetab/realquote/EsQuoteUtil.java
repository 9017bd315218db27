/*
 * Static quote helpers with no state beyond the log tag. Several methods subscribe or unsubscribe
 * quote feeds through EsDataApi for an inclusive index range of a contract list, or of option
 * pairs that each hold two contracts. A failed call is logged and the loop moves on. Other helpers
 * find a contract's index, turn large volumes into short locale-dependent text, and convert a
 * fraction price string to a decimal string. One more classifies an option by comparing its strike
 * with a price.
 */
package com.example.myzce.ui.fragment.quotetab.realquote;

import android.content.Context;
import android.content.res.Configuration;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.OptionContractPair;
import com.zenbenia.data.util.EsLog;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EsQuoteUtil {

    private static final String TAG = "EsQuoteUtil";

    /**
     * The range is inclusive at both ends and must lie inside the list. An out-of-range or
     * reversed range does nothing; it is not clamped. With 10 contracts, (2, 9) subscribes indices
     * 2 to 9, while (2, 10) subscribes none.
     */
    public static void subShowContract(int start, int end, ArrayList<Contract> contractList) {
        if (contractList == null || start < 0
                || start > end || end > contractList.size() - 1) {
            return;
        }
        // A negative result from subQuote is only logged, so one failure does not stop the
        // remaining contracts.
        for (int i = start; i <= end; i++) {
            Contract contract = contractList.get(i);
            // 订阅行情
            if (EsDataApi.subQuote(contract.getContractNo()) < 0) {
                // 订阅失败
                EsLog.d(TAG, "subscribe fail, contract = " + contract.getContractNo());
            }
        }
    }

    /**
     * Uses the same inclusive-range checks as subShowContract, so an invalid range releases
     * nothing.
     */
    public static void unSubShowContract(int start, int end, ArrayList<Contract> contractList) {
        if (contractList == null || start < 0
                || start > end || end > contractList.size() - 1) {
            return;
        }
        for (int i = start; i <= end; i++) {
            Contract contract = contractList.get(i);
            // 取消订阅行情
            if (EsDataApi.unSubQuote(contract.getContractNo()) < 0) {
                // 取消订阅失败处理
                EsLog.d(TAG, "unsubscribe fail, contract = " + contract.getContractNo());
            }
        }
    }


    /**
     * The locale comes from the context's resource configuration, not the JVM default. The
     * language test accepts any language code ending in "zh". In both branches, values up to and
     * including 1,000,000 come back as plain digits.
     */
    public static String dealLargeQty(Context context, BigInteger qty) {
        Configuration config = context.getResources().getConfiguration();
        Locale locale = config.locale;
        if (locale.getLanguage().endsWith("zh")) {
            // 如果是中文语言。小于等于100万不处理。大于100万，小于1亿，以X万显示，大于等于1亿，以X亿显示
            BigInteger value_10K = new BigInteger("10000");
            BigInteger value_1M = new BigInteger("1000000");
            BigInteger value_100M = new BigInteger("100000000");
            if (qty.compareTo(value_1M) < 0 || qty.compareTo(value_1M) == 0) {
                return qty.toString();
            } else if (qty.compareTo(value_100M) < 0) {
                // 100万 - 1亿
                // 都为正数,整数向下取整
                BigInteger result = qty.divide(value_10K);
                // Traced for 12,345,678: result = 1234, remainder = 5678, hundredths = 56, which
                // gives 1234.56 plus the ten-thousand unit. Digits past the hundredths are cut
                // off, not rounded.
                BigInteger remainder = qty.subtract(result.multiply(value_10K));
                BigInteger hundredths = remainder.divide(BigInteger.valueOf(100));

                // Country code CN gets the simplified unit character. Any other country code gets
                // the traditional one.
                if (locale.getCountry().equals("CN")) {
                    return String.format(Locale.getDefault(), "%d.%02d万", result, hundredths);
                } else {
                    return String.format(Locale.getDefault(), "%d.%02d萬", result, hundredths);
                }

            } else {
                if (locale.getCountry().equals("CN")) {
                    // Integer division truncates here: 250,000,000 gives 2 plus the
                    // hundred-million unit.
                    return qty.divide(value_100M).toString() + "亿";
                } else {
                    return qty.divide(value_100M).toString() + "億";
                }
            }
        } else {
            // For other languages, BigDecimal division rounds half up to two decimals. For
            // example, 2,345,678 / 1,000,000 gives 2.35M.
            BigDecimal volume = new BigDecimal(qty);
            BigDecimal value_1M = new BigDecimal("1000000.0");
            BigDecimal value_100M = new BigDecimal("100000000.0");
            BigDecimal value_1B = new BigDecimal("1000000000.0");

            if (volume.compareTo(value_1M) < 0 || volume.compareTo(value_1M) == 0) {
                return volume.toString();
            } else if (volume.compareTo(value_100M) < 0) {
                return volume.divide(value_1M, 2, BigDecimal.ROUND_HALF_UP).toString() + "M";
            } else {
                return volume.divide(value_1B, 2, BigDecimal.ROUND_HALF_UP).toString() + "B";
            }
        }
    }

    /**
     * Linear search that returns the first index whose contract number matches, or -1. The list
     * and every contract number in it must be non-null.
     */
    public static int getPosition(String contractNo, ArrayList<Contract> contractList) {
        for (int i = 0; i < contractList.size(); i++) {
            if (contractList.get(i).getContractNo().equals(contractNo)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Converts "whole+numerator/x" or "numerator" text into a decimal string using the caller's
     * denominator; the text after '/' is ignored. The input comes back unchanged if the
     * denominator is 1 or less, the string is null or empty, it starts with a non-digit, or it
     * already contains a '.'.
     */
    public static String getDoubleStrFromFractionStr(String fractionStr, int denominator) {
        String whole, numerator;
        if (denominator > 1) {
            if (fractionStr != null && fractionStr.length() > 0
                    && Character.isDigit(fractionStr.charAt(0))) {
                if (!fractionStr.contains(".")) {
                    if (fractionStr.contains("/")) {
                        numerator = fractionStr.split("/")[0];
                    } else {
                        numerator = fractionStr;
                    }
                    // Traced for "3+5/8" with denominator 8: the split on '/' leaves "3+5", whole
                    // = 3 and numerator = 5, so the result is 3 + 5/8 = "3.625". Without a '+',
                    // whole is 0, so "5" with denominator 4 gives "1.25".
                    if (numerator.contains("+")) {
                        whole = numerator.split("\\+")[0];
                        numerator = numerator.split("\\+")[1];
                    } else {
                        whole = "0";
                    }
                    double before = Double.parseDouble(whole);
                    double after = Double.valueOf(numerator);
                    return String.valueOf(before + after / denominator);
                }
            }
        }
        return fractionStr;
    }

    /**
     * Works like subShowContract but over option pairs. When subCall is true, each pair's first
     * contract is subscribed; when false, its second. Null pairs inside the range are skipped.
     */
    public static void subShowCallOrPutContract(int start, int end,
                                                List<OptionContractPair> contractList, boolean subCall) {
        if (contractList == null || start < 0
                || start > end || end > contractList.size() - 1) {
            return;
        }
        for (int i = start; i <= end; i++) {
            OptionContractPair contract = contractList.get(i);
            if (contract == null) {
                continue;
            }
            String contractNo;
            if (subCall) {
                contractNo = contract.getContract1().getContractNo();
            } else {
                contractNo = contract.getContract2().getContractNo();
            }
            // 订阅行情
            if (EsDataApi.subQuote(contractNo) < 0) {
                // 订阅失败
                EsLog.d(TAG, "subscribe fail, contract = " + contractNo);
            }
        }
    }

    /**
     * Unsubscribes one side of each pair in the range, picked by unSubCall the same way. It keeps
     * the same strict range checks and skips null pairs.
     */
    public static void unSubShowCallOrPutContract(int start, int end,
                                                  List<OptionContractPair> contractList, boolean unSubCall) {
        if (contractList == null || start < 0
                || start > end || end > contractList.size() - 1) {
            return;
        }
        for (int i = start; i <= end; i++) {
            OptionContractPair contract = contractList.get(i);
            if (contract == null) {
                continue;
            }

            String contractNo;
            if (unSubCall) {
                contractNo = contract.getContract1().getContractNo();
            } else {
                contractNo = contract.getContract2().getContractNo();
            }
            // 取消订阅行情
            if (EsDataApi.unSubQuote(contractNo) < 0) {
                // 取消订阅失败
                EsLog.d(TAG, "subscribe fail, contract = " + contractNo);
            }
        }
    }

    /**
     * Unlike the other range helpers, this one clamps instead of rejecting. A negative start
     * becomes 0 and an end past the list becomes its last index, so (-3, 99) on 5 pairs releases
     * both contracts of pairs 0 to 4. A start still greater than end makes the loop run zero
     * times.
     */
    public static void unSubShowPair(int start, int end,
                                     List<OptionContractPair> contractList) {
        if (contractList == null || contractList.size() == 0) {
            return;
        }
        if (start < 0) {
            start = 0;
        }

        if (end >= contractList.size()) {
            end = contractList.size() - 1;
        }

        for (int i = start; i <= end; i++) {
            OptionContractPair contract = contractList.get(i);
            if (contract == null) {
                continue;
            }
            // 取消订阅行情
            if (EsDataApi.unSubQuote(contract.getContract1().getContractNo()) < 0) {
                // 取消订阅失败处理
                EsLog.d(TAG, "unsubscribe fail, contract = " + contract.getContract1().getContractNo());
            }

            // 取消订阅行情
            if (EsDataApi.unSubQuote(contract.getContract2().getContractNo()) < 0) {
                // 取消订阅失败处理
                EsLog.d(TAG, "unsubscribe fail, contract = " + contract.getContract2().getContractNo());
            }
        }
    }

    /**
     * Returns the index of the first pair where either side has the given contract number, or -1.
     * Unlike the subscribe helpers, this method does not skip null pairs, so every pair must be
     * non-null.
     */
    public static int getPositionPair(String contractNo, List<OptionContractPair> contractList) {
        for (int i = 0; i < contractList.size(); i++) {
            OptionContractPair pair = contractList.get(i);
            if (pair.getContract1().getContractNo().equals(contractNo)
                    || pair.getContract2().getContractNo().equals(contractNo)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * @return 2 期权虚值, 1 期权平值, 0 期权实值
     */
    public static int judgeOption(double price, double strikePrice, float multiple, boolean isCall) {
        // Compares strikePrice × multiple with price, and isCall swaps which side returns 2 or 0. The
        // comparison uses exact double equality, so 1 is returned only on an exact match.
        double temp = strikePrice * multiple;
        // Traced for strike 100, multiple 1 and price 105: temp 100 < 105, so a call gets 2 and a
        // put gets 0.
        if (temp < price) {
            if (isCall) {
                return 2;
            } else {
                return 0;
            }
        } else if (temp > price) {
            if (isCall) {
                return 0;
            } else {
                return 2;
            }
        } else {
            return 1;
        }
    }
}
