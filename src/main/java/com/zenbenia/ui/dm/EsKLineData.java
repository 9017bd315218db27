/*
 * Holds one shared, in-memory state object for the K-line chart screens. It covers the shown
 * contract and period, indicator keys, display switches, draw-line orders, price-warning lines,
 * position cost and analysis drawings. Methods that change lines post KLineEvent messages on
 * EventBus so the chart redraws. Indicator keys and scale load lazily from MMKV and are saved on
 * request. Analysis lines are stored as JSON through EsSettingApi, and order lists are rebuilt
 * from EsDataApi on each getStrategyOrder call. init must run first so getTCSwitch has a context.
 */
package com.zenbenia.ui.dm;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mmkv.MMKV;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisDetailData;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.quote.HisQuoteTimeBucket;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.quote.QuoteField;
import com.zenbenia.data.bean.quote.WaitTriggeredMonitorOrder;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.data.util.simplethread.SimpleRunnable;
import com.zenbenia.data.util.simplethread.TaskManager;
import com.zenbenia.manage.EsQuoteApi;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.event.KLineEvent;
import com.zenbenia.ui.bean.EsMmkvBean;
import com.zenbenia.ui.bean.kline.DrawLine;
import com.zenbenia.ui.bean.kline.DrawWarnLine;
import com.zenbenia.ui.bean.kline.EsAnalysisLine;
import com.zenbenia.ui.bean.kline.EsCoordinate;
import com.zenbenia.ui.bean.kline.KLineParam;
import com.zenbenia.ui.bean.kline.KLinePeriod;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.kline.utils.EsCalCoordinateUtils;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.utils.EsSettingHelper;
import com.zenbenia.ui.utils.EsSPHelper;

import org.greenrobot.eventbus.EventBus;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * K线页面状态：当前合约、横竖屏、图上各类线的显示开关、当前页签等。
 */
public class EsKLineData {
    /**
     * init sets this to the application context, so the singleton does not hold an activity.
     */
    private Context mContext;
    private Contract mContract;
    private boolean mIsLand = false;
    /**
     * A one-shot flag: setToLogin sets it and isNeedJumpToKLine consumes it.
     */
    private boolean mIsToLogin = false;
    private boolean mIsDrawWarning = false;
    /**
     * isDayLinePage treats tab index 3 as the day-line page.
     */
    private int mTabCurrentIndex = 0;
    // 图上线条显示开关，键名同设置项
    private final Map<String, Boolean> mKlineShowLine = new HashMap<>();

    private static class EsKLineDataHolder {
        private final static EsKLineData INSTANCE = new EsKLineData();
    }

