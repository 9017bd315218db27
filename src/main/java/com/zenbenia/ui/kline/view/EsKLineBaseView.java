/*
 * Base chart view for candlestick data that takes raw touch events, handles draw-line mode,
 * price-warning-line mode and the crosshair itself, then passes the events on to a gesture
 * detector and a scale detector whose callbacks subclasses can override. Bars come from a
 * KLineAdapter whose observer keeps mItemCount in step and triggers redraws. Mode flags, selected
 * lines, contract and quote data are read from the shared EsKLineData singleton. The visible price
 * range in mMainMinValue and mMainMaxValue bounds tick nudging, line drawing and the out-of-range
 * toasts. Line interactions are posted as KLineEvent objects on the default EventBus, and drawing
 * a selected line records the handle center that the next ACTION_DOWN hit-tests.
 */
package com.zenbenia.ui.kline.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.OverScroller;

import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.event.KLineEvent;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.bean.kline.DrawLine;
import com.zenbenia.ui.bean.kline.DrawWarnLine;
import com.zenbenia.ui.bean.kline.EsLineDot;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.dm.EsUpAndDownColorManager;
import com.zenbenia.ui.kline.adapter.KLineAdapter;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.EsBaseDrawView;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EsKLineBaseView extends EsBaseDrawView
        implements GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener {
    private final String TAG = getClass().getSimpleName();
    /**
     * Source of bars for getItem, getDataList and the area-count event; setAdapter moves the
     * data-set observer whenever this is replaced.
     */
    private KLineAdapter mAdapter;
    /**
     * Quote data used to format prices; the draw methods fetch it from EsKLineData when it is
     * still null, and setBetData refreshes it.
     */
    protected QuoteBetData mBetData;

    /**
     * True while the crosshair is shown. It is set only through drawCross and cleared by
     * resetView; while true, isScrollEnable returns false and the next ACTION_DOWN starts a
     * relative second move.
     */
    protected boolean mDrawCross;
    /**
     * True from an ACTION_DOWN that lands on the line handle until ACTION_UP or ACTION_CANCEL;
     * while true, ACTION_MOVE drags the line instead of moving the crosshair.
     */
    protected boolean mCanDrawLine;
    /**
     * Center of the ring handle last drawn by drawWarnSelectLine or drawSelectedLine; while it is
     * null, isInLineCircle always reports a miss.
     */
    private Point mCircleCenter;
    /**
     * Bounds of the label box last drawn, so invalidateLineTagRect can repaint only that region.
     */
    private Rect mLineTagRect;

    protected boolean mIsTouch;

    /**
     * Recomputed on every event; a move with more than one pointer never moves the crosshair.
     */
    protected boolean mIsMultiTouch;
    /**
     * Set from outside through setLongPress and cleared on ACTION_UP or ACTION_CANCEL; onLongPress
     * and crosshair moves depend on it.
     */
    protected boolean mIsLongPress;
    protected boolean mFingerMoved;

    /**
     * Current crosshair position, as passed to calculateSelectX.
     */
    protected float mLongPressX;
    protected float mLongPressY;
    /**
     * Crosshair position saved by stopSecondMove; it is the base for the next relative move.
     */
    protected float mOldLongPressY;
    protected float mOldLongPressX;
    /**
     * Finger position at the last ACTION_DOWN. In a second move the crosshair shifts by (finger -
     * this), so a crosshair at x=300 with the finger down at 100 and moved to 140 ends at 340.
     */
    protected float mRealLongPressX;
    protected float mRealLongPressY;

    /**
     * Bar count mirrored from the adapter, 0 without one; while it is 0 the crosshair cannot be
     * shown.
     */
    protected int mItemCount;
    /**
     * Visible price range of the main chart; range checks, tick nudging and the out-of-range
     * toasts all compare against it.
     */
    protected double mMainMaxValue;
    protected double mMainMinValue;
    protected double mMainUnitY = 1;

    protected boolean mScrollEnable = true;
    protected boolean mScaleEnable = true;
    /**
     * Stores the flag passed with the latest onViewTouchEvent call.
     */
    protected boolean mIsPresent;
    protected boolean mNotChangeActionDown;
    protected boolean mIsLand;

    //划线相关

    protected float mSelectedLineY = -1f;
    /**
     * Set once modifyDrawLinePrice has run, which turns later calls into no-ops until resetView
     * clears it.
     */
    protected boolean mIsReDrawShowLine = false;
    /**
     * Set on ACTION_DOWN while the crosshair is already shown, so the drag offsets the crosshair
     * from where it was instead of jumping under the finger; stopSecondMove clears it.
     */
    protected boolean mIsSecondMove = false;
    protected boolean mIsTouchDrawLine = false;
    protected boolean mIsMoveDrawLineUp = false;
    protected int mSelectIndex = -1;

    /**
     * Double.MIN_VALUE is the smallest positive double and Double.MAX_VALUE the largest, so the
     * first Math.max or Math.min with a real price replaces them; checkDrawLineShowToast reads an
     * unchanged sentinel as "no line".
     */
    protected double mDrawLineMaxPrice = Double.MIN_VALUE;
    protected double mDrawLineMinPrice = Double.MAX_VALUE;

    protected double mDrawWarnLineMaxPrice = Double.MIN_VALUE;
    protected double mDrawWarnLineMinPrice = Double.MAX_VALUE;

    /**
     * One-shot flags: after the first out-of-range toast each one is cleared so the toast is not
     * repeated on every frame.
     */
    protected boolean isDrawLineFirstOut = true;
    protected boolean isDrawWarnFirstOut = true;

    /**
     * Keys are screen Y positions, matched against touch Y in findAnotherLine. A second line
     * at the same Y replaces the first.
     */
    private HashMap<Double, DrawLine> mCanPickDrawLines = new HashMap<>();

    /**
     * Same scheme as mCanPickDrawLines, for warning lines, keyed by screen Y.
     */
    private HashMap<Double, DrawWarnLine> mCanPickWarnLines = new HashMap<>();

    /**
     * Resolved once at construction. The draw methods declare local triangleWidth and
     * triangleHeight variables with their own sizes, which hide these fields inside those methods.
     */
    protected float IconWidth = getDimension(R.dimen.x100);
    protected float IconHeight = getDimension(R.dimen.x35);
    protected float triangleWidth = getDimension(R.dimen.x50);
    protected float triangleHeight = getDimension(R.dimen.x20);
    /**
     * X of the handle while it is dragged; -1 means the handle is drawn midway between startX and
     * stopX.
     */
    protected float mCircleX = -1;

    /**
     * onChanged refreshes mItemCount before redrawing; onInvalidated only redraws and keeps the
     * previous count.
     */
    private DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mItemCount = mAdapter.getCount();
            notifyChanged();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            notifyChanged();
        }
    };

    protected OverScroller mScroller = new OverScroller(getContext());

    /**
     * 手势处理相关
     */
    protected GestureDetectorCompat mDetector = new GestureDetectorCompat(getContext(), this);
    /**
     * Unlike mDetector, this detector is fed every event, including ones from the drawing modes.
     */
    protected ScaleGestureDetector mScaleDetector = new ScaleGestureDetector(getContext(), this);

    public EsKLineBaseView(Context context) {
        this(context, null);
    }

    public EsKLineBaseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EsKLineBaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Requests a full redraw; the adapter observer calls it on every data change.
     */
    public void notifyChanged() {
        invalidate();
    }

    /**
     * The observer is removed from the old adapter before being added to the new one, so the old
     * adapter no longer triggers redraws here; a null adapter leaves the count at 0.
     */
    public void setAdapter(KLineAdapter adapter) {
        if (mAdapter != null && mDataSetObserver != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }

        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataSetObserver);
            mItemCount = mAdapter.getCount();
        } else {
            mItemCount = 0;
        }
    }

    /**
     * Moves the selected drawn line one price tick: isUp subtracts the tick and false adds it.
     * With price 100.0, tick 0.5 and range 90..110, isUp gives 99.5; a result outside the visible
     * range is dropped and the price stays as it was.
     */
    public void changeDrawLineIndexByVolume(boolean isUp) {
        Contract contract = EsKLineData.getInstance().getContract();
        DrawLine drawLine = EsKLineData.getInstance().getSelectedLine();
        if (contract == null || drawLine == null) {
            return;
        }
        double currentVolume = drawLine.getPrice();
        if (contract.getCommodity() == null) {
            return;
        }
        double priceTick = contract.getCommodity().getPriceTick();
        double newVolume;
        if (isUp) {
            newVolume = currentVolume - priceTick;
        } else {
            newVolume = currentVolume + priceTick;
        }
        if (newVolume > mMainMaxValue || newVolume < mMainMinValue) {
            return;
        }
        drawLine.setPrice(newVolume);
    }

    /**
     * Same one-tick step as changeDrawLineIndexByVolume, applied to the selected warning line,
     * with the same range check.
     */
    public void changeDrawWarnIndexByVolume(boolean isUp) {
        Contract contract = EsKLineData.getInstance().getContract();
        DrawWarnLine drawLine = EsKLineData.getInstance().getSelectedWarnLine();
        if (contract == null || drawLine == null) {
            return;
        }
        double currentVolume = drawLine.getPrice();
        if (contract.getCommodity() == null) {
            return;
        }
        double priceTick = contract.getCommodity().getPriceTick();
        double newVolume;
        if (isUp) {
            newVolume = currentVolume - priceTick;
        } else {
            newVolume = currentVolume + priceTick;
        }
        if (newVolume > mMainMaxValue || newVolume < mMainMinValue) {
            return;
        }
        drawLine.setPrice(newVolume);
    }

    /**
     * Bounds-checked lookup: returns null with no adapter or when position is outside 0..count-1.
     */
    public Object getItem(int position) {
        return mAdapter != null && position >= 0 && position < mAdapter.getCount() ? mAdapter.getItem(position) : null;
    }

    /**
     * Returns a new empty list when no adapter is set, so callers can iterate without a null
     * check.
     */
    public List<HisQuoteData> getDataList() {
        return mAdapter != null ? mAdapter.getDataList() : new ArrayList<>();
    }

    public double getPriceScope() {
        return mMainMaxValue - mMainMinValue;
    }

    /**
     * Base hook returning 0; overridable.
     */
    public float getStartX() {
        return 0;
    }

    /**
     * Hook called for every event, after the action switch and before the detectors.
     */
    protected void dealSlideKLine(MotionEvent event) {
    }

    /**
     * Main touch entry. Order matters: the action switch updates the mode state first, then
     * dealSlideKLine runs, then mDetector gets the event (except on up or cancel in a drawing
     * mode, or when isSlideLeftAndRight is false), and mScaleDetector always gets it last.
     */
    public void onViewTouchEvent(MotionEvent event, boolean isPresent) {
        mIsPresent = isPresent;
        mIsMultiTouch = event.getPointerCount() > 1;
        boolean isDrawModel = false;
        // ACTION_MASK strips the pointer index, so secondary-pointer down and up events land in
        // default and change no state.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mIsTouch = true;
                mRealLongPressX = event.getX();
                mRealLongPressY = event.getY();
                if (mDrawCross) {
                    mIsSecondMove = true;
                }
                // In draw-line mode a press on the handle starts a drag; otherwise a press within
                // the pick band of another drawn line posts a request to select it.
                if (EsKLineData.getInstance().isDrawLineModel()) {
                    mCanDrawLine = isInLineCircle(event.getX(), event.getY());
                    if (mCanDrawLine) {
                        mIsTouchDrawLine = true;
                        sendStartDrawLineMsg();
                    } else {
                        DrawLine selectAnotherLine = findAnotherLine(event.getY());
                        if (selectAnotherLine != null) {
                            sendSelectAnotherDrawLineMsg(selectAnotherLine);
                        }
                    }
                } else if (EsKLineData.getInstance().isDrawWarning()) {
                    // Unlike draw-line mode, the nearby-line lookup below runs even when the
                    // handle was hit, so one press can post both a start event and a selection
                    // event.
                    mCanDrawLine = isInLineCircle(event.getX(), event.getY());
                    if (mCanDrawLine) {
                        mIsTouchDrawLine = true;
                        sendStartDrawLineMsg();
                    }
                    DrawWarnLine selectAnotherWarnLine = findAnotherWarnLine(event.getY());
                    if (selectAnotherWarnLine != null) {
                        sendSelectAnotherDrawLineMsg(selectAnotherWarnLine);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // During a handle drag mCircleX follows the finger so the handle slides along the
                // line, while the line itself follows the finger's Y.
                if (mCanDrawLine && (EsKLineData.getInstance().isDrawLineModel()
                        || EsKLineData.getInstance().isDrawWarning())) {
                    mCircleX = event.getX();
                    EsKLineData.getInstance().setDrawLineChanged(true);
                    drawSelectedLine(event.getY());
                    sendMoveDrawLineMsg();
                } else if (!mIsMultiTouch && (mIsLongPress || mIsSecondMove)) {
                    if (isTouchPointInChartView(event.getX(), event.getY())) {
                        if (!EsKLineData.getInstance().isAnalysisLine()) {
                            drawCross(true, event.getX(), event.getY());
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ending a drag in either drawing mode; isDrawModel keeps this final event away
                // from mDetector.
                if (EsKLineData.getInstance().isDrawLineModel()
                        || EsKLineData.getInstance().isDrawWarning()) {
                    isDrawModel = true;
                    mCircleX = -1;
                    mIsTouchDrawLine = false;
                    mIsMoveDrawLineUp = true;
                    sendEndDrawLineMsg();
                }
                mIsTouch = false;

                mIsLongPress = false;
                mCanDrawLine = false;
                // Saves the crosshair position as the base for the next relative move.
                stopSecondMove();
                break;
            default:
                break;
        }

        dealSlideKLine(event);
        if (!isDrawModel && isSlideLeftAndRight()) {
            mDetector.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
    }

    /**
     * Rejects a dot whose timestamp is null or empty and shows the out-of-data toast; returns true
     * otherwise.
     */
    public boolean createLineDotDone(EsLineDot currentDrawingLine) {

        if (TextUtils.isEmpty(currentDrawingLine.getDateTimeStamp())) {
            ToastHelper.showOnBlueBg(getString(R.string.es_analysis_out_of_data_tip));
            return false;
        }
        return true;
    }

    /**
     * Square hit box with half-width x50 around the handle center, using strict inequalities: with
     * the center at (200,400) and r=50, x must lie in (150,250) and y in (350,450).
     */
    private boolean isInLineCircle(float curX, float curY) {

        if (mCircleCenter != null) {
            float r = getDimension(R.dimen.x50);
            return curX > (mCircleCenter.x - r) && curX < (mCircleCenter.x + r)
                    && curY > (mCircleCenter.y - r) && curY < (mCircleCenter.y + r);
        }
        return false;
    }

    /**
     * Returns the first entry whose Y key lies within ±x15 of the touch; a touch at y=300 with a
     * 15px band matches keys in [285,315]. HashMap order is unspecified, so when two lines fall in
     * the band the one returned is not defined.
     */
    private DrawLine findAnotherLine(float y) {
        if (mCanPickDrawLines == null || mCanPickDrawLines.size() == 0) {
            return null;
        }
        float interval = getDimension(R.dimen.x15);
        double min = y - interval;
        double max = y + interval;

        for (Map.Entry<Double, DrawLine> entry : mCanPickDrawLines.entrySet()) {
            double key = entry.getKey();
            if (key >= min && key <= max) {
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * Same ±x15 band search as findAnotherLine, over the warning-line map.
     */
    private DrawWarnLine findAnotherWarnLine(float y) {
        if (mCanPickWarnLines == null || mCanPickWarnLines.size() == 0) {
            return null;
        }
        float interval = getDimension(R.dimen.x15);
        double min = y - interval;
        double max = y + interval;

        for (Map.Entry<Double, DrawWarnLine> entry : mCanPickWarnLines.entrySet()) {
            double key = entry.getKey();
            if (key >= min && key <= max) {
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * Posts a selection request carrying the drawn line; the warning-line overload below differs
     * only in its action code and data type.
     */
    private void sendSelectAnotherDrawLineMsg(DrawLine drawLine) {
        KLineEvent event = new KLineEvent.Builder()
                .setSender(2)
                .setAction(2119)
                .setData(drawLine)
                .buildEvent();
        EventBus.getDefault().post(event);
    }

    private void sendSelectAnotherDrawLineMsg(DrawWarnLine drawLine) {
        KLineEvent event = new KLineEvent.Builder()
                .setSender(2)
                .setAction(2124)
                .setData(drawLine)
                .buildEvent();
        EventBus.getDefault().post(event);
    }

    /**
     * Posted on ACTION_DOWN when the handle is hit; the move and end events below carry no data
     * and are posted on each drag step and on up or cancel.
     */
    public void sendStartDrawLineMsg() {
        KLineEvent event = new KLineEvent.Builder()
                .setSender(2)
                .setAction(2116)
                .buildEvent();
        EventBus.getDefault().post(event);
    }

    public void sendMoveDrawLineMsg() {
        KLineEvent event = new KLineEvent.Builder()
                .setSender(2)
                .setAction(2118)
                .buildEvent();
        EventBus.getDefault().post(event);
    }

    public void sendEndDrawLineMsg() {
        KLineEvent event = new KLineEvent.Builder()
                .setSender(2)
                .setAction(2117)
                .buildEvent();
        EventBus.getDefault().post(event);
    }

    /**
     * Only acts in area-count mode. The indices may come in either order and both ends are
     * included: start 7 and end 3 give subList(3, 8), bars 3 through 7. Call it only when an
     * adapter is set, since mAdapter is used without a null check.
     */
    protected void sendMoveAreaCountLineMsg(int startIndex, int endIndex) {
        if (!EsKLineData.getInstance().isInAreaCountModel()) {
            return;
        }
        if (startIndex < 0 || endIndex < 0) {
            return;
        }

        List<HisQuoteData> dataList = mAdapter.getDataList();
        if (dataList.size() <= startIndex || dataList.size() <= endIndex) {
            return;
        }
        List<HisQuoteData> list;
        if (startIndex > endIndex) {
            list = dataList.subList(endIndex, startIndex + 1);
        } else {
            list = dataList.subList(startIndex, endIndex + 1);
        }

        KLineEvent event = new KLineEvent.Builder()
                .setSender(2)
                .setAction(2132)
                .setData(list)
                .buildEvent();
        EventBus.getDefault().post(event);
    }

    /**
     * Only records the Y and requests a redraw; the line is painted later.
     */
    protected void drawSelectedLine(float y) {
        mSelectedLineY = y;
        invalidate();
    }

    /**
     * Clears the shared ordered-line list in EsKLineData, which every reader of that singleton
     * shares.
     */
    protected void initDrawLineValue() {
        EsKLineData.getInstance().getOrderedDrawLines().clear();
    }

    /**
     * Hook called by drawCross with the crosshair X.
     */
    protected void calculateSelectX(float x) {
    }

    /**
     * Replaces the whole pick map, so lines absent from the new map can no longer be picked.
     */
    protected void recordCanPickDrawLine(HashMap<Double, DrawLine> map) {
        mCanPickDrawLines.clear();
        mCanPickDrawLines.putAll(map);
    }

    protected void recordCanPickWarnLine(HashMap<Double, DrawWarnLine> map) {
        mCanPickWarnLines.clear();
        mCanPickWarnLines.putAll(map);
    }

    public void deleteSelectedDrawLineReset() {
        mSelectedLineY = -1f;
        invalidate();
    }

    /**
     * In draw-line mode only "EsDrawSetting" passes, and in warning mode only
     * "EsSettingPriceWarn". Those two also pass in their own mode whatever the user's show
     * setting. The three listed keys follow the show setting, and any other key passes. Example:
     * in warning mode "EsSettingPositionLine" returns false.
     */
    protected boolean shouldDrawLine(String lineKey) {
        if (EsKLineData.getInstance().isDrawLineModel() &&
                !"EsDrawSetting".equals(lineKey)) {
            return false;
        }
        if (EsKLineData.getInstance().isDrawWarning() &&
                !"EsSettingPriceWarn".equals(lineKey)) {
            return false;
        }
        // A String switch throws on null, so lineKey must not be null.
        switch (lineKey) {
            case "EsDrawSetting":
                return EsKLineData.getInstance().isDrawLineModel()
                        || EsKLineData.getInstance().getKlineShowLine(lineKey);
            case "EsSettingPriceWarn":
                return EsKLineData.getInstance().isDrawWarning()
                        || EsKLineData.getInstance().getKlineShowLine(lineKey);
            case "EsSettingStopTradeLine":
            case "EsSettingPositionLine":
            case "EsSettingParorderLine":
                return EsKLineData.getInstance().getKlineShowLine(lineKey);
            default:
                break;
        }
        return true;
    }

    /**
     * Draws the selected warning line: it returns early when the out-of-range check says so,
     * assigns the line one of four label slots by comparing its price with the reference quote,
     * draws the label box, the dashed line and a ring handle, and finally records mCircleCenter
     * for hit-testing.
     */
    protected void drawWarnSelectLine(Canvas canvas, DrawWarnLine drawLine, float startX, float stopX, float y) {
        if (drawLine == null) {
            return;
        }
        if (!warnSelectLineOutOfPageTip(drawLine)) {
            return;
        }
        // Clears the new-line flag, so later out-of-range checks treat this line as an existing
        // one.
        EsKLineData.getInstance().setAddNewWarnLine(false);
        float x = mCircleX == -1 ? (startX + stopX) / 2 : mCircleX;
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(getDimension(R.dimen.x30));
        textPaint.setColor(getColor(R.color.es_white));
        // mBetData must be available here, since its quote is read below without a null check.
        if (mBetData == null) {
            mBetData = EsKLineData.getInstance().getBetData();
        }
        StringBuilder dataStringBuilder = new StringBuilder();

        String priceString = String.valueOf(drawLine.getPrice());

        Contract contract = EsKLineData.getInstance().getContract();
        if (contract != null) {
            priceString = EsDataApi.formatPrice(contract.getCommodity(), drawLine.getPrice());
        }
        // When the last price string is "--", the previous settlement price is used as the
        // reference instead of the last price.
        double quotePrice = mBetData.getLastPriceString().equals("--")
                ? mBetData.getPreSettlePrice() : mBetData.getLastPrice();

        List<DrawWarnLine> allDrawWarnLines = EsKLineData.getInstance().getAllDrawWarnLines();
        // Below the reference a line takes slot 3 or 4 (down labels), above it slot 1 or 2 (up
        // labels). A line sitting at 0 or in the other half moves to the first slot of its half,
        // or to the second if another line already holds the first. Example: price 95 under quote
        // 100, slot 0, another line on 3, so the result is 4.
        if (drawLine.getPrice() < quotePrice) {
            // 先将3的值给设定，然后再与已有的3的值对比，若存在3，则改成4
            if (drawLine.getMonitorOrder() != null) {
                // A monitored line first gets back its stored order slot, but only when that slot
                // is in the down half.
                if (drawLine.getOrderDataNum() == 3 || drawLine.getOrderDataNum() == 4) {
                    drawLine.setOrderNum(drawLine.getOrderDataNum());
                }
                if (drawLine.getOrderNum() == 0 || drawLine.getOrderNum() == 1 || drawLine.getOrderNum() == 2) {
                    drawLine.setOrderNum(3);
                    for (DrawWarnLine line : allDrawWarnLines) {
                        if (line.getOrderNum() == 3) {
                            drawLine.setOrderNum(4);
                            break;
                        }
                    }
                }
                // Marks the line as lying below the reference price.
                drawLine.setUpLimit(false);
            } else {
                // 先将3的值给设定，然后再与已有的3的值对比，若存在3，则改成4
                if (drawLine.getOrderNum() == 0 || drawLine.getOrderNum() == 1 || drawLine.getOrderNum()==2) {
                    drawLine.setOrderNum(3);
                    for (DrawWarnLine line : allDrawWarnLines) {
                        if (line.getOrderNum() == 3) {
                            drawLine.setOrderNum(4);
                            break;
                        }
                    }
                }
                drawLine.setUpLimit(false);
            }

        } else if (drawLine.getPrice() > quotePrice) {
            // Mirror of the down branch for the up half: a stored slot of 1 or 2 is restored, and
            // a line at 0, 3 or 4 moves to 1, or 2 when 1 is taken.
            if (drawLine.getMonitorOrder() != null) {
                if (drawLine.getOrderDataNum() == 1 || drawLine.getOrderDataNum() == 2) {
                    drawLine.setOrderNum(drawLine.getOrderDataNum());
                }
                if (drawLine.getOrderNum() == 0 || drawLine.getOrderNum() == 3 || drawLine.getOrderNum() == 4) {
                    drawLine.setOrderNum(1);
                    for (DrawWarnLine line : allDrawWarnLines) {
                        if (line.getOrderNum() == 1) {
                            drawLine.setOrderNum(2);
                            break;
                        }
                    }
                }
                drawLine.setUpLimit(true);
            } else {
                if (drawLine.getOrderNum() == 0 || drawLine.getOrderNum() == 3 || drawLine.getOrderNum() == 4) {
                    drawLine.setOrderNum(1);
                    for (DrawWarnLine line : allDrawWarnLines) {
                        if (line.getOrderNum() == 1) {
                            drawLine.setOrderNum(2);
                            break;
                        }
                    }
                }
                drawLine.setUpLimit(true);
            }
        } else {
            // At exactly the reference price the line takes the lowest slot no warning line holds,
            // or 4 when all are held. Example: lines on 1 and 3 leave [2,4], so it gets 2.
            List<Integer> orderNumList = new ArrayList<>();
            orderNumList.add(1);
            orderNumList.add(2);
            orderNumList.add(3);
            orderNumList.add(4);
            for (DrawWarnLine line : allDrawWarnLines) {
                // Integer.valueOf makes this remove by value; a plain int would call remove(index)
                // and could go out of bounds.
                orderNumList.remove(Integer.valueOf(line.getOrderNum()));
            }
            if (orderNumList.isEmpty()) {
                drawLine.setOrderNum(4);
            } else {
                drawLine.setOrderNum(orderNumList.get(0));
            }
        }

        if (drawLine.getMonitorOrder() != null) {
            // A monitored order in state 'D' gets a "!" prefix on its label.
            if (drawLine.getMonitorOrder().getState() == 'D') {
                dataStringBuilder.append("!");
            }
        }

        // Slots 1 and 2 give "up" plus 1 or 2, slot 3 gives "down 1", and any other value,
        // including 0, gives "down 2".
        switch (drawLine.getOrderNum()) {
            case 1:
                dataStringBuilder.append(getContext().getString(R.string.es_kline_draw_warning_line_text_up)).append(1);
                break;
            case 2:
                dataStringBuilder.append(getContext().getString(R.string.es_kline_draw_warning_line_text_up)).append(2);
                break;
            case 3:
                dataStringBuilder.append(getContext().getString(R.string.es_kline_draw_warning_line_text_down)).append(1);
                break;
            default:
                dataStringBuilder.append(getContext().getString(R.string.es_kline_draw_warning_line_text_down)).append(2);
                break;
        }

        String dataString = dataStringBuilder.append(":").append(priceString).toString();

        float priceWidth = textPaint.measureText(dataString);

        float padding = getDimension(R.dimen.x24);
        float lineHeight = getDimension(R.dimen.x44);
        // The box hangs downward from the line's Y, and the baseline centers the text within its
        // lineHeight.
        float textY = getTextBaseLine(0, lineHeight, textPaint.getFontMetrics()) + y;

        float triangleWidth = getDimension(R.dimen.x16);
        float triangleHeight = getDimension(R.dimen.x14);
        float triangleHeightExtra = getDimension(R.dimen.x12);
        // The box width is the text width plus padding on both sides.
        mLineTagRect = new Rect((int) startX, (int) y,
                (int) (startX + priceWidth + 2 * padding),
                (int) (y + lineHeight));
        Paint drawWarnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        drawWarnPaint.setColor(getColor(R.color.es_draw_warn_line_alpha));

        canvas.drawRect(mLineTagRect, drawWarnPaint);

        canvas.drawText(dataString, startX + padding, textY, textPaint);
        //画虚线
        drawWarnPaint.setStrokeWidth(getDimension(R.dimen.x2));
        //虚线
        DashPathEffect effects = new DashPathEffect(
                new float[]{40, 10}, 0);
        // Long dashes, 40 on and 10 off, set this line apart from the short-dashed drawn line.
        drawWarnPaint.setPathEffect(effects);
        drawWarnPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_red));
        canvas.drawLine(startX, y, stopX, y, drawWarnPaint);

        // The dash effect is removed so the handle circles below are drawn solid.
        drawWarnPaint.setPathEffect(null);

        // An offscreen layer keeps the CLEAR circle from erasing the chart underneath. The outer
        // disc at x16 gets its middle cleared to x14, and a dot at x12 is drawn back, leaving a
        // ring around a dot.
        int count = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        drawWarnPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        canvas.drawCircle(x, y, triangleWidth, drawWarnPaint);
        drawWarnPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawCircle(x, y, triangleHeight, drawWarnPaint);

        drawWarnPaint.setXfermode(null);
        canvas.drawCircle(x, y, triangleHeightExtra, drawWarnPaint);
        canvas.restoreToCount(count);

        // The handle center is truncated to ints and used by isInLineCircle on the next press.
        mCircleCenter = new Point((int) x, (int) y);
    }

    /**
     * Returns false, which skips drawing, only for an out-of-range price that is either the first
     * one seen or newly added while warning lines are shown, and it shows the toast once. In every
     * other case it returns true and the caller draws even an out-of-range line.
     */
    protected boolean warnSelectLineOutOfPageTip(DrawWarnLine drawLine) {
        if (drawLine.getPrice() < mMainMinValue || drawLine.getPrice() > mMainMaxValue) {
            if (isDrawWarnFirstOut || EsKLineData.getInstance().isAddNewWarnLine()) {
                if (EsKLineData.getInstance().getKlineShowLine("EsSettingPriceWarn")) {
                    ToastHelper.showOnBlueBg(getString(R.string.es_kline_draw_line_outside));
                    isDrawWarnFirstOut = false;
                    EsKLineData.getInstance().setAddNewWarnLine(false);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Draw-line counterpart of drawWarnSelectLine. An out-of-range line is never drawn, and its
     * toast shows only once while isDrawLineFirstOut holds. The caller's paint is changed: its
     * color, stroke width and path effect are set, and its xfermode is left null.
     */
    protected void drawSelectedLine(Canvas canvas, Paint paint, float startX, float stopX, float y) {
        DrawLine drawLine = EsKLineData.getInstance().getSelectedLine();
        if (drawLine == null) {
            return;
        }

        if (drawLine.getPrice() < mMainMinValue || drawLine.getPrice() > mMainMaxValue) {
            if (isDrawLineFirstOut && EsKLineData.getInstance().getKlineShowLine("EsDrawSetting")) {
                ToastHelper.showOnBlueBg(getString(R.string.es_kline_draw_line_outside));
                isDrawLineFirstOut = false;
            }
            return;
        }
        float x = mCircleX == -1 ? (startX + stopX) / 2 : mCircleX;
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(getDimension(R.dimen.x40));
        textPaint.setColor(getColor(R.color.es_white));
        if (mBetData == null) {
            mBetData = EsKLineData.getInstance().getBetData();
        }

        // The label reads: formatted price, a comma, the line's type text, then the lot count and
        // its unit.
        BigInteger drawLineLots = EsKLineData.getInstance().getDrawLineLots();

        String dataString = new StringBuilder()
                .append(mBetData.price2String(drawLine.getPrice()))
                .append(",")
                .append(getString(drawLine.getStringId()))
                .append(drawLineLots)
                .append(getString(R.string.es_position_stop_loss_lots))
                .toString();

        float priceWidth = textPaint.measureText(dataString);

        float padding = getDimension(R.dimen.x34);
        float lineHeight = getDimension(R.dimen.x66);
        float textY = getTextBaseLine(0, lineHeight, textPaint.getFontMetrics()) + y;

        float triangleWidth = getDimension(R.dimen.x16);
        float triangleHeight = getDimension(R.dimen.x14);
        float triangleHeightExtra = getDimension(R.dimen.x12);

        mLineTagRect = new Rect((int) startX, (int) y,
                (int) (startX + priceWidth + 2 * padding),
                (int) (y + lineHeight));
        paint.setColor(getColor(R.color.es_theme_color_text_main_red));

        canvas.drawRect(mLineTagRect, paint);

        canvas.drawText(dataString, startX + padding, textY, textPaint);
        //画虚线
        paint.setStrokeWidth(getDimension(R.dimen.x2));
        //虚线
        DashPathEffect effects = new DashPathEffect(
                new float[]{4, 4}, 0);
        // Short 4-on 4-off dashes, in contrast with the warning line's pattern.
        paint.setPathEffect(effects);
        paint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        canvas.drawLine(startX, y, stopX, y, paint);

        paint.setPathEffect(null);

        // Same layer-and-CLEAR ring trick as the warning handle, painted in the main text color
        // set just above.
        int count = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawCircle(x, y, triangleWidth, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawCircle(x, y, triangleHeight, paint);

        paint.setXfermode(null);
        canvas.drawCircle(x, y, triangleHeightExtra, paint);
        canvas.restoreToCount(count);

        mCircleCenter = new Point((int) x, (int) y);
    }

    /**
     * Null checks come first so unboxing cannot throw; a cost price is drawn only when it lies
     * within the visible range and the quantity is positive.
     */
    protected boolean shouldDrawCostPrice(Double costPrice, Long qty) {
        return costPrice != null
                && qty != null
                && costPrice >= mMainMinValue
                && costPrice <= mMainMaxValue
                && qty > 0;
    }

    /**
     * Repaints only the label box, and only in draw-line mode.
     */
    public void invalidateLineTagRect() {
        if (mLineTagRect != null && EsKLineData.getInstance().isDrawLineModel()) {
            invalidate(mLineTagRect);
        }
    }

    /**
     * 画十字线
     *
     * @param isDrawCross 是否画十字线
     * @param x           X坐标
     * @param y           Y坐标
     */
    public void drawCross(boolean isDrawCross, float x, float y) {
        // Both drawing modes block every change, so even a call to hide the crosshair leaves
        // mDrawCross unchanged there.
        if (EsKLineData.getInstance().isDrawLineModel() || EsKLineData.getInstance().isDrawWarning()) {
            return;
        }
        // Showing needs at least one bar; hiding is always allowed.
        if (isDrawCross && mItemCount <= 0) {
            return;
        }
        mDrawCross = isDrawCross;
        // Relative move: with the old crosshair at 300, the finger down at 100 and now at 140, the
        // crosshair lands at 340.
        if (mIsSecondMove) {
            mLongPressX = mOldLongPressX + x - mRealLongPressX;
            mLongPressY = mOldLongPressY + y - mRealLongPressY;
        } else {
            mLongPressX = x;
            mLongPressY = y;
        }
        // Publishes the crosshair state to the singleton so other readers see it.
        EsKLineData.getInstance().setDrawCross(mDrawCross);
        calculateSelectX(mLongPressX);
        //重绘
        invalidate();
    }

    /**
     * Ends a relative move and snapshots the crosshair position as the base for the next one.
     */
    public void stopSecondMove() {
        mIsSecondMove = false;
        mOldLongPressY = mLongPressY;
        mOldLongPressX = mLongPressX;
    }

    public void setLongPress(boolean isLongPress) {
        this.mIsLongPress = isLongPress;
    }

    public boolean isScaleEnable() {
        return mScaleEnable;
    }

    public boolean isCanDrawLine() {
        return mCanDrawLine;
    }

    /**
     * Base hook returning true, so mDetector gets every event that is not from a drawing mode.
     */
    protected boolean isSlideLeftAndRight() {
        return true;
    }

    /**
     * Scrolling is blocked while a line handle is held or the crosshair is shown.
     */
    public boolean isScrollEnable() {
        return mScrollEnable && !mCanDrawLine && !mDrawCross;
    }

    /**
     * Base returns false, so without an override the crosshair never follows a drag or a long
     * press.
     */
    public boolean isTouchPointInChartView(float x, float y) {
        return false;
    }

    /**
     * Hides the crosshair and clears the line-drag state; the saved relative-move base in
     * mOldLongPressX and mOldLongPressY is left as it is.
     */
    public void resetView() {
        mDrawCross = false;
        mLongPressX = 0;
        mLongPressY = 0;
        mIsLongPress = false;
        // 划线
        mSelectedLineY = -1f;
        mIsReDrawShowLine = false;
        EsKLineData.getInstance().setDrawCross(mDrawCross);

        invalidate();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    /**
     * A tap hides the crosshair outside draw-line, warning and analysis-line modes, and
     * stopSecondMove saves its last position.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (!EsKLineData.getInstance().isDrawLineModel() && mDrawCross
                && !EsKLineData.getInstance().isDrawWarning()
                && !EsKLineData.getInstance().isAnalysisLine()) {
            drawCross(false, e.getX(), e.getY());
            stopSecondMove();
            mNotChangeActionDown = true;
        }
        mNotChangeActionDown = false;
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    /**
     * Needs mIsLongPress to be set beforehand through setLongPress. stopSecondMove runs first so
     * drawCross places the crosshair at the absolute finger position.
     */
    @Override
    public void onLongPress(MotionEvent e) {
        if (mIsLongPress && isTouchPointInChartView(e.getX(), e.getY())) {
            stopSecondMove();
            drawCross(true, e.getX(), e.getY());
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return false;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    /**
     * Returns an empty string for a null entity; otherwise the timestamp is formatted with
     * EsDataApi format code 22.
     */
    public String getShowYearMonthTime(HisQuoteData entity) {
        return entity != null ? EsDataApi.formatTime(entity.getDateTimeStamp(), 22) : "";
    }

    public String getShowHourMinTime(HisQuoteData entity) {
        return entity != null ? EsDataApi.formatTime(entity.getDateTimeStamp(), 10) : "";
    }

    /**
     * For minute or tick and minute-day periods the time part is appended after the date.
     */
    public String getShowFullDateTime(HisQuoteData entity) {
        if (entity != null) {
            String dateText = EsDataApi
                    .formatTime(entity.getDateTimeStamp(), 22);
            if (EsKLineData.getInstance().isMinTick() || EsKLineData.getInstance().isMinDayLine()) {
                dateText += " " + EsDataApi.formatTime(entity.getDateTimeStamp(), 10);
            }
            return dateText;
        }
        return "";
    }

    /**
     * Intraday periods that do not span days show only the time. Otherwise the period's show type
     * picks the format: 'O' or 'Q' one format, 'Y' another, and everything else the default date
     * format.
     */
    public String getShowDateTime(int position) {
        HisQuoteData entity = (HisQuoteData) getItem(position);
        if (entity == null) {
            return "";
        }
        if (EsKLineData.getInstance().isMinTick() || EsKLineData.getInstance().isMinDayLine()) {
            if (!EsKLineData.getInstance().isSpanDay()) {
                return EsDataApi.formatTime(entity.getDateTimeStamp(), 10);
            }
        }
        if (EsKLineData.getInstance().getCurrentPeriods().getKLineShowType() == 'O'
                || EsKLineData.getInstance().getCurrentPeriods().getKLineShowType() == 'Q') {
            return EsDataApi.formatTime(entity.getDateTimeStamp(), 24);
        } else if (EsKLineData.getInstance().getCurrentPeriods().getKLineShowType() == 'Y') {
            return EsDataApi.formatTime(entity.getDateTimeStamp(), 0);
        } else {
            return EsDataApi.formatTime(entity.getDateTimeStamp(), 22);
        }
    }

    /**
     * Zero gets the neutral text color, and positive or negative get the up or down quote color.
     * Only NaN fails all three comparisons, and it gets color 0, which is fully transparent.
     */
    public void setTextColor(double value, Paint paint) {
        int color;
        if (value == 0) {
            color = EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color);
        } else if (value > 0) {
            color = EsSkinEngine.getInstance().getColor(EsUpAndDownColorManager.getInstance().getQuoteTextColorId(true));
        } else if (value < 0) {
            color = EsSkinEngine.getInstance().getColor(EsUpAndDownColorManager.getInstance().getQuoteTextColorId(false));
        } else {
            color = 0;
        }
        paint.setColor(color);
    }

    /**
     * Same sign rule as setTextColor, but for drawing colors; zero uses the gray-or-white line
     * color.
     */
    public void setColor(double value, Paint paint) {
        int color;
        if (value == 0) {
            color = EsSkinEngine.getInstance().getColor(R.color.es_theme_color_line_gray_or_white);
        } else if (value > 0) {
            color = EsUpAndDownColorManager.getInstance().getPaintColor(true);
        } else if (value < 0) {
            color = EsUpAndDownColorManager.getInstance().getPaintColor(false);
        } else {
            color = 0;
        }
        paint.setColor(color);
    }

    /**
     * Resets the four bounds to their sentinels before recomputing. If the singleton has already
     * marked the check done, the recompute returns at once and the sentinels stay.
     */
    public void refreshDrawLineValue() {
        mDrawLineMinPrice = Double.MAX_VALUE;
        mDrawLineMaxPrice = Double.MIN_VALUE;
        mDrawWarnLineMinPrice = Double.MAX_VALUE;
        mDrawWarnLineMaxPrice = Double.MIN_VALUE;

        preCalculateDrawLineValue();
    }

    /**
     * Draws 5px dashes every 10px, and only for horizontal or vertical lines. The end must not
     * come before the start or the loop never runs, and a diagonal draws nothing. Example: x1=0,
     * x2=25 gives dashes at 0-5, 10-15 and 20-25.
     */
    protected void drawDashLine(Canvas canvas, Paint paint, float x1, float y1, float x2, float y2) {
        if (paint == null) {
            paint = new Paint();
        }
        if (y1 == y2) {
            float d = x2 - x1;
            float length = 10;
            for (float i = 0; i <= d; i += length) {
                canvas.drawLine(x1 + i, y1, x1 + i + length / 2, y1, paint);
            }
        } else if (x1 == x2) {
            float d = y2 - y1;
            float length = 10;
            for (float i = 0; i <= d; i += length) {
                canvas.drawLine(x1, y1 + i, x2, y1 + i + length / 2, paint);
            }
        }
    }

    /**
     * Runs once per reset, and only in draw-line mode on the same contract. Each nonzero line
     * outside the visible range is moved to its middle, with a toast per moved line: range 90..110
     * sends a line at 120 to 100.
     */
    protected void modifyDrawLinePrice() {
        if (mIsReDrawShowLine || !EsKLineData.getInstance().isDrawLineModel()
                || EsKLineData.getInstance().getIsNewContract()) {
            return;
        }

        ArrayList<DrawLine> list = EsKLineData.getInstance().getOrderedDrawLines();
        if (list != null) {
            for (DrawLine line : list) {
                if (line.getPrice() > mMainMaxValue || line.getPrice() < mMainMinValue) {
                    // A price of exactly 0 is left where it is.
                    if (line.getPrice() == 0) {
                        continue;
                    }
                    line.setPrice((mMainMinValue + mMainMaxValue) / 2);
                    ToastHelper.showOnBlueBg(getString(R.string.es_kline_draw_line_has_re_show_line));
                }
            }
        }
        mIsReDrawShowLine = true;
    }

    /**
     * Widens the draw-line and warning-line price bounds from the lines that belong to the current
     * contract; checkDrawLineShowToast then compares them with the visible range.
     */
    protected void preCalculateDrawLineValue() {
        if (EsKLineData.getInstance().isHasCheckShowLine()) {
            return;
        }
        ArrayList<DrawLine> list = EsKLineData.getInstance().getOrderedDrawLines();

        String contractNo = EsKLineData.getInstance().getContractNo();
        if (list != null) {
            EsKLineData.getInstance().getStrategyOrder();
            for (DrawLine drawLine : list) {
                // Drawn lines count only when non-null, shown and carrying order data, and they
                // contribute their order's trigger price, not the line's own price.
                if (drawLine == null || !drawLine.isShow() || drawLine.getOrderData() == null) {
                    continue;
                }

                if (drawLine.getOrderData().getContractNo() != null &&
                        drawLine.getOrderData().getContractNo().equals(contractNo)) {
                    double price = drawLine.getOrderData().getTriggerPrice();
                    mDrawLineMaxPrice = Math.max(price, mDrawLineMaxPrice);
                    mDrawLineMinPrice = Math.min(price, mDrawLineMinPrice);
                }
            }
        }
        EsKLineData.getInstance().getDrawWarnLineOrder();
        ArrayList<DrawWarnLine> warnLines = EsKLineData.getInstance().getAllDrawWarnLines();
        if (warnLines != null) {
            for (DrawWarnLine drawLine : warnLines) {
                if (drawLine == null) {
                    continue;
                }
                // Only warning lines marked as ordered count.
                if (!drawLine.isOrdered()) {
                    continue;
                }
                if (drawLine.getContractNo() != null &&
                        drawLine.getContractNo().equals(contractNo)) {
                    double price = drawLine.getPrice();
                    mDrawWarnLineMaxPrice = Math.max(price, mDrawWarnLineMaxPrice);
                    mDrawWarnLineMinPrice = Math.min(price, mDrawWarnLineMinPrice);
                }
            }
        }
    }

    /**
     * Shows at most one out-of-range toast, then marks the check done on every path past the
     * guards, so later calls return early until the singleton flag is cleared. The first guard
     * returns without marking, so the check runs again once data arrives.
     */
    protected void checkDrawLineShowToast() {
        if (EsKLineData.getInstance().isHasCheckShowLine()) {
            return;
        }
        if (mMainMinValue <= 0 || mItemCount <= 0) {
            return;
        }

        // A bound still equal to its sentinel means no matching line was found, so it cannot
        // trigger a toast.
        if (mDrawLineMaxPrice != Double.MIN_VALUE
                && mMainMaxValue < mDrawLineMaxPrice
                && EsKLineData.getInstance().getKlineShowLine("EsDrawSetting")) {
            ToastHelper.showOnBlueBg(getString(R.string.es_kline_draw_line_outside));
            EsKLineData.getInstance().setHasCheckShowLine(true);
            return;
        }
        if (mDrawLineMinPrice != Double.MAX_VALUE
                && mMainMinValue > mDrawLineMinPrice
                && EsKLineData.getInstance().getKlineShowLine("EsDrawSetting")) {
            ToastHelper.showOnBlueBg(getString(R.string.es_kline_draw_line_outside));
            EsKLineData.getInstance().setHasCheckShowLine(true);
            return;
        }

        if (mDrawWarnLineMaxPrice != Double.MIN_VALUE
                && mMainMaxValue < mDrawWarnLineMaxPrice
                && EsKLineData.getInstance().getKlineShowLine("EsSettingPriceWarn")) {
            ToastHelper.showOnBlueBg(getString(R.string.es_kline_draw_line_outside));
            EsKLineData.getInstance().setHasCheckShowLine(true);
            return;
        }
        if (mDrawWarnLineMinPrice != Double.MAX_VALUE
                && mMainMinValue > mDrawWarnLineMinPrice
                && EsKLineData.getInstance().getKlineShowLine("EsSettingPriceWarn")) {
            ToastHelper.showOnBlueBg(getString(R.string.es_kline_draw_line_outside));
            EsKLineData.getInstance().setHasCheckShowLine(true);
            return;
        }
        EsKLineData.getInstance().setHasCheckShowLine(true);
    }

    /**
     * Keeps the previous quote data when the singleton has none, and redraws either way.
     */
    public void setBetData() {
        QuoteBetData betData = EsKLineData.getInstance().getBetData();
        if (betData != null) {
            mBetData = betData;
        }
        this.invalidate();
    }

    /**
     * Snaps a price down to a multiple of the tick. BigDecimal avoids binary rounding in the
     * remainder: 100.37 with tick 0.05 leaves 0.02, giving 100.35. Without a contract it just
     * rounds to two decimals.
     */
    public Double getFormatDoublePrice(double price) {
        Contract contract = EsKLineData.getInstance().getContract();
        if (contract == null || contract.getCommodity() == null) {
            // Locale.US keeps '.' as decimal separator so parseDouble can read it back
            return Double.parseDouble(String.format(Locale.US, "%.2f", price));
        }
        // Double % can be nonzero even for exact multiples; in that case the BigDecimal remainder
        // is 0 and the price is unchanged.
        if (price % contract.getCommodity().getPriceTick() != 0) {
            BigDecimal exactPrice = BigDecimal.valueOf(price);
            price = exactPrice.subtract(exactPrice.remainder(
                    BigDecimal.valueOf(contract.getCommodity().getPriceTick()))).doubleValue();
        }

        // The result goes through a string and back, so the returned Double carries the display
        // precision of price2String.
        return mBetData != null
                ? Double.parseDouble(mBetData.price2String(price))
                : Double.parseDouble(String.format(Locale.US, "%.2f", price));
    }

    /**
     * For display only: the default locale may use a comma separator, so this output is not meant
     * for Double.parseDouble.
     */
    public String formatPrice(double value) {
        return mBetData != null
                ? mBetData.price2String(value)
                : String.format(Locale.getDefault(), "%.2f", value);
    }

    /**
     * Value already in percent: 12.345 becomes "12.35%" in locales that use a dot.
     */
    public String formatPercentage(double value) {
        return String.format(Locale.getDefault(), "%.2f%%", value);
    }

    public String formatInt(long value) {
        return String.format(Locale.getDefault(), "%d", value);
    }

    public String formatDouble(double value) {
        return String.format(Locale.getDefault(), "%.2f", value);
    }

    /**
     * Mirrors the adapter's count as last updated by setAdapter or the data-set observer.
     */
    public int getItemCount() {
        return mItemCount;
    }
}
