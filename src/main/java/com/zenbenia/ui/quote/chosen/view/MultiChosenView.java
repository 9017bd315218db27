/*
 * Draws one cell of a grid that compares several contracts or periods side by side. When the
 * model's show type is 'T' it draws an intraday minute chart; otherwise it draws a candlestick
 * chart with an indicator overlay and an optional lower pane. setDrawData attaches the
 * EsKLineDrawData model, and onMeasure splits the height into an indicator strip, a main pane, a
 * lower pane and a timestamp strip. onDraw then dispatches to drawSplitTime or drawKLine, which
 * turn prices into y positions through the height helpers at the bottom of the class. Touches and
 * the OnClickSettingListener callbacks write cursor state into the shared EsMultiChosenSettingData
 * singleton and the model, and each redraw locates the cursor again by matching the shared cross
 * timestamp.
 */
package com.zenbenia.ui.quote.chosen.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.bean.kline.EsAnalysisLine;
import com.zenbenia.ui.bean.kline.EsCoordinate;
import com.zenbenia.ui.bean.kline.EsLineDot;
import com.zenbenia.ui.bean.kline.KLineEntity;
import com.zenbenia.ui.bean.kline.KLinePeriod;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.dm.EsUpAndDownColorManager;
import com.zenbenia.ui.dm.quote.EsMultiChosenSettingData;
import com.zenbenia.ui.kline.draw.BarDraw;
import com.zenbenia.ui.kline.draw.CCLDraw;
import com.zenbenia.ui.kline.draw.CJLDraw;
import com.zenbenia.ui.kline.draw.CloseDraw;
import com.zenbenia.ui.kline.draw.DrawFactory;
import com.zenbenia.ui.kline.draw.IKLineDraw;
import com.zenbenia.ui.kline.draw.MVDraw;
import com.zenbenia.ui.kline.draw.MainDraw;
import com.zenbenia.ui.kline.draw.OBVDraw;
import com.zenbenia.ui.kline.draw.TowerDraw;
import com.zenbenia.ui.kline.line.EsILine;
import com.zenbenia.ui.kline.line.LineFactory;
import com.zenbenia.ui.quote.chosen.EsKLineDrawData;
import com.zenbenia.ui.setting.EsSettingApi;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The view passes itself to the draw objects created by DrawFactory and LineFactory, so the
 * coordinate callbacks below (getX, getMainY, getChildY, getVolumeY, drawMainLine and others)
 * decide where that external drawing code places its output.
 */
public class MultiChosenView extends EsKLineIndexBaseView implements ViewModelStoreOwner {

    private final float TEXT_PADDING = getDimension(R.dimen.x20);
    private final float TEXT_SIZE = getDimension(R.dimen.x35);
    private final float TEXT_HIGH_LOW = getDimension(R.dimen.x26);
    /**
     * Half the side of the square hit box around the shared cursor point on ACTION_DOWN. On
     * ACTION_UP it is also the most a finger may move for the gesture to count as a tap that
     * clears the cursor.
     */
    private final float CROSS_CLICK_SPACE = getDimension(R.dimen.x30);
    private final float TEXT_CROSS_RECT_HEIGHT = getDimension(R.dimen.x40);

    /**
     * The lower pane has one height when the pane is shown and another when it is hidden. In
     * candlestick mode without the pane the hidden height is still stored, but the main pane takes
     * the full height.
     */
    private final float KLINE_SPLIT_SUB_HEIGHT_NO_PART = getDimension(R.dimen.x152);
    private final float KLINE_SPLIT_TIMESTAMP_HEIGHT = getDimension(R.dimen.x54);
    private final float KLINE_SPLIT_MAIN_HEIGHT_NO_PART = getDimension(R.dimen.x228);
    private final float KLINE_SPLIT_SUB_HEIGHT_HAS_PART = getDimension(R.dimen.x91);
    private final float KLINE_SPLIT_MAIN_HEIGHT_HAS_PART = getDimension(R.dimen.x388);
    /**
     * Height of the indicator value strip at the top of the candlestick layout. Only the
     * candlestick branch of onMeasure assigns it, and it is set to 0 there when multi-contract
     * mode has no overlay indicator.
     */
    private final float KLINE_QUOTA_HEIGHT = getDimension(R.dimen.x45);
    /**
     * In multi-period mode drawTopIndexText starts the indicator values at this x, leaving room
     * for the period label drawn at the left.
     */
    private final float KLINE_CYCLE_PERIOD_PADDING = getDimension(R.dimen.x200);

    /**
     * Rebuilt by initRect on every measure; getViewMainHeight reports its height to the draw
     * objects.
     */
    private Rect mMainRect;
    private OnClickSettingListener mOnSettingListener;

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPriceBlueLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mQuantityPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPositionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mKLineGreenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mKLineRedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMACDMinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMACDMidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHighLowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint mCrossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCrossTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mVolumeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint mTextBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint mTimePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint mRedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGreenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMaxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCostPriceTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPricePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAvgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Three layers of the candlestick chart. The base price drawing is always present once a model
     * is set; the overlay indicator may be null ("EMPTY"); the lower-pane draw is used only when
     * mHasPart is true.
     */
    private MainDraw mBaseMainDraw;
    private IKLineDraw mMainTargetDraw;
    private IKLineDraw mSubDraw;

    /**
     * All four heights are recomputed in onMeasure and read by every y-mapping helper, so drawing
     * before the first measure uses zeros.
     */
    private float mTimeStampHeight;
    private float mMainHeight;
    private float mSubHeight;
    private float mQuotaHeight;

    /**
     * Data index where the last draw found the cursor. The stepping methods move from here, and -1
     * makes them do nothing.
     */
    private int mCrossDataIndex = -1;
    /**
     * Screen x of the cursor found during the current draw. Each chart pass resets it to -1 before
     * searching, and drawCrossView skips drawing while it is still -1.
     */
    private float mCrossX = -1;
    private float mCrossY = -1;

    private float mMaxWidth;
    private float mMaxHeight;

    /**
     * Horizontal zoom, read again from the shared settings on each candlestick draw and on each
     * data change. The chart canvas is scaled by it, so drawing done in unscaled getX units
     * stretches with it.
     */
    private float mScaleX = 1f;
    /**
     * Horizontal offset in unscaled units. A screen x equals (unscaled x + mTranslateX) * mScaleX;
     * see translateXToX.
     */
    private float mTranslateX = 0f;
    /**
     * Unscaled spacing between two candles; getX(i) is i * mPointWidth.
     */
    private float mPointWidth = getDimension(R.dimen.x13);
    private float mStartPadding = getDimension(R.dimen.x20);
    private float mRightIndexLineWidth = getDimension(R.dimen.x38);
    /**
     * Unscaled distance from the first candle to the last, (count - 1) * mPointWidth, set in
     * initKLineNumAndStart.
     */
    private float mDataLen;

    /**
     * Width of one minute slot in the minute chart. It stays -1 until drawSplitTimeLine or
     * setSplitSpaceNum computes it, and touch handling computes it on demand if no draw has run
     * yet.
     */
    private float mSplitSpace = -1;
    private EsKLineDrawData mDrawData;

    /**
     * Keys of the draw objects currently held, so setMainTargetDraw and setSubDraw skip rebuilding
     * when asked for the same key again.
     */
    private String mMainKey = "";
    private String mSubKey = "";

    /**
     * Set on every minute-chart draw and not cleared in this class. Once set, drawKLineBorderText
     * shifts its grid labels right by their own width.
     */
    private boolean isShowedSplit = false;
    private boolean mHasPart = false;
    private boolean isCareMode = false; // true 为关怀版

    /**
     * Only ACTION_UP without a shared cursor reads this flag: when it is true the flag is cleared
     * and the jump to the full chart is skipped for that one release.
     */
    private boolean isExitCrossDown = false; // 是否退出十字光标界面
    private boolean isSecondDrag = false;   // 第二指滑动，长按十字滑动
    /**
     * Where the relative drag began and where it last was, in view pixels. -1 means "not
     * recorded"; onTouchSecondMove tests for that value.
     */
    private float mSecondDragDownX = -1;
    private float mSecondDragDownY = -1;
    private float mSecondDragLastX = -1;
    private float mSecondDragLastY = -1;

