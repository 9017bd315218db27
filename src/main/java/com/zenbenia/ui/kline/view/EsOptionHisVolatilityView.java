/*
 * Draws a dual-axis chart of implied volatility (sigma, right-axis percent labels) and option
 * close prices (left-axis price labels) over one shared, sorted date axis. setSigmaData stores
 * both series, computes a padded value range for each, merges every date into mDateList and picks
 * which dates get labels, then requests a redraw. onMeasure must run before drawing, since it sets
 * the plot size and the paint colors. onDraw paints the grid, the two polylines with their
 * high/low markers, the date labels and, last, the crosshair. A long press enters cross mode;
 * later touches move mTouchX, and the series drawing passes write crossTime and the value texts
 * that drawCrossLine shows in the same frame.
 */
package com.zenbenia.ui.kline.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.quote.SigmaData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.widget.EsBaseDrawView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 期权历史波率的View类
 */
public class EsOptionHisVolatilityView extends EsBaseDrawView {

    /**
     * Fixed sizes read from dimension resources when the view is built. TEXT_PADDING is the left
     * and right inset of the plot: price labels end at it on the left and volatility labels start
     * at its mirror on the right.
     */
    private final float CIRCLE_REDIS = getDimension(R.dimen.x8);
    private final float TEXT_PADDING = getDimension(R.dimen.x120);
    private final float BORDER_TEXT_MARGIN = getDimension(R.dimen.x40);
    private final float SPLIT_HEIGHT = getDimension(R.dimen.x50);
    private final float TEXT_SIZE = getDimension(R.dimen.x40);
    /**
     * CROSS_CLICK_SPACE has three uses: the half-width of the tap zone around the crosshair, the
     * largest finger travel still treated as a tap, and how far the cross value box sits above the
     * plot bottom.
     */
    private final float CROSS_CLICK_SPACE = getDimension(R.dimen.x30);
    private final float CROSS_TEXT_PADDING = getDimension(R.dimen.x10);

    /**
     * Plot height. The bottom SPLIT_HEIGHT band below it holds the date labels and the cross date
     * box.
     */
    private float mMainHeight;
    private float mWidth;
    private List<SigmaData> mSigmaList;
    private List<HisQuoteData> mOptionList;
    /**
     * The *Value fields hold the raw extremes of the data; mSigmaMax and mSigmaMin are the padded
     * axis bounds that getSigmaHeight maps onto the plot height.
     */
    private double mSigmaMaxValue = Double.MIN_VALUE;
    private double mSigmaMinValue = Double.MAX_VALUE;
    private float mSigmaMax = Float.MIN_VALUE;
    private float mSigmaMin = Float.MAX_VALUE;
    /**
     * mShowSize is the number of x slots across the plot; mInterval is the number of slots between
     * vertical grid lines and date labels.
     */
    private int mShowSize = 0;
    private int mInterval = 0;
    /**
     * Touch state. isLongTouchMode is set by the long click and cleared by a tap away from the
     * crosshair. isExitCrossDown marks that the finger of that long press is still down.
     * isSecondDrag marks a later touch that began away from the crosshair and moves it by relative
     * drag.
     */
    private boolean isLongTouchMode = false;
    private boolean isExitCrossDown = false;
    private boolean isSecondDrag = false;
    /**
     * Finger x at the start of a relative drag and crosshair x at that moment; -1 means no drag is
     * in progress.
     */
    private float mSecondDragDownX = -1;
    private float mSecondDragCrossX = -1;
    /**
     * Crosshair x in view pixels, or -1 when no crosshair is shown. setChangeCrossX keeps it
     * between TEXT_PADDING and mWidth - TEXT_PADDING.
     */
    private float mTouchX = -1;
    /**
     * Written by drawSigma and drawOption during onDraw and read later in the same pass by
     * drawCrossLine and drawIVOptionText.
     */
    private String crossTime = "";
    private String mIVCrossText = "--";
    private String mOptionCrossText = "--";
    /**
     * Indices into mDateList whose dates are printed under the plot. calculateOverAll rebuilds it.
     */
    private List<Integer> mUpRightIndexList = new ArrayList<>();

    private double mOptionMaxValue = Double.MIN_VALUE;
    private double mOptionMinValue = Double.MAX_VALUE;

    private float mOptionMax = Float.MIN_VALUE;
    private float mOptionMin = Float.MAX_VALUE;
    /**
     * Extra date strings merged into the axis even when neither series has a point on them.
     */
    private List<String> mStartDateList = new ArrayList<>();

    /**
     * The merged, deduplicated and sorted date strings, one per x slot. Both series drawers walk
     * it slot by slot.
     */
    private List<String> mDateList = new ArrayList<>();

    private boolean mIsLand = false;

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mVolatilityPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mOptionPricePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCrossLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCrossTextRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Bet data taken from EsKLineData when data is set; getFormatPrice uses it and falls back to
     * whole-number text while it is null.
     */
    private QuoteBetData mQuoteData;
    /**
     * Period type 2 switches dates to month precision: sorting and formatDateStr then use the
     * first six characters instead of eight.
     */
    private int mPeriodType;

    /**
     * Each constructor installs the long-click listener that enters cross mode.
     */
    public EsOptionHisVolatilityView(Context context) {
        super(context);
        setLongClickTouch();
    }

    public EsOptionHisVolatilityView(Context context, @Nullable AttributeSet
            attrs) {
        super(context, attrs);
        setLongClickTouch();
    }

    public EsOptionHisVolatilityView(Context context, @Nullable AttributeSet
            attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLongClickTouch();
    }

