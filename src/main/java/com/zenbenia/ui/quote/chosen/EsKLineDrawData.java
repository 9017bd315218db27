/*
 * Holds the data and derived value ranges behind one cell of a multi-chosen quote view, either an
 * intraday series (show type 'T') or a K-line series for one contract and period. freshAllData,
 * setPeriodAndCalculate and setScale load bars through EsDataApi. calculateMinValue, or
 * calculateData followed by calculateKLineValue, then fill the max/min fields that the drawing
 * code uses for scaling, and afterCalculate notifies the registered DataSetObservers. Crosshair
 * state (mCrossQuoteData and the bar before it) is set locally or through the
 * EsMultiChosenSettingData singleton that all cells share, and the getFrame* methods format prices
 * and colors from it. Trading-time buckets must be loaded before initMinData runs, because the
 * half-night trimming reads them.
 */
package com.zenbenia.ui.quote.chosen;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.quote.HisQuoteTimeBucket;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.bean.kline.EsAnalysisLine;
import com.zenbenia.ui.bean.kline.EsCoordinate;
import com.zenbenia.ui.bean.kline.KLineEntity;
import com.zenbenia.ui.bean.kline.KLineParam;
import com.zenbenia.ui.bean.kline.KLinePeriod;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.dm.quote.EsMultiChosenSettingData;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.kline.draw.IKLineDraw;
import com.zenbenia.ui.kline.indicator.HisDataCalculate;
import com.zenbenia.ui.kline.utils.EsCalCoordinateUtils;
import com.zenbenia.ui.kline.utils.KLineCategoryUtil;
import com.zenbenia.ui.quote.EsQuoteUtil;
import com.zenbenia.ui.quote.chosen.view.MultiChosenView;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.utils.CalendarUtil;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class EsKLineDrawData {
    private static final String TAG = "EsKLineDrawData";

    /**
     * Fraction of the K-line price range added above and below it at the end of
     * calculateKLineValue; a range of 30 gives about 1.0 of padding on each side.
     */
    private float mMainPaddingRadio = 0.033333335f;
    /**
     * Quote snapshot for the current contract, replaced in freshAllData; it supplies tick-based
     * price formatting, the trade day used for bucket lookups, and the pre-settle and pre-close
     * reference prices.
     */
    private QuoteBetData mBetData = new QuoteBetData();

    private Contract mContract;
    private KLinePeriod mCurrentPeriod = null;
    /**
     * Read only by getPriceChange and getPricePercentChange, which pass it to the bet data.
     */
    private int mPriceType;
    /**
     * Chooses the base in getBasePrice: 2 uses the previous bar's settle, 1 uses the previous
     * bar's close, and any other value uses the crossed bar's own open.
     */
    private int mKLinePriceType;
    /**
     * Same choice for intraday in getSplitBasePrice: 2 is pre-settle, 1 is pre-close, and anything
     * else is the session open from mBetData.
     */
    private int mSplitPriceType;

    /**
     * Padded price range of the visible K-line bars, merged with the main indicator and the main
     * draw's own range; getMovePrice clamps the crosshair value to it.
     */
    private double mKLineMaxValue = 0.0;
    private double mKLineMinValue = 0.0;
    private double mKLineMainMaxValue = 0.0;
    private double mKLineMainMinValue = 0.0;
    /**
     * Intraday price border, made symmetric around mMiddlePrice by calculateMinValue; it feeds the
     * top and bottom labels and the crosshair clamp.
     */
    private double mBorderMaxValue;
    private double mBorderMinValue;
    /**
     * Intraday maxima and minima start at sentinel values in calculateMinValue, so they keep those
     * sentinels when no valid point exists.
     */
    private double mVolumeMaxValue = 0.0;
    private double mKLineVolumeMaxValue = 0.0;
    private double mKLineVolumeMinValue = 0.0;
    private double mPositionMaxValue = 0.0;
    private double mKLinePositionMaxValue = 0.0;
    private double mKLinePositionMinValue = 0.0;
    private double mPositionMinValue = 0.0;
    private double mMACDMaxValue = 0.0;
    private double mMACDMinValue = 0.0;
    private double mRSIMaxValue;
    private double mRSIMinValue;
    private double mKDMaxValue;
    private double mKDMinValue;
    /**
     * mKLineScale is a setting index that setKLinSize maps to mSize, while mMinScale is the number
     * of intraday days, with 0 fetched as one day.
     */
    private int mKLineScale;
    private int mMinScale;
    /**
     * Bar count chosen by setKLinSize; it keeps its previous value for scale indices outside 1..5.
     */
    private int mSize;

    /**
     * Indicator results, one entity per K-line bar index and parallel to mKLineDataList; the array
     * is reallocated at the list's size before every calculateData call.
     */
    private KLineEntity[] mParamData;
    /**
     * Bar indices of local highs and lows, filled only by calculateHighAndLowPoint when high/low
     * marking is enabled.
     */
    private final List<Integer> mHighPositionList = new ArrayList<>();
    private final List<Integer> mLowPositionList = new ArrayList<>();

    /**
     * mMainKey selects the main-chart indicator in the range helpers, mSubKey the sub-chart one,
     * and mSplitSubKey the intraday indicator (MACD, RSI or KD) computed in calculateMinValue.
     */
    private String mMainKey = "";
    private String mSubKey = "";
    private String mFormKey = "";
    private String mSplitSubKey = "";
    /**
     * Optional draw objects; when set, their getMaxValue and getMinValue widen the ranges in
     * calculateKLineValue.
     */
    private IKLineDraw mKLineMainDraw = null;
    private IKLineDraw mKLineSubDraw = null;
    private boolean isCareMode = false;

    /**
     * The bar under the crosshair and the bar before it, whose close is the base for the frame
     * change colors; mIsCrossShowRight picks which info frame is shown.
     */
    private HisQuoteData mCrossQuoteData = null;
    private HisQuoteData mLastCrossQuoteData = null;
    private boolean mIsCrossShowRight = false;

    private float mMainDrawHeight = 0.0f;
    private float mDrawWidth = 0.0f;
    /**
     * First visible K-line index; the range and high/low scans start here, so bars before it do
     * not affect scaling.
     */
    private int mKLineStartIndex = 0;
    /**
     * When set, quantities are formatted through EsQuoteUtil.dealLargeQty; otherwise they fall
     * back to plain or bet-data formatting.
     */
    private Locale mLocale = null;

    /**
     * Final lists that are cleared and refilled in place, so the references handed out by
     * getMinData and getKLineData stay the same object across reloads.
     */
    private final List<HisQuoteData> mMinDataList;
    private final List<HisQuoteData> mKLineDataList;

    /**
     * Cached trading-time buckets; the getters fetch them only while a list is null or empty,
     * which is why freshAllData replaces them with empty lists.
     */
    private List<HisQuoteTimeBucket> mMinHisCalTimeBucket = new ArrayList<>();
    private List<HisQuoteTimeBucket> mMinHisBaseTimeBucket = new ArrayList<>();

    /**
     * MM/dd labels, one per intraday day, rebuilt by initMinDate.
     */
    private ArrayList<String> mMinStrList;

    private List<PositionData> mPositionDataList = new ArrayList<>();
    private List<EsAnalysisLine> mAnalysisList = new ArrayList<>();

    private DataSetObservable mDataSetObservable;

    /**
     * Order matters here: the keys are adjusted by dealSubChartKey before any indicator is
     * computed, and the lists and observable must exist before freshAllData, because it clears
     * mKLineDataList and may notify.
     */
    public EsKLineDrawData(Contract contract, KLinePeriod period, String mainKey, String subKey) {
        mMainKey = mainKey;
        mSubKey = subKey;
        // The intraday sub key comes from the EsKLineData singleton, not from the constructor
        // arguments.
        mSplitSubKey = EsKLineData.getInstance().getCurrentSubParamsKey();
        dealSubChartKey();
        mMinDataList = new ArrayList<>();
        mKLineDataList = new ArrayList<>();
        mMinStrList = new ArrayList<>();
        mDataSetObservable = new DataSetObservable();
        freshAllData(contract, period);
        isCareMode = (EsSettingApi.getSystemElderlyOriented() == 1);
    }

    /**
     * Full reset for a new contract. The bet data, indicator array, scales and bucket caches are
     * rebuilt, then initDataList loads intraday or K-line data for the period.
     */
    public void freshAllData(Contract contract, KLinePeriod period) {
        mContract = contract;
        mBetData = new QuoteBetData(mContract);
        mParamData = new KLineEntity[0];
        mKLineDataList.clear();
        mCurrentPeriod = period;
        mMinScale = EsMultiChosenSettingData.getInstance().getSplitScale();
        mKLineScale = EsMultiChosenSettingData.getInstance().getKLineScale();
        setKLinSize(mKLineScale);
        // Emptying the bucket caches forces the two getters below to refetch for the new
        // contract's trade day, and initMinData reads these buckets for its night trimming.
        mMinHisBaseTimeBucket = new ArrayList<>();
        mMinHisCalTimeBucket = new ArrayList<>();
        getBaseTimeBucketData();
        getCalTimeBucketData();
        initDataList();
        // The load has already notified through afterCalculate; this sends one more notification,
        // and only when intraday points exist.
        if (getMinDataCount() > 0) {
            if (mDataSetObservable != null) {
                mDataSetObservable.notifyChanged();
            }
        }
    }

    /**
     * Switches period and reloads data while keeping the contract, bet data and bucket caches.
     */
    public void setPeriodAndCalculate(KLinePeriod period) {
        mCurrentPeriod = period;
        initDataList();
        if (getMinDataCount() > 0) {
            if (mDataSetObservable != null) {
                mDataSetObservable.notifyChanged();
            }
        }
    }

    /**
     * Only stores the period; nothing is reloaded until initDataList or setPeriodAndCalculate
     * runs.
     */
    public void setPeriod(KLinePeriod period) {
        mCurrentPeriod = period;
    }

    /**
     * Intraday cells ('T') store the day count and reload minute data; other cells remap mSize and
     * refetch K-line bars.
     */
    public void setScale(int scale) {
        if (getKLineShowType() == 'T') {
            mMinScale = scale;
            EsLog.d(TAG, "drawData setScale min scale:" + scale);
            initMinData();
        } else {
            mKLineScale = scale;
            EsLog.d(TAG, "drawData setScale kLine scale:" + scale);
            setKLinSize(scale);
            initKLineData();
        }
    }

    public int getKLineScale() {
        return mKLineScale;
    }

    /**
     * Does nothing without a period, so a cell built with a null period stays empty until one is
     * supplied.
     */
    public void initDataList() {
        if (null == mCurrentPeriod) {
            return;
        }
        if (getKLineShowType() == 'T') {
            initMinData();
        } else {
            initKLineData();
        }
    }

    /**
     * Builds the day labels first, then fetches minute data, retrying while the result is empty.
     * It returns without changes when there is no contract.
     */
    public void initMinData() {
        if (null == mContract) {
            return;
        }
        initMinDate();
        // A scale of 0 is still fetched as one day; the 0 is kept to mark the trimmed half-night
        // view below.
        int size = mMinScale == 0 ? 1 : mMinScale;
        int retryCount = 5;
        int sleepTime = 20;
        List<HisQuoteData> result = EsDataApi.getMinData(mContract, size, true);
        // Foreign contracts get up to 10 extra fetches 30 ms apart instead of 5 fetches 20 ms
        // apart; other contracts (neither option nor foreign) retry without sleeping.
        if (mContract.isForeignContract()) {
            retryCount = 10;
            sleepTime = 30;
        }
        // The sleep blocks the calling thread, and an interrupt is only printed, so the loop goes
        // on retrying.
        while (result.size() == 0 && retryCount > 0) {
            if (mContract != null && (mContract.isOptionContract() || mContract.isForeignContract())) {
                try {
                    Thread.sleep(sleepTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            result = EsDataApi.getMinData(mContract, size, true);
            if (result.size() > 0) {
                break;
            }
            --retryCount;
        }
        // The list is cleared even if every retry came back empty, which leaves the cell with no
        // intraday points.
        mMinDataList.clear();
        List<HisQuoteData> tempList = result;
        // For a half-night contract at scale 0, the first getNightTimeBucketSize() points are
        // dropped; with 300 points and a night size of 120, the last 180 remain, and Math.min
        // keeps the start index inside the list.
        if (isContractHasHalfNight() && mMinScale == 0) {
            tempList = tempList.subList(Math.min(getNightTimeBucketSize(), tempList.size()), tempList.size());
        }
        mMinDataList.addAll(tempList);
        calculateMinValue();
        afterCalculate();
    }

    /**
     * Observers are notified by afterCalculate and by the extra notifications in freshAllData and
     * setPeriodAndCalculate.
     */
    public void registerObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    public void unregisterAllObserver() {
        mDataSetObservable.unregisterAll();
    }

    /**
     * Lazily fetches the calculation buckets for the commodity; mContract and its commodity must
     * be non-null here.
     */
    public List<HisQuoteTimeBucket> getCalTimeBucketData() {
        if (null == mMinHisCalTimeBucket || mMinHisCalTimeBucket.size() == 0) {
            // Integer division by 10^9 keeps the leading digits of the trade-day value, so
            // 123456789012 becomes 123.
            long date = mBetData != null ? (mBetData.getTradeDay().longValue() / 1000000000L) : 0L;
            mMinHisCalTimeBucket = EsDataApi.getCalTimeBucketData(mContract.getCommodity().getCommodityNo(), date);
        }
        return mMinHisCalTimeBucket;
    }
    public List<HisQuoteTimeBucket> getBaseTimeBucketData() {
        if (null == mMinHisBaseTimeBucket || mMinHisBaseTimeBucket.size() == 0) {
            long date = mBetData != null ? (mBetData.getTradeDay().longValue() / 1000000000L) : 0L;
            mMinHisBaseTimeBucket = EsDataApi.getBaseTimeBucketData(mContract.getCommodity().getCommodityNo(), date);
        }
        return mMinHisBaseTimeBucket;
    }

    /**
     * Returns the begin times in bucket order, or an empty list when no base buckets are cached.
     */
    public List<Long> getBaseTimeBeginList() {
        List<Long> timeBeginList = new ArrayList<>();
        List<HisQuoteTimeBucket> timeBucketData = mMinHisBaseTimeBucket;
        if (timeBucketData == null || timeBucketData.size() == 0) {
            return timeBeginList;
        }
        for (HisQuoteTimeBucket data : mMinHisBaseTimeBucket) {
            timeBeginList.add(data.getBeginTime());
        }

        return timeBeginList;
    }

    /**
     * Returns the intraday scale setting, where 0 means a one-day fetch, not the number of loaded
     * points.
     */
    public int getSplitDataCount() {
        return mMinScale;
    }

    public int getCalTimeBucketCount() {
        return null == mMinHisCalTimeBucket ? 0 : mMinHisCalTimeBucket.size();
    }

    /**
     * Never returns null; without a contract it hands back a new, empty Contract.
     */
    public Contract getContract() {
        return null != mContract ? mContract : new Contract();
    }

    public ArrayList<String> getMinDate() {
        return mMinStrList;
    }

    /**
     * Fetches one daily bar per requested day and turns each trade date's last four digits into an
     * MM/dd label. If the fetch returns null, the old labels stay.
     */
    public void initMinDate() {
        ArrayList<String> dateLabels = new ArrayList<>();
        int size = mMinScale == 0 ? 1 : mMinScale;
        List<HisQuoteData> kLineData = EsDataApi.getKLineData(
                mContract, 1, 'D', size, 0L);
        // A null result keeps the previous labels, while a short result is padded in front below.
        if (kLineData == null) {
            return;
        }
        // Pad missing days at the front so every requested day has an entry
        if (kLineData.size() < size) {
            int num = kLineData.size();
            for (int i = 0; i < size - num; i++) {
                kLineData.add(0, new HisQuoteData());
            }
        }

        // Exactly size labels are produced, because padding has raised the list to at least size
        // entries.
        for (int i = 0; i < size; i++) {
            // The modulo keeps four digits and then splits them in two; a value ending in 1105
            // gives month part 11 and day part 05, printed as 11/05.
            long dataLong = kLineData.get(i).getTradeDate() % 10000;
            long month = dataLong / 100;
            long day = dataLong % 100;
            dateLabels.add((String.format(Locale.getDefault(), "%02d", month) + "/" + String.format(Locale.getDefault(), "%02d", day)));
        }
        mMinStrList.clear();
        mMinStrList.addAll(dateLabels);
    }

    public double getMACDMaxValue() {
        return mMACDMaxValue;
    }

    public double getMACDMinValue() {
        return mMACDMinValue;
    }

    public double getMaxVolumeValue() { return mVolumeMaxValue; }

    public double getKLineVolumeMaxValue() { return mKLineVolumeMaxValue; }

    public Double getPositionMaxValue() { return mPositionMaxValue; }

    public Double getKLinePositionMaxValue() { return mKLinePositionMaxValue; }

    public Double getKLinePositionMinValue() { return mKLinePositionMinValue; }

    public Double getPositionMinValue() { return mPositionMinValue; }

    /**
     * Pixels per position unit, the given height divided by the intraday position range.
     */
    public double getPositionUnitHeight(float childMidHeight) {
        return childMidHeight / (mPositionMaxValue-mPositionMinValue);
    }

    /**
     * Pixels per MACD unit; a zero range returns the height itself so the scale stays finite. A
     * height of 100 over a range of 4 gives 25.
     */
    public double getMACDHeight(float macdHeight) {
        return (mMACDMaxValue - mMACDMinValue) == 0 ? macdHeight : (macdHeight / (mMACDMaxValue
                - mMACDMinValue));
    }

    /**
     * Same pattern as getMACDHeight, using the RSI range from calculateMinValue.
     */
    public double getRSIHeight(float rsiHeight) {
        return (mRSIMaxValue - mRSIMinValue) == 0 ? rsiHeight : (rsiHeight / (mRSIMaxValue - mRSIMinValue));
    }

    /**
     * Same pattern for KD, whose range holds the largest K and the smallest D.
     */
    public double getKDHeight(float kdHeight) {
        return (mKDMaxValue - mKDMinValue) == 0 ? kdHeight : (kdHeight / (mKDMaxValue - mKDMinValue));
    }

    /**
     * Pixels per unit of the K-line sub-chart range computed in calculateKLineValue.
     */
    public double getKLinePositionUnitHeight(float childHeight) {
        return childHeight / (mKLinePositionMaxValue - mKLinePositionMinValue);
    }

    public QuoteBetData getBetData() {
        return mBetData;
    }

    public String getPricePercentChange() {
        return mBetData.getPriceChangePercentageString(mPriceType);
    }

    public void setPriceType(int priceType) {
        mPriceType = priceType;
    }

    public int getPriceType() {
        return mPriceType;
    }

    public List<Integer> getHighPositionList() {
        return mHighPositionList;
    }

    public List<Integer> getLowPositionList() {
        return mLowPositionList;
    }

    /**
     * Only one of the two frames can show, picked by mIsCrossShowRight; even that one needs
     * isShowCrossFrame to return VISIBLE.
     */
    public int showCrossFrameLeft() {
        if (mIsCrossShowRight) {
            return View.GONE;
        }
        return isShowCrossFrame();
    }

    public int showCrossFrameRight() {
        if (!mIsCrossShowRight) {
            return View.GONE;
        }
        return isShowCrossFrame();
    }

    /**
     * Turns the shared crosshair value into a price label, clamped to the cell's own range. With a
     * border of 100..110, a value of 112 shows as 110.
     */
    public String getMovePrice() {
        if (null == mCrossQuoteData) {
            return "";
        }

        // The crosshair value comes from the shared settings, so every cell reads the same
        // vertical value.
        double yValue = EsMultiChosenSettingData.getInstance().getCrossValue();
        if (getKLineShowType() == 'T') {
            if (yValue > mBorderMaxValue) {
                yValue = mBorderMaxValue;
            } else if (yValue < mBorderMinValue) {
                yValue = mBorderMinValue;
            }
        } else {
            if (yValue > getKLineMaxValue()) {
                yValue = getKLineMaxValue();
            } else if (yValue < getKLineMinValue()) {
                yValue = getKLineMinValue();
            }
        }

        QuoteBetData betData = mBetData;
        // In multi-contract cross mode the label is formatted with the chosen contract's tick,
        // because the value belongs to that contract's scale.
        if (EsMultiChosenSettingData.getInstance().isMultiChosenCross()) {
            betData = new QuoteBetData(EsMultiChosenSettingData.getInstance().getCrossChosenContract());
        }

        if (betData == null) {
            return String.valueOf(yValue);
        }
        return betData.price2String(yValue);
    }

    /**
     * The intraday change is measured from the session base price and falls back to pre-settle
     * when the crossed point is invalid. A K-line change also needs the previous bar, since
     * getBasePrice may read it.
     */
    public String getFramePriceChange() {
        if (null == mCrossQuoteData) {
            return "0";
        }
        String priceChange;
        if (getKLineShowType() == 'T') {
            // An invalid intraday point stands in the pre-settle price, so the change then equals
            // pre-settle minus the base.
            double closePrice = mCrossQuoteData.isValidity() ? mCrossQuoteData.getClosePrice() : mBetData.getPreSettlePrice();
            priceChange = mBetData.price2String(closePrice - getSplitBasePrice());
        } else {
            if (mLastCrossQuoteData == null) {
                return "0";
            }
            // K-line changes are formatted to the contract's tick.
            priceChange = mBetData.price2String(
                    (mCrossQuoteData.getClosePrice() - getBasePrice()));
        }
        return priceChange;
    }

    /**
     * Blue until both cross bars exist; after that the sign of close minus base decides the color
     * through getTextColor.
     */
    public int getFramePriceChangeColor() {
        if (mCrossQuoteData == null || mLastCrossQuoteData == null) {
            return EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_kline_blue);
        }
        double priceChange = mCrossQuoteData.getClosePrice() - getBasePrice();
        return getTextColor(priceChange);
    }

    /**
     * Uses a fixed palette regardless of the user color style: green when settle is below the
     * previous close, red otherwise, including when they are equal.
     */
    public int getFrameSettlePriceColor() {
        if (mCrossQuoteData == null || mLastCrossQuoteData == null) {
            return EsSkinEngine.getInstance().getColor(R.color.es_kline_main_draw_quote_panel_red);
        }
        if (mCrossQuoteData.getSettlePrice() < mLastCrossQuoteData.getClosePrice()) {
            return EsSkinEngine.getInstance().getColor(R.color.es_kline_main_draw_quote_panel_green);
        } else {
            return EsSkinEngine.getInstance().getColor(R.color.es_kline_main_draw_quote_panel_red);
        }
    }

    /**
     * Percent change from the base price, formatted with two decimals. Base 200 and price 205 give
     * 2.50%; with a base of -10 and a price of -5, Math.abs keeps the sign and gives 50.00%.
     */
    public String getFramePricePercent() {
        if (null == mCrossQuoteData) {
            return "0";
        }

        String priceChangePer;
        if (getKLineShowType() == 'T') {
            double price = mCrossQuoteData.isValidity() ? mCrossQuoteData.getClosePrice() : mBetData.getPreSettlePrice();
            double basePrice = getSplitBasePrice();
            // The intraday percent is computed before the zero-base check, so a zero base first
            // yields an infinite or NaN value that is discarded for "--".
            double priceChangePercent = (price - basePrice) * 100 / Math.abs(basePrice);
            priceChangePer = String.format(Locale.getDefault(), "%.2f%%", priceChangePercent);
            if (basePrice == 0) {
                return "--";
            }
        } else {
            if (mLastCrossQuoteData == null) {
                return "0";
            }
            double basePrice = getBasePrice();
            double curPrice = mCrossQuoteData.getClosePrice();
            double priceChangePercent = 0;
            // Unless the contract allows prices below zero, a non-positive price or base leaves
            // the change at 0.00%.
            if (mContract.isPriceBelowZero() || (curPrice > 0 && basePrice > 0)) {
                priceChangePercent = (curPrice - basePrice) * 100 / Math.abs(basePrice);
            }
            priceChangePer = String.format(Locale.getDefault(), "%.2f%%", priceChangePercent);
        }
        return priceChangePer;
    }

    public int getFramePricePercentColor() {
        if (mCrossQuoteData == null || mLastCrossQuoteData == null) {
            return EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_kline_blue);
        }
        double preSettlePrice = getBasePrice();
        double priceChange = mCrossQuoteData.getClosePrice() - preSettlePrice;
        return getTextColor(priceChange);
    }

    /**
     * Uses tick formatting when bet data exists; otherwise it falls back to Double's plain text.
     * The other price getters follow the same pattern.
     */
    public String getFrameOpenPrice() {
        if (null == mCrossQuoteData) {
            return "";
        }
        if (null == mBetData) {
            return String.valueOf(mCrossQuoteData.getOpenPrice());
        }

        return mBetData.price2String(mCrossQuoteData.getOpenPrice());
    }

    /**
     * Open, high, low and close colors all compare against the previous bar's close, so the first
     * visible bar has no color until a previous bar is supplied.
     */
    public int getFrameOpenPriceColor() {
        if (mCrossQuoteData == null || mLastCrossQuoteData == null) {
            return EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_kline_blue);
        }
        double openChange = mCrossQuoteData.getOpenPrice() - mLastCrossQuoteData.getClosePrice();
        return getTextColor(openChange);
    }

    /**
     * The K-line and intraday frame layouts are mutually exclusive, keyed on show type 'T'.
     */
    public int showFrameKLineItemLayout() {
        return (getKLineShowType() == 'T') ? View.GONE : View.VISIBLE;
    }

    public int showFrameSplitItemLayout() {
        return (getKLineShowType() == 'T') ? View.VISIBLE : View.GONE;
    }

    public String getFrameHighPrice() {
        if (null == mCrossQuoteData) {
            return "";
        }
        if (null == mBetData) {
            return String.valueOf(mCrossQuoteData.getHighPrice());
        }

        return mBetData.price2String(mCrossQuoteData.getHighPrice());
    }

    public int getFrameHighPriceColor() {
        if (mCrossQuoteData == null || mLastCrossQuoteData == null) {
            return EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_kline_blue);
        }
        double highChange = mCrossQuoteData.getHighPrice() - mLastCrossQuoteData.getClosePrice();
        return getTextColor(highChange);
    }

    public String getFrameLowPrice() {
        if (null == mCrossQuoteData) {
            return "";
        }
        if (null == mBetData) {
            return String.valueOf(mCrossQuoteData.getLowPrice());
        }
        return mBetData.price2String(mCrossQuoteData.getLowPrice());
    }

    public int getFrameLowPriceColor() {
        if (mCrossQuoteData == null || mLastCrossQuoteData == null) {
            return EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_kline_blue);
        }
        double lowChange = mCrossQuoteData.getLowPrice() - mLastCrossQuoteData.getClosePrice();
        return getTextColor(lowChange);
    }

    public String getFrameClosePrice() {
        if (null == mCrossQuoteData) {
            return "";
        }
        if (null == mBetData) {
            return String.valueOf(mCrossQuoteData.getClosePrice());
        }
        return mBetData.price2String(mCrossQuoteData.getClosePrice());
    }

    public int getFrameClosePriceColor() {
        if (mCrossQuoteData == null || mLastCrossQuoteData == null) {
            return EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_kline_blue);
        }
        double closeChange = mCrossQuoteData.getClosePrice() - mLastCrossQuoteData.getClosePrice();
        return getTextColor(closeChange);
    }

    /**
     * Shows the crossed bar's volume, grouped by EsQuoteUtil when a locale is set.
     */
    public String getFrameTurnover() {
        if (null == mCrossQuoteData) {
            return "";
        }
        if (null != mLocale) {
            return EsQuoteUtil.dealLargeQty(mLocale, mCrossQuoteData.getVolume());
        }
        return mCrossQuoteData.getVolume().toString();
    }

    public boolean isContractStock() {
        if (mContract == null) {
            return false;
        }
        return mContract.isStock();
    }

    /**
     * Stocks show a computed amount for 'M' and 'H' periods and "0" otherwise; other contracts
     * show open position, formatted by locale, raw, or by bet data.
     */
    public String getFramePosition() {
        if (null == mCrossQuoteData) {
            return "";
        }
        if (mContract != null && mContract.isStock()) {
            // Only the 'M' and 'H' show types reach the amount formula; every other stock period
            // shows "0".
            if (mCurrentPeriod != null
                    && (mCurrentPeriod.getKLineShowType() == 'M'
                    || mCurrentPeriod.getKLineShowType() == 'H')) {
                // A volume of 1000 and a settle of 12.5 give 1000 × 12.5 × 100 = 1,250,000; the
                // long cast truncates any fraction.
                BigInteger position = BigInteger.valueOf((long) (mCrossQuoteData.getVolume().doubleValue()
                        * mCrossQuoteData.getSettlePrice() * 100));
                return EsQuoteUtil.dealLargeQty(mLocale, position);
            }
            return "0";
        } else if (mLocale != null) {
            return EsQuoteUtil.dealLargeQty(mLocale, mCrossQuoteData.getPosition());
        } else if (mBetData == null) {
            return String.valueOf(mCrossQuoteData.getPosition());
        } else {
            return mBetData.dealLargeQty(mCrossQuoteData.getPosition());
        }
    }

    public String getFrameSettlePrice() {
        if (null == mCrossQuoteData) {
            return "";
        }
        if (null == mBetData) {
            return String.valueOf(mCrossQuoteData.getSettlePrice());
        }
        return mBetData.price2String(mCrossQuoteData.getSettlePrice());
    }

    public String getPriceChange() {
        return mBetData.getPriceChangeString(mPriceType);
    }

    public int getMinDataCount() {
        return mMinDataList.size();
    }

    public List<HisQuoteData> getMinData() {
        return mMinDataList;
    }

    public int getKLineDataCount() {
        return mKLineDataList.size();
    }

    /**
     * Finds the bar whose timestamp is closest to the given one, with timestamps parsed as long.
     * Before the first bar it returns 0 and after the last it returns the last index; in between,
     * a binary search narrows to an adjacent pair.
     */
    public int getKLineNearIndex(long dataTimeStamp) {
        HisQuoteData start = getKLineDataItem(0);
        if (start != null && (Long.parseLong(start.getDateTimeStamp()) > dataTimeStamp)) {
            return 0;
        } else {
            // Comparing against the last bar lets times past the end map straight to the newest
            // index without searching.
            HisQuoteData end = getKLineDataItem(mKLineDataList.size() - 1);

            if (end != null && (Long.parseLong(end.getDateTimeStamp()) < dataTimeStamp)) {
                return mKLineDataList.size() - 1;
            } else {
                int headIndex = 0;
                int tailIndex = mKLineDataList.size() - 1;

                // A single item can never be narrowed to a neighbouring pair
                if (headIndex == tailIndex) {
                    return headIndex;
                }

                // Because the head and tail move to the split point itself, the pair becomes
                // adjacent and the method returns inside the loop; an empty list skips the loop
                // and returns 0.
                while (headIndex <= tailIndex) {
                    int splitIndex = (tailIndex - headIndex) / 2 + headIndex;
                    if (Long.parseLong(getKLineDataItem(splitIndex).getDateTimeStamp()) <= dataTimeStamp) {
                        headIndex = splitIndex;
                    } else {
                        tailIndex = splitIndex;
                    }

                    // With timestamps 10, 20 and 30 and a target of 24, the head moves to 1,
                    // giving pair 1–2 with distances 4 and 6, so index 1 is returned.
                    if (headIndex + 1 == tailIndex) {
                        HisQuoteData headSplit = getKLineDataItem(headIndex);
                        HisQuoteData tailSplit = getKLineDataItem(tailIndex);
                        if (headSplit == null) {
                            return tailIndex;
                        } else if (tailSplit == null) {
                            return headIndex;
                        } else {
                            long head = Math.abs(dataTimeStamp - Long.parseLong(headSplit.getDateTimeStamp()));
                            long tail = Math.abs(dataTimeStamp - Long.parseLong(tailSplit.getDateTimeStamp()));
                            // An equal distance picks the later bar.
                            return head >= tail ? tailIndex : headIndex;
                        }
                    }
                }

                return 0;
            }
        }
    }

    public List<HisQuoteData> getKLineData() {
        return mKLineDataList;
    }

    public double getKLineVolumeMinValue() {
        return mKLineVolumeMinValue;
    }

    /**
     * Each scale step removes 12 bars, from 68 at index 1 down to 20 at index 5.
     */
    public void setKLinSize(int index) {
        switch (index) {
            case 1:
                mSize = 68;
                break;
            case 2:
                mSize = 56;
                break;
            case 3:
                mSize = 44;
                break;
            case 4:
                mSize = 32;
                break;
            case 5:
                mSize = 20;
                break;
            default:
                break;
        }
    }

    /**
     * Returns null when there is no contract or the position is outside the list, so callers must
     * handle null.
     */
    public HisQuoteData getMinDataItem(int position) {
        if (null != mContract) {
            if (position < 0 || position >= getMinDataCount()) {
                return null;
            }

            if (position < mMinDataList.size()) {
                return mMinDataList.get(position);
            }

            return null;
        } else {
            return null;
        }
    }

    public HisQuoteData getKLineDataItem(int position) {
        if (null != mContract) {
            if (position < 0 || position >= getKLineDataCount()) {
                return null;
            }

            if (position < mKLineDataList.size()) {
                return mKLineDataList.get(position);
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * Falls back to a tick of 1 when no contract is set; the empty-border case in
     * calculateMinValue doubles this value.
     */
    public double getTickPrice() {
        return null != mContract ? mContract.getCommodity().getTickPrice() : 1;
    }

    public String getTopPriceString() {
        return mBetData.price2String(mBorderMaxValue);
    }

    public double getTopPrice() {
        return mBorderMaxValue;
    }

    public String getBottomPriceString() {
        return mBetData.price2String(mBorderMinValue);
    }

    public double getBottomPrice() {
        return mBorderMinValue;
    }

    /**
     * Distance of the top border from pre-settle as an absolute percent, and 0.00% when pre-settle
     * is 0. Pre-settle 100 with a top of 103 gives 3.00%, and since the border is symmetric the
     * bottom lies the same distance below. Locale.CHINA fixes the decimal point.
     */
    public String getTopPercent() {
        double preSettle = mBetData.getPreSettlePrice();
        double per = (mBorderMaxValue - preSettle) / Math.abs(preSettle);
        per *= 100;
        return String.format(Locale.CHINA, "%.2f%%", preSettle != 0 ? Math.abs(per) : 0);
    }

    /**
     * mMiddlePrice is the reference price chosen in calculateMinValue; before that method runs it
     * is 0.
     */
    public String getMiddlePrice() {
        if (mContract == null) {
            return String.valueOf(mMiddlePrice);
        }
        return EsDataApi.formatPrice(mContract.getCommodity(), mMiddlePrice);
    }

    public double getKLineMaxValue() {
        return mKLineMaxValue;
    }

    public String getKLineMaxString() {
        return mBetData.price2String(mKLineMaxValue);
    }

    /**
     * The midpoint is formatted to the contract's tick.
     */
    public String getKLineMiddleString() {
        double middleValue = mKLineMinValue + ((mKLineMaxValue - mKLineMinValue) / 2.0);
        return mBetData.price2String(middleValue);
    }

    public double getKLineMinValue() {
        return mKLineMinValue;
    }

    public String getKLineMinString() {
        return mBetData.price2String(mKLineMinValue);
    }

    public double getKLineMainMaxValue() {
        return mKLineMainMaxValue;
    }

    public double getKLineMainMinValue() {
        return mKLineMainMinValue;
    }

    public int getBetPriceDiff(int nDiff) {
        return mBetData.priceUpOrDown(nDiff);
    }

    /**
     * Recomputes indicators and ranges on the bars already loaded, so a changed main or sub key
     * takes effect without a refetch.
     */
    public void refreshKLineMainSubData() {
        mParamData = new KLineEntity[mKLineDataList.size()];
        calculateData(mKLineDataList, mParamData);
        calculateKLineValue();
        afterCalculate();
    }

    public boolean isLoginTrade() {
        return EsLoginAccountData.getInstance().getCurrentAccount() != null;
    }

    /**
     * Show type 'Y' keeps the first four characters. Other types go through EsDataApi.formatTime
     * with code 22 for day-like types or code 10 for the S/M/H/T types.
     */
    public String getKLineShowTime(String time) {
        if (getKLineShowType() == 'Y' && time.length() > 3) {
            return time.substring(0, 4);
        }

        // Code 22 is always computed first, then replaced by the code 10 form for non-day show
        // types.
        String timeString = EsDataApi.formatTime(time, 22);
        if (!isShowTypeDayType()) {
            timeString = EsDataApi.formatTime(time, 10);
        }

        return timeString;
    }

    /**
     * Intraday time uses format code 10 only. Day-like K-lines use format code 22, while other
     * K-lines add the previous bar's time and this bar's time as a span, and the weekday of the
     * crossed bar's trade date follows.
     */
    public String getFormatCrossTime(Context context, String dateTime) {
        String timeString;
        String tradeDateString;
        if (getKLineShowType() == 'T') {
            timeString = EsDataApi.formatTime(dateTime, 10);
        } else {
            tradeDateString = EsDataApi.formatTime(dateTime, 22);
            timeString = tradeDateString;

            // The span is added only when a previous bar is known, so the first visible bar shows
            // just its date.
            if (!isShowTypeDayType()) {
                if (mLastCrossQuoteData != null) {
                    tradeDateString = EsDataApi.formatTime(mLastCrossQuoteData.getDateTimeStamp(), 10);
                    timeString += " " + tradeDateString + "~" + EsDataApi.formatTime(dateTime, 10);
                }
            }
            if (mCrossQuoteData != null) {
                timeString += (" " + CalendarUtil.getDayOfWeekString(context, mCrossQuoteData.getTradeDate()));
            }

        }

        return timeString;
    }

    /**
     * True for every show type except S, M, H and T, including ' ' when no period is set.
     */
    public boolean isShowTypeDayType() {
        return (getKLineShowType() != 'S' &&
                getKLineShowType() != 'M' &&
                getKLineShowType() != 'H' &&
                getKLineShowType() != 'T');
    }

    /**
     * Maps a bar index to the shared crosshair. In multi-contract or multi-cycle mode the chosen
     * contract or period must exist and the index must be in range. When the timestamp is already
     * the shared one, only the y position is refreshed.
     */
    public void setKLineCrossPosX(int idx, float yTextRefresh, float yValue) {
        if (getKLineDataCount() == 0) {
            return;
        }
        // Outside both multi modes the index is not range-checked here; getKLineDataItem returns
        // null for a bad index and the method stops.
        if (EsMultiChosenSettingData.getInstance().isMultiChosen()) {
            if (EsMultiChosenSettingData.getInstance().getCrossChosenContract() == null || mContract == null) {
                return;
            }
            if (getKLineDataCount() <= idx || idx < 0) {
                return;
            }
        }
        if (EsMultiChosenSettingData.getInstance().isMultiCycle()) {
            if (EsMultiChosenSettingData.getInstance().getCrossChosenPeriod() == null || mCurrentPeriod == null) {
                return;
            }
            if (getKLineDataCount() <= idx || idx < 0) {
                return;
            }
        }
        HisQuoteData quoteData = getKLineDataItem(idx);
        if (quoteData == null) {
            return;
        }
        // Skipping a repeat timestamp avoids republishing the same crosshair on every small
        // vertical move.
        if (EsMultiChosenSettingData.getInstance().getCrossTimeStamp().equals(quoteData.getDateTimeStamp())) {
            EsMultiChosenSettingData.getInstance().setCrossYRefresh(yTextRefresh);
            return;
        }

        mCrossQuoteData = quoteData;
        EsMultiChosenSettingData.getInstance().setCrossTimeStamp(quoteData.getDateTimeStamp(),yTextRefresh,yValue);
    }

    /**
     * Used by a cell that does not own the crosshair: it converts the coordinates through the
     * chosen view and publishes that view's bar timestamp, without touching this cell's
     * mCrossQuoteData.
     */
    public void setKLineCrossPosXByNoChosen(float yTextRefresh, float yValue) {
        MultiChosenView chosenView = EsMultiChosenSettingData.getInstance().getCrossChosenView();
        if (chosenView == null) {
            return;
        }
        EsMultiChosenSettingData.getInstance().setCrossValue(chosenView.getKLineValue(yTextRefresh));
        // The argument named yValue is what gets passed to xToTranslateX.
        float x = chosenView.xToTranslateX(yValue);
        int index = chosenView.indexOfTranslateX(x);
        HisQuoteData quoteData = EsMultiChosenSettingData.getInstance().getChosenKLineDataItem(index);
        if (quoteData == null) {
            return;
        }

        if (EsMultiChosenSettingData.getInstance().getCrossTimeStamp().equals(quoteData.getDateTimeStamp())) {
            EsMultiChosenSettingData.getInstance().setCrossYRefresh(yTextRefresh);
            return;
        }

        EsMultiChosenSettingData.getInstance().setCrossTimeStamp(quoteData.getDateTimeStamp(),
                yTextRefresh,yValue);
    }

    /**
     * Intraday version of setKLineCrossPosX. Only a cell whose contract number matches the chosen
     * contract sets its own cross data; any other cell clears the shared cross state.
     */
    public void setSplitCrossPosX(int idx, float yTextRefresh, float yValue) {
        if (getMinDataCount() == 0) {
            return;
        }

        Contract crossContract = EsMultiChosenSettingData.getInstance().getCrossChosenContract();
        if (crossContract == null || mContract == null) {
            return;
        }

        if (idx < 0) {
            return;
        }

        // An index past the last point records the last point's timestamp together with the raw
        // index as an out-of-range cross; getMinDataItem then returns null and the method stops.
        if (getMinDataCount() <= idx && getMinDataCount() > 0) {
            EsMultiChosenSettingData.getInstance().setSplitCrossOutTimeStamp(mMinDataList.get(getMinDataCount() - 1).getDateTimeStamp(),
                    idx, yTextRefresh, yValue);
        }

        // Contracts are matched by contract number, not by object identity.
        if (crossContract.getContractNo().equals(mContract.getContractNo())) {
            HisQuoteData quoteData = getMinDataItem(idx);
            if (quoteData == null) {
                return;
            }
            if (EsMultiChosenSettingData.getInstance().getCrossTimeStamp().equals(quoteData.getDateTimeStamp())) {
                EsMultiChosenSettingData.getInstance().setCrossYRefresh(yTextRefresh);
                return;
            }
            mCrossQuoteData = quoteData;
            EsMultiChosenSettingData.getInstance().setCrossTimeStamp(quoteData.getDateTimeStamp(),
                    yTextRefresh,yValue);
        } else {
            // Clearing the state here means a non-matching cell can hide a crosshair that the
            // chosen cell has set.
            EsMultiChosenSettingData.getInstance().setCrossStateEmpty();
        }

    }

    /**
     * Converts a horizontal position into an intraday index using the shared point spacing; with a
     * spacing of 2.5, a position of 150 gives index 60.
     */
    public void setSplitCrossPosXByNoChosen(float yTextRefresh, float yValue) {
        MultiChosenView chosenView = EsMultiChosenSettingData.getInstance().getCrossChosenView();
        if (chosenView != null) {
            EsMultiChosenSettingData.getInstance().setCrossValue(chosenView.getSplitValue(yTextRefresh));
        }
        // Integer truncation drops the fractional part of the position, so a value of 61.9 becomes
        // index 61.
        int index = (int) (yValue / EsMultiChosenSettingData.getInstance().getSplitChosenSpace());
        List<HisQuoteData> quoteDataList = EsMultiChosenSettingData.getInstance().getChosenMinData();
        if (quoteDataList == null) {
            return;
        }

        // Past the chosen list's end, the out-of-range timestamp comes from this cell's own last
        // point, so this cell must have data.
        if (quoteDataList != null && quoteDataList.size() != 0 && index > quoteDataList.size() - 1
                && getMinDataCount() > 0) {
            EsMultiChosenSettingData.getInstance().setSplitCrossOutTimeStamp(mMinDataList.get(getMinDataCount() - 1).getDateTimeStamp(),
                    index, yTextRefresh, yValue);
        }

        HisQuoteData quoteData = EsMultiChosenSettingData.getInstance().getChosenMinDataItem(index);
        if (quoteData == null) {
            return;
        }

        if (EsMultiChosenSettingData.getInstance().getCrossTimeStamp().equals(quoteData.getDateTimeStamp())) {
            EsMultiChosenSettingData.getInstance().setCrossYRefresh(yTextRefresh);
            return;
        }

        EsMultiChosenSettingData.getInstance().setCrossTimeStamp(quoteData.getDateTimeStamp(),
                yTextRefresh,yValue);
    }

    /**
     * Contracts match by contract number; a missing contract on either side counts as no match.
     */
    public boolean isCrossChosenContract() {
        if (mContract == null) {
            return false;
        }

        Contract crossContract = EsMultiChosenSettingData.getInstance().getCrossChosenContract();
        if (crossContract == null) {
            return false;
        }

        return mContract.getContractNo().equals(crossContract.getContractNo());
    }

    /**
     * Periods match by period string, and a missing period on either side counts as no match.
     */
    public boolean isCrossChosenPeriod() {
        if (mCurrentPeriod == null) {
            return false;
        }

        KLinePeriod crossPeriod = EsMultiChosenSettingData.getInstance().getCrossChosenPeriod();
        if (crossPeriod == null) {
            return false;
        }

        return mCurrentPeriod.getPeriodString().equals(crossPeriod.getPeriodString());
    }

    /**
     * Chooses the time-axis layout from the intraday scale. Above 2 it uses date labels, at 2 a
     * two-day bucket layout, and at 0 or 1 layout mode 1, 17 or 18 depending on the half-night
     * checks. Missing buckets or a negative scale yield an empty list.
     */
    public List<EsCoordinate> getCoordinateDataList() {
        List<EsCoordinate> coordinateDataList = new ArrayList<>();
        if (mMinHisBaseTimeBucket == null) {
            return coordinateDataList;
        }
        if (mMinHisCalTimeBucket == null) {
            return coordinateDataList;
        }

        int hisCalTimeBucketCount = mMinHisCalTimeBucket.size();

        // The half-night case applies only at scale 0, matching the trimming in initMinData.
        boolean isDayAndHasNight = isContractHasHalfNight() && this.mMinScale == 0;
        boolean isNight = !isDayAndHasNight ? isShowNightTime() : false;
        // Only the date layout at scale above 2 ignores the bucket lists.
        if (mMinScale > 2) {
            coordinateDataList = EsCalCoordinateUtils.getDateDayCoordinateList();
        } else if (mMinScale == 2) {
            coordinateDataList = (EsCalCoordinateUtils.getTimeDayCoordinateList(
                    2, mMinHisBaseTimeBucket, hisCalTimeBucketCount)
            );
        } else if (mMinScale == 1 || mMinScale == 0) {
            if (!isDayAndHasNight) {
                coordinateDataList = EsCalCoordinateUtils.getTimeDayCoordinateList(1,
                        mMinHisBaseTimeBucket, hisCalTimeBucketCount);
            } else if (isNight){
                coordinateDataList = EsCalCoordinateUtils.getTimeDayCoordinateList(18,
                        mMinHisBaseTimeBucket, hisCalTimeBucketCount);
            } else {
                coordinateDataList = EsCalCoordinateUtils.getTimeDayCoordinateList(17,
                        mMinHisBaseTimeBucket, hisCalTimeBucketCount);
            }
        }

        return coordinateDataList;
    }

    /**
     * Shows the frame in multi-contract or multi-cycle cross mode once cross data exists, either
     * because other cursors are enabled or because this cell's contract or period is the chosen
     * one; otherwise GONE.
     */
    private int isShowCrossFrame() {
        if (EsMultiChosenSettingData.getInstance().isMultiChosenCross()) {
            Contract chosenContract = EsMultiChosenSettingData.getInstance().getCrossChosenContract();
            if (mContract != null && chosenContract != null && mCrossQuoteData != null) {
                if (EsMultiChosenSettingData.getInstance().getOtherCursorShow()) {
                    return View.VISIBLE;
                }
                if (chosenContract.getContractNo().equals(mContract.getContractNo())) {
                    return View.VISIBLE;
                }
            }
        }

        if (EsMultiChosenSettingData.getInstance().isMultiCycleCross()) {
            KLinePeriod chosenPeriod = EsMultiChosenSettingData.getInstance().getCrossChosenPeriod();
            if (mCurrentPeriod != null && chosenPeriod != null && mCrossQuoteData != null) {
                if (EsMultiChosenSettingData.getInstance().getOtherCursorShow()) {
                    return View.VISIBLE;
                }
                if (mCurrentPeriod.getPeriodString().equals(chosenPeriod.getPeriodString())) {
                    return View.VISIBLE;
                }
            }
        }

        return View.GONE;
    }

    /**
     * Applies only at scale 0 or 1 and needs a bet-data timestamp. It finds where the bucket date
     * flag changes, then tests the time part of the timestamp against bucket begin times taken
     * from the EsKLineData singleton, not from this cell's cache.
     */
    private boolean isShowNightTime() {
        if (mMinScale > 1) {
            return false;
        }

        if (mBetData == null || mBetData.getTimeStamp() == null) {
            return false;
        }

        // Index of the bucket where the date flag changes from the first bucket's flag
        short subPackageIndex = 0;
        char start = ' ';
        // The loop does not break, so the index comes from the last bucket whose flag differs from
        // the first, unlike getNightTimeBucketSize, which returns at the first.
        for (HisQuoteTimeBucket bucket : mMinHisBaseTimeBucket) {
            if (start == ' ') {
                start = bucket.getDateFlag();
            } else if (start != bucket.getDateFlag()) {
                subPackageIndex = bucket.getCalCount();
            }
        }

        if (subPackageIndex == 0) {
            return false;
        }
        // An index beyond the singleton's bucket list counts as not night.
        ArrayList<HisQuoteTimeBucket> timeBucketData = EsKLineData.getInstance().getCalTimeBucketData();
        if (timeBucketData.size() - 1 < subPackageIndex) {
            return false;
        }
        HisQuoteTimeBucket subPackage = timeBucketData.get(subPackageIndex);

        // The remainder modulo 10^9 keeps the nine low digits, the counterpart of the division
        // used for the trade day.
        long input = mBetData.getTimeStamp().longValue() % 1000000000L;

        // False only when the time is at or after the changed bucket's begin and before the first
        // bucket's begin; everything else counts as night.
        return !(input < timeBucketData.get(0).getBeginTime() && input >= subPackage.getBeginTime());
    }

    /**
     * Number of leading night points dropped by initMinData: the calCount of the first bucket
     * whose date flag differs from the first bucket's, or 0 when the flag never changes or the
     * contract has no half night.
     */
    public int getNightTimeBucketSize() {
        if (!isContractHasHalfNight()) {
            return 0;
        }

        if (mMinHisBaseTimeBucket.size() == 0) {
            return 0;
        }

        char start = ' ';
        for (HisQuoteTimeBucket bucket : mMinHisBaseTimeBucket) {
            if (start == ' ') {
                start = bucket.getDateFlag();
            } else if (start != bucket.getDateFlag()) {
                return bucket.getCalCount();
            }
        }

        return 0;
    }

    /**
     * A half night is detected from the first base bucket's date flag being '0'; with no buckets
     * it is false.
     */
    private boolean isContractHasHalfNight() {
        return mMinHisBaseTimeBucket.size() > 0 && mMinHisBaseTimeBucket.get(0).getDateFlag() == '0';
    }

    /**
     * Requires mCrossQuoteData, and also mLastCrossQuoteData when the type is 1 or 2; every caller
     * checks both first.
     */
    private double getBasePrice() {
        double preSettlement = mCrossQuoteData.getOpenPrice();
        if(mKLinePriceType == 2) {
            preSettlement = mLastCrossQuoteData.getSettlePrice();
        }else if(mKLinePriceType == 1){
            preSettlement = mLastCrossQuoteData.getClosePrice();
        }
        return preSettlement;
    }
    /**
     * Reads only the session snapshot, so every intraday point shares the same base.
     */
    private double getSplitBasePrice() {
        double preSettlement = mBetData.getOpenPrice();
        if(mSplitPriceType == 2) {
            preSettlement = mBetData.getPreSettlePrice();
        }else if(mSplitPriceType == 1){
            preSettlement = mBetData.getPreClosingPrice();
        }
        return preSettlement;
    }

    /**
     * Style 1 shows rises in red and falls in green, and any other style the reverse; a zero
     * change counts as a rise.
     */
    private int getTextColor(double change) {
        int colorSetting = EsSettingApi.getSystemChangeColorStyle();
        boolean isEuropeRedUpperGreen = (colorSetting == 1);

        if (change >= 0) {
            return isEuropeRedUpperGreen ?
                    EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_red) :
                    EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_kline_lowest_green);
        } else {
            return isEuropeRedUpperGreen ?
                    EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_kline_lowest_green) :
                    EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_red);
        }
    }


    /**
     * Always requests 200 bars for the period's slice and type. A null or empty result returns
     * early, keeping the previous bars, ranges and indicators and sending no notification.
     */
    private void initKLineData() {
        List<HisQuoteData> result = EsDataApi.getKLineData(
                mContract, mCurrentPeriod.getKLineSlice(), mCurrentPeriod.getKLineType(),200, 0L);
        if(result == null || result.size() == 0) {
            return;
        }
        mKLineDataList.clear();
        mKLineDataList.addAll(result);
        // The entity array must match the list length before calculateData fills it by index.
        mParamData = new KLineEntity[mKLineDataList.size()];
        calculateData(result, mParamData);
        calculateKLineValue();
        afterCalculate();
    }

    /**
     * In elderly-oriented mode the main chart is forced to "EMPTY" and the sub chart to "CJL",
     * overriding the constructor arguments.
     */
    private void dealSubChartKey() {
        boolean care = EsSettingApi.getSystemElderlyOriented() == 1;
        if (care) {
            mMainKey = "EMPTY";
            mSubKey = "CJL";
        }
    }

    /**
     * Reference price for the intraday border: pre-settle, or pre-close when pre-settle is 0.
     */
    private double mMiddlePrice;

    /**
     * Every load and recompute that calls this ends with one notification to the registered
     * observers.
     */
    private void afterCalculate() {
        if (mDataSetObservable != null) {
            mDataSetObservable.notifyChanged();
        }
    }

    /**
     * Makes one pass over the intraday points to compute volume, position and price ranges and the
     * split indicator chosen by mSplitSubKey. It then sets the border symmetric around the
     * reference price.
     */
    private void calculateMinValue() {
        // Sentinels of ±Float.MAX_VALUE let the first real value win in Math.max and Math.min.
        mVolumeMaxValue = -Float.MAX_VALUE;
        mPositionMaxValue = -Float.MAX_VALUE;
        mPositionMinValue = Float.MAX_VALUE;
        mBorderMaxValue = -Float.MAX_VALUE;
        mBorderMinValue = Float.MAX_VALUE;
        mMACDMaxValue = -Float.MAX_VALUE;
        mMACDMinValue = Float.MAX_VALUE;
        mRSIMaxValue = -Float.MAX_VALUE;
        mRSIMinValue = Float.MAX_VALUE;
        mKDMaxValue = -Float.MAX_VALUE;
        mKDMinValue = Float.MAX_VALUE;

        // The reference price must be set before the loop, because the empty-data and symmetry
        // steps both use it.
        mMiddlePrice = mBetData.getPreSettlePrice();
        if (mMiddlePrice == 0.0) {
            mMiddlePrice = mBetData.getPreClosingPrice();
        }

        BigDecimal picePre = BigDecimal.valueOf(mMiddlePrice);

        BigDecimal maxPrice = null;
        BigDecimal minPrice = null;

        int count = getMinDataCount();
        // With no points, both border ends collapse onto the reference price.
        if (count == 0) {
            maxPrice = picePre;
            minPrice = picePre;
        } else {
            List<KLineParam> params = EsKLineData.getInstance().getParamsOfKey("MACD");
            // Without three MACD parameters the method returns here, leaving the border and every
            // other range at its sentinel, whichever indicator is selected.
            if (params == null || params.size() < 3) {
                return;
            }
            // Parameters are parsed with Integer.parseInt, so non-numeric settings throw
            // NumberFormatException.
            int macdParam1 = Integer.parseInt(params.get(0).getValue());
            int macdParam2 = Integer.parseInt(params.get(1).getValue());
            int macdParam3 = Integer.parseInt(params.get(2).getValue());
            double EMA12 = 0;
            double EMA12Now = 0;

            double EMA26 = 0;
            double EMA26Now = 0;
            double DIF = 0;

            double DEA = 0;
            double DEANow = 0;
            double Close = 0;
            double macd = 0;

            // Gains and losses are stored at index i − 1, since each one describes the move from
            // point i − 1 to point i.
            double[] rsiGains = new double[count];
            double[] rsiLosses = new double[count];

            List<KLineParam> rsiParamList = EsSettingApi.getIndexParamOrDefault("RSI");
            // One running average per configured RSI period, carried from point to point.
            double[] rsiGainAvg = new double[rsiParamList.size()];
            double[] rsiLossAvg = new double[rsiParamList.size()];

            List<KLineParam> kdParam = EsSettingApi.getIndexParamOrDefault("KD");
            // The KD settings are read at indices 0 to 2 without a size check; param1 is the
            // look-back window and param2 and param3 are the K and D smoothing factors.
            int param1 = Integer.parseInt(kdParam.get(0).getValue());
            int param2 = Integer.parseInt(kdParam.get(1).getValue());
            int param3 = Integer.parseInt(kdParam.get(2).getValue());
            double kd1 = 0;
            double kd2 = 0;
            List<Double> lowList = new ArrayList<>();
            List<Double> highList = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                HisQuoteData item = getMinDataItem(i);
                // Invalid points are skipped entirely, so they affect no range and get no
                // indicator values.
                if (item == null || !item.isValidity()) {
                    continue;
                }
                BigDecimal chargeY = BigDecimal.valueOf(item.getClosePrice());

                // Only positive volumes count, and the maximum compares their int value.
                if (item.getVolume() != null && item.getVolume().doubleValue() > 0) {
                    mVolumeMaxValue = Math.max(mVolumeMaxValue, item.getVolume().intValue());
                }

                double position = item.getPosition().doubleValue();
                mPositionMaxValue = Math.max(mPositionMaxValue, position);
                // Keeps the smallest positive position; while the minimum is 0, the current
                // position replaces it.
                if (position < mPositionMinValue && position > 0) {
                    mPositionMinValue = position;
                } else if (mPositionMinValue == 0) {
                    mPositionMinValue = position;
                }

                maxPrice = maxPrice == null ? chargeY : maxPrice.max(chargeY);
                minPrice = minPrice == null ? chargeY : minPrice.min(chargeY);

                // MACD uses the recursive EMA form (2 × close + (n − 1) × previous) / (n + 1).
                // With n = 12, a previous value of 100 and a close of 113, it gives 1326 / 13 =
                // 102.
                if (mSplitSubKey.equals("MACD")) {
                    Close = item.getClosePrice();
                    if (i == 0) {
                        EMA12Now = Close;
                        EMA26Now = EMA12Now;
                    }

                    // Both EMAs are seeded from the first close, so DIF starts at 0.
                    EMA12 = (2 * Close + (macdParam1 - 1) * EMA12Now) / (macdParam1 + 1);
                    EMA12Now = EMA12;

                    EMA26 = (2 * Close + (macdParam2 - 1) * EMA26Now) / (macdParam2 + 1);
                    EMA26Now = EMA26;

                    DIF = EMA12 - EMA26;
                    // DEA is seeded with the first DIF, then smoothed with the third parameter.
                    if (i == 0) {
                        DEANow = DIF;
                    }

                    DEA = (2 * DIF + (macdParam3 - 1) * DEANow) / (macdParam3 + 1);
                    DEANow = DEA;
                    // The histogram is twice DIF minus DEA; DIF, DEA and this value are stored in
                    // that order, and all three widen the MACD range.
                    macd = 2 * (DIF - DEA);

                    List<Double> macdList = new ArrayList<>();
                    macdList.add(DIF);
                    macdList.add(DEA);
                    macdList.add(macd);
                    item.setMACDIndex(macdList);

                    mMACDMaxValue = Math.max(mMACDMaxValue, Collections.max(macdList));
                    mMACDMinValue = Math.min(mMACDMinValue, Collections.min(macdList));
                } else if (mSplitSubKey.equals("RSI")) {
                    Close = item.getClosePrice();
                    SparseArray<Double> rsiList = item.getRSIIndex();
                    // The first point gets a zero entry for every RSI period, so later readers can
                    // index by period.
                    if (i == 0) {
                        for (int j = 0; j < rsiParamList.size(); j++) {
                            rsiList.put(j, 0d);
                        }
                        item.setRSIValid(false);
                    } else {
                        // The gain keeps only rises, while the loss stores the absolute size of
                        // every move.
                        double change = Close - getMinDataItem(i - 1).getClosePrice();
                        rsiGains[i - 1] = Math.max(change, 0);
                        rsiLosses[i - 1] = Math.abs(change);

                        for (int j = 0; j < rsiParamList.size(); j++) {
                            int value = Integer.parseInt(rsiParamList.get(j).getValue());
                            // KLineCategoryUtil.smaWithCounts updates each running average from
                            // the arrays, up to point i.
                            rsiGainAvg[j] = KLineCategoryUtil.smaWithCounts(value, 1, 0, i, rsiGains, rsiGainAvg[j]);
                            rsiLossAvg[j] = KLineCategoryUtil.smaWithCounts(value, 1, 0, i, rsiLosses, rsiLossAvg[j]);
                            // When both averages are 0 the ratio is NaN; it is still stored but
                            // kept out of the RSI range below.
                            double rs = (rsiGainAvg[j] / rsiLossAvg[j]) * 100;
                            rsiList.put(j, rs);
                            if (!Double.isNaN(rs)) {
                                mRSIMaxValue = Math.max(mRSIMaxValue, rs);
                                mRSIMinValue = Math.min(mRSIMinValue, rs);
                            }
                        }
                        item.setRSIValid(true);
                    }
                } else if (mSplitSubKey.equals("KD")) {
                    double close = item.getClosePrice();
                    double high = item.getHighPrice();
                    double low = item.getLowPrice();

                    // The window is kept at param1 entries by removing the oldest once i passes
                    // param1 − 1.
                    lowList.add(low);
                    highList.add(high);
                    if (i > param1 - 1) {
                        lowList.remove(0);
                        highList.remove(0);
                    }
                    double lowMin = lowList.size() > 0 ? Collections.min(lowList) : 0;
                    double highMax = highList.size() > 0 ? Collections.max(highList) : 0;
                    double rsv = 0;
                    // A flat window leaves RSV at 0 instead of dividing by zero; with a low of 10,
                    // a high of 20 and a close of 15, RSV is 50.
                    if (highMax != lowMin) {
                        rsv = ((close - lowMin) / (highMax - lowMin)) * 100;
                    }

                    double k;
                    double d;
                    // The first point seeds K with 50; with param2 = 3 and RSV 80, K becomes (80 +
                    // 2 × 50) / 3 = 60, and D with param3 = 3 becomes (60 + 100) / 3 ≈ 53.33.
                    if (i == 0) {
                        k = 50;
                    } else {
                        k = kd1;
                    }
                    // Each K smooths the current RSV with the previous K, kept in kd1 between
                    // points.
                    k = (rsv + (param2 - 1) * k) / param2;

                    if (i == 0) {
                        d = 50;
                    } else {
                        d = kd2;
                    }
                    d = (k + (param3 - 1) * d) / param3;
                    kd1 = k;
                    kd2 = d;

                    ArrayList<Double> kdList = new ArrayList<>();
                    kdList.add(kd1);
                    kdList.add(kd2);
                    item.setKDIndex(kdList);

                    // A point becomes valid once a full look-back window is available, at i ≥
                    // param1 − 1.
                    if (!item.isKDValid()) {
                        if (i >= param1 - 1) {
                            item.setKDValid(true);
                        }
                    }

                    // The KD range takes its top from K and its bottom from D.
                    mKDMaxValue = Math.max(mKDMaxValue, kd1);
                    mKDMinValue = Math.min(mKDMinValue, kd2);
                }
            }
        }

        // When every point was invalid, the border falls back to 0 up to two ticks.
        if (minPrice == null || maxPrice == null) {
            mBorderMinValue = 0;
            mBorderMaxValue = BigDecimal.valueOf(getTickPrice() * 2).doubleValue();
            return;
        }

        // Keep the border symmetric around the reference price
        if (picePre.signum() != 0) {
            // A reference of 100 with a maximum of 104 and a minimum of 98 gives a half-width of 4
            // and a border of 96..104.
            BigDecimal bbMax = maxPrice.subtract(picePre);
            BigDecimal bbMin = picePre.subtract(minPrice);
            bbMax = bbMax.max(bbMin);
            minPrice = picePre.subtract(bbMax);
            maxPrice = picePre.add(bbMax);
        }
        mBorderMinValue = minPrice.doubleValue();
        mBorderMaxValue = maxPrice.doubleValue();
    }

    /**
     * Scans the visible K-line bars to set the main, volume and sub-chart ranges, merges in the
     * main draw's range, optionally marks highs and lows, and pads the main range. It does not
     * notify observers itself.
     */
    private void calculateKLineValue() {

        if (getKLineDataCount() == 0) {
            return;
        }

        // A band setting of 2 turns on high/low marking; in that mode the plain main high/low
        // fields are not updated.
        boolean isHighAndLow = EsSettingApi.getBandHighAndLowPrice(null) == 2;

        mKLineMinValue = Float.MAX_VALUE;
        mKLineMaxValue = -Float.MAX_VALUE;
        mKLineMainMinValue = Float.MAX_VALUE;
        mKLineMainMaxValue = -Float.MAX_VALUE;
        mKLinePositionMaxValue = -Float.MAX_VALUE;
        mKLinePositionMinValue = Float.MAX_VALUE;
        mKLineVolumeMaxValue = -Float.MAX_VALUE;
        mKLineVolumeMinValue = 0;
        double maxValue = -Double.MAX_VALUE;
        double minValue = Double.MAX_VALUE;

        // Only bars from mKLineStartIndex onward count; a start equal to the count skips the loop.
        for (int i = mKLineStartIndex; i < getKLineDataCount(); i++) {
            HisQuoteData data = getKLineDataItem(i);
            KLineEntity entity = getEntityItem(i);
            // A null bar ends the method at once, skipping high/low marking and padding.
            if (data == null) {
                return;
            }

            // The main fields track raw highs and lows only, without indicator values.
            if(!isHighAndLow) {
                mKLineMainMaxValue = Math.max(mKLineMainMaxValue, data.getHighPrice());
                mKLineMainMinValue = Math.min(mKLineMainMinValue, data.getLowPrice());
            }
            // The main draw's range is gathered separately and merged after the loop, once the
            // draw has reported at least one value.
            if (mKLineMainDraw != null) {
                maxValue = Math.max(maxValue, mKLineMainDraw.getMaxValue(data, entity));
                minValue = Math.min(minValue, mKLineMainDraw.getMinValue(data, entity));
            }

            // Quantity sub keys (CJL, OBV, MV, CCL) always use the local helpers; other keys use
            // the sub draw when one is set and fall back to those helpers when it is not.
            if (mKLineSubDraw != null && !isQuantityKey()) {
                mKLinePositionMaxValue = Math.max(mKLinePositionMaxValue, mKLineSubDraw.getMaxValue(data, entity));
                mKLinePositionMinValue = Math.min(mKLinePositionMinValue, mKLineSubDraw.getMinValue(data, entity));

            } else {
                mKLinePositionMaxValue = Math.max(mKLinePositionMaxValue, getSubMaxValue(data, entity));
                mKLinePositionMinValue = Math.min(mKLinePositionMinValue, getSubMinValue(data, entity));

            }
            // The volume minimum starts at 0 and sees only positive volumes, so it stays 0.
            if (data.getVolume() != null && data.getVolume().doubleValue() > 0) {
                mKLineVolumeMaxValue = Math.max(mKLineVolumeMaxValue, data.getVolume().longValue());
                mKLineVolumeMinValue = Math.min(mKLineVolumeMinValue, data.getVolume().longValue());
            }
            // The full main range widens raw highs and lows by the main indicator's values.
            mKLineMaxValue = Math.max(mKLineMaxValue, getKLineMainMaxValue(data, entity));
            mKLineMinValue = Math.min(mKLineMinValue, getKLineMainMinValue(data, entity));
        }

        // High/low marking runs before the draw merge and padding; it works on bar prices, not on
        // the range fields.
        if(isHighAndLow) {
            calculateHighAndLowPoint();
        }
        // The sentinel checks skip the merge when no main draw contributed.
        if (maxValue != -Double.MAX_VALUE && minValue != Double.MAX_VALUE) {
            mKLineMaxValue = Math.max(maxValue, mKLineMaxValue);
            mKLineMinValue = Math.min(minValue, mKLineMinValue);
        }


        // A range from 80 to 110 gives about 1.0 of padding, so the range becomes 79..111.
        double padding = (mKLineMaxValue - mKLineMinValue) * mMainPaddingRadio;
        mKLineMaxValue = mKLineMaxValue + padding;
        mKLineMinValue = mKLineMinValue - padding;
    }

    /**
     * ' ' stands for "no period", so type checks against 'T' and the day-type test behave as for a
     * K-line cell.
     */
    public char getKLineShowType() {
        return null == mCurrentPeriod ? ' ' : mCurrentPeriod.getKLineShowType();
    }

    public KLinePeriod getCurrentPeriod() {
        return mCurrentPeriod;
    }

    /**
     * Joins the show slice with the localized name of the show type from EsUIApi.
     */
    public String getKLinePeriodString(Context context) {
        if (mCurrentPeriod == null) {
            return "";
        }
        KLinePeriod period = mCurrentPeriod;
        String periodString = period.getKLineShowSlice()
                + EsUIApi.convertKLinePeriodType(context, period.getKLineShowType());
        return periodString;
    }

    /**
     * Bounds are checked against the entity array, which may differ from the bar list between a
     * reload and the recompute.
     */
    public KLineEntity getEntityItem(int position) {
        if (position < 0 || position >= mParamData.length) {
            return null;
        }
        return mParamData[position];
    }

    public int getEntitySize() {
        return mParamData == null ? 0 : mParamData.length;
    }

    /**
     * Marks local highs and lows among the visible bars. A bar qualifies when it is the extreme of
     * the window of range + 1 bars starting at it and, when room allows, of the window starting
     * range bars earlier; the scan then jumps past that window.
     */
    private void calculateHighAndLowPoint() {
        mHighPositionList.clear();
        mLowPositionList.clear();
        int maxIndex = getKLineDataCount() - 1;
        // The range setting is a percentage, capped at 100, of the visible bar count.
        int range = EsSettingApi.getBandHighAndLowPriceRange(null);
        range = Math.min(range, 100);
        // With 200 bars starting at 0 and a setting of 10, the window is 199 × 10 / 100 = 19;
        // small settings are raised to at least 5.
        range = Math.max((maxIndex-mKLineStartIndex) * range / 100, 5);
        // The scan begins at the extreme of the first window and stops at -1 or past the last
        // index.
        int high = getHighOrLowPoint(true, mKLineStartIndex, range);
        while (high != -1 && high <= maxIndex) {
            int tempHigh = getHighOrLowPoint(true, high, range + 1);
            // When the forward window finds a higher bar, the scan moves to it; since that index
            // is later, the loop always advances.
            if (tempHigh == high) {
                if (high - range >= mKLineStartIndex) {
                    int h = getHighOrLowPoint(true, high - range, range + 1);
                    if (h == high) {
                        mHighPositionList.add(high);
                    }
                } else {
                    mHighPositionList.add(tempHigh);
                }

                // Skipping range + 1 bars after a confirmed or rejected candidate keeps marks at
                // least one window apart.
                high = high + range + 1;
            } else {
                high = tempHigh;
            }
        }

        // Lows use the same scan with the comparison reversed.
        int low = getHighOrLowPoint(false, mKLineStartIndex, range);
        while (low != -1 && low <= maxIndex) {
            int tempLow = getHighOrLowPoint(false, low, range + 1);
            if (tempLow == low) {
                if (low - range >= mKLineStartIndex) {
                    int l = getHighOrLowPoint(false, low - range, range + 1);
                    if (l == low) {
                        mLowPositionList.add(low);
                    }
                } else {
                    mLowPositionList.add(tempLow);
                }

                low = low + range + 1;
            } else {
                low = tempLow;
            }
        }
    }

    /**
     * Returns the index of the strictly highest high or lowest low among up to range bars from
     * startIndex; ties keep the earliest bar. A start before the visible start returns -1, and a
     * start past the end returns the start itself.
     */
    private int getHighOrLowPoint(boolean getHigh, int startIndex, int range) {
        int maxIndex = getKLineDataCount() - 1;
        // The -1 result stops the calling loops at the left edge.
        if (startIndex < mKLineStartIndex) {
            return -1;
        }
        int tIndex = startIndex;
        double tValue = 0;

        for (int i = startIndex; i < startIndex + range && i <= maxIndex; i++) {
            HisQuoteData data = getKLineDataItem(i);
            // A running value of 0 counts as unset, so the bar being read takes its place.
            if (tValue == 0) {
                tValue = getHigh ? data.getHighPrice() : data.getLowPrice();
            }
            if (getHigh) {
                // Strict comparison keeps the first of equal extremes.
                if (data.getHighPrice() > tValue) {
                    tValue = data.getHighPrice();
                    tIndex = i;
                }
            } else {
                if (data.getLowPrice() < tValue) {
                    tValue = data.getLowPrice();
                    tIndex = i;
                }
            }
        }

        return tIndex;
    }


    /**
     * Fills paramData from the bar list: a default calculation when both keys are empty, otherwise
     * one pass for each non-empty key.
     */
    private void calculateData(List<HisQuoteData> dataList, KLineEntity[] paramData) {

        // Both passes use the same array, so main and sub results share each bar's entity.
        if (mMainKey.isEmpty() && mSubKey.isEmpty()) {
            HisDataCalculate.calculateData(dataList, paramData, false);
        }
        if (!mMainKey.isEmpty()) {
            HisDataCalculate.calculateData(dataList, paramData, mMainKey);
        }
        if (!mSubKey.isEmpty()) {
            HisDataCalculate.calculateData(dataList, paramData, mSubKey);
        }
    }

    /**
     * Main-chart maximum for one bar: the high, widened by the BOLL, BBIBOLL, DKX or MIKE values
     * when that is the main key and the entity holds them.
     */
    private double getKLineMainMaxValue(HisQuoteData data, KLineEntity entity) {
        if (data == null) {
            // Double.MIN_VALUE is the smallest positive double, so Math.max in the caller ignores
            // it for positive prices.
            return Double.MIN_VALUE;
        }
        double max = data.getHighPrice();
        switch (mMainKey) {
            case "BOLL":
                if (entity == null) {
                    return max;
                }
                ArrayList<Double> boll = entity.getBOLLIndex();
                if (boll == null || boll.size() == 0) {
                    return max;
                }
                double up = boll.get(0);
                double mb = boll.get(1);
                double dn = boll.get(2);

                // When the upper and lower bands are both 0, only the middle band widens the
                // range, so zero bands do not drag it toward 0.
                if (up == 0.0 && dn == 0.0) {
                    max = Math.max(max, mb);
                } else {
                    max = Math.max(max, Collections.max(boll));
                }
                break;
            case "BBIBOLL":
                if (entity == null) {
                    return max;
                }
                ArrayList<Double> bbiboll = entity.getBBIBOLLIndex();
                if (bbiboll == null || bbiboll.size() == 0) {
                    return max;
                }
                max = Math.max(max, Collections.max(bbiboll));
                break;
            case "DKX":
                if (entity == null) {
                    return max;
                }
                ArrayList<Double> doubles = entity.getDKXIndex();
                if (doubles == null || doubles.size() == 0) {
                    return max;
                }
                max = Math.max(max, Collections.max(doubles));
                break;
            case "MIKE":
                if (entity == null) {
                    return max;
                }
                SparseArray<Double> mike = entity.getMIKEIndex();
                if (mike == null || mike.size() == 0) {
                    return max;
                }
                for (int i = 0; i < mike.size(); i++) {
                    max = Math.max(max, mike.valueAt(i));
                }
        }

        return max;
    }

    /**
     * Mirror of the maximum helper using lows and Collections.min; a null bar returns
     * Double.MAX_VALUE, which Math.min ignores.
     */
    private double getKLineMainMinValue(HisQuoteData data, KLineEntity entity) {
        if (data == null) {
            return Double.MAX_VALUE;
        }
        double min = data.getLowPrice();
        switch (mMainKey) {
            case "BOLL":
                if (entity == null) {
                    return min;
                }
                ArrayList<Double> boll = entity.getBOLLIndex();
                if (boll == null || boll.size() == 0) {
                    return min;
                }
                double up = boll.get(0);
                double mb = boll.get(1);
                double dn = boll.get(2);

                // Zero upper and lower bands let only the middle band lower the range here as
                // well.
                if (up == 0.0 && dn == 0.0) {
                    min = Math.min(min, mb);
                } else {
                    min = Math.min(min, Collections.min(boll));
                }
                break;
            case "BBIBOLL":
                if (entity == null) {
                    return min;
                }
                ArrayList<Double> bbiboll = entity.getBBIBOLLIndex();
                if (bbiboll == null || bbiboll.size() == 0) {
                    return min;
                }
                min = Math.min(min, Collections.min(bbiboll));
                break;
            case "DKX":
                if (entity == null) {
                    return min;
                }
                ArrayList<Double> doubles = entity.getDKXIndex();
                if (doubles == null || doubles.size() == 0) {
                    return min;
                }
                min = Math.min(min, Collections.min(doubles));
                break;
            case "MIKE":
                if (entity == null) {
                    return min;
                }
                SparseArray<Double> mike = entity.getMIKEIndex();
                if (mike == null || mike.size() == 0) {
                    return min;
                }
                for (int i = 0; i < mike.size(); i++) {
                    min = Math.min(min, mike.valueAt(i));
                }
        }

        return min;
    }

    /**
     * Sub-chart maximum for quantity keys: OBV uses its index value, MV uses volume widened by its
     * averages, and CCL uses position as a long. Any other key, CJL included, uses position.
     */
    private double getSubMaxValue(HisQuoteData data, KLineEntity entity) {
        if (data == null) {
            // A null bar gives 0 for CJL and Double.MIN_VALUE otherwise.
            if (mSubKey.equals("CJL")) {
                return 0;
            }

            return Double.MIN_VALUE;
        }
        double max = data.getPosition().doubleValue();
        switch (mSubKey) {
            case "OBV":
                if (entity == null) {
                    return 0;
                }
                max = entity.getOBVIndex();
                break;
            // MV starts from the bar's volume, so a missing entity still yields a volume-based
            // value.
            case "MV":
                max = data.getVolume().longValue();
                if (entity == null) {
                    return max;
                }
                ArrayList<Double> doubles = entity.getMVIndex();
                if (doubles == null || doubles.size() == 0) {
                    return max;
                }
                max = Math.max(max, Collections.max(doubles));
                break;
            case "CCL":
                max = data.getPosition().longValue();
                break;
        }

        return max;
    }

    /**
     * These four keys are routed to the local helpers instead of the sub draw in
     * calculateKLineValue.
     */
    private boolean isQuantityKey() {
        if (TextUtils.isEmpty(mSubKey)) {
            return false;
        }

        return mSubKey.equals("CJL") || mSubKey.equals("OBV")
                || mSubKey.equals("MV") || mSubKey.equals("CCL");

    }

    /**
     * Mirror of getSubMaxValue; a null bar gives 0 for CJL and Double.MAX_VALUE otherwise, and OBV
     * with no entity gives 0.
     */
    private double getSubMinValue(HisQuoteData data, KLineEntity entity) {
        if (data == null) {
            if (mSubKey.equals("CJL")) {
                return 0;
            }

            return Double.MAX_VALUE;
        }
        double min = data.getPosition().doubleValue();
        switch (mSubKey) {
            case "OBV":
                if (entity == null) {
                    return 0;
                }
                min = entity.getOBVIndex();
                break;
            case "MV":
                min = data.getVolume().longValue();
                if (entity == null) {
                    return min;
                }
                ArrayList<Double> doubles = entity.getMVIndex();
                if (doubles == null || doubles.size() == 0) {
                    return min;
                }
                min = Math.min(min, Collections.min(doubles));
                break;
            case "CCL":
                min = data.getPosition().longValue();
                break;
        }

        return min;
    }



    /**
     * Only stores the key; none of the shown calculations read it.
     */
    public void setFormKey(String key) {
        mFormKey = key;
    }

    public String getFormKey() {
        return mFormKey;
    }

    /**
     * Key setters do not recompute; call refreshKLineMainSubData afterwards for new indicator
     * values and ranges.
     */
    public void setSubKey(String subKey) {
        mSubKey = subKey;
    }

    public String getSubKey() {
        return mSubKey;
    }

    public String getMainKey() {
        return mMainKey;
    }

    public void setMainKey(String mainKey) {
        mMainKey = mainKey;
    }

    public double getRSIMaxValue() {
        return mRSIMaxValue;
    }

    public double getRSIMinValue() {
        return mRSIMinValue;
    }

    public double getKDMaxValue() {
        return mKDMaxValue;
    }

    public double getKDMinValue() {
        return mKDMinValue;
    }

    public String getSplitSubKey() {
        return mSplitSubKey;
    }

    public void setSplitSubKey(String key) {
        mSplitSubKey = key;
    }

    /**
     * Recomputes ranges and notifies at once, because the main draw's range takes part in scaling.
     */
    public void setKLineMainDraw(IKLineDraw kLineMainDraw) {
        mKLineMainDraw = kLineMainDraw;
        calculateKLineValue();
        afterCalculate();
    }

    /**
     * Only stores the draw; its range is used from the next calculateKLineValue.
     */
    public void setKLineSubDraw(IKLineDraw kLineSubDraw) {
        mKLineSubDraw = kLineSubDraw;
    }

    public List<PositionData> getPositionDataList() {
        return mPositionDataList;
    }

    /**
     * Keeps the caller's list itself, so later changes made by the caller show through.
     */
    public void setPositionDataList(List<PositionData> positionDataList) {
        mPositionDataList = positionDataList;
    }

    /**
     * Rebuilds the analysis lines from JSON strings with fastjson, skipping empty strings and
     * objects that parse to null; null or empty input leaves the list empty.
     */
    public void setAnalysisLine(List<String> data) {
        mAnalysisList.clear();
        if (data == null || data.size() == 0) {
            return;
        }

        for (String item : data) {
            if (TextUtils.isEmpty(item)) {
                continue;
            }
            JSONObject jsonObject = JSONObject.parseObject(item);
            if (jsonObject == null) {
                continue;
            }
            EsAnalysisLine line = new EsAnalysisLine();
            line.parseJSONObject(jsonObject);
            mAnalysisList.add(line);
        }
    }

    /**
     * Returns a new list holding only the lines whose period string matches the current period;
     * without a period it is empty.
     */
    public List<EsAnalysisLine> getPeriodAnalysisLine() {
        List<EsAnalysisLine> tempList = new ArrayList<>();
        if (null == mCurrentPeriod) {
            return tempList;
        }
        String periodStr = mCurrentPeriod.getPeriodString();

        for (EsAnalysisLine line : mAnalysisList) {
            if (line == null) {
                continue;
            }
            if (periodStr.equals(line.getPeriodStr())) {
                tempList.add(line);
            }
        }

        return tempList;
    }

    public void setMainDrawHeight(float mainDrawHeight) {
        mMainDrawHeight = mainDrawHeight;
    }

    /**
     * Sets the crossed bar and the bar before it directly; the frame getters read both, and
     * getBasePrice needs the previous bar.
     */
    public void setCrossQuoteDatas(HisQuoteData crossData, HisQuoteData lastData,
                                   boolean isShowRight) {
        mCrossQuoteData = crossData;
        mLastCrossQuoteData = lastData;
        mIsCrossShowRight = isShowRight;
    }

    /**
     * Accepts starts from 0 up to the bar count inclusive and recomputes ranges, but sends no
     * notification, so the caller must redraw.
     */
    public void setStartIndexAndCalculate(int startIndex) {
        if (startIndex < 0 || startIndex > getKLineDataCount()) {
            return;
        }
        mKLineStartIndex = startIndex;
        calculateKLineValue();
    }

    public int getKLineStartIndex() {
        return mKLineStartIndex;
    }

    public void setLocale(Locale locale) {mLocale = locale;}

    public void setKLinePriceType(int priceType) {mKLinePriceType = priceType;}

    public void setSplitPriceType(int priceType) {mSplitPriceType = priceType;}
}
