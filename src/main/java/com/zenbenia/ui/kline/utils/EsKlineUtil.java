/*
 * Answers chart-display questions from the shared EsKLineData singleton: whether the current
 * contract has a leading bucket marked as night trading, how many bars that night segment covers,
 * whether a night-plus-half-day merge should be shown, and how long the visible K-line span is as
 * a unit-suffixed string. Each method reads the singleton's contract, bucket lists, period and
 * display flags at call time and keeps no state of its own. isShowNightHalfDay builds on
 * getNightTimeBucketSize, which in turn is gated by hasNightTradeTime.
 */
package com.zenbenia.ui.kline.utils;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisQuoteTimeBucket;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.ui.bean.kline.KLinePeriod;
import com.zenbenia.ui.dm.EsKLineData;

import java.util.ArrayList;
import java.util.List;

public class EsKlineUtil {

    public static final String TAG = "EsKlineUtil";

    /**
     * True only when a contract is set, it is not foreign, the base bucket list has at least two
     * entries, and the first entry's date flag is the character '0'. A single-bucket list never
     * counts, whatever its flag.
     */
    public static boolean hasNightTradeTime() {
        Contract contract = EsKLineData.getInstance().getContract();
        if (contract == null || contract.isForeignContract()) {
            return false;
        }

        List<HisQuoteTimeBucket> baseTimeBucketData = EsKLineData.getInstance().getBaseTimeBucketData();
        if (baseTimeBucketData.size() > 1) {
            HisQuoteTimeBucket bucket = baseTimeBucketData.get(0);
            return bucket.getDateFlag() == '0';
        }

        return false;
    }

    /**
     * 获取夜盘BUcket 数量
     *
     * @return 夜盘bucket数量
     */
    public static int getNightTimeBucketSize() {
        if (!hasNightTradeTime()) {
            return 0;
        }
        List<HisQuoteTimeBucket> baseTimeBucketData = EsKLineData.getInstance().getBaseTimeBucketData();
        // The space acts as a "no flag seen yet" sentinel, so the first bucket's flag is stored
        // and every later bucket is compared against it.
        char dateFlag = ' ';
        for (HisQuoteTimeBucket bucket : baseTimeBucketData) {
            if (dateFlag == ' ') {
                dateFlag = bucket.getDateFlag();
            } else {
                // Returns the calCount of the first bucket whose date flag differs from the first
                // bucket's, not a count of buckets. For flags '0','1','1' this is the second
                // bucket's calCount; if every flag matches, the result falls through to 0.
                if (dateFlag != bucket.getDateFlag()) {
                    return bucket.getCalCount();
                }
            }
        }

        return 0;
    }

    /**
     * 是否显示下半天夜盘合并
     *
     * @return true，显示   false， 不显示
     */
    public static boolean isShowNightHalfDay() {

        //多日时不显示
        int dateCount = EsKLineData.getInstance().getDateCount();
        if (dateCount > 1) {
            return false;
        }
        //如果不需要显示
        if (!EsKLineData.getInstance().isShowHalfDay()) {
            return false;
        }

        // The checks run from cheapest to most dependent: multi-day view, the half-day switch, a
        // missing timestamp, and then the night segment size. The last of these is needed as an
        // index below.
        QuoteBetData betData = EsKLineData.getInstance().getBetData();
        if (betData == null || betData.getTimeStamp() == null) {
            return false;
        }

        //夜盘bucket数量
        int nightDatLen = getNightTimeBucketSize();
        if (nightDatLen == 0) {
            return false;
        }

        ArrayList<HisQuoteTimeBucket> calTimeBucketData = EsKLineData.getInstance().getCalTimeBucketData();

        //如果总的bucket 数量不够，也不显示
        if (calTimeBucketData.size() - 1 < nightDatLen) {
            return false;
        }
        // The night size is used as an index into the calculated bucket list, so the size check
        // above keeps it in range. With 3 buckets, a night size of 2 reads index 2, while a night
        // size of 3 has already returned false.
        HisQuoteTimeBucket bucket = calTimeBucketData.get(nightDatLen);

        // Only the low nine decimal digits of the timestamp are kept before comparing with bucket
        // begin times. The merge is hidden when that value lies before the first calculated
        // bucket's begin and at or after the begin of the bucket at the night-size index.
        long time = betData.getTimeStamp().longValue() % 1_000_000_000L;

        //如果传进来的时间戳属于下半天的话，就不显示
        if (time < calTimeBucketData.get(0).getBeginTime() && time >= bucket.getBeginTime()) {
            return false;
        }
        return true;
    }

    /**
     * 获得 当前 KLine几天
     *
     * @return 带单位的周期数量，无当前周期时为空字符串
     */
    public static String getKLineDays(int start, int end, int halfDays) {

        KLinePeriod currentPeriods = EsKLineData.getInstance().getCurrentPeriods();
        if (currentPeriods == null) {
            return "";
        }

        char kLineShowType = currentPeriods.getKLineShowType();
        int kLineShowSlice = currentPeriods.getKLineShowSlice();

        String res = "";
        switch (kLineShowType) {
            case 'D':
                // The span counts both ends and is at least 1. For example, start 10, end 14 and
                // slice 1 give (4 × 1 + 1) = 5, so the result is "5天". If end is before start, the
                // result is clamped to "1天".
                res = (Math.max((end - start) * kLineShowSlice + 1, 1)) + "天";
                break;
            case 'H':
            case 'M':
            case 'S':
                // Intraday show types ignore start and end and report the caller's half-day count,
                // with a minimum of 1. Any show type not listed leaves the result as an empty
                // string.
                res = Math.max(halfDays,1) + "天";
                break;
            case 'W':
                res = (Math.max((end - start) * kLineShowSlice + 1, 1)) + "周";
                break;
            case 'O':
                res = (Math.max((end - start) * kLineShowSlice + 1, 1)) + "月";
                break;
            case 'Q':
                res = (Math.max((end - start) * kLineShowSlice + 1, 1)) + "季";
                break;
            case 'Y':
                res = (Math.max((end - start) * kLineShowSlice + 1, 1)) + "年";
                break;
        }

        return res;
    }

}