    /**
     * Entry point for new data. The two range calculations and calculateOverAll must all run
     * before invalidate, because drawing reads the bounds, mDateList, mShowSize and mInterval. An
     * empty series leaves its previous bounds untouched, since calculateSigma and calculateOption
     * return early.
     */
    public void setSigmaData(List<SigmaData> sigmaList, List<HisQuoteData> optionList,
                             int periodType, List<String> startList) {
        mSigmaList = sigmaList;
        mOptionList = optionList;
        mPeriodType = periodType;
        mQuoteData = EsKLineData.getInstance().getBetData();
        mStartDateList = startList;
        calculateSigma();

        calculateOption();

        calculateOverAll();
        invalidate();
    }

    /**
     * Only stores the flag, with no redraw. It takes effect on the next draw and moves the bottom
     * axis labels, the first and last date labels, and the high/low label offset.
     */
    public void setIsLand(boolean isLand) {
        mIsLand = isLand;
    }

    /**
     * Cross mode here means that a crosshair position exists. drawCrossLine also requires
     * isLongTouchMode before it draws anything.
     */
    public boolean isInCrossMode() {
        return mTouchX != -1;
    }

    /**
     * Steps the crosshair by one slot width, e.g. width 1080 px, padding 120 px and 42 slots give
     * (1080 - 240) / 42 = 20 px per call. It relies on mShowSize from calculateOverAll, and
     * setChangeCrossX clamps the result to the plot.
     */
    public void changeCrossByVolume(boolean isRight) {
        if (mTouchX == -1) {
            return;
        }
        float eachOffsetX = (mWidth - TEXT_PADDING * 2) / mShowSize;
        float changeTouchX = mTouchX;
        if (isRight) {
            changeTouchX += eachOffsetX;
        } else {
            changeTouchX -= eachOffsetX;
        }
        setChangeCrossX(changeTouchX);
    }

    /**
     * Width and height come straight from the measure specs. Paint colors are reloaded from the
     * skin engine on every measure.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mMainHeight = mHeight - SPLIT_HEIGHT;
        initPaint();
    }

    /**
     * Cross-mode touch state machine. Every branch still passes the event to super, so the view
     * keeps detecting long clicks and clicks. Outside long-touch mode no branch changes state.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // First UP after the long press. It places the crosshair at the release point if no move
        // event placed it already.
        if (event.getActionMasked() == MotionEvent.ACTION_UP &&
                isLongTouchMode && isExitCrossDown) {
            isExitCrossDown = false;
            if (mTouchX == -1) {
                setChangeCrossX(event.getX());
            }
            return super.onTouchEvent(event);
        }
        // A new press in cross mode. Within CROSS_CLICK_SPACE of the crosshair, the crosshair
        // jumps under the finger and later moves follow the finger exactly; otherwise a relative
        // drag starts from the current crosshair.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && isLongTouchMode) {
            if (event.getX() < (mTouchX + CROSS_CLICK_SPACE) &&
                    event.getX() > (mTouchX - CROSS_CLICK_SPACE)) {
                setChangeCrossX(event.getX());
            } else {
                isSecondDrag = true;
                mSecondDragDownX = event.getX();
                mSecondDragCrossX = mTouchX;
            }
            return super.onTouchEvent(event);
        }
        // End of a relative drag. Travel under CROSS_CLICK_SPACE counts as a tap and leaves cross
        // mode, clearing the crosshair and date; a longer drag keeps the moved crosshair.
        if (event.getActionMasked() == MotionEvent.ACTION_UP &&
                isLongTouchMode && isSecondDrag) {
            isSecondDrag = false;
            if (Math.abs(event.getX() - mSecondDragDownX) < CROSS_CLICK_SPACE) {
                isLongTouchMode = false;
                mTouchX = -1;
                crossTime = "";
                invalidate();
            }
            mSecondDragDownX = -1;
            mSecondDragCrossX = -1;
            return super.onTouchEvent(event);
        }
        // Move events, and any other event that did not match above, either follow the finger or
        // apply the half-speed relative drag.
        if (isLongTouchMode) {
            if (isSecondDrag) {
                setChangeSecondMove(event);
            } else {
                setChangeCrossX(event.getX());
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Colors come from the current skin, so they are refreshed on every onMeasure. Text sizes are
     * set separately in the drawing methods.
     */
    private void initPaint() {
        mBorderPaint.setColor(EsSkinEngine.getInstance().getColor(
                R.color.es_theme_color_bg_operator_color));
        mBorderPaint.setStrokeWidth(getDimension(R.dimen.x3));
        mBorderTextPaint.setColor(EsSkinEngine.getInstance().getColor(
                R.color.es_theme_color_bg_trade_speculate_button_color));
        mVolatilityPaint.setColor(EsSkinEngine.getInstance().getColor(
                R.color.es_theme_color_text_quote_blue));
        mVolatilityPaint.setStrokeWidth(getDimension(R.dimen.x3));
        mOptionPricePaint.setColor(EsSkinEngine.getInstance().getColor(
                R.color.es_theme_color_text_quote_red));
        mOptionPricePaint.setStrokeWidth(getDimension(R.dimen.x3));
        mCrossLinePaint.setColor(EsSkinEngine.getInstance().getColor(
                R.color.es_theme_color_text_main_color));
        mCrossLinePaint.setStrokeWidth(getDimension(R.dimen.x2));
        mCrossTextRectPaint.setColor(EsSkinEngine.getInstance().getColor(
                R.color.es_theme_color_bg_main_color));
    }

    /**
     * Returning false reports the long click as not consumed; the flags alone switch onTouchEvent
     * into cross mode.
     */
    private void setLongClickTouch() {
        setOnLongClickListener(view -> {
            isLongTouchMode = true;
            isExitCrossDown = true;
            return false;
        });
    }