    public static EsKLineData getInstance() {
        return EsKLineDataHolder.INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public Contract getContract() {
        return mContract;
    }

    public void setContract(Contract contract) {
        mContract = contract;
        // Order matters. The selected analysis line is released first; then loadAnalysisLines
        // clears the list and fills it with the new contract's lines. As a result, nothing drawn
        // for the old contract stays selected or listed.
        restoreFocusAnalysisLine();
        loadAnalysisLines();
    }

    public boolean isLand() {
        return mIsLand;
    }

    public void setLand(boolean isLand) {
        mIsLand = isLand;
    }

    public void setKlineShowLine(String key, boolean show) {
        mKlineShowLine.put(key, show);
    }

    public boolean getKlineShowLine(String key) {
        Boolean show = mKlineShowLine.get(key);
        // A key that was never set counts as shown, so every line is visible until it is turned
        // off.
        return show == null || show;
    }

    public int getTabCurrentIndex() {
        return mTabCurrentIndex;
    }

    public void setTabCurrentIndex(int index) {
        mTabCurrentIndex = index;
    }

    /**
     * 从K线页跳转交易登录，登录后返回K线
     */
    public void setToLogin(boolean toLogin) {
        mIsToLogin = toLogin;
    }

    public boolean isNeedJumpToKLine() {
        // Reads and clears in one step: after setToLogin(true), the first call returns true and
        // later calls return false.
        boolean toLogin = mIsToLogin;
        mIsToLogin = false;
        return toLogin;
    }

    public boolean isDrawWarning() {
        return mIsDrawWarning;
    }

    public void setDrawWarning(boolean drawWarning) {
        mIsDrawWarning = drawWarning;
    }

    // ======================== 以下为K线界面（行情、画线、分析线）使用的状态 ========================

    private static final String KEY_MAIN_PARAMS = "EsKLineMainParamsKey";
    /**
     * MMKV keys for the saved indicator choices and chart scale, used by initParamData,
     * saveCurrentParamsKey and setScale.
     */
    private static final String KEY_VOLUME_PARAMS = "EsKLineVolumeParamsKey";
    private static final String KEY_CHILD_PARAMS = "EsKLineChildParamsKey";
    private static final String KEY_LAND_CHILD_PARAMS = "EsKLineLandChildParamsKey";
    private static final String KEY_SUB_PARAMS = "EsKLineSubParamsKey";
    private static final String KEY_SCALE = "EsKLineScale";
    // 分屏副图可选指标，setSubParamsKey 的序号即此列表的位置
    private static final String[] SUB_PARAMS_KEYS = {"CJL", "MACD", "RSI", "KD"};

    /**
     * Starts as the one-day period ('D', 1). setCurrentPeriods ignores null, so this field is
     * never null for the period checks.
     */
    private KLinePeriod mCurrentPeriod = new KLinePeriod('D', 1);
    private String mMainParamsKey;
    private String mVolumeParamsKey;
    private String mChildParamsKey;
    private String mLandChildParamsKey;
    private String mSubParamsKey;
    private float mScale = 1f;
    /**
     * Number of trading days in the time-sharing chart. More than 2 gives date labels and more
     * than 5 gives the year window.
     */
    private int mDateCount = 1;

    private boolean mIsDoubleLineMain;
    private boolean mIsDoubleLineChild;
    private boolean mIsSecondLineTopValue;
    private boolean mIsShowHalfDay;
    private boolean mIsSpanDay;
    private boolean mIsShowVolume = true;
    private boolean mIsShowQuotes = true;
    private boolean mIsShowMulQuotes;
    private boolean mIsShowDaySub = true;
    private boolean mIsHasVolumeInParamConfig = true;
    private boolean mIsHasCheckShowLine;
    private boolean mIsDrawCross;
    private boolean mIsShowHisMinTick;
    private boolean mIsAddContenting;
    private boolean mIsInLockMode;
    private boolean mIsQuickTrade;
    private boolean mIsInAreaCountModel;
    private boolean mIsNewContract;
    /**
     * Cache for getCoordinateDataList. It is filled on first use and emptied only by
     * clearCoordinateDataList.
     */
    private final List<EsCoordinate> mCoordinateDataList = new ArrayList<>();

    // 画线下单
    private boolean mIsDrawLineModel;
    private boolean mIsDrawLineMoved;
    private DrawLine mSelectedLine;
    /**
     * Lots used for new draw-line orders. It stays BigInteger.ONE until setDrawLineLost or a
     * confirmed order changes it.
     */
    private BigInteger mDrawLineLots = BigInteger.ONE;
    private final ArrayList<DrawLine> mOrderedDrawLines = new ArrayList<>();
    private final List<OrderData> mPutOrderLines = new ArrayList<>();
    private final List<OrderData> mStopOrderLines = new ArrayList<>();

    // 画线预警
    private DrawWarnLine mSelectedWarnLine;
    private boolean mIsAddNewWarnLine;
    private final ArrayList<DrawWarnLine> mDrawWarnLines = new ArrayList<>();

    // 持仓成本
    private final HashMap<String, Double> mCostPrice = new HashMap<>();
    private final HashMap<String, Long> mCostQtyMap = new HashMap<>();

    // 分析画线
    private boolean mIsAnalysisLine;
    private boolean mIsAnalysisLock;
    private EsAnalysisLine mSelectAnalysisLine;
    private final List<EsAnalysisLine> mAnalysisLines = new ArrayList<>();
    /**
     * Current analysis-line style settings. createSelectAnalysisLine copies them into each new
     * line, and the setters below update them.
     */
    private int mAnalysisLineIndex = 1;
    private int mAnalysisDashIndex = 1;
    private int mAnalysisDotSize = 1;
    private int mAnalysisColor = 1;
    private int mAnalysisLabelType;
    private int mAnalysisLabelSize = 1;
    private int mAnalysisDimensionPos;

    // ------------------------------ 合约与周期 ------------------------------

    public String getContractNo() {
        // Returns an empty string without a contract, so equals checks against it never throw.
        return mContract == null ? "" : mContract.getContractNo();
    }

    public boolean getIsNewContract() {
        return mIsNewContract;
    }

    public KLinePeriod getCurrentPeriods() {
        return mCurrentPeriod;
    }

    public void setCurrentPeriods(KLinePeriod period) {
        if (period != null) {
            mCurrentPeriod = period;
        }
    }

    public List<KLinePeriod> getKLinePeriods() {
        // Builds a new list from the period settings, keeping only entries marked as shown, in
        // their stored order.
        List<KLinePeriod> periods = new ArrayList<>();
        for (EsMmkvBean bean : EsSettingApi.getKLinePeriodMmkvList()) {
            if (bean.isShow()) {
                periods.add(KLinePeriod.getPeriodObject(bean.getId()));
            }
        }
        return periods;
    }

    public QuoteBetData getBetData() {
        // A new QuoteBetData is built on every call; the result is null without a contract.
        return mContract == null ? null : new QuoteBetData(mContract);
    }

    public double getTickPrice() {
        return mContract == null || mContract.getCommodity() == null ? 0 : mContract.getCommodity().getTickPrice();
    }

    public String formatPrice(double price) {
        // Without a contract the raw double goes through String.valueOf, so 3.5 gives "3.5". With
        // a contract, EsDataApi formats it for the contract's commodity.
        return mContract == null ? String.valueOf(price) : EsDataApi.formatPrice(mContract.getCommodity(), price);
    }

    public QuoteField[] getBidQuoteField() {
        QuoteField[][] fields = mContract == null ? null : EsQuoteApi.getQuoteField(mContract);
        // Row 0 of the quote fields is the bid side and row 1 the ask side. No contract or no data
        // gives an empty array.
        return fields == null ? new QuoteField[0] : fields[0];
    }

    public QuoteField[] getAskQuoteField() {
        QuoteField[][] fields = mContract == null ? null : EsQuoteApi.getQuoteField(mContract);
        return fields == null ? new QuoteField[0] : fields[1];
    }

    /**
     * 红涨绿跌
     */
    public boolean isUpRed() {
        return EsSettingApi.getSystemChangeColorStyle() == 1;
    }

    /**
     * 画笔风格：涨用空心（描边），跌用实心
     */
    public void setPainStyle(Paint paint, boolean isUp) {
        paint.setStyle(isUp ? Paint.Style.STROKE : Paint.Style.FILL);
    }

    // ------------------------------ 分时 ------------------------------

    public int getDateCount() {
        return mDateCount;
    }

    public void setDateCount(int dateCount) {
        mDateCount = dateCount;
    }

    public boolean isShowHalfDay() {
        return mIsShowHalfDay;
    }

    public void setShowHalfDay(boolean showHalfDay) {
        mIsShowHalfDay = showHalfDay;
    }

    public boolean isSpanDay() {
        return mIsSpanDay;
    }

    public void setIsSpanDay(boolean spanDay) {
        mIsSpanDay = spanDay;
    }

    public boolean isMinTick() {
        return mCurrentPeriod.getKLineType() == 'T';
    }

    /**
     * 分钟、小时周期的K线
     */
    public boolean isMinDayLine() {
        return mCurrentPeriod.getKLineType() == 'M' || mCurrentPeriod.getKLineType() == 'H';
    }

    public boolean isDayLinePage() {
        return getTabCurrentIndex() == 3;
    }

    public boolean isShowData() {
        return mContract != null;
    }

    public boolean isBottomShowTime() {
        return EsSettingApi.getShowKlineRemainingTime() == 2;
    }

    public boolean isShowYearWindow() {
        // True when more than five days are requested, for example mDateCount 6. This decides the
        // first branch in getCoordinateDataList.
        return mDateCount > 5;
    }

    public ArrayList<HisQuoteTimeBucket> getCalTimeBucketData() {
        // Returns a fresh list that callers may change. Without a contract or commodity, or when
        // EsDataApi returns null, the list is empty.
        ArrayList<HisQuoteTimeBucket> list = new ArrayList<>();
        if (mContract != null && mContract.getCommodity() != null) {
            List<HisQuoteTimeBucket> buckets = EsDataApi.getCalTimeBucketData(mContract.getCommodity().getCommodityNo(), 0);
            if (buckets != null) {
                list.addAll(buckets);
            }
        }
        return list;
    }

    public List<HisQuoteTimeBucket> getBaseTimeBucketData() {
        if (mContract == null || mContract.getCommodity() == null) {
            return new ArrayList<>();
        }
        List<HisQuoteTimeBucket> buckets = EsDataApi.getBaseTimeBucketData(mContract.getCommodity().getCommodityNo(), 0);
        // Unlike getCalTimeBucketData, this returns the list from EsDataApi itself when there is
        // one.
        return buckets == null ? new ArrayList<>() : buckets;
    }

    /**
     * 一个交易日的分钟数（每分钟一个时间段）
     */
    public int getCalTimeBucketSize() {
        // Fetches the bucket list anew on every call.
        return getCalTimeBucketData().size();
    }

    /**
     * 多日分时的各交易日
     */
    public ArrayList<String> getMinDate() {
        ArrayList<String> dates = new ArrayList<>();
        if (mContract == null) {
            return dates;
        }
        // Requests at least one daily bar, even if mDateCount is 0 or negative. Each bar's
        // timestamp is formatted by EsDataApi.formatTime with format 10.
        List<HisQuoteData> days = EsDataApi.getKLineData(mContract, 1, 'D', Math.max(mDateCount, 1), 0L);
        if (days != null) {
            for (HisQuoteData day : days) {
                dates.add(EsDataApi.formatTime(String.valueOf(day.getDateTimeStamp()), 10));
            }
        }
        return dates;
    }

    /**
     * 分时横轴刻度：多日为日期，两日为两日时间，单日按是否只显示夜盘或日盘选择布局；年窗口按年刻度。结果缓存到清除为止
     */
    public List<EsCoordinate> getCoordinateDataList(boolean isShowHalfDay, boolean isShowNight) {
        // Returns the cached list whatever the arguments are. After a change of days, half-day or
        // night display, the caller must call clearCoordinateDataList first. An empty result is
        // not cached and is computed again on the next call.
        if (!mCoordinateDataList.isEmpty()) {
            return mCoordinateDataList;
        }
        List<HisQuoteTimeBucket> baseBuckets = getBaseTimeBucketData();
        int calCount = getCalTimeBucketData().size();
        List<EsCoordinate> list;
        // Branches in order: more than five days gives year labels, three to five days give date
        // labels, and two days give TWO_DAY. One day or fewer picks HALF_DAY_NIGHT, HALF_DAY or
        // ONE_DAY from the two flags. Example: mDateCount 1 with isShowHalfDay true and
        // isShowNight false gives HALF_DAY.
        if (isShowYearWindow()) {
            list = EsCalCoordinateUtils.getYearCoordinateList();
        } else if (mDateCount > 2) {
            list = EsCalCoordinateUtils.getDateDayCoordinateList();
        } else if (mDateCount == 2) {
            list = EsCalCoordinateUtils.getTimeDayCoordinateList(EsCalCoordinateUtils.TWO_DAY, baseBuckets, calCount);
        } else if (isShowHalfDay) {
            list = EsCalCoordinateUtils.getTimeDayCoordinateList(isShowNight ? EsCalCoordinateUtils.HALF_DAY_NIGHT
                    : EsCalCoordinateUtils.HALF_DAY, baseBuckets, calCount);
        } else {
            list = EsCalCoordinateUtils.getTimeDayCoordinateList(EsCalCoordinateUtils.ONE_DAY, baseBuckets, calCount);
        }
        if (list != null) {
            mCoordinateDataList.addAll(list);
        }
        return mCoordinateDataList;
    }

    public void clearCoordinateDataList() {
        mCoordinateDataList.clear();
    }

    public List<HisDetailData> getMinHisDetailData() {
        if (mContract == null) {
            return new ArrayList<>();
        }
        // Requests detail records from EsDataApi with arguments 100 and 0; null becomes an empty
        // list.
        List<HisDetailData> list = EsDataApi.getDetailData(mContract, 100, 0);
        return list == null ? new ArrayList<>() : list;
    }

    public void showHisMinTick(boolean show) {
        mIsShowHisMinTick = show;
    }

    public void addContenting() {
        mIsAddContenting = true;
    }

    public void endAddContenting() {
        mIsAddContenting = false;
    }

    // ------------------------------ 显示开关 ------------------------------

    public boolean getDoubleLineMain() {
        return mIsDoubleLineMain;
    }

    public void setDoubleLineMain(boolean doubleLine) {
        mIsDoubleLineMain = doubleLine;
    }

    public boolean getDoubleLineChild() {
        return mIsDoubleLineChild;
    }

    public void setDoubleLineChild(boolean doubleLine) {
        mIsDoubleLineChild = doubleLine;
    }

    public boolean getIsSecondLineTopValue() {
        return mIsSecondLineTopValue;
    }

    public void setSecondLineTopValue(boolean secondLine) {
        mIsSecondLineTopValue = secondLine;
    }

    public boolean isShowVolume() {
        return mIsShowVolume;
    }

    public void setShowVolume(boolean show) {
        mIsShowVolume = show;
    }

    public boolean isShowQuotes() {
        return mIsShowQuotes;
    }

    public void setShowQuotes(boolean show) {
        mIsShowQuotes = show;
    }

    public boolean isShowMulQuotes() {
        return mIsShowMulQuotes;
    }

    public void setShowMulQuotes(boolean show) {
        mIsShowMulQuotes = show;
    }

    public boolean isShowDaySub() {
        return mIsShowDaySub;
    }

    public void setShowDaySub(boolean show) {
        mIsShowDaySub = show;
    }

    public void setIsHasVolumeInParamConfig(boolean hasVolume) {
        mIsHasVolumeInParamConfig = hasVolume;
    }

    public boolean isHasCheckShowLine() {
        return mIsHasCheckShowLine;
    }

    public void setHasCheckShowLine(boolean hasCheck) {
        mIsHasCheckShowLine = hasCheck;
    }

    public void setDrawCross(boolean drawCross) {
        mIsDrawCross = drawCross;
    }

    public boolean isInLockMode() {
        return mIsInLockMode;
    }

    public void setInLockMode(boolean lockMode) {
        mIsInLockMode = lockMode;
    }

    public boolean isQuickTrade() {
        return mIsQuickTrade;
    }

    public void setIsQuickTrade(boolean quickTrade) {
        mIsQuickTrade = quickTrade;
    }

    public boolean isInAreaCountModel() {
        return mIsInAreaCountModel;
    }

    public void setInAreaCountModel(boolean areaCount) {
        mIsInAreaCountModel = areaCount;
    }

    /**
     * 主力合约的支撑阻力线开关
     */
    public boolean getTCSwitch() {
        // Uses the mContext set by init; the switch is on only when the setting equals 2.
        return EsSettingApi.getShowKlineLimitLine(mContext) == 2;
    }

    public boolean isInTcMode() {
        return mContract != null && mContract.isMain() && getTCSwitch();
    }

    public boolean isCoordinateReversal() {
        return false;
    }

    public boolean isCoordinateReversal(String paramsKey) {
        return false;
    }

    public float getScale() {
        return mScale;
    }

    public void setScale(Context context, float scale) {
        mScale = scale;
        // Unlike the indicator keys, the scale is written to MMKV immediately; the context
        // argument is not used.
        EsSPHelper.getMmkv().encode(KEY_SCALE, scale);
    }

    // ------------------------------ 指标 ------------------------------

    /**
     * 读取保存的主图、成交量、副图指标
     */
    public void initParamData() {
        MMKV mmkv = EsSPHelper.getMmkv();
        // Defaults apply when nothing was saved: MA for the main chart, CJL for volume, MACD for
        // the three sub-chart keys, and scale 1. This call also overwrites mScale with the saved
        // value.
        mMainParamsKey = mmkv.decodeString(KEY_MAIN_PARAMS, "MA");
        mVolumeParamsKey = mmkv.decodeString(KEY_VOLUME_PARAMS, "CJL");
        mChildParamsKey = mmkv.decodeString(KEY_CHILD_PARAMS, "MACD");
        mLandChildParamsKey = mmkv.decodeString(KEY_LAND_CHILD_PARAMS, "MACD");
        mSubParamsKey = mmkv.decodeString(KEY_SUB_PARAMS, "MACD");
        mScale = mmkv.decodeFloat(KEY_SCALE, 1f);
    }

    private void ensureParamData() {
        // A null main key marks the data as not loaded, so the first getter triggers
        // initParamData. setMainParamsKey(null) would cause a reload on the next read.
        if (mMainParamsKey == null) {
            initParamData();
        }
    }

    public void saveCurrentParamsKey(Context context) {
        // Loads first, so an unloaded state never writes nulls. The set*ParamsKey setters change
        // memory only until this method runs.
        ensureParamData();
        MMKV mmkv = EsSPHelper.getMmkv();
        mmkv.encode(KEY_MAIN_PARAMS, mMainParamsKey);
        mmkv.encode(KEY_VOLUME_PARAMS, mVolumeParamsKey);
        mmkv.encode(KEY_CHILD_PARAMS, mChildParamsKey);
        mmkv.encode(KEY_LAND_CHILD_PARAMS, mLandChildParamsKey);
        mmkv.encode(KEY_SUB_PARAMS, mSubParamsKey);
    }

    public ArrayList<KLineParam> getParamsOfKey(String key) {
        // Returns a new list built from EsSettingApi's list, so callers can change it.
        return new ArrayList<>(EsSettingApi.getIndexParamOrDefault(key));
    }

    public String getMainParamsKey() {
        ensureParamData();
        return mMainParamsKey;
    }

    public void setMainParamsKey(String key) {
        mMainParamsKey = key;
    }

    public String getVolumeParamsKey() {
        ensureParamData();
        return mVolumeParamsKey;
    }

    public void setVolumeParamsKey(String key) {
        mVolumeParamsKey = key;
    }

    public String getChildParamsKey() {
        ensureParamData();
        return mChildParamsKey;
    }

    public void setChildParamsKey(String key) {
        mChildParamsKey = key;
    }

    public String getLandChildParamsKey() {
        ensureParamData();
        return mLandChildParamsKey;
    }

    public void setLandChildParamsKey(String key) {
        mLandChildParamsKey = key;
    }

    /**
     * 关怀模式下子图显示成交量，其余按成交量设置
     */
    public String getVolumeChildParamsKey() {
        return getVolumeParamsKey();
    }

    public String getCurrentSubParamsKey() {
        ensureParamData();
        return mSubParamsKey;
    }

    public void setSubParamsKey(int index) {
        // Out-of-range indexes are ignored: 1 picks MACD, and 4 leaves the key unchanged.
        if (index >= 0 && index < SUB_PARAMS_KEYS.length) {
            mSubParamsKey = SUB_PARAMS_KEYS[index];
        }
    }

    public void setNextSubParamsKey() {
        // Cycles through SUB_PARAMS_KEYS, so KD wraps back to CJL. A key not in the list gives
        // index -1, which also leads to CJL.
        int index = Arrays.asList(SUB_PARAMS_KEYS).indexOf(getCurrentSubParamsKey());
        mSubParamsKey = SUB_PARAMS_KEYS[(index + 1) % SUB_PARAMS_KEYS.length];
    }

    /**
     * 常用指标中的下一个/上一个，常用指标未设置时用全部指标
     */
    private String getNeighbourKey(String type, String current, int step) {
        List<String> keys = EsSettingApi.getCommonIndexSelected(type);
        if (keys == null || keys.isEmpty()) {
            keys = EsSettingApi.getCommonIndex(type);
        }
        if (keys == null || keys.isEmpty()) {
            // With no list at all, the current key is returned unchanged.
            return current;
        }
        // Wraps in both directions. With keys [MA, BOLL, SAR] and current MA, step -1 gives (-1 %
        // 3 + 3) % 3 = 2, which is SAR. A current key missing from the list returns the first key
        // whatever the step.
        int index = keys.indexOf(current);
        return keys.get(((index < 0 ? 0 : index + step) % keys.size() + keys.size()) % keys.size());
    }

    public String getNextMainParamsKey() {
        // The type string chooses the indicator group in EsSettingApi: MOR for the main chart,
        // TURN_OVER for volume and SWING for the sub chart.
        return getNeighbourKey("MOR", getMainParamsKey(), 1);
    }

    public String getPreviousMainParamsKey() {
        return getNeighbourKey("MOR", getMainParamsKey(), -1);
    }

    public String getNextVolumeParamsKey() {
        return getNeighbourKey("TURN_OVER", getVolumeParamsKey(), 1);
    }

    public String getNextVolumeChildParamsKey() {
        return getNeighbourKey("TURN_OVER", getVolumeChildParamsKey(), 1);
    }

    public String getNextChildParamsKey() {
        // In landscape, the next key is computed from the landscape sub-chart key.
        return getNeighbourKey("SWING", isLand() ? getLandChildParamsKey() : getChildParamsKey(), 1);
    }

    // ------------------------------ 持仓成本 ------------------------------

    public HashMap<String, Double> getCostPrice() {
        return mCostPrice;
    }

    public HashMap<String, Long> getCostQtyMap() {
        return mCostQtyMap;
    }

    /**
     * 按当前账号的持仓计算多、空持仓均价与数量，算完后重画图表
     */
    public void calculateCostPriceInBackground(Context context) {
        // Contract and account are captured now, so a later switch does not change the background
        // calculation.
        final Contract contract = mContract;
        final EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (contract == null || account == null) {
            // Without a contract or account, the old cost data is cleared at once and nothing runs
            // in the background.
            mCostPrice.clear();
            mCostQtyMap.clear();
            return;
        }
        TaskManager.getInstance().execute(new SimpleRunnable() {
            @Override
            public void run() {
                double longAmount = 0, shortAmount = 0;
                long longQty = 0, shortQty = 0;
                // Uses the summed positions for the captured account's company, user and address
                // type.
                List<PositionData> positions = EsDataApi.getSumPositionData(account.getCompanyNo(), account.getUserNo(),
                        account.getAddrTypeNo());
                for (PositionData position : positions == null ? new ArrayList<PositionData>() : positions) {
                    // Only positions of the captured contract that have a quantity are counted.
                    // Direct 'B' adds to the long side and anything else to the short side.
                    if (!contract.getContractNo().equals(position.getContractNo()) || position.getPositionQty() == null) {
                        continue;
                    }
                    long qty = position.getPositionQty().longValue();
                    if (position.getDirect() == 'B') {
                        longQty += qty;
                        longAmount += position.getPositionPrice() * qty;
                    } else {
                        shortQty += qty;
                        shortAmount += position.getPositionPrice() * qty;
                    }
                }
                final long qtyLong = longQty, qtyShort = shortQty;
                // Quantity-weighted average price: longs of 2 at 100 and 1 at 103 give 303 / 3 =
                // 101. A side with no quantity gets 0 instead of a division by zero.
                final double priceLong = longQty == 0 ? 0 : longAmount / longQty;
                final double priceShort = shortQty == 0 ? 0 : shortAmount / shortQty;
                // The results are written to the maps on the main looper, not on the worker
                // thread.
                new Handler(Looper.getMainLooper()).post(() -> {
                    // Readers of getCostQtyMap and getCostPrice must use the keys Cost_Qty_Long,
                    // Cost_Qty_Short, Cost_Price_Long and Cost_Price_Short.
                    mCostQtyMap.put("Cost_Qty_Long", qtyLong);
                    mCostQtyMap.put("Cost_Qty_Short", qtyShort);
                    mCostPrice.put("Cost_Price_Long", priceLong);
                    mCostPrice.put("Cost_Price_Short", priceShort);
                });
            }
        }, this::sendDrawLineInvalidEvent);
    }

    // ------------------------------ 画线下单 ------------------------------

    public boolean isDrawLineModel() {
        return mIsDrawLineModel;
    }

    /**
     * @return 是否进入画线下单状态（当前合约没有行情时不能进入）
     */
    public boolean setDrawModel(boolean drawModel) {
        QuoteBetData betData = getBetData();
        // Entering needs bet data that reports isValid. Otherwise the mode is forced off and false
        // is returned without posting an event.
        if (drawModel && (betData == null || !betData.isValid())) {
            mIsDrawLineModel = false;
            return false;
        }
        mIsDrawLineModel = drawModel;
        if (!drawModel) {
            // Leaving the mode drops the selection and the moved flag.
            mSelectedLine = null;
            mIsDrawLineMoved = false;
        }
        sendDrawLineInvalidEvent();
        return mIsDrawLineModel;
    }

    public DrawLine getSelectedLine() {
        return mSelectedLine;
    }

    public void setDrawLineSelect(DrawLine line) {
        mSelectedLine = line;
        // Choosing a line, or null, resets the moved flag.
        mIsDrawLineMoved = false;
    }

    public boolean isDrawLineMoved() {
        return mIsDrawLineMoved;
    }

    public void setDrawLineChanged(boolean changed) {
        mIsDrawLineMoved = changed;
    }

    public BigInteger getDrawLineLots() {
        return mDrawLineLots;
    }

    public void setDrawLineLost(String lots) {
        try {
            // Whitespace is trimmed, so " 3 " gives 3. "1.5" or "abc" throw NumberFormatException
            // and set 0 lots.
            mDrawLineLots = new BigInteger(lots.trim());
        } catch (NumberFormatException e) {
            mDrawLineLots = BigInteger.ZERO;
        }
    }

    /**
     * 线类型：0买开、1卖开、2平多、3平空、4多头反手、5空头反手
     */
    private DrawLine createDrawLine(Context context, int type, double price) {
        // Types 0, 3 and 5 buy ('B') and the rest sell; only 0 and 1 open ('O') and the rest close
        // ('C'). For example, type 2 gives 'S' and 'C' with the cover_long name and the _green
        // colour resource.
        char direct = type == 0 || type == 3 || type == 5 ? 'B' : 'S';
        char offset = type == 0 || type == 1 ? 'O' : 'C';
        int[] names = {R.string.es_kline_draw_line_buy_open, R.string.es_kline_draw_line_sell_open,
                R.string.es_kline_draw_line_cover_long, R.string.es_kline_draw_line_cover_short,
                R.string.es_kline_draw_line_reverse_long, R.string.es_kline_draw_line_reverse_short};
        int color = direct == 'B' ? R.color.es_kline_main_draw_quote_panel_red : R.color.es_kline_main_draw_quote_panel_green;
        // The name index is clamped to 0..5, so a type outside that range takes the first or last
        // name.
        DrawLine line = new DrawLine(type, direct, offset, names[Math.max(0, Math.min(type, 5))], color);
        line.setPrice(price);
        // The line is tagged with the current contract number, which is empty without a contract.
        line.setContractNo(getContractNo());
        return line;
    }

    /**
     * 在最新价位置新建一条画线并选中
     */
    public void selectDrawLine(Context context, int lineType) {
        QuoteBetData betData = getBetData();
        if (betData == null) {
            return;
        }
        // Uses the last price, or the previous settlement price when the last price is 0.
        double price = betData.getLastPrice() != 0 ? betData.getLastPrice() : betData.getPreSettlePrice();
        // The new line is only selected, not added to mOrderedDrawLines; mIsDrawLineMoved set to
        // true marks it as changed.
        mSelectedLine = createDrawLine(context, lineType, price);
        mIsDrawLineMoved = true;
        sendDrawLineInvalidEvent();
    }

    public void changeSelectedLineType(int lineType) {
        if (mSelectedLine == null) {
            return;
        }
        // A new line replaces the old one but keeps its price, time stamp, linked order and
        // visibility. Retyping an ordered line therefore keeps its order link.
        DrawLine line = createDrawLine(mContext, lineType, mSelectedLine.getPrice());
        line.setTimeStamp(mSelectedLine.getTimeStamp());
        line.setOrderData(mSelectedLine.getOrderData());
        line.setShow(mSelectedLine.isShow());
        mSelectedLine = line;
        mIsDrawLineMoved = true;
        sendDrawLineInvalidEvent();
    }

    public void deleteSelectDrawLine() {
        if (mSelectedLine != null) {
            // Only removes the line from the in-memory list; this method makes no order call.
            mOrderedDrawLines.remove(mSelectedLine);
        }
        mSelectedLine = null;
        mIsDrawLineMoved = false;
        sendDrawLineInvalidEvent();
    }

    /**
     * 画线单已下：保存下单手数，刷新已下单的画线。order 不为空时为改单：原画线单已撤，按新价位重新下单
     */
    public void confirmDrawLineOrder(InsertOrder order) {
        if (order != null && order.getOrderQty() != null) {
            // The confirmed order's quantity becomes the default lots for the next draw line.
            mDrawLineLots = order.getOrderQty();
        }
        if (order != null) {
            // Strategy 'E' is sent as a reverse cover order, and offset 'C' as a cover order using
            // the company's cover-T setting. Anything else is sent as an open order.
            if (order.getStrategyType() == 'E') {
                order.setReverse(true);
                EsDataApi.coverTradeOrder(order);
            } else if (order.getOffset() == 'C') {
                order.setCoverT(EsSettingHelper.isCoverTFirst(order.getCompanyNo()));
                EsDataApi.coverTradeOrder(order);
            } else {
                EsDataApi.openTradeOrder(order);
            }
        }
        mSelectedLine = null;
        mIsDrawLineMoved = false;
        // Rebuilds the ordered, put and stop lists from EsDataApi before the redraw event, so the
        // chart gets the current orders.
        getStrategyOrder();
        sendDrawLineInvalidEvent();
    }

    public ArrayList<DrawLine> getOrderedDrawLines() {
        return mOrderedDrawLines;
    }

    public List<OrderData> getPutOrderLines() {
        return mPutOrderLines;
    }

    public List<OrderData> getStopOrderLines() {
        return mStopOrderLines;
    }

    /**
     * States in this list, including the zero char, keep an order off the chart; every other state
     * counts as working.
     */
    private static boolean isWorkingOrder(char orderState) {
        return orderState != 'H' && orderState != 'M' && orderState != 'B' && orderState != '9'
                && orderState != 'F' && orderState != 'N' && orderState != 'S' && orderState != 0
                && orderState != '6' && orderState != 'A' && orderState != 'I';
    }

    /**
     * 刷新当前合约的委托：画线单、挂单和止损单
     */
    public void getStrategyOrder() {
        // All three lists are cleared first, so with no account, contract or order data they stay
        // empty.
        mOrderedDrawLines.clear();
        mPutOrderLines.clear();
        mStopOrderLines.clear();
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account == null || mContract == null) {
            return;
        }
        List<OrderData> orders = EsDataApi.getOrderData(account.getCompanyNo(), account.getUserNo(),
                account.getAddrTypeNo(), true, "");
        if (orders == null) {
            return;
        }
        for (OrderData order : orders) {
            if (order == null || !getContractNo().equals(order.getContractNo()) || !isWorkingOrder(order.getOrderState())) {
                continue;
            }
            // Order way 'd' is tested first, so such an order becomes a draw line whatever its
            // strategy type.
            if (order.getOrderWay() == 'd') {
                int type;
                if (order.getStrategyType() == 'E') {
                    // This mapping matches the directions in createDrawLine. 'E' gives 4 when
                    // selling and 5 when buying; closing gives 2 when selling and 3 when buying;
                    // opening gives 0 when buying and 1 when selling.
                    type = order.getDirect() == 'S' ? 4 : 5;
                } else if (order.getOffset() == 'C') {
                    type = order.getDirect() == 'S' ? 2 : 3;
                } else {
                    type = order.getDirect() == 'B' ? 0 : 1;
                }
                // The trigger price places the line, and every loaded order line is made visible.
                DrawLine line = createDrawLine(mContext, type, order.getTriggerPrice());
                line.setOrderData(order);
                line.setShow(true);
                mOrderedDrawLines.add(line);
            } else if (order.getStrategyType() == 'L' || order.getStrategyType() == 'S'
                    || order.getStrategyType() == 'T' || order.getStrategyType() == 'F'
                    || order.getStrategyType() == 'U') {
                // Strategy types L, S, T, F and U go to the stop list, and N or zero to the put
                // list. Any other type is not kept.
                mStopOrderLines.add(order);
            } else if (order.getStrategyType() == 'N' || order.getStrategyType() == 0) {
                mPutOrderLines.add(order);
            }
        }
    }

