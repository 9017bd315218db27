/*
 * Prepares the data behind two implied-volatility charts for an option. The intraday chart pairs
 * option and underlying minute bars with a growing list of sigma points. The history chart pairs
 * daily sigma values with the option's daily bars. initContractData must run first: it reads the
 * option from the shared EsKLineData, derives its underlying contract and restores the saved range
 * and period choices. setViewData and setHisViewData then fetch, copy, trim and regroup data and
 * push the same lists to two views, while the refresh methods append live sigma points to the
 * shared mTickList. Timestamps are 17-digit numbers whose first eight digits are yyyyMMdd.
 */
package com.zenbenia.ui.kline;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.quote.HisQuoteTimeBucket;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.quote.SigmaData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.kline.view.EsOptionHisVolatilityView;
import com.zenbenia.ui.kline.view.EsOptionVolatilityView;
import com.zenbenia.ui.setting.EsSettingApi;

import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;

public class EsOptionVolatilityViewModel<M extends BaseModel> extends BaseViewModel<M> {


    /**
     * The period constants are also positions in getPeriodList, so a list index and a PERIOD_
     * value match (0 day, 1 week, 2 month).
     */
    public static final int PERIOD_DAY = 0;
    public static final int PERIOD_WEEK = 1;
    public static final int PERIOD_MONTH = 2;
    /**
     * The range constants match positions in getTimeTypeList (0 to 4), and getEndDayStamp turns
     * each one into a number of days to look back.
     */
    private static final int TIME_A_MONTH = 0;
    private static final int TIME_A_SEASON = 1;
    private static final int TIME_HALF_YEAR = 2;
    private static final int TIME_A_YEAR = 3;
    private static final int TIME_ALL = 4;

    /**
     * Holds one of the TIME_ constants; it is restored from settings in initContractData and saved
     * again by setHisTimeType.
     */
    private int mHisTimeType;
    /**
     * Holds one of the PERIOD_ constants and picks how the wash methods and getPartTimeStamp group
     * and label history data.
     */
    private int mHisPeriodType;
    /**
     * The underlying contract derived from mOptionContract; while it is null, setViewData does
     * nothing and the minute-data getters return null.
     */
    private Contract mContract;
    private Contract mOptionContract;
    /*隐含波动率曲线的现期全天数据*/
    private List<SigmaData> mTickList = new ArrayList<>();
    /**
     * Daily sigma history, reversed in place by setDayList so that later steps can scan it
     * oldest-first; it is read only through copies.
     */
    private List<SigmaData> mDayList;
    /**
     * Cached option daily bars; getOptionContractData fetches them again while this is null or
     * empty.
     */
    private List<HisQuoteData> mOptionDayList;
    /**
     * Time buckets for the underlying's commodity on the current trade day; they keep their old
     * values when the contract has no commodity.
     */
    private List<HisQuoteTimeBucket> mMinHisCalTimeBucket = new ArrayList<>();
    private List<HisQuoteTimeBucket> mMinHisBaseTimeBucket = new ArrayList<>();
    /**
     * Quote data cached by getBetData after the first non-null read from EsKLineData.
     */
    private QuoteBetData mBetData;

    /**
     * setViewData flips this flag on every call, so its value always changes and bound observers
     * are notified after each load.
     */
    public final ObservableBoolean isIVDataLoaded = new ObservableBoolean(false);
    public final ObservableBoolean isFreshMinData = new ObservableBoolean(false);

    public EsOptionVolatilityViewModel(@NonNull Application application) {
        super(application);
    }

    public EsOptionVolatilityViewModel(@NonNull Application application, M model) {
        super(application, model);
    }

    /**
     * Returns early, leaving mContract and the saved choices untouched, when there is no current
     * contract or it is not an option.
     */
    public void initContractData() {
        mOptionContract = EsKLineData.getInstance().getContract();
        if (mOptionContract == null || !mOptionContract.isOptionContract()) {
            return;
        }

        // By default the underlying number comes from optionToTarget(). For contracts whose name
        // contains "ETF" it is instead built from the option's own number: "|O|" is replaced with
        // "|T|FUNDS|" and the text is cut before the first 'M' found anywhere in the string.
        String contractNo = mOptionContract.optionToTarget();
        if (mOptionContract.getContractName().contains("ETF")) {
            contractNo = mOptionContract.getContractNo().replace("|O|", "|T|FUNDS|");
            int index = contractNo.indexOf('M');
            if (index != -1) {
                contractNo = contractNo.substring(0, index);
            }
        }
        mContract = EsDataApi.getContract(contractNo);

        // The saved range and period types are read here, so getEndDayStamp and the wash methods
        // use the user's last choice.
        mHisTimeType = EsSettingApi.getEsKLineOptionHisImpliedVolatilityDate();
        mHisPeriodType = EsSettingApi.getEsKLineOptionHisImpliedVolatilityPeriod();
    }