    /**
     * The crosshair moves half as far as the finger, e.g. press at 500 with the crosshair at 300,
     * finger now at 560: deltaX = -60, new x = 300 + 30 = 330.
     */
    private void setChangeSecondMove(MotionEvent event) {
        if (mSecondDragDownX == -1) {
            return;
        }
        float deltaX = mSecondDragDownX - event.getX();
        float newTouch = mSecondDragCrossX - deltaX * 0.5f;
        setChangeCrossX(newTouch);
    }

    /**
     * Clamps to the plot edges with exact assignments, which lets drawCrossLine test equality with
     * TEXT_PADDING and mWidth - TEXT_PADDING to detect the edges.
     */
    private void setChangeCrossX(float touchX) {
        mTouchX = touchX;
        if (mTouchX < TEXT_PADDING) {
            mTouchX = TEXT_PADDING;
        }
        if (mTouchX > (mWidth - TEXT_PADDING)) {
            mTouchX = mWidth - TEXT_PADDING;
        }
        invalidate();
    }

    /**
     * Finds the sigma extremes and pads each side by one sixth of the span, so the data fills the
     * middle of the six-row grid. Null entries are skipped.
     */
    private void calculateSigma() {
        if (mSigmaList == null || mSigmaList.size() == 0) {
            return;
        }
        // Reset only after the empty check, so an empty list keeps the bounds of the previous
        // data.
        mSigmaMaxValue = Double.MIN_VALUE;
        mSigmaMinValue = Double.MAX_VALUE;
        mSigmaMax = Float.MIN_VALUE;
        mSigmaMin = Float.MAX_VALUE;

        for (SigmaData sigmaData : mSigmaList) {
            if (sigmaData == null) {
                continue;
            }
            double sigmaValue = sigmaData.getSigma();
            mSigmaMaxValue = Math.max(sigmaValue, mSigmaMaxValue);
            mSigmaMinValue = Math.min(sigmaValue, mSigmaMinValue);
        }
        // Example: sigma from 0.20 to 0.32 gives span 0.12 and padding 0.02, so the axis runs from
        // 0.18 to 0.34.
        float evenHeight = (float) ((mSigmaMaxValue - mSigmaMinValue) / 6.0);
        // A constant series has zero span; a padding of 3 (300% on the percent labels) keeps the
        // axis from collapsing, and the flat line then sits at mid-height.
        if (evenHeight == 0) {
            evenHeight = 3;
        }
        mSigmaMax = (float) (mSigmaMaxValue + evenHeight);
        mSigmaMin = (float) (mSigmaMinValue - evenHeight);
    }

    /**
     * Same padded-range scheme as calculateSigma, applied to close prices, e.g. prices 10 to 16
     * give padding 1 and an axis from 9 to 17.
     */
    private void calculateOption() {
        if (mOptionList == null || mOptionList.size() == 0) {
            return;
        }
        mOptionMaxValue = Double.MIN_VALUE;
        mOptionMinValue = Double.MAX_VALUE;
        mOptionMax = Float.MIN_VALUE;
        mOptionMin = Float.MAX_VALUE;
        for (HisQuoteData optionData : mOptionList) {
            if (optionData == null) {
                continue;
            }
            double optionValue = optionData.getClosePrice();
            mOptionMaxValue = Math.max(optionValue, mOptionMaxValue);
            mOptionMinValue = Math.min(optionValue, mOptionMinValue);
        }
        float evenHeight = (float) ((mOptionMaxValue - mOptionMinValue) / 6.0);
        if (evenHeight == 0) {
            // A flat price series is padded by three times the commodity's getPriceDeno value.
            // Without a contract the padding stays 0, max equals min, and getOptionHeight then
            // returns the plot bottom.
            Contract contract = EsKLineData.getInstance().getContract();
            if (contract != null && contract.getCommodity() != null) {
                evenHeight = 3 * contract.getCommodity().getPriceDeno();
            }
        }
        mOptionMax = (float) (mOptionMaxValue + evenHeight);
        mOptionMin = (float) (mOptionMinValue - evenHeight);
    }

    /**
     * Rebuilds the x axis. Counters and lists are cleared first, so a null series leaves zero
     * slots and no labels.
     */
    private void calculateOverAll() {
        mShowSize = 0;
        mInterval = 0;
        mUpRightIndexList.clear();
        mDateList.clear();
        if (mOptionList == null || mSigmaList == null) {
            return;
        }

        // Sigma timestamps are turned into strings with toString, while option timestamps are
        // already strings. Deduplication is exact string equality, so a date shared by both lists
        // merges only when the two texts match.
        for (SigmaData sigmaData : mSigmaList) {
            mDateList.add(sigmaData.getDateTimeStamp().toString());
        }

        for (HisQuoteData optionData : mOptionList) {
            if (!mDateList.contains(optionData.getDateTimeStamp())) {
                mDateList.add(optionData.getDateTimeStamp());
            }
        }
        if(mStartDateList != null){
            for(String date : mStartDateList){
                if(!mDateList.contains(date)) {
                    mDateList.add(date);
                }
            }
        }

        // Compares only the yyyyMMdd prefix for period types other than 2 and the yyyyMM prefix
        // for period type 2.
        // Every entry must be at least that long and all digits, or substring or parseLong throws.
        Collections.sort(mDateList, (date, otherDate) -> {
            String dateStr1 = "";
            String dateStr2 = "";
            if (mPeriodType != 2) {
                dateStr1 = date.substring(0, 8);
                dateStr2 = otherDate.substring(0, 8);
            } else {
                dateStr1 = date.substring(0, 6);
                dateStr2 = otherDate.substring(0, 6);
            }
            long first = Long.parseLong(dateStr1);
            long second = Long.parseLong(dateStr2);
            return (int) (first - second);
        });


        // The slot count is the largest of the two list sizes and the merged date count.
        int size = mDateList.size();
        mShowSize = Math.max(Math.max(mOptionList.size(), mSigmaList.size()), size);
        // Number of label sections: 2 for fewer than 3 slots, 3 for 3 to 6 slots, 6 above that.
        int average = 3;
        if (mShowSize <= 6) {
            if (mShowSize < 3) {
                average = 2;
            }
        } else {
            average = 6;
        }

        // Ceiling division, e.g. 40 slots in 6 sections: 40 / 6 = 6 remainder 4, so interval 7 and
        // labels at 0, 7, 14, 21, 28, 35, plus 39 from the final add.
        mInterval = (mShowSize / average) + ((mShowSize % average) == 0 ? 0 : 1);
        mUpRightIndexList.add(0);
        for (int i = 1; i < average; i++) {
            mUpRightIndexList.add(mInterval * i);
        }
        // The last date always gets a label; with 6 slots the list is 0, 2, 4, 5.
        mUpRightIndexList.add(mDateList.size() - 1);
    }

