/*
 * Draws an intraday minute chart. The main panel shows the close-price line, the average-price
 * line and a gradient fill. A lower panel shows volume with open interest, or MACD, RSI or KD,
 * depending on the current sub-parameter key, and an optional right-hand panel shows bid/ask depth
 * and recent trades. onMeasure fixes the sizes and the main and lower rectangles; on the minute
 * tab each onDraw then recomputes chart width and pixels per slot, scans the adapter items to set
 * price and indicator ranges, and only then paints, so every price-to-y helper depends on that
 * order. Display toggles, quotes and selected lines are shared through the EsKLineData singleton.
 * Touches edit analysis line dots in place, and pinches change the number of trading days shown,
 * which reloads the KLineMinAdapter.
 */
package com.zenbenia.ui.kline.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisDetailData;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.quote.HisQuoteTimeBucket;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.quote.QuoteField;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.bean.kline.DrawLine;
import com.zenbenia.ui.bean.kline.DrawWarnLine;
import com.zenbenia.ui.bean.kline.EsAnalysisLine;
import com.zenbenia.ui.bean.kline.EsCoordinate;
import com.zenbenia.ui.bean.kline.EsLineDot;
import com.zenbenia.ui.bean.kline.KLineParam;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.dm.EsUpAndDownColorManager;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.kline.adapter.KLineMinAdapter;
import com.zenbenia.ui.kline.draw.DrawFactory;
import com.zenbenia.ui.kline.draw.IKLineDraw;
import com.zenbenia.ui.kline.line.EsILine;
import com.zenbenia.ui.kline.line.LineFactory;
import com.zenbenia.ui.kline.utils.EsKlineUtil;
import com.zenbenia.ui.kline.utils.KLineCategoryUtil;
import com.zenbenia.ui.quote.EsQuoteUtil;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.utils.EsSettingHelper;
import com.zenbenia.ui.trade.fragment.panel.EsTradePanelListUtil;
import com.zenbenia.ui.utils.CalendarUtil;
import com.zenbenia.ui.utils.ToastHelper;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Relies on EsKLineBaseView for fields and helpers it does not declare, such as mWidth, mHeight,
 * mItemCount, getItem, mBetData, mIsLand, mDrawCross, mSelectIndex, the long-press coordinates and
 * the main range fields mMainMaxValue, mMainMinValue and mMainUnitY; calculateMain writes those
 * range fields and every price-to-pixel conversion here reads them.
 */
public class EsKLineMinView extends EsKLineBaseView {
    private static final String TAG = "EsKLineMinView";
    /**
     * Placeholder shown in the quote panel for a negative quantity, and in the crosshair box when
     * the comparison price is zero so no percentage can be formed.
     */
    private static final String DOUBLE_LINE_STRING = "--";

    /**
     * mQuoteNum takes 10 when the expanded quote panel is on and 2 otherwise; drawQuotesText draws
     * half of it as ask rows and half as bid rows, so five levels or one level per side.
     */
    private static final int MAX_QUOTE_ITEM_NUM = 10;
    private static final int MIN_QUOTE_ITEM_NUM = 2;

    /**
     * Every paint is created with anti-aliasing; colours come from setThemeColor, and text sizes
     * and stroke widths from setValue, setTextSize and setChartAttr, so a new paint needs a line
     * in those methods as well.
     */
    protected Paint mAvgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mPricePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fills the area under the price line; initChartRect gives it a vertical LinearGradient from 0
     * to mMainChartHeight, so the shader is rebuilt whenever the main height changes.
     */
    protected Paint mMainPricePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSettlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The up, down and default text paints colour the price axis labels by whether a row's price
     * is above, below or within one tick of mCalculatePrice; setThemeColor swaps the up and down
     * colours according to isUpRed.
     */
    protected Paint mTextUpPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mTextDownPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mTextDefaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mCandlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mTimePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mPositionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectorLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectorBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectorTitleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectorTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mPriceLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mPricePointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mHisBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mBottomBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mTopSeparatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mTrianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mExpendBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mTradeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared by the quote rows and the trade detail list; each use sets its size back to
     * mQuoteTextSize before calling fixTextSize and sets its colour per row, so no earlier state
     * can be relied on.
     */
    protected Paint mPriceTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Recoloured many times per frame: drawQuotesText sets it for the depth bars of each side, and
     * drawQuotesGrid sets it for the bid/ask split bar, so its colour at any point is whatever the
     * last call chose.
     */
    protected Paint mQuotePositionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mQtyTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * mRedPaint and mGreenPaint draw positive and non-positive MACD bars; their colours come from
     * EsUpAndDownColorManager, and drawMACD changes their stroke width for every bar.
     */
    protected Paint mRedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mGreenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * mMinPaint, mMidPaint and mMaxPaint are the first, second and third indicator lines: DIF and
     * DEA for MACD, up to three RSI periods, and K and D for KD.
     */
    protected Paint mMinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mMidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mMaxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * mCostPriceRectPaint and mCostPriceTextPaint draw the labelled boxes on position, draw,
     * warning and order lines; drawOrderLine works on a copy of the text paint.
     */
    protected Paint mCostPriceRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mCostPriceTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mTimeCountPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mLastTrianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mTipsTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private static final boolean DEBUG = true;

    /**
     * Draws the indicator values at the top of the lower panel; DrawFactory builds it from the
     * current sub-parameter key, so setSubDraw must run each time that key changes, as
     * changeSubParam and resetView do.
     */
    private IKLineDraw mSubDraw;

    /**
     * Top of the lower panel and bottom edge of the main area; the main rectangle stops
     * mMidPadding above it, and analysis line editing ignores touches below it.
     */
    private float mMainChartHeight;

    private KLineMinAdapter mMinAdapter;

    /**
     * Packed display state while pinching: the ones digit is the day count, the tens digit the
     * half-day flag and the hundreds digit the night-session flag, so 3 means three full days and
     * 111 one half day showing the night session.
     */
    private int mScaleState;
    // 主图区域坐标
    private Rect mMainRect;
    // 副图区域坐标
    private Rect mVolumeRect;
    // 报价行数
    private int mQuoteNum;
    // 主图高度占比
    private float mMainHeightRadio;
    // 主图画线行数
    private int mMainRows;
    // 副图画线行数
    private int mVolumeRows;
    // MACD柱宽度
    private float mCandleLineWidth;

    // 分时画布宽度
    private float mChartWidth;
    // 卖盘和买盘区域宽度占比
    private double mQuotesWidthRadio;
    // 卖盘和买盘区域宽度
    private float mQuotesWidth;
    // 显示交易日数量
    private int mDateCount;
    // 单个交易日分时数量
    private int mCalTimeCount;
    // 主图距离界面Y轴边距
    private float mTextLeftPadding;
    // 底部文字区域高度
    private float mBottomPadding;
    // 主图距离底部中间距离
    private float mMidPadding;
    // 副图顶部留白高度
    private float mVolumePadding;
    // 文字距离网格线距离
    private float mTextSpaceFromLine;
    // 成交明细区域高度
    private float mMatchDetailHeight;
    // 成交明细显示条目
    private int mMatchDetailNum;
    // 成交明细条目区域高度
    private float mMatchItemDetailHeight;

    /**
     * Horizontal pixels per minute slot, computed by calculateSpace as (mChartWidth - 2 *
     * mTextLeftPadding) / calculateCount(); main-chart item i sits at i * mSingleSpace +
     * mTextLeftPadding. Example: width 1000, padding 10 and 245 slots give 980 / 245 = 4 px.
     */
    private float mSingleSpace;

    // 半日分时是否显示夜盘
    private boolean mShowNightTime;

    /**
     * Time buckets of one trading day from EsKLineData; its size becomes mCalTimeCount, and
     * drawChartLine draws nothing while it is null.
     */
    private ArrayList<HisQuoteTimeBucket> mBuckets;
    /**
     * Reference price for percentage labels and label colours, chosen in calculateMain from
     * previous close, previous settle or open according to the contract's price calculation
     * method.
     */
    private double mCalculatePrice;
    private double mKDMaxValue;
    private double mKDMinValue;
    private double mMACDMaxValue;
    private double mMACDMinValue;
    /**
     * Location handed to OnRedPointCallback.onRedPointChange after each chart pass;
     * drawChartSelectorViewPortrait also tests it against the crosshair box to hide the point when
     * covered.
     */
    private Point mPoint;
    private OnRedPointCallback mPointCallback;
    /**
     * Summed bid and ask quantities of the first five levels, refreshed by drawQuotesText and read
     * by drawQuotesGrid for the split bar, so drawQuotesText must run first in each frame, as
     * drawQuotes ensures.
     */
    BigInteger mQuoteBuyAllQty;
    BigInteger mQuoteSellAllQty;
    private float mQuoteTextSize;
    private double mRSIMaxValue;
    private double mRSIMinValue;
    private EsILine mSelectAnalysisLine;
    private double mVolumeMaxValue;
    /**
     * The *UnitY fields are pixels per value unit of the lower panel's scales; each calculate
     * method divides the usable panel height (mVolumeRect height minus mVolumePadding) by its
     * value span.
     */
    private double mVolumeUnitY = 1.0;
    private double mMacdUnitY = 1.0;
    private double mPositionUnitY = 1.0;
    private double mRSIUnitY = 1.0;
    private double mKDUnitY = 1.0;
    /**
     * Price span of the items lying under the left price labels (mLeft*) and under the right
     * percentage labels (mRight*), filled in calculateMain; drawChartMainGrid dims a label to
     * alpha 128 when its row falls inside that span. They stay -1 until data is scanned.
     */
    private double mLeftTextMaxValue = -1.0;
    private double mLeftTextMinValue = -1.0;
    private double mRightTextMaxValue = -1.0;
    private double mRightTextMinValue = -1.0;
    private BigInteger mPositionMaxValue = BigInteger.ZERO;
    private BigInteger mPositionMinValue = BigInteger.ZERO;
    /**
     * Height of the landscape warning-line window; getSelectedLineY for a warning line keeps the
     * line from going lower than mMainChartHeight minus this height.
     */
    private float mDrawWarnWindowHeight = getResources().getDimension(R.dimen.x160)
            - getResources().getDimension(R.dimen.x20);
    /**
     * Index of the analysis line dot being dragged, or -1 when no dot is grabbed; set on
     * ACTION_DOWN and cleared on ACTION_UP.
     */
    private int mAnalysisMoveDot = -1;
    /**
     * True while the whole selected analysis line is dragged; drawChartLine and drawAnalysisLines
     * then leave the selected line's dot x positions alone instead of snapping them to item times,
     * so the shape follows the finger.
     */
    private boolean mIsAnalysisMoveAll = false;
    /**
     * Last touch position used by the drag handlers; each move computes its delta from here and
     * then stores the new position, so a line moves by increments. -1 marks no drag in progress.
     */
    private float mAnalysisStartX = -1.0F;
    private float mAnalysisStartY = -1.0F;
    /**
     * Drawers for analysis lines that are shown but not selected; drawAnalysisLines rebuilds this
     * list each frame, reusing a drawer when its line's create time matches, and ACTION_DOWN
     * hit-tests it so a tap can select one of them.
     */
    private List<EsILine> mNoChooseAnalysisLines = new ArrayList<>();

    public EsKLineMinView(Context context) {
        this(context, null);
    }

    public EsKLineMinView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EsKLineMinView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Reads mBetData once from EsKLineData, then sets paddings, colours, sizes and the indicator
     * drawer; setValue runs before the rest because onMeasure later needs the paddings it sets.
     */
    private void init() {
        setWillNotDraw(false);
        mBetData = EsKLineData.getInstance().getBetData();
        mCandleLineWidth = getResources().getDimension(R.dimen.x4);
        // Share of the width given to the quote panel; calculateWidth multiplies it by the view
        // width in portrait or by the display height in landscape.
        mQuotesWidthRadio = 0.30303030303030304;
        mMainHeightRadio = 0.7f;
        // The main panel is cut into mMainRows bands and the lower panel into mVolumeRows bands;
        // mMainRows also sizes the fallback range used when no item is valid.
        mMainRows = 6;
        mVolumeRows = 5;
        mTextSpaceFromLine = getDimension(R.dimen.x5);
        setValue();
        setThemeColor();
        setTextSize();
        setChartAttr();
        setSubDraw();
    }

    public boolean getCrossDraw(){
        return mDrawCross;
    }

    /**
     * Orientation here is read from EsKLineData.isLand rather than mIsLand; landscape gets a
     * smaller bottom padding and larger axis text.
     */
    private void setValue() {
        mTextLeftPadding = getDimension(R.dimen.x10);
        if (EsKLineData.getInstance().isLand()) {
            mBottomPadding = getDimension(R.dimen.x40);
            mMidPadding = getDimension(R.dimen.x6);
            mVolumePadding = getDimension(R.dimen.x40);
            mTextUpPaint.setTextSize(getResources().getDimension(R.dimen.x36));
            mTextDownPaint.setTextSize(getResources().getDimension(R.dimen.x36));
            mTextDefaultPaint.setTextSize(getResources().getDimension(R.dimen.x36));
        } else {
            mBottomPadding = getDimension(R.dimen.x45);
            mMidPadding = getDimension(R.dimen.x4);
            mVolumePadding = getDimension(R.dimen.x45);
            mTextUpPaint.setTextSize(getResources().getDimension(R.dimen.x34));
            mTextDownPaint.setTextSize(getResources().getDimension(R.dimen.x34));
            mTextDefaultPaint.setTextSize(getResources().getDimension(R.dimen.x34));
        }
    }

    /**
     * Rebuilds text sizes, stroke widths and the indicator drawer before the base reset; paddings
     * from setValue and colours from setThemeColor are left as they were.
     */
    @Override
    public void resetView() {
        setTextSize();
        setChartAttr();
        setSubDraw();
        super.resetView();
    }

    /**
     * Takes the spec sizes as they are, whatever the measure mode, and trims x3 from the height in
     * landscape. calculateWidth must precede initChartRect because the rectangles use mChartWidth.
     * The mSingleSpace computed inside calculateWidth still uses the previous mCalTimeCount;
     * onDraw recomputes it after the bucket count below is updated.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (EsKLineData.getInstance().isLand()) {
            mHeight = mHeight - getDimension(R.dimen.x3);
        }
        setMeasuredDimension((int) mWidth, (int) mHeight);
        calculateWidth();
        initChartRect();
        mDateCount = EsKLineData.getInstance().getDateCount();
        mBuckets = EsKLineData.getInstance().getCalTimeBucketData();
        mCalTimeCount = mBuckets.size();
        preCalculateDrawLineValue();
    }

    /**
     * The quote panel width is computed only while it is still 0, so it keeps its first value
     * across later measures and rotations. Example: a 1080 px wide portrait view gives about 327
     * px.
     */
    private void calculateWidth() {
        // 赋值卖盘和买盘宽度
        if (mQuotesWidth == 0) {
            if (!mIsLand) {
                mQuotesWidth = (float) (mWidth * mQuotesWidthRadio);
            } else {
                // In landscape the panel width comes from the display height reported by
                // WindowManager instead of the view width.
                WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                if (wm != null) {
                    Point point = new Point();
                    wm.getDefaultDisplay().getSize(point);
                    mQuotesWidth = (float) (point.y * mQuotesWidthRadio);
                }
            }
        }
        setChartWidth();
    }