    /**
     * Loads lazily and caches the result; an empty or null answer is not cached, so the next call
     * queries EsDataApi again.
     */
    public List<HisQuoteData> getOptionContractData() {
        if (mOptionDayList == null || mOptionDayList.size() == 0) {
            mOptionDayList = EsDataApi.getKLineData(mOptionContract, 1,
                    'D', 500, 0L);
        }
        return mOptionDayList;
    }

    /**
     * Minute bars of the underlying; getTickTargetList retries this call when it returns null or
     * an empty list.
     */
    public List<HisQuoteData> getContractMinData() {
        if (mContract == null) {
            return null;
        }
        return EsDataApi.getMinData(mContract, 1, true);
    }

    public List<HisQuoteData> getOptionContractMinData() {
        if (mOptionContract == null) {
            return null;
        }
        return EsDataApi.getMinData(mOptionContract, 1, true);
    }


    public Contract getOptionContract() {
        return mOptionContract;
    }

    public String getOptionContractNo() {
        if (mOptionContract == null) {
            return "";
        }
        return mOptionContract.getContractNo();
    }

    public Contract getContract() {
        return mContract;
    }

    public String getContractNo() {
        if (mContract == null) {
            return "";
        }
        return mContract.getContractNo();
    }

    public List<SigmaData> getDayList() {
        return mDayList;
    }

    public String getTitleName() {
        if (mOptionContract != null) {
            return mOptionContract.getContractName();
        }
        return "";
    }

    /**
     * 给期权界面填充分时图的数据
     *
     * @param optionView        期权界面
     * @param nextDayOptionView 第二个期权界面
     */
    public void setViewData(EsOptionVolatilityView optionView, EsOptionVolatilityView nextDayOptionView) {
        // Without an underlying contract neither view is filled.
        if (mContract == null) {
            return;
        }
        // Trade day stays 0 when no quote data is available; otherwise dividing the 17-digit
        // trade-day stamp by 10^9 leaves its yyyyMMdd part, which keys the time-bucket lookups.
        long tradeDay = 0;
        QuoteBetData quoteBetData = getBetData();
        if (quoteBetData != null) {
            tradeDay = quoteBetData.getTradeDay().longValue() / 1000000000;
        }

        if (mContract.getCommodity() != null) {
            mMinHisCalTimeBucket = EsDataApi.getCalTimeBucketData(mContract.getCommodity().getCommodityNo(), tradeDay);
            mMinHisBaseTimeBucket = EsDataApi.getBaseTimeBucketData(mContract.getCommodity().getCommodityNo(), tradeDay);
        }

        // Both fetches can block the calling thread for up to about 100 ms each, because they
        // retry with sleeps.
        List<HisQuoteData> optionTickList = getTickOptionList();
        List<HisQuoteData> targetTickList = getTickTargetList();
        isIVDataLoaded.set(!isIVDataLoaded.get());

        // The sigma points are trimmed to start at the first point at or after the first
        // underlying minute bar. Each kept point is copied with copyFormData, so the views get
        // separate objects. When there are no underlying bars, the original mTickList objects are
        // passed without copying.
        List<SigmaData> copyTickList = new ArrayList<>();
        if (targetTickList != null && targetTickList.size() > 0) {
            BigInteger dayStamp = new BigInteger(targetTickList.get(0).getDateTimeStamp());
            int cutIndex = cutFlatSigmaData(mTickList, dayStamp);
            for (int i = cutIndex; i < mTickList.size(); i++) {
                SigmaData oldVol = mTickList.get(i);
                SigmaData tempVol = new SigmaData();
                tempVol.copyFormData(oldVol);
                copyTickList.add(tempVol);
            }
        } else {
            copyTickList.addAll(mTickList);
        }

        // Both views receive the same lists and buckets, so they show the same data.
        optionView.setTargetContract(mContract);
        optionView.setOptionAndContractMinData(optionTickList, targetTickList, mMinHisCalTimeBucket, mMinHisBaseTimeBucket, copyTickList);

        nextDayOptionView.setTargetContract(mContract);
        nextDayOptionView.setOptionAndContractMinData(optionTickList, targetTickList, mMinHisCalTimeBucket, mMinHisBaseTimeBucket, copyTickList);
    }