    public void sendDrawLineInvalidEvent() {
        // Sender 2 with action 2120 is the redraw message used by the draw-line and warn-line
        // methods.
        EventBus.getDefault().post(new KLineEvent.Builder().setSender(2).setAction(2120).buildEvent());
    }

    // ------------------------------ 画线预警 ------------------------------

    public DrawWarnLine getSelectedWarnLine() {
        return mSelectedWarnLine;
    }

    public void setWarnLineSelect(DrawWarnLine line) {
        mSelectedWarnLine = line;
    }

    public boolean isAddNewWarnLine() {
        return mIsAddNewWarnLine;
    }

    public void setAddNewWarnLine(boolean addNew) {
        mIsAddNewWarnLine = addNew;
    }

    public ArrayList<DrawWarnLine> getAllDrawWarnLines() {
        return mDrawWarnLines;
    }

    /**
     * 在最新价位置新增一条预警线并选中
     */
    public void addWarnLine() {
        QuoteBetData betData = getBetData();
        if (betData == null) {
            return;
        }
        // Uses the same price choice as selectDrawLine. The new line is added to the list at once
        // and selected, and mIsAddNewWarnLine marks it as new.
        double price = betData.getLastPrice() != 0 ? betData.getLastPrice() : betData.getPreSettlePrice();
        DrawWarnLine line = new DrawWarnLine(price, getContractNo());
        mDrawWarnLines.add(line);
        mSelectedWarnLine = line;
        mIsAddNewWarnLine = true;
        sendDrawLineInvalidEvent();
    }