    /**
     * Registered on the model in setDrawData. A data change recomputes the candle scroll position
     * before the redraw, so new candles are laid out against the right edge.
     */
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            initKLineNumAndStart();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            invalidate();
        }
    };

    public MultiChosenView(Context context) {
        super(context);
        initData();
    }

    public MultiChosenView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public MultiChosenView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    /**
     * Reads the lower-pane flag and the elder-friendly mode once, when the view is built; later
     * pane changes arrive through setHasPart. It also builds the listener the settings UI uses to
     * reconfigure this cell.
     */
    private void initData() {
        mHasPart = EsMultiChosenSettingData.getInstance().getHasPart();
        isCareMode = EsSettingApi.getSystemElderlyOriented() == 1;
        mOnSettingListener = new OnClickSettingListener() {
            @Override
            public void setHasPart(boolean hasPart) {
                mHasPart = hasPart;
                // Showing or hiding the lower pane changes the heights computed in onMeasure, so a
                // full layout pass is needed, not just a redraw.
                requestLayout();
            }

            @Override
            public void setScale(int scale) {
                if (mDrawData != null) {
                    mDrawData.setScale(scale);
                }
            }

            @Override
            public void exchangePeriod(KLinePeriod period) {
                // A new period resets the lower pane to the volume key before the model reloads
                // for that period.
                String volumeParamsKey = EsKLineData.getInstance().getVolumeParamsKey();
                if (mDrawData != null) {
                    mDrawData.setSubKey(volumeParamsKey);
                    mDrawData.setPeriodAndCalculate(period);
                }
                requestLayout();
            }

            @Override
            public void exchangeFormTarget(String key) {
                if (mDrawData != null) {
                    mDrawData.setFormKey(key);
                }
                // setMainKLineDraw creates a fresh base draw object with default sizes, so
                // setBaseDrawStyle must run after it, before the next draw.
                setMainKLineDraw(key);
                setBaseDrawStyle();
                invalidate();
            }

            @Override
            public void exchangeKLineMain(String key) {
                if (mDrawData != null) {
                    mDrawData.setMainKey(key);
                    mDrawData.refreshKLineMainSubData();
                }
                // "EMPTY" removes the overlay. In multi-contract mode onMeasure then collapses the
                // indicator strip to 0, which is why this callback requests layout.
                if (key.equals("EMPTY")) {
                    mMainTargetDraw = null;
                } else {
                    setMainTargetDraw(key);
                }
                requestLayout();
            }

            @Override
            public void exchangeKLineSub(String key) {
                if (mDrawData != null) {
                    mDrawData.setSubKey(key);
                    mDrawData.refreshKLineMainSubData();
                }
                // An empty lower-pane key, or no model at all, falls back to the volume indicator
                // key from the shared K-line settings.
                if (mDrawData == null || mDrawData.getSubKey().isEmpty()) {
                    String volumeParamsKey = EsKLineData.getInstance().getVolumeParamsKey();
                    setSubDraw(volumeParamsKey);
                } else {
                    setSubDraw(mDrawData.getSubKey());
                }
                requestLayout();
            }

            @Override
            public void exchangeSplitSub(String key) {
                if (mDrawData != null) {
                    mDrawData.setSplitSubKey(key);
                }
                // In the minute chart the lower pane's height does not depend on which indicator
                // it shows, so a redraw is enough.
                invalidate();
            }

            @Override
            public void changeCrossByVolume(boolean isUp) {
                if (mDrawData == null) {
                    return;
                }

                // Stepping the cursor only affects the cell that owns the shared cursor: in
                // multi-period mode the one whose period string equals the chosen period, in
                // multi-contract mode the one whose contract number equals the chosen contract.
                if (EsMultiChosenSettingData.getInstance().isMultiCycleCross()) {
                    // 多周期连动
                    KLinePeriod crossPeriod = EsMultiChosenSettingData.getInstance()
                            .getCrossChosenPeriod();
                    String periodString = crossPeriod.getPeriodString();
                    if (!TextUtils.isEmpty(periodString) && periodString.equals(
                            mDrawData.getCurrentPeriod().getPeriodString())) {
                        // 拥有十字连动对象
                        changeCrossDrawByVolume(isUp);
                        invalidate();
                    }
                } else if (EsMultiChosenSettingData.getInstance().isMultiChosenCross()) {
                    // 多合约连动
                    Contract crossContract = EsMultiChosenSettingData.getInstance()
                            .getCrossChosenContract();
                    String contractNo = crossContract.getContractNo();
                    if (!TextUtils.isEmpty(contractNo) && contractNo.equals(
                            mDrawData.getContract().getContractNo())) {
                        // 拥有十字连动对象
                        if (mDrawData.getKLineShowType() == 'T') {
                            changeSplitCrossDrawByVolume(isUp);
                        } else {
                            changeCrossDrawByVolume(isUp);
                        }
                        invalidate();
                    }
                }
            }
        };
    }

    public OnClickSettingListener getOnSettingListener() {
        return mOnSettingListener;
    }

    public void setDrawData(EsKLineDrawData drawData) {
        this.mDrawData = drawData;
        // A long press makes this cell the owner of the shared cursor. If the cell already owns
        // it, the listener returns false, leaving the press unconsumed and the cursor unchanged.
        setOnLongClickListener(v -> {
            if (mDrawData != null) {
                boolean chosenContract = false;
                boolean chosenPeriod = false;
                // 当是多合约模式，长按该view获得该view的合约
                if (EsMultiChosenSettingData.getInstance().isMultiChosen()) {
                    // 当已经拥有十字所选合约，加载的合约是另一合约，则切换连动合约
                    if (EsMultiChosenSettingData.getInstance().getCrossChosenContract() != null) {
                        if (mDrawData.getContract().getContractNo()
                                .equals(EsMultiChosenSettingData.getInstance().getCrossChosenContract()
                                        .getContractNo())) {
                            return false;
                        }
                        // When ownership moves from another cell, the exchange flag is set and the
                        // cursor is cleared. The next touch in this cell then sees the flag in
                        // onTouchEvent and places the cursor where the finger is.
                        EsMultiChosenSettingData.getInstance().setExchangeChosen(true);
                        EsMultiChosenSettingData.getInstance().setCrossStateEmpty();
                    }
                    EsMultiChosenSettingData.getInstance().setCrossChosenContract(mDrawData.getContract());
                    chosenContract = true;
                }
                // 当是多周期模式，长按该view获得该view的周期
                if (EsMultiChosenSettingData.getInstance().isMultiCycle()) {
                    if (EsMultiChosenSettingData.getInstance().getCrossChosenPeriod() != null) {
                        if (mDrawData.getCurrentPeriod() != null && mDrawData.getCurrentPeriod()
                                .getPeriodString()
                                .equals(EsMultiChosenSettingData.getInstance()
                                        .getCrossChosenPeriod()
                                        .getPeriodString())) {
                            return false;
                        }
                        EsMultiChosenSettingData.getInstance().setExchangeChosen(true);
                        EsMultiChosenSettingData.getInstance().setCrossStateEmpty();
                    }
                    EsMultiChosenSettingData.getInstance()
                            .setCrossChosenPeriod(mDrawData.getCurrentPeriod());
                    chosenPeriod = true;
                }

                // The new owner registers itself with the data the shared cursor must follow. A
                // minute cell passes its minute data and slot width; a candlestick cell passes its
                // candle data.
                if (chosenContract || chosenPeriod) {
                    // 覆盖对象
                    if (mDrawData.getKLineShowType() == 'T') {
                        EsMultiChosenSettingData.getInstance().setCrossSplitDataAndSpace(
                                mDrawData.getMinData(), mSplitSpace, this);
                    } else {
                        EsMultiChosenSettingData.getInstance().setCrossKLineChosenViewAndData(
                                this, mDrawData.getKLineData());
                    }
                }
            }
            // The press counts as consumed here even when no model is set.
            return true;
        });
        // All observers are removed before this view registers its own, so reassigning the same
        // model never registers twice; any other observer on that model is dropped as well.
        mDrawData.unregisterAllObserver();
        mDrawData.registerObserver(mDataSetObserver);
        // refreshDraw builds the three draw objects from the model's keys, and requestLayout
        // recomputes the pane heights for the model's show type.
        refreshDraw();
        requestLayout();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every branch ends in super.onTouchEvent, so the framework's own long-press detection,
        // which drives the listener set in setDrawData, keeps working whatever the cursor logic
        // does.
        if (mDrawData == null) {
            return super.onTouchEvent(event);
        }
        String crossContractNo = "";
        String crossPeriod = "";
        boolean isMultiChosenCross = false;
        boolean isPositiveChosenCross = false;
        // In multi-contract cursor mode this cell owns the cursor when its contract number matches
        // the chosen one. If multi-period cursor mode is also on, the check below can set
        // ownership by period as well.
        if (EsMultiChosenSettingData.getInstance().isMultiChosenCross()) {
            crossContractNo = EsMultiChosenSettingData.getInstance().getCrossChosenContract()
                    .getContractNo();
            isMultiChosenCross = EsMultiChosenSettingData.getInstance().isMultiChosenCross();
            isPositiveChosenCross = mDrawData.getContract() != null
                    && crossContractNo.equals(mDrawData.getContract().getContractNo());
        }
        if (EsMultiChosenSettingData.getInstance().isMultiCycleCross()) {
            crossPeriod = EsMultiChosenSettingData.getInstance().getCrossChosenPeriod()
                    .getPeriodString();
            isMultiChosenCross = EsMultiChosenSettingData.getInstance().isMultiCycleCross();
            if (mDrawData.getCurrentPeriod() != null && crossPeriod.equals(
                    mDrawData.getCurrentPeriod().getPeriodString())) {
                isPositiveChosenCross = true;
            }
        }

        // First touch after ownership moved here via long press: the cursor jumps to the finger at
        // once, and the flag is cleared so this happens only once.
        if (isPositiveChosenCross && EsMultiChosenSettingData.getInstance()
                .isExchangeChosen()) {
            // 当从其他界面切换十字位置
            onTouchSetCross(event.getX(), event.getY(), isPositiveChosenCross);
            EsMultiChosenSettingData.getInstance().setExchangeChosen(false);
        }

        // With a shared cursor, a press inside the hit box around the cursor moves it straight to
        // the finger, but only in the owning cell. Any other press starts a relative drag.
        // Example: cursor at (300, 200) with a box half-width of 30 accepts x in (270, 330) and y
        // in (170, 230).
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && isMultiChosenCross) {
            // 按下，当是对象控制后，触摸区域发生变化
            float crossX = EsMultiChosenSettingData.getInstance().getCrossX();
            float crossY = EsMultiChosenSettingData.getInstance().getCrossY();
            float touchSpace = CROSS_CLICK_SPACE;
            float maxCrossX = crossX + touchSpace;
            float minCrossX = crossX - touchSpace;
            float maxCrossY = crossY + touchSpace;
            float minCrossY = crossY - touchSpace;
            if (isPositiveChosenCross) {
                if (event.getX() < maxCrossX && event.getX() > minCrossX
                        && event.getY() > minCrossY && event.getY() < maxCrossY) {
                    onTouchSetCross(event.getX(), event.getY(), isPositiveChosenCross);
                } else {
                    // 不在所选K线点时，第二指拖动十字
                    onTouchStartSecondDragMode(event);
                }
            } else {
                // 第二指拖动十字，第一次移动点位置不做动作
                onTouchStartSecondDragMode(event);
            }
            return super.onTouchEvent(event);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && isMultiChosenCross
                && isSecondDrag) {
            onTouchSecondMove(event, isPositiveChosenCross);
            return super.onTouchEvent(event);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && isMultiChosenCross) {
            // 抬起，仅解除第二指移动光标，若无光标移动则解除十字
            isSecondDrag = false;
            // Offsets are taken from the point stored by onTouchStartSecondDragMode. After a
            // direct hit on the cursor no new point was stored, so the stored -1 values from the
            // last release are used.
            float xOffSet = Math.abs(event.getX() - mSecondDragDownX);
            float yOffSet = Math.abs(event.getY() - mSecondDragDownY);
            if (xOffSet < CROSS_CLICK_SPACE && yOffSet < CROSS_CLICK_SPACE) {
                // 十字激活状态下，无移动则解除十字光标
                EsMultiChosenSettingData.getInstance().setCrossStateEmpty();
            }
            mSecondDragDownX = -1;
            mSecondDragDownY = -1;
            return super.onTouchEvent(event);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && !isMultiChosenCross) {
            if (isExitCrossDown) {
                isExitCrossDown = false;
                return super.onTouchEvent(event);
            }
            // 抬起，跳转功能
            if (EsMultiChosenSettingData.getInstance().isMultiChosen()) {
                EsMultiChosenSettingData.getInstance().jumpToKLineActivity(
                        mDrawData.getContract().getContractNo());
            } else {
                EsMultiChosenSettingData.getInstance().jumpToKLineActivityPeriod(
                        mDrawData.getCurrentPeriod().getPeriodString());
            }
            return super.onTouchEvent(event);
        }
        // Events not handled above, such as ACTION_DOWN and ACTION_MOVE without a shared cursor,
        // place the cursor at the finger through the non-owner path.
        onTouchSetCross(event.getX(), event.getY(), isPositiveChosenCross);
        return super.onTouchEvent(event);
    }

    /**
     * 第二指滑动开始，设置第二指标志，滑动初始坐标
     *
     * @param event 触摸事件
     */
    private void onTouchStartSecondDragMode(MotionEvent event) {
        // The last point is cleared so that the first move event measures its offset from the down
        // point rather than from an earlier drag.
        isSecondDrag = true;
        mSecondDragLastX = -1;
        mSecondDragLastY = -1;
        mSecondDragDownX = event.getX();
        mSecondDragDownY = event.getY();
    }

    /**
     * 第二指滑动，十字光标移动
     *
     * @param event                 触摸事件
     * @param isPositiveChosenCross 是否为当前正在显示十字的对象
     */
    private void onTouchSecondMove(MotionEvent event, boolean isPositiveChosenCross) {
        // No down point was recorded, so there is no base for a relative move.
        if (mSecondDragDownY == -1 && mSecondDragDownX == -1) {
            return;
        }
        if (mSecondDragLastX == -1 && mSecondDragLastY == -1) {
            // 第一次移动初始化
            mSecondDragLastX = mSecondDragDownX;
            mSecondDragLastY = mSecondDragDownY;
        }
        // The finger's movement since the previous event is applied to the shared cursor, not to
        // the finger position. Example: last x 100, new x 110 gives an offset of -10, so a cursor
        // at 300 moves to 310.
        float xOffSet = mSecondDragLastX - event.getX();
        float yOffSet = mSecondDragLastY - event.getY();
        mSecondDragLastX = event.getX();
        mSecondDragLastY = event.getY();
        float newCrossX = EsMultiChosenSettingData.getInstance().getCrossX() - xOffSet;
        float newCrossY = EsMultiChosenSettingData.getInstance().getCrossY() - yOffSet;
        onTouchSetCross(newCrossX, newCrossY, isPositiveChosenCross);
    }

    /**
     * 处理十字光标移动
     *
     * @param x                     触摸点X
     * @param y                     触摸点Y
     * @param isPositiveChosenCross 是否为当期正在显示十字的对象
     */
    private void onTouchSetCross(float x, float y, boolean isPositiveChosenCross) {
        // Minute chart: the slot index comes from the unclamped x divided by the slot width.
        // Example: x 130 with a 4-pixel slot gives index 32.
        if (mDrawData.getKLineShowType() == 'T') {
            if (mSplitSpace == -1) {
                setSplitSpaceNum();
            }
            int index = (int) (x / mSplitSpace);

            if (x < 0) {
                x = 0;
            }
            if (y < 0) {
                y = 0;
            }
            // y is clamped to the bottom of the price area: the height minus the timestamp strip,
            // minus the lower pane when it is shown. Example: 600 - 54 - 91 = 455.
            float useHeight = mMaxHeight - mTimeStampHeight;
            if (mHasPart) {
                useHeight -= mSubHeight;
            }
            if (y > useHeight) {
                y = useHeight;
            }
            mCrossY = y;
            // Only the owning cell publishes the price under y and the data index. Other cells
            // pass just the raw position so the model can follow the owner.
            if (isPositiveChosenCross) {
                EsMultiChosenSettingData.getInstance().setCrossValue(getSplitValue(y));
                mDrawData.setSplitCrossPosX(index, y, x);
            } else {
                mDrawData.setSplitCrossPosXByNoChosen(y, x);
            }
        } else {
            // Candlestick chart: screen x is turned into unscaled x and then into the nearest
            // candle by binary search. x is not clamped, because indexOfTranslateX already limits
            // the index to the data range.
            int index = indexOfTranslateX(xToTranslateX(x));
            if (y < 0) {
                y = 0;
            }
            float useHeight = mMaxHeight - mTimeStampHeight;
            if (mHasPart) {
                useHeight -= mSubHeight;
            }
            if (y > useHeight) {
                y = useHeight;
            }
            mCrossY = y;

            if (isPositiveChosenCross) {
                EsMultiChosenSettingData.getInstance().setCrossValue(getKLineValue(y));
                mDrawData.setKLineCrossPosX(index, y, x);
            } else {
                mDrawData.setKLineCrossPosXByNoChosen(y, x);
            }
        }
    }

    /**
     * Rebuilds all three draw objects from the model's keys. An "EMPTY" main key leaves no
     * overlay, and an empty lower-pane key falls back to volume.
     */
    private void refreshDraw() {
        setMainKLineDraw(mDrawData.getFormKey());
        if (mDrawData.getMainKey().equals("EMPTY")) {
            mMainTargetDraw = null;
        } else {
            setMainTargetDraw(mDrawData.getMainKey());
        }
        if (mDrawData.getSubKey().isEmpty()) {
            setSubDraw(EsKLineData.getInstance().getVolumeParamsKey());
        } else {
            setSubDraw(mDrawData.getSubKey());
        }
        setBaseDrawStyle();
    }

    public void setMainKLineDraw(String formKey) {
        // An empty form key falls back to the user's global chart-form setting, and any key other
        // than the three listed draws plain candles with MainDraw.
        if (TextUtils.isEmpty(formKey)) {
            formKey = EsSettingApi.getKLineFormSelected();
        }
        switch (formKey) {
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
                break;
        }
    }

    public void setMainTargetDraw(String mainKey) {
        // A repeated key keeps the existing object. The key is recorded before creation, and if
        // the factory returns null the previous draw object stays in use.
        if (mainKey.equals(mMainKey) && mMainTargetDraw != null) {
            return;
        }
        if (mDrawData == null) {
            return;
        }
        mMainKey = mainKey;
        IKLineDraw mainDraw = DrawFactory.createDraw(getContext(), mainKey, mDrawData.getContract());
        if (mainDraw != null) {
            mMainTargetDraw = mainDraw;
            if (mDrawData != null) {
                mDrawData.setKLineMainDraw(mMainTargetDraw);
            }
        }
    }

    public void setSubDraw(String subKey) {
        // Same caching rule as setMainTargetDraw, applied to the lower pane; the model is told
        // about the new draw so it can compute that indicator's values.
        if (subKey.equals(mSubKey) && mSubDraw != null) {
            return;
        }
        if (mDrawData == null) {
            return;
        }
        mSubKey = subKey;
        IKLineDraw subDraw = DrawFactory.createDraw(getContext(), subKey, mDrawData.getContract());
        if (subDraw != null) {
            mSubDraw = subDraw;
            if (mDrawData != null) {
                mDrawData.setKLineSubDraw(mSubDraw);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The view size is kept even before a model is attached; everything that depends on the
        // model waits until one is set.
        mMaxWidth = MeasureSpec.getSize(widthMeasureSpec);
        mMaxHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (mDrawData == null) {
            return;
        }
        mDrawData.setLocale(getContext().getResources().getConfiguration().locale);
        // The timestamp strip at the bottom exists only when text labels are enabled; otherwise
        // its height is 0 and the panes grow into it.
        if (EsMultiChosenSettingData.getInstance().getLocationShow()) {
            mTimeStampHeight = KLINE_SPLIT_TIMESTAMP_HEIGHT;
        } else {
            mTimeStampHeight = 0;
        }
        // In the minute chart the main pane always gives up the lower pane's height, whether or
        // not the pane is shown. Example: 600 - 152 - 54 = 394 with labels on and the pane hidden.
        if (mDrawData.getKLineShowType() == 'T') {
            if (mHasPart) {
                mSubHeight = KLINE_SPLIT_SUB_HEIGHT_HAS_PART;
            } else {
                mSubHeight = KLINE_SPLIT_SUB_HEIGHT_NO_PART;
            }
            mMainHeight = mMaxHeight - mSubHeight - mTimeStampHeight;
            mDrawData.setMainDrawHeight(mMainHeight);
        } else {
            // In the candlestick chart a hidden lower pane gives its height back to the main pane.
            // Example: height 600, strip 54, pane 91 gives main 455; then a 45-pixel indicator
            // strip leaves 410 for the prices.
            if (mHasPart) {
                mSubHeight = KLINE_SPLIT_SUB_HEIGHT_HAS_PART;
                mMainHeight = mMaxHeight - mSubHeight - mTimeStampHeight;
            } else {
                mSubHeight = KLINE_SPLIT_SUB_HEIGHT_NO_PART;
                mMainHeight = mMaxHeight - mTimeStampHeight;
            }
            mQuotaHeight = KLINE_QUOTA_HEIGHT;
            // 多合约模式下主图指标为空时，隐藏指标参数展示
            if (mMainTargetDraw == null
                    && EsMultiChosenSettingData.getInstance().isMultiChosen()) {
                mQuotaHeight = 0;
            }

            mDrawData.setMainDrawHeight(mMainHeight - mQuotaHeight);
        }
        // Paints use the width and time bucket count, and mMainRect uses the new heights, so both
        // are rebuilt after every measure.
        initPaints();
        initRect();
    }

    private void initPaints() {
        mBackgroundPaint.setColor(EsSkinEngine.getInstance()
                .getColor(R.color.es_theme_color_bg_edit_color));
        mBorderPaint.setColor(EsSkinEngine.getInstance()
                .getColor(R.color.es_theme_color_edit_hint_frame_edge_line_color));

        mBorderTextPaint.setTextSize(TEXT_SIZE);
        // Width of one time bucket; it becomes the stroke width of the minute volume bars, so
        // adjacent bars touch. Example: 960 / 240 = 4 pixels.
        float averageWidth = mMaxWidth / mDrawData.getCalTimeBucketCount();

        // 分时图
        mPriceBlueLinePaint.setColor(
                EsSkinEngine.getInstance().getColor(R.color.es_theme_color_line_multi_split_blue));
        mPriceBlueLinePaint.setStrokeWidth(getDimension(R.dimen.x2));
        mQuantityPaint.setStrokeWidth(averageWidth);
        mPositionPaint.setStrokeWidth(getDimension(R.dimen.x2));
        mPositionPaint.setColor(EsSkinEngine.getInstance()
                .getColor(R.color.es_theme_color_line_blue_or_yellow));
        mPositionPaint.setStyle(Paint.Style.STROKE);

        // k线图
        EsUpAndDownColorManager.getInstance().setPaintColor(mKLineGreenPaint, false);
        EsUpAndDownColorManager.getInstance().setPaintColor(mKLineRedPaint, true);

        mTimePaint.setTextSize(TEXT_SIZE);
        mTimePaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_subTextColor));

        mMACDMinPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_line_main_blue));
        mMACDMinPaint.setStrokeWidth(getDimension(R.dimen.x2));

        mMACDMidPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_klineMaSecond));
        mMACDMidPaint.setStrokeWidth(getDimension(R.dimen.x2));

        EsUpAndDownColorManager.getInstance().setPaintColor(mGreenPaint, false);
        EsUpAndDownColorManager.getInstance().setPaintColor(mRedPaint, true);

        mRedPaint.setStrokeWidth(getDimension(R.dimen.x1));
        mGreenPaint.setStrokeWidth(getDimension(R.dimen.x1));
        mGridPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_frame_edge_line_color));
        mGridPaint.setStrokeWidth(getDimension(R.dimen.x1));

        float kdLineStrokeWidth = getDimension(R.dimen.x1);
        mMinPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_line_multi_split_blue));
        mMinPaint.setStrokeWidth(kdLineStrokeWidth);
        mMidPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_klineMaSecond));
        mMidPaint.setStrokeWidth(kdLineStrokeWidth);
        mMaxPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_klineMaMax));
        mMaxPaint.setStrokeWidth(kdLineStrokeWidth);

        // 持仓成本
        mCostPriceTextPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));

        // 交易量文字画笔
        mVolumeTextPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        mVolumeTextPaint.setTextSize(TEXT_HIGH_LOW);

        mTextBackgroundPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_main_color));

        // 均价线和价格线
        mPricePaint.setStrokeWidth(getDimension(R.dimen.x3));
        mPricePaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_klineMaMin));
        mAvgPaint.setStrokeWidth(getDimension(R.dimen.x3));
        mAvgPaint.setColor(getColor(R.color.es_mStrikePricePaint));
    }

    /**
     * The main rectangle runs from the bottom of the indicator strip down by the main height; only
     * its height is read, through getViewMainHeight.
     */
    private void initRect() {
        mMainRect = new Rect(0, (int) mQuotaHeight, (int) mMaxWidth, (int) (mQuotaHeight + mMainHeight));
    }

    /**
     * Places the newest candle at the right edge and tells the model which candle is first
     * visible. Example: 100 candles, width 13, scale 1, view 1000 with a 38 margin: translate =
     * -1287 + 962 - 6.5 = -331.5, and screen x 20 maps to 351.5 / 13, so candle 27.
     */
    private void initKLineNumAndStart() {
        if (mDrawData == null) {
            return;
        }
        if (mDrawData.getKLineShowType() == 'T') {
            return;
        }
        mScaleX = EsMultiChosenSettingData.getInstance().getKLineScaleX();
        mDataLen = (mDrawData.getKLineDataCount() - 1) * mPointWidth;
        mTranslateX = getMinTranslateX();
        int currentIndex = indexOfTranslateX(xToTranslateX(mStartPadding));
        mDrawData.setStartIndexAndCalculate(currentIndex);
    }

    /**
     * Fixed sizes for candles, wicks and selector text on the base draw object. They must be
     * reapplied each time setMainKLineDraw replaces that object.
     */
    public void setBaseDrawStyle() {
        mBaseMainDraw.setCandleWidth(getDimension(R.dimen.x10));
        mBaseMainDraw.setCandleLineWidth(getDimension(R.dimen.x4));
        mBaseMainDraw.setSelectorTextSize(getDimension(R.dimen.x40));
        mBaseMainDraw.setSelectorPriceSize(getDimension(R.dimen.x40));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDrawData == null) {
            return;
        }
        if (mDrawData.getKLineShowType() == 'T') {
            isShowedSplit = true;
            drawSplitTime(canvas);
        } else {
            // The zoom is read again on every frame so that all cells follow a zoom change in the
            // shared settings.
            mScaleX = EsMultiChosenSettingData.getInstance().getKLineScaleX();
            drawKLine(canvas);
        }
    }

    private void drawSplitTime(Canvas canvas) {
        // The order matters: the price line pass records the cursor position that drawCrossView
        // uses, and the cursor is drawn last so it lies above the rest.
        drawMinBorder(canvas);
        drawBorderText(canvas);
        drawMinBorderTime(canvas);
        drawSplitTimeLine(canvas);
        drawSplitPositionData(canvas);
        drawCrossView(canvas);

    }

    private void drawKLine(Canvas canvas) {
        // drawKLineChart finds the cursor x before drawCrossView runs, and drawTopIndexText paints
        // its background over anything that spilled into the top strip.
        drawKLineBorder(canvas);
        drawKLineBorderText(canvas);
        drawKLineChart(canvas);
        drawKLinePositionData(canvas);
        drawKLineBorderTime(canvas);
        drawTopIndexText(canvas);
        drawCrossView(canvas);
    }

    private void drawMinBorder(Canvas canvas) {
        // mBorderPaint is shared with methods that leave a dash effect on it, so the effect is
        // cleared before the solid frame lines are drawn.
        mBorderPaint.setColor(EsSkinEngine.getInstance()
                .getColor(R.color.es_theme_color_edit_frame_edge_line_color));
        mBorderPaint.setPathEffect(null);

        float endX = 0;
        float endY = mMaxHeight;
        canvas.drawLine(0, 0, endX, endY, mBorderPaint);
        endY = mMaxHeight - mTimeStampHeight;
        // midY starts as the middle of the price area without the lower pane and is recomputed
        // when the pane is shown.
        float midY = endY / 2;
        if (mHasPart) {
            endX = 0;
            float startY = mMaxHeight - mSubHeight;
            endY = startY;
            canvas.drawLine(endX, startY, mMaxWidth, endY, mBorderPaint);
            endY = mMaxHeight - mTimeStampHeight - mSubHeight;
            midY = endY / 2;
        }
        canvas.drawLine(0, endY, mMaxWidth, endY, mBorderPaint);
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        // Only the middle price line is dashed; the dash effect stays on mBorderPaint for the day
        // separators below.
        mBorderPaint.setPathEffect(new DashPathEffect(new float[]{4, 4}, 0));
        canvas.drawLine(0, midY, mMaxWidth, midY, mBorderPaint);

        // With more than one trading day, the width is split evenly and a vertical separator ends
        // each day. Example: width 900 and three days put separators at 300, 600 and 900.
        if (mDrawData.getSplitDataCount() > 1) {
            float averageWidth = mMaxWidth / mDrawData.getSplitDataCount();
            float startX = 2;
            float startY = 2;
            endX = (float) Math.floor(mMaxWidth - averageWidth);

            canvas.drawRect(startX, startY, endX, endY, mBackgroundPaint);
            for (int i = 0; i < mDrawData.getSplitDataCount(); i++) {
                startX = averageWidth + i * averageWidth;
                startY = 0;
                endX = startX;
                endY = mHasPart ? mMainHeight : mMaxHeight - mTimeStampHeight;
                canvas.drawLine(startX, startY, endX, endY, mBorderPaint);
            }
        }
    }

    private void drawKLineBorder(Canvas canvas) {
        mBorderPaint.setPathEffect(null);
        mBorderPaint.setColor(EsSkinEngine.getInstance()
                .getColor(R.color.es_theme_color_edit_frame_edge_line_color));
        float startX = 0;
        float startY = 0;
        float endX = startX;
        float endY = mMaxHeight;
        canvas.drawLine(startX, startY, endX, endY, mBorderPaint);
        endX = mMaxWidth;
        startY = mQuotaHeight;
        endY = startY;
        canvas.drawLine(startX, startY, endX, endY, mBorderPaint);
        endY = mMaxHeight - mTimeStampHeight;
        startY = endY;
        canvas.drawLine(startX, startY, endX, endY, mBorderPaint);
        if (mHasPart) {
            startY = mMainHeight;
            endY = startY;
            canvas.drawLine(startX, startY, endX, endY, mBorderPaint);
        }
    }

    private void drawBorderText(Canvas canvas) {
        if (!EsMultiChosenSettingData.getInstance().getLocationShow()) {
            // 是否显示文字
            return;
        }
        mBorderTextPaint.setColor(EsUpAndDownColorManager.getInstance().getPaintColor(true));

        // The top price and top percent go in the up colour, the middle price and "0.00%" in a
        // neutral colour, and the bottom price and negated top percent in the down colour.
        float topX = TEXT_PADDING;
        float topY = TEXT_SIZE;
        String topPrice = mDrawData.getTopPriceString();
        String topPercent = mDrawData.getTopPercent();

        String middlePrice = mDrawData.getMiddlePrice();

        mBorderTextPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(topPrice, topX, topY, mBorderTextPaint);

        float bottomX = TEXT_PADDING;
        // The middle label sits half a text height above the vertical middle. Example: 600 pixels
        // without the lower pane gives 300 - 17.5 for a 35-pixel text size.
        float bottomY = mHasPart ? mMaxHeight - mSubHeight : mMaxHeight;
        bottomY = bottomY / 2 - TEXT_SIZE / 2;
        float percentageY = bottomY;
        // 若为关怀版
        if (isCareMode) {
            mBorderTextPaint.setColor(getColor(R.color.es_theme_color_text_main_color));
        } else {
            mBorderTextPaint.setColor(getColor(R.color.es_subTextColor));
        }
        mBorderTextPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(middlePrice, bottomX, bottomY, mBorderTextPaint);

        bottomY = mHasPart ? mMaxHeight - mSubHeight : mMaxHeight;
        bottomY = bottomY - TEXT_SIZE / 2 - mTimeStampHeight;
        String bottomPrice = mDrawData.getBottomPriceString();
        mBorderTextPaint.setColor(EsUpAndDownColorManager.getInstance().getPaintColor(false));
        mBorderTextPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(bottomPrice, bottomX, bottomY, mBorderTextPaint);

        mBorderTextPaint.setColor(EsUpAndDownColorManager.getInstance().getPaintColor(true));
        mBorderTextPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(topPercent, mMaxWidth - TEXT_PADDING, topY, mBorderTextPaint);

        if (isCareMode) {
            mBorderTextPaint.setColor(getColor(R.color.es_theme_color_text_main_color));
        } else {
            mBorderTextPaint.setColor(getColor(R.color.es_subTextColor));
        }
        mBorderTextPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText("0.00%", mMaxWidth - TEXT_PADDING, percentageY, mBorderTextPaint);

        mBorderTextPaint.setColor(EsUpAndDownColorManager.getInstance().getPaintColor(false));
        mBorderTextPaint.setTextAlign(Paint.Align.RIGHT);
        // The bottom percent is the top percent with a minus sign in front, so the percent scale
        // is taken as symmetric around the middle price.
        canvas.drawText("-" + topPercent, mMaxWidth - TEXT_PADDING, bottomY, mBorderTextPaint);
    }

    private void drawKLineBorderText(Canvas canvas) {
        if (!EsMultiChosenSettingData.getInstance().getLocationShow()) {
            // 是否显示文字
            return;
        }

        // Two dashed grid lines split the visible price range into thirds. Example: max 120 and
        // min 90 give a step of 10 and lines at 110 and 100.
        float middleSpace = (float) ((mDrawData.getKLineMaxValue() - mDrawData.getKLineMinValue()) / 3);
        double middleValue = mDrawData.getKLineMaxValue() - middleSpace;
        String middlePrice = mDrawData.getBetData().price2String(middleValue);
        double secondMiddleValue = mDrawData.getKLineMaxValue() - middleSpace * 2;
        String secondMiddelPrice = mDrawData.getBetData().price2String(secondMiddleValue);

        float middleY = (float) getMainY(middleValue);
        float secondMiddleY = (float) getMainY(secondMiddleValue);

        mBorderPaint.setColor(EsSkinEngine.getInstance()
                .getColor(R.color.es_theme_color_edit_frame_edge_line_color));
        mBorderPaint.setPathEffect(new DashPathEffect(new float[]{4, 4}, 0));

        float startX = 0;
        float startY = middleY;
        float endX = mMaxWidth;
        float endY = startY;
        canvas.drawLine(startX, startY, endX, endY, mBorderPaint);
        startY = secondMiddleY;
        endY = startY;
        canvas.drawLine(startX, startY, endX, endY, mBorderPaint);


        mBorderTextPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_trade_speculate_button_color));
        startX = TEXT_PADDING;
        // After a minute chart has been drawn in this view, the labels move right by their own
        // width.
        if (isShowedSplit) {
            startX += mBorderTextPaint.measureText(middlePrice);
        }
        canvas.drawText(middlePrice, startX, middleY, mBorderTextPaint);

        startX = TEXT_PADDING;
        if (isShowedSplit) {
            startX += mBorderTextPaint.measureText(secondMiddelPrice);
        }
        canvas.drawText(secondMiddelPrice, startX, secondMiddleY, mBorderTextPaint);
    }

    private void drawMinBorderTime(Canvas canvas) {
        if (!EsMultiChosenSettingData.getInstance().getLocationShow()) {
            // 是否显示文字
            return;
        }

        ArrayList<String> timeList = mDrawData.getMinDate();
        float y;
        // With the lower pane shown, time labels sit just under the main pane; otherwise they sit
        // near the bottom edge.
        if (mHasPart) {
            y = mMainHeight + TEXT_SIZE;
        } else {
            y = mMaxHeight - TEXT_SIZE + TEXT_PADDING;
        }

        // A count of zero is treated as one day with the night buckets removed from the slot
        // count. Example: width 960 and 240 buckets give 4 pixels per slot.
        int splitCount = mDrawData.getSplitDataCount() == 0 ? 1 : mDrawData.getSplitDataCount();
        int timeBucketCount = mDrawData.getSplitDataCount() == 0 ?
                mDrawData.getCalTimeBucketCount() - mDrawData.getNightTimeBucketSize() :
                mDrawData.getCalTimeBucketCount();
        float averageWidth = mMaxWidth / timeBucketCount / splitCount;
        float stopY = mHasPart ? mMainHeight : mMaxHeight - mTimeStampHeight;
        // Three or more days: one label per day, each at the start of its equal share of the
        // width; days without a label in the list are skipped.
        if (mDrawData.getSplitDataCount() >= 3) {
            if (timeList == null || timeList.isEmpty()) {
                return;
            }
            for (int i = 0; i < mDrawData.getSplitDataCount(); i++) {
                // 根据数据个数计算位置，支持放入空数据
                float x = i * mMaxWidth / mDrawData.getSplitDataCount();
                if (i >= timeList.size()) {
                    break;
                }
                String time = timeList.get(i);
                canvas.drawText(time, x, y, mTimePaint);
            }
        } else {
            // 开始坐标
            List<EsCoordinate> startList = mDrawData.getCoordinateDataList();
            int addX = 0;
            // In the zero-day case every coordinate index is shifted by the first coordinate's
            // index, so the first coordinate lands at x 0.
            if (mDrawData.getSplitDataCount() == 0 && startList.size() > 0) {
                EsCoordinate coordinate = startList.get(0);
                addX = coordinate.getIndex();
            }

            for (int i = 0; i < startList.size(); i++) {
                EsCoordinate coordinate = startList.get(i);
                float width = getTextWidth(mTimePaint, coordinate.getTimeString());
                int index = coordinate.getIndex();
                if (mDrawData.getSplitDataCount() == 0) {
                    index -= addX;
                }
                if (coordinate.isShowTime()) {
                    float textX;
                    // The first label starts at the left edge. Others are centred on their slot,
                    // or pushed left so they end at the right edge when centring would overflow.
                    if (i == 0) {
                        textX = 0;
                    } else {
                        textX = index * averageWidth;
                        if (textX + width > mMaxWidth) {
                            textX = mMaxWidth - width;
                        } else {
                            textX = textX - width / 2;
                        }
                    }
                    canvas.drawText(coordinate.getTimeString(), textX, y, mTimePaint);
                }
                if (coordinate.isShowLine()) {
                    float startX = index * averageWidth;
                    if (coordinate.isShowDottedLine()) {
                        drawDashLine(canvas, mGridPaint, startX, 0, startX, stopY);
                    } else {
                        canvas.drawLine(startX, 0, startX, stopY, mGridPaint);
                    }
                }
            }
        }

        // Value labels for the lower pane are drawn only when that pane is shown and has a key.
        if (!mHasPart) {
            return;
        }
        // 绘制副图文本显示
        String subKey = mDrawData.getSplitSubKey();
        if (TextUtils.isEmpty(subKey)) {
            return;
        }
        double maxValue, minValue;
        boolean useCoefficientFormat = false; // 是否按整数格式显示
        // KD, RSI and MACD use their own ranges with two decimals; any other key is treated as
        // volume, with a range from 0 and whole numbers.
        if (subKey.equals("KD")) {
            maxValue = mDrawData.getKDMaxValue();
            minValue = mDrawData.getKDMinValue();
        } else if (subKey.equals("RSI")) {
            maxValue = mDrawData.getRSIMaxValue();
            minValue = mDrawData.getRSIMinValue();
        } else if (subKey.equals("MACD")) {
            maxValue = mDrawData.getMACDMaxValue();
            minValue = mDrawData.getMACDMinValue();
        } else {
            // 默认为交易量
            maxValue = mDrawData.getMaxVolumeValue();
            minValue = 0;
            useCoefficientFormat = true;
        }
        // These extreme values mean the model has not yet found any value for the range, so
        // nothing is labelled.
        if (maxValue == -Float.MAX_VALUE || minValue == Float.MAX_VALUE) {
            return;
        }
        mVolumeTextPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_subTextColor));
        mVolumeTextPaint.setTextSize(TEXT_HIGH_LOW);

        // 根据数据个数，计算数据集，分配间隔
        float lineSpaceHeight = mSubHeight / 4;
        double subLineValueSpace = (maxValue - minValue) / 4;
        for (int i = 1; i < 4; i++) {
            // In the minute layout the timestamp strip lies between the main pane and the lower
            // pane, so the lower pane starts below main plus strip.
            float curY = mMainHeight + mTimeStampHeight + i * lineSpaceHeight;
            canvas.drawLine(0, curY, mMaxWidth, curY, mBorderPaint);
            String text = getSplitVolumeTextFormat(
                    useCoefficientFormat,
                    maxValue - i * subLineValueSpace);

            float textY = curY + TEXT_HIGH_LOW / 2;
            canvas.drawText(text, TEXT_PADDING, textY, mVolumeTextPaint);
        }
    }

    private void drawKLineBorderTime(Canvas canvas) {
        if (mDrawData.getKLineDataCount() == 0) {
            return;
        }
        if (!EsMultiChosenSettingData.getInstance().getLocationShow()) {
            // 是否显示文字
            return;
        }

        // Labels are taken at the last candle and at startIndex + i * step for i from 3 down to 0.
        // Example: 100 candles starting at 20 give step 80 / 4 = 20 and indexes 99, 80, 60, 40 and
        // 20.
        final int startIndex = mDrawData.getKLineStartIndex();
        int stepCount = 4;
        // The division is on integers, so Math.floor receives a whole number.
        int step = (int) Math.floor((mDrawData.getKLineDataCount() - startIndex) / stepCount);
        float startX;
        float stopX;
        float baseY = mMaxHeight - TEXT_SIZE + TEXT_PADDING;
        boolean canShow;
        int state = 3;
        float lastTextLeft = 0;
        // For show type 'Y', when the first visible candle lies right of centre there is little
        // room: past four fifths of the width no middle labels are shown, otherwise only the
        // centre one.
        if (mDrawData.getKLineShowType() == 'Y') {
            startX = translateXToX(getX(startIndex));
            if (startX > mMaxWidth / 2) {
                if (startX > mMaxWidth / 5 * 4) {
                    state = 0;
                } else {
                    state = 1;
                }
            }
        }
        // Labels are placed from right to left. lastTextLeft is the left edge of the last label
        // drawn, and a new label is drawn only if it ends before that edge, so labels never
        // overlap.
        for (int i = stepCount; i >= 0; i--) {
            int index = startIndex + (i * step);
            if (i == stepCount) {
                index = mDrawData.getKLineDataCount() - 1;
            }
            HisQuoteData data = getAdapterHisQuoteData(index);
            startX = translateXToX(getX(index));
            if (data != null) {
                String time = mDrawData.getKLineShowTime(data.getDateTimeStamp());
                float textWidth = mTimePaint.measureText(time);

                // The leftmost label is aligned left at its candle, and only if it fits before the
                // label to its right.
                if (i == 0) {
                    if (startX + textWidth < lastTextLeft) {
                        lastTextLeft = startX;
                        canvas.drawText(time, lastTextLeft, baseY, mTimePaint);
                    }
                    continue;
                } else if (i == stepCount) {
                    lastTextLeft = startX - textWidth;
                    canvas.drawText(time, lastTextLeft, baseY, mTimePaint);
                    continue;
                }
                if (state == 0) {
                    // 起点靠右，不显示中间时间
                    canShow = false;
                } else if (state == 1) {
                    // 仅显示中心时间
                    canShow = !(i == 1 || i == 3);
                } else {
                    // 显示全部中间时间
                    canShow = true;
                }

                if (canShow) {
                    stopX = startX;
                    // Each shown middle label also gets a vertical grid line from the bottom of
                    // the indicator strip to the bottom of the main pane.
                    canvas.drawLine(startX, mQuotaHeight, stopX, mMainHeight, mBorderPaint);

                    float halfWidth = textWidth / 2;
                    // 防止重合
                    if (startX + halfWidth < lastTextLeft) {
                        lastTextLeft = startX - halfWidth;
                        canvas.drawText(time, lastTextLeft, baseY, mTimePaint);
                    }
                }
            }
        }

        // An "EMPTY" lower-pane key leaves no value labels.
        if (!TextUtils.isEmpty(mDrawData.getSubKey()) && mDrawData.getSubKey().equals("EMPTY")) {
            return;
        }
        double maxValue, minValue;
        maxValue = mDrawData.getKLinePositionMaxValue();
        minValue = mDrawData.getKLinePositionMinValue();
        // Three bands by default; volume, OBV, open-interest and MV indicators use two, so one
        // middle line is labelled.
        int splitCount = 3;
        if (mHasPart && mSubDraw != null) {
            if (mSubDraw instanceof CJLDraw || mSubDraw instanceof OBVDraw || mSubDraw instanceof CCLDraw || mSubDraw instanceof MVDraw) {
                splitCount = 2;
            }
            if (mSubDraw instanceof CJLDraw) {
                maxValue = mDrawData.getKLineVolumeMaxValue();
                minValue = mDrawData.getKLineVolumeMinValue();
            }
        }
        if (mHasPart) {
            mVolumeTextPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_subTextColor));
            mVolumeTextPaint.setTextSize(TEXT_HIGH_LOW);

            float lineSpaceHeight = mSubHeight / splitCount;
            double subLineValueSpace = (maxValue - minValue) / splitCount;
            // For CJL the labels rise from the volume minimum; for the others they fall from the
            // position maximum. Example: CJL with min 0 and max 1000 in two bands gives one label,
            // 500.
            for (int i = 1; i < splitCount; i++) {
                float curY = mMainHeight + i * lineSpaceHeight;
                double value = mDrawData.getKLinePositionMaxValue() - i * subLineValueSpace;
                if (mSubDraw instanceof CJLDraw) {
                    value = mDrawData.getKLineVolumeMinValue() + i * subLineValueSpace;
                }
                canvas.drawLine(0, curY, mMaxWidth, curY, mBorderPaint);
                // Three bands select price formatting by the commodity's precision; two bands
                // select whole numbers, except for MV.
                String text = getVolumeChildTextFormat(
                        splitCount == 3,
                        value);

                float textY = curY + TEXT_HIGH_LOW / 2;
                canvas.drawText(text, TEXT_PADDING, textY, mVolumeTextPaint);
            }
        }
    }

    private String getSplitVolumeTextFormat(boolean useCoefficientFormat, double value) {
        String text;
        // 分时成交量，无品种属性
        if (useCoefficientFormat) {
            // The fixed Locale.CHINA makes the decimal separator a dot whatever the device
            // language.
            text = String.format(Locale.CHINA, "%.0f", value);
        } else {
            text = String.format(Locale.CHINA, "%.2f", value);
        }
        return text;
    }

    private String getVolumeChildTextFormat(boolean useCoefficientFormat, double value) {
        String text;
        // 无品种信息时按整数显示
        if (mDrawData.getContract().getCommodity() == null) {
            return String.format(Locale.CHINA, "%.0f", value);
        }
        if (useCoefficientFormat || mSubDraw instanceof MVDraw) {
            short pricePrec = mDrawData.getContract().getCommodity().getPricePrec();
            text = EsDataApi.formatPriceWithPricePrec(
                    mDrawData.getContract().getCommodity(),
                    value,
                    pricePrec);
        } else {
            text = String.format(Locale.CHINA, "%.0f", value);
        }
        return text;
    }

    private void drawKLineChart(Canvas canvas) {
        if (mDrawData.getKLineDataCount() == 0) {
            return;
        }
        // The canvas is shifted by the scaled offset and then stretched horizontally, so the loops
        // below draw in unscaled getX units. Text drawn inside must undo the stretch.
        canvas.save();
        canvas.translate(mTranslateX * mScaleX, 0);
        canvas.scale(mScaleX, 1);
        int startIndex = mDrawData.getKLineStartIndex();
        // Candles up to the middle visible index count as "left", which puts their labels and
        // cursor readouts on the right side.
        int midIndex = (mDrawData.getKLineDataCount() - startIndex) / 2 + startIndex;
        String timeStamp = EsMultiChosenSettingData.getInstance().getCrossTimeStamp();
        // For day-based periods the cursor timestamp keeps its first eight characters and is
        // padded with nine zeros, so it can equal the timestamps of day candles.
        if (!TextUtils.isEmpty(timeStamp) && mDrawData.isShowTypeDayType()) {
            timeStamp = timeStamp.substring(0, 8) + "000000000";
        }
        mCrossX = -1;
        if (mBaseMainDraw instanceof TowerDraw) {
            ((TowerDraw) mBaseMainDraw).setStartIndex(startIndex);
        }
        // Stroke width is divided by the zoom so the overlay lines keep the same on-screen
        // thickness after stretching.
        if (mMainTargetDraw != null) {
            mMainTargetDraw.setLineWidth(getDimension(R.dimen.x2) / mScaleX);
        }
        // These flags make only the first candle that reaches the visible high, and the first that
        // reaches the low, get a label.
        boolean isMax = false;
        boolean isMin = false;

        for (int i = startIndex; i < mDrawData.getKLineDataCount(); i++) {
            float curPointX = getX(i);
            // getX(1) is one candle width, so lastX is the previous candle's position; the draw
            // objects connect the two.
            float lastX = curPointX - getX(1);
            if (mBaseMainDraw != null) {
                mBaseMainDraw.drawTranslated(lastX, curPointX, canvas, this, i);
            }
            boolean left = i <= midIndex;

            HisQuoteData curPoint = getAdapterHisQuoteData(i);
            if (EsMultiChosenSettingData.getInstance().getHighLowShow()) {
                // 绘制最高最低价
                int drawHighLowModel = EsSettingApi.getBandHighAndLowPrice(null);
                if (drawHighLowModel == 2) {
                    drawHighLowList(canvas, i, curPointX, curPoint);
                } else {
                    if (curPoint != null && mDrawData != null) {
                        if (curPoint.getHighPrice() == mDrawData.getKLineMainMaxValue() && !isMax) {
                            isMax = true;
                            drawKLineHighLowValue(canvas, true, left,
                                    curPoint, curPointX);
                        } else if (curPoint.getLowPrice() == mDrawData.getKLineMainMinValue() && !isMin) {
                            isMin = true;
                            drawKLineHighLowValue(canvas, false, left,
                                    curPoint, curPointX);
                        }
                    }

                }
            }
            if (mMainTargetDraw != null) {
                mMainTargetDraw.drawTranslated(lastX, curPointX, canvas, this, i);
            }

            // Only the first matching candle sets the cursor, because mCrossX leaves -1 as soon as
            // a match is found.
            if (!TextUtils.isEmpty(timeStamp) && mCrossX == -1) {
                // Multi-contract mode needs an exact timestamp match.
                if (EsMultiChosenSettingData.getInstance().isMultiChosen()) {
                    if (curPoint != null && timeStamp.equals(curPoint.getDateTimeStamp())) {
                        HisQuoteData preQuote = null;
                        if (i != 0) {
                            preQuote = getAdapterHisQuoteData(i - 1);
                        }
                        mDrawData.setCrossQuoteDatas(curPoint, preQuote, left);
                        mCrossX = translateXToX(curPointX);
                        mCrossDataIndex = i;
                    }
                }
                // Multi-period mode takes the candle whose span contains the cursor time: previous
                // timestamp <= cursor <= current timestamp, compared as whole numbers through
                // BigInteger. Example: previous 100, current 200 and cursor 150 select the current
                // candle.
                if (EsMultiChosenSettingData.getInstance().isMultiCycle()) {
                    HisQuoteData preQuote = getAdapterHisQuoteData(i - 1);
                    if (curPoint != null && preQuote != null) {
                        BigInteger crossTimeStamp = new BigInteger(timeStamp);
                        BigInteger dataTimeStamp = new BigInteger(curPoint.getDateTimeStamp());
                        if (crossTimeStamp.compareTo(new BigInteger(preQuote.getDateTimeStamp())) >= 0
                                && crossTimeStamp.compareTo(dataTimeStamp) <= 0) {
                            HisQuoteData preCrossQuote = null;
                            if (i != 0) {
                                preCrossQuote = getAdapterHisQuoteData(i - 1);
                            }
                            mDrawData.setCrossQuoteDatas(curPoint, preCrossQuote, left);
                            mCrossX = translateXToX(curPointX);
                            mCrossDataIndex = i;
                        }
                    }
                }
            }
        }

        // Analysis lines are drawn before the background rectangle, which then covers anything
        // they draw below the price area.
        drawAnalysisLine(canvas);
        // The rectangle spans from the minimum price line to the bottom, one screen width beyond
        // the first and last candles, hiding main-pane drawing that spills into the lower pane.
        float left = getX(startIndex) - mMaxWidth / mScaleX;
        float right = getX(mDrawData.getKLineDataCount() - 1) + mMaxWidth / mScaleX;
        float top = (float) getMainY(mDrawData.getKLineMinValue());
        float bottom = mMaxHeight;
        canvas.drawRect(left, top, right, bottom, mTextBackgroundPaint);
        // The lower pane is drawn in a second pass so it lies on top of that background.
        for (int i = startIndex; i < mDrawData.getKLineDataCount(); i++) {
            float curPointX = getX(i);
            float lastX = curPointX - getX(1);

            if (mHasPart && mSubDraw != null) {
                mSubDraw.setLineWidth(getDimension(R.dimen.x2) / mScaleX);
                mSubDraw.drawTranslated(lastX, curPointX, canvas, this, i);
            }
        }

        canvas.restore();
    }

    private void drawTopIndexText(Canvas canvas) {
        mVolumeTextPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        // Clears the indicator strip, so values drawn in it earlier in the frame do not show
        // through.
        canvas.drawRect(0, 0, mMaxWidth, mQuotaHeight, mTextBackgroundPaint);

        float startX = TEXT_PADDING;
        if (EsMultiChosenSettingData.getInstance().isMultiCycle()) {
            mVolumeTextPaint.setTextSize(TEXT_CROSS_RECT_HEIGHT);
            String timePeriodString = mDrawData.getKLinePeriodString(getContext());

            float baseY = mQuotaHeight - getDimension(R.dimen.x10);
            canvas.drawText(timePeriodString, TEXT_PADDING, baseY, mVolumeTextPaint);
            startX = KLINE_CYCLE_PERIOD_PADDING;
        }
        if (mMainTargetDraw != null) {
            // Indicator values are taken from the last entity, the newest candle.
            mMainTargetDraw.drawTopValue(canvas, this,
                    mDrawData.getEntitySize() - 1,
                    startX,
                    mQuotaHeight - TEXT_SIZE / 3);
        }
    }

    /**
     * 绘制十字星
     *
     * @param canvas 画布
     */
    private void drawCrossView(Canvas canvas) {
        // 无十字光标时间，不做绘制
        String timeStamp = EsMultiChosenSettingData.getInstance().getCrossTimeStamp();
        if (TextUtils.isEmpty(timeStamp)) {
            return;
        }
        if (mDrawData == null) {
            return;
        }

        boolean crossEmpty = false;
        boolean isPositiveChosenCross = false;
        // Ownership is read from the model. When both cursor modes are on, the multi-contract
        // result overrides the multi-period one.
        if (EsMultiChosenSettingData.getInstance().isMultiCycleCross()) {
            isPositiveChosenCross = mDrawData.isCrossChosenPeriod();
        }
        if (EsMultiChosenSettingData.getInstance().isMultiChosenCross()) {
            isPositiveChosenCross = mDrawData.isCrossChosenContract();
        }

        // With other cells' cursors turned off, only the owning cell draws its cursor.
        if (!EsMultiChosenSettingData.getInstance().getOtherCursorShow()
                && !isPositiveChosenCross) {
            // 多合约/周期关闭后，仅当是正在操控的十字才会显示
            return;
        }
        float crossX = mCrossX;
        if (crossX == -1) {
            // 未找到十字所在位置
            return;
        }
        // In the minute chart, a shared minute index means the cursor is positioned by minute
        // slot. The owner then uses the shared x; other cells show the time of their last minute.
        if (mDrawData.getKLineShowType() == 'T'
                && EsMultiChosenSettingData.getInstance().getCrossSplitIndex() != -1) {
            crossEmpty = true;
        }

        if (crossEmpty) {
            if (isPositiveChosenCross) {
                crossX = EsMultiChosenSettingData.getInstance().getCrossX();
                timeStamp = mDrawData.getFormatCrossTime(getContext(), timeStamp);
            } else {
                // 非操控对象取最后一个分时数据的时间
                HisQuoteData hisQuoteData = mDrawData.getMinDataItem(mDrawData.getMinDataCount() - 1);
                if (hisQuoteData != null) {
                    timeStamp = mDrawData.getFormatCrossTime(
                            getContext(),
                            hisQuoteData.getDateTimeStamp());
                }
            }
        } else {
            timeStamp = mDrawData.getFormatCrossTime(getContext(), timeStamp);
        }

        mCrossPaint.setStrokeWidth(getDimension(R.dimen.x3));
        if (isPositiveChosenCross) {
            mCrossPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_red));
        } else {
            mCrossPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        }
        mGridPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_dialog_behind_color));
        // In the candlestick chart the vertical line starts below the indicator strip; in the
        // minute chart it starts at the top.
        float yEnd = mQuotaHeight;
        if (mDrawData.getKLineShowType() == 'T') {
            yEnd = 0;
        }
        canvas.drawLine(crossX, yEnd, crossX, mMaxHeight, mCrossPaint);
        double value = EsMultiChosenSettingData.getInstance().getCrossValue();
        float crossY;
        // The shared value is clamped into this cell's visible range, so the horizontal line
        // always stays inside the chart. Example: top 105, bottom 95 and value 110 become 105,
        // drawn at the top.
        if (mDrawData.getKLineShowType() == 'T') {
            if (value > mDrawData.getTopPrice()) {
                value = mDrawData.getTopPrice();
            } else if (value < mDrawData.getBottomPrice()) {
                value = mDrawData.getBottomPrice();
            }
            crossY = getMinPriceHeight(value);
        } else {
            if (value > mDrawData.getKLineMaxValue()) {
                value = mDrawData.getKLineMaxValue();
            } else if (value < mDrawData.getKLineMinValue()) {
                value = mDrawData.getKLineMinValue();
            }
            crossY = (float) getMainY(value);
        }
        canvas.drawLine(0, crossY, mMaxWidth, crossY, mCrossPaint);

        mCrossTextPaint.setTextSize(getDimension(R.dimen.x32));
        float timeTextWidth = mCrossTextPaint.measureText(timeStamp);
        float timeTextHalf = timeTextWidth / 2;
        // The time box is centred on the cursor and shifted to stay inside the view. Example:
        // width 1000, text 120 and cursor 980 would end at 1040, so the box becomes 880 to 1000.
        float textStartX = crossX - timeTextHalf;
        float textStopX = crossX + timeTextHalf;
        float startY = mMaxHeight - TEXT_CROSS_RECT_HEIGHT;
        if (textStartX < 0) {
            textStartX = 0;
            textStopX = timeTextWidth;
        } else if (textStopX > mMaxWidth) {
            textStartX = mMaxWidth - timeTextWidth;
            textStopX = mMaxWidth;
        }
        // The owning cell gets a red box with text in the background colour; other cells get a
        // background-coloured box with main-colour text and a main-colour frame.
        if (isPositiveChosenCross) {
            mCrossPaint.setColor(
                    EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_main_red));
            canvas.drawRect(textStartX, startY, textStopX, mMaxHeight, mCrossPaint);
            mCrossTextPaint.setColor(
                    EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_main_color));
        } else {
            mCrossPaint.setColor(
                    EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_main_color));
            canvas.drawRect(textStartX, startY, textStopX, mMaxHeight, mCrossPaint);
            mCrossPaint.setColor(
                    EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
            mCrossTextPaint.setColor(
                    EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        }
        mCrossPaint.setStrokeWidth(getDimension(R.dimen.x2));
        // The four edges outline the time box with the current cross paint.
        canvas.drawLine(textStartX, startY, textStopX, startY, mCrossPaint);
        canvas.drawLine(textStartX, mMaxHeight, textStopX, mMaxHeight, mCrossPaint);
        canvas.drawLine(textStartX, startY, textStartX, mMaxHeight, mCrossPaint);
        canvas.drawLine(textStopX, startY, textStopX, mMaxHeight, mCrossPaint);

        canvas.drawText(timeStamp, textStartX, startY + getDimension(R.dimen.x32), mCrossTextPaint);
    }

    private void drawKLinePositionData(Canvas canvas) {
        // Positions are shown only when the setting is on and the user is logged in to trading; a
        // position whose price lies outside the visible range is skipped.
        if (!EsMultiChosenSettingData.getInstance().getPositionShow()) {
            return;
        }
        if (mDrawData == null || !mDrawData.isLoginTrade()) {
            return;
        }
        List<PositionData> allPositionList = mDrawData.getPositionDataList();
        if (allPositionList == null || allPositionList.size() == 0) {
            return;
        }
        mCostPriceTextPaint.setTextSize(TEXT_HIGH_LOW);

        for (PositionData positionData : allPositionList) {
            if (positionData.getPositionPrice() > mDrawData.getKLineMaxValue() ||
                    positionData.getPositionPrice() < mDrawData.getKLineMinValue()) {
                continue;
            }
            float startY = getKLineHeight(positionData.getPositionPrice());

            String positionText = positionData.getDirect() == 'B' ?
                    getResources().getString(R.string.es_trade_methods_direct_long) :
                    getResources().getString(R.string.es_trade_methods_direct_short);
            // 持仓数
            positionText += positionData.getPositionQty();
            positionText += getResources().getString(R.string.es_position_stop_loss_lots);
            positionText += "  ";

            // Floating profit is (last price - cost) * quantity, negated for direction 'S'.
            // Example: last 105, cost 100 and quantity 2 give 10, or -10 for a sell.
            double stopProfit = (mDrawData.getBetData().getLastPrice() - positionData.getPositionPrice())
                    * positionData.getPositionQty().doubleValue();
            if (positionData.getDirect() == 'S') {
                stopProfit = -stopProfit;
            }
            positionText += mDrawData.getBetData().price2String(stopProfit);

            // 持仓成本线
            mBorderPaint.setPathEffect(new DashPathEffect(new float[]{10, 4}, 0));
            canvas.drawLine(0, startY, mMaxWidth, startY, mBorderPaint);
            mGridPaint.setColor(EsSkinEngine.getInstance()
                    .getColor(R.color.es_theme_color_bg_dialog_behind_color));
            // 持仓成本背景色
            canvas.drawRect(
                    0,
                    startY,
                    mCostPriceTextPaint.measureText(positionText),
                    startY + getResources().getDimension(R.dimen.x30),
                    mGridPaint);

            // 持仓数，成本
            float textStartY = startY + getResources().getDimension(R.dimen.x22);
            canvas.drawText(positionText, 0, textStartY, mCostPriceTextPaint);


        }
    }

    private void drawAnalysisLine(Canvas canvas) {
        // Analysis lines are drawn only when the setting is on. Each anchor point is moved to the
        // nearest candle for its timestamp and to the y of its price.
        if (!EsMultiChosenSettingData.getInstance().getDrawLineShow()) {
            return;
        }
        if (mDrawData == null) {
            return;
        }
        List<EsAnalysisLine> list = mDrawData.getPeriodAnalysisLine();
        for (EsAnalysisLine analysisLine : list) {
            if (analysisLine == null) {
                continue;
            }

            analysisLine.setScaleX(mScaleX);
            for (EsLineDot dot : analysisLine.getLineDotList()) {
                int index = getKLineIndex(Long.parseLong(dot.getDateTimeStamp()));

                // drawX is already multiplied by the zoom and the canvas is scaled by its inverse,
                // so the line shapes are drawn unstretched while still following the translated
                // candles.
                float drawX = getX(index) * mScaleX;
                float drawY = (float) getMainY(dot.getPrice());
                dot.setDrawX(drawX);
                dot.setDrawY(drawY);
            }

            EsILine createdLine = LineFactory.createLine(analysisLine);

            canvas.save();
            canvas.scale(1 / mScaleX, 1);
            createdLine.drawLineDonePic(canvas, this);
            canvas.restore();
        }
    }

    private void drawSplitPositionData(Canvas canvas) {
        // Same position overlay as the candlestick version, but positions are filtered by the
        // minute chart's top and bottom prices and placed with getMinPriceHeight.
        if (!EsMultiChosenSettingData.getInstance().getPositionShow()) {
            return;
        }
        if (mDrawData == null || !mDrawData.isLoginTrade()) {
            return;
        }
        List<PositionData> allPositionList = mDrawData.getPositionDataList();
        if (allPositionList == null || allPositionList.size() == 0) {
            return;
        }
        mCostPriceTextPaint.setTextSize(TEXT_HIGH_LOW);

        for (PositionData positionData : allPositionList) {
            if (positionData.getPositionPrice() > mDrawData.getTopPrice() ||
                    positionData.getPositionPrice() < mDrawData.getBottomPrice()) {
                continue;
            }
            float startY = getMinPriceHeight(positionData.getPositionPrice());

            String positionText = positionData.getDirect() == 'B' ?
                    getResources().getString(R.string.es_trade_methods_direct_long) :
                    getResources().getString(R.string.es_trade_methods_direct_short);
            // 持仓数
            positionText += positionData.getPositionQty();
            positionText += getResources().getString(R.string.es_position_stop_loss_lots);
            positionText += "  ";

            double stopProfit = (mDrawData.getBetData().getLastPrice() - positionData.getPositionPrice())
                    * positionData.getPositionQty().doubleValue();
            if (positionData.getDirect() == 'S') {
                stopProfit = -stopProfit;
            }
            positionText += mDrawData.getBetData().price2String(stopProfit);

            // 持仓成本线
            mBorderPaint.setPathEffect(new DashPathEffect(new float[]{10, 4}, 0));
            canvas.drawLine(0, startY, mMaxWidth, startY, mBorderPaint);
            mGridPaint.setColor(EsSkinEngine.getInstance()
                    .getColor(R.color.es_theme_color_bg_dialog_behind_color));
            // 持仓成本背景色
            canvas.drawRect(
                    0,
                    startY,
                    mCostPriceTextPaint.measureText(positionText),
                    startY + getResources().getDimension(R.dimen.x30),
                    mGridPaint);

            // 持仓数，成本
            float textStartY = startY + getResources().getDimension(R.dimen.x22);
            canvas.drawText(positionText, 0, textStartY, mCostPriceTextPaint);
        }
    }

    /**
     * 画普通K线最高/最低值
     *
     * @param canvas    画布
     * @param isMax     是否为最大值
     * @param left      是否在左侧
     * @param curPoint  当前K线实体
     * @param curPointX 当前点位置
     */
    private void drawKLineHighLowValue(Canvas canvas, boolean isMax, boolean left,
                                       HisQuoteData curPoint, float curPointX) {
        // The label reads "High:price" or "Low:price" in the up or down colour, joined to the
        // candle's extreme by a dashed leader line.
        float baseSpace = getResources().getDimension(R.dimen.x12);
        String extremum = getString(R.string.es_quote_price_high);
        float stopY;
        float startY;
        float stopX;
        String pointHighValue;

        // The high label sits 1.6 base spaces below the high point; the low label sits 0.7 base
        // spaces above the low point.
        if (isMax) {
            startY = getKLineHeight(curPoint.getHighPrice());
            stopY = (float) (startY + baseSpace * 1.6);
            pointHighValue = mDrawData.getBetData()
                    .price2String(curPoint.getHighPrice());
        } else {
            startY = getKLineHeight(curPoint.getLowPrice());
            stopY = (float) (startY - baseSpace * 0.7);
            extremum = getString(R.string.es_quote_price_low);
            pointHighValue = mDrawData.getBetData()
                    .price2String(curPoint.getLowPrice());
        }

        String text = extremum + ":" + pointHighValue;

        mHighLowPaint.setTextSize(TEXT_HIGH_LOW);
        mHighLowPaint.setColor(getHighLowTextColor(isMax));
        float textWidth = mHighLowPaint.measureText(text);

        // Candles right of centre put the label one and a half text widths to the left; left
        // candles put it half a text width to the right. Example: x 500 and text width 80 give 380
        // on the right half.
        stopX = (float) (curPointX - textWidth * 1.5);
        if (left) {
            // 若点值在中间靠左，则绘制在右侧
            stopX = curPointX + textWidth / 2;
        }
        float baseX = stopX;
        // The leader ends at the label's near edge: its left edge when the label is on the right,
        // its right edge otherwise.
        float lineStopX = left ? baseX : baseX + textWidth;

        mHighLowPaint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));
        /* 绘制极值美化的虚线 */
        canvas.drawLine(curPointX, startY, lineStopX, stopY, mHighLowPaint);
        mHighLowPaint.setPathEffect(null);
        // The stretch is undone for the text and its x is multiplied by the zoom, so the glyphs
        // are not distorted.
        canvas.save();
        canvas.scale(1 / mScaleX, 1);
        canvas.drawText(text, baseX * mScaleX, stopY, mHighLowPaint);
        canvas.restore();
    }

    /**
     * 画K线分析一页数据最高/最低列表
     *
     * @param canvas   画布
     * @param index    当前点index
     * @param x        当前x
     * @param curPoint 当前数据线
     */
    private void drawHighLowList(Canvas canvas, int index, float x, HisQuoteData curPoint) {
        if (mDrawData == null) {
            return;
        }
        // Marks only the indexes listed by the model, so several highs and lows per page can be
        // labelled.
        List<Integer> highPositionList = mDrawData.getHighPositionList();
        List<Integer> lowPositionList = mDrawData.getLowPositionList();
        //最高最低/时间滑块值
        if (highPositionList.contains(index)) {
            drawHighLowPosition(canvas, curPoint.getHighPrice(), x, true);
        }
        if (lowPositionList.contains(index)) {
            drawHighLowPosition(canvas, curPoint.getLowPrice(), x, false);
        }
    }

    /**
     * 绘制分析界面一页数据列表最高/最低值
     *
     * @param canvas  画布
     * @param price   价格
     * @param centerX 中点显示文字
     * @param isMax   绘制最大值还是最小值
     */
    private void drawHighLowPosition(Canvas canvas, Double price, float centerX, boolean isMax) {
        // Text height comes from the font metrics. Example: ascent -28, descent 7, top -30 and
        // bottom 8 give height 35, baseline term 35 - 8 + 30 = 57, and useY 28.5.
        EsUpAndDownColorManager.getInstance().setPaintColor(mHighLowPaint, isMax);
        mHighLowPaint.setTextSize(TEXT_HIGH_LOW);
        String text = mDrawData.getBetData().price2String(price);

        float textWidth = getTextWidth(mHighLowPaint, text);

        Paint.FontMetrics fontMetrics = mHighLowPaint.getFontMetrics();
        float textHeight = fontMetrics.descent - fontMetrics.ascent;
        float baseLineY = textHeight - fontMetrics.bottom - fontMetrics.top;

        float useY = baseLineY / 2;
        // 画布已在水平方向缩放，文字绘制时去除水平缩放
        float drawCenterX = centerX * mScaleX;

        float highLowY = this.getHighLowY(isMax, price, textHeight, useY);
        // A price whose label would fall above the indicator strip or below the main pane is not
        // labelled.
        if (highLowY < mQuotaHeight) {
            // 已越界
            return;
        }
        if (highLowY > mMainHeight) {
            // 已越界
            return;
        }
        canvas.save();
        canvas.scale(1 / mScaleX, 1);
        canvas.drawText(text, drawCenterX - textWidth / 2, highLowY, mHighLowPaint);
        canvas.restore();
    }

    /**
     * @param isMax      是否为最大值
     * @param price      价格
     * @param textHeight 文字高度
     * @param useY       文本偏移
     * @return 文字绘制y坐标
     */
    private float getHighLowY(boolean isMax, Double price, float textHeight, float useY) {
        float drawY;
        // A high is labelled above its y and a low below it, each pulled back toward the price by
        // TEXT_PADDING.
        if (isMax) {
            // 最大值
            drawY = (float) getMainY(price) - (textHeight - useY) + TEXT_PADDING;
        } else {
            drawY = (float) getMainY(price) + useY - TEXT_PADDING;
        }
        return drawY;
    }

    private int getHighLowTextColor(boolean isMax) {
        // System colour style 1 shows highs in red and lows in green; any other style swaps them.
        boolean upRed = EsSettingApi.getSystemChangeColorStyle() == 1;
        int textColor;
        if (isMax) {
            textColor = upRed ? EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_red) :
                    EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_kline_lowest_green);
        } else {
            textColor = upRed ? EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_kline_lowest_green) :
                    EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_red);
        }
        return textColor;
    }

    private void drawSplitTimeLine(Canvas canvas) {
        // The cursor x is reset before any early return, so an empty minute series never shows an
        // old cursor.
        mCrossX = -1;
        if (mDrawData.getMinDataCount() == 0) {
            return;
        }
        int splitCount = mDrawData.getSplitDataCount() == 0 ? 1 : mDrawData.getSplitDataCount();
        int timeBucketCount = mDrawData.getSplitDataCount() == 0 ?
                mDrawData.getCalTimeBucketCount() - mDrawData.getNightTimeBucketSize() :
                mDrawData.getCalTimeBucketCount();

        // The slot width uses the same formula as setSplitSpaceNum. It is stored so that touch
        // mapping matches what was drawn.
        float averageWidth = mMaxWidth / timeBucketCount / splitCount;

        mSplitSpace = averageWidth;
        // The line starts from the first item, so the first valid point is joined to itself.
        // Invalid points move x on but not start, so the line bridges gaps.
        HisQuoteData start = mDrawData.getMinDataItem(0);
        String subType = mDrawData.getSplitSubKey();
        // 起点
        float startX = 0;
        float stopX = mSplitSpace;
        float halfWidth = mMaxWidth / 2;
        String timeStamp = EsMultiChosenSettingData.getInstance().getCrossTimeStamp();
        for (int i = 0; i < mDrawData.getMinDataCount(); i++) {
            HisQuoteData minData = mDrawData.getMinDataItem(i);
            if (minData.isValidity()) {
                drawMinMainChart(canvas, start, minData, startX, stopX);
                if (mHasPart) {
                    // MACD is skipped in elder-friendly mode and falls through to the volume and
                    // open-interest drawing in the last branch.
                    if (subType.equals("MACD") && !isCareMode) {
                        drawMACDSubChart(
                                canvas,
                                stopX - averageWidth,
                                stopX,
                                start,
                                minData);
                    } else if (subType.equals("RSI")) {
                        drawRsiChart(
                                canvas,
                                minData,
                                start,
                                stopX - averageWidth,
                                stopX);
                    } else if (subType.equals("KD")) {
                        // The first two KD series are drawn from the previous valid point to this
                        // one, each in its own paint.
                        ArrayList<Double> minKDIndex = minData.getKDIndex();
                        ArrayList<Double> beforeKDIndex = start.getKDIndex();
                        if (beforeKDIndex != null && minKDIndex != null) {
                            double startKD = beforeKDIndex.get(0).doubleValue();
                            double endKD = minKDIndex.get(0).doubleValue();
                            Paint kdPaint = mMinPaint;
                            drawKDLine(canvas, stopX - averageWidth, startKD, stopX, endKD, kdPaint);
                            startKD = beforeKDIndex.get(1).doubleValue();
                            endKD = minKDIndex.get(1).doubleValue();
                            kdPaint = mMidPaint;
                            drawKDLine(canvas, stopX - averageWidth, startKD, stopX, endKD, kdPaint);
                        }
                    } else {
                        drawSubChart(
                                canvas,
                                stopX - averageWidth,
                                stopX,
                                start,
                                minData);
                    }
                }
                // Cursor timestamps containing ':' are never matched here. On an exact match the
                // minute's right edge becomes the cursor x, and the readout goes right when that
                // edge is in the left half.
                if (!TextUtils.isEmpty(timeStamp) && !timeStamp.contains(":")
                        && timeStamp.equals(minData.getDateTimeStamp())) {
                    // 记录十字光标所在的数据点
                    HisQuoteData preQuote = i == 0 ? null : mDrawData.getMinDataItem(i - 1);
                    mDrawData.setCrossQuoteDatas(minData, preQuote, stopX <= halfWidth);
                    mCrossX = stopX;
                    mCrossDataIndex = i;
                }
                start = minData;
            }

            // Each minute occupies one slot, from startX to stopX, so a point's x is the right
            // edge of its slot.
            startX = stopX;
            stopX += averageWidth;
        }
    }

    private void drawMinMainChart(Canvas canvas, HisQuoteData start, HisQuoteData stop,
                                  float startX, float stopX) {
        // When there is no earlier valid minute in a one-day chart, the line starts from the
        // previous settlement price; if that price is 0 nothing is drawn.
        if (!start.isValidity()) {
            if (mDrawData.getSplitDataCount() == 1 || mDrawData.getSplitDataCount() == 0) {
                double lastPrice = mDrawData.getBetData().getPreSettlePrice();
                if (lastPrice == 0) {
                    return;
                }
                float stopStrikeY;
                if (stop.isValidity()) {
                    stopStrikeY = getMinPriceHeight(stop.getClosePrice());
                } else {
                    stopStrikeY = getMinPriceHeight(lastPrice);
                }
                canvas.drawLine(startX, getMinPriceHeight(lastPrice), stopX,
                        stopStrikeY, mPricePaint);
            }
        } else {
            float startY = getMinPriceHeight(start.getClosePrice());
            float stopY = getMinPriceHeight(stop.getClosePrice());
            canvas.drawLine(startX, startY, stopX, stopY, mPricePaint);

            double startAvg = start.getAvgPrice();
            double stopAvg = stop.getAvgPrice();
            // The average line is drawn only between two minutes of the same trading date whose
            // averages lie strictly inside the visible range, so it breaks between days.
            boolean startCanDraw = startAvg > mDrawData.getBottomPrice() && startAvg < mDrawData.getTopPrice();
            boolean stopCanDraw = stopAvg > mDrawData.getBottomPrice() && stopAvg < mDrawData.getTopPrice();
            if (start.getTradeDate() == stop.getTradeDate() && startCanDraw && stopCanDraw) {
                startY = getMinPriceHeight(start.getAvgPrice());
                stopY = getMinPriceHeight(stop.getAvgPrice());
                canvas.drawLine(startX, startY, stopX, stopY, mAvgPaint);
            }
        }
    }

    private void drawKLineRect(Canvas canvas, float centerX, HisQuoteData curPoint, float rectWidth) {
        if (curPoint == null) {
            return;
        }
        float top, bottom, open, close, stopX, startX;
        // Prices become y values that grow downward, so open > close in y means the close price is
        // above the open.
        top = getKLineHeight(curPoint.getHighPrice());
        bottom = getKLineHeight(curPoint.getLowPrice());
        open = getKLineHeight(curPoint.getOpenPrice());
        close = getKLineHeight(curPoint.getClosePrice());
        float size = getDimension(R.dimen.x4);
        float halfWidth = size / 2;

        // 绘制实体
        if (open > close) {
            // 绘制影线
            stopX = centerX;
            mKLineRedPaint.setStrokeWidth(size);
            if (top < close) {
                canvas.drawLine(centerX, top, stopX, close, mKLineRedPaint);
            }
            if (open < bottom) {
                canvas.drawLine(centerX, open, stopX, bottom, mKLineRedPaint);
            }
            mKLineRedPaint.setStyle(Paint.Style.STROKE);

            mKLineGreenPaint.setStrokeWidth(getDimension(R.dimen.x4));
            canvas.drawRect(centerX - rectWidth,
                    close, centerX + rectWidth, open, mKLineRedPaint);

        } else if (open < close) {
            mKLineGreenPaint.setStrokeWidth(size);
            canvas.drawRect(
                    centerX - rectWidth, open,
                    centerX + rectWidth, close,
                    mKLineGreenPaint);
            // 绘制影线，影线只差一个画笔尺寸的一半
            canvas.drawRect(
                    centerX - halfWidth, top,
                    centerX + halfWidth, bottom,
                    mKLineGreenPaint);

        } else {
            // Flat candle: a one-pixel-high filled body plus the wick.
            mKLineRedPaint.setStyle(Paint.Style.FILL);
            mKLineRedPaint.setStrokeWidth(size);

            startX = centerX - rectWidth;
            stopX = centerX + rectWidth;

            canvas.drawRect(
                    startX, open,
                    stopX, close + 1,
                    mKLineRedPaint
            );
            // 绘制影线，影线只差一个画笔尺寸的一半
            canvas.drawRect(
                    centerX - halfWidth, top,
                    centerX + halfWidth, bottom,
                    mKLineRedPaint
            );

        }
    }

    private void drawRsiChart(Canvas canvas, HisQuoteData curPoint, HisQuoteData beforePoint,
                              float startX, float stopX) {
        // Up to three RSI series, keyed 0, 1 and 2; each is drawn only when both the previous and
        // the current point have that key.
        SparseArray<Double> minRSIIndex = beforePoint.getRSIIndex();
        SparseArray<Double> maxRSIIndex = curPoint.getRSIIndex();
        if (maxRSIIndex == null || minRSIIndex == null) {
            return;
        }
        double startRsi;
        double stopRsi;
        Paint rsiPaint;
        if (minRSIIndex.indexOfKey(0) >= 0 && maxRSIIndex.indexOfKey(0) >= 0) {
            startRsi = minRSIIndex.get(0).doubleValue();
            stopRsi = maxRSIIndex.get(0).doubleValue();
            rsiPaint = mMinPaint;
            drawRSILine(canvas, startX, startRsi, stopX, stopRsi, rsiPaint);
        }
        if (minRSIIndex.indexOfKey(1) >= 0 && maxRSIIndex.indexOfKey(1) >= 0) {
            startRsi = minRSIIndex.get(1).doubleValue();
            stopRsi = maxRSIIndex.get(1).doubleValue();
            rsiPaint = mMidPaint;
            drawRSILine(canvas, startX, startRsi, stopX, stopRsi, rsiPaint);
        }
        if (minRSIIndex.indexOfKey(2) >= 0 && maxRSIIndex.indexOfKey(2) >= 0) {
            startRsi = minRSIIndex.get(2).doubleValue();
            stopRsi = maxRSIIndex.get(2).doubleValue();
            rsiPaint = mMaxPaint;
            drawRSILine(canvas, startX, startRsi, stopX, stopRsi, rsiPaint);
        }
    }

    private void drawSubChart(Canvas canvas, float startX, float stopX,
                              HisQuoteData beforePoint, HisQuoteData curPoint) {

        // 绘制成交量
        setColor(curPoint.getClosePrice() - curPoint.getOpenPrice(), mQuantityPaint);
        float volumeHeight = getVolumeHeight(curPoint.getVolume().doubleValue());
        canvas.drawLine(stopX, mMaxHeight, stopX, volumeHeight, mQuantityPaint);
        // The open-interest line needs a valid previous point. Two positive values are joined; two
        // zeros draw a flat line at the minimum; a mix of zero and positive draws nothing.
        if (!beforePoint.isValidity()) {
            return;
        }
        // 绘制持仓量
        if (beforePoint.getPosition().compareTo(BigInteger.ZERO) > 0 &&
                curPoint.getPosition().compareTo(BigInteger.ZERO) > 0) {
            float startHeight = getPositionHeight(beforePoint.getPosition().doubleValue());
            float stopHeight = getPositionHeight(curPoint.getPosition().doubleValue());
            canvas.drawLine(startX, startHeight,
                    stopX, stopHeight,
                    mPositionPaint);
        } else if (beforePoint.getPosition().compareTo(BigInteger.ZERO) == 0 &&
                curPoint.getPosition().compareTo(BigInteger.ZERO) == 0) {
            float startHeight = getPositionHeight(mDrawData.getPositionMinValue());
            float stopHeight = getPositionHeight(mDrawData.getPositionMinValue());
            canvas.drawLine(startX, startHeight,
                    stopX, stopHeight,
                    mPositionPaint);
        }
    }

    /**
     * 绘制MACD
     *
     * @param canvas     画布
     * @param startX     起点x坐标
     * @param stopX      终点x坐标
     * @param beforeData 前一数据点
     * @param minData    数据点
     */
    private void drawMACDSubChart(Canvas canvas, float startX, float stopX,
                                  HisQuoteData beforeData, HisQuoteData minData) {
        // MACD values are read by position: index 2 for the bar, 0 for the DIF line and 1 for the
        // DEA line.
        ArrayList<Double> momentExponent = beforeData.getMACDIndex();
        ArrayList<Double> cityExponent = minData.getMACDIndex();
        if (momentExponent == null || cityExponent == null) {
            return;
        }
        // 绘制柱状图从0开始
        drawMACD(canvas, stopX, cityExponent.get(2));
        // DIF线
        drawDifLine(canvas, startX, momentExponent.get(0), stopX, cityExponent.get(0));
        // DEA线
        drawDeaLine(canvas, startX, momentExponent.get(1), stopX, cityExponent.get(1));
    }

    private void drawRSILine(Canvas canvas, float startX, double startValue, float stopX, double stopValue,
                             Paint rsiPaint) {
        // When zoomed in, the stroke is divided by the zoom to keep its on-screen width; below 1
        // the plain width is used.
        float width = getDimension(R.dimen.x3);
        if (getScaleX() < 1) {
            rsiPaint.setStrokeWidth(width);
        } else {
            rsiPaint.setStrokeWidth(width / getScaleX());
        }
        canvas.drawLine(startX, (float) getRSIY(startValue), stopX, (float) getRSIY(stopValue), rsiPaint);
    }

    private void drawKDLine(Canvas canvas, float startX, double startValue, float stopX, double stopValue,
                            Paint rsiPaint) {
        float width = getDimension(R.dimen.x3);
        if (getScaleX() < 1) {
            rsiPaint.setStrokeWidth(width);
        } else {
            rsiPaint.setStrokeWidth(width / getScaleX());
        }
        canvas.drawLine(startX, (float) getKDY(startValue), stopX, (float) getKDY(stopValue), rsiPaint);
    }

    /**
     * 绘制MACD柱
     *
     * @param canvas 画布
     * @param stopX  柱所在x坐标
     * @param value  MACD值
     */
    private void drawMACD(Canvas canvas, float stopX, Double value) {

        // The bar runs from the zero level to the value: red above zero, green otherwise. A short
        // dashed tick marks the zero level.
        float top = (float) getMacdHeight(value.doubleValue());
        float bottom = (float) getMacdHeight(0);
        float dimension;
        if (getScaleX() < 1) {
            dimension = getResources().getDimension(R.dimen.x2);
        } else {
            dimension = getResources().getDimension(R.dimen.x2) / getScaleX();
        }
        if (value > 0) {
            mRedPaint.setStrokeWidth(dimension);
            canvas.drawLine(stopX, top, stopX, bottom, mRedPaint);
        } else {
            mGreenPaint.setStrokeWidth(dimension);
            canvas.drawLine(stopX, bottom, stopX, top, mGreenPaint);
        }

        drawDashLine(canvas, mGridPaint, stopX - 4, bottom, stopX + 4, bottom);
    }

    private void drawDifLine(Canvas canvas, float startX, Double value1, float stopX, Double value2) {
        mMinPaint.setStrokeWidth(getDimension(R.dimen.x3));
        canvas.drawLine(startX, (float) getMacdHeight(value1), stopX, (float) getMacdHeight(value2), mMinPaint);
    }

    private void drawDeaLine(Canvas canvas, float startX, Double value1, float stopX, Double value2) {
        mMidPaint.setStrokeWidth(getDimension(R.dimen.x3));
        canvas.drawLine(startX, (float) getMacdHeight(value1), stopX, (float) getMacdHeight(value2), mMidPaint);
    }

    public void drawKLineVolume(Canvas canvas, double volume, Paint paint, float stopX, float stopY) {
        // Volume of 0 or more draws a hollow up-coloured bar, a negative volume a filled
        // down-coloured one. If neither branch runs, the paint colour is set to 0.
        int color = 0;
        float volumeRect = getDimension(R.dimen.x10) / 2;
        if (volume >= 0) {
            color = EsUpAndDownColorManager.getInstance().getPaintColor(true);
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(getDimension(R.dimen.x2));
            canvas.drawRect(stopX - volumeRect, stopY, stopX + volumeRect, mMaxHeight, paint);
        } else if (volume < 0) {
            color = EsUpAndDownColorManager.getInstance().getPaintColor(false);
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(stopX - volumeRect, stopY, stopX + volumeRect, mMaxHeight, paint);
        }
        paint.setColor(color);
    }

    @Override
    public void setTextColor(double indexValue, Paint textPaint) {
        // Zero gets the neutral blue, positive values the up colour and negative values the down
        // colour.
        int color = 0;
        if (indexValue == 0) {
            color = EsSkinEngine.getInstance().getColor(R.color.es_theme_color_line_main_blue);
        } else if (indexValue > 0) {
            color = EsUpAndDownColorManager.getInstance().getPaintColor(true);
        } else if (indexValue < 0) {
            color = EsUpAndDownColorManager.getInstance().getPaintColor(false);
        }
        textPaint.setColor(color);
    }

    private double getMacdHeight(double macdValue) {
        // Maps a MACD value into the minute chart's lower pane: (max - value) * unit height, plus
        // main height and timestamp strip. Example: max 2, unit 20, main 455 and strip 54 put 0 at
        // 549. A zero maximum maps to the bottom.
        if (mDrawData.getMACDMaxValue() == 0) {
            return mMaxHeight;
        }
        return (float) ((mDrawData.getMACDMaxValue() - macdValue) * mDrawData.getMACDHeight(mSubHeight)
                + mMainHeight + mTimeStampHeight);
    }

    private double getRSIY(double rsiValue) {
        // Same mapping as getMacdHeight, using the RSI range and unit height.
        if (mDrawData.getRSIMaxValue() == 0) {
            return mMaxHeight;
        }
        return (float) ((mDrawData.getRSIMaxValue() - rsiValue) * mDrawData.getRSIHeight(mSubHeight)
                + mMainHeight + mTimeStampHeight);
    }

    private double getKDY(double kdValue) {
        // Same mapping as getMacdHeight, using the KD range and unit height.
        if (mDrawData.getKDMaxValue() == 0) {
            return mMaxHeight;
        }
        return (float) ((mDrawData.getKDMaxValue() - kdValue) * mDrawData.getKDHeight(mSubHeight)
                + mMainHeight + mTimeStampHeight);
    }

    private float getVolumeHeight(double value) {
        // Volume is scaled from 0 at the pane bottom to the maximum at its top. Example: pane 91,
        // max 1000 and value 500 give 45.5 below the pane top.
        if (mDrawData.getMaxVolumeValue() == 0) {
            return mMaxHeight;
        }
        return (float) (mMainHeight + mTimeStampHeight + (mSubHeight - mSubHeight / mDrawData.getMaxVolumeValue() * value));
    }

    private float getKLineVolumeHeight(double value) {
        // Candlestick variant: in that layout the lower pane starts right under the main pane, so
        // no timestamp strip is added.
        if (mDrawData.getKLineVolumeMaxValue() == 0) {
            return mMaxHeight;
        }
        return (float) (mMainHeight + (mSubHeight - mSubHeight / mDrawData.getKLineVolumeMaxValue() * value));
    }

    private float getPositionHeight(double value) {
        // Maps open interest into the minute chart's lower pane with the model's unit height; a
        // zero maximum maps to the bottom of the view.
        if (mDrawData.getPositionMaxValue() == 0) {
            return mMaxHeight;
        }
        return (float) ((mDrawData.getPositionMaxValue() - value) * mDrawData.getPositionUnitHeight(mSubHeight) +
                mMainHeight + mTimeStampHeight);
    }

    private float getKLinePositionHeight(double value) {
        // Candlestick variant of getPositionHeight, measured from the bottom of the main pane.
        if (mDrawData.getKLinePositionMaxValue() == 0) {
            return mMaxHeight;
        }
        return (float) ((mDrawData.getKLinePositionMaxValue() - value) * mDrawData.getKLinePositionUnitHeight(mSubHeight) +
                mMainHeight);
    }

    private float getMinPriceHeight(double value) {
        // Linear price-to-y map for the minute chart. Example: top 105, bottom 95 and height 500
        // put 100 at 250. A flat range maps every price to the bottom.
        float useHeight = mMaxHeight - mTimeStampHeight;
        if (mHasPart) {
            useHeight = mMainHeight;
        }
        double maxValue = mDrawData.getTopPrice();
        double minValue = mDrawData.getBottomPrice();
        return maxValue - minValue == 0 ?
                useHeight :
                (float) ((maxValue - value) * (useHeight / (maxValue - minValue)));
    }

    private float getUseHeight() {
        return mHasPart ? mMainHeight : mMaxHeight;
    }

    /**
     * 分时图按数据点移动十字光标
     *
     * @param isNext 是否向后移动
     */
    private void changeSplitCrossDrawByVolume(boolean isNext) {
        // Steps the owning minute cell's cursor one slot, clamped to the data. The x is (index +
        // 1) * slot width because a minute is drawn at its slot's right edge. Example: index 9
        // with a 4-pixel slot gives 40.
        int index = mCrossDataIndex;
        if (index == -1) {
            return;
        }
        if (isNext) {
            index++;
            if (index > mDrawData.getMinDataCount() - 1) {
                index = mDrawData.getMinDataCount() - 1;
            }
        } else {
            index--;
            if (index < 0) {
                index = 0;
            }
        }
        if (mSplitSpace == -1) {
            setSplitSpaceNum();
        }
        float crossX = (index + 1) * mSplitSpace;
        float crossY = EsMultiChosenSettingData.getInstance().getCrossY();
        mDrawData.setSplitCrossPosX(index, crossY, crossX);
    }

    private void changeCrossDrawByVolume(boolean isNext) {
        // Steps the owning candle cell's cursor one candle, clamped to the data, and converts that
        // candle's position to screen x; the shared y is kept.
        int index = mCrossDataIndex;
        if (index == -1) {
            return;
        }
        if (isNext) {
            index++;
            if (index > mDrawData.getKLineDataCount() - 1) {
                index = mDrawData.getKLineDataCount() - 1;
            }
        } else {
            index--;
            if (index < 0) {
                index = 0;
            }
        }
        float crossX = getX(index);
        crossX = translateXToX(crossX);
        float crossY = EsMultiChosenSettingData.getInstance().getCrossY();
        mDrawData.setKLineCrossPosX(index, crossY, crossX);
    }

    public float getPositionY(double value) {
        // Maps open interest into the candlestick lower pane. A flat range returns the pane height
        // itself, which drawChildLine and drawVolumeLine treat as "no value".
        float useHeight = mSubHeight;
        double maxValue = mDrawData.getKLinePositionMaxValue();
        double minValue = mDrawData.getKLinePositionMinValue();
        if (maxValue - minValue == 0) {
            return useHeight;
        }
        return (float) ((maxValue - value) * (useHeight / (maxValue - minValue)) +
                mMainHeight);
    }

    public float getKLineHeight(double value) {
        // Price-to-y map for the candlestick main pane, below the indicator strip. Example: main
        // 455, strip 45, max 120 and min 90 put 105 at 15 * 410 / 30 + 45 = 250.
        float useHeight = mHasPart ? mMainHeight : mMaxHeight - mTimeStampHeight;
        useHeight = useHeight - mQuotaHeight;
        double maxValue = mDrawData.getKLineMaxValue();
        double minValue = mDrawData.getKLineMinValue();
        if (maxValue - minValue == 0) {
            return useHeight;
        }
        return (float) ((maxValue - value) * (useHeight / (maxValue - minValue)) +
                mQuotaHeight);
    }

    public double getKLineValue(float height) {
        // Turns a touch y into a price for the shared cursor by mapping 0..mMainHeight linearly
        // onto max..min. Example: height 0 gives the maximum, 120.
        float useHeight = mMainHeight;
        double maxValue = mDrawData.getKLineMaxValue();
        double minValue = mDrawData.getKLineMinValue();
        return maxValue - (maxValue - minValue) * height / useHeight;

    }

    public double getSplitValue(float height) {
        // Same y-to-price map, using the minute chart's top and bottom prices.
        float useHeight = mMainHeight;
        double maxValue = mDrawData.getTopPrice();
        double minValue = mDrawData.getBottomPrice();
        return maxValue - (maxValue - minValue) * height / useHeight;
    }

    @Override
    public float getScaleX() {
        return mScaleX;
    }

    private float getMinTranslateX() {
        // Both branches end in the offset that puts the last candle half a candle left of the
        // right margin. When the data does not fill the screen, getMaxTranslateX returns that same
        // value.
        if (!isFullScreen()) {
            return getMaxTranslateX();
        }
        return -mDataLen + (mMaxWidth - mRightIndexLineWidth) / mScaleX - mPointWidth / 2;
    }

    private float getMaxTranslateX() {
        if (!isFullScreen()) {
            return -mDataLen + (mMaxWidth - mRightIndexLineWidth) / mScaleX - mPointWidth / 2;
        } else {
            return mStartPadding / mScaleX + mPointWidth / 2;
        }
    }

    protected boolean isFullScreen() {
        // The data fills the screen when its length reaches the width minus both paddings, in
        // unscaled units. Example: width 1000, padding 20 and scale 1 need 960.
        return mDataLen >= (mMaxWidth - mStartPadding * 2) / mScaleX;
    }

    public float xToTranslateX(float x) {
        // Inverse of translateXToX. Example: offset -331.5 and scale 1 turn screen x 20 into
        // unscaled x 351.5.
        return -mTranslateX + x / mScaleX;
    }

    public float translateXToX(float translateX) {
        return (translateX + mTranslateX) * mScaleX;
    }

    @Override
    public int getStartIndex() {
        return 0;
    }

    public int indexOfTranslateX(float translateX) {
        // Binary search over candle positions for the index nearest the unscaled x; with no model
        // it returns 0.
        if (mDrawData == null) {
            return 0;
        }
        return indexOfTranslateX(translateX, 0, mDrawData.getKLineDataCount() - 1);
    }

    private int indexOfTranslateX(float translateX, int start, int end) {
        if (end <= start) {
            return start;
        }
        // When two candidates remain, the nearer wins, and a tie goes to the later one. Example: x
        // 20 between 13 and 26 is 7 from the first and 6 from the second, so the second wins.
        if (end - start == 1) {
            float startValue = getX(start);
            float endValue = getX(end);
            return Math.abs(translateX - startValue) < Math.abs(translateX - endValue) ?
                    start : end;
        }
        int mid = start + (end - start) / 2;
        float midValue = getX(mid);
        if (translateX < midValue) {
            return indexOfTranslateX(translateX, start, mid);
        } else if (translateX > midValue) {
            return indexOfTranslateX(translateX, mid, end);
        } else {
            return mid;
        }
    }

    private void setSplitSpaceNum() {
        // Same slot-width formula as drawSplitTimeLine, so a touch before the first minute draw
        // maps to the same slots.
        if (mDrawData == null) {
            return;
        }
        int splitCount = mDrawData.getSplitDataCount() == 0 ? 1 : mDrawData.getSplitDataCount();
        int timeBucketCount = mDrawData.getSplitDataCount() == 0 ?
                mDrawData.getCalTimeBucketCount() - mDrawData.getNightTimeBucketSize() :
                mDrawData.getCalTimeBucketCount();

        float averageWidth = mMaxWidth / timeBucketCount / splitCount;
        mSplitSpace = averageWidth;
    }

    public float getX(int position) {
        return position * mPointWidth;
    }

    public int getKLineIndex(long value) {
        if (mDrawData == null) {
            return -1;
        }
        return mDrawData.getKLineNearIndex(value);
    }

    @Override
    public float getStartX() {
        return getX(mDrawData.getKLineStartIndex()) * mScaleX;
    }

    @Override
    public float getViewWidth() {
        return mMaxWidth;
    }

    @Override
    public float getViewMainHeight() {
        return Math.abs(mMainRect.top - mMainRect.bottom);
    }

    @Override
    public KLineEntity getAdapterKLineEntity(int position) {
        if (mDrawData == null) {
            return null;
        }
        return mDrawData.getEntityItem(position);
    }

    @Override
    public HisQuoteData getAdapterHisQuoteData(int position) {
        if (mDrawData == null) {
            return null;
        }
        return mDrawData.getKLineDataItem(position);
    }

    @Override
    public void drawChildLine(Canvas canvas, Paint paint, float startX, double startValue, float stopX, double stopValue) {

        float startY = getPositionY(startValue);
        float stopY = getPositionY(stopValue);
        // 两端均无有效值时不绘制
        if (startY == mSubHeight && stopY == mSubHeight) {
            return;
        }
        canvas.save();
        canvas.scale(1, mScaleX);
        canvas.drawLine(startX, startY / mScaleX, stopX, stopY / mScaleX, paint);
        canvas.restore();
    }

    @Override
    public void drawMainLine(Canvas canvas, Paint paint, float startX, double startValue, float stopX, double stopValue) {
        canvas.save();
        // Same even-stretch technique as drawChildLine, for overlay lines in the main pane.
        canvas.scale(1, mScaleX);
        canvas.drawLine(startX, getKLineHeight(startValue) / mScaleX, stopX, getKLineHeight(stopValue) / mScaleX, paint);
        canvas.restore();
    }

    @Override
    public boolean canDrawCross() {
        return false;
    }

    @Override
    public void drawGirdDashLine(Canvas canvas, float startX, float startY, float stopX, float stopY) {

    }

    @Override
    public void drawVolumeLine(Canvas canvas, Paint paint, float startX, double startValue, float stopX, double stopValue) {
        float startY = getPositionY(startValue);
        float stopY = getPositionY(stopValue);
        // 两端均无有效值时不绘制
        if (startY == mSubHeight && stopY == mSubHeight) {
            return;
        }
        canvas.save();
        canvas.scale(1, mScaleX);
        canvas.drawLine(startX, startY / mScaleX, stopX, stopY / mScaleX, paint);
        canvas.restore();
    }

    @Override
    public double getVolumeY(double value) {
        // Maps volume into the candlestick lower pane. A zero maximum or flat range returns the
        // pane height itself, without the main pane offset.
        float drawViewHeight = mSubHeight;
        if (mDrawData.getKLineVolumeMaxValue() == 0) {
            return drawViewHeight;
        }
        double maxY = mDrawData.getKLineVolumeMaxValue();
        double minY = mDrawData.getKLineVolumeMinValue();
        return maxY - minY == 0 ?
                drawViewHeight :
                (float) ((maxY - value) * (drawViewHeight / (maxY - minY))) + mMainHeight;
    }

    @Override
    public double getVolumeBaseY() {
        // Without a model the baseline is the bottom of the chart above the timestamp strip;
        // otherwise it is the y of the minimum volume.
        if (mDrawData == null) {
            return mMaxHeight - mTimeStampHeight;
        }
        return getVolumeY(mDrawData.getKLineVolumeMinValue());
    }

    @Override
    public double getChildY(double value) {
        float drawViewHeight = mSubHeight;
        if (mDrawData.getKLinePositionMaxValue() == 0) {
            return drawViewHeight;
        }
        double maxY = mDrawData.getKLinePositionMaxValue();
        double minY = mDrawData.getKLinePositionMinValue();
        return maxY - minY == 0 ?
                drawViewHeight :
                (float) ((maxY - value) * (drawViewHeight / (maxY - minY))) + mMainHeight;
    }

    @Override
    public double getChildBaseY() {
        if (mDrawData == null) {
            return 0;
        }
        return getChildY(Math.max(mDrawData.getKLinePositionMinValue(), 0));
    }

    @Override
    public double getChildTopY() {
        if (mDrawData == null) {
            return 0;
        }
        return getChildY(Math.min(mDrawData.getKLinePositionMaxValue(), 0));
    }

    @Override
    public double getMainY(double value) {
        return getKLineHeight(value);
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return null;
    }

    /**
     * Calls from the settings controls. The implementation in initData updates the model and this
     * view's draw objects, then redraws or relayouts as each change needs.
     */
    public interface OnClickSettingListener {

        void setHasPart(boolean isShow);

        void setScale(int status);

        void exchangePeriod(KLinePeriod period);

        void exchangeFormTarget(String key);

        void exchangeKLineMain(String key);

        void exchangeKLineSub(String key);

        void exchangeSplitSub(String key);

        void changeCrossByVolume(boolean isNext);

    }
}