    /**
     * Linear map with mSigmaMax at y 0 and mSigmaMin at mMainHeight, e.g. axis 0.18 to 0.34 on a
     * 600 px plot puts 0.32 at (0.34 - 0.32) * 600 / 0.16 = 75.
     */
    private float getSigmaHeight(double sigma) {
        double diff = mSigmaMax - mSigmaMin;
        if (diff == 0) {
            return mMainHeight;
        }
        double height = mMainHeight / diff;
        return (float) ((float) (mSigmaMax - sigma) * height);
    }

    /**
     * Same linear map as getSigmaHeight for prices; a zero span puts every point on the plot
     * bottom.
     */
    private float getOptionHeight(double option) {
        double diff = mOptionMax - mOptionMin;
        if (diff == 0) {
            return mMainHeight;
        }
        double height = mMainHeight / diff;
        return (float) ((float) (mOptionMax - option) * height);
    }

    /**
     * Order matters: drawSigma and drawOption fill the cross texts and crossTime before
     * drawCrossLine reads them, and the crosshair is painted last so it lies on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        super.onDraw(canvas);
        drawBorder(canvas);
        drawSigma(canvas);
        drawOption(canvas);
        drawDateTime(canvas);
        drawCrossLine(canvas);
    }

    /**
     * Clears any path effect so grid lines are solid.
     */
    private void drawBorder(Canvas canvas) {
        float height = mMainHeight;
        mBorderPaint.setPathEffect(null);
        drawRectBorder(canvas, 0, height);
        drawInnerBorder(canvas);
    }

    /**
     * Outer rectangle between the two horizontal insets.
     */
    private void drawRectBorder(Canvas canvas, float startY, float endY) {
        canvas.drawLine(TEXT_PADDING, startY, mWidth - TEXT_PADDING, startY, mBorderPaint);
        canvas.drawLine(TEXT_PADDING, startY, TEXT_PADDING, endY, mBorderPaint);
        canvas.drawLine(TEXT_PADDING, endY, mWidth - TEXT_PADDING, endY, mBorderPaint);
        canvas.drawLine(mWidth - TEXT_PADDING, startY, mWidth - TEXT_PADDING, endY, mBorderPaint);

    }

    /**
     * Five horizontal lines split the plot into sixths. Vertical lines sit every mInterval slots
     * with the same x formula as drawDateTime, so they line up with the date labels; lines at or
     * past the right edge are skipped.
     */
    private void drawInnerBorder(Canvas canvas) {
        float eachOffsetY = mMainHeight / 6;
        float eachOffsetX = mWidth - TEXT_PADDING;
        float startHeight = eachOffsetY;
        //先画横向的分隔线
        for (int i = 1; i < 6; i++) {
            canvas.drawLine(TEXT_PADDING, startHeight, mWidth - TEXT_PADDING,
                    startHeight, mBorderPaint);
            startHeight += eachOffsetY;
        }
        float eachOffsety = (mWidth - TEXT_PADDING * 2) / mShowSize;
        for (int i = 1; i < 6; i++) {
            float startWidth = (TEXT_PADDING + mInterval * i * eachOffsety);
            if (startWidth < eachOffsetX) {
                canvas.drawLine(startWidth, 0, startWidth, mMainHeight, mBorderPaint);
            }
        }
    }