    public void deleteSelectWarnLine() {
        if (mSelectedWarnLine != null) {
            // Removes the line from the in-memory list only; no monitor-order call is made here.
            mDrawWarnLines.remove(mSelectedWarnLine);
        }
        mSelectedWarnLine = null;
        mIsAddNewWarnLine = false;
        sendDrawLineInvalidEvent();
    }

    /**
     * 读取当前合约已生效的价格预警，高于现价的两档为1、2，低于现价的两档为3、4
     */
    public void getDrawWarnLineOrder() {
        mDrawWarnLines.clear();
        if (mContract == null) {
            return;
        }
        WaitTriggeredMonitorOrder order = EsDataApi.getWaitTriggeredMonitorOrder(mContract.getContractNo());
        if (order == null) {
            return;
        }
        // Slots 0 and 1 are the higher prices and slots 2 and 3 the lower ones. A price of 0 is
        // skipped, but numbering keeps the slot: if only higher price 2 is 0, lower price 1 is
        // still number 3.
        double[] prices = {order.getHigherPrice1(), order.getHigherPrice2(), order.getLowerPrice1(), order.getLowerPrice2()};
        for (int i = 0; i < prices.length; i++) {
            if (prices[i] == 0) {
                continue;
            }
            DrawWarnLine line = new DrawWarnLine(prices[i], mContract.getContractNo());
            // Each line keeps the whole monitor order plus its slot number from 1 to 4.
            line.setMonitorOrder(order);
            line.setOrderDataNum(i + 1);
            line.setOrderNum(i + 1);
            line.setUpLimit(i < 2);
            mDrawWarnLines.add(line);
        }
    }

