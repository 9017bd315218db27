/*
 * Draws an enlarged window of the chart around whatever line the user has selected: either K-line
 * bars with an optional indicator overlay, or a minute (time-share) price curve, chosen by isMin.
 * Callers hand in data through the setters and setMin, then call startCalculateView, or
 * setDrawRefresh when only the price span changes. That call centres the vertical range on the
 * selected price, plus or minus one sixth of the price span, and picks an index window of about
 * showIndexNum bars on each side of the selected timestamp. requestLayout then runs onMeasure,
 * which rebuilds the paints, and onDraw, which paints the border, the chart and the selected-line
 * markers. The selected line, warning line, analysis line, contract and quote come from the
 * EsKLineData singleton, so the view reads that shared state on every calculation and draw.
 */
package com.zenbenia.ui.kline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.bean.kline.DrawLine;
import com.zenbenia.ui.bean.kline.DrawWarnLine;
import com.zenbenia.ui.bean.kline.EsAnalysisLine;
import com.zenbenia.ui.bean.kline.EsLineDot;
import com.zenbenia.ui.bean.kline.KLineEntity;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.dm.EsUpAndDownColorManager;
import com.zenbenia.ui.kline.draw.BarDraw;
import com.zenbenia.ui.kline.draw.CloseDraw;
import com.zenbenia.ui.kline.draw.DrawFactory;
import com.zenbenia.ui.kline.draw.IKLineDraw;
import com.zenbenia.ui.kline.draw.MainDraw;
import com.zenbenia.ui.kline.draw.TowerDraw;
import com.zenbenia.ui.kline.line.LineFactory;
import com.zenbenia.ui.quote.chosen.view.EsKLineIndexBaseView;
import com.zenbenia.ui.setting.EsSettingApi;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * 选中线附近区域的放大图
 */

public class KLineMagnifierView extends EsKLineIndexBaseView {
    /**
     * Indicator draw layered over the bars, built by DrawFactory from the main params key; it is
     * null after the key "EMPTY" and stays null until a key is set.
     */
    private IKLineDraw mMainTargetDraw;
    /**
     * Per-bar draw used by drawKLineChart; setMainKLineDraw points it at mBaseMainDraw.
     */
    private IKLineDraw mBaseViewDraw;
    private MainDraw mBaseMainDraw;
    /**
     * K-line bars; mStartIndex..mEndIndex index into this list when isMin is false.
     */
    private List<HisQuoteData> mKLineDataList;
    /**
     * Indicator values per bar, served with a bounds check by getAdapterKLineEntity.
     */
    private KLineEntity[] mParamData;
    private List<HisQuoteData> mMinDataList;
    /**
     * Full price span; one sixth of it on each side of the selected price becomes the visible
     * range, e.g. span 60 around price 100 gives 90..110.
     */
    private double mPriceScope;
    /**
     * Visible K-line price range set by calculateKLineValue; getKLineHeight maps prices between
     * these two values onto the view height.
     */
    private double mKLineMaxValue = 0.0;
    private double mKLineMinValue = 0.0;
    /**
     * Visible minute-chart range used by getMainPriceY and to clip the average line.
     */
    private double mMinMaxValue = 0.0;
    private double mMinMinValue = 0.0;
    /**
     * Inclusive window into the active list; both stay -1 until a scope method runs.
     */
    private int mStartIndex = -1;
    private int mEndIndex = -1;
    private float mMaxWidth;
    private float mMaxHeight;
    /**
     * Half-width of the window in bars: 9 in portrait, 30 in landscape, 50 for the minute chart; a
     * centred window spans 2 * showIndexNum + 1 entries.
     */
    private int showIndexNum = 9;
    /**
     * Width of one slot, computed in the draw methods and reused by getSelectX and by the
     * analysis-dot positions, so it holds the value from the last draw.
     */
    private float mSpaceX = -1f;
    /**
     * Chooses the minute chart over the K-line chart in every branch of calculation, drawing and
     * coordinate mapping.
     */
    private boolean isMin = false;
    /**
     * Indices to label when mIsShowHighAndLow is true; otherwise only the single mHighPosition /
     * mLowPosition pair is labelled.
     */
    private List<Integer> mHighPositionList = new ArrayList<>();
    private List<Integer> mLowPositionList = new ArrayList<>();
    private int mHighPosition = 0;
    private int mLowPosition = 0;
    private boolean mIsShowHighAndLow;

    /**
     * When non-empty, this overrides the form read from settings in setMainKLineDraw.
     */
    private String formKey;

    /**
     * Every constructor starts with empty lists, so the size checks in the scope and draw methods
     * work before any setter runs.
     */
    public KLineMagnifierView(Context context) {
        super(context);
        mKLineDataList = new ArrayList<>();
        mMinDataList = new ArrayList<>();
    }