    private void drawSigmaAndOption(Canvas canvas) {
        if (mSigmaList == null || mSigmaList.size() == 0) {
            return;
        }
        if (mOptionList == null || mOptionList.size() == 0) {
            return;
        }
        drawSigmaText(canvas);
        drawOptionText(canvas);
        SigmaData firstSigma = mSigmaList.get(0);
        SigmaData oldSigma = firstSigma;
        float prevSigmaHeight = getSigmaHeight(oldSigma.getSigma());
        float oldSigmaHeight = 0;

        HisQuoteData firstOption = mOptionList.get(0);
        HisQuoteData oldOption = firstOption;
        float prevOptionHeight = getOptionHeight(oldOption.getClosePrice());
        float oldOptionHeight = 0;

        int sigmaPos = 0;
        int optionPos = 0;
        float oldDrawX = TEXT_PADDING;
        float eachDrawX = (mWidth - TEXT_PADDING * 2) / mShowSize;
        int showSigmaMax = 0;
        int showSigmaMin = 0;
        int showOptionMax = 0;
        int showOptionMin = 0;
        int loop = mShowSize;
        while (loop > 0 && !(sigmaPos == mSigmaList.size() - 1 &&
                optionPos == mOptionList.size() - 1
                && (sigmaPos != 1 || optionPos != 1))) {
            SigmaData curIVData = oldSigma;
            if (sigmaPos < mSigmaList.size()) {
                curIVData = mSigmaList.get(sigmaPos);
            }
            HisQuoteData curOptionData = oldOption;
            if (optionPos < mOptionList.size()) {
                curOptionData = mOptionList.get(optionPos);
            }

            float nextDrawX = oldDrawX + eachDrawX;
            float drawX = nextDrawX;
            if (sigmaPos == 0 || optionPos == 0) {
                drawX = oldDrawX;
            }

            long firstTime = curIVData.getDateTimeStamp().longValue();
            long secondTime = new BigInteger(curOptionData.getDateTimeStamp()).longValue();
            long sequence = 1000000000L;
            firstTime = firstTime / sequence;
            secondTime = secondTime / sequence;
            double sigma = curIVData.getSigma();
            double optionPrice = curOptionData.getClosePrice();

            if (mPeriodType == 2) {
                firstTime = firstTime / 100;
                secondTime = secondTime / 100;
            }

            if (firstTime == secondTime) {
                sigmaPos++;
                optionPos++;
            } else if (firstTime > secondTime) {
                optionPos++;
                curIVData = oldSigma;
            } else {
                sigmaPos++;
                curOptionData = oldOption;
            }

            if (sigma == mSigmaMaxValue && showSigmaMax == 0) {
                drawSigmaCircle(canvas, drawX, true, sigma);
                showSigmaMax = 1;
            } else if (sigma == mSigmaMinValue && showSigmaMin == 0) {
                drawSigmaCircle(canvas, drawX, false, sigma);
                showSigmaMin = 1;
            }

            if (sigmaPos != 0) {
                oldSigmaHeight = getSigmaHeight(sigma);
                if (prevSigmaHeight != 0 || oldDrawX == TEXT_PADDING) {
                    canvas.drawLine(oldDrawX, prevSigmaHeight, nextDrawX, oldSigmaHeight, mVolatilityPaint);
                }
            }
            if (optionPrice == mOptionMaxValue && showOptionMax == 0) {
                drawOptionCircle(canvas, drawX, true, optionPrice);
                showOptionMax = 1;
            } else if (optionPrice == mOptionMinValue && showOptionMin == 0) {
                drawOptionCircle(canvas, drawX, false, optionPrice);
                showOptionMin = 1;
            }
            if (optionPos != 0) {
                oldOptionHeight = getOptionHeight(optionPrice);
                if (prevOptionHeight != 0 || oldDrawX == TEXT_PADDING) {
                    canvas.drawLine(oldDrawX, prevOptionHeight, nextDrawX, oldOptionHeight,
                            mOptionPricePaint);
                }
            }
            loop--;
            prevOptionHeight = oldOptionHeight;
            prevSigmaHeight = oldSigmaHeight;
            oldOptionHeight = 0;
            oldSigmaHeight = 0;
            oldSigma = curIVData;
            oldOption = curOptionData;
            oldDrawX = nextDrawX;
        }
    }

    /**
     * Walks the mShowSize slots of mDateList. The sigma pointer advances only when the current
     * point's timestamp text equals the slot date. Each drawn slot adds a segment from the
     * previous y to the new y, one slot width to the right. Slots without a point repeat the last
     * value as a flat segment.
     */
    private void drawSigma(Canvas canvas) {
        if (mSigmaList == null || mSigmaList.size() == 0) {
            return;
        }
        SigmaData oldIVData = null;
        int sigmaPos = 0;
        int showSigmaMax = 0;
        int showSigmaMin = 0;
        // Falls back to the list size only to avoid dividing by zero; with zero slots the loop
        // below draws nothing and only the axis labels appear.
        int drawSigmaNum = mShowSize == 0 ? mSigmaList.size() : mShowSize;
        int loop = 0;
        float eachDrawX = (mWidth - TEXT_PADDING * 2) / drawSigmaNum;
        float drawX = TEXT_PADDING;
        // The first segment starts at TEXT_PADDING at the height of the first data point.
        float firstSigmaHeight = getSigmaHeight(mSigmaList.get(loop).getSigma());
        float nextSigmaHeight = 0;
        while (loop < mShowSize) {
            SigmaData curIVData;
            if (sigmaPos < mSigmaList.size()) {
                curIVData = mSigmaList.get(sigmaPos);
            } else {
                curIVData = oldIVData;
            }
            String date = mDateList.get(loop);
            if (curIVData != null) {
                String sigmaDate = curIVData.getDateTimeStamp().toString();
                double sigma = curIVData.getSigma();
                if (date.equals(sigmaDate)) {
                    // Only the first point equal to the maximum, or else the minimum, gets a
                    // marker, placed at the end x of its segment.
                    if (sigma == mSigmaMaxValue && showSigmaMax == 0) {
                        showSigmaMax = 1;
                        drawSigmaCircle(canvas, drawX + eachDrawX, true, sigma);
                    } else if (sigma == mSigmaMinValue && showSigmaMin == 0) {
                        showSigmaMin = 1;
                        drawSigmaCircle(canvas, drawX + eachDrawX, false, sigma);
                    }
                    sigmaPos++;
                } else {
                    // 该日期无数据时沿用上一个点
                    if (oldIVData == null) {
                        // Slots before the first matching date draw nothing but still use their
                        // width, and they show "--" under the crosshair.
                        if (mTouchX != -1 && Math.abs(mTouchX - drawX) < eachDrawX) {
                            mIVCrossText = "--";
                        }
                        drawX += eachDrawX;
                        loop++;
                        continue;
                    }
                    sigma = oldIVData.getSigma();
                    curIVData = oldIVData;
                }
                // Up to two slots can lie within one slot width of the crosshair, and the later
                // one wins: touch at 130, padding 120, width 20 matches slots starting at 120 and
                // 140, so 140's value is shown.
                if (mTouchX != -1 && Math.abs(mTouchX - drawX) < eachDrawX) {
                    mIVCrossText = String.format(Locale.getDefault(), "%.2f%%",
                            sigma * 100);
                }
                nextSigmaHeight = getSigmaHeight(sigma);
                canvas.drawLine(drawX, firstSigmaHeight, drawX + eachDrawX,
                        nextSigmaHeight, mVolatilityPaint);
                firstSigmaHeight = nextSigmaHeight;
                drawX += eachDrawX;
                oldIVData = curIVData;
            }
            loop++;
        }
        drawSigmaText(canvas);
    }