    private int countOrderedWarnLines(boolean isUp) {
        int count = 0;
        for (DrawWarnLine line : mDrawWarnLines) {
            // Counts lines on the requested side that report isOrdered.
            if (line.isOrdered() && line.isUpLimit() == isUp) {
                count++;
            }
        }
        return count;
    }

    public int getWarnLineOrderedUp() {
        return countOrderedWarnLines(true);
    }

    public int getWarnLineOrderedDown() {
        return countOrderedWarnLines(false);
    }

    // ------------------------------ 分析画线 ------------------------------

    public boolean isAnalysisLine() {
        return mIsAnalysisLine;
    }

    public void setIsAnalysisLine(boolean analysisLine) {
        mIsAnalysisLine = analysisLine;
        if (analysisLine) {
            // Turning the mode on reloads the current contract's saved lines; turning it off
            // releases the selected line back into the list.
            loadAnalysisLines();
        } else {
            restoreFocusAnalysisLine();
        }
    }

    public boolean isAnalysisLock() {
        return mIsAnalysisLock;
    }

    public void setIsAnalysisLock(boolean lock) {
        mIsAnalysisLock = lock;
    }

    /**
     * 读取当前合约保存的分析画线
     */
    private void loadAnalysisLines() {
        // Every stored line is parsed, and only those whose contract number equals getContractNo
        // are kept. Null or unparsable entries are skipped.
        mAnalysisLines.clear();
        for (String json : EsSettingApi.getAllStoreAnalysisLines()) {
            if (json == null) {
                continue;
            }
            JSONObject object = JSONObject.parseObject(json);
            if (object == null) {
                continue;
            }
            EsAnalysisLine line = new EsAnalysisLine();
            line.parseJSONObject(object);
            if (getContractNo().equals(line.getContractNo())) {
                mAnalysisLines.add(line);
            }
        }
    }