    public KLineMagnifierView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mKLineDataList = new ArrayList<>();
        mMinDataList = new ArrayList<>();
    }

    public KLineMagnifierView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mKLineDataList = new ArrayList<>();
        mMinDataList = new ArrayList<>();
    }

    /**
     * Stores the list reference and span only; nothing is recomputed until startCalculateView or
     * setDrawRefresh.
     */
    public void setMinDataList(List<HisQuoteData> dataList, double priceScope) {
        mMinDataList = dataList;
        mPriceScope = priceScope;
    }

    /**
     * Picks the bar renderer from formKey, or from the settings when formKey is empty, styles it
     * and makes it the per-bar draw.
     */
    public void setMainKLineDraw() {

        String formSelected;

        if (TextUtils.isEmpty(formKey)) {
            formSelected = EsSettingApi.getKLineFormSelected();
        } else {
            formSelected = formKey;
        }

        // "BAR", "CLOSE" and "TOWER" select their own renderers; any other value falls through to
        // the candle MainDraw.
        switch (formSelected) {
            case "BAR":
                mBaseMainDraw = new BarDraw(getContext());
                break;
            case "CLOSE":
                mBaseMainDraw = new CloseDraw(getContext());
                break;
            case "TOWER":
                mBaseMainDraw = new TowerDraw(getContext());
                break;
            default:
                mBaseMainDraw = new MainDraw(getContext());
        }
        // Styling happens before the draw is published to mBaseViewDraw, so the first drawn bar
        // already uses these sizes and colours.
        setBaseDrawStyle();
        mBaseViewDraw = mBaseMainDraw;
    }

    /**
     * Last key handed to setMainTargetDraw, used to skip rebuilding the same overlay.
     */
    private String mMainKey = "";

    /**
     * Returns early when the key is unchanged and an overlay exists. When the factory returns
     * null, the previous overlay is kept but mMainKey still records the new key.
     */
    public void setMainTargetDraw(String key) {
        if (key.equals(mMainKey) && mMainTargetDraw != null) {
            return;
        }
        mMainKey = key;

        Contract contract = EsKLineData.getInstance().getContract();
        IKLineDraw targetDraw = DrawFactory.createDraw(getContext(), key, contract);
        if (targetDraw != null) {
            mMainTargetDraw = targetDraw;
        }
    }

    /**
     * Replaces bars, indicator values and span together; call startCalculateView afterwards to
     * recompute the window.
     */
    public void setKLineDataAndParam(List<HisQuoteData> dataList, KLineEntity[] entities, double priceScope) {
        mKLineDataList = dataList;
        mParamData = entities;
        mPriceScope = priceScope;
    }

    /**
     * True labels every index in the high/low lists; false labels only the single pair from
     * setLowHighData.
     */
    public void setIsShowHighAndLow(boolean isShowHighAndLow) {
        mIsShowHighAndLow = isShowHighAndLow;
    }

    public void setLowHighList(List<Integer> highList, List<Integer> lowList) {
        mHighPositionList = highList;
        mLowPositionList = lowList;
    }


    /**
     * Parameters shadow the fields, hence the explicit this.
     */
    public void setLowHighData(int mHighPosition, int mLowPosition) {
        this.mHighPosition = mHighPosition;
        this.mLowPosition = mLowPosition;
    }

    public void setFormKey(String formKey) {
        this.formKey = formKey;
    }

    /**
     * Sets the window half-width for the mode, then computes the range and the window. In K-line
     * mode it first rebuilds the bar and overlay draws from current settings; the minute mode
     * keeps no draws. requestLayout leads to onMeasure, which rebuilds the paints whose gradient
     * depends on the height.
     */
    public void startCalculateView() {
        if (isMin) {
            showIndexNum = 50;
            calculateMinValue();
            scopeMinData();
            requestLayout();
        } else {
            if (EsKLineData.getInstance().isLand()) {
                showIndexNum = 30;
            } else {
                showIndexNum = 9;
            }
            refreshDraw();
            calculateKLineValue();
            scopeKLineData();
            requestLayout();
        }
    }

    /**
     * Same recalculation as startCalculateView with a new span, but it keeps showIndexNum and the
     * current draws.
     */
    public void setDrawRefresh(double priceScope) {
        if (isMin) {
            mPriceScope = priceScope;
            calculateMinValue();
            scopeMinData();
            requestLayout();

        } else {
            mPriceScope = priceScope;
            calculateKLineValue();
            scopeKLineData();
            requestLayout();
        }
    }


    /**
     * 确定展示区间
     */
    private void scopeMinData() {
        if (mMinDataList.size() == 0) {
            return;
        }

        int selectIndex = -1;

        if (EsKLineData.getInstance().isAnalysisLine()) {
            EsAnalysisLine line = EsKLineData.getInstance().getSelectAnalysisLine();
            // With analysis mode on but no line or dots, this returns and the previous window is
            // kept.
            if (line == null || line.getLineDotList() == null) return;
            for (EsLineDot dot : line.getLineDotList()) {
                if (dot.isChosen()) {
                    selectIndex = getSelectMinIndex(dot.getDateTimeStamp());
                }
            }

        }

        setStartEndIndex(selectIndex, mMinDataList.size());
    }

    /**
     * The three modes are checked in order and a later active mode overwrites selectIndex. If any
     * active mode has no selection, the method returns and the previous window is kept.
     */
    private void scopeKLineData() {
        if (mKLineDataList.size() == 0) {
            return;
        }

        int selectIndex = -1;

        if (EsKLineData.getInstance().isDrawLineModel()) {
            DrawLine mSelectedLine = EsKLineData.getInstance().getSelectedLine();
            if (mSelectedLine == null) {
                return;
            }
            selectIndex = getSelectIndex(mSelectedLine.getTimeStamp());
        }

        if (EsKLineData.getInstance().isDrawWarning()) {
            DrawWarnLine warnLine = EsKLineData.getInstance().getSelectedWarnLine();
            if (warnLine == null) {
                return;
            }
            selectIndex = getSelectIndex(warnLine.getTimeStamp());
        }

        if (EsKLineData.getInstance().isAnalysisLine()) {
            EsAnalysisLine line = EsKLineData.getInstance().getSelectAnalysisLine();
            if (line == null || line.getLineDotList() == null) return;
            for (EsLineDot dot : line.getLineDotList()) {
                if (dot.isChosen()) {
                    selectIndex = getSelectIndex(dot.getDateTimeStamp());
                }

            }

        }

        setStartEndIndex(selectIndex, mKLineDataList.size());
    }

    /**
     * With -1 the whole list is shown. Otherwise the window is centred on selectIndex. With
     * showIndexNum 9 and size 100: selectIndex 50 gives 41..59, selectIndex 3 gives 0..19, and
     * selectIndex 95 gives 81..99.
     */
    private void setStartEndIndex(int selectIndex, int size) {

        if (selectIndex == -1) {
            mStartIndex = 0;
            mEndIndex = size - 1;
            return;
        }

        // Named midIndex, but this is the full window length, e.g. 19 when showIndexNum is 9.
        int midIndex = 2 * showIndexNum + 1;

        // Reached when the list is no longer than the window. The result then depends on the
        // previous mStartIndex, e.g. with size 15 and a previous start of 0, the end becomes 15
        // and the clamp below cuts it to 14.
        if (selectIndex < 0 || size <= midIndex) {
            if (mStartIndex == 0) {
                if (size >= midIndex) {
                    mEndIndex = midIndex;
                } else {
                    mEndIndex = size;
                }
            } else {
                if (size >= midIndex) {
                    // Uses the end index from the previous call; size equals midIndex here, and
                    // the clamps below keep the result inside the list.
                    mStartIndex = mEndIndex - midIndex;
                } else {
                    mStartIndex = 0;
                }
                mEndIndex = size;
            }

        } else {
            if (selectIndex - showIndexNum < 0) {
                mStartIndex = 0;
                mEndIndex = midIndex;
            } else {
                if (selectIndex + showIndexNum > size - 1) {
                    mStartIndex = size - midIndex;
                    mEndIndex = size - 1;
                } else {
                    mStartIndex = selectIndex - showIndexNum;
                    mEndIndex = selectIndex + showIndexNum;
                }
            }

        }

        // Clamps every branch into 0..size-1 so the draw loops never index past the list.
        mStartIndex = Math.max(mStartIndex, 0);
        mEndIndex = Math.min(mEndIndex, size - 1);
    }

    /**
     * 计算分时最大值最小值
     */
    private void calculateMinValue() {
        mMinMaxValue = -Double.MAX_VALUE;
        mMinMinValue = Double.MAX_VALUE;


        double priceOffset = mPriceScope / 6;
        double mSelectedLineValue = 0;

        if (EsKLineData.getInstance().isAnalysisLine()) {
            EsAnalysisLine line = EsKLineData.getInstance().getSelectAnalysisLine();
            if (line == null || line.getLineDotList() == null) return;
            for (EsLineDot dot : line.getLineDotList()) {
                if (dot.isChosen()) {
                    mSelectedLineValue = dot.getPrice();
                }
            }
        }

        mMinMaxValue = mSelectedLineValue + priceOffset;
        mMinMinValue = mSelectedLineValue - priceOffset;
    }

    /**
     * 计算KLine最大值最小值
     */
    private void calculateKLineValue() {
        mKLineMaxValue = -Double.MAX_VALUE;
        mKLineMinValue = Double.MAX_VALUE;
        double mSelectedLineValue = 0;


        double priceOffset = mPriceScope / 6;

        if (EsKLineData.getInstance().isDrawLineModel()) {
            DrawLine mSelectedLine = EsKLineData.getInstance().getSelectedLine();
            if (mSelectedLine == null) {
                return;
            }
            mSelectedLineValue = mSelectedLine.getPrice();
        }

        if (EsKLineData.getInstance().isDrawWarning()) {
            DrawWarnLine warnLine = EsKLineData.getInstance().getSelectedWarnLine();
            if (warnLine == null) {
                return;
            }
            mSelectedLineValue = warnLine.getPrice();
        }

        if (EsKLineData.getInstance().isAnalysisLine()) {
            EsAnalysisLine line = EsKLineData.getInstance().getSelectAnalysisLine();
            if (line == null || line.getLineDotList() == null) return;
            for (EsLineDot dot : line.getLineDotList()) {
                if (dot.isChosen()) {
                    mSelectedLineValue = dot.getPrice();
                }
            }
        }


        mKLineMaxValue = mSelectedLineValue + priceOffset;
        mKLineMinValue = mSelectedLineValue - priceOffset;
    }

    /**
     * Rebuilds the bar draw on every call; the overlay is cleared for "EMPTY" and otherwise reused
     * when the key is unchanged.
     */
    private void refreshDraw() {
        setMainKLineDraw();
        String key = EsKLineData.getInstance().getMainParamsKey();
        if (key.equals("EMPTY")) {
            mMainTargetDraw = null;
        } else {
            setMainTargetDraw(key);
        }
    }

    /**
     * Copies the measured size into this view's limits and the inherited mWidth/mHeight, then
     * rebuilds the paints because the fill gradient spans the new height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mMaxWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        mWidth = mMaxWidth;
        mMaxHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        mHeight = mMaxHeight;
        initPaints();
    }


    /**
     * Resolved in the field initializer while the instance is being constructed.
     */
    private final float TEXT_SIZE = getDimension(R.dimen.x35);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 分时界面的外框
    private final Paint mBorderTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLastPricePaint = new Paint(Paint.ANTI_ALIAS_FLAG); // bet的最新价
    private final Paint mMainPricePaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 分时主线下方的渐变填充
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 网格画笔
    private final Paint mRedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGreenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHighPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // k线最高点
    private final Paint mLowPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // k线最低点
    private final Paint mPricePaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 分时单品种图表的主线
    private final Paint mAvgPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 分时均价线

    /**
     * Re-reads every colour from the skin engine and the up/down colour manager on each measure,
     * then sets stroke widths and text sizes from dimensions.
     */
    private void initPaints() {
        mBorderPaint.setColor(EsSkinEngine.getInstance().
                getColor(R.color.es_theme_color_edit_hint_frame_edge_line_color));
        mBorderTextPaint.setTextSize(TEXT_SIZE);

        // Vertical gradient from the top to mMaxHeight, deep colour above and light colour below,
        // used to fill under the minute price curve.
        final Shader mainPriceShader = new LinearGradient(
                0, 0, 0, mMaxHeight,
                EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_kline_trade_chart_deep_color),
                EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_kline_trade_chart_light_color),
                Shader.TileMode.CLAMP);
        mMainPricePaint.setShader(mainPriceShader);
        mMainPricePaint.setAntiAlias(true);
        mMainPricePaint.setStyle(Paint.Style.FILL);

        mHighPointPaint.setStrokeWidth(getDimension(R.dimen.x3));
        mLowPointPaint.setStrokeWidth(getDimension(R.dimen.x3));
        mHighPointPaint.setTextSize(getDimension(R.dimen.x36));
        mLowPointPaint.setTextSize(getDimension(R.dimen.x36));
        // true selects the rising colour and false the falling colour, for the high/low labels and
        // the red/green paints.
        EsUpAndDownColorManager.getInstance().setPaintColor(mHighPointPaint, true);
        EsUpAndDownColorManager.getInstance().setPaintColor(mLowPointPaint, false);
        EsUpAndDownColorManager.getInstance().setPaintColor(mRedPaint, true);
        EsUpAndDownColorManager.getInstance().setPaintColor(mGreenPaint, false);
        mRedPaint.setStrokeWidth(getDimension(R.dimen.x1));
        mGreenPaint.setStrokeWidth(getDimension(R.dimen.x1));
        mGridPaint.setColor(EsSkinEngine.getInstance().
                getColor(R.color.es_theme_color_frame_edge_line_color));
        mGridPaint.setStrokeWidth(getDimension(R.dimen.x1));

        mLastPricePaint.setColor(EsSkinEngine.getInstance().
                getColor(R.color.es_theme_color_text_main_color));
        mLastPricePaint.setStrokeWidth(getDimension(R.dimen.x2));
        // Dashes of 10 px on, 10 px off for the last-price line.
        mLastPricePaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));

        mPricePaint.setStrokeWidth(getDimension(R.dimen.x3));
        mPricePaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_klineMaMin));

        mAvgPaint.setStrokeWidth(getDimension(R.dimen.x3));
        mAvgPaint.setColor(getColor(R.color.es_mStrikePricePaint));
    }

    /**
     * Applies candle, wick and selector sizes and colours to the current bar draw. BarDraw gets a
     * wick of x24 / 5, and TowerDraw starts at index 0, matching getStartIndex, which returns 0.
     */
    public void setBaseDrawStyle() {
        float mKLineWidth = getDimension(R.dimen.x24);
        mBaseMainDraw.setCandleWidth(getDimension(R.dimen.x40));
        mBaseMainDraw.setCandleLineWidth(getDimension(R.dimen.x4));
        mBaseMainDraw.setSelectorTextSize(getDimension(R.dimen.x30));
        mBaseMainDraw.setSelectorPriceSize(getDimension(R.dimen.x30));
        mBaseMainDraw.setSelectorTextColor(EsSkinEngine.getInstance().
                getColor(R.color.es_theme_color_text_main_gray));
        mBaseMainDraw.setSelectorBackgroundColor(EsSkinEngine.getInstance().
                getColor(R.color.es_theme_color_bg_main_color));
        mBaseMainDraw.setSelectFramePaintColor(
                EsSkinEngine.getInstance().getColor(R.color.es_selector_line_frame));
        mBaseMainDraw.setSelectorPriceColor(EsSkinEngine.getInstance().
                getColor(R.color.es_theme_color_text_main_color));
        if (null != mBaseMainDraw) {
            if (mBaseMainDraw instanceof BarDraw) {
                mBaseMainDraw.setCandleLineWidth(mKLineWidth / 5F);
            }

            if (mBaseMainDraw instanceof TowerDraw) {
                ((TowerDraw) mBaseMainDraw).setStartIndex(0);
            }
        }

    }

    /**
     * Border first, then the chart, then markers, so selected lines and the price line sit on top
     * of the bars or curve.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        if (isMin) {
            drawBorder(canvas);
            drawMinChart(canvas);
            drawAnalysisLine(canvas);

        } else {
            drawBorder(canvas);
            drawKLineChart(canvas);
            drawWarnAndLines(canvas);
            drawLastPrice(canvas);
        }
    }

    /**
     * Draws only the left edge; the path effect is cleared in case a dashed effect was left on
     * this paint.
     */
    private void drawBorder(Canvas canvas) {
        mBorderPaint.setPathEffect(null);
        canvas.drawLine(0, 0, 0, mMaxHeight, mBorderPaint);
    }

    /**
     * Splits the width into one slot per bar plus one spare, so 19 bars across 400 px give 20 px
     * slots. Each bar is drawn from curX to curX + mSpaceX, and a null bar stops the loop, leaving
     * later bars undrawn.
     */
    private void drawKLineChart(Canvas canvas) {
        if (mKLineDataList == null || mKLineDataList.size() == 0) {
            return;
        }

        mSpaceX = mMaxWidth / (mEndIndex - mStartIndex + 1 + 1);
        float curX = 0;
        // Window midpoint plus one, e.g. 41..59 gives 51. Labels on bars to its right are drawn
        // ending at the bar so that they extend leftwards into the view.
        int midIndex = (mEndIndex + mStartIndex) / 2 + 1;


        // The loop includes mEndIndex, so the bar at mEndIndex itself is drawn.
        for (int i = mStartIndex; i <= mEndIndex; i++) {
            if (mBaseViewDraw != null) {
                mBaseViewDraw.drawTranslated(curX, curX + mSpaceX, canvas, this, i);
            }
            if (mMainTargetDraw != null) {
                mMainTargetDraw.drawTranslated(curX, curX + mSpaceX, canvas, this, i);
            }
            HisQuoteData data = getAdapterHisQuoteData(i);
            if (data == null) {
                return;
            }

            // In list mode every matching index gets a label; otherwise only the single high and
            // low positions do.
            if (mIsShowHighAndLow) {
                if (mHighPositionList.contains(i)) {
                    drawHighLowPosition(canvas, data.getHighPrice(), curX + mSpaceX, mHighPointPaint, i > midIndex);
                }

                if (mLowPositionList.contains(i)) {
                    drawHighLowPosition(canvas, data.getLowPrice(), curX + mSpaceX, mLowPointPaint, i > midIndex);
                }
            } else {
                //最低点和最高点
                if (mHighPosition == i) {
                    drawHighLowPosition(canvas, data.getHighPrice(), curX + mSpaceX, mHighPointPaint, i > midIndex);
                }

                if (mLowPosition == i) {
                    drawHighLowPosition(canvas, data.getLowPrice(), curX + mSpaceX, mLowPointPaint, i > midIndex);
                }
            }

            curX += mSpaceX;
        }
    }

    /**
     * Formats the price with the quote, centres the text vertically on the price's y, and moves it
     * up or down by one text height when it would cross the bottom or top edge. The text with
     * trailing dashes ends at x when isLeft is true; the text with leading dashes starts at x
     * otherwise. Without a quote it draws nothing.
     */
    private void drawHighLowPosition(Canvas canvas, Double price, float x, Paint paint, boolean isLeft) {
        if (mHighPointPaint == null || mLowPointPaint == null) {
            return;
        }
        QuoteBetData mBetData = EsKLineData.getInstance().getBetData();
        if (mBetData == null) {
            return;
        }
        String text = mBetData.price2String(price);
        String rightText = text + "- - -";
        String leftText = "- - -" + text;
        float textWidth = getTextWidth(paint, rightText);
        Rect rect = new Rect();
        paint.getTextBounds(rightText, 0, rightText.length(), rect);
        // rect.height() / 2 is integer division, so odd heights round down.
        float y = (float) getMainY(price) + (float) (rect.height() / 2);
        if (rect.height() / 2 + y >= mMaxHeight) {
            y -= rect.height();
        } else if (y - rect.height() - 1 <= 0) {
            y += rect.height();
        }
        if (paint == mHighPointPaint) {
            if (isLeft) {
                canvas.drawText(rightText, x - textWidth, y, paint);
            } else {
                canvas.drawText(leftText, x, y, paint);
            }
        } else if (paint == mLowPointPaint) {
            if (isLeft) {
                canvas.drawText(rightText, x - textWidth, y, paint);
            } else {
                canvas.drawText(leftText, x, y, paint);
            }
        }
    }

    /**
     * 画最新成交价
     */
    private void drawLastPrice(Canvas canvas) {

        if (EsKLineData.getInstance().isAnalysisLine()) {
            return;
        }

        if (mBetData == null) {
            mBetData = EsKLineData.getInstance().getBetData();
        }
        if (mBetData == null) {
            return;
        }
        double lastPrice = mBetData.getLastPrice();  // 最新成交价
        float y;
        if (lastPrice > mKLineMaxValue || lastPrice < mKLineMinValue) {
            return;
        }

        y = (float) getMainY(lastPrice);
        canvas.drawLine(0, y, mMaxWidth, y, mLastPricePaint);
    }

    /**
     * Works on a copy of the grid paint so drawSelectedLine can recolour it without changing
     * mGridPaint.
     */
    private void drawWarnAndLines(Canvas canvas) {
        Paint mLinePaint = new Paint(mGridPaint);

        if (EsKLineData.getInstance().isDrawLineModel()) {
            DrawLine mSelectedLine = EsKLineData.getInstance().getSelectedLine();
            if (mSelectedLine != null) {
                int y = getKLineSelectedLineY(mSelectedLine);
                drawSelectedLine(canvas, mLinePaint, 0, mMaxWidth, y);
            }
        }

        if (EsKLineData.getInstance().isDrawWarning()) {
            DrawWarnLine warnLine = EsKLineData.getInstance().getSelectedWarnLine();
            if (warnLine != null) {
                int warnY = getSelectedLineY(warnLine);
                drawWarnSelectLine(canvas, warnLine, 0, mMaxWidth, warnY);
            }
        }

        if (EsKLineData.getInstance().isAnalysisLine()) {
            EsAnalysisLine line = EsKLineData.getInstance().getSelectAnalysisLine();
            if (line == null || line.getLineDotList() == null || line.getLineDotList().size() == 0) return;

            for (EsLineDot dot : line.getLineDotList()) {
                // Writes screen coordinates into the shared line's dots, so the analysis line
                // object in EsKLineData carries this view's positions until another view sets them
                // again.
                dot.setDrawY((float) getMainY(dot.getPrice()));
                int selectIndex = getSelectIndex(dot.getDateTimeStamp());
                if (selectIndex != -1) {
                    // Right edge of the dot's slot, matching getSelectX; e.g. start 41, index 50
                    // and 20 px slots give 200. Dots with no matching bar keep their previous x.
                    dot.setDrawX(mSpaceX * (selectIndex - mStartIndex + 1));
                }

            }

            LineFactory.createLine(line).drawLinePic(canvas, this);
        }
    }

    /**
     * 画分时图中的分析线
     */
    private void drawAnalysisLine(Canvas canvas) {
        if (EsKLineData.getInstance().isAnalysisLine()) {

            EsAnalysisLine line = EsKLineData.getInstance().getSelectAnalysisLine();
            if (line == null || line.getLineDotList() == null || line.getLineDotList().size() == 0) return;

            EsAnalysisLine cloneLine = line.cloneLine();

            float x = 0;
            float y = 0;
            for (EsLineDot dot : cloneLine.getLineDotList()) {
                dot.setDrawY((float) getMainPriceY(dot.getPrice()));
                int selectIndex = getSelectMinIndex(dot.getDateTimeStamp());
                if (selectIndex != -1) {
                    // Minute points sit at the left edge of their slot (index - start) * mSpaceX,
                    // unlike the K-line dots, which use the right edge.
                    x = mSpaceX * (selectIndex - mStartIndex);
                    dot.setDrawX(x);
                    y = (float) getMainPriceY(dot.getPrice());
                }
            }

            // A fresh Paint has stroke width 0, which Android draws as a one-pixel hairline.
            Paint linePaint = new Paint();

            linePaint.setPathEffect(new DashPathEffect(new float[]{4, 4}, 0));
            linePaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
            canvas.drawLine(x, 0, x, mMaxHeight, linePaint);
            canvas.drawLine(0, y, mMaxWidth, y, linePaint);

            LineFactory.createLine(cloneLine).drawLinePic(canvas, this);
        }
    }

    /**
     * Divides the width into one slot per point, draws price and average segments between
     * neighbours, and builds a closed path under the price curve that is filled with the gradient.
     */
    private void drawMinChart(Canvas canvas) {
        if (mMinDataList == null || mMinDataList.size() == 0) {
            return;
        }

        mSpaceX = mMaxWidth / (mEndIndex - mStartIndex + 1);

        Path mainPath = new Path();
        HisQuoteData firstValidation = null;
        HisQuoteData lastValidation;
        // Seeded with the first point, so the first iteration pairs that point with itself and
        // only opens the fill path.
        HisQuoteData currentValidation = mMinDataList.get(mStartIndex);
        float lastX = 0, currentX;
        for (int i = mStartIndex; i <= mEndIndex; i++) {
            lastValidation = currentValidation;
            currentValidation = mMinDataList.get(i);
            currentX = (i - mStartIndex) * mSpaceX;
            // Null points produce no segment but still advance lastX, so the next segment starts
            // at the null point's x.
            if (currentValidation == null || lastValidation == null) {
                lastX = currentX;
                continue;
            }

            drawMinMainChart(canvas, lastValidation, currentValidation,
                    lastX, currentX);

            // The fill path starts at the first valid point by rising from the bottom edge to its
            // close price.
            if (lastValidation.isValidity()) {
                if (firstValidation == null) {
                    firstValidation = lastValidation;
                    mainPath.moveTo(lastX, mMaxHeight);
                    mainPath.lineTo(lastX, (float) getMainPriceY(lastValidation.getClosePrice()));
                }
                mainPath.lineTo(currentX, (float) getMainPriceY(currentValidation.getClosePrice()));

                // The path is only closed when the last index is reached while the previous point
                // is valid.
                if (i == mEndIndex) {
                    mainPath.lineTo(currentX, mMaxHeight);
                    mainPath.close();
                }
            }
            lastX = currentX;
        }
        canvas.drawPath(mainPath, mMainPricePaint);
    }

    /**
     * Draws one price segment and, when possible, one average-price segment between two
     * neighbouring points.
     */
    private void drawMinMainChart(Canvas canvas, HisQuoteData lastValidation, HisQuoteData currentValidation, float lastX, float currentX) {
        float yStart;
        float yEnd;

        // 左侧数据无效且只有一条数据时, 以昨结价作为左侧数据
        if (!lastValidation.isValidity()) {
            // An invalid left point is only drawn when the list has exactly one entry; then the
            // previous settlement price stands in for it, and a settlement of 0 draws nothing.
            if (mMinDataList.size() != 1) {
                return;
            }

            double preSettle = mBetData.getPreSettlePrice();    // 昨结价
            if (preSettle == 0) {
                return;
            }

            if (currentValidation.isValidity()) {
                yEnd = (float) getMainPriceY(currentValidation.getClosePrice());
            } else {
                yEnd = (float) getMainPriceY(preSettle);
            }
            yStart = (float) getMainPriceY(preSettle);
            canvas.drawLine(lastX, yStart, currentX, yEnd, mPricePaint);

        } else {
            yStart = (float) getMainPriceY(lastValidation.getClosePrice());
            yEnd = (float) getMainPriceY(currentValidation.getClosePrice());
            canvas.drawLine(lastX, yStart, currentX, yEnd, mPricePaint);
            double lastAvgValue = lastValidation.getAvgPrice();
            double currentAvgValue = currentValidation.getAvgPrice();

            //均线图不跨天绘制
            if (lastValidation.getTradeDate() != currentValidation.getTradeDate()) {
                return;
            }

            // Both average values must lie strictly inside the visible range, otherwise the
            // segment is skipped.
            if (lastAvgValue > mMinMinValue && lastAvgValue < mMinMaxValue) {
                if (currentAvgValue > mMinMinValue && currentAvgValue < mMinMaxValue) {
                    canvas.drawLine(lastX, (float) getMainPriceY(lastValidation.getAvgPrice()), currentX,
                            (float) getMainPriceY(currentValidation.getAvgPrice()), mAvgPaint);
                }

            }
        }
    }

    /**
     * Stores the y in the inherited mSelectedLineY; a price of 0 or below keeps the previous y.
     */
    private int getKLineSelectedLineY(DrawLine mSelectedLine) {
        if (mSelectedLine == null) {
            return 0;
        }
        if (mSelectedLine.getPrice() > 0) {
            mSelectedLineY = (float) getMainY(mSelectedLine.getPrice());
        }

        return (int) mSelectedLineY;
    }

    /**
     * Same rule as getKLineSelectedLineY, applied to a warning line.
     */
    private int getSelectedLineY(DrawWarnLine warnLine) {
        if (warnLine == null) {
            return 0;
        }
        if (warnLine.getPrice() > 0) {
            mSelectedLineY = (float) getMainY(warnLine.getPrice());
        }
        return (int) mSelectedLineY;
    }

    /**
     * Looks up the timestamp in the minute list or the K-line list, depending on isMin.
     */
    public int getSelectIndex(String dataTimeStamp) {
        if (isMin) {
            return getSelectMinIndex(dataTimeStamp);
        } else {
            return getSelectKLineIndex(dataTimeStamp);
        }
    }

    /**
     * Timestamps are parsed as longs and the list is read as ascending. The loop probes shrinking
     * positions: for size 10 it checks 4, then 1, then 0. From the first probe at or before the
     * target it scans forward for the first bar at or after it. E.g. with stamps 10,20,…,100 and a
     * target of 55, the probe at 4 (50) passes and the scan returns 5 (60); a target of 5 fails
     * every probe and returns -1.
     */
    public int getSelectKLineIndex(String timeStamp) {
        if (TextUtils.isEmpty(timeStamp) || mKLineDataList == null || mKLineDataList.size() == 0) {
            return -1;
        }
        long selectedTimeStamp = Long.parseLong(timeStamp);

        // 折半向前找到不晚于所选时间的位置, 再向后找第一条不早于所选时间的数据
        for (int index = mKLineDataList.size() - 1; index >= 0; index--) {
            index = index / 2;
            if (Long.parseLong(mKLineDataList.get(index).getDateTimeStamp()) <= selectedTimeStamp) {
                for (int i = index; i < mKLineDataList.size(); i++) {
                    if (Long.parseLong(mKLineDataList.get(i).getDateTimeStamp()) >= selectedTimeStamp) {
                        return i;
                    }
                }
                // The target is later than every bar from the probe onwards, so the last index is
                // returned.
                return mKLineDataList.size() - 1;
            }
        }
        return -1;
    }

    /**
     * Same probe-and-scan search as getSelectKLineIndex, over the minute list.
     */
    public int getSelectMinIndex(String timeStamp) {
        if (TextUtils.isEmpty(timeStamp) || mMinDataList == null || mMinDataList.size() == 0) {
            return -1;
        }
        long selectedTimeStamp = Long.parseLong(timeStamp);

        // 折半向前找到不晚于所选时间的位置, 再向后找第一条不早于所选时间的数据
        for (int index = mMinDataList.size() - 1; index >= 0; index--) {
            index = index / 2;
            if (Long.parseLong(mMinDataList.get(index).getDateTimeStamp()) <= selectedTimeStamp) {
                for (int i = index; i < mMinDataList.size(); i++) {
                    if (Long.parseLong(mMinDataList.get(i).getDateTimeStamp()) >= selectedTimeStamp) {
                        return i;
                    }
                }
                return mMinDataList.size() - 1;
            }
        }
        return -1;
    }

    /**
     * Right edge of the slot for an absolute index, e.g. start 41, index 50, slot 20 px gives 200.
     */
    public float getSelectX(int index) {
        return (index - mStartIndex + 1) * mSpaceX;
    }

    /**
     * Right edge of slot showIndexNum + 1, which is where getSelectX puts the selected bar when
     * the window is centred on it, since the start is selectIndex - showIndexNum.
     */
    private float getMiddleSelectX() {
        return mSpaceX * (showIndexNum + 1);
    }

    /**
     * Draws a warning line: a label box at its left end, a red dashed horizontal line, a vertical
     * line of the view's height centred on y, and a ring marker at x.
     */
    @Override
    protected void drawWarnSelectLine(Canvas canvas, DrawWarnLine warnLine, float startX, float endX, float y) {
        if (warnLine == null) {
            return;
        }

        int selectIndex = getSelectIndex(warnLine.getTimeStamp());
        float priceTextWidth;
        String text;
        float x;

        // The thresholds follow showIndexNum. Inside them the marker
        // is placed at the window centre. Otherwise it is placed at its own index, or at the
        // middle of the line when the index is unknown.
        if (selectIndex >= showIndexNum && selectIndex <= mKLineDataList.size() - 1 - showIndexNum) {
            x = getMiddleSelectX();
        } else {
            if (selectIndex < 0) {
                x = (startX + endX) / 2f;

            } else {
                x = getSelectX(selectIndex);

            }
        }

        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setTextSize(getDimension(R.dimen.x30));
        fillPaint.setColor(getColor(R.color.es_white));

        if (mBetData == null) {
            mBetData = EsKLineData.getInstance().getBetData();
        }

        StringBuilder builder = new StringBuilder(); //说明文字的builder
        // Plain number formatting is the fallback; with a contract the commodity's price format is
        // used.
        String priceString = String.valueOf(warnLine.getPrice());
        Contract contract = EsKLineData.getInstance().getContract();
        if (contract != null) {
            priceString = EsDataApi.formatPrice(contract.getCommodity(), warnLine.getPrice());
        }
        // Order 1 and 2 use the "up" text, 3 uses "down" with 1, and any other value uses "down"
        // with 2.
        switch (warnLine.getOrderNum()) {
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
        builder.append(":").append(priceString);
        text = builder.toString();
        priceTextWidth = fillPaint.measureText(text);

        float paintWidth = getDimension(R.dimen.x24);
        float bgWidth = getDimension(R.dimen.x44);
        // Baseline for text placed in a band of height bgWidth that starts at y.
        float xTextY = getTextBaseLine(0, bgWidth, fillPaint.getFontMetrics()) + y;
        float circleRadius2 = getDimension(R.dimen.x16);
        float circleRadius = getDimension(R.dimen.x14);
        float circleRadius1 = getDimension(R.dimen.x12);
        // The label box begins at startX and y and is wide enough for the text plus one paintWidth
        // of padding on each side.
        Rect rect = new Rect((int) (startX), (int) y, (int) (startX + paintWidth * 2 + priceTextWidth),
                (int) (bgWidth + y));
        Paint alphaRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        alphaRectPaint.setColor(getColor(R.color.es_draw_warn_line_alpha));
        canvas.drawRect(rect, alphaRectPaint);
        canvas.drawText(text, startX + paintWidth, xTextY, fillPaint);
        alphaRectPaint.setStrokeWidth(getDimension(R.dimen.x2));
        // Dashes of 40 px on, 10 px off.
        alphaRectPaint.setPathEffect(new DashPathEffect(new float[]{40, 10}, 0));
        alphaRectPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_red));
        canvas.drawLine(startX, y, endX, y, alphaRectPaint);

        canvas.drawLine(x, y - mMaxHeight / 2f, x, y + mMaxHeight / 2f, alphaRectPaint);

        alphaRectPaint.setPathEffect(null);
        // The marker goes on its own layer so the CLEAR circle only erases that layer and not the
        // chart beneath. Filling radius x16, clearing x14 and filling x12 leaves an outer ring, a
        // gap and a centre dot.
        int sc = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        alphaRectPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));

        canvas.drawCircle(x,
                y,
                circleRadius2,
                alphaRectPaint);
        alphaRectPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawCircle(x,
                y,
                circleRadius,
                alphaRectPaint);
        alphaRectPaint.setXfermode(null);
        canvas.drawCircle(x,
                y,
                circleRadius1,
                alphaRectPaint);
        canvas.restoreToCount(sc);

    }

    /**
     * Draws the selected order line in the same way as drawWarnSelectLine, but with a red label
     * box, dotted lines and a marker in the main text colour.
     */
    @Override
    protected void drawSelectedLine(Canvas canvas, Paint linePaint, float startX, float endX, float y) {
        DrawLine mSelectedLine = EsKLineData.getInstance().getSelectedLine();
        if (mSelectedLine == null) {
            return;
        }

        int selectIndex = getSelectIndex(mSelectedLine.getTimeStamp());
        float x;

        // This uses the same showIndexNum thresholds and the same fallback as
        // drawWarnSelectLine.
        if (selectIndex >= showIndexNum && selectIndex <= mKLineDataList.size() - 1 - showIndexNum) {
            x = getMiddleSelectX();
        } else {
            if (selectIndex < 0) {
                x = (startX + endX) / 2f;

            } else {
                x = getSelectX(selectIndex);
            }
        }

        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setTextSize(getDimension(R.dimen.x30));
        fillPaint.setColor(getColor(R.color.es_white));

        QuoteBetData betData = EsKLineData.getInstance().getBetData();

        BigInteger orderQty;

        // Uses the line's order quantity when it carries order data, and the default draw-line lot
        // count otherwise.
        if (mSelectedLine.getOrderData() != null) {
            orderQty = mSelectedLine.getOrderData().getOrderQty();
        } else {
            orderQty = EsKLineData.getInstance().getDrawLineLots();
        }

        // Label: formatted price, a comma, the text for the line's string id, the quantity, then
        // the lots suffix.
        String priceTextString = betData.price2String(mSelectedLine.getPrice()) + ","
                + getString(mSelectedLine.getStringId()) + orderQty
                + getString(R.string.es_position_stop_loss_lots);

        float priceTextWidth = fillPaint.measureText(priceTextString);

        float paintWidth = getDimension(R.dimen.x24);
        float bgHeight = getDimension(R.dimen.x44);
        float xTextY = getTextBaseLine(0, bgHeight, fillPaint.getFontMetrics()) + y;

        float circleRadius2 = getDimension(R.dimen.x16);
        float circleRadius = getDimension(R.dimen.x14);
        float circleRadius1 = getDimension(R.dimen.x12);

        Rect rect = new Rect((int) (startX), (int) y, (int) (startX + paintWidth * 2 + priceTextWidth),
                (int) (bgHeight + y));
        linePaint.setColor(getColor(R.color.es_theme_color_text_main_red));
        canvas.drawRect(rect, linePaint);
        canvas.drawText(priceTextString, startX + paintWidth, xTextY, fillPaint);
        linePaint.setStrokeWidth(getDimension(R.dimen.x2));
        // Dots of 4 px on, 4 px off for the horizontal and vertical guide lines.
        linePaint.setPathEffect(new DashPathEffect(new float[]{4, 4}, 0));
        linePaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));

        canvas.drawLine(startX, y, endX, y, linePaint);

        canvas.drawLine(x, y - mMaxHeight / 2f, x, y + mMaxHeight / 2f, linePaint);

        linePaint.setPathEffect(null);

        // Same layered ring as drawWarnSelectLine, drawn in the main text colour.
        int sc = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawCircle(x,
                y,
                circleRadius2,
                linePaint);
        linePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawCircle(x,
                y,
                circleRadius,
                linePaint);
        linePaint.setXfermode(null);
        canvas.drawCircle(x,
                y,
                circleRadius1,
                linePaint);
        canvas.restoreToCount(sc);
    }


    /**
     * Maps both prices through getKLineHeight, the K-line range, whatever isMin is.
     */
    @Override
    public void drawMainLine(Canvas canvas, Paint mainLinePaint,
                             float startX, double startValue, float stopX, double stopValue) {
        canvas.drawLine(startX, getKLineHeight(startValue), stopX,
                getKLineHeight(stopValue), mainLinePaint);
    }

    /**
     * The magnifier has no child-indicator panel, so child lines draw nothing.
     */
    @Override
    public void drawChildLine(Canvas canvas, Paint childPaint, float startX, double startValue, float stopX, double stopValue) {
    }

    @Override
    public void drawGirdDashLine(Canvas canvas, float startX, float startY, float stopX, float stopY) {

    }

    /**
     * Zero gives blue, positive the rising colour, negative the falling colour; only NaN fails all
     * three comparisons and reaches the transparent 0.
     */
    @Override
    public void setTextColor(double changeValue, Paint mStrikePricePaint) {
        int color;
        if (changeValue == 0) {
            color = EsSkinEngine.getInstance().getColor(R.color.es_theme_color_line_main_blue);
            mStrikePricePaint.setColor(color);
        } else {
            if (changeValue > 0) {
                color = EsSkinEngine.getInstance().
                        getColor(EsUpAndDownColorManager.getInstance().getQuoteTextColorId(true));
            } else if (changeValue < 0) {
                color = EsSkinEngine.getInstance().
                        getColor(EsUpAndDownColorManager.getInstance().getQuoteTextColorId(false));
            } else {
                color = 0;
            }
            mStrikePricePaint.setColor(color);
        }
    }

    /**
     * The whole height is chart area; there is no volume or child panel.
     */
    private float getUseHeight() {
        return mMaxHeight;
    }

    @Override
    public double getChildBaseY() {
        return 0;
    }

    /**
     * Linear map from price to y, with the top at mKLineMaxValue and the bottom at mKLineMinValue;
     * e.g. range 90..110 over 200 px puts 100 at y 100. An empty range returns the bottom edge.
     */
    public float getKLineHeight(double value) {
        float useHeight = getUseHeight();
        double processMax = mKLineMaxValue;
        double processValue;
        if (processMax - mKLineMinValue != 0) {
            processValue = (processMax - value) * (useHeight / (processMax - mKLineMinValue));
        } else {
            return useHeight;
        }
        return (float) processValue;
    }


    /**
     * No crosshair is drawn in the magnifier.
     */
    @Override
    public boolean canDrawCross() {
        return false;
    }


    /**
     * Reports 0 whatever the window; the window start lives in mStartIndex.
     */
    @Override
    public int getStartIndex() {
        return 0;
    }

    /**
     * Child and volume coordinates are all 0 because those panels are not drawn here.
     */
    @Override
    public double getChildTopY() {
        return 0;
    }

    @Override
    public double getChildY(double value) {
        return 0;
    }

    @Override
    public double getVolumeY(double value) {
        return 0;
    }

    /**
     * Returns null outside the array or when no indicator data was set.
     */
    @Override
    public KLineEntity getAdapterKLineEntity(int position) {
        if (mParamData != null && position >= 0 && position < mParamData.length) {
            return mParamData[position];
        }
        return null;
    }


    /**
     * Serves only the K-line list, also in minute mode; out-of-range positions give null.
     */
    @Override
    public HisQuoteData getAdapterHisQuoteData(int position) {
        if (position >= 0 && position < mKLineDataList.size()) {
            return mKLineDataList.get(position);
        }
        return null;
    }


    @Override
    public void drawVolumeLine(Canvas canvas, Paint volumePaint, float stopX, double startValue, float startX, double stopValue) {

    }

    /**
     * Any volume baseline sits at the bottom edge.
     */
    @Override
    public double getVolumeBaseY() {
        return mMaxHeight;
    }

    /**
     * Routes to the minute or K-line mapping, so the shared draw helpers use the active range.
     */
    @Override
    public double getMainY(double value) {
        if (isMin) {
            return getMainPriceY(value);
        } else {
            return getKLineHeight(value);
        }
    }

    /**
     * 分时图中价格对应的Y坐标
     */
    public double getMainPriceY(double value) {
        float useHeight = mMaxHeight;
        double processValue;
        double processMax = mMinMaxValue;
        if (processMax - mMinMinValue != 0) {
            processValue = (processMax - value) * (useHeight / (processMax - mMinMinValue));
        } else {
            processValue = useHeight;
        }
        return (float) processValue;
    }

    /**
     * Call this before startCalculateView, because the mode picks the list, the range and the
     * window size.
     */
    public void setMin(boolean min) {
        isMin = min;
    }
}