    /**
     * Mirrors drawSigma for close prices, with option timestamps compared directly as strings. It
     * also sets crossTime, so the cross date box depends on this series: with no option data
     * crossTime keeps its earlier value.
     */
    private void drawOption(Canvas canvas) {
        if (mOptionList == null || mOptionList.size() == 0) {
            return;
        }
        HisQuoteData oldOptionData = null;
        int loop = 0;
        int sigmaPos = 0;

        int showSigmaMax = 0;
        int showSigmaMin = 0;
        // Uses the local names of drawSigma, but here they hold option close prices and counters.
        int drawSigmaNum = mShowSize == 0 ? mOptionList.size() : mShowSize;
        float eachDrawX = (mWidth - TEXT_PADDING * 2) / drawSigmaNum;
        float drawX = TEXT_PADDING;
        float firstSigmaHeight = getOptionHeight(mOptionList.get(loop).getClosePrice());
        float nextSigmaHeight = 0;
        while (loop < mShowSize) {
            HisQuoteData curOptionData;
            if (sigmaPos < mOptionList.size()) {
                curOptionData = mOptionList.get(sigmaPos);
            } else {
                curOptionData = oldOptionData;
            }
            String date = mDateList.get(loop);
            if (curOptionData != null) {
                String sigmaDate = curOptionData.getDateTimeStamp();
                double sigma = curOptionData.getClosePrice();
                if (date.equals(sigmaDate)) {
                    if (sigma == mOptionMaxValue && showSigmaMax == 0) {
                        showSigmaMax = 1;
                        drawOptionCircle(canvas, drawX + eachDrawX, true, sigma);
                    } else if (sigma == mOptionMinValue && showSigmaMin == 0) {
                        showSigmaMin = 1;
                        drawOptionCircle(canvas, drawX + eachDrawX, false, sigma);
                    }
                    sigmaPos++;
                } else {
                    // 该日期无数据时沿用上一个点
                    if (oldOptionData == null) {
                        // Leading slots without data still give the cross date box its date, with
                        // "--" for the price.
                        if (mTouchX != -1 && Math.abs(mTouchX - drawX) < eachDrawX) {
                            crossTime = date;
                            mOptionCrossText = "--";
                        }
                        drawX += eachDrawX;
                        loop++;
                        continue;
                    }
                    sigma = oldOptionData.getClosePrice();
                    curOptionData = oldOptionData;
                }
                if (mTouchX != -1 && Math.abs(mTouchX - drawX) < eachDrawX) {
                    // The cross date box shows this axis date. drawCrossLine overrides it at
                    // the two plot edges.
                    crossTime = date;
                    mOptionCrossText = getOptionValue(sigma);
                }
                nextSigmaHeight = getOptionHeight(sigma);
                canvas.drawLine(drawX, firstSigmaHeight, drawX + eachDrawX,
                        nextSigmaHeight, mOptionPricePaint);
                firstSigmaHeight = nextSigmaHeight;
                drawX += eachDrawX;
                oldOptionData = curOptionData;
            }
            loop++;
        }
        drawOptionText(canvas);
    }

    /**
     * Prints the dates at mUpRightIndexList in the bottom band. The x comes from the label's
     * position in that list times mInterval slots, not from the date index, matching the vertical
     * grid lines.
     */
    private void drawDateTime(Canvas canvas) {
        if (mOptionList == null || mSigmaList == null) {
            return;
        }
        mBorderTextPaint.setTextSize(TEXT_SIZE);
        float eachOffsetX = (mWidth - TEXT_PADDING * 2) / mShowSize;
        for (int i = 0; i < mUpRightIndexList.size(); i++) {
            // Labels are centered on this x, e.g. the first label is centered on TEXT_PADDING, so
            // half of it hangs into the left inset.
            float start = (TEXT_PADDING + mInterval * i * eachOffsetX);
            int index = mUpRightIndexList.get(i);
            String dateStr = "";
            if (index >= 0 && index < mDateList.size()) {
                dateStr = mDateList.get(index);
            }
            dateStr = formatDateStr(dateStr);

            // Dates too short for formatDateStr become empty and are skipped.
            if (TextUtils.isEmpty(dateStr)) {
                continue;
            }

            float dateWidth = mBorderTextPaint.measureText(dateStr) / 2;
            // The label on the last slot is drawn at the right edge and ends the loop: in
            // landscape it ends at the plot edge, otherwise it starts there and runs into the
            // right inset.
            if (index == mShowSize - 1) {
                if (mIsLand) {
                    canvas.drawText(dateStr,
                            mWidth - TEXT_PADDING -
                                    mBorderTextPaint.measureText(
                                            dateStr),
                            mMainHeight + TEXT_SIZE,
                            mBorderTextPaint);
                } else {
                    canvas.drawText(dateStr,
                            mWidth -
                                    TEXT_PADDING,
                            mMainHeight + TEXT_SIZE,
                            mBorderTextPaint);
                }
                break;
            }
            float posX = start - dateWidth;
            // In landscape the first label starts at the plot edge instead of being centered.
            if ((i == 0) && mIsLand) {
                posX = TEXT_PADDING;
            }

            canvas.drawText(dateStr, posX,
                    mMainHeight + TEXT_SIZE, mBorderTextPaint);
        }
    }