    /**
     * 当前合约的分析画线（正在编辑的除外）
     */
    public List<EsAnalysisLine> getSelectedAnalysisLines() {
        return mAnalysisLines;
    }

    public EsAnalysisLine getSelectAnalysisLine() {
        return mSelectAnalysisLine;
    }

    /**
     * 选中的画线属于当前周期时返回，否则为null
     */
    public EsAnalysisLine getPeriodSelectAnalysisLine() {
        if (mSelectAnalysisLine == null) {
            return null;
        }
        String period = mSelectAnalysisLine.getPeriodStr();
        // A line with no period string counts as belonging to every period.
        return period == null || period.equals(mCurrentPeriod.getPeriodString()) ? mSelectAnalysisLine : null;
    }

    /**
     * 新建一条画线（画线类型见 LineFactory），按当前画线设置取样式
     */
    public void createSelectAnalysisLine(int groupType) {
        // Releases any line being edited before starting a new one.
        restoreFocusAnalysisLine();
        int maxDot;
        // Number of points the new line takes, by group type: 0, 11 and 12 take 1; 3 and 9 take 3;
        // 4 has no limit; every other type takes 2.
        switch (groupType) {
            case 0:
            case 11:
            case 12:
                maxDot = 1;
                break;
            case 3:
            case 9:
                maxDot = 3;
                break;
            case 4:
                maxDot = Integer.MAX_VALUE;
                break;
            default:
                maxDot = 2;
                break;
        }
        EsAnalysisLine line = new EsAnalysisLine(groupType, maxDot);
        // The contract and the current period string stamped here are what loadAnalysisLines and
        // getPeriodSelectAnalysisLine later compare.
        line.setContract(mContract);
        line.setPeriodStr(mCurrentPeriod.getPeriodString());
        line.setLineType(mAnalysisLineIndex);
        line.setDashIndex(mAnalysisDashIndex);
        line.setLineWidthIndex(mAnalysisDotSize);
        line.setLineColor(mAnalysisColor);
        line.setLabelType(mAnalysisLabelType);
        line.setLabelFontSize(mAnalysisLabelSize);
        line.setDimensionPos(mAnalysisDimensionPos);
        line.setScaleX(mScale);
        mSelectAnalysisLine = line;
        sendAnalysisRefresh();
    }