    /**
     * 给期权界面填充历史数据
     *
     * @param optionView        期权界面
     * @param nextDayOptionView 第二个期权界面
     */
    public void setHisViewData(EsOptionHisVolatilityView optionView, EsOptionHisVolatilityView nextDayOptionView) {

        // Both views are cleared first, so they stay empty if the early return below is taken.
        optionView.setSigmaData(null, null, mHisPeriodType, null);
        nextDayOptionView.setSigmaData(null, null, mHisPeriodType, null);

        // Start of the visible range, taken from mHisTimeType: for example a one-month range that
        // lands on a Sunday moves back to Friday.
        BigInteger dayStamp = getEndDayStamp();

        getOptionContractData();//第一次加载可能期权数据还没有下载回来，所以在刷新时再读一遍

        // Both sigma history and option daily bars are needed; if either is missing the views stay
        // cleared.
        if (mDayList == null || mOptionDayList == null) {
            return;
        }

        // The sigma points are copied from the first one at or after the range start. The copy
        // matters because the wash step below overwrites sigma and timestamps and removes items,
        // and mDayList must stay intact for the next refresh.
        List<SigmaData> copyDayList = new ArrayList<>();
        int cutStart = cutFlatSigmaData(mDayList, dayStamp);
        for (int j = cutStart; j < mDayList.size(); j++) {
            SigmaData oldVol = mDayList.get(j);
            SigmaData tempVol = new SigmaData();
            tempVol.copyFormData(oldVol);
            copyDayList.add(tempVol);
        }

        // The option bars are cloned for the same reason: calHisQuoteData changes prices on the
        // bars it keeps, and the wash step clears and refills the list it is given.
        List<HisQuoteData> copyOptionDayList = new ArrayList<>();
        int cutOptionStart = cutFlatHisQuoteData(mOptionDayList, dayStamp);
        for (int k = cutOptionStart; k < mOptionDayList.size(); k++) {
            copyOptionDayList.add(mOptionDayList.get(k).clone());
        }

        // Today's date as yyyyMMdd; in day mode the wash methods drop a last bar dated today.
        String todayDay = new SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                .format(new Date(System.currentTimeMillis()));
        List<SigmaData> sigmaList = getWashSigmaDayList(copyDayList, todayDay);
        List<HisQuoteData> quoteDataList = getWashQuoteDayList(copyOptionDayList, todayDay);
        // Labels that fill the gap between the range start and the first real data point; the list
        // is empty when there is no gap or the range is TIME_ALL.
        List<String> dateTimeStamp = getHisDateList(sigmaList, quoteDataList, dayStamp);

        optionView.setSigmaData(sigmaList, quoteDataList, mHisPeriodType, dateTimeStamp);
        nextDayOptionView.setSigmaData(sigmaList, quoteDataList, mHisPeriodType, dateTimeStamp);
    }

    /**
     * Keeps the caller's list itself, not a copy, and reverses it in place; calling this twice
     * with the same list reverses it back.
     */
    public void setDayList(List<SigmaData> dayList) {
        mDayList = dayList;

        if (mDayList != null) {
            Collections.reverse(mDayList);
        }
    }