    /**
     * Right-axis labels: seven values from mSigmaMax down to mSigmaMin in sixths, each just under
     * its grid line, starting at the plot's right edge. Example: axis 0.18 to 0.34 gives 34.00%,
     * 31.33%, 28.67%, 26.00%, 23.33%, 20.67%, 18.00%.
     */
    private void drawSigmaText(Canvas canvas) {
        mVolatilityPaint.setTextSize(TEXT_SIZE);
        float sigmaEachOffset = (mSigmaMax - mSigmaMin) / 6;
        float eachOffsetY = mMainHeight / 6;
        float startHeight = eachOffsetY;
        // Volatility labels are percentages with two decimals: 0.2345 is shown as 23.45%.
        String sigmaMax = String.format(Locale.getDefault(), "%.2f%%", mSigmaMax * 100);
        float sigmaMaxWidth = mWidth - TEXT_PADDING;
        canvas.drawText(sigmaMax, sigmaMaxWidth, BORDER_TEXT_MARGIN, mVolatilityPaint);
        for (int i = 1; i < 6; i++) {
            canvas.drawText(String.format(Locale.getDefault(), "%.2f%%",
                    (mSigmaMax - i * sigmaEachOffset) * 100), sigmaMaxWidth, startHeight +
                    BORDER_TEXT_MARGIN, mVolatilityPaint);
            startHeight += eachOffsetY;
        }
        String sigmaMin = String.format(Locale.getDefault(), "%.2f%%", mSigmaMin * 100);
        // The bottom label sits just above the plot bottom; landscape raises it only by the circle
        // radius, portrait by the full text margin.
        if (mIsLand) {
            canvas.drawText(sigmaMin, sigmaMaxWidth,
                    mMainHeight - CIRCLE_REDIS, mVolatilityPaint);
        } else {
            canvas.drawText(sigmaMin, sigmaMaxWidth,
                    mMainHeight - BORDER_TEXT_MARGIN, mVolatilityPaint);
        }
    }

    /**
     * Left-axis labels with the same seven-step layout as drawSigmaText. Each is right-aligned to
     * end at TEXT_PADDING by subtracting its measured width, and formatted by getFormatPrice.
     */
    private void drawOptionText(Canvas canvas) {
        mOptionPricePaint.setTextSize(TEXT_SIZE);
        float optionEachOffset = (mOptionMax - mOptionMin) / 6;
        float eachOffsetY = mMainHeight / 6;
        float startHeight = eachOffsetY;
        String optionMax = getFormatPrice(mOptionMax);
        canvas.drawText(optionMax, TEXT_PADDING - mOptionPricePaint.measureText(optionMax),
                BORDER_TEXT_MARGIN, mOptionPricePaint);
        for (int i = 1; i < 6; i++) {
            String optionValue =
                    getFormatPrice(mOptionMax - i * optionEachOffset);
            canvas.drawText(optionValue, TEXT_PADDING - mOptionPricePaint.measureText(optionValue),
                    (startHeight + BORDER_TEXT_MARGIN), mOptionPricePaint);
            startHeight += eachOffsetY;
        }
        String optionMin = getFormatPrice(mOptionMin);
        if (mIsLand) {
            canvas.drawText(optionMin, TEXT_PADDING -
                    mOptionPricePaint.measureText(optionMin),
                    mMainHeight - CIRCLE_REDIS, mOptionPricePaint);
        } else {
            canvas.drawText(optionMin, TEXT_PADDING -
                    mOptionPricePaint.measureText(optionMin),
                    mMainHeight - BORDER_TEXT_MARGIN, mOptionPricePaint);
        }
    }

    /**
     * Converts the value to its y on the sigma axis; drawOptionCircle does the same on the price
     * axis.
     */
    private void drawSigmaCircle(Canvas canvas, float posX, boolean isHigh, double sigmaValue) {
        float posY = getSigmaHeight(sigmaValue);
        drawCircleAndText(canvas, posX, posY, isHigh, sigmaValue, true);
    }

    private void drawOptionCircle(Canvas canvas, float posX, boolean isHigh, double optionValue) {
        float posY = getOptionHeight(optionValue);
        drawCircleAndText(canvas, posX, posY, isHigh, optionValue, false);
    }

    /**
     * Draws the marker circle and a "high:value" or "low:value" label, placed above the point for
     * the high and below it for the low. It uses the series paint, whose text size is set here.
     */
    private void drawCircleAndText(Canvas canvas, float posX, float posY, boolean isHigh,
                                   double value, boolean isSigma) {
        Paint paint = mVolatilityPaint;
        if (!isSigma) {
            paint = mOptionPricePaint;
        }
        float textOffSet = 1;
        // Price labels in portrait sit 1.5 split heights from the point; all other labels sit one
        // split height away.
        if (!isSigma && !mIsLand) {
            textOffSet = 1.5f;
        }
        canvas.drawCircle(posX, posY, CIRCLE_REDIS, paint);
        String typeStr = "";
        String highStr = getString(R.string.es_quote_price_high);
        String lowStr = getString(R.string.es_quote_price_low);
        if (isHigh) {
            typeStr = highStr;
        } else {
            typeStr = lowStr;
        }
        typeStr += ":";
        if (isSigma) {
            typeStr += String.format(Locale.getDefault(), "%.2f%%", value * 100);
        } else {
            typeStr += getFormatPrice(value);
        }
        float drawY;
        if (isHigh) {
            drawY = posY - SPLIT_HEIGHT * textOffSet;
        } else {
            drawY = posY + SPLIT_HEIGHT * textOffSet;
        }
        paint.setTextSize(TEXT_SIZE);
        float textWidth = paint.measureText(typeStr);
        float halfTextWidth = textWidth / 2;
        float drawX;
        // The label is centered on the point unless it would cross the right plot edge, e.g. point
        // 900, text width 200, width 1080, padding 120: 1000 > 960, so it starts at 760.
        if (posX + halfTextWidth > mWidth - TEXT_PADDING) {
            drawX = mWidth - TEXT_PADDING - textWidth;
        } else {
            drawX = posX - halfTextWidth;
        }
        canvas.drawText(typeStr, drawX, drawY, paint);
    }