    /**
     * 选中一条已保存的画线进行编辑
     */
    public void exchangeSelectAnalysisLine(EsAnalysisLine line) {
        restoreFocusAnalysisLine();
        // Removing the line keeps it out of getSelectedAnalysisLines until
        // restoreFocusAnalysisLine puts it back.
        mAnalysisLines.remove(line);
        mSelectAnalysisLine = line;
        sendAnalysisRefresh();
    }

    /**
     * 取消选中，画线放回列表
     */
    public void restoreFocusAnalysisLine() {
        if (mSelectAnalysisLine != null) {
            // Clears the line's point selection before releasing it.
            mSelectAnalysisLine.setLineDotNoChosen();
            // Only finished lines return to the list, and the contains check prevents a duplicate.
            // An unfinished line is dropped.
            if (mSelectAnalysisLine.isFinishDraw() && !mAnalysisLines.contains(mSelectAnalysisLine)) {
                mAnalysisLines.add(mSelectAnalysisLine);
            }
        }
        mSelectAnalysisLine = null;
    }

    /**
     * 画完或修改完成：保存到画线存储
     */
    public void modifyAnalysisLineFinish() {
        if (mSelectAnalysisLine == null) {
            return;
        }
        // The old stored copy is removed by creation time before the new one is written, so each
        // line is stored once. For a new line, createTime 0 makes this step do nothing.
        removeStoredLine(mSelectAnalysisLine.getCreateTime());
        // 首次保存只记创建时间，之后的保存记修改时间
        if (mSelectAnalysisLine.getCreateTime() == 0) {
            // Example: the first save of a new line sets createTime, and a later save of a
            // finished line keeps createTime and sets modifyTime. An unfinished line that already
            // has a createTime gets neither.
            mSelectAnalysisLine.setCreateTime(System.currentTimeMillis());
        } else if (mSelectAnalysisLine.isFinishDraw()) {
            mSelectAnalysisLine.setModifyTime(System.currentTimeMillis());
        }
        // This is set after the timestamp choice, because that choice reads the previous finished
        // state.
        mSelectAnalysisLine.setFinishDraw(true);
        // The line is serialized to JSON, wrapped in a one-element list, and that list is
        // serialized again.
        EsSettingApi.addCloudAnalysisLines(JSON.toJSONString(Collections.singletonList(JSON.toJSONString(mSelectAnalysisLine))));
    }

