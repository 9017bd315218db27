/*
 * Builds the EsCoordinate marks for a K-line time axis, each pairing a label with an index into
 * the plotted data plus flags for line, dotted line and label. Year marks come from the year of
 * the latest daily record and calendar day counts, and day marks are spaced evenly by the bucket
 * size. Intraday marks are taken from trading-time buckets where sessions open, pause, resume or
 * close, then extended with fixed clock times located by getCoordinateIndex. Most inputs come from
 * the EsKLineData singleton.
 */
package com.zenbenia.ui.kline.utils;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.quote.HisQuoteTimeBucket;
import com.zenbenia.ui.bean.kline.EsCoordinate;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.utils.CalendarUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class EsCalCoordinateUtils {

    /**
     * Axis type codes compared with klineType in getTimeDayCoordinateList; other values fall into
     * the general branches there.
     */
    public static final int ONE_DAY = 1;
    public static final int TWO_DAY = 2;
    public static final int HALF_DAY = 17;
    public static final int HALF_DAY_NIGHT = 18;

    public static final int YEAR = 34;

    /**
     * Clock times added as dotted, unlabelled marks for HALF_DAY and HALF_DAY_NIGHT; the "00:00"
     * below is added as a labelled dotted mark for HALF_DAY_NIGHT and ONE_DAY.
     */
    private final static List<String> HALF_DAY_COORDINATE_FORM = Arrays.asList("11:00", "14:00");
    private final static List<String> HALF_DAY_NIGHT_COORDINATE_FORM = Collections.singletonList("22:00");
    private final static List<String> SHOW_TIME_COORDINATE_LIST = Collections.singletonList("00:00");

    /**
     * dateCount is the number of years shown. The year comes from the trade date of the first
     * record returned by EsDataApi.getKLineData; with no records the list is empty.
     */
    public static List<EsCoordinate> getYearCoordinateList() {
        List<EsCoordinate> coordinateList = new ArrayList<>();
        Contract contract = EsKLineData.getInstance().getContract();

        int dateCount = EsKLineData.getInstance().getDateCount();

        List<HisQuoteData> hisQuoteDataList = EsDataApi.getKLineData(contract, 1, 'D', 1, 0L);

        if (hisQuoteDataList == null || hisQuoteDataList.size() == 0) {
            return coordinateList;
        }

        EsCoordinate coordinate;
        long tradeDate = hisQuoteDataList.get(0).getTradeDate();
        // Trade dates divide as yyyyMMdd: 20240315 / 10000 gives 2024.
        int year = (int) (tradeDate / 10000);
        int[] days = CalendarUtil.getDaysOfYear(year, dateCount);

        // 返回1年数据
        if (dateCount == 1) {
            // One year gives the quarter starts 01, 04, 07 and 10, indexed by
            // CalendarUtil.getDaysOfSeason.
            String[] staticMonth = new String[]{
                    String.format(Locale.getDefault(), "%04d", year) + "/" + String.format(Locale.getDefault(), "%02d", 1),
                    String.format(Locale.getDefault(), "%04d", year) + "/" + String.format(Locale.getDefault(), "%02d", 4),
                    String.format(Locale.getDefault(), "%04d", year) + "/" + String.format(Locale.getDefault(), "%02d", 7),
                    String.format(Locale.getDefault(), "%04d", year) + "/" + String.format(Locale.getDefault(), "%02d", 10)
            };

            for (int i = 0; i < 4; i++) {
                coordinate = new EsCoordinate(staticMonth[i]);
                coordinate.setIsShowTime(true);
                coordinate.setIsShowLine(true);
                coordinate.setIsShowDottedLine(false);
                coordinate.setIndex(CalendarUtil.getDaysOfSeason(year, i));
                coordinateList.add(coordinate);
            }
        }

        // 返回2年数据
        if (dateCount == 2) {
            // Two years give January and July of the previous and current year. Offsets count days
            // from the previous January: the current January sits at days[0], and each July adds
            // that year's half-year.
            String[] staticMonth = new String[]{
                    String.format(Locale.getDefault(), "%04d", year - 1) + "/" + String.format(Locale.getDefault(), "%02d", 1),
                    String.format(Locale.getDefault(), "%04d", year - 1) + "/" + String.format(Locale.getDefault(), "%02d", 7),
                    String.format(Locale.getDefault(), "%04d", year) + "/" + String.format(Locale.getDefault(), "%02d", 1),
                    String.format(Locale.getDefault(), "%04d", year) + "/" + String.format(Locale.getDefault(), "%02d", 7)
            };

            // 各坐标的天数偏移
            int[] dayOffsetArray = new int[]{
                    0,
                    CalendarUtil.getDaysOfHalfYear(year - 1),
                    days[0],
                    days[0] + CalendarUtil.getDaysOfHalfYear(year)
            };

            for (int i = 0; i < 4; i++) {
                coordinate = new EsCoordinate(staticMonth[i]);
                coordinate.setIsShowTime(true);
                coordinate.setIsShowLine(true);
                coordinate.setIsShowDottedLine(false);
                coordinate.setIndex(dayOffsetArray[i]);
                coordinateList.add(coordinate);
            }
        }

        // 返回3年以上数据
        if (dateCount > 2) {
            // For three or more years, dayOffsetArray[i] is the sum of days[0..i-1]. With
            // dateCount 3 and year 2024, the labels are 2022/01 at 0, 2023/01 at days[0] and
            // 2024/01 at days[0] + days[1].
            int[] dayOffsetArray = new int[dateCount];
            int passedDays = 0;
            for (int i = 0; i < dateCount; i++) {
                if (i == 0) {
                    dayOffsetArray[i] = 0;
                } else {
                    passedDays = passedDays + days[i - 1];
                    dayOffsetArray[i] = passedDays;
                }
            }

            for (int i = dateCount; i > 0; i--) {
                String date = String.format(Locale.getDefault(), "%04d", year - i + 1) + "/" + String.format(Locale.getDefault(), "%02d", 1);
                coordinate = new EsCoordinate(date);
                coordinate.setIsShowTime(true);
                coordinate.setIsShowLine(true);
                coordinate.setIsShowDottedLine(false);
                coordinate.setIndex(dayOffsetArray[dateCount - i]);
                coordinateList.add(coordinate);
            }
        }
        return coordinateList;
    }

    /**
     * 日K, 多日K的坐标
     */
    public static List<EsCoordinate> getDateDayCoordinateList() {
        List<EsCoordinate> coordinateList = new ArrayList<>();
        EsCoordinate coordinate;
        ArrayList<String> localCoordinateMin = EsKLineData.getInstance().getMinDate();
        // With size 345, the indices are 0, 345, 690.
        int size = EsKLineData.getInstance().getCalTimeBucketSize();
        for (int i = 0; i < localCoordinateMin.size(); i++) {
            String v = localCoordinateMin.get(i);
            coordinate = new EsCoordinate(v);
            coordinate.setIsShowTime(true);
            coordinate.setIsShowLine(true);
            coordinate.setIsShowDottedLine(false);
            coordinate.setIndex(i * size);
            coordinateList.add(coordinate);
        }
        return coordinateList;
    }

    /**
     * 获取分时K线上的坐标
     */
    public static List<EsCoordinate> getTimeDayCoordinateList(int klineType) {
        return getTimeDayCoordinateList(klineType
                , EsKLineData.getInstance().getBaseTimeBucketData()
                , EsKLineData.getInstance().getCalTimeBucketSize());
    }

    /**
     * 获取分时K线上的坐标
     */
    public static List<EsCoordinate> getTimeDayCoordinateList(int klineType, List<HisQuoteTimeBucket> bucketDataList, int addDataCount) {
        // Each bucket's index is its calCount, and its label is its formatted begin time. A bucket
        // yields at most one mark, with open taking priority over close and close over resume.
        // Fixed clock-time marks are appended after the loop, so the list is not sorted by index.
        List<EsCoordinate> multiDayCoordinate = new ArrayList<>();

        HisQuoteTimeBucket lastTimeBucketData = null;
        // Date flag of the last open that produced a mark in the general branch.
        char dateFlag = ' ';

        // 交易状态: '3' 开盘, '4' 暂停, '5' 收盘
        for (int i = 0; i < bucketDataList.size(); i++) {
            boolean isShowCoordinate = false;
            HisQuoteTimeBucket timeBucketData = bucketDataList.get(i);

            EsCoordinate coordinate = new EsCoordinate(timeBucketData);
            coordinate.setTimeString(EsDataApi.formatTime(Long.toString(timeBucketData.getBeginTime()), 10));
            coordinate.setIndex(timeBucketData.getCalCount());

            // HALF_DAY marks only an open whose date flag changes from '0' to '1'; HALF_DAY_NIGHT
            // marks only a first bucket that is an open.
            if (klineType == HALF_DAY) {
                if (lastTimeBucketData != null
                        && lastTimeBucketData.getDateFlag() == '0'
                        && timeBucketData.getDateFlag() == '1'
                        && timeBucketData.getTradeState() == '3') {    // 夜盘的开盘时间
                    isShowCoordinate = true;
                }
            } else if (klineType == HALF_DAY_NIGHT) {
                if (lastTimeBucketData == null && timeBucketData.getTradeState() == '3') { // 第一个开盘时间
                    isShowCoordinate = true;
                }
            } else {
                // Other types mark the first bucket if it opens, then each open whose date flag
                // differs from the recorded one.
                if (lastTimeBucketData == null) {
                    if (timeBucketData.getTradeState() == '3') {
                        isShowCoordinate = true;
                    }
                    dateFlag = timeBucketData.getDateFlag();
                } else if (timeBucketData.getDateFlag() != dateFlag && timeBucketData.getTradeState() == '3') {
                    dateFlag = timeBucketData.getDateFlag();
                    isShowCoordinate = true;
                }
            }

            boolean isShowCloseCoordinate = false;
            boolean isShowRestCoordinate = false;

            // For HALF_DAY_NIGHT, a pause with date flag '0' is a close. For other flags, a close
            // is a bucket right after an open whose begin time is smaller, meaning the clock
            // wrapped past midnight.
            if (klineType == HALF_DAY_NIGHT) {
                if (timeBucketData.getDateFlag() == '0') {
                    if (timeBucketData.getTradeState() == '4') {    // 收盘时间
                        isShowCloseCoordinate = true;
                    }
                } else if (lastTimeBucketData != null
                        && lastTimeBucketData.getTradeState() == '3'
                        && timeBucketData.getBeginTime() < lastTimeBucketData.getBeginTime()) {
                    isShowCloseCoordinate = true;
                }
            } else {
                // Other types mark each close, and mark an open right after a pause as a resume.
                if (timeBucketData.getTradeState() == '5') {
                    isShowCloseCoordinate = true;
                }

                if (lastTimeBucketData != null
                        && lastTimeBucketData.getTradeState() == '4'
                        && timeBucketData.getTradeState() == '3') {
                    isShowRestCoordinate = true;
                }
            }

            if (isShowCoordinate) {
                coordinate.setIsShowLine(true);
                coordinate.setIsShowDottedLine(false);
                coordinate.setIsShowTime(true);
                multiDayCoordinate.add(coordinate);

            } else if (isShowCloseCoordinate) {
                coordinate.setIsShowLine(true);
                coordinate.setIsShowDottedLine(false);
                coordinate.setIsShowTime(true);
                multiDayCoordinate.add(coordinate);

            } else if (isShowRestCoordinate) {
                coordinate.setIsShowLine(true);
                coordinate.setIsShowDottedLine(false);
                // Resume labels show for HALF_DAY and ONE_DAY. TWO_DAY shows them only without
                // night trading and not at 10:30, and other types draw the line without a label.
                if (klineType == HALF_DAY || klineType == ONE_DAY) {
                    coordinate.setIsShowTime(true);
                } else if (klineType == TWO_DAY) {
                    coordinate.setIsShowTime(!EsKlineUtil.hasNightTradeTime()
                            && !coordinate.getTimeString().equals("10:30"));
                } else {
                    coordinate.setIsShowTime(false);
                }
                multiDayCoordinate.add(coordinate);
            }
            lastTimeBucketData = timeBucketData;
        }

        // 自定义上的附加坐标
        List<String> calcCoordinateList = null;
        if (klineType == HALF_DAY) {
            calcCoordinateList = HALF_DAY_COORDINATE_FORM;
        } else if (klineType == HALF_DAY_NIGHT) {
            calcCoordinateList = HALF_DAY_NIGHT_COORDINATE_FORM;
        }

        // A fixed time is added only if getCoordinateIndex finds it inside an open-to-pause or
        // open-to-close interval.
        if (calcCoordinateList != null) {
            for (String str : calcCoordinateList) {
                int index = getCoordinateIndex(str, bucketDataList);
                if (index >= 0) {
                    EsCoordinate calCoordinate = new EsCoordinate(new HisQuoteTimeBucket());
                    calCoordinate.setTimeString(str);
                    calCoordinate.setIsShowLine(true);
                    calCoordinate.setIsShowDottedLine(true);
                    calCoordinate.setIsShowTime(false);
                    calCoordinate.setIndex(index);
                    multiDayCoordinate.add(calCoordinate);
                }
            }
        }

        if (klineType == HALF_DAY_NIGHT || klineType == ONE_DAY) {
            for (String str : SHOW_TIME_COORDINATE_LIST) {
                int index = getCoordinateIndex(str, bucketDataList);
                if (index >= 0) {
                    EsCoordinate calCoordinate = new EsCoordinate(new HisQuoteTimeBucket());
                    calCoordinate.setTimeString(str);
                    calCoordinate.setIsShowLine(true);
                    calCoordinate.setIsShowDottedLine(true);
                    calCoordinate.setIsShowTime(true);
                    calCoordinate.setIndex(index);
                    multiDayCoordinate.add(calCoordinate);
                }
            }
        }

        // The second day repeats the first day's marks shifted by addDataCount, after dropping the
        // first day's last mark. Marks at 0, 120, 345 with addDataCount 345 become 0, 120, 345,
        // 465, 690, with no index 345 left twice. TWO_DAY gets no fixed-time marks, so the dropped
        // mark always comes from the bucket loop.
        if (klineType == TWO_DAY) {
            List<EsCoordinate> clones = new ArrayList<>();
            EsCoordinate clone;
            for (EsCoordinate co : multiDayCoordinate) {
                clone = co.clone();
                clone.setIndex(addDataCount + clone.getIndex());
                clones.add(clone);
            }

            // 去掉前一天的最后一个坐标, 再拼接后一天的坐标
            if (multiDayCoordinate.size() > 0) {
                multiDayCoordinate.remove(multiDayCoordinate.size() - 1);
            }
            multiDayCoordinate.addAll(clones);
        }

        // Every mark, fixed times included, shifts left so that index 0 falls that many buckets
        // into the series.
        if (klineType == HALF_DAY) {
            for (EsCoordinate ce : multiDayCoordinate) {
                ce.setIndex(ce.getIndex() - EsKlineUtil.getNightTimeBucketSize());
            }
        }

        return multiDayCoordinate;
    }

    /**
     * 根据自定义时间获取索引
     *
     * @param str            自定义时间
     * @param timeBucketList 分时数据
     * @return 索引
     */
    private static int getCoordinateIndex(String str, List<HisQuoteTimeBucket> timeBucketList) {
        // Expects hour and minute separated by a colon; parsing throws otherwise.
        String[] timeArray = str.split(":");
        int hour = Integer.parseInt(timeArray[0]);
        int min = Integer.parseInt(timeArray[1]);

        // Midnight becomes 24:00 so it compares after evening times, such as a 21:00 open.
        if ((hour == 0) && (min == 0)) {
            hour = 24;
        }
        HisQuoteTimeBucket lastData = null;
        for (HisQuoteTimeBucket timeBucketData : timeBucketList) {
            // Only pairs of an open bucket followed by a pause or close are searched. The
            // divisions read beginTime as HHmmssSSS: 213000000 / 100000 gives 2130, / 10000000
            // gives 21, and 2130 % 100 gives 30.
            if (lastData != null) {
                if ((lastData.getTradeState() == '3')
                        && (timeBucketData.getTradeState() == '4' || timeBucketData.getTradeState() == '5')) {
                    if (lastData.getBeginTime() > timeBucketData.getBeginTime()) { // 收盘时间早于开盘时间(跨日)

                        // Across midnight, a target later than the open counts forward from the
                        // open. A target earlier than the close counts back from the close's
                        // calCount.
                        if (((hour * 100L) + min) > (lastData.getBeginTime() / 100000)) {
                            int h = (int) (hour - lastData.getBeginTime() / (10000000));
                            int m = (int) (min - lastData.getBeginTime() / 100000 % 100);

                            // With a 21:00 open and target 24:00, h = 3 and m = 0, giving the
                            // open's calCount plus 180.
                            return (int) ((h * 60L) + m + lastData.getCalCount());
                        } else if (((hour * 100L) + min) < (timeBucketData.getBeginTime() / 100000)) {
                            int h = (int) (timeBucketData.getBeginTime() / (10000000) - hour);
                            int m = (int) (timeBucketData.getBeginTime() / 100000 % 100 - min);

                            // With a 02:30 close and target 01:00, h = 1 and m = 30, giving the
                            // close's calCount minus 90.
                            return (int) (timeBucketData.getCalCount() - (h * 60L) - m);
                        }
                    }

                    // Same-day case with both ends exclusive: 14:00 between a 13:30 open and a
                    // 15:00 close gives h = 1 and m = -30, so the open's calCount plus 30. A time
                    // equal to an open or close never matches.
                    if (((hour * 100L) + min) > (lastData.getBeginTime() / 100000)
                            && ((hour * 100L) + min) < (timeBucketData.getBeginTime() / 100000)) {
                        int h = (int) (hour - lastData.getBeginTime() / (10000000));
                        int m = (int) (min - lastData.getBeginTime() / 100000 % 100);

                        return (int) ((h * 60L) + m + lastData.getCalCount());
                    }
                }
            }
            lastData = timeBucketData;
        }

        // The first matching interval wins.
        return -1;  // 没有找到
    }
}