    /**
     * Draws the full-height cross line, then a date box in the bottom band centered on the
     * crosshair, then the value box. The date box is skipped while crossTime is empty, which holds
     * after a tap leaves cross mode until drawOption sets it again.
     */
    private void drawCrossLine(Canvas canvas) {
        if (mTouchX == -1) {
            return;
        }
        if (!isLongTouchMode) {
            return;
        }
        canvas.drawLine(mTouchX, 0, mTouchX, mHeight, mCrossLinePaint);
        if (TextUtils.isEmpty(crossTime)) {
            return;
        }
        if (mDateList != null && mDateList.size() > 0) {
            // At the clamped edges the first or last axis date replaces the slot date chosen in
            // drawOption.
            if (mTouchX == TEXT_PADDING) {
                crossTime = mDateList.get(0);
            }
            if (mTouchX == mWidth - TEXT_PADDING) {
                crossTime = mDateList.get(mDateList.size() - 1);
            }
        }
        String crossDate = formatDateStr(crossTime);
        // Text size set on the cross line paint; its stroke width for the lines is unchanged.
        mCrossLinePaint.setTextSize(getDimension(R.dimen.x32));
        float startX = mTouchX -
                mCrossLinePaint.measureText(crossDate) / 2;
        float stopX = startX + mCrossLinePaint.measureText(crossDate);
        float startY = mHeight - SPLIT_HEIGHT;
        float stopY = mHeight - getDimension(R.dimen.x5);
        // The box is filled with the background color first, so the line and grid do not show
        // through, then outlined with four lines.
        canvas.drawRect(startX, startY, stopX, stopY, mCrossTextRectPaint);
        canvas.drawLine(startX, startY, stopX, startY, mCrossLinePaint);
        canvas.drawLine(startX, stopY, stopX, stopY, mCrossLinePaint);
        canvas.drawLine(startX, startY, startX, stopY, mCrossLinePaint);
        canvas.drawLine(stopX, startY, stopX, stopY, mCrossLinePaint);
        canvas.drawText(crossDate, startX, startY + getDimension(R.dimen.x32),
                mCrossLinePaint);
        drawIVOptionText(canvas);
    }

    /**
     * Shows "price:value IV:value" in a filled box at the plot's lower left, raised by
     * CROSS_CLICK_SPACE. The values are those the last draw pass left in mOptionCrossText and
     * mIVCrossText, initially "--".
     */
    private void drawIVOptionText(Canvas canvas) {
        if (mTouchX == -1) {
            return;
        }
        String optionText = getResources().getString(R.string.es_quote_price)
                + ":" + mOptionCrossText;
        mOptionPricePaint.setTextSize(TEXT_SIZE);
        float textStartX = TEXT_PADDING + CROSS_TEXT_PADDING;
        float textStopY = mMainHeight - CROSS_CLICK_SPACE;
        mVolatilityPaint.setTextSize(TEXT_SIZE);
        float optionSpace = getDimension(R.dimen.x6);
        String sigmaText = getResources().getString(R.string.es_option_iv_brief)
                + ":" + mIVCrossText;
        // The box width covers both texts plus the x6 gap placed between them.
        float rectStopX = textStartX + optionSpace +
                mOptionPricePaint.measureText(optionText) + mVolatilityPaint.
                measureText(sigmaText);
        canvas.drawRect(textStartX, textStopY - TEXT_SIZE, rectStopX,
                textStopY - optionSpace, mCrossTextRectPaint);
        canvas.drawText(optionText, textStartX, textStopY, mOptionPricePaint);
        float sigmaTextStartX = textStartX + mOptionPricePaint.
                measureText(optionText) + getDimension(R.dimen.x6);
        canvas.drawText(sigmaText, sigmaTextStartX, textStopY, mVolatilityPaint);
    }

    /**
     * Returns "--" without a contract; otherwise it formats with the bet data fetched now from
     * EsKLineData, not the mQuoteData saved at setSigmaData.
     */
    private String getOptionValue(double optionValue) {
        Contract contract = EsKLineData.getInstance().getContract();
        if (contract == null) {
            return "--";
        }
        QuoteBetData betData = EsKLineData.getInstance().getBetData();
        return betData.price2String(optionValue);
    }

    /**
     * Without bet data the price is rounded to a whole number, e.g. 12.6 becomes "13".
     */
    private String getFormatPrice(double price) {
        if (mQuoteData == null) {
            return String.format(Locale.getDefault(), "%.0f", price);
        } else {
            return mQuoteData.price2String(price);
        }
    }

    /**
     * Turns an axis date string into a short label: for most periods characters 4 to 7 become
     * "56/78" from "12345678"; for period type 2 characters 2 to 5 do the same. Strings that are
     * too short or null give "", which callers treat as no label.
     */
    private String formatDateStr(String data) {
        if (data == null) {
            return "";
        }
        if (mPeriodType != 2) {
            if (data.length() < 8) {
                return "";
            }
            return data.substring(4, 6) + "/"
                    + data.substring(6, 8);
        } else {
            if (data.length() < 6) {
                return "";
            }
            return data.substring(2, 4) + "/"
                    + data.substring(4, 6);
        }
    }
}