    /**
     * Splits the area above the bottom padding: with the lower panel shown the main part gets
     * mMainHeightRadio of it, otherwise all of it. Example: height 1000 and bottom padding 45
     * leave 955; 0.7 gives mMainChartHeight 668.5, a main rect ending at 664 after the 4 px mid
     * padding, and a lower rect 668 to 955. With the lower panel hidden both ends are 955, so
     * mVolumeRect has zero height. onTouchEvent calls this again when the panel is toggled, which
     * also rebuilds the gradient.
     */
    private void initChartRect() {
        float mainHeight = mHeight - mBottomPadding;
        if (EsKLineData.getInstance().isShowVolume()) {
            mMainChartHeight = mMainHeightRadio * mainHeight;
        } else {
            mMainChartHeight = mainHeight;
        }
        mMainRect = new Rect(0, 0, (int) mChartWidth, (int) (mMainChartHeight - mMidPadding));
        mVolumeRect = new Rect(0, (int) mMainChartHeight, (int) mChartWidth, (int) mainHeight);
        // 设置chart渐变色
        LinearGradient shader = new LinearGradient(0, 0, 0, mMainChartHeight,
                getColor(R.color.es_kline_min_view_main_start_color),
                getColor(R.color.es_kline_min_view_main_end_color), Shader.TileMode.CLAMP);
        mMainPricePaint.setShader(shader);
        mMainPricePaint.setAntiAlias(true);
        mMainPricePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Font sizes and stroke widths that do not depend on layout; the time text uses the smaller
     * size when mIsLand is set.
     */
    private void setChartAttr() {
        if (mIsLand) {
            mTimePaint.setTextSize(getResources().getDimension(R.dimen.x30));
        } else {
            mTimePaint.setTextSize(getResources().getDimension(R.dimen.x34));
        }
        mSettlePaint.setTextSize(getResources().getDimension(R.dimen.x28));
        mPricePaint.setStrokeWidth(getDimension(R.dimen.x3));
        mAvgPaint.setStrokeWidth(getDimension(R.dimen.x3));
        mPositionPaint.setStrokeWidth(getDimension(R.dimen.x3));
        mGridPaint.setStrokeWidth(getDimension(R.dimen.x1));
        mSelectorTitleTextPaint.setTextSize(getDimension(R.dimen.x36));
        mSelectorTextPaint.setTextSize(getDimension(R.dimen.x36));
        mSelectorLinePaint.setStrokeWidth(getDimension(R.dimen.x3));
        mSelectFramePaint.setStyle(Paint.Style.STROKE);
        mSelectFramePaint.setStrokeWidth(getDimension(R.dimen.x3));
        mPricePointPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPricePointPaint.setStrokeWidth(getDimension(R.dimen.x4));
        mCostPriceRectPaint.setStrokeWidth(getDimension(R.dimen.x2));
        mCostPriceRectPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mCostPriceRectPaint.setColor(getColor(R.color.es_subTextColor));
        mCostPriceRectPaint.setAlpha(120);
        mCostPriceTextPaint.setTextSize(getResources().getDimension(R.dimen.x30));
        mCostPriceTextPaint.setStrokeWidth(getDimension(R.dimen.x1));
        mCostPriceTextPaint.setColor(getColor(R.color.es_white));
        mExpendBgPaint.setStrokeWidth(getDimension(R.dimen.x1));
        mTrianglePaint.setStrokeWidth(getDimension(R.dimen.x1));
    }

    /**
     * Called from init, resetView and changeSubParam; the new drawer replaces the old one so the
     * lower panel's header matches the current key.
     */
    public void setSubDraw() {
        String currentParams = EsKLineData.getInstance().getCurrentSubParamsKey();
        mSubDraw = DrawFactory.createDraw(getContext(), currentParams);
        mSubDraw.setLineWidth(getDimension(R.dimen.x3));
    }

    /**
     * Edits the selected analysis line: ACTION_DOWN decides whether a dot, the whole line or
     * another line is grabbed, ACTION_MOVE applies the drag, and ACTION_UP either places a new dot
     * while the line has fewer than its maximum, or finishes a dot drag or whole-line drag and
     * reports it through modifyAnalysisLineFinish. Outside analysis mode only the base handling
     * runs.
     */
    @Override
    public void onViewTouchEvent(MotionEvent event, boolean finish) {
        super.onViewTouchEvent(event, finish);
        EsAnalysisLine currentAnalysisLine;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (EsKLineData.getInstance().isAnalysisLine()) {
                    // Touches in the lower panel never start line editing.
                    if (event.getY() > mMainChartHeight) {
                        return;
                    }
                    currentAnalysisLine = EsKLineData.getInstance().getPeriodSelectAnalysisLine();
                    if (currentAnalysisLine != null) {
                        // 锁定状态下不允许调整线型
                        if (EsKLineData.getInstance().isAnalysisLock()) {
                            return;
                        }
                        // Existing dots can be grabbed only once the line holds all its dots;
                        // before that every tap adds a dot on ACTION_UP.
                        if (currentAnalysisLine.getLineDotList() != null &&
                                currentAnalysisLine.getLineDotList().size() >= currentAnalysisLine.getMaxLineDotNum()) {
                            if (mSelectAnalysisLine != null) {
                                mAnalysisMoveDot = mSelectAnalysisLine.isClickDot(event.getX(), event.getY());
                                if (mAnalysisMoveDot != -1) {
                                    // 14: 标注文字线型
                                    if (currentAnalysisLine.getLineGroupType() != 14) {
                                        // Group type 14 gets no start, move or end draw messages
                                        // in any phase of a dot drag.
                                        sendStartDrawLineMsg();
                                    }
                                    mAnalysisStartX = event.getX();
                                    mAnalysisStartY = event.getY();
                                    return;
                                } else if (!mSelectAnalysisLine.isClickPicInside(event.getX(), event.getY())) {
                                    EsKLineData.getInstance().restoreFocusAnalysisLine();
                                    invalidateMainRect();
                                } else {
                                    // 进行整体线型移动
                                    mIsAnalysisMoveAll = true;
                                    mAnalysisStartX = event.getX();
                                    mAnalysisStartY = event.getY();
                                }
                            }
                        }

                        // 线型未绘制完成时不进行其他操作
                        if (currentAnalysisLine.getLineGroupType() == 4
                                && !currentAnalysisLine.isFinishDraw()) {
                            // Only group type 4 blocks here; other unfinished types still let the
                            // loop below select another line.
                            return;
                        }
                    }

                    // Hit-tests the unselected lines in order. A dot hit selects that line, grabs
                    // the dot and stops; a hit inside a shape selects it and starts a whole-line
                    // drag but keeps looping, so a later line that also contains the point
                    // replaces the selection.
                    if (mNoChooseAnalysisLines != null && mNoChooseAnalysisLines.size() > 0) {
                        for (EsILine esILine : mNoChooseAnalysisLines) {
                            int clickDot = esILine.isClickDot(event.getX(), event.getY());
                            if (clickDot != -1) {
                                EsKLineData.getInstance().exchangeSelectAnalysisLine(esILine.getLine());
                                mAnalysisMoveDot = clickDot;
                                if (esILine.getLine() != null && esILine.getLine().getLineGroupType() != 14) {
                                    sendStartDrawLineMsg();
                                }
                                // For group type 14, dot 1 is moved by deltas in
                                // setDimensionTextLineMove and so needs a start point; other dots
                                // follow the finger directly through setLineDotPos.
                                if (mAnalysisMoveDot == 1 && esILine.getLine().getLineGroupType() == 14) {
                                    mAnalysisStartX = event.getX();
                                    mAnalysisStartY = event.getY();
                                }
                                return;
                            } else if (esILine.isClickPicInside(event.getX(), event.getY())) {
                                EsKLineData.getInstance().exchangeSelectAnalysisLine(esILine.getLine());
                                mIsAnalysisMoveAll = true;
                                mAnalysisStartX = event.getX();
                                mAnalysisStartY = event.getY();
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (EsKLineData.getInstance().isAnalysisLine()) {
                    currentAnalysisLine = EsKLineData.getInstance().getPeriodSelectAnalysisLine();
                    if (currentAnalysisLine == null) {
                        return;
                    }

                    // 点选中进行移动
                    if (mAnalysisMoveDot != -1) {
                        // An index beyond the dot list is dropped rather than used.
                        if (currentAnalysisLine.getLineDotList() != null && currentAnalysisLine.getLineDotList().size() > mAnalysisMoveDot) {
                            EsLineDot currentDot = currentAnalysisLine.getLineDotList().get(mAnalysisMoveDot);
                            if (mAnalysisMoveDot == 1 && currentAnalysisLine.getLineGroupType() == 14) {
                                setDimensionTextLineMove(event, currentAnalysisLine, false);
                            } else {
                                setLineDotPos(event, currentDot);
                            }
                            if (currentAnalysisLine.getLineGroupType() != 14) {
                                sendMoveDrawLineMsg();
                            }
                            // Only the main rectangle is repainted during a drag.
                            invalidateMainRect();
                        } else {
                            mAnalysisMoveDot = -1;
                        }
                    }

                    // 进行整体线型移动
                    if (mIsAnalysisMoveAll) {
                        setAnalysisDrawMove(currentAnalysisLine, event, false);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (EsKLineData.getInstance().isAnalysisLine()) {
                    if (event.getY() > mMainChartHeight) {
                        return;
                    }
                    currentAnalysisLine = EsKLineData.getInstance().getPeriodSelectAnalysisLine();
                    if (currentAnalysisLine == null) {
                        return;
                    }
                    if (currentAnalysisLine.getLineDotList() != null) {
                        // 如果定位点数量小于最大数量，则新增定位点
                        if (currentAnalysisLine.getLineDotList().size() < currentAnalysisLine.getMaxLineDotNum()) {
                            // A line already marked finished takes no more dots even when its list
                            // is short.
                            if (currentAnalysisLine.isFinishDraw()) {
                                return;
                            }
                            // The new dot is chosen and all others unchosen before
                            // createLineDotDone decides whether it is kept.
                            EsLineDot currentDot = new EsLineDot();
                            setLineDotPos(event, currentDot);
                            currentDot.setIsChosen(true);
                            currentAnalysisLine.setLineDotNoChosen();

                            if (createLineDotDone(currentDot)) {
                                // With more than one day shown, a dot left of the current day is
                                // dropped. Example: mSingleSpace 2, 240 slots and 3 days put the
                                // limit at 2 * 240 * 2 = 960 px.
                                if (mDateCount > 1) {
                                    float finalX = mSingleSpace * this.mCalTimeCount * (this.mDateCount - 1);
                                    if (currentDot.getDrawX() < finalX) {
                                        return;
                                    }
                                }
                                currentAnalysisLine.getLineDotList().add(currentDot);
                                // The first dot of a group 14 line asks for its text; reaching the
                                // maximum dot count reports the line complete.
                                if (currentAnalysisLine.getLineGroupType() == 14
                                        && currentAnalysisLine.getLineDotList().size() == 1) {
                                    EsKLineData.getInstance().sendAnalysisDimensionText();
                                }
                                if (currentAnalysisLine.getLineDotList().size() == currentAnalysisLine.getMaxLineDotNum()) {
                                    EsKLineData.getInstance().sendAnalysisLineComplete();
                                }
                                invalidateMainRect();
                            }

                            return;
                        }

                        // 完成线型点的移动操作
                        if (mAnalysisMoveDot != -1 && currentAnalysisLine.getLineDotList().size() > mAnalysisMoveDot) {
                            if (mAnalysisMoveDot == 1 && currentAnalysisLine.getLineGroupType() == 14) {
                                setDimensionTextLineMove(event, currentAnalysisLine, true);
                            } else {
                                setLineDotPos(event, currentAnalysisLine.getLineDotList().get(mAnalysisMoveDot));
                            }
                            invalidateMainRect();
                            if (currentAnalysisLine.getLineGroupType() != 14) {
                                sendEndDrawLineMsg();
                            }
                            mAnalysisMoveDot = -1;
                            EsKLineData.getInstance().modifyAnalysisLineFinish();
                            return;
                        }

                        // 完成线型的移动操作
                        if (mIsAnalysisMoveAll) {
                            setAnalysisDrawMove(currentAnalysisLine, event, true);
                            mIsAnalysisMoveAll = false;
                            mAnalysisStartX = -1;
                            mAnalysisStartY = -1;
                            EsKLineData.getInstance().modifyAnalysisLineFinish();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Moves every dot of the line by the finger delta since the previous event. The start position
     * is updated before any check, so a rejected step is dropped rather than carried into the next
     * event. The whole move is cancelled if any dot's new price leaves the main range, the
     * leftmost x is negative, no item exists under the rightmost x, or the leftmost x falls inside
     * the history days.
     */
    private void setAnalysisDrawMove(EsAnalysisLine currentAnalysisLine, MotionEvent event, boolean isUp) {
        if (currentAnalysisLine.getLineDotList() == null) {
            return;
        }

        // 计算坐标
        float deltaX = event.getX() - mAnalysisStartX;
        float deltaY = event.getY() - mAnalysisStartY;
        mAnalysisStartX = event.getX();
        mAnalysisStartY = event.getY();

        // 判断点位越线
        float startX = Float.MAX_VALUE;
        float endX = Float.MIN_VALUE;
        for (EsLineDot lineDot : currentAnalysisLine.getLineDotList()) {
            float finalX = lineDot.getDrawX() + deltaX;
            // The shifted y is turned back into a price with getMainValue so the range test below
            // compares prices, not pixels.
            float finalY = lineDot.getDrawY() + deltaY;
            // 判断Y坐标越界
            double price = getMainValue(finalY);
            if (price < mMainMinValue) {
                return;
            } else if (price > mMainMaxValue) {
                return;
            }

            startX = Math.min(startX, finalX);
            endX = Math.max(endX, finalX);
        }

        // 判断起始坐标是否越界
        HisQuoteData startData = (HisQuoteData) getItem((int) (endX / mSingleSpace));
        // The item looked up is the one under the rightmost x, while the negative test uses the
        // leftmost x.
        if ((startX < 0) || (startData == null)) {
            return;
        }

        // 不允许移动到历史交易日区域
        if (startX < (mSingleSpace * this.mCalTimeCount * (this.mDateCount - 1))) {
            return;
        }

        // 更改点的坐标和价格
        for (EsLineDot lineDot : currentAnalysisLine.getLineDotList()) {
            // y is moved first, its price clamped to the main range, then y is recomputed from
            // that price so the dot sits exactly on the price scale.
            lineDot.setDrawY(lineDot.getDrawY() + deltaY);
            double mainValue = getMainValue(lineDot.getDrawY());
            if (mainValue < mMainMinValue) {
                mainValue = mMainMinValue;
            } else if (mainValue > mMainMaxValue) {
                mainValue = mMainMaxValue;
            }
            lineDot.setPrice(mainValue);
            lineDot.setDrawX(lineDot.getDrawX() + deltaX);
            lineDot.setDrawY(getMainPriceY(mainValue));

            // 松开长按移动后更新时间
            if (isUp) {
                HisQuoteData data = (HisQuoteData) getItem((int) (lineDot.getDrawX() / mSingleSpace));
                if (data != null) {
                    lineDot.setDateTimeStamp(data.getDateTimeStamp());
                }
            }
        }

        invalidateMainRect();
    }

    /**
     * Moves only dot 1 of a group 14 line, which holds the text position, by the finger delta,
     * with the same price, item and history-day checks as a whole-line move; the line needs at
     * least two dots. On release the start position goes back to -1 and the dot takes the time
     * stamp of the item under it.
     */
    private void setDimensionTextLineMove(MotionEvent event, EsAnalysisLine currentAnalysisLine, boolean isUp) {
        if (currentAnalysisLine.getLineDotList() == null || currentAnalysisLine.getLineDotList().size() < 2) {
            return;
        }

        // 计算坐标
        float deltaX = event.getX() - mAnalysisStartX;
        float deltaY = event.getY() - mAnalysisStartY;
        mAnalysisStartX = isUp ? -1 : event.getX();
        mAnalysisStartY = isUp ? -1 : event.getY();

        EsLineDot currentDot = currentAnalysisLine.getLineDotList().get(1);

        float finalX = currentDot.getDrawX() + deltaX;
        float finalY = currentDot.getDrawY() + deltaY;
        // 判断Y坐标越界
        double price = getMainValue(finalY);
        if (price < mMainMinValue) {
            return;
        } else if (price > mMainMaxValue) {
            return;
        }

        // 判断起始坐标是否越界
        float startX = Math.min(Float.MAX_VALUE, finalX);
        // With a single point, taking min and max against the sentinels leaves both startX and
        // endX equal to finalX.
        float endX = Math.max(Float.MIN_VALUE, finalX);
        HisQuoteData startData = (HisQuoteData) getItem((int) (endX / mSingleSpace));
        if ((startX < 0) || (startData == null)) {
            return;
        }

        // 不允许移动到历史交易日区域
        if (startX < (mSingleSpace * this.mCalTimeCount * (this.mDateCount - 1))) {
            return;
        }

        // 更改点的坐标和价格
        currentDot.setDrawX(finalX);
        currentDot.setDrawY(currentDot.getDrawY() + deltaY);
        double mainValue = getMainValue(currentDot.getDrawY());
        if (mainValue < mMainMinValue) {
            mainValue = mMainMinValue;
        } else if (mainValue > mMainMaxValue) {
            mainValue = mMainMaxValue;
        }
        currentDot.setPrice(mainValue);
        currentDot.setDrawY(getMainPriceY(mainValue));

        // 松开长按移动后更新时间
        if (isUp) {
            HisQuoteData data = (HisQuoteData) getItem((int) (currentDot.getDrawX() / mSingleSpace));
            if (data != null) {
                currentDot.setDateTimeStamp(data.getDateTimeStamp());
            }
        }
    }

    /**
     * Places a dot at the touch point: x is raised to the start of the current day when it falls
     * in the history days, and if no item exists there the dot is left unchanged. y is stored raw
     * while the price is clamped to the main range; drawAnalysisLines later recomputes y from that
     * price. Example: touch x 500 with a limit of 960 stores x 960 and the time of item 960 /
     * mSingleSpace.
     */
    private void setLineDotPos(MotionEvent event, EsLineDot currentDot) {
        float index = event.getX();
        // History boundary is the width of all days before the current one, mSingleSpace *
        // mCalTimeCount * (mDateCount - 1); it is 0 when a single day is shown, so nothing is
        // raised then.
        float finalX = mSingleSpace * this.mCalTimeCount * (this.mDateCount - 1);
        // 定位点不能落在历史交易日区域
        float limitX = index < finalX ? finalX : index;
        HisQuoteData data = (HisQuoteData) getItem((int) (limitX / mSingleSpace));
        if (data == null) {
            return;
        }
        currentDot.setDateTimeStamp(data.getDateTimeStamp());
        currentDot.setDrawX(limitX);
        currentDot.setDrawY(event.getY());
        double price = getMainValue(event.getY());
        if (price > mMainMaxValue) {
            price = mMainMaxValue;
        } else if (price < mMainMinValue) {
            price = mMainMinValue;
        }
        currentDot.setPrice(price);
    }

    /**
     * Paints only when the current tab index is 2. setChartWidth must come before calculateValue
     * because calculateMain sizes its label zones with mSingleSpace, and both must finish before
     * drawing since every y helper reads the ranges they set. The expand icons are drawn last so
     * they stay on top.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.d(TAG, "onDraw");
        boolean isMinTab = EsKLineData.getInstance().getTabCurrentIndex() == 2;
        if (!isMinTab) {
            return;
        }
        setChartWidth();
        calculateValue();
        drawBackground(canvas);
        drawChart(canvas);
        drawQuotes(canvas);
        drawQuotesIcon(canvas, EsKLineData.getInstance().isShowQuotes());
        drawVolumeIcon(canvas, EsKLineData.getInstance().isShowVolume());
    }

    // 绘制扩展行情入口图标
    private void drawQuotesIcon(Canvas canvas, boolean isShowQuotes) {
        // The quote toggle is a rounded tab on the chart's right edge, centred in the area above
        // the bottom padding; its triangle points right when the panel is shown and left when
        // hidden. Nothing is drawn in draw-line mode.
        if (EsKLineData.getInstance().isDrawLineModel()) {
            return;
        }

        if (isShowQuotes) {
            RectF rectF = new RectF(mChartWidth - IconHeight,
                    (mHeight - mBottomPadding) / 2 - IconWidth / 2,
                    mChartWidth,
                    (mHeight - mBottomPadding) / 2 + IconWidth / 2);
            Path path = new Path();
            path.moveTo(mChartWidth - IconHeight + getDimension(R.dimen.x10),
                    (mHeight - mBottomPadding) / 2 - triangleWidth / 2);
            path.lineTo(mChartWidth - IconHeight + getDimension(R.dimen.x10) + triangleHeight,
                    (mHeight - mBottomPadding) / 2);
            path.lineTo(mChartWidth - IconHeight + getDimension(R.dimen.x10),
                    (mHeight - mBottomPadding) / 2 + triangleWidth / 2);
            path.close();
            canvas.drawRoundRect(rectF, getDimension(R.dimen.x5), getDimension(R.dimen.x5), mExpendBgPaint);
            canvas.drawPath(path, mTrianglePaint);
        } else {
            RectF rectF = new RectF(mChartWidth - IconHeight,
                    (mHeight - mBottomPadding) / 2 - IconWidth / 2,
                    mChartWidth,
                    (mHeight - mBottomPadding) / 2 + IconWidth / 2);
            Path path = new Path();
            path.moveTo(mChartWidth - getDimension(R.dimen.x5),
                    (mHeight - mBottomPadding) / 2 - triangleWidth / 2);
            path.lineTo(mChartWidth - getDimension(R.dimen.x5) - triangleHeight,
                    (mHeight - mBottomPadding) / 2);
            path.lineTo(mChartWidth - getDimension(R.dimen.x5),
                    (mHeight - mBottomPadding) / 2 + triangleWidth / 2);
            path.close();
            canvas.drawRoundRect(rectF, getDimension(R.dimen.x5), getDimension(R.dimen.x5), mExpendBgPaint);
            canvas.drawPath(path, mTrianglePaint);
        }
    }

    // 绘制成交量扩展入口图标
    private void drawVolumeIcon(Canvas canvas, boolean isShowVolume) {
        // The lower-panel toggle is centred at the bottom of the main area: a downward triangle
        // above the mid padding when the lower panel is shown, an upward one at mMainChartHeight
        // when it is hidden. It is skipped in draw-line or warning mode, and in landscape when the
        // landscape sub-chart setting is 1.
        if (EsKLineData.getInstance().isDrawLineModel()) {
            return;
        }

        if (EsKLineData.getInstance().isDrawWarning()) {
            return;
        }

        if (mIsLand && EsSettingApi.getChartShowSubLandscape() == 1) {
            return;
        }

        if (isShowVolume) {
            float y = mMainChartHeight - mMidPadding;
            RectF rectF = new RectF(mChartWidth / 2 - IconWidth / 2, y - IconHeight,
                    mChartWidth / 2 + IconWidth / 2, y);
            Path path = new Path();
            path.moveTo(mChartWidth / 2 + triangleWidth / 2, y - getDimension(R.dimen.x7) - triangleHeight);
            path.lineTo(mChartWidth / 2, y - getDimension(R.dimen.x7));
            path.lineTo(mChartWidth / 2 - triangleWidth / 2, y - getDimension(R.dimen.x7) - triangleHeight);
            path.close();
            canvas.drawRoundRect(rectF, getDimension(R.dimen.x5), getDimension(R.dimen.x5), mExpendBgPaint);
            canvas.drawPath(path, mTrianglePaint);
        } else {
            RectF rectF = new RectF(mChartWidth / 2 - getDimension(R.dimen.x50),
                    mMainChartHeight - IconHeight,
                    mChartWidth / 2 + IconWidth / 2,
                    mMainChartHeight);
            Path path = new Path();
            path.moveTo(mChartWidth / 2 + triangleWidth / 2, mMainChartHeight - getDimension(R.dimen.x10));
            path.lineTo(mChartWidth / 2, mMainChartHeight - getDimension(R.dimen.x10) - triangleHeight);
            path.lineTo(mChartWidth / 2 - triangleWidth / 2, mMainChartHeight - getDimension(R.dimen.x10));
            path.close();
            canvas.drawRoundRect(rectF, getDimension(R.dimen.x5), getDimension(R.dimen.x5), mExpendBgPaint);
            canvas.drawPath(path, mTrianglePaint);
        }
    }

    /**
     * Draws the top separator, the chart background, the bottom time strip and, when more than one
     * day is shown, a shaded band over the history days. In the year window that band ends after
     * all but the last entry of CalendarUtil.getDaysOfYear, which is given the trade date with its
     * last four decimal digits dropped; example: entries 20, 22 and 21 give 42 slots, so the band
     * is 42 * mSingleSpace wide. Otherwise it spans mCalTimeCount * (mDateCount - 1) slots.
     */
    private void drawBackground(Canvas canvas) {
        canvas.drawLine(0, 0, mWidth, 0, mTopSeparatorPaint);
        canvas.drawRect(0, 0, mWidth, mHeight - mBottomPadding, mBackgroundPaint);
        canvas.drawRect(0, mHeight - mBottomPadding, mWidth, mHeight, mBottomBackgroundPaint);
        if (mDateCount > 1) {
            float startX;
            if (EsKLineData.getInstance().isShowYearWindow()) {
                HisQuoteData endData = (HisQuoteData) getItem(mItemCount - 1);
                if (endData == null) {
                    return;
                }
                int[] monthsWithDays = CalendarUtil.getDaysOfYear((int) (endData.getTradeDate() / 10000), mDateCount);
                int allTime = 0;
                for (int i = 0; i < monthsWithDays.length - 1; i++) {
                    allTime += monthsWithDays[i];
                }
                startX = allTime * mSingleSpace;
            } else {
                startX = mSingleSpace * this.mCalTimeCount * (this.mDateCount - 1);
            }
            canvas.drawRect(0, 0, startX, mHeight - mBottomPadding, mHisBackgroundPaint);
        }
    }

    /**
     * Same history shading limited to the lower panel; drawChartLine calls it after painting over
     * everything below the main range, which erased the band drawn by drawBackground.
     */
    private void drawSubBackground(Canvas canvas) {
        if (mDateCount > 1) {
            float startX;
            if (EsKLineData.getInstance().isShowYearWindow()) {
                HisQuoteData endData = (HisQuoteData) getItem(mItemCount - 1);
                if (endData == null) {
                    return;
                }
                int[] monthsWithDays = CalendarUtil.getDaysOfYear((int) (endData.getTradeDate() / 10000), mDateCount);
                int allTime = 0;
                for (int i = 0; i < monthsWithDays.length - 1; i++) {
                    allTime += monthsWithDays[i];
                }
                startX = allTime * mSingleSpace;
            } else {
                startX = mSingleSpace * this.mCalTimeCount * (this.mDateCount - 1);
            }
            canvas.drawRect(0, mMainChartHeight, startX, mHeight - mBottomPadding, mHisBackgroundPaint);
        }
    }

    /**
     * Skips painting until layout has given a chart width and main height. The call order sets the
     * layering: grid, then the price line and analysis lines, then order and warning lines, then
     * the lower grid labels, with the crosshair last.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void drawChart(Canvas canvas) {
        if (mChartWidth == 0 || mMainRect.height() == 0) {
            return;
        }
        boolean isMinTab = EsKLineData.getInstance().getTabCurrentIndex() == 2;
        // The red point is shown only on the minute tab and while no crosshair is up.
        if (mPointCallback != null) {
            mPointCallback.onPointShowChange(isMinTab && !mDrawCross);
        }
        checkDrawLineShowToast();
        drawChartGrid(canvas);
        drawChartLine(canvas);
        drawLines(canvas);
        if (EsKLineData.getInstance().isShowVolume()) {
            drawChartSubGrid(canvas);
        }
        if (mDrawCross && !EsKLineData.getInstance().isAnalysisLine()) {
            // The crosshair uses the first non-null item at or after mSelectIndex; an index past
            // the data falls back to the last item, and with no item at all nothing is drawn.
            HisQuoteData data = null;
            if (mSelectIndex < mItemCount) {
                for (int i = mSelectIndex; i < mItemCount; i++) {
                    data = (HisQuoteData) getItem(i);
                    if (data != null) {
                        break;
                    }
                }
            } else {
                data = (HisQuoteData) getItem(mItemCount - 1);
            }
            if (data == null) {
                return;
            }
            drawChartSelectorLine(canvas, mLongPressY, data);

            drawChartSelectorViewPortrait(canvas, mLongPressY, data, isMinTab);
        }
    }

    /**
     * The main range is always computed; the lower panel's range only for the active key, and an
     * unknown key computes none. mShowNightTime is refreshed from EsKlineUtil on each call, after
     * the spacing.
     */
    private void calculateValue() {
        calculateMain();
        String currentParams = EsKLineData.getInstance().getCurrentSubParamsKey();
        switch (currentParams) {
            case "CJL":
                calculateCJL();
                break;
            case "MACD":
                calculateMACD();
                break;
            case "RSI":
                calculateRSI();
                break;
            case "KD":
                calculateKD();
                break;
            default:
                break;
        }
        mSingleSpace = calculateSpace();
        mShowNightTime = EsKlineUtil.isShowNightHalfDay();
    }


    /**
     * Sets the main price range. The reference is previous close for method 1, previous settle for
     * method 2 and open otherwise. Valid items give the overall high and low, and with a non-zero
     * reference the range is made symmetric around it. Example: reference 100, high 103, low 98
     * give up 3 and down 2, so the range is 97 to 103, and a 664 px main rect yields mMainUnitY
     * 664 / 6 ≈ 110.7 px per price unit.
     */
    private void calculateMain() {
        int method = EsQuoteUtil.getPriceCalculateMethod(getContext(), EsKLineData.getInstance().getContract());
        if (method == 1) {
            mCalculatePrice = mBetData.getPreClosingPrice();
        } else if (method == 2) {
            mCalculatePrice = mBetData.getPreSettlePrice();
        } else {
            mCalculatePrice = mBetData.getOpenPrice();
        }
        BigDecimal calculatePriceBd = BigDecimal.valueOf(mCalculatePrice);
        // 左侧价格文字和右侧涨跌幅文字覆盖的数据范围
        int minIndex;
        int maxIndex;
        if (mCalculatePrice == 0) {
            // Width of the left label zone; with no reference price a nine-digit dummy string is
            // measured. minIndex is the first item past that zone; example: 120 px of text plus 10
            // px padding at 4 px per slot gives 30 + 1 = 31.
            float limitX = getTextWidth(mTextDefaultPaint, "000000000") + mTextLeftPadding;
            minIndex = (int) (limitX / mSingleSpace) + 1;
            float right = getTextWidth(mTextDefaultPaint, "0.00%");
            // maxIndex is the first item under the right percentage label, counted back from the
            // slot total; items from it onward feed the right-label range.
            maxIndex = calculateCount() - (int) (right / mSingleSpace) - 1;
        } else {
            float limitX = getTextWidth(mTextDefaultPaint, mBetData.price2String(mCalculatePrice)) + mTextLeftPadding;
            minIndex = (int) (limitX / mSingleSpace) + 1;
            float right = getTextWidth(mTextDefaultPaint, "-99.99%");
            maxIndex = calculateCount() - (int) (right / mSingleSpace) - 1;
        }

        // With no items the range is the reference price plus or minus eight ticks.
        if (mItemCount == 0) {
            double tickPrice = EsKLineData.getInstance().getTickPrice() * 8;
            BigDecimal mainMaxValueBd = calculatePriceBd.add(new BigDecimal(tickPrice));
            mMainMinValue = calculatePriceBd.subtract(new BigDecimal(tickPrice)).doubleValue();
            mMainMaxValue = mainMaxValueBd.doubleValue();
            mMainUnitY = mMainRect.height() / (mMainMaxValue - mMainMinValue);
            return;
        }
        BigDecimal mainMaxValueBd = null;
        BigDecimal mainMinValueBd = null;
        BigDecimal maxValueBd = null;
        BigDecimal minValueBd = null;
        for (int mCurrIndex = 0; mCurrIndex < mItemCount; mCurrIndex++) {
            HisQuoteData data = (HisQuoteData) getItem(mCurrIndex);
            if (data == null) {
                continue;
            }
            if (!data.isValidity()) {
                continue;
            }
            BigDecimal highPriceBd = BigDecimal.valueOf(data.getHighPrice());
            BigDecimal lowPriceBd = BigDecimal.valueOf(data.getLowPrice());
            if (mainMaxValueBd == null) {
                mainMaxValueBd = highPriceBd;
            } else {
                mainMaxValueBd = mainMaxValueBd.max(highPriceBd);
            }
            if (mainMinValueBd == null) {
                mainMinValueBd = lowPriceBd;
            } else {
                mainMinValueBd = mainMinValueBd.min(lowPriceBd);
            }
            // The overall max and min grow from index 0, so while mCurrIndex is below minIndex
            // they equal the range of the items under the left labels.
            if (mCurrIndex < minIndex) {
                mLeftTextMaxValue = mainMaxValueBd.doubleValue();
                mLeftTextMinValue = mainMinValueBd.doubleValue();
            }
            // The right-label range keeps its own accumulators because it must start at maxIndex,
            // not at 0.
            if (mCurrIndex >= maxIndex) {
                if (maxValueBd != null) {
                    highPriceBd = maxValueBd.max(highPriceBd);
                }
                if (minValueBd != null) {
                    lowPriceBd = minValueBd.min(lowPriceBd);
                }
                maxValueBd = highPriceBd;
                minValueBd = lowPriceBd;
                mRightTextMaxValue = maxValueBd.doubleValue();
                mRightTextMinValue = minValueBd.doubleValue();
            }
        }
        // Used only when no valid item exists: the range then becomes 0 to mMainRows ticks with
        // mMainUnitY 0, which makes getMainValue answer the previous settle price.
        BigDecimal tickValue = new BigDecimal(EsKLineData.getInstance().getTickPrice() * this.mMainRows);

        if (mainMinValueBd != null && mainMaxValueBd != null) {
            if (calculatePriceBd.doubleValue() != 0) {
                BigDecimal upRange = mainMaxValueBd.subtract(calculatePriceBd);
                BigDecimal downRange = calculatePriceBd.subtract(mainMinValueBd);
                BigDecimal range = upRange.max(downRange);
                mainMinValueBd = calculatePriceBd.subtract(range);
                mainMaxValueBd = calculatePriceBd.add(range);
            }
            mMainMinValue = mainMinValueBd.doubleValue();
            mMainMaxValue = mainMaxValueBd.doubleValue();
            // When the span is 0, for example every price equals the reference, this division
            // gives infinity; drawMinMainChart checks for that and draws a flat midline instead.
            mMainUnitY = mMainRect.height() / (mMainMaxValue - mMainMinValue);
        } else {
            mMainUnitY = 0;
            mMainMinValue = 0;
            mMainMaxValue = tickValue.doubleValue();
        }
    }

    /**
     * Finds the largest volume and the open-interest span of valid items. The minimum starts at
     * the first position value seen and afterwards only takes smaller positive values, so zeros
     * after a positive value are ignored. The volume maximum is raised to at least mVolumeRows so
     * each grid row covers at least one unit; example: a peak of 3 becomes 5.
     */
    private void calculateCJL() {
        mVolumeMaxValue = 0;
        mPositionMaxValue = BigInteger.ZERO;
        mPositionMinValue = BigInteger.ZERO;
        for (int i = 0; i < mItemCount; i++) {
            HisQuoteData data = (HisQuoteData) getItem(i);
            if(data==null){
                continue;
            }
            if (!data.isValidity()) {
                continue;
            }
            if (data.getVolume() != null && data.getVolume().doubleValue() > 0) {
                mVolumeMaxValue = Math.max(mVolumeMaxValue, (data.getVolume().intValue()));
            }
            BigInteger positionValue = data.getPosition();
            if (positionValue == null) {
                continue;
            }
            if (positionValue.compareTo(mPositionMaxValue) > 0) {
                mPositionMaxValue = positionValue;
            }
            if (mPositionMinValue.compareTo(BigInteger.ZERO) <= 0) {
                mPositionMinValue = positionValue;
            } else {
                if (positionValue.compareTo(BigInteger.ZERO) > 0 && positionValue.compareTo(mPositionMinValue) < 0) {
                    mPositionMinValue = positionValue;
                }
            }
        }

        if (mVolumeMaxValue < mVolumeRows) {
            mVolumeMaxValue = mVolumeRows;
        }
        mVolumeUnitY = (mVolumeRect.height() - mVolumePadding) / mVolumeMaxValue;

        if (mPositionMaxValue == null || mPositionMinValue == null) {
            return;
        }
        // A span smaller than the row count is widened to exactly mVolumeRows above the minimum;
        // example: 1000 to 1002 becomes 1000 to 1005. This also keeps the divisor below from being
        // zero.
        int positionSpan = mPositionMaxValue.subtract(mPositionMinValue).intValue();
        if (positionSpan < mVolumeRows) {
            mPositionMaxValue = mPositionMinValue.add(BigInteger.valueOf(mVolumeRows));
        }
        mPositionUnitY = (mVolumeRect.height() - mVolumePadding) /
                (mPositionMaxValue.subtract(mPositionMinValue).doubleValue());
    }

    /**
     * Builds DIF, DEA and the MACD bar for each valid item with ema = ((n - 1) * ema + 2 * close)
     * / (n + 1), reading the periods from the MACD settings. Both averages start at the first
     * valid close; example: n 12, previous 100, close 102 gives (1100 + 204) / 13 ≈ 100.31. The
     * range starts at 0 so the zero line is always inside the panel, and mMacdUnitY is recomputed
     * as each item widens it.
     */
    private void calculateMACD() {
        mMACDMaxValue = 0;
        mMACDMinValue = 0;
        double ema12 = 0;
        double ema26 = 0;
        double dea = 0;
        List<KLineParam> kLineParams = EsSettingApi.getIndexParamOrDefault("MACD");
        int macdFast = Integer.parseInt(kLineParams.get(0).getValue());
        int macdSlow = Integer.parseInt(kLineParams.get(1).getValue());
        int macdCycle = Integer.parseInt(kLineParams.get(2).getValue());
        boolean resetValue = true;
        for (int i = 0; i < mItemCount; i++) {
            HisQuoteData data = (HisQuoteData) getItem(i);
            if (data == null) {
                continue;
            }
            if (!data.isValidity()) {
                continue;
            }
            double closePrice = data.getClosePrice();
            if (i == 0 || resetValue) {
                resetValue = false;
                ema12 = closePrice;
                ema26 = closePrice;
            }
            ema12 = ((macdFast - 1) * ema12 + 2 * closePrice) / (macdFast + 1);
            ema26 = ((macdSlow - 1) * ema26 + 2 * closePrice) / (macdSlow + 1);
            double diff = ema12 - ema26;
            // DEA is seeded with DIF only at index 0; if item 0 is skipped, DEA starts from 0
            // instead.
            if (i == 0) {
                dea = diff;
            }
            dea = ((macdCycle - 1) * dea + 2 * diff) / (macdCycle + 1);
            double macd = 2 * (diff - dea);
            ArrayList<Double> values = new ArrayList<>();
            values.add(diff);
            values.add(dea);
            values.add(macd);
            // Values are stored on the item as DIF, DEA, bar, the indexes drawMinSubChart reads.
            data.setMACDIndex(values);
            mMACDMaxValue = Math.max(mMACDMaxValue, Collections.max(values));
            mMACDMinValue = Math.min(mMACDMinValue, Collections.min(values));
            mMacdUnitY = (mVolumeRect.height() - mVolumePadding) / (mMACDMaxValue - mMACDMinValue);
        }
    }

    /*
     * RSI rsi(n) = SMA(MAX(Close-LC,0), N, 1) / SMA(ABS(Close-LC), N, 1) * 100
     */
    private void calculateRSI() {
        // Gains and absolute changes are stored at i - 1 in lsArr and lsAbsArr, and
        // KLineCategoryUtil.smaWithCounts is given the running average from the previous item, so
        // one pass yields every period's RSI. Item 0 gets 0 for every period and is marked
        // invalid. NaN values (0 / 0 when nothing moved) are stored but left out of the range,
        // which starts at 0.
        mRSIMaxValue = 0;
        mRSIMinValue = 0;
        double[] lsArr = new double[mItemCount];
        double[] lsAbsArr = new double[mItemCount];
        List<KLineParam> kLineParams = EsSettingApi.getIndexParamOrDefault("RSI");
        double[] rsiArr = new double[kLineParams.size()];
        double[] rankRsiArr = new double[kLineParams.size()];
        for (int i = 0; i < mItemCount; i++) {
            HisQuoteData data = (HisQuoteData) getItem(i);
            if (data == null) {
                continue;
            }
            if (!data.isValidity()) {
                continue;
            }
            SparseArray<Double> values = data.getRSIIndex();
            if (i == 0) {
                for (int j = 0; j < kLineParams.size(); j++) {
                    values.put(j, 0d);
                }
                data.setRSIValid(false);
                continue;
            }
            HisQuoteData lastData = (HisQuoteData) getItem(i - 1);
            if (lastData == null) {
                continue;
            }
            double lsValue = data.getClosePrice() - lastData.getClosePrice();
            lsArr[i - 1] = Math.max(lsValue, 0);
            lsAbsArr[i - 1] = Math.abs(lsValue);
            for (int j = 0; j < kLineParams.size(); j++) {
                int rsi = Integer.parseInt(kLineParams.get(j).getValue());
                rsiArr[j] = KLineCategoryUtil.smaWithCounts(rsi, 1, 0, i, lsArr, rsiArr[j]);
                rankRsiArr[j] = KLineCategoryUtil.smaWithCounts(rsi, 1, 0, i, lsAbsArr, rankRsiArr[j]);
                // One entry per configured period, keyed 0, 1, 2 and so on; drawMinSubChart draws
                // keys 0 to 2 only.
                double value = rsiArr[j] / rankRsiArr[j] * 100;
                values.put(j, value);
                if (!Double.isNaN(value)) {
                    mRSIMaxValue = Math.max(mRSIMaxValue, value);
                    mRSIMinValue = Math.min(mRSIMinValue, value);
                }
            }
            data.setRSIValid(true);
        }
        mRSIUnitY = (mVolumeRect.height() - mVolumePadding) / (mRSIMaxValue - mRSIMinValue);
    }

    /**
     * Keeps the lows and highs of the last kCycle items, computes RSV = 100 * (close - low) /
     * (high - low), or 0 when the window is flat, and smooths K and D from a start of 50 with
     * kFactor1 and kFactor2. Example: window 95 to 105, close 102, factors 3: RSV 70, K = (70 +
     * 100) / 3 ≈ 56.67, D = (56.67 + 100) / 3 ≈ 52.22. Unlike the other indicators it does not
     * skip invalid items.
     */
    private void calculateKD() {
        mKDMaxValue = 0;
        mKDMinValue = 0;
        double k = 0;
        double d = 0;
        List<KLineParam> kLineParams = EsSettingApi.getIndexParamOrDefault("KD");
        int kCycle = Integer.parseInt(kLineParams.get(0).getValue());
        int kFactor1 = Integer.parseInt(kLineParams.get(1).getValue());
        int kFactor2 = Integer.parseInt(kLineParams.get(2).getValue());
        ArrayList<Double> minArr = new ArrayList<>();
        ArrayList<Double> maxArr = new ArrayList<>();

        for (int i = 0; i < mItemCount; i++) {
            HisQuoteData data = (HisQuoteData) getItem(i);
            if (data == null) {
                continue;
            }
            //加入历史数据 用于计算
            double high = data.getHighPrice();
            double low = data.getLowPrice();
            double close = data.getClosePrice();
            minArr.add(low);
            maxArr.add(high);
            // Once the window holds more than kCycle values the oldest is dropped, so min and max
            // cover the last kCycle items.
            if (i > kCycle - 1 && minArr.size() > kCycle) {
                minArr.remove(0);
                maxArr.remove(0);
            }
            double minClose = Collections.min(minArr);
            double maxClose = Collections.max(maxArr);
            double rsv = maxClose != minClose ? 100 * ((close - minClose) / (maxClose - minClose)) : 0;
            if (i == 0) {
                k = 50;
            }
            k = (rsv + k * (kFactor1 - 1)) / kFactor1;
            if (i == 0) {
                d = 50;
            }
            d = (k + d * (kFactor2 - 1)) / kFactor2;
            ArrayList<Double> values = new ArrayList<>();
            values.add(k);
            values.add(d);
            data.setKDIndex(values);
            // An item is marked valid from index kCycle - 1 onward, when the window is full;
            // drawMinSubChart skips segments touching an invalid item.
            if (!data.isKDValid()) {
                if (i >= kCycle - 1) {
                    data.setKDValid(true);
                }
            }
            // The range takes its top from K and its bottom from D, both starting at 0.
            mKDMaxValue = Math.max(mKDMaxValue, k);
            mKDMinValue = Math.min(mKDMinValue, d);
        }
        mKDUnitY = (mVolumeRect.height() - mVolumePadding) / (mKDMaxValue - mKDMinValue);
    }

    /**
     * Divides the chart width less both side paddings by the slot count; a count of 0 gives an
     * infinite spacing.
     */
    private float calculateSpace() {
        float count = calculateCount();
        return (mChartWidth - (mTextLeftPadding * 2)) / count ;
    }


    /**
     * In the year window the count is the sum of all getDaysOfYear entries, or 0 when the last
     * item is missing. A single half day counts either the slots outside the night buckets or only
     * the night buckets, depending on mShowNightTime; otherwise it is buckets times days. Example:
     * 345 buckets with 120 at night give 225 slots for the day half.
     */
    private int calculateCount() {
        int count;
        if(EsKLineData.getInstance().isShowYearWindow()) {
            HisQuoteData endData = (HisQuoteData) getItem(mItemCount - 1);
            if (endData == null) {
                return 0;
            }
            int[] monthsWithDays = CalendarUtil.getDaysOfYear((int)(endData.getTradeDate()/10000), mDateCount);
            int allTime = 0;
            for (int days : monthsWithDays) {
                allTime += days;
            }
            return allTime;
        }
        if (mDateCount == 1 && EsKLineData.getInstance().isShowHalfDay()) {
            int nightCount = EsKlineUtil.getNightTimeBucketSize();
            if (!mShowNightTime) {
                count = mCalTimeCount - nightCount;
            } else {
                count = nightCount;
            }
        } else {
            count = mCalTimeCount * mDateCount;
        }
        return count;
    }

    private void drawChartGrid(Canvas canvas) {
        drawChartMainGrid(canvas);
        if (EsKLineData.getInstance().isShowVolume()) {
            canvas.drawRect(0, mMainChartHeight - mMidPadding, mChartWidth, mVolumeRect.top, mBottomBackgroundPaint);
        }
        drawChartTimeGrid(canvas);
    }

    /**
     * Draws mMainRows + 1 rows from the max price at the top to the min at the bottom, labelling
     * each with the price on the left and the change from the reference on the right. The top
     * row's text hangs below its line, the others sit mTextSpaceFromLine above theirs. With no
     * items and no data, only the dashes and the middle row's reference price with 0.00% are
     * drawn.
     */
    private void drawChartMainGrid(Canvas canvas) {
        float perHeight = (mMainChartHeight - mMidPadding) / mMainRows;
        Paint.FontMetrics fm = mTextDownPaint.getFontMetrics();
        float mTextHeight = fm.descent - fm.ascent;
        float mTextBaseLine = (mTextHeight - fm.bottom - fm.top) / 2;
        double tickPrice = EsKLineData.getInstance().getTickPrice();
        if (mItemCount == 0 && !EsKLineData.getInstance().isShowData()) {
            for (int mCurrIndex = 0; mCurrIndex <= mMainRows; mCurrIndex++) {
                float y;
                if (mCurrIndex == 0) {
                    y = mMainRect.top;
                } else if (mCurrIndex == mMainRows) {
                    y = mMainChartHeight - mMidPadding;
                } else {
                    y = mCurrIndex * perHeight + mMainRect.top;
                }
                if (mCurrIndex != mMainRows) {
                    drawDashLine(canvas, mGridPaint, 0, y, mChartWidth, perHeight * mCurrIndex);
                }
                if (mCurrIndex == mMainRows / 2) {
                    float textValueY = y - mTextSpaceFromLine;
                    canvas.drawText(mBetData.price2String(mCalculatePrice), mTextLeftPadding, textValueY, mTextDefaultPaint);
                    canvas.drawText("0.00%", mChartWidth -
                            mTextLeftPadding - mTextUpPaint.measureText("0.00%"), textValueY, mTextDefaultPaint);
                }
            }
            return;
        }
        // Price step per row; example: 97 to 103 over 6 rows gives 1 per row, so rows read 103,
        // 102 and so on down to 97.
        double perValue = (mMainMaxValue - mMainMinValue) / mMainRows;
        for (int mCurrIndex = 0; mCurrIndex <= mMainRows; mCurrIndex++) {
            double value;
            float y;
            if (mCurrIndex == 0) {
                y = mMainRect.top;
                value = mMainMaxValue;
            } else if (mCurrIndex == mMainRows) {
                y = mMainChartHeight - mMidPadding;
                value = mMainMinValue;
            } else {
                y = mCurrIndex * perHeight + mMainRect.top;
                value = mMainMaxValue - mCurrIndex * perValue;
            }

            Paint paint;
            // A row within one tick of the reference uses the neutral colour; example: reference
            // 100, tick 0.5, row 100.3. The paints are copied so alpha changes do not leak into
            // the shared text paints.
            if (Math.abs(mCalculatePrice - value) < tickPrice) {
                paint = new Paint(mTextDefaultPaint);
            } else if (value > mCalculatePrice) {
                paint = new Paint(mTextUpPaint);
            } else {
                paint = new Paint(mTextDownPaint);
            }
            // 若价格文字与左侧走势重合 半透明覆盖
            if ((y - mTextHeight <= getMainPriceY(mLeftTextMinValue)) && (y >= getMainPriceY(mLeftTextMaxValue))) {
                // The left label fades when its row lies within the price span of the items under
                // it, so it does not hide the line.
                paint.setAlpha(128);
            }
            String pStr = mBetData.price2String(value);
            // Change is relative to the absolute reference, and 0 when the reference is 0;
            // example: 103 against 100 gives 3.00%.
            String pcStr = String.format(Locale.CHINA, "%.2f%%",
                    (mCalculatePrice == 0 ? 0 : ((value - mCalculatePrice)) / Math.abs(mCalculatePrice) * 100));

            if (mCurrIndex == 0) {
                if (pStr != null) {
                    canvas.drawText(pStr, mTextLeftPadding, mMainRect.top + mTextBaseLine, paint);
                }
                // The right label gets its own fade test against the right-label range; otherwise
                // alpha is reset to 255, which also undoes the left fade.
                if ((y - mTextHeight <= getMainPriceY(mRightTextMinValue)) && (y >= getMainPriceY(mRightTextMaxValue))) {
                    paint.setAlpha(128);
                } else {
                    paint.setAlpha(255);
                }
                canvas.drawText(pcStr, mChartWidth -
                        mTextLeftPadding - mTextUpPaint.measureText(pcStr), mMainRect.top + mTextBaseLine, paint);
            } else {
                if (mCurrIndex != mMainRows) {
                    drawDashLine(canvas, mGridPaint, 0, y, mChartWidth, perHeight * mCurrIndex);
                }
                float textValueY = y - mTextSpaceFromLine;
                if (pStr != null) {
                    canvas.drawText(pStr, mTextLeftPadding, textValueY, paint);
                }
                if ((textValueY - mTextHeight <= getMainPriceY(mRightTextMinValue)) && (textValueY >=
                        getMainPriceY(mRightTextMaxValue))) {
                    paint.setAlpha(128);
                } else {
                    paint.setAlpha(255);
                }
                canvas.drawText(pcStr, mChartWidth -
                        mTextLeftPadding - mTextUpPaint.measureText(pcStr), textValueY, paint);
            }
        }
    }

    /**
     * Labels the mVolumeRows - 1 interior rows of the lower panel by turning each row's y back
     * into a value with the inverse helpers; all five values are computed per row and the key
     * picks which one is shown. Volume and open interest are truncated to whole numbers, the other
     * indicators keep up to two decimals. The bottom border is drawn whatever the key.
     */
    private void drawChartSubGrid(Canvas canvas) {
        float subHeight = (mVolumeRect.height() - mVolumePadding) / mVolumeRows;
        String currentParams = EsKLineData.getInstance().getCurrentSubParamsKey();
        DecimalFormat df = new DecimalFormat("#.##");

        for (int i = 1; i <= mVolumeRows - 1; i++) {
            float y = i * subHeight + mVolumeRect.top + mVolumePadding;
            double volume = getVolumeValue(y);
            double position = getPositionValue(y);
            double macd = getMACDValue(y);
            double rsi = getRSIValue(y);
            double kd = getKDValue(y);
            switch (currentParams) {
                case "CJL":
                    // only integer show
                    String volumeStr = String.valueOf(BigInteger.valueOf((long) volume).intValue());
                    // dash line
                    drawDashLine(canvas, mGridPaint, 0, y, mChartWidth, y);
                    // value
                    float textValueY = y - mTextSpaceFromLine;
                    canvas.drawText(volumeStr, mTextLeftPadding, textValueY, mTextDefaultPaint);
                    // position value
                    String positionStr = String.valueOf(BigInteger.valueOf((long) position).intValue());
                    canvas.drawText(positionStr, mChartWidth -
                            mTextLeftPadding - mTextDefaultPaint.measureText(positionStr), textValueY, mTextDefaultPaint);
                    break;
                case "MACD":
                    String macdStr = df.format(macd);
                    // dash line
                    drawDashLine(canvas, mGridPaint, 0, y, mChartWidth, y);
                    // value
                    float macdTextValueY = y - mTextSpaceFromLine;
                    canvas.drawText(macdStr, mTextLeftPadding, macdTextValueY, mTextDefaultPaint);
                    break;
                case "RSI":
                    String rsiStr = df.format(rsi);
                    // dash line
                    drawDashLine(canvas, mGridPaint, 0, y, mChartWidth, y);
                    // value
                    float rsiTextValueY = y - mTextSpaceFromLine;
                    canvas.drawText(rsiStr, mTextLeftPadding, rsiTextValueY, mTextDefaultPaint);
                    break;
                case "KD":
                    String kdStr = df.format(kd);
                    // dash line
                    drawDashLine(canvas, mGridPaint, 0, y, mChartWidth, y);
                    // value
                    float kdTextValueY = y - mTextSpaceFromLine;
                    canvas.drawText(kdStr, mTextLeftPadding, kdTextValueY, mTextDefaultPaint);
                    break;
            }

        }
        canvas.drawLine(0, mVolumeRect.bottom, mWidth, mVolumeRect.bottom, mGridPaint);
    }

    // draw axes vertical line and time
    private void drawChartTimeGrid(Canvas canvas) {
        // Coordinates come from EsKLineData for the current half-day and night settings. The first
        // label starts at the left padding, others are centred on their slot, and a label that
        // would run past the chart's right edge is right-aligned instead. Example: slot 240 at 4
        // px with a 60 px label gives 960 + 60 + 10 > 1000, so it starts at 1000 - 60 - 10 = 930.
        List<EsCoordinate> coordinateList = EsKLineData.getInstance().getCoordinateDataList(
                EsKLineData.getInstance().isShowHalfDay(), mShowNightTime);
        Paint.FontMetrics fm = mTimePaint.getFontMetrics();
        float mTimeBaseLine = (fm.descent - fm.ascent - fm.bottom - fm.top) / 2;
        if (coordinateList == null) {
            return;
        }
        for (int i = 0; i < coordinateList.size(); i++) {
            EsCoordinate coordinate = coordinateList.get(i);
            float textWidth = getTextWidth(mTimePaint, coordinate.getTimeString());
            if (coordinate.isShowTime()) {
                float textStartX;
                if (i == 0) {
                    textStartX = mTextLeftPadding;
                } else {
                    float singleClose = mSingleSpace * coordinate.getIndex() + textWidth;
                    if (singleClose + mTextLeftPadding > mChartWidth) {
                        textStartX = mChartWidth - textWidth - mTextLeftPadding;
                    } else {
                        textStartX = mSingleSpace * coordinate.getIndex() - textWidth / 2
                                + mTextLeftPadding;
                    }
                }
                canvas.drawText(coordinate.getTimeString(), textStartX,
                        mVolumeRect.bottom + mTimeBaseLine, mTimePaint);
            }

            if (coordinate.isShowLine()) {
                float valueX = (mSingleSpace * coordinate.getIndex() + mTextLeftPadding);
                if (coordinate.isShowDottedLine()) {
                    drawDashLine(canvas, mGridPaint, valueX, 0, valueX, mVolumeRect.bottom);
                } else {
                    canvas.drawLine(valueX, 0, valueX, mVolumeRect.bottom, mGridPaint);
                }
            }
        }
    }

    /**
     * Two passes over the items. The first draws price and average segments between neighbours,
     * builds the fill path from the first valid item to the last, and records the x of items whose
     * time stamps match analysis line dots. After analysis lines are drawn, everything below the
     * main range is painted over, and the strip, history shade and time grid are redrawn before
     * the second pass draws the lower panel. The gradient fill goes on last, over the line.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void drawChartLine(Canvas canvas) {
        if (mItemCount < 0) {
            if (mPointCallback != null) {
                mPointCallback.onRedPointChange(mPoint);
            }
            return;
        }
        if (mBuckets == null) {
            return;
        }
        String currentParams = EsKLineData.getInstance().getCurrentSubParamsKey();

        float stopX = mTextLeftPadding;
        HisQuoteData stopData = (HisQuoteData) getItem(0);
        float subStopX = mTextLeftPadding;
        HisQuoteData subStopData = (HisQuoteData) getItem(0);

        Path mainPath = new Path();
        mCandlePaint.setStrokeWidth(mSingleSpace);

        // Maps a dot's time stamp to an item x; -1 marks a time not yet found among the items. The
        // selected line's dots are included only when it is not being dragged whole.
        Map<String, Float> needRefreshXMap = new HashMap<>();
        EsAnalysisLine currentAnalysisLine = EsKLineData.getInstance().getPeriodSelectAnalysisLine();
        // 记录线型定位点的时间，用于刷新定位点X坐标
        if (!mIsAnalysisMoveAll && EsKLineData.getInstance().isAnalysisLine() &&
                currentAnalysisLine != null) {
            for (EsLineDot lineDot : currentAnalysisLine.getLineDotList()) {
                needRefreshXMap.put(lineDot.getDateTimeStamp(), -1f);
            }
        }
        List<EsAnalysisLine> lineList = EsKLineData.getInstance().getSelectedAnalysisLines();
        if (lineList != null) {
            for (EsAnalysisLine analysisLine : lineList) {
                if (analysisLine == null) {
                    continue;
                }
                for (EsLineDot lineDot : analysisLine.getLineDotList()) {
                    needRefreshXMap.put(lineDot.getDateTimeStamp(), -1f);
                }
            }
        }

        HisQuoteData finalData = null;
        for (int mCurrIndex = 0; mCurrIndex < mItemCount; mCurrIndex++) {
            HisQuoteData curPoint = (HisQuoteData) getItem(mCurrIndex);
            float currentX = mCurrIndex * mSingleSpace + mTextLeftPadding;
            if (curPoint != null) {
                if (stopData != null) {
                    if (needRefreshXMap.size() > 0) {
                        String timeStamp = curPoint.getDateTimeStamp();
                        // Only times already in the map get an x, so unrelated items add nothing.
                        if (needRefreshXMap.get(timeStamp) != null) {
                            needRefreshXMap.replace(timeStamp, currentX);
                        }
                    }

                    drawMinMainChart(canvas, stopData, curPoint, stopX, currentX);
                    if (stopData.isValidity()) {
                        // The path begins at the first valid item, from the main panel's bottom up
                        // to its close, then follows each close; it is closed back to the bottom
                        // only at the last index.
                        if (finalData == null) {
                            mainPath.moveTo(stopX, mMainChartHeight);
                            mainPath.lineTo(stopX, getMainPriceY(stopData.getClosePrice()));
                            finalData = stopData;
                        }

                        mainPath.lineTo(currentX, getMainPriceY(curPoint.getClosePrice()));
                        if (mCurrIndex == mItemCount - 1) {
                            mainPath.lineTo(currentX, mMainChartHeight);
                            mainPath.close();
                        }
                    }

                }
            }
            stopX = currentX;
            stopData = curPoint;
        }

        drawAnalysisLines(canvas, needRefreshXMap);

        float lastSubX = mTextLeftPadding;
        // Erases whatever the main pass drew below the main range, including overshooting segments
        // and analysis lines.
        canvas.drawRect(0, getMainPriceY(mMainMinValue),
                mWidth, this.mHeight, mBackgroundPaint);
        if (EsKLineData.getInstance().isShowVolume()) {
            canvas.drawRect(0, mMainChartHeight - mMidPadding,
                    mChartWidth, mVolumeRect.top, mBottomBackgroundPaint);
        }
        drawSubBackground(canvas);
        drawChartTimeGrid(canvas);
        for (int mCurrIndex = 0; mCurrIndex < mItemCount; mCurrIndex++) {
            HisQuoteData curPoint = (HisQuoteData) getItem(mCurrIndex);
            float x = mSingleSpace * mCurrIndex;
            if (curPoint != null && stopData != null) {
                if (EsKLineData.getInstance().isShowVolume()) {
                    // Only RSI over more than two days thins the segments, joining every fifth
                    // item and always the last; item 0 is skipped in that mode.
                    if (currentParams.equals("RSI") && mDateCount > 2 && mCurrIndex != 0) {
                        // 多日RSI每5个点绘制一次
                        if (mCurrIndex % 5 == 0 || mCurrIndex == mItemCount - 1) {
                            if (subStopData == null) {
                                subStopData = curPoint;
                                subStopX = x;
                                continue;
                            }
                            drawMinSubChart(canvas, currentParams, subStopData, curPoint, subStopX, x);
                            subStopData = curPoint;
                            subStopX = x;
                        }
                    } else {
                        drawMinSubChart(canvas, currentParams, stopData, curPoint, lastSubX, x);
                    }
                }
            }
            stopData = curPoint;
            lastSubX = x;
        }
        // No fill when the range is flat or no valid item opened the path.
        if (mMainMaxValue != mMainMinValue && finalData != null) {
            canvas.drawPath(mainPath, mMainPricePaint);
        }

        if (EsKLineData.getInstance().isShowVolume()) {
            drawVolumeIndex(canvas);
        }

        // 重置线型信息
        if (EsKLineData.getInstance().isAnalysisLine() &&
                currentAnalysisLine != null) {
            // Dots of the selected line take the x recorded for their time, then the map entry is
            // set back to -1; skipped while dot 1 of a group 14 line is dragged, so it stays under
            // the finger.
            if (!(currentAnalysisLine.getLineGroupType() == 14
                    && mAnalysisMoveDot == 1)) {
                for (EsLineDot lineDot : currentAnalysisLine.getLineDotList()) {
                    String timeStamp = lineDot.getDateTimeStamp();
                    if (!TextUtils.isEmpty(timeStamp)) {
                        if (needRefreshXMap.containsKey(timeStamp) && needRefreshXMap.get(timeStamp) != -1) {
                            lineDot.setDrawX(needRefreshXMap.get(timeStamp));
                        }
                    }
                    needRefreshXMap.put(lineDot.getDateTimeStamp(), -1f);
                }
            }
        }

        if (mPointCallback != null) {
            mPointCallback.onRedPointChange(mPoint);
        }
    }

    /**
     * Later calls paint over earlier ones: last price, draw lines, warning lines, stop orders,
     * position cost, then working orders.
     */
    private void drawLines(Canvas canvas) {
        drawLastPriceLine(canvas);
        drawDrawLine(canvas);
        drawWarnLine(canvas);
        drawStopLine(canvas);
        drawPositionLine(canvas);
        drawPutLine(canvas);
    }

    /**
     * Shows values for the crosshair index, or for the last item when no crosshair is up.
     */
    private void drawVolumeIndex(Canvas canvas) {
        int index = mDrawCross ? mSelectIndex : mItemCount - 1;
        mSubDraw.drawMinSubTopValue(
                canvas,
                this,
                index,
                mTextLeftPadding,
                mVolumeRect.top + mVolumePadding - getDimension(R.dimen.x5)
        );

    }

    /**
     * Draws one main-panel step from lastPoint to curPoint. A non-finite mMainUnitY means a flat
     * range, so a horizontal line at the main rect's middle is drawn. An invalid previous item is
     * bridged only on a single non-year day, from the previous settle price to the current close,
     * or to the settle price again if the current item is also invalid. Otherwise the close
     * segment is drawn, and the average segment only within one trading day with both averages
     * strictly inside the range.
     */
    private void drawMinMainChart(Canvas canvas, HisQuoteData lastPoint, HisQuoteData curPoint,
                                  float lastX, float curX) {
        if (Double.isNaN(mMainUnitY) || Double.isInfinite(mMainUnitY)) {
            float middleValue = (mMainRect.bottom + mMainRect.top) >> 1;
            canvas.drawLine(lastX, middleValue, curX, middleValue, mPricePaint);
            return;
        }
        if (!lastPoint.isValidity()) {
            if (mDateCount != 1) {
                return;
            }
            if (EsKLineData.getInstance().isShowYearWindow()) {
                return;
            }
            float curY;
            double lastPrice = mBetData.getPreSettlePrice();
            if (lastPrice == 0) {
                return;
            }
            if (curPoint.isValidity()) {
                curY = getMainPriceY(curPoint.getClosePrice());
            } else {
                curY = getMainPriceY(lastPrice);
            }
            canvas.drawLine(lastX, getMainPriceY(lastPrice), curX, curY, mPricePaint);
        } else {
            // 分时收盘价
            canvas.drawLine(lastX, getMainPriceY(lastPoint.getClosePrice()),
                    curX, getMainPriceY(curPoint.getClosePrice()), mPricePaint);

            // 分时均价
            double avgPrice1 = lastPoint.getAvgPrice();
            double avgPrice2 = curPoint.getAvgPrice();
            // In the year window the same day means the trade dates agree once their last four
            // decimal digits are dropped.
            boolean isSameDay = EsKLineData.getInstance().isShowYearWindow() ?
                    lastPoint.getTradeDate() / 10000 == curPoint.getTradeDate() / 10000 : lastPoint.getTradeDate() == curPoint.getTradeDate();
            if (isSameDay) {
                if (avgPrice1 > mMainMinValue && avgPrice1 < mMainMaxValue && avgPrice2 > mMainMinValue && avgPrice2 < mMainMaxValue) {
                    canvas.drawLine(lastX, getMainPriceY(lastPoint.getAvgPrice()),
                            curX, getMainPriceY(curPoint.getAvgPrice()), mAvgPaint);
                }
            }
        }
    }

    /**
     * Draws one lower-panel step for the given key. CJL draws the current item's volume bar,
     * coloured by close minus open, then an open-interest segment when both items are positive, or
     * a flat one at the minimum when both are zero; a mix draws none. MACD draws the bar and
     * DIF/DEA, RSI each period line both items hold, and KD the K and D lines only between valid
     * items.
     */
    private void drawMinSubChart(Canvas canvas,
                                 String currentSubParams, HisQuoteData lastPoint, HisQuoteData curPoint, float lastX, float curX) {
        // draw chart
        if (currentSubParams.equals("CJL")) {
            setColor(curPoint.getClosePrice() - curPoint.getOpenPrice(), mCandlePaint);
            canvas.drawLine(curX, mVolumeRect.bottom, curX, (float) getVolumeY(curPoint.getVolume().doubleValue()), mCandlePaint);
            if (!lastPoint.isValidity()) {
                return;
            }
            //分时持仓量
            if (lastPoint.getPosition().compareTo(BigInteger.ZERO) > 0 && curPoint.getPosition().compareTo(BigInteger.ZERO) > 0) {
                canvas.drawLine(lastX, (float) getPositionY(lastPoint.getPosition().doubleValue()),
                        curX, (float) getPositionY(curPoint.getPosition().doubleValue()), mPositionPaint);
            } else if (lastPoint.getPosition().compareTo(BigInteger.ZERO) == 0 && curPoint.getPosition().compareTo(BigInteger.ZERO) == 0) {
                canvas.drawLine(lastX, (float) getPositionY(mPositionMinValue.doubleValue()),
                        curX, (float) getPositionY(mPositionMinValue.doubleValue()), mPositionPaint);
            }
        } else if (currentSubParams.equals("MACD")) {
            ArrayList<Double> curValues = curPoint.getMACDIndex();
            ArrayList<Double> lastValues = lastPoint.getMACDIndex();
            if (lastValues == null || curValues == null) {
                return;
            }
            drawMACD(canvas, curX, curValues.get(2));
            drawDifLine(canvas, lastX, lastValues.get(0), curX, curValues.get(0));
            drawDeaLine(canvas, lastX, lastValues.get(1), curX, curValues.get(1));
        } else if (currentSubParams.equals("RSI")) {
            SparseArray<Double> curValues = curPoint.getRSIIndex();
            SparseArray<Double> lastValues = lastPoint.getRSIIndex();
            if (lastValues == null || curValues == null) {
                return;
            }
            if (lastValues.indexOfKey(0) >= 0 && curValues.indexOfKey(0) >= 0) {
                drawRSILine(canvas, lastX, lastValues.get(0), curX, curValues.get(0), mMinPaint);
            }
            if (lastValues.indexOfKey(1) >= 0 && curValues.indexOfKey(1) >= 0) {
                drawRSILine(canvas, lastX, lastValues.get(1), curX, curValues.get(1), mMidPaint);
            }
            if (lastValues.indexOfKey(2) >= 0 && curValues.indexOfKey(2) >= 0) {
                drawRSILine(canvas, lastX, lastValues.get(2), curX, curValues.get(2), mMaxPaint);
            }
        } else if (currentSubParams.equals("KD")) {
            if (!lastPoint.isKDValid() || !curPoint.isKDValid()) {
                return;
            }
            ArrayList<Double> curValues = curPoint.getKDIndex();
            ArrayList<Double> lastValues = lastPoint.getKDIndex();
            if (lastValues == null || curValues == null) {
                return;
            }
            drawKDLine(canvas, lastX, lastValues.get(0), curX, curValues.get(0), mMinPaint);
            drawKDLine(canvas, lastX, lastValues.get(1), curX, curValues.get(1), mMidPaint);
        }
    }

    /**
     * 最新成交价格线
     *
     * @param canvas 画布
     */
    private void drawLastPriceLine(Canvas canvas) {
        double lastPrice = mBetData.getLastPrice();
        // The line is drawn only when the last price lies within the main range.
        float y = getMainPriceY(lastPrice);
        if (lastPrice >= mMainMinValue && lastPrice <= mMainMaxValue) {
            drawDashLine(canvas, mPriceLinePaint, mTextLeftPadding, y, mChartWidth - mTextLeftPadding, y);
        }
    }

    /**
     * Draws long and short average-cost lines with a label holding side, quantity and floating
     * profit. Long profit is (last - cost) * qty and short (cost - last) * qty; example: long 2 at
     * 100 with last 103 gives 6 before formatting. The box spans from 2 to 10 paddings plus text
     * width and 1.2 text heights below the line, with text starting at 5 paddings.
     */
    private void drawPositionLine(Canvas canvas) {
        if(EsLoginAccountData.getInstance().getCurrentAccount() == null){
            return;
        }
        if (!shouldDrawLine("EsSettingPositionLine")) {
            return;
        }
        Double buyAvgPrice, sellAvgPrice;
        Long buyPosition, sellPosition;
        HashMap<String, Double> costPriceHashMap = EsKLineData.getInstance().getCostPrice();
        HashMap<String, Long> costQtyHashMap = EsKLineData.getInstance().getCostQtyMap();
        if (costPriceHashMap != null && costQtyHashMap != null) {
            buyAvgPrice = costPriceHashMap.get("Cost_Price_Long");
            sellAvgPrice = costPriceHashMap.get("Cost_Price_Short");
            buyPosition = costQtyHashMap.get("Cost_Qty_Long");
            sellPosition = costQtyHashMap.get("Cost_Qty_Short");
        } else {
            return;
        }
        Paint.FontMetrics mFm = mCostPriceTextPaint.getFontMetrics();
        float mTextHeight = mFm.bottom - mFm.top;
        if (shouldDrawCostPrice(buyAvgPrice, buyPosition)) {
            String floatProfit = EsDataApi.formatPrice(EsKLineData.getInstance().getContract().getCommodity(), (mBetData.getLastPrice() - buyAvgPrice) * buyPosition);
            String text = getString(R.string.es_trade_methods_direct_long) + buyPosition + getString(R.string.es_tradeNotify_qty) + " " + floatProfit;
            float textWidth = getTextWidth(mCostPriceTextPaint, text);
            drawDashLine(canvas, mTextDefaultPaint, mTextLeftPadding, getMainPriceY(buyAvgPrice),
                    mChartWidth - mTextLeftPadding, getMainPriceY(buyAvgPrice));
            canvas.drawRect(mTextLeftPadding * 2, getMainPriceY(buyAvgPrice),
                    mTextLeftPadding * 10 + textWidth, (float) (getMainPriceY(buyAvgPrice)
                            + mTextHeight * 1.2), mCostPriceRectPaint);
            canvas.drawText(text, mTextLeftPadding * 5,
                    getMainPriceY(buyAvgPrice) + mTextHeight, mCostPriceTextPaint);
        }
        if (shouldDrawCostPrice(sellAvgPrice, sellPosition)) {
            String floatProfit = EsDataApi.formatPrice(EsKLineData.getInstance().getContract().getCommodity(), (sellAvgPrice - mBetData.getLastPrice()) * sellPosition);
            String text = getString(R.string.es_trade_methods_direct_short) + sellPosition + getString(R.string.es_tradeNotify_qty) + " " + floatProfit;
            float textWidth = getTextWidth(mCostPriceTextPaint, text);
            drawDashLine(canvas, mTextDefaultPaint, mTextLeftPadding, getMainPriceY(sellAvgPrice),
                    mChartWidth - mTextLeftPadding, getMainPriceY(sellAvgPrice));
            canvas.drawRect(mTextLeftPadding * 2, getMainPriceY(sellAvgPrice),
                    mTextLeftPadding * 10 + textWidth, (float) (getMainPriceY(sellAvgPrice) +
                            mTextHeight * 1.2), mCostPriceRectPaint);
            canvas.drawText(text, mTextLeftPadding * 5,
                    getMainPriceY(sellAvgPrice) + mTextHeight, mCostPriceTextPaint);
        }
    }

    /**
     * Draws user draw lines that are shown and within range. In draw-line mode each such line gets
     * its label and its y is recorded for picking; outside it a label appears only when
     * shouldDrawCostPrice accepts the line's price and quantity. Lines at the same pixel y share a
     * map key, so only the last one is pickable. The list is copied before iterating.
     */
    private void drawDrawLine(Canvas canvas) {
        if (!EsDataApi.isContainTrade()) {
            return;
        }
        if (EsLoginAccountData.getInstance().getCurrentAccount() == null) {
            return;
        }
        if (!shouldDrawLine("EsDrawSetting")) {
            return;
        }
        ArrayList<DrawLine> lines = new ArrayList<>(EsKLineData.getInstance().getOrderedDrawLines());
        Paint paint = new Paint(mGridPaint);
        HashMap<Double, DrawLine> recordHashMap = new HashMap<>();

        for (DrawLine line : lines) {
            if(line==null){
                continue;
            }
            double linePrice = line.getPrice();
            paint.setColor(getColor(line.getColor()));
            if (EsKLineData.getInstance().isDrawLineModel()) {
                if (line.isShow() && linePrice >= mMainMinValue && linePrice <= mMainMaxValue) {
                    float y = getMainPriceY(line.getPrice());
                    drawDashLine(canvas, paint, 0, y, mChartWidth, y);
                    recordHashMap.put((double) y, line);
                    long qty = getOrderCloudQty(line.getOrderData());
                    drawOrderCloudLine(canvas, line, linePrice, String.valueOf(qty), paint);
                }
            } else {
                if (line.isShow() && linePrice >= mMainMinValue && linePrice <= mMainMaxValue) {
                    float y = getMainPriceY(line.getPrice());
                    drawDashLine(canvas, paint, 0, y, mChartWidth, y);
                    long qty = getOrderCloudQty(line.getOrderData());
                    if (shouldDrawCostPrice(linePrice, qty)) {
                        drawOrderCloudLine(canvas, line, linePrice, String.valueOf(qty), paint);
                    }
                }
            }
        }

        if (EsKLineData.getInstance().isDrawLineModel()) {
            DrawLine selectLine = EsKLineData.getInstance().getSelectedLine();
            if (selectLine != null && EsKLineData.getInstance().getTabCurrentIndex() == 2) {
                // The selected line is drawn at the y getSelectedLineY returns, which may also
                // write a new price into the line.
                drawSelectedLine(canvas, paint, 0, mChartWidth, getSelectedLineY(selectLine));
            }
        }

        recordCanPickDrawLine(recordHashMap);
    }

    /**
     * Only ordered warning lines are drawn, all in one fixed colour with a stop-loss background
     * behind the label; their y values are recorded for picking. In warning mode the selected line
     * is drawn on top.
     */
    private void drawWarnLine(Canvas canvas) {
        if (!shouldDrawLine("EsSettingPriceWarn")) {
            return;
        }
        ArrayList<DrawWarnLine> lines = new ArrayList<>(EsKLineData.getInstance().getAllDrawWarnLines());
        Paint paint = new Paint(mGridPaint);
        HashMap<Double, DrawWarnLine> recordHashMap = new HashMap<>();
        paint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_line_draw_line_order_stop_loss_color));
        Paint bgPaint = new Paint(mGridPaint);
        bgPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_draw_line_order_stop_loss_color));
        for (int i = 0; i < lines.size(); i++) {
            DrawWarnLine line = lines.get(i);
            if(line==null){
                continue;
            }
            double linePrice = line.getPrice();
            if (line.isOrdered()) {
                float y = getMainPriceY(line.getPrice());
                if (linePrice >= mMainMinValue && linePrice <= mMainMaxValue) {
                    drawDashLine(canvas, paint, 0, y, mChartWidth, y);
                    drawOrderWarnLine(canvas, line, linePrice, bgPaint);
                    recordHashMap.put((double) y, line);
                }
            }
        }

        recordCanPickWarnLine(recordHashMap);

        if (EsKLineData.getInstance().isDrawWarning()) {
            DrawWarnLine selectLine = EsKLineData.getInstance().getSelectedWarnLine();
            if (selectLine == null) {
                return;
            }
            drawWarnSelectLine(canvas, selectLine, 0, mChartWidth, getSelectedLineY(selectLine));
        }
    }

    /**
     * Draws stop orders. The price compared with the range is the trigger price, except for
     * strategy types 'F' and 'U', which use the stop price. Types 'L' and 'O' take system line
     * colour 1 and the stop-loss text; all other types take colour 6 and the take-profit text.
     */
    private void drawStopLine(Canvas canvas) {
        if(EsLoginAccountData.getInstance().getCurrentAccount() == null){
            return;
        }
        if (!shouldDrawLine("EsSettingStopTradeLine")) {
            return;
        }
        List<OrderData> lines = EsKLineData.getInstance().getStopOrderLines();
        Paint paint = new Paint(mGridPaint);
        for (OrderData line : lines) {
            StringBuilder builder = new StringBuilder();
            char strategyType = line.getStrategyType();
            double price = strategyType != 'F' && strategyType != 'U'
                    ? line.getTriggerPrice() : line.getStopPrice();
            if (price > mMainMaxValue || price < mMainMinValue) {
                continue;
            }
            if (strategyType == 'L' || strategyType == 'O') {
                paint.setColor(getColor(EsSettingHelper.getSystemDrawLineColor(1)));
                builder.append("止损");
            } else {
                paint.setColor(getColor(EsSettingHelper.getSystemDrawLineColor(6)));
                builder.append("止盈");
            }
            builder.append(" ").append(line.getOrderQty()).append("手").append(" ").append(line.getStopPrice());
            drawOrderLine(canvas, line.getStopPrice(), builder.toString(), paint);
        }
    }

    /**
     * Working orders within range, labelled with the open/cover text from EsTradePanelListUtil,
     * the quantity and the order price.
     */
    private void drawPutLine(Canvas canvas) {
        if(EsLoginAccountData.getInstance().getCurrentAccount() == null){
            return;
        }
        if (!shouldDrawLine("EsSettingParorderLine")) {
            return;
        }
        List<OrderData> lines = EsKLineData.getInstance().getPutOrderLines();
        Paint paint = new Paint(mGridPaint);
        paint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_dialog_behind_color));
        for (OrderData line : lines) {
            if (line.getOrderPrice() > mMainMaxValue || line.getOrderPrice() < mMainMinValue) {
                continue;
            }
            String buySell = EsTradePanelListUtil.getOpenCover(getContext(), EsKLineData.getInstance().getContract(), line);
            String qty = String.valueOf(line.getOrderQty());
            String price = String.valueOf(line.getOrderPrice());
            String text = buySell + " " + qty + "手" + " " + price;
            drawOrderLine(canvas, line.getOrderPrice(), text, paint);
        }
    }

    /**
     * This dashed line spans the full view width rather than the chart width, and the label box is
     * filled with the line's own paint.
     */
    private void drawOrderLine(Canvas canvas, double price, String text, Paint paint) {
        Paint textPaint = new Paint(mCostPriceTextPaint);
        float textWidth = getTextWidth(textPaint, text);
        Paint.FontMetrics mFm = textPaint.getFontMetrics();
        float mTextHeight = mFm.bottom - mFm.top;
        drawDashLine(canvas, paint, mTextLeftPadding, getMainPriceY(price),
                mWidth - mTextLeftPadding, getMainPriceY(price));
        canvas.drawRect(mTextLeftPadding * 2, getMainPriceY(price),
                mTextLeftPadding * 10 + textWidth, (float) (getMainPriceY(price) +
                        mTextHeight * 1.2), paint);
        canvas.drawText(text, mTextLeftPadding * 5,
                getMainPriceY(price) + mTextHeight, textPaint);
    }

    /**
     * Uses the order's quantity, or the default lot count for the commodity from settings when the
     * line has no order.
     */
    private long getOrderCloudQty(OrderData data) {
        if (data != null) {
            return data.getOrderQty().longValue();
        } else {
            return EsSettingApi.getCommodityNumByNo(EsKLineData.getInstance().getContract().getCommodity().getCommodityNo());
        }
    }

    /**
     * Label is an optional '!' when the monitor order's state is 'D', then the up or down text
     * with a number: order numbers 1 and 2 give up 1 and up 2, 3 gives down 1, and any other
     * number down 2; then ':' and the price.
     */
    private void drawOrderWarnLine(Canvas canvas, DrawWarnLine line, double price, Paint paint) {
        StringBuilder builder = new StringBuilder();
        if (line.getMonitorOrder() != null) {
            if (line.getMonitorOrder().getState() == 'D') {
                builder.append("!");
            }
        }
        switch (line.getOrderNum()) {
            case 1:
                builder.append(getContext().getString(R.string.es_kline_draw_warning_line_text_up));
                builder.append(1);
                break;
            case 2:
                builder.append(getContext().getString(R.string.es_kline_draw_warning_line_text_up));
                builder.append(2);
                break;
            case 3:
                builder.append(getContext().getString(R.string.es_kline_draw_warning_line_text_down));
                builder.append(1);
                break;
            default:
                builder.append(getContext().getString(R.string.es_kline_draw_warning_line_text_down));
                builder.append(2);
                break;
        }
        builder.append(":").append(mBetData.price2String(line.getPrice()));
        String text = builder.toString();
        float textWidth = getTextWidth(mCostPriceTextPaint, text);
        Paint.FontMetrics mFm = mCostPriceTextPaint.getFontMetrics();
        float mTextHeight = mFm.bottom - mFm.top;
        canvas.drawRect(mTextLeftPadding * 2, getMainPriceY(price),
                mTextLeftPadding * 10 + textWidth, (float) (getMainPriceY(price) +
                        mTextHeight * 1.2), paint);
        canvas.drawText(text, mTextLeftPadding * 5,
                getMainPriceY(price) + mTextHeight, mCostPriceTextPaint);
    }

    /**
     * Draws analysis lines whose period string contains 'T'. Unselected lines get their dot y
     * recomputed from price and their x from the time map, which drawChartLine fills before
     * calling this. A drawer is reused when an old one wraps a line with the same create time,
     * otherwise LineFactory makes one. The selected line is drawn last, and only in analysis mode.
     */
    private void drawAnalysisLines(Canvas canvas, Map<String, Float> needRefreshXMap) {
        if (EsKLineData.getInstance().isShowYearWindow()) {
            return;
        }

        if (!EsKLineData.getInstance().getKlineShowLine("EsDrawLineAnalyse")) {
            return;
        }

        List<EsILine> sourceLines = new ArrayList<>(mNoChooseAnalysisLines);
        EsAnalysisLine currentAnalysisLine
                = EsKLineData.getInstance().getPeriodSelectAnalysisLine();

        // 刷新未选中数据
        mNoChooseAnalysisLines.clear();
        List<EsAnalysisLine> lineList = EsKLineData.getInstance().getSelectedAnalysisLines();
        if (lineList != null && lineList.size() > 0) {
            EsILine currentLine;
            for (EsAnalysisLine analysisLine : lineList) {
                if (analysisLine == null) {
                    continue;
                }

                // 过滤非分时周期的线型
                if (!analysisLine.getPeriodStr().contains("T")) {
                    continue;
                }

                // 过滤选中的线型
                if (currentAnalysisLine != null &&
                        currentAnalysisLine.getCreateTime() == analysisLine.getCreateTime()) {
                    continue;
                }

                if (analysisLine.getLineDotList() != null && needRefreshXMap != null) {
                    for (EsLineDot lineDot : analysisLine.getLineDotList()) {
                        if (lineDot == null) {
                            continue;
                        }
                        // 无论时间是否显示均更新主图Y坐标
                        lineDot.setDrawY(getMainPriceY(lineDot.getPrice()));
                        // 如果需要更新X坐标，则进行更新
                        if (needRefreshXMap.containsKey(lineDot.getDateTimeStamp()) &&
                                needRefreshXMap.get(lineDot.getDateTimeStamp()) != -1) {
                            lineDot.setDrawX(needRefreshXMap.get(lineDot.getDateTimeStamp()));
                        }
                    }
                }

                currentLine = null;
                for (EsILine esILine : sourceLines) {
                    if (esILine.getLine() != null &&
                            analysisLine.getCreateTime() == esILine.getLine().getCreateTime()) {
                        esILine.setLine(analysisLine);
                        currentLine = esILine;
                        break;
                    }
                }
                if (currentLine == null) {
                    currentLine = LineFactory.createLine(analysisLine);
                }
                mNoChooseAnalysisLines.add(currentLine);
                currentLine.drawLineDonePic(canvas, this);
            }
        }

        if (!EsKLineData.getInstance().isAnalysisLine()) {
            return;
        }

        if (currentAnalysisLine != null) {
            if (currentAnalysisLine.getLineDotList() != null && needRefreshXMap != null && !mIsAnalysisMoveAll) {
                if (!(currentAnalysisLine.getLineGroupType() == 14
                        && mAnalysisMoveDot == 1)) {
                    for (EsLineDot lineDot : currentAnalysisLine.getLineDotList()) {
                        if (lineDot == null) {
                            continue;
                        }
                        // 无论时间是否显示均更新主图Y坐标
                        lineDot.setDrawY(getMainPriceY(lineDot.getPrice()));

                        // 如果需要更新X坐标，则进行更新
                        if (needRefreshXMap.containsKey(lineDot.getDateTimeStamp()) &&
                                needRefreshXMap.get(lineDot.getDateTimeStamp()) != -1) {
                            lineDot.setDrawX(needRefreshXMap.get(lineDot.getDateTimeStamp()));
                        }
                    }
                }
            }
            // A new drawer is made when the selected line's create time changes; setLine is called
            // every frame so the drawer holds the current line object.
            if (mSelectAnalysisLine == null ||
                    mSelectAnalysisLine.getLine().getCreateTime() != currentAnalysisLine.getCreateTime()) {
                mSelectAnalysisLine = LineFactory.createLine(currentAnalysisLine);
            }
            if (mSelectAnalysisLine != null) {
                mSelectAnalysisLine.setLine(currentAnalysisLine);
                mSelectAnalysisLine.drawLinePic(canvas, this);
            }
        }
    }

    /**
     * Label text: formatted price, a comma, the line's action string, the quantity and the lots
     * suffix.
     */
    private void drawOrderCloudLine(Canvas canvas, DrawLine line, double price, String qty, Paint paint) {
        String text = mBetData.price2String(line.getPrice()) + ","
                + getString(line.getStringId()) +
                qty + getString(R.string.es_position_stop_loss_lots);
        float textWidth = getTextWidth(mCostPriceTextPaint, text);
        Paint.FontMetrics mFm = mCostPriceTextPaint.getFontMetrics();
        float mTextHeight = mFm.bottom - mFm.top;
        canvas.drawRect(mTextLeftPadding * 2, getMainPriceY(price),
                mTextLeftPadding * 10 + textWidth, (float) (getMainPriceY(price) +
                        mTextHeight * 1.2), paint);
        canvas.drawText(text, mTextLeftPadding * 5,
                getMainPriceY(price) + mTextHeight, mCostPriceTextPaint);
    }

    /**
     * Bar stroke is divided by the view's scaleX when that is at least 1, so scaling the view up
     * keeps the on-screen width near mCandleLineWidth. Positive values are drawn in the red paint
     * from the zero line up, others in the green paint below it, and a short 8 px dash marks zero
     * at each bar.
     */
    private void drawMACD(Canvas canvas, float x, Double value) {
        float macdY = (float) getMacdY(value);
        float zeroY = (float) getMacdY(0.0);
        float macdWidth;
        if (getScaleX() < 1) {
            macdWidth = mCandleLineWidth;
        } else {
            macdWidth = mCandleLineWidth / getScaleX();
        }
        if (value > 0) {
            mRedPaint.setStrokeWidth(macdWidth);
            canvas.drawLine(x, macdY, x, zeroY, mRedPaint);
        } else {
            mGreenPaint.setStrokeWidth(macdWidth);
            canvas.drawLine(x, zeroY, x, macdY, mGreenPaint);
        }
        drawDashLine(canvas, mGridPaint, x - 4, zeroY, x + 4, zeroY);

    }

    /**
     * Same scale compensation as drawMACD for a DIF segment; drawDeaLine, drawRSILine and
     * drawKDLine repeat it with their own y helpers.
     */
    private void drawDifLine(Canvas canvas, float lastX, Double lastValue, float curX, Double curValue) {
        float width = getDimension(R.dimen.x3);
        float paintWidth;
        if (getScaleX() < 1) {
            paintWidth = width;
        } else {
            paintWidth = width / getScaleX();
        }
        mMinPaint.setStrokeWidth(paintWidth);
        canvas.drawLine(lastX, (float) getMacdY(lastValue), curX,
                (float) getMacdY(curValue), mMinPaint);
    }

    private void drawDeaLine(Canvas canvas, float lastX, Double lastValue, float curX, Double curValue) {
        float width = getDimension(R.dimen.x3);
        float paintWidth;
        if (getScaleX() < 1) {
            paintWidth = width;
        } else {
            paintWidth = width / getScaleX();
        }
        mMidPaint.setStrokeWidth(paintWidth);
        canvas.drawLine(lastX, (float) getMacdY(lastValue), curX,
                (float) getMacdY(curValue), mMidPaint);
    }

    private void drawRSILine(Canvas canvas, float lastX, double lastValue, float curX, double curValue, Paint rsiPaint) {
        float width = getDimension(R.dimen.x3);
        float paintWidth;
        if (getScaleX() < 1) {
            paintWidth = width;
        } else {
            paintWidth = width / getScaleX();
        }
        rsiPaint.setStrokeWidth(paintWidth);
        canvas.drawLine(lastX, (float) getRSIY(lastValue), curX,
                (float) getRSIY(curValue), rsiPaint);
    }

    private void drawKDLine(Canvas canvas, float lastX, double lastValue, float curX, double curValue, Paint kdPaint) {
        float width = getDimension(R.dimen.x3);
        float paintWidth;
        if (getScaleX() < 1) {
            paintWidth = width;
        } else {
            paintWidth = width / getScaleX();
        }
        kdPaint.setStrokeWidth(paintWidth);
        canvas.drawLine(lastX, (float) getKDY(lastValue), curX,
                (float) getKDY(curValue), kdPaint);
    }

    /**
     * calculateQuoteValue must run first because every later step reads the heights and row count
     * it sets, and drawQuotesText must run before drawQuotesGrid, which reads the totals it sums.
     */
    private void drawQuotes(Canvas canvas) {
        if (!EsKLineData.getInstance().isShowQuotes()) {
            return;
        }
        calculateQuoteValue();
        drawQuotesBackground(canvas);
        drawMatchDetailsIcon(canvas);
        drawMatchDetails(canvas);
        drawQuotesText(canvas);
        drawQuotesGrid(canvas);
    }

    /**
     * Header bar above the trade details spanning the quote panel: the title is centred and
     * followed by a chevron that points up when the expanded quotes are shown and down otherwise.
     */
    private void drawMatchDetailsIcon(Canvas canvas) {
        float top = mHeight - mMatchDetailHeight;
        String title = getContext().getString(R.string.es_kline_subview_details);
        float height = getContext().getResources().getDimension(R.dimen.x59);
        float textWidth = getTextWidth(mTimePaint, title);
        float textStartX = mChartWidth + (mWidth - mChartWidth) / 2 - textWidth / 2;
        Rect selectFrame = new Rect((int) mChartWidth, (int) (top - height), (int) mWidth, (int) top);
        canvas.drawRect(selectFrame, mSelectorBackgroundPaint);
        Paint.FontMetrics fm = mTimePaint.getFontMetrics();
        float mTextHeight = fm.descent - fm.ascent;
        canvas.drawText(title, textStartX, top - fm.descent - ((height - mTextHeight) / 2), mTimePaint);
        float lineStartX = textStartX + textWidth + getContext().getResources().getDimension(R.dimen.x11);
        if (EsKLineData.getInstance().isShowMulQuotes()) {
            canvas.drawLine(lineStartX, top - getContext().getResources().getDimension(R.dimen.x23),
                    lineStartX + getContext().getResources().getDimension(R.dimen.x11),
                    top - height + getContext().getResources().getDimension(R.dimen.x23), mTimePaint);
            lineStartX = lineStartX + getContext().getResources().getDimension(R.dimen.x11);
            canvas.drawLine(lineStartX, top - height + getContext().getResources().getDimension(R.dimen.x23),
                    lineStartX + getContext().getResources().getDimension(R.dimen.x11),
                    top - getContext().getResources().getDimension(R.dimen.x23), mTimePaint);
        } else {
            canvas.drawLine(lineStartX, top - height + getContext().getResources().getDimension(R.dimen.x23),
                    lineStartX + getContext().getResources().getDimension(R.dimen.x11),
                    top - getContext().getResources().getDimension(R.dimen.x23), mTimePaint);
            lineStartX = lineStartX + getContext().getResources().getDimension(R.dimen.x11);
            canvas.drawLine(lineStartX, top - getContext().getResources().getDimension(R.dimen.x23),
                    lineStartX + getContext().getResources().getDimension(R.dimen.x11),
                    top - height + getContext().getResources().getDimension(R.dimen.x23), mTimePaint);
        }

    }

    /**
     * Lists recent trades, two rows each: time to the minute, price and quantity, then seconds,
     * the open/close label and the position change. The trade date is the later of the quote's and
     * the first entry's, and entries from other days are skipped unless the contract is foreign;
     * skipped entries still count toward mMatchDetailNum and leave no gap. When the setting puts
     * the last price at the bottom, the first mMatchDetailNum entries are reversed.
     */
    private void drawMatchDetails(Canvas canvas) {
        float startX = getContext().getResources().getDimension(R.dimen.x7);
        List<HisDetailData> list = new ArrayList<>(EsKLineData.getInstance().getMinHisDetailData());
        float startPriceY = (mHeight - mMatchDetailHeight) + mMatchItemDetailHeight - getTextBaseLine(0, startX, mTimePaint.getFontMetrics());
        float startLineY = (mHeight - mMatchDetailHeight) + mMatchItemDetailHeight;
        QuoteBetData betData = EsKLineData.getInstance().getBetData();
        long tradeDate = betData.getTradeDate().getTime();
        if (!list.isEmpty()) {
            HisDetailData byMaxTradeDate = list.get(0);
            if (byMaxTradeDate != null) {
                long priceCalcDate = byMaxTradeDate.getTradeDate();
                tradeDate = Math.max(priceCalcDate, tradeDate);
            }
        }
        boolean reversePosition = EsSettingApi.getMinDetailLastPricePosition() == 1;
        if (reversePosition) {
            list = list.subList(0, Math.min(list.size(), mMatchDetailNum));
            Collections.reverse(list);
        }
        for (int i = 0; i < mMatchDetailNum && i < list.size(); i++) {
            HisDetailData detailData = list.get(i);
            if(detailData==null){
                continue;
            }
            //过滤非当前交易日数据
            if (!(detailData.getTradeDate() == tradeDate) && !EsKLineData.getInstance().getContract().isForeignContract()) {
                continue;
            }
            float startTime = mChartWidth + startX;
            String timeStr = "--:--";
            String secondsStr = "--";
            // The formatted time is split on ':' and needs exactly three parts; otherwise the
            // placeholders stay.
            String[] times = EsDataApi.formatTime(detailData.getDateTimeStamp().toString(), 21).split(":");
            if (times.length == 3) {
                timeStr = times[0] + ":" + times[1];
                secondsStr = ":" + times[2];
            }
            canvas.drawText(timeStr, startTime, startPriceY, mTimePaint);
            float startPrice = mChartWidth + getContext().getResources().getDimension(R.dimen.x125);
            String price = betData.price2String(detailData.getLastPrice());
            String qty = Long.toString(detailData.getLastQty());
            mPriceTextPaint.setTextSize(mQuoteTextSize);
            fixTextSize(mPriceTextPaint, price + qty, mQuoteTextSize, mWidth - getContext().getResources().getDimension(R.dimen.x20) - startPrice);
            // Price colour follows its difference from the reference of the contract's method; the
            // quantity colour is then set by setLastColor.
            double priceUpOrDown = betData.calculateDiffPrice(EsQuoteUtil.getPriceCalculateMethod(getContext(), EsKLineData.getInstance().getContract()), detailData.getLastPrice());
            setTextColor(priceUpOrDown, mPriceTextPaint);
            canvas.drawText(price, startPrice, startPriceY, mPriceTextPaint);
            float textWidth = getTextWidth(mPriceTextPaint, qty);
            float right = mWidth - getContext().getResources().getDimension(R.dimen.x14) - textWidth;
            setLastColor(detailData, mPriceTextPaint);
            canvas.drawText(qty, right, startPriceY, mPriceTextPaint);
            canvas.drawText(secondsStr, mChartWidth + startX, startPriceY + mMatchItemDetailHeight, mTimePaint);
            float left = mChartWidth + getContext().getResources().getDimension(R.dimen.x90);
            Rect selectFrame = new Rect((int) left, (int) startLineY, (int) mWidth, (int) (startLineY + mMatchItemDetailHeight));
            canvas.drawRect(selectFrame, mSelectorBackgroundPaint);
            float txtOperate = mChartWidth + getContext().getResources().getDimension(R.dimen.x129);
            // The neighbour passed to getMatchOperateString is the same original entry either way:
            // after reversal, i - 1 is what i + 1 was before.
            HisDetailData lastDetailData = null;
            if (reversePosition) {
                if (i > 0) {
                    lastDetailData = list.get(i - 1);
                }
            } else {
                if (i < list.size() - 1) {
                    lastDetailData = list.get(i + 1);
                }
            }
            canvas.drawText(getMatchOperateString(detailData, lastDetailData), txtOperate, startPriceY + mMatchItemDetailHeight, mSelectorTitleTextPaint);
            String describePositionChg = String.valueOf(detailData.getPositionChg());
            float positionChgWidth = getTextWidth(mSelectorTitleTextPaint, describePositionChg);
            float describePositionChgX = mWidth - getContext().getResources().getDimension(R.dimen.x14) - positionChgWidth;
            canvas.drawText(describePositionChg, describePositionChgX, startPriceY + mMatchItemDetailHeight, mSelectorTitleTextPaint);
            startPriceY = startPriceY + 2 * mMatchItemDetailHeight;
            startLineY = startLineY + 2 * mMatchItemDetailHeight;
        }
    }

    /**
     * Sets how many trades are listed and how tall each half row is; the detail area totals
     * mHeight times the ratio. Example: portrait, expanded quotes, height 1000 gives 9 trades,
     * rows of 1000 * 0.65 / 9 / 2 ≈ 36.1 px and an area of 650 px.
     */
    private void calculateQuoteValue() {
        // 扩展行情 成交明细
        if (EsKLineData.getInstance().isLand()) {
            mMatchDetailNum = EsKLineData.getInstance().isShowMulQuotes() ? 2 : 5;
            float ratio = EsKLineData.getInstance().isShowMulQuotes() ? 0.28f : 0.69f;
            mMatchItemDetailHeight = mHeight * ratio / mMatchDetailNum / 2;
        } else {
            mMatchDetailNum = EsKLineData.getInstance().isShowMulQuotes() ? 9 : 12;
            float ratio = EsKLineData.getInstance().isShowMulQuotes() ? 0.65f : 0.87f;
            mMatchItemDetailHeight = mHeight * ratio / mMatchDetailNum / 2;
        }
        mMatchDetailHeight = mMatchDetailNum * mMatchItemDetailHeight * 2;
        mQuoteNum = EsKLineData.getInstance().isShowMulQuotes() ? MAX_QUOTE_ITEM_NUM : MIN_QUOTE_ITEM_NUM;
    }

    // 设置最新成交量和最新成交价格颜色
    private void setLastColor(HisDetailData mHisDetailData, Paint mPaint) {
        if(mHisDetailData==null||mPaint==null){
            return;
        }
        // The last price is compared with the midpoint of buy and sell prices without dividing:
        // below it takes getQuoteTextColorId(false), at or above it the true colour. Example: buy
        // 99, sell 101, last 99.5 gives 199 < 200.
        if (2 * mHisDetailData.getLastPrice() <
                (mHisDetailData.getBuyPrice() + mHisDetailData.getSellPrice())) {
            mPaint.setColor(EsSkinEngine.getInstance().getColor(
                    EsUpAndDownColorManager.getInstance().getQuoteTextColorId(false)));
        } else {
            mPaint.setColor(EsSkinEngine.getInstance().getColor(
                    EsUpAndDownColorManager.getInstance().getQuoteTextColorId(true)));
        }
    }

    /**
     * Classifies a trade by position change. A positive change equal to the quantity gives the
     * open text; otherwise a price below the neighbour's (or its own) sell price gives ask-open
     * and else bid-open. A negative change mirrors this with the buy price and offset texts. With
     * no change the price is compared with the neighbour's last price: higher, lower or equal
     * picks the three change texts. Example: quantity 10 and change +10 gives the open text.
     */
    private String getMatchOperateString(HisDetailData mCurHisDetailData, HisDetailData mNextHisDetailData) {
        // 没有相邻明细时用自身价格判断
        double mNextLastPrice = mNextHisDetailData == null ? mCurHisDetailData.getLastPrice() : mNextHisDetailData.getLastPrice();
        //增减仓
        double mCurLastPrice = mCurHisDetailData.getLastPrice();
        long mCurLastQty = mCurHisDetailData.getLastQty();
        int mCurPositionChg = mCurHisDetailData.getPositionChg();
        // 增仓开仓
        String openOrAdd;
        if (mCurPositionChg > 0) {
            if (mCurLastQty == Math.abs(mCurPositionChg)) {
                openOrAdd = getString(R.string.es_kline_view_quotes_open);
            } else {
                if (mNextHisDetailData != null) {
                    if (mCurLastPrice < mNextHisDetailData.getSellPrice()) {
                        openOrAdd = getString(R.string.es_kline_view_quotes_ask_open);
                    } else {
                        openOrAdd = getString(R.string.es_kline_view_quotes_bid_open);
                    }
                } else {
                    if (mCurLastPrice < mCurHisDetailData.getSellPrice()) {
                        openOrAdd = getString(R.string.es_kline_view_quotes_ask_open);
                    } else {
                        openOrAdd = getString(R.string.es_kline_view_quotes_bid_open);
                    }
                }
            }
            // 减仓平仓
        } else if (mCurPositionChg < 0) {
            if (mCurLastQty == Math.abs(mCurPositionChg)) {
                openOrAdd = getString(R.string.es_kline_view_quotes_offset);
            } else {
                if (mNextHisDetailData != null) {
                    if (mCurLastPrice > mNextHisDetailData.getBuyPrice()) {
                        openOrAdd = getString(R.string.es_kline_view_quotes_ask_offset);
                    } else {
                        openOrAdd = getString(R.string.es_kline_view_quotes_bid_offset);
                    }
                } else {
                    if (mCurLastPrice > mCurHisDetailData.getBuyPrice()) {
                        openOrAdd = getString(R.string.es_kline_view_quotes_ask_offset);
                    } else {
                        openOrAdd = getString(R.string.es_kline_view_quotes_bid_offset);
                    }
                }
            }

        } else {
            if (mCurLastPrice > mNextLastPrice) {
                openOrAdd = getString(R.string.es_kline_view_quotes_big_chg);
            } else if (mCurLastPrice < mNextLastPrice) {
                openOrAdd = getString(R.string.es_kline_view_quotes_ask_chg);
            } else {
                openOrAdd = getString(R.string.es_kline_view_quotes_chg);
            }
        }
        return openOrAdd;
    }

    /**
     * A divider x2 wide in the selector colour, then the panel background from there to the right
     * edge.
     */
    private void drawQuotesBackground(Canvas canvas) {
        Rect selectFrame = new Rect((int) mChartWidth, mMainRect.top, (int) (mChartWidth +
                getContext().getResources().getDimension(R.dimen.x2)), (int) mHeight);
        canvas.drawRect(selectFrame, mSelectorBackgroundPaint);
        canvas.drawRect((int) (mChartWidth + getContext().getResources().getDimension(R.dimen.x2)),
                mMainRect.top, (int) mWidth, (int) mHeight, mBackgroundPaint);
    }

    /**
     * Only the middle row draws anything: a bar split by the bid share of the panel width, the
     * first part in getViewBackgroundId(true) and the rest in getViewBackgroundId(false). Example:
     * bids 300, asks 100 and a 330 px panel give 247.5 px and 82.5 px. Nothing is drawn when the
     * bid total is 0; other rows only reset the grid stroke width.
     */
    private void drawQuotesGrid(Canvas canvas) {
        float startX = mChartWidth;
        float nextY = getContext().getResources().getDimension(R.dimen.x7);
        float itemHeight = (mHeight - mMatchDetailHeight - mMatchItemDetailHeight - nextY) / mQuoteNum;
        float positionWidth = 0;
        if (mQuoteBuyAllQty.compareTo(BigInteger.ZERO) > 0) {
            positionWidth = (mWidth - mChartWidth) * mQuoteBuyAllQty.longValue() / (mQuoteSellAllQty.longValue() + mQuoteBuyAllQty.longValue());
        }
        for (int i = 1; i < mQuoteNum; i++) {
            float startY = i * itemHeight;
            if (i == mQuoteNum / 2) {
                if (positionWidth != 0) {
                    mQuotePositionPaint.setColor(EsSkinEngine.getInstance().getColor(EsUpAndDownColorManager.getInstance().getViewBackgroundId(true)));
                    canvas.drawRect(new Rect((int) startX, (int) (startY),
                            (int) (startX + positionWidth), (int) (startY + nextY)), mQuotePositionPaint);
                    mQuotePositionPaint.setColor(EsSkinEngine.getInstance().getColor(EsUpAndDownColorManager.getInstance().getViewBackgroundId(false)));
                    canvas.drawRect(new Rect((int) (startX + positionWidth), (int) (startY),
                            (int) mWidth, (int) (startY + nextY)), mQuotePositionPaint);
                }
            } else {
                mGridPaint.setStrokeWidth(getDimension(R.dimen.x1));
            }

        }
    }

    /**
     * Draws ask rows upward and bid rows downward from the middle of the panel, each with a title,
     * a price right-aligned at two columns and a quantity right-aligned at the panel edge. With
     * the depth-colour setting on, a bar anchored at the right edge shows each level's quantity
     * relative to the largest of the ten levels.
     */
    private void drawQuotesText(Canvas canvas) {
        float startX = mChartWidth;
        float nextY = getContext().getResources().getDimension(R.dimen.x7);
        // Expanded mode shares the height above the details among mQuoteNum rows; single-level
        // mode uses a fixed x50 row.
        float itemHeight = EsKLineData.getInstance().isShowMulQuotes() ? (mHeight - mMatchDetailHeight - mMatchItemDetailHeight - nextY) / mQuoteNum
                : getContext().getResources().getDimension(R.dimen.x50);
        String mBuyTitle = getString(R.string.es_trade_buy);
        String mSellTitle = getString(R.string.es_trade_sell);
        float textBaseLine = getTextBaseLine(0, itemHeight, mTradeTextPaint.getFontMetrics());
        QuoteField[] mBidQuoteField = EsKLineData.getInstance().getBidQuoteField();
        QuoteField[] mAskQuoteField = EsKLineData.getInstance().getAskQuoteField();
        mQuotePositionPaint.setColor(EsSkinEngine.getInstance().getColor(EsUpAndDownColorManager.getInstance().getOptionQuoteColorId(true)));
        if (mBetData != null) {
            double priceUpOrDown = mBetData.priceUpOrDown(EsQuoteUtil.getPriceCalculateMethod(getContext(), EsKLineData.getInstance().getContract()));
            setTextColor(priceUpOrDown, mPriceTextPaint);
            if (priceUpOrDown < 0) {
                mQuotePositionPaint.setColor(EsSkinEngine.getInstance().getColor(EsUpAndDownColorManager.getInstance().getOptionQuoteColorId(false)));
            } else if (priceUpOrDown == 0) {
                mQuotePositionPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_kline_his_min_color));
            }
        } else {
            mPriceTextPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        }
        // 卖盘文字基线
        float startLineY;
        // 买盘文字基线
        float startPriceY;
        // Example for the expanded layout: 10 rows of 40 px, baseline 28 and gap 7 put ask 1 at 4
        // * 40 + 28 = 188 and bid 1 at 200 + 28 + 7 = 235; each further ask moves up and each bid
        // down by 40.
        if (!EsKLineData.getInstance().isShowMulQuotes()) {
            startLineY = (mHeight - mMatchDetailHeight - mMatchItemDetailHeight - nextY) / 2 + textBaseLine - itemHeight;
            startPriceY = startLineY + nextY + itemHeight;
        } else {
            startPriceY = mQuoteNum * itemHeight / 2 + textBaseLine + nextY;
            startLineY = (mQuoteNum / 2f - 1) * itemHeight + textBaseLine;
        }
        float quotesWidth = mWidth - mChartWidth;
        float columnWidth = (quotesWidth - nextY * 2) / 3;
        boolean isOpenRed = EsSettingApi.isShowDotPutQtyColumn() == 2;
        boolean isBuyRed = EsSettingApi.getOpenBuyRedSellGreen() == 2;
        BigInteger maxValue = BigInteger.ZERO;
        mQuoteBuyAllQty = BigInteger.ZERO;
        mQuoteSellAllQty = BigInteger.ZERO;
        // Sums the first five levels of each side, so both arrays must hold at least five entries;
        // the largest single quantity scales the depth bars.
        for (int i = 0; i < 5; i++) {
            if (mAskQuoteField[i] != null) {
                mQuoteSellAllQty = mQuoteSellAllQty.add(mAskQuoteField[i].getQty());
                if (mAskQuoteField[i].getQty().compareTo(maxValue) > 0) {
                    maxValue = mAskQuoteField[i].getQty();
                }
            }
            if (mBidQuoteField[i] != null) {
                mQuoteBuyAllQty = mQuoteBuyAllQty.add(mBidQuoteField[i].getQty());
                if (mBidQuoteField[i].getQty().compareTo(maxValue) > 0) {
                    maxValue = mBidQuoteField[i].getQty();
                }
            }
        }
        mTradeTextPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        boolean containsSell = true;
        boolean containsBuy = true;
        for (int i = 1; i < mQuoteNum / 2 + 1; i++) {
            if (isBuyRed) {
                mPriceTextPaint.setColor(EsSkinEngine.getInstance().getColor(EsUpAndDownColorManager.getInstance().getQuoteTextColorId(false)));
            }
            // Once an ask level is missing, that level and every deeper one show '--'; containsBuy
            // does the same for bids.
            if (containsSell) {
                QuoteField askField = mAskQuoteField[i - 1];
                if (askField != null) {
                    String qty = askField.getQty().toString();
                    if (askField.isImpliedQty()) {
                        qty = "*" + qty;
                    }
                    // Implied quantities get a '*' prefix, and a negative quantity is shown as
                    // '--'.
                    if (askField.getQty().compareTo(BigInteger.ZERO) < 0) {
                        qty = DOUBLE_LINE_STRING;
                    }
                    if (isOpenRed) {
                        float qtyRatio;
                        if (isBuyRed) {
                            mQuotePositionPaint.setColor(EsSkinEngine.getInstance().getColor(EsUpAndDownColorManager.getInstance().getOptionQuoteColorId(false)));
                        }
                        if (maxValue.longValue() > 0) {
                            // Example: 40 lots against a largest level of 200 give a bar one fifth
                            // of the panel width.
                            qtyRatio = askField.getQty().longValue() / (float) maxValue.longValue();
                        } else {
                            qtyRatio = 0;
                        }
                        float rectTop = startLineY - textBaseLine;
                        canvas.drawRect(new Rect((int) (mWidth - (mWidth - mChartWidth) * qtyRatio),
                                (int) rectTop, (int) mWidth, (int) (rectTop + itemHeight)), mQuotePositionPaint);
                    }
                    String askPriceText = EsKLineData.getInstance().formatPrice(mAskQuoteField[i - 1].getPrice());
                    // A level with zero price and zero quantity counts as empty and shows '--'.
                    boolean isData = askField.getPrice() != 0 || askField.getQty().compareTo(BigInteger.ZERO) != 0;
                    String newStr = askField.isImpliedPrice() ? "*" + askPriceText : askPriceText;
                    mQtyTextPaint.setTextSize(mQuoteTextSize);
                    fixTextSize(mQtyTextPaint, qty, mQuoteTextSize, columnWidth + nextY);
                    if (isData) {
                        canvas.drawText(qty, startX + quotesWidth - nextY - getTextWidth(mQtyTextPaint, qty),
                                startLineY, mQtyTextPaint);
                    } else {
                        canvas.drawText("--", startX + quotesWidth - nextY - getTextWidth(mQtyTextPaint, "--"),
                                startLineY, mQtyTextPaint);
                    }
                    mPriceTextPaint.setTextSize(mQuoteTextSize);
                    fixTextSize(mPriceTextPaint, newStr, mQuoteTextSize, columnWidth + nextY);
                    if (isData) {
                        canvas.drawText(newStr, startX + columnWidth * 2 - getTextWidth(mPriceTextPaint, newStr),
                                startLineY, mPriceTextPaint);
                    } else {
                        canvas.drawText("--", startX + columnWidth * 2 - getTextWidth(mPriceTextPaint, "--"),
                                startLineY, mPriceTextPaint);
                    }
                } else {
                    containsSell = false;
                    canvas.drawText("--", startX + quotesWidth - nextY - getTextWidth(mQtyTextPaint, "--"),
                            startLineY, mQtyTextPaint);
                    canvas.drawText("--", startX + columnWidth * 2 - getTextWidth(mPriceTextPaint, "--"),
                            startLineY, mPriceTextPaint);

                }
            } else {
                canvas.drawText("--", startX + quotesWidth - nextY - getTextWidth(mQtyTextPaint, "--"),
                        startLineY, mQtyTextPaint);
                canvas.drawText("--", startX + columnWidth * 2 - getTextWidth(mPriceTextPaint, "--"),
                        startLineY, mPriceTextPaint);
            }
            canvas.drawText(mSellTitle + i, startX +
                    nextY, startLineY, mTradeTextPaint);
            if (isBuyRed) {
                mPriceTextPaint.setColor(EsSkinEngine.getInstance().getColor(EsUpAndDownColorManager.getInstance().getQuoteTextColorId(true)));
            }
            if (containsBuy) {
                QuoteField bidField = mBidQuoteField[i - 1];
                if (bidField != null) {
                    float qtyRatio;
                    String qty = bidField.getQty().toString();
                    if (bidField.isImpliedQty()) {
                        qty = "*" + qty;
                    }
                    if (bidField.getQty().compareTo(BigInteger.ZERO) < 0) {
                        qty = DOUBLE_LINE_STRING;
                    }
                    if (isOpenRed) {
                        if (isBuyRed) {
                            mQuotePositionPaint.setColor(EsSkinEngine.getInstance().getColor(EsUpAndDownColorManager.getInstance().getOptionQuoteColorId(true)));
                        }
                        if (maxValue.longValue() > 0) {
                            qtyRatio = bidField.getQty().longValue() / (float) maxValue.longValue();
                        } else {
                            qtyRatio = 0;
                        }
                        float rectTop = startPriceY - textBaseLine;
                        canvas.drawRect(new Rect((int) (mWidth - (mWidth - mChartWidth) * qtyRatio),
                                (int) rectTop, (int) mWidth, (int) (rectTop + itemHeight)), mQuotePositionPaint);
                    }
                    this.mQtyTextPaint.setTextSize(mQuoteTextSize);
                    fixTextSize(mQtyTextPaint, qty, mQuoteTextSize, columnWidth + nextY);
                    boolean isData = bidField.getPrice() != 0 || bidField.getQty().compareTo(BigInteger.ZERO) != 0;
                    if (isData) {
                        canvas.drawText(qty, startX + quotesWidth - nextY - getTextWidth(mQtyTextPaint, qty),
                                startPriceY, mQtyTextPaint);
                    } else {
                        canvas.drawText("--", startX + quotesWidth - nextY - getTextWidth(mQtyTextPaint, "--"),
                                startPriceY, mQtyTextPaint);
                    }
                    String bidPriceText = EsKLineData.getInstance().formatPrice(mBidQuoteField[i - 1].getPrice());
                    String newStr = bidField.isImpliedPrice() ? "*" + bidPriceText : bidPriceText;
                    mPriceTextPaint.setTextSize(mQuoteTextSize);
                    fixTextSize(mPriceTextPaint, newStr, mQuoteTextSize, columnWidth + nextY);
                    if (isData) {
                        canvas.drawText(newStr, startX + columnWidth * 2 - getTextWidth(mPriceTextPaint, newStr),
                                startPriceY, mPriceTextPaint);
                    } else {
                        canvas.drawText("--", startX + columnWidth * 2 - getTextWidth(mPriceTextPaint, "--"),
                                startPriceY, mPriceTextPaint);
                    }
                } else {
                    containsBuy = false;
                    canvas.drawText("--", startX + quotesWidth - nextY - getTextWidth(mQtyTextPaint, "--"),
                            startPriceY, mQtyTextPaint);
                    canvas.drawText("--", startX + columnWidth * 2 - getTextWidth(mPriceTextPaint, "--"),
                            startPriceY, mPriceTextPaint);
                }
            } else {
                canvas.drawText("--", startX + quotesWidth - nextY - getTextWidth(mQtyTextPaint, "--"),
                        startPriceY, mQtyTextPaint);
                canvas.drawText("--", startX + columnWidth * 2 - getTextWidth(mPriceTextPaint, "--"),
                        startPriceY, mPriceTextPaint);
            }
            canvas.drawText(mBuyTitle + i, startX + nextY, startPriceY, mTradeTextPaint);
            startLineY = startLineY - itemHeight;
            startPriceY = startPriceY + itemHeight;
        }
    }

    /**
     * Maps x to a slot without subtracting the left padding and clamps it to 0 through count - 1.
     * Example: x 410 at 4 px gives 102. The second check is needed when the count is 0, since
     * maxIndex is then -1.
     */
    @Override
    public void calculateSelectX(float x) {
        mSelectIndex = (int) (x / mSingleSpace);
        if (mSelectIndex < 0) {
            mSelectIndex = 0;
        }
        int maxIndex = calculateCount() - 1;
        if (mSelectIndex > maxIndex) {
            mSelectIndex = maxIndex;
        }
        if (mSelectIndex < 0) {
            mSelectIndex = 0;
        }
    }

    @Override
    public float getViewMainHeight() {
        return mMainChartHeight;
    }

    /**
     * Keeps the crosshair inside the chart horizontally, up to the right padding, and vertically
     * between the main top and the lower panel's bottom.
     */
    @Override
    public void drawCross(boolean showCross, float x, float y) {
        super.drawCross(showCross, x, y);

        if (mLongPressX < 0) {
            mLongPressX = 0;
        } else if (mLongPressX > mChartWidth - mTextLeftPadding) {
            mLongPressX = mChartWidth - mTextLeftPadding;
        }

        if (mLongPressY < mMainRect.top) {
            mLongPressY = mMainRect.top;
        } else if (mLongPressY > mVolumeRect.bottom) {
            mLongPressY = mVolumeRect.bottom;
        }
    }

    /**
     * Steps the crosshair one slot left or right, clamps both current and previous x to the chart
     * width, then redraws through drawCross, which clamps again.
     */
    public void updateChartSelectorLine(boolean isLeft) {
        if (isLeft) {
            mLongPressX -= mSingleSpace;
            mOldLongPressX -= mSingleSpace;
        } else {
            mLongPressX += mSingleSpace;
            mOldLongPressX += mSingleSpace;
        }
        if (mLongPressX < 0) {
            mLongPressX = 0;
        } else if (mLongPressX > mChartWidth) {
            mLongPressX = mChartWidth;
        }
        if (mOldLongPressX < 0) {
            mOldLongPressX = 0;
        } else if (mOldLongPressX > mChartWidth) {
            mOldLongPressX = mChartWidth;
        }

        drawCross(true, mLongPressX, mLongPressY);
    }

    /**
     * After the base method changes the warning line, the selected y is reset from its price
     * before repainting.
     */
    public void changeDrawWarnPrice(boolean isUp) {
        changeDrawWarnIndexByVolume(isUp);
        DrawWarnLine selectLine = EsKLineData.getInstance().getSelectedWarnLine();
        if (selectLine != null) {
            mSelectedLineY = getMainPriceY(selectLine.getPrice());
        }
        invalidateMainRect();
    }

    /**
     * Vertical line at the selected slot plus left padding, horizontal line at the touch y, and
     * the time label drawn from the vertical line in the bottom strip.
     */
    private void drawChartSelectorLine(Canvas canvas, float mLongPressY, HisQuoteData data) {
        float cLPDateX = getX(mSelectIndex) + mTextLeftPadding;
        canvas.drawLine(0, mLongPressY, mChartWidth, mLongPressY, mSelectorLinePaint);
        canvas.drawLine(cLPDateX, 0, cLPDateX, mHeight - mBottomPadding, mSelectorLinePaint);
        String title = EsDataApi.formatTime(data.getDateTimeStamp(), 10);
        Paint.FontMetrics fm = mTimePaint.getFontMetrics();
        float mTimeBaseLine = (fm.descent - fm.ascent - fm.bottom - fm.top) / 2;
        canvas.drawText(title, cLPDateX, mVolumeRect.bottom + mTimeBaseLine, mTimePaint);
    }

    /**
     * One row fewer in the year window, where the hour-and-minute row is left out.
     */
    private int getSelectorItemCount() {
        return EsKLineData.getInstance().isShowYearWindow() ? 14 : 15;
    }

    /**
     * Draws the crosshair detail box on the half away from the finger: a touch on the right half
     * puts it at the left edge. It lists the value at the cursor y, date, time, price, average,
     * change and percentage, volume and its step from the previous item, then open interest and
     * its change, or turnover for stocks. The red point is hidden when it lies under the box.
     */
    private void drawChartSelectorViewPortrait(Canvas canvas, float y, HisQuoteData data, boolean isMinTab) {
        float width = getDimension(R.dimen.x36);
        Paint.FontMetrics mFm = mSelectorTextPaint.getFontMetrics();
        float mSelectorHeight = mFm.descent - mFm.ascent;
        // 选中框宽度
        float line = getDimension(R.dimen.y170);
        // 间距
        float space = getDimension(R.dimen.x13);
        float space1 = getDimension(R.dimen.x10);
        float space2 = getDimension(R.dimen.x12);
        float space3 = getDimension(R.dimen.x3);
        // 选中框高度
        float height = 2 * space2 + space + width + getSelectorItemCount() * mSelectorHeight + 4 * space3;
        float left;
        if (mLongPressX > mChartWidth / 2) {
            left = 0;
        } else {
            left = mChartWidth - line;
        }
        if (mPoint != null && mPointCallback != null) {
            if (mPoint.y > height) {
                mPointCallback.onPointShowChange(isMinTab);
            } else {
                if (mPoint.x > left && mPoint.x < left + line) {
                    mPointCallback.onPointShowChange(false);
                } else {
                    mPointCallback.onPointShowChange(isMinTab);
                }
            }
        }
        RectF selectRectF = new RectF(left, space2, left + line, height + space2);
        canvas.drawRect(selectRectF, mBackgroundPaint);
        canvas.drawRect(selectRectF, mSelectFramePaint);
        float textX = left + space1;
        float valueSpace = space3 + mSelectorHeight;
        float valueY = space2 + space + getTextBaseLine(0, mSelectorHeight, mSelectorTextPaint.getFontMetrics());
        mSelectorTextPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        String number = this.getLongPressStringValue(y);
        canvas.drawText(number, textX, valueY, mSelectorTextPaint);
        valueY = valueY + mSelectorHeight;
        String time = getShowYearMonthTime(data);
        mSelectorTextPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_kline_blue));
        canvas.drawText(time, textX, valueY, mSelectorTextPaint);
        if (!EsKLineData.getInstance().isShowYearWindow()) {
            valueY = valueY + mSelectorHeight;
            canvas.drawText(getShowHourMinTime(data), textX, valueY, mSelectorTextPaint);
        }
        valueY = valueY + mSelectorHeight;
        String preClose = getString(R.string.es_quote_price);
        mSelectorTextPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        canvas.drawText(preClose, textX, valueY, mSelectorTextPaint);
        valueY = valueY + valueSpace;
        // An invalid item shows the previous settle price for both price and average.
        canvas.drawText(mBetData.price2String(data.isValidity() ? data.getClosePrice() : mBetData.getPreSettlePrice()),
                textX, valueY, mSelectorTextPaint);
        valueY = valueY + mSelectorHeight;
        canvas.drawText(getString(R.string.es_quote_price_avg), textX, valueY, mSelectorTextPaint);
        valueY = valueY + valueSpace;
        canvas.drawText(mBetData.price2String(data.isValidity() ? data.getAvgPrice() : mBetData.getPreSettlePrice()),
                textX, valueY, mSelectorTextPaint);
        double price = data.isValidity() ? data.getClosePrice() : mBetData.getPreSettlePrice();
        double compare = mBetData.getOpenPrice();
        int method = EsQuoteUtil.getPriceCalculateMethod(getContext(), EsKLineData.getInstance().getContract());
        // Same method choice as calculateMain: 2 uses previous settle, 1 previous close, otherwise
        // open. Example: price 103 against 100 shows 3 and 3.00%; a zero comparison price shows
        // '--'.
        if (method == 2) {
            compare = mBetData.getPreSettlePrice();
        } else if (method == 1) {
            compare = mBetData.getPreClosingPrice();
        }
        double diff = price - compare;
        double chg = diff * 100 / Math.abs(compare);
        String chgStr = String.format(Locale.getDefault(), "%.2f%%", chg);
        if (compare == 0) {
            chgStr = DOUBLE_LINE_STRING;
        }
        String diffValue = mBetData.price2String(diff);
        Paint mTextHighLowPaint = new Paint(mSelectorTextPaint);
        setTextColor(data.getClosePrice() - mBetData.getPreSettlePrice(), mTextHighLowPaint);
        valueY = valueY + mSelectorHeight;
        canvas.drawText(getString(R.string.es_quote_price_change), textX, valueY, mSelectorTextPaint);
        valueY = valueY + valueSpace;
        setTextColor(diff, mTextHighLowPaint);
        canvas.drawText(diffValue, textX, valueY, mTextHighLowPaint);
        valueY = valueY + valueSpace;
        canvas.drawText(chgStr, textX, valueY, mTextHighLowPaint);
        valueY = valueY + mSelectorHeight;
        mSelectorTextPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        canvas.drawText(getString(R.string.es_fragment_option_turnover), textX, valueY, mSelectorTextPaint);
        valueY = valueY + valueSpace;
        String volumeStr = EsQuoteUtil.dealLargeQty(getContext(), data.getVolume());
        mSelectorTextPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_kline_blue));
        canvas.drawText(volumeStr, textX, valueY, mSelectorTextPaint);
        valueY = valueY + valueSpace;
        BigInteger minuteValue;
        HisQuoteData lastData = (HisQuoteData) getItem(mSelectIndex - 1);
        if (lastData != null) {
            // Step is this item's volume minus the previous item's; when no previous item is
            // returned it shows 0.
            minuteValue = data.getVolume().subtract(lastData.getVolume());
        } else {
            minuteValue = new BigInteger("0");
        }
        setTextColor(minuteValue.longValue(), mTextHighLowPaint);
        canvas.drawText(EsQuoteUtil.dealLargeQty(getContext(), minuteValue), textX, valueY, mTextHighLowPaint);
        valueY = valueY + mSelectorHeight;
        Contract contract = EsKLineData.getInstance().getContract();
        String positionTitle = contract.isStock() ? getString(R.string.es_fragment_option_turnover_ratio)
                : getString(R.string.es_fragment_option_hold_position);
        mSelectorTextPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        canvas.drawText(positionTitle, textX, valueY, mSelectorTextPaint);
        valueY = valueY + valueSpace;
        BigInteger lastPosition = data.isValidity() ? data.getPosition() : mBetData.getPosition();
        // Stocks show volume * average * 100 in place of open interest, and the change row uses
        // the same product.
        BigInteger shownPosition = contract.isStock() ? BigInteger.valueOf((long) (data.getVolume().doubleValue() * data.getAvgPrice() * 100)) : lastPosition;
        mSelectorTextPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_kline_blue));
        canvas.drawText(EsQuoteUtil.dealLargeQty(getContext(), shownPosition), textX, valueY, mSelectorTextPaint);
        valueY = valueY + valueSpace;
        String positionChgStr;
        if (lastData != null) {
            if (contract.isStock()) {
                double lastPrice = (data.getVolume().doubleValue() * data.getAvgPrice() * 100) - (lastData.getVolume().doubleValue() * lastData.getAvgPrice() * 100);
                positionChgStr = EsQuoteUtil.dealLargeQty(getContext(), BigInteger.valueOf((long) lastPrice));
                setTextColor(lastPrice, mTextHighLowPaint);
            } else {
                BigInteger lastPositionBI = data.getPosition().subtract(lastData.getPosition());
                positionChgStr = EsQuoteUtil.dealLargeQty(getContext(), lastPositionBI);
                setTextColor(lastPositionBI.doubleValue(), mTextHighLowPaint);
            }
        } else {
            positionChgStr = EsQuoteUtil.dealLargeQty(getContext(), new BigInteger("0"));
            setTextColor(0.0, mTextHighLowPaint);
        }
        canvas.drawText(positionChgStr, textX, valueY, mTextHighLowPaint);
    }

    /**
     * Inverse of getMainPriceY, which relies on mMainRect.top being 0 as initChartRect sets it.
     * Example: max 103 and 110.7 px per unit turn y 332 into 103 - 3 = 100. With mMainUnitY 0 it
     * answers the previous settle price.
     */
    protected double getMainValue(float mainY) {
        if (mMainUnitY == 0) {
            return mBetData.getPreSettlePrice();
        }
        return mMainMaxValue - (mainY - mMainRect.top) / mMainUnitY;
    }

    /**
     * Inverse of getVolumeY. Example: max 500, 2 px per lot, top 668, padding 45: y 813 gives 500
     * - (813 - 713) / 2 = 450.
     */
    public double getVolumeValue(float volumeY) {
        if (mVolumeUnitY == 0) {
            return mVolumeMaxValue / 2;
        }
        return mVolumeMaxValue - (volumeY - mVolumeRect.top - mVolumePadding) / mVolumeUnitY;
    }

    /**
     * Inverse of getPositionY, using the integer value of the maximum.
     */
    public double getPositionValue(float positionY) {
        if (mPositionUnitY == 0) {
            return mPositionMaxValue.add(mPositionMinValue).doubleValue() / 2;
        }
        return mPositionMaxValue.intValue() - (positionY - mVolumeRect.top - mVolumePadding) / mPositionUnitY;
    }

    /**
     * Measured up from the panel bottom, unlike getMacdY, which measures down from the top plus
     * padding; both agree because the unit divides exactly the padded height by the span. RSI and
     * KD work the same way.
     */
    public double getMACDValue(float volumeY) {
        if (mMacdUnitY == 0) {
            return (mMACDMaxValue + mMACDMinValue) / 2;
        }
        return mMACDMinValue + (mVolumeRect.bottom - volumeY) / mMacdUnitY;
    }


    private double getRSIValue(float rsiY) {
        if (mRSIUnitY == 0) {
            return (mRSIMaxValue + mRSIMinValue) / 2;
        }
        return mRSIMinValue + (mVolumeRect.bottom - rsiY) / mRSIUnitY;
    }


    private double getKDValue(float kdY) {
        if (mKDUnitY == 0) {
            return (mKDMaxValue + mKDMinValue) / 2;
        }
        return mKDMinValue + (mVolumeRect.bottom - kdY) / mKDUnitY;
    }

    /**
     * Formats the lower-panel value at y for the active key: a whole number for CJL, formatDouble
     * for the others, and "0" for any other key.
     */
    private String getLongPressVolumeValue(float volumeY) {
        String currentParams = EsKLineData.getInstance().getCurrentSubParamsKey();
        switch (currentParams) {
            case "CJL":
                return formatInt((long) getVolumeValue(volumeY));
            case "MACD":
                return formatDouble(getMACDValue(volumeY));
            case "RSI":
                return formatDouble(getRSIValue(volumeY));
            case "KD":
                return formatDouble(getKDValue(volumeY));
            default:
                break;
        }
        return "0";
    }

    /**
     * Price to y relative to the view top: the max price maps to 0 and the min to the main rect's
     * height.
     */
    public float getMainPriceY(double price) {
        return (float) ((mMainMaxValue - price) * mMainUnitY);
    }

    /**
     * Value to y in the lower panel: the max sits mVolumePadding below the panel top, leaving room
     * for the header values; the MACD, position, RSI and KD helpers follow the same pattern.
     */
    public double getVolumeY(double volume) {
        return (float) ((mVolumeMaxValue - volume) * mVolumeUnitY + mVolumeRect.top + mVolumePadding);
    }

    public double getMacdY(double v) {
        return (float) ((mMACDMaxValue - v) * mMacdUnitY + mVolumeRect.top + mVolumePadding);
    }

    public double getPositionY(double position) {
        return (float) ((mPositionMaxValue.doubleValue() - position) * mPositionUnitY + mVolumeRect.top + mVolumePadding);
    }

    private double getRSIY(double rsi) {
        return (float) ((mRSIMaxValue - rsi) * mRSIUnitY + mVolumeRect.top + mVolumePadding);
    }

    private double getKDY(double kd) {
        return (float) ((mKDMaxValue - kd) * mKDUnitY + mVolumeRect.top + mVolumePadding);
    }


    /**
     * The base method moves the selected draw line; y is then resynced from its price.
     */
    public void updateDrawLinePriceByVolume(boolean minus) {
        changeDrawLineIndexByVolume(minus);
        DrawLine selectLine = EsKLineData.getInstance().getSelectedLine();
        if (selectLine != null) {
            mSelectedLineY = getMainPriceY(selectLine.getPrice());
        }
        invalidateMainRect();
    }

    /**
     * Clamps to the main rect and invalidates the whole view, not only the main rect.
     */
    @Override
    public void drawSelectedLine(float y) {
        mSelectedLineY = y;
        if (mSelectedLineY < mMainRect.top) {
            mSelectedLineY = mMainRect.top;
        } else if (mSelectedLineY > mMainRect.bottom) {
            mSelectedLineY = mMainRect.bottom;
        }
        invalidate();
    }

    /**
     * Resolves the y of the selected warning line. A negative y is first set from the price, or
     * the main centre when the price is not positive; a y outside the main rect goes to the
     * middle. While touching, the price follows y, and in landscape a price at or below the stop
     * value pins y there; otherwise y follows the price. Example stop value: max 103, main height
     * 668, window 140 and 110.7 px per unit give 103 - 528 / 110.7 ≈ 98.23.
     */
    private int getSelectedLineY(DrawWarnLine line) {
        if (mSelectedLineY < 0) {
            if (line.getPrice() > 0) {
                mSelectedLineY = getMainPriceY(line.getPrice());
            } else {
                mSelectedLineY = mMainRect.centerY();
            }
        }
        if (mSelectedLineY < mMainRect.top || mSelectedLineY > mMainRect.bottom - mMainRect.top) {
            mSelectedLineY = (mMainRect.bottom + mMainRect.top) / 2f;
        }
        if (getMainValue(mSelectedLineY) != line.getPrice()) {
            if (mIsTouchDrawLine) {
                line.setPrice(getMainValue(mSelectedLineY));
                if (mIsLand && mMainUnitY != 0) {
                    // 设置区域下边界下界值
                    double stopValue = mMainMaxValue - (mMainChartHeight - mDrawWarnWindowHeight) / mMainUnitY;
                    if (line.getPrice() <= stopValue) {
                        mSelectedLineY = getMainPriceY(stopValue);
                    }
                }
            } else {
                mSelectedLineY = getMainPriceY(line.getPrice());
            }
        }
        return (int) mSelectedLineY;
    }

    /**
     * Same for a draw line, with two differences: a first placement without a price writes the
     * rounded centre price and returns, and after a drag ends the price is rounded with
     * getFormatDoublePrice, y snaps to it and mIsMoveDrawLineUp is cleared.
     */
    private int getSelectedLineY(DrawLine line) {
        if (mSelectedLineY < 0) {
            if (line.getPrice() > 0) {
                mSelectedLineY = getMainPriceY(line.getPrice());
            } else {
                mSelectedLineY = mMainRect.centerY();
                line.setPrice(getFormatDoublePrice(getMainValue(mSelectedLineY)));
            }
            return (int) mSelectedLineY;
        }
        if (mSelectedLineY < mMainRect.top || mSelectedLineY > mMainRect.bottom - mMainRect.top) {
            mSelectedLineY = (mMainRect.bottom + mMainRect.top) / 2f;
        }
        if (mIsMoveDrawLineUp) {
            line.setPrice(getFormatDoublePrice(getMainValue(mSelectedLineY)));
            mSelectedLineY = getMainPriceY(line.getPrice());
            mIsMoveDrawLineUp = false;
            return (int) mSelectedLineY;
        }
        if (mIsTouchDrawLine) {
            line.setPrice(getMainValue(mSelectedLineY));
        } else {
            mSelectedLineY = getMainPriceY(line.getPrice());
        }
        return (int) mSelectedLineY;
    }

    /**
     * Quote text is larger in landscape; the trade, price and quantity paints start at this size,
     * and the quote rows reset them to it before each fixTextSize call.
     */
    private void setTextSize() {
        if (mIsLand) {
            mQuoteTextSize = getResources().getDimension(R.dimen.x40);
        } else {
            mQuoteTextSize = getResources().getDimension(R.dimen.x36);
        }
        mTradeTextPaint.setTextSize(mQuoteTextSize);
        mPriceTextPaint.setTextSize(mQuoteTextSize);
        mQtyTextPaint.setTextSize(mQuoteTextSize);
    }

    /**
     * Chart width excludes the quote panel when it is shown; mSingleSpace is recomputed because it
     * depends on that width.
     */
    private void setChartWidth() {
        if (EsKLineData.getInstance().isShowQuotes()) {
            mChartWidth = mWidth - mQuotesWidth;
        } else {
            mChartWidth = mWidth;
        }
        mSingleSpace = calculateSpace();
    }


    /**
     * Only init calls this within the class, so colours stay as set until it runs again. The up
     * and down text colours swap according to isUpRed.
     */
    public void setThemeColor() {
        mPriceLinePaint.setColor(getColor(R.color.es_orange));
        mPricePointPaint.setColor(getColor(R.color.es_priceUpColor));
        mQtyTextPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));

        EsUpAndDownColorManager.getInstance().setPaintColor(mRedPaint, true);
        EsUpAndDownColorManager.getInstance().setPaintColor(mGreenPaint, false);

        mMinPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_klineMaMin));
        mMidPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_klineMaSecond));
        mMaxPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_klineMaMax));

        mBackgroundPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_white_black_color));
        mHisBackgroundPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_kline_his_min_color));
        mBottomBackgroundPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_bottom_background_paint));

        mTopSeparatorPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_grid_paint));
        mGridPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_grid_paint));
        mSettlePaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_gray));
        mTimePaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_gray));
        mSelectorLinePaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_selector_line_frame));
        mSelectorBackgroundPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_kline_quote_gray_color));
        mSelectorTitleTextPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        mSelectorTextPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_gray));
        mSelectFramePaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_icon_option_strategy_color));

        mTextUpPaint.setColor(EsSkinEngine.getInstance().getColor(EsKLineData.getInstance().isUpRed() ?
                R.color.es_theme_color_bg_kline_histogram_red : R.color.es_priceDownColor));
        mTextDownPaint.setColor(EsSkinEngine.getInstance().getColor(EsKLineData.getInstance().isUpRed() ?
                R.color.es_priceDownColor : R.color.es_theme_color_bg_kline_histogram_red));
        mTextDefaultPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_gray));

        mPricePaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_klineMaMin));
        mAvgPaint.setColor(getColor(R.color.es_mStrikePricePaint));
        mPositionPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_line_blue_or_yellow));

        mTrianglePaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_main_color));
        mExpendBgPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_icon_kline_switch_landscape_vertical_gray));
    }

    /**
     * Stores the orientation flag read by calculateWidth, setChartAttr and setTextSize, then
     * reapplies paddings through setValue, which reads EsKLineData.isLand instead.
     */
    public void setKLineMinViewConfiguration(boolean mIsLand) {
        this.mIsLand = mIsLand;
        setValue();
    }

    public float getQuoteWidth() {
        return mQuotesWidth;
    }

    /**
     * getX and getIndex convert between slot and x without the left padding; at 4 px, slot 25 is x
     * 100 and x 103 is slot 25.
     */
    public float getX(int position) {
        return position * mSingleSpace;
    }

    public int getIndex(float x) {
        return (int) (x / mSingleSpace);
    }

    /**
     * The main band, including the mid padding, gives a price; the lower panel gives its indicator
     * value; anything else gives a formatted 0.
     */
    public String getLongPressStringValue(float y) {
        if (mMainRect != null) {
            if (y >= mMainRect.top && y <= mMainChartHeight) {
                double price = getMainValue(y);
                return mBetData.price2String(price);
            }
        }
        if (mVolumeRect != null) {
            if (y >= mVolumeRect.top && y <= mVolumeRect.bottom) {
                return getLongPressVolumeValue(y);
            }
        }
        return formatDouble(0);
    }

    /**
     * Excludes the quote panel and an x45 strip at the bottom.
     */
    @Override
    public boolean isTouchPointInChartView(float x, float y) {
        float height = getResources().getDimension(R.dimen.x45);
        return y >= 0 && y <= mHeight - height && x >= 0 && x <= mChartWidth;
    }

    /**
     * The hit box reaches x90 above and below the icon's centre and x40 either side of the chart
     * edge, larger than the drawn tab; draw-line and warning modes disable it.
     */
    public boolean isTouchPointInQuotesIcon(float x, float y) {
        if (EsKLineData.getInstance().isDrawLineModel()) {
            return false;
        }
        if (EsKLineData.getInstance().isDrawWarning()) {
            return false;
        }
        return y >= (mHeight - mBottomPadding) / 2 - getDimension(R.dimen.x90) &&
                y <= (mHeight - mBottomPadding) / 2 + getDimension(R.dimen.x90) &&
                x >= mChartWidth - getDimension(R.dimen.x40) &&
                x <= mChartWidth + getDimension(R.dimen.x40);
    }

    /**
     * Header band just above the detail list in the quote panel; when the panel is hidden
     * mChartWidth equals mWidth, so only x equal to mWidth can match.
     */
    public boolean isTouchPointInMatchDetailsIcon(float x, float y) {
        return y >= mHeight - mMatchDetailHeight - getContext().getResources().getDimension(R.dimen.x59) &&
                y <= mHeight - mMatchDetailHeight &&
                x >= mChartWidth && x <= mWidth;
    }

    /**
     * Hit box x90 either side of the centre line, around the main area's bottom when the lower
     * panel is shown, or in the bottom padding strip when it is hidden; disabled in draw-line,
     * warning and analysis modes.
     */
    public boolean isTouchPointInVolumeIcon(float x, float y) {
        if (EsKLineData.getInstance().isDrawLineModel()) {
            return false;
        }
        if (EsKLineData.getInstance().isDrawWarning()) {
            return false;
        }
        if (EsKLineData.getInstance().isAnalysisLine()) {
            return false;
        }
        if (EsKLineData.getInstance().isShowVolume()) {
            return y > mMainChartHeight - getDimension(R.dimen.x35) &&
                    y <= mMainChartHeight + getDimension(R.dimen.x7) &&
                    x >= mChartWidth / 2 - getDimension(R.dimen.x90) &&
                    x <= mChartWidth / 2 + getDimension(R.dimen.x90);
        } else {
            return y > mHeight - mBottomPadding - getDimension(R.dimen.x35) &&
                    y <= mHeight &&
                    x >= mChartWidth / 2 - getDimension(R.dimen.x90) &&
                    x <= mChartWidth / 2 + getDimension(R.dimen.x90);
        }
    }

    /**
     * A tap inside the lower panel cycles the indicator key and saves it, unless a show-press came
     * first or mNotChangeActionDown is set; draw-line and analysis modes never cycle. mFingerMoved
     * is cleared after each tap outside those modes.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (!EsKLineData.getInstance().isDrawLineModel() && !EsKLineData.getInstance().isAnalysisLine()) {
            float x = e.getX();
            float y = e.getY();
            if (x > 0 && x < mVolumeRect.right && y > mVolumeRect.top && y < mVolumeRect.bottom && !mNotChangeActionDown && !mFingerMoved) {
                changeSubParam();
                EsKLineData.getInstance().saveCurrentParamsKey(getContext());
            }
            mFingerMoved = false;
        }
        return super.onSingleTapUp(e);
    }

    /**
     * GestureDetector calls this when a press is held still briefly; setting the flag stops the
     * following tap from cycling the indicator.
     */
    @Override
    public void onShowPress(MotionEvent e) {
        mFingerMoved = true;
        super.onShowPress(e);
    }

    /**
     * Advances to the next key and rebuilds the drawer; ignored in warning and analysis modes.
     */
    private void changeSubParam() {
        if (EsKLineData.getInstance().isDrawWarning()) {
            return;
        }
        if (EsKLineData.getInstance().isAnalysisLine()) {
            return;
        }
        EsKLineData.getInstance().setNextSubParamsKey();
        setSubDraw();
        invalidate();
    }

    /**
     * Toggles act on ACTION_DOWN only and turn off the crosshair. The quote and detail toggles
     * still pass the event to the base class, while the lower-panel toggle consumes it and
     * rebuilds the rectangles before notifying.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 扩展行情入口点击
        if (isTouchPointInQuotesIcon(event.getX(), event.getY())) {
            boolean flag = event.getActionMasked() == MotionEvent.ACTION_DOWN;
            if (flag) {
                EsKLineData.getInstance().setShowQuotes(!EsKLineData.getInstance().isShowQuotes());
                // 关闭十字光标
                mDrawCross = false;
                EsKLineData.getInstance().setDrawCross(mDrawCross);
                notifyChanged();
            }
        } else if (isTouchPointInVolumeIcon(event.getX(), event.getY())) {
            // 成交量扩展入口点击
            boolean flag = event.getActionMasked() == MotionEvent.ACTION_DOWN;
            if (flag) {
                EsKLineData.getInstance().setShowVolume(!EsKLineData.getInstance().isShowVolume());
                // 关闭十字光标
                mDrawCross = false;
                EsKLineData.getInstance().setDrawCross(mDrawCross);
                initChartRect();
                notifyChanged();
            }
            return true;
        } else if (isTouchPointInMatchDetailsIcon(event.getX(), event.getY())) {
            // 成交明细扩展入口点击
            boolean flag = event.getActionMasked() == MotionEvent.ACTION_DOWN;
            if (flag) {
                EsKLineData.getInstance().setShowMulQuotes(!EsKLineData.getInstance().isShowMulQuotes());
                notifyChanged();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Returning true makes ScaleGestureDetector measure the next factor from this event, so each
     * call sees only the change since the previous one.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        calculateDateCount(detector.getScaleFactor());
        return true;
    }

    /**
     * Unpacks mScaleState into day count, night flag and half-day flag, stores them in
     * EsKLineData, recomputes the spacing and reloads the adapter.
     */
    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        mDateCount = mScaleState % 10;
        mShowNightTime = mScaleState / 100 == 1;
        EsKLineData.getInstance().setShowHalfDay(mScaleState % 100 / 10 == 1);
        EsKLineData.getInstance().setDateCount(mDateCount);
        mSingleSpace = calculateSpace();
        setAdapterData();
        invalidate();
    }

    /**
     * Refused while the crosshair is shown. Otherwise packs the current state; example: two full
     * days without night give 2, one half day with night gives 111.
     */
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // 十字光标不能缩放
        if (mDrawCross) {
            return false;
        }
        mTradeDayChanged = false;
        // 个位: 天数, 十位: 是否半日, 百位: 是否夜盘
        mScaleState = mDateCount + (EsKLineData.getInstance().isShowHalfDay() ? 10 : 0) +
                (mShowNightTime ? 100 : 0);
        return true;
    }

    /**
     * Lets one pinch change the day count at most once; onScaleBegin resets it.
     */
    private boolean mTradeDayChanged = false;

    /**
     * Spreading (factor below 0.95) adds a day, or leaves half-day mode for one full day, capped
     * at 5 with a toast on reaching 6. Pinching (factor above 1.05) removes a day; at 0 it
     * switches to half-day mode if the contract has night trading, with a toast when the year
     * window is on or the half-day flag would not change, and never goes below 1. Example: state 3
     * spread becomes 4; state 1 pinched with night trading becomes 11 or 111.
     */
    private void calculateDateCount(float factor) {
        // 一次缩放手势只调整一次天数
        if (mTradeDayChanged) {
            return;
        }
        int day = mScaleState % 10;
        boolean isShowHalfDay = mScaleState % 100 / 10 == 1;
        boolean isShowNightTime = mScaleState / 100 == 1;
        // 增加显示天数
        if (factor < 0.95) {
            day = isShowHalfDay ? 1 : ++day;
            if (day == 6) {
                ToastHelper.showOnBlueBg(getContext().getString(R.string.es_kline_no_more_min));
            }
            day = Math.min(day, 5);
            mTradeDayChanged = true;
            isShowHalfDay = false;
            isShowNightTime = false;
        }

        // 减少显示天数
        if (factor > 1.05) {
            day--;
            // 减到0天时判断是否切换为半日显示
            if (day == 0) {
                isShowHalfDay = EsKlineUtil.hasNightTradeTime();
                isShowNightTime = EsKlineUtil.isShowNightHalfDay();
            }
            if (day == 0 && (EsKLineData.getInstance().isShowYearWindow()
                    || EsKLineData.getInstance().isShowHalfDay() == isShowHalfDay)) {
                ToastHelper.showOnBlueBg(getContext().getString(R.string.es_kline_no_less_min));
            }
            day = Math.max(day, 1);
            mTradeDayChanged = true;
        }

        mScaleState = day + (isShowHalfDay ? 10 : 0) + (isShowNightTime ? 100 : 0);
    }


    /**
     * Creates the adapter on first use; half-day data is loaded only when a single day is shown in
     * half-day mode.
     */
    public void setAdapterData() {
        if (mMinAdapter == null) {
            mMinAdapter = new KLineMinAdapter();
            setAdapter(mMinAdapter);
        }
        if (mDateCount == 1 && EsKLineData.getInstance().isShowHalfDay()) {
            mMinAdapter.setHalfDayData(mShowNightTime);
        } else {
            mMinAdapter.setData();
        }
    }

    /**
     * Clears the cached time coordinates before reloading so the axis is rebuilt for the new
     * window, and hides the crosshair.
     */
    public void changeYearDayWindow() {
        EsKLineData.getInstance().clearCoordinateDataList();
        setAdapterData();
        drawCross(false, mLongPressX, mLongPressY);
        invalidate();
    }

    /**
     * Repaints only the main rectangle; before the first measure it does nothing.
     */
    public void invalidateMainRect() {
        if (mMainRect != null) {
            invalidate(mMainRect);
        }
    }

    public void clearData() {
        if (mMinAdapter != null) {
            mMinAdapter.clearData();
        }
    }

    /**
     * onPointShowChange is driven by drawChart and the crosshair box; onRedPointChange receives
     * mPoint after each chart line pass.
     */
    public interface OnRedPointCallback {

        void onPointShowChange(boolean isShow);

        void onRedPointChange(Point point);
    }

    public void setOnMinViewRedPointCallback(OnRedPointCallback callback) {
        mPointCallback = callback;
    }
}