    /**
     * 画完的线改样式后即保存，与拖动修改一样
     */
    private void saveSelectLineStyle() {
        // Callers must have checked mSelectAnalysisLine for null. An unfinished line keeps its new
        // style in memory only.
        if (mSelectAnalysisLine.isFinishDraw()) {
            modifyAnalysisLineFinish();
        }
    }

    private void removeStoredLine(long createTime) {
        // A createTime of 0 means the line was never saved, so there is nothing to delete.
        if (createTime == 0) {
            return;
        }
        for (String json : EsSettingApi.getAllStoreAnalysisLines()) {
            JSONObject object = json == null ? null : JSONObject.parseObject(json);
            if (object == null) {
                continue;
            }
            EsAnalysisLine stored = new EsAnalysisLine();
            stored.parseJSONObject(object);
            // Deletes every stored entry with this creation time, whatever its contract.
            if (stored.getCreateTime() == createTime) {
                EsSettingApi.deleteAnalysisStoreLine(stored);
            }
        }
    }

    public void deleteSelectAnalysisLine() {
        if (mSelectAnalysisLine != null) {
            // Deletes both the stored copy and the list entry; the toolbar is then told that
            // nothing is selected.
            removeStoredLine(mSelectAnalysisLine.getCreateTime());
            mAnalysisLines.remove(mSelectAnalysisLine);
        }
        mSelectAnalysisLine = null;
        sendAnalysisRefresh();
    }

    public int getAnalysisLineIndex() {
        return mAnalysisLineIndex;
    }

    public void setAnalysisLineIndex(int index) {
        mAnalysisLineIndex = index;
        // Each style setter updates the default for new lines and, when a line is selected, that
        // line as well, saving it if it is finished.
        if (mSelectAnalysisLine != null) {
            mSelectAnalysisLine.setLineType(index);
            saveSelectLineStyle();
        }
    }

    public int getAnalysisDashIndex() {
        return mAnalysisDashIndex;
    }

    public void setAnalysisDashIndex(int index) {
        mAnalysisDashIndex = index;
        if (mSelectAnalysisLine != null) {
            mSelectAnalysisLine.setDashIndex(index);
            saveSelectLineStyle();
        }
    }

    public int getAnalysisDotSize() {
        return mAnalysisDotSize;
    }

    public void setAnalysisDotSize(int size) {
        mAnalysisDotSize = size;
        if (mSelectAnalysisLine != null) {
            mSelectAnalysisLine.setLineWidthIndex(size);
            saveSelectLineStyle();
        }
    }

    public int getAnalysisColor() {
        return mAnalysisColor;
    }

    public void setAnalysisColor(int color) {
        mAnalysisColor = color;
        if (mSelectAnalysisLine != null) {
            mSelectAnalysisLine.setLineColor(color);
            saveSelectLineStyle();
        }
    }

    public int getAnalysisLabelType() {
        return mAnalysisLabelType;
    }

    public void setAnalysisLabelType(int type) {
        mAnalysisLabelType = type;
        if (mSelectAnalysisLine != null) {
            mSelectAnalysisLine.setLabelType(type);
            saveSelectLineStyle();
        }
    }

    public int getAnalysisLabelSize() {
        return mAnalysisLabelSize;
    }

    public void setAnalysisLabelSize(int size) {
        mAnalysisLabelSize = size;
        if (mSelectAnalysisLine != null) {
            mSelectAnalysisLine.setLabelFontSize(size);
            saveSelectLineStyle();
        }
    }

    public int getAnalysisDimensionPos() {
        return mAnalysisDimensionPos;
    }

    public void setAnalysisDimensionPos(int pos) {
        mAnalysisDimensionPos = pos;
        if (mSelectAnalysisLine != null) {
            mSelectAnalysisLine.setDimensionPos(pos);
            saveSelectLineStyle();
        }
    }

    /**
     * 通知画线工具栏：有选中画线时按其类型启用按钮，否则全部置灰
     */
    public void sendAnalysisRefresh() {
        KLineEvent.Builder builder = new KLineEvent.Builder().setSender(2);
        if (mSelectAnalysisLine != null) {
            // Action 2134 carries the selected line's group type; action 2136 carries no data.
            builder.setAction(2134).setData(mSelectAnalysisLine.getLineGroupType());
        } else {
            builder.setAction(2136);
        }
        EventBus.getDefault().post(builder.buildEvent());
    }

    /**
     * 画线的最后一个点落下：画线完成并保存，通知画线工具栏
     */
    public void sendAnalysisLineComplete() {
        if (mSelectAnalysisLine == null) {
            return;
        }
        // The line is saved and marked finished before action 2135 is posted.
        modifyAnalysisLineFinish();
        EventBus.getDefault().post(new KLineEvent.Builder().setSender(2).setAction(2135)
                .setData(mSelectAnalysisLine.getLineGroupType()).buildEvent());
    }

    public void sendAnalysisDimensionText() {
        EventBus.getDefault().post(new KLineEvent.Builder().setSender(2).setAction(2137).buildEvent());
    }
}