    /**
     * 将符合的数据都留下
     * 时间刚好相等的数据也留下
     *
     * @param actualList 要选出的
     * @param findStamp  满足大于等于的
     * @return 刚好大于等于起始点的data在数组中的index，没有则为0
     */
    public int cutFlatSigmaData(List<SigmaData> actualList, BigInteger findStamp) {
        // Returns the index of the first element whose stamp is at or after findStamp, found by a
        // linear scan. The result is 0 both for an empty list and when no element reaches the
        // stamp, so in that case the caller keeps the whole list.
        if (actualList == null || actualList.size() == 0) {
            return 0;
        }
        for (int i = 0; i < actualList.size(); i++) {
            SigmaData data = actualList.get(i);
            if (data.getDateTimeStamp().compareTo(findStamp) >= 0) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Same scan as cutFlatSigmaData, but HisQuoteData stamps are strings and are parsed with
     * BigInteger for each comparison; parsing fails if a stamp is not numeric.
     */
    public int cutFlatHisQuoteData(List<HisQuoteData> actualList, BigInteger findStamp) {
        if (actualList == null || actualList.size() == 0) {
            return 0;
        }
        for (int i = 0; i < actualList.size(); i++) {
            BigInteger oldStamp = new BigInteger(actualList.get(i).getDateTimeStamp());
            if (oldStamp.compareTo(findStamp) >= 0) {
                return i;
            }
        }
        return 0;
    }


    /**
     * 周期不同洗出来的数据不同
     * 传入的list顺序要求为时间从小到大排列
     * 传入的数据可能不含时，不要用时来操作
     */
    public List<SigmaData> getWashSigmaDayList(List<SigmaData> dayList, String todayDay) {
        // Returns null for null or empty input, so callers and views must accept a null list.
        if (dayList == null || dayList.size() == 0) {
            return null;
        }
        List<SigmaData> finalList = new ArrayList<>();
        // Day mode changes and returns the input list itself. Only a last point dated today is
        // removed; its first eight digits are compared with todayDay.
        if (mHisPeriodType == PERIOD_DAY) {
            if (dayList.size() > 0 && dayList.get(dayList.size() - 1).getDateTimeStamp().
                    toString().substring(0, 8).equals(todayDay)) {
                dayList.remove(dayList.size() - 1);
            }
            return dayList;
        } else if (mHisPeriodType == PERIOD_MONTH) {
            // Month mode groups by yyyyMM: the stamp divided by 10^9 gives yyyyMMdd, and dividing
            // by 100 gives yyyyMM.
            Map<Long, List<SigmaData>> monthMap = new HashMap<>();
            for (SigmaData vol : dayList) {
                long shortDate = vol.getDateTimeStamp().longValue() / 1000000000 / 100;
                List<SigmaData> monthList = monthMap.get(shortDate);
                if (monthList == null) {
                    monthList = new ArrayList<>();
                    monthList.add(vol);
                    monthMap.put(shortDate, monthList);
                } else {
                    monthList.add(vol);
                }
            }

            for (Map.Entry<Long, List<SigmaData>> entry : monthMap.entrySet()) {
                List<SigmaData> tempVolList = entry.getValue();
                if (tempVolList != null && tempVolList.size() != 0) {
                    double sumSigma = 0;
                    int count = 0;
                    // The first point of each group is reused as the result, with the group's mean
                    // sigma; for example sigmas 0.2, 0.3 and 0.4 give 0.3.
                    SigmaData firstData = tempVolList.get(0);
                    for (SigmaData temp : tempVolList) {
                        sumSigma += temp.getSigma();
                        count++;
                    }
                    firstData.setSigma(sumSigma / count);
                    // Adding eleven zeros to the six-digit yyyyMM key gives a 17-digit stamp with
                    // day digits "00", so every month point sorts before any real day in that
                    // month.
                    String longDate = entry.getKey() + "00000000000";
                    firstData.setDateTimeStamp(new BigInteger(longDate));
                    finalList.add(firstData);
                }
            }
        } else if (mHisPeriodType == PERIOD_WEEK) {
            // Week mode groups by the Monday of each point's week. If getWeekKey cannot parse a
            // date it returns "", so such points share one group whose stamp becomes 0.
            Map<String, List<SigmaData>> weekMap = new HashMap<>();
            for (SigmaData vol : dayList) {
                long shortDate = vol.getDateTimeStamp().longValue() / 1000000000;
                String weekKey = getWeekKey(String.format(Locale.getDefault(), "%d", shortDate));
                List<SigmaData> monthList = weekMap.get(weekKey);
                if (monthList == null) {
                    monthList = new ArrayList<>();
                    monthList.add(vol);
                    weekMap.put(weekKey, monthList);
                } else {
                    monthList.add(vol);
                }
            }

            for (Map.Entry<String, List<SigmaData>> entry : weekMap.entrySet()) {
                List<SigmaData> tempVolList = entry.getValue();
                if (tempVolList != null && tempVolList.size() != 0) {
                    double sumSigma = 0;
                    int count = 0;
                    SigmaData firstData = tempVolList.get(0);
                    for (SigmaData temp : tempVolList) {
                        sumSigma += temp.getSigma();
                        count++;
                    }
                    firstData.setSigma(sumSigma / count);
                    // The eight-digit Monday key plus nine zeros gives a 17-digit stamp at the
                    // start of that Monday.
                    String longDate = entry.getKey() + "000000000";
                    firstData.setDateTimeStamp(new BigInteger(longDate));
                    finalList.add(firstData);
                }
            }
        }

        // The groups come out of a HashMap in no set order, so sorting puts the results back in
        // ascending time.
        Collections.sort(finalList,
                (o1, o2) -> o1.getDateTimeStamp().compareTo(o2.getDateTimeStamp()));
        return finalList;
    }

    /**
     * 周期不同洗出来的数据不同
     * 传入的list顺序要求为时间从小到大排列
     * 传入的数据可能不含时，不要用时来操作
     */
    public List<HisQuoteData> getWashQuoteDayList(List<HisQuoteData> quoteDataList, String todayDay) {
        // Unlike the sigma version, an empty list is not turned into null: in day mode it comes
        // back as the same empty list.
        if (quoteDataList == null) {
            return null;
        }
        // Day mode drops a last bar dated today and returns the input list itself.
        if (mHisPeriodType == PERIOD_DAY) {
            if (quoteDataList.size() > 0 && quoteDataList.get(quoteDataList.size() - 1).getDateTimeStamp().
                    toString().substring(0, 8).equals(todayDay)) {
                quoteDataList.remove(quoteDataList.size() - 1);
            }
            return quoteDataList;
        } else if (mHisPeriodType == PERIOD_MONTH) {
            // The first bar of each month becomes the aggregate, and each later bar in the month
            // is folded into it. Because the input is ascending, the open stays that of the first
            // bar and the close becomes that of the last bar.
            Map<Long, HisQuoteData> monthMap = new HashMap<>();
            for (HisQuoteData vol : quoteDataList) {
                long shortDate = Long.parseLong(vol.getDateTimeStamp()) / 1000000000 / 100;
                if (monthMap.get(shortDate) == null) {
                    monthMap.put(shortDate, vol);
                } else {
                    calHisQuoteData(monthMap.get(shortDate), vol);
                }
            }
            // The input list is emptied and refilled with one aggregate bar per month, so the
            // caller's list object is changed.
            quoteDataList.clear();
            for (Map.Entry<Long, HisQuoteData> entry : monthMap.entrySet()) {
                HisQuoteData temp = entry.getValue();
                String longDate = entry.getKey() + "00000000000";
                temp.setDateTimeStamp(new BigInteger(longDate));
                quoteDataList.add(temp);
            }
        } else if (mHisPeriodType == PERIOD_WEEK) {
            // The week grouping uses the same Monday key as getWashSigmaDayList, so sigma points
            // and bars of the same week get the same stamp.
            Map<String, HisQuoteData> weekMap = new HashMap<>();
            for (HisQuoteData vol : quoteDataList) {
                long shortDate = Long.parseLong(vol.getDateTimeStamp()) / 1000000000;
                String weekKey = getWeekKey(String.format(Locale.getDefault(), "%d", shortDate));
                if (weekMap.get(weekKey) == null) {
                    weekMap.put(weekKey, vol);
                } else {
                    calHisQuoteData(weekMap.get(weekKey), vol);
                }
            }
            quoteDataList.clear();
            for (Map.Entry<String, HisQuoteData> entry : weekMap.entrySet()) {
                HisQuoteData temp = entry.getValue();
                String longDate = entry.getKey() + "000000000";
                temp.setDateTimeStamp(new BigInteger(longDate));
                quoteDataList.add(entry.getValue());
            }
        }
        // Stamps are compared as BigInteger values, since the string stamps are parsed here rather
        // than compared as text.
        Collections.sort(quoteDataList,
                (o1, o2) -> new BigInteger(o1.getDateTimeStamp()).compareTo(
                        new BigInteger(o2.getDateTimeStamp())));
        return quoteDataList;
    }


    public List<SigmaData> getTickList() {
        return mTickList;
    }

    /**
     * Appends rather than replaces; call clearTickList first to load a new series.
     */
    public void setTickList(List<SigmaData> tickList) {
        mTickList.addAll(tickList);
    }

    /**
     * The minute data of both contracts is read again only when a new sigma point was actually
     * added.
     */
    public void refreshForthWithOptionView(EsOptionVolatilityView optionVolatilityView,
                                           EsOptionVolatilityView nextDayView) {
        boolean change = addTickList(optionVolatilityView);
        if (change) {
            refreshTickTargetList(optionVolatilityView, nextDayView);
        }
    }

    /**
     * Refreshes only the underlying's minute data in both views, leaving the option data and sigma
     * points as they are.
     */
    public void refreshForthWithTargetView(EsOptionVolatilityView optionVolatilityView,
                                           EsOptionVolatilityView nextDayView) {
        refreshOnlyTargetList(optionVolatilityView, nextDayView);
    }

    /**
     * 期权行情发生改变时全部刷新一下
     *
     * @param optionView        期权界面
     * @param nextDayOptionView 第二个期权界面
     */
    public void refreshTickTargetList(EsOptionVolatilityView optionView,
                                      EsOptionVolatilityView nextDayOptionView) {
        // Both lists come from retrying fetches that can block for up to about 100 ms each.
        List<HisQuoteData> optionTickList = getTickOptionList();
        List<HisQuoteData> compareTickList = getTickTargetList();

        optionView.refreshOptionData(optionTickList, compareTickList);
        nextDayOptionView.refreshOptionData(optionTickList, compareTickList);
    }

    public void refreshOnlyTargetList(EsOptionVolatilityView optionView,
                                      EsOptionVolatilityView nextDayOptionView) {
        List<HisQuoteData> compareTickList = getTickTargetList();

        optionView.refreshTargetData(compareTickList);
        nextDayOptionView.refreshTargetData(compareTickList);
    }


    /**
     * 收到行情时，若行情时间晚于曲线最后一个点，则在曲线的Sigma列表中增加一个点
     */
    public boolean addTickList(EsOptionVolatilityView optionView) {
        // No point can be added until there is quote data and at least one existing sigma point to
        // continue from.
        QuoteBetData betData = getBetData();
        if (betData == null) {
            return false;
        }

        if (mTickList == null || mTickList.size() == 0) {
            return false;
        }
        SigmaData lastData = mTickList.get(mTickList.size() - 1);
        int index = lastData.getkLineIndex();

        // The last five digits of the quote stamp are set to zero, so ticks that differ only in
        // those digits map to one point. Only a stamp strictly later than the last point adds a
        // point; equal or earlier stamps return false.
        BigInteger lastTimeStamp = lastData.getDateTimeStamp();
        String tempTimeStamp = betData.getTimeStamp().toString();
        BigInteger newTimeStamp = new BigInteger(tempTimeStamp.substring(
                0, tempTimeStamp.length() - 5) + "00000");

        if ((newTimeStamp.compareTo(lastTimeStamp)) <= 0) {
            return false;
        }

        // The quote's ratio becomes the new point's sigma, and its kLineIndex is one past the last
        // point's index, so the points stay in index order.
        double ratio = betData.getRatio();

        SigmaData newData = new SigmaData();
        newData.setSigma(ratio);
        newData.setDateTimeStamp(newTimeStamp);
        newData.setkLineIndex(index + 1);
        mTickList.add(newData);
        // Only the view passed in gets the point directly; the other view sees it through the
        // shared mTickList.
        optionView.addSigmaData(newData);
        return true;
    }

    public void clearTickList() {
        mTickList.clear();
    }

    /**
     * The choice is saved to settings at once, so initContractData restores it later.
     */
    public void setHisTimeType(int hisTimeType) {
        mHisTimeType = hisTimeType;
        EsSettingApi.setEsKLineOptionHisImpliedVolatilityDate(mHisTimeType);
    }

    public void setHisPeriodType(int hisPeriodType) {
        mHisPeriodType = hisPeriodType;
        EsSettingApi.setEsKLineOptionHisImpliedVolatilityPeriod(mHisPeriodType);
    }

    public int getHisTimeType() {
        return mHisTimeType;
    }

    public int getHisPeriodType() {
        return mHisPeriodType;
    }

    /**
     * The order of these labels must stay in line with the TIME_ constants, because
     * getCorrespondingType maps labels to values by name.
     */
    public List<String> getTimeTypeList(Context context) {
        List<String> list = new ArrayList<>();
        list.add(context.getString(R.string.es_option_iv_time_nearly_month));
        list.add(context.getString(R.string.es_option_iv_time_nearly_season));
        list.add(context.getString(R.string.es_option_iv_time_half_year));
        list.add(context.getString(R.string.es_option_iv_time_one_year));
        list.add(context.getString(R.string.es_option_iv_time_all));
        return list;
    }

    public List<String> getPeriodList(Context context) {
        List<String> list = new ArrayList<>();
        list.add(context.getResources().getString(R.string.es_kline_period_day_line));
        list.add(context.getResources().getString(R.string.es_kline_period_week));
        list.add(context.getResources().getString(R.string.es_kline_period_month));
        return list;
    }

    /**
     * An unknown label falls back to PERIOD_DAY.
     */
    public int getPeriodType(Context context, String name) {
        if (context.getResources().getString(R.string.es_kline_period_day_line).equals(name)) {
            return PERIOD_DAY;
        } else if (context.getResources().getString(R.string.es_kline_period_week).equals(name)) {
            return PERIOD_WEEK;
        } else if (context.getResources().getString(R.string.es_kline_period_month).equals(name)) {
            return PERIOD_MONTH;
        }
        return PERIOD_DAY;
    }

    /**
     * Any unknown type is shown as the day label, matching the fallback in the name-based
     * overload.
     */
    public String getPeriodType(Context context, int type) {
        switch (type) {
            case PERIOD_WEEK:
                return context.getResources().getString(R.string.es_kline_period_week);
            case PERIOD_MONTH:
                return context.getResources().getString(R.string.es_kline_period_month);
            case PERIOD_DAY:
            default:
                return context.getResources().getString(R.string.es_kline_period_day_line);
        }
    }

    /**
     * An unknown label falls back to TIME_A_MONTH, the same default that getEndDayStamp uses.
     */
    public int getCorrespondingType(Context context, String name) {
        if (context.getString(R.string.es_option_iv_time_nearly_month).equals(name)) {
            return TIME_A_MONTH;
        } else if (context.getString(R.string.es_option_iv_time_nearly_season).equals(name)) {
            return TIME_A_SEASON;
        } else if (context.getString(R.string.es_option_iv_time_half_year).equals(name)) {
            return TIME_HALF_YEAR;
        } else if (context.getString(R.string.es_option_iv_time_one_year).equals(name)) {
            return TIME_A_YEAR;
        } else if (context.getString(R.string.es_option_iv_time_all).equals(name)) {
            return TIME_ALL;
        } else {
            return TIME_A_MONTH;
        }
    }

    public String getCorrespondingType(Context context, int type) {
        switch (type) {
            case TIME_A_SEASON:
                return context.getString(R.string.es_option_iv_time_nearly_season);
            case TIME_HALF_YEAR:
                return context.getString(R.string.es_option_iv_time_half_year);
            case TIME_A_YEAR:
                return context.getString(R.string.es_option_iv_time_one_year);
            case TIME_ALL:
                return context.getString(R.string.es_option_iv_time_all);
            case TIME_A_MONTH:
            default:
                return context.getString(R.string.es_option_iv_time_nearly_month);
        }
    }

    /**
     * Makes up to five attempts, sleeping 20 ms after each miss, so it blocks for at most about
     * 100 ms. It returns the last result, which can still be null or empty. An interruption only
     * prints the stack trace and the loop goes on.
     */
    private List<HisQuoteData> getTickOptionList() {
        List<HisQuoteData> optionTickList = new ArrayList<>();
        for (int i = 5; i > 0; i--) {
            optionTickList = getOptionContractMinData();
            if (optionTickList != null && optionTickList.size() > 0) {
                break;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return optionTickList;
    }

    /**
     * Same retry loop as getTickOptionList, but for the underlying's minute bars.
     */
    private List<HisQuoteData> getTickTargetList() {
        List<HisQuoteData> compareTickList = new ArrayList<>();
        for (int i = 5; i > 0; i--) {
            compareTickList = getContractMinData();
            if (compareTickList != null && compareTickList.size() > 0) {
                break;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return compareTickList;
    }

    /**
     * Folds tempData into finalData: the highest high, the lowest low, and tempData's close. The
     * open and other fields keep finalData's values.
     */
    private void calHisQuoteData(HisQuoteData finalData, HisQuoteData tempData) {
        finalData.setHighPrice(Math.max(finalData.getHighPrice(), tempData.getHighPrice()));
        finalData.setLowPrice(Math.min(finalData.getLowPrice(), tempData.getLowPrice()));
        finalData.setClosePrice(tempData.getClosePrice());
    }

    /**
     * Once a non-null value has been read it is cached, and later calls return that same object;
     * while the source returns null, every call asks again.
     */
    private QuoteBetData getBetData() {
        if (mBetData != null) {
            return mBetData;
        } else {
            mBetData = EsKLineData.getInstance().getBetData();
        }
        return mBetData;
    }

    private BigInteger getEndDayStamp() {

        Date dateNow = new Date();
        Locale locale = Locale.getDefault();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", locale);

        Calendar cal = Calendar.getInstance();
        cal.setTime(dateNow);
        // The lookback is 30, 90, 182, 365 or 1000 days for the month, season, half-year, year and
        // all ranges; any unknown type uses 30.
        switch (mHisTimeType) {
            case TIME_ALL:
                cal.add(Calendar.DATE, -1000);
                break;
            case TIME_A_YEAR:
                cal.add(Calendar.DATE, -365);
                break;
            case TIME_HALF_YEAR:
                cal.add(Calendar.DATE, -182);
                break;
            case TIME_A_SEASON:
                cal.add(Calendar.DATE, -90);
                break;
            case TIME_A_MONTH:
            default:
                cal.add(Calendar.DATE, -30);
                break;
        }
        // 落在周末时退到周五
        boolean complete = true;
        // Saturday moves back one day and Sunday back two, so both land on Friday. The loop then
        // stops, either because the flag is cleared or because a weekday breaks it.
        while (complete) {
            int day = cal.get(Calendar.DAY_OF_WEEK);
            if (day == Calendar.SATURDAY || day == Calendar.SUNDAY) {
                if (day == Calendar.SATURDAY) {
                    cal.add(Calendar.DATE, -1);
                    complete = false;
                }
                if (day == Calendar.SUNDAY) {
                    cal.add(Calendar.DATE, -2);
                    complete = false;
                }
                continue;
            }
            break;
        }

        // Nine zeros turn the yyyyMMdd date into a 17-digit stamp at the start of that day.
        String dateStr = sdf.format(cal.getTime()) + "000000000";
        return new BigInteger(dateStr);
    }


    private List<String> getHisDateList(List<SigmaData> sigmaDayList, List<HisQuoteData> quoteDayList,
                                        BigInteger endDayStamp) {
        List<String> showList = new ArrayList<>();
        // The all-time range never gets filler labels.
        if (mHisTimeType == TIME_ALL) {
            return showList;
        }

        if (quoteDayList == null || quoteDayList.size() == 0) {
            return showList;
        }

        if (sigmaDayList == null || sigmaDayList.size() == 0) {
            return showList;
        }
        // The data starts at the earlier of the first bar stamp and the first sigma stamp.
        BigInteger firstStamp = new BigInteger(quoteDayList.get(0).getDateTimeStamp());
        BigInteger firstIV = sigmaDayList.get(0).getDateTimeStamp();
        firstStamp = firstStamp.compareTo(firstIV) <= 0 ? firstStamp : firstIV;


        // Labels are built only when the data starts after the range start; for example, a range
        // starting on a Monday with data beginning that Thursday gets labels from Monday up to
        // Thursday.
        boolean needTimeStamp = firstStamp.compareTo(endDayStamp) > 0;
        if (!needTimeStamp) {
            return showList;
        }
        return getPartTimeStamp(endDayStamp.toString(), firstStamp.toString());
    }


    /**
     * Both arguments must begin with a yyyyMMdd date. If parsing fails, the labels built so far
     * are returned, possibly none.
     */
    private List<String> getPartTimeStamp(String start, String end) {
        List<String> showList = new ArrayList<>();
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            return showList;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Date startDate;
        Date endDate;
        try {
            startDate = sdf.parse(start.substring(0, 8));
            endDate = sdf.parse(end.substring(0, 8));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(startDate);
            // Day labels begin with start itself, unchanged, then add each weekday after it up to
            // and including end's date, skipping Saturdays and Sundays.
            if (mHisPeriodType == PERIOD_DAY) {
                showList.add(start);
                while (calendar.getTime().before(endDate)) {
                    calendar.add(Calendar.DATE, 1);
                    int day = calendar.get(Calendar.DAY_OF_WEEK);
                    if (day == Calendar.SATURDAY || day == Calendar.SUNDAY) {
                        continue;
                    }
                    showList.add(sdf.format(calendar.getTime()) + "000000000");
                }
            } else if (mHisPeriodType == PERIOD_WEEK) {
                // Week labels begin one week after start and are Monday keys followed by nine
                // zeros.
                while (calendar.getTime().before(endDate)) {
                    calendar.add(Calendar.DATE, 7);
                    String weekKey = getWeekKey(sdf.format(calendar.getTime()));
                    showList.add(weekKey + "000000000");
                }
            } else if (mHisPeriodType == PERIOD_MONTH) {
                // Month labels begin with start's month key and then step 30 days at a time. Each
                // step's yyyyMM plus eleven zeros gives the same form that getWashSigmaDayList
                // uses for its month stamps.
                long longStart = Long.parseLong(start) / 1000000000 / 100;
                showList.add(longStart + "00000000000");
                while (calendar.getTime().before(endDate)) {
                    calendar.add(Calendar.DATE, 30);
                    String monthKey = Long.parseLong(sdf.format(calendar.getTime())) / 100 + "00000000000";
                    showList.add(monthKey);
                }
            }
        } catch (ParseException e) {
        }
        return showList;
    }

    /**
     * 取日期所在周的周一
     *
     * @param date yyyyMMdd
     * @return yyyyMMdd
     */
    private String getWeekKey(String date) {
        // Input shorter than eight characters, or text that cannot be parsed, gives "", so callers
        // should handle an empty key.
        if (TextUtils.isEmpty(date) || date.length() < 8) {
            return "";
        }
        try {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            calendar.setTime(sdf.parse(date));
            // Each weekday steps back to its Monday, for example Wednesday back two days and
            // Sunday back six, so a whole Monday-to-Sunday week shares one key.
            switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.MONDAY:
                    break;
                case Calendar.TUESDAY:
                    calendar.add(Calendar.DATE, -1);
                    break;
                case Calendar.WEDNESDAY:
                    calendar.add(Calendar.DATE, -2);
                    break;
                case Calendar.THURSDAY:
                    calendar.add(Calendar.DATE, -3);
                    break;
                case Calendar.FRIDAY:
                    calendar.add(Calendar.DATE, -4);
                    break;
                case Calendar.SATURDAY:
                    calendar.add(Calendar.DATE, -5);
                    break;
                case Calendar.SUNDAY:
                    calendar.add(Calendar.DATE, -6);
                    break;
                default:
                    break;
            }
            return sdf.format(calendar.getTime());
        } catch (Exception e) {
            return "";
        }
    }


}
