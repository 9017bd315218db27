/*
 * Custom chart of one trading day for an option. It plots implied-volatility points, the option's
 * closing prices and the underlying's closing prices, each scaled to its own min and max over the
 * full plot height, with the x axis spanning mPointCount minute slots. Setters replace or append
 * data, recompute the slot count and invalidate. onMeasure captures the size and rebuilds the
 * paints, and onDraw derives every coordinate from those values. A long press followed by dragging
 * places a crosshair whose values replace the bottom time labels until a later tap clears it.
 */
package com.zenbenia.ui.kline.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.quote.HisQuoteTimeBucket;
import com.zenbenia.data.bean.quote.SigmaData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.widget.EsBaseDrawView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 期权隐含波动率分时图：隐含波动率曲线（右侧刻度）、期权价格线（左侧刻度）和标的价格线（独立缩放），
 * 横轴为当日分钟序号。长按出现十字线，显示该分钟的三项数值
 */
public class EsOptionVolatilityView extends EsBaseDrawView {

    /**
     * Horizontal margin on each side, reserved for the price and volatility scale text; the plot
     * runs between the two margins.
     */
    private final float TEXT_PADDING = getDimension(R.dimen.x120);
    /**
     * Bottom band below the plot that holds either the time labels or the crosshair readout.
     */
    private final float SPLIT_HEIGHT = getDimension(R.dimen.x50);
    private final float TEXT_SIZE = getDimension(R.dimen.x34);

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSigmaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mOptionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTargetPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCrossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Contract mTargetContract;
    /**
     * The two price lists are stored as the caller's references, and a null argument becomes a new
     * empty list.
     */
    private List<HisQuoteData> mOptionList = new ArrayList<>();
    private List<HisQuoteData> mTargetList = new ArrayList<>();
    /**
     * Volatility entries are copied into this final list, and each entry carries its own minute
     * index rather than relying on its list position.
     */
    private final List<SigmaData> mSigmaList = new ArrayList<>();
    /**
     * Number of minute slots on the x axis; it never drops below 1, so the index-to-x mapping
     * always has a span.
     */
    private int mPointCount = 1;
    private boolean mIsLand;
    // 十字线所在的分钟序号，-1表示不显示十字线
    private int mCrossIndex = -1;
    /**
     * Set by the long-click listener and read by onTouchEvent; the listener returns false, which
     * leaves the event unconsumed.
     */
    private boolean mIsLongTouch;

    public EsOptionVolatilityView(Context context) {
        super(context);
        init();
    }

    public EsOptionVolatilityView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EsOptionVolatilityView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnLongClickListener(v -> {
            mIsLongTouch = true;
            return false;
        });
    }

    /**
     * Run from onMeasure, so skin colors are reapplied whenever the view is measured.
     */
    private void initPaint() {
        mBorderPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_grid_paint));
        mBorderPaint.setStrokeWidth(getDimension(R.dimen.x2));
        mTextPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_gray));
        mTextPaint.setTextSize(TEXT_SIZE);
        mSigmaPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_quote_blue));
        mSigmaPaint.setStrokeWidth(getDimension(R.dimen.x3));
        mOptionPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_quote_red));
        mOptionPaint.setStrokeWidth(getDimension(R.dimen.x3));
        mOptionPaint.setStyle(Paint.Style.STROKE);
        mTargetPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_orange));
        mTargetPaint.setStrokeWidth(getDimension(R.dimen.x2));
        mTargetPaint.setStyle(Paint.Style.STROKE);
        mTargetPaint.setPathEffect(new DashPathEffect(new float[]{getDimension(R.dimen.x10), getDimension(R.dimen.x10)}, 0));
        mCrossPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        mCrossPaint.setStrokeWidth(getDimension(R.dimen.x2));
    }

    public void setTargetContract(Contract contract) {
        mTargetContract = contract;
    }

    public void setIsLand(boolean isLand) {
        mIsLand = isLand;
    }

    /**
     * Replaces both price lists and all volatility entries in one pass, then redraws.
     */
    public void setOptionAndContractMinData(List<HisQuoteData> optionList, List<HisQuoteData> targetList,
                                            List<HisQuoteTimeBucket> calBuckets, List<HisQuoteTimeBucket> baseBuckets,
                                            List<SigmaData> sigmaList) {
        mOptionList = optionList == null ? new ArrayList<>() : optionList;
        mTargetList = targetList == null ? new ArrayList<>() : targetList;
        mSigmaList.clear();
        if (sigmaList != null) {
            mSigmaList.addAll(sigmaList);
        }
        calculatePointCount();
        invalidate();
    }

    public void refreshOptionData(List<HisQuoteData> optionList, List<HisQuoteData> targetList) {
        mOptionList = optionList == null ? new ArrayList<>() : optionList;
        mTargetList = targetList == null ? new ArrayList<>() : targetList;
        calculatePointCount();
        invalidate();
    }

    public void refreshTargetData(List<HisQuoteData> targetList) {
        mTargetList = targetList == null ? new ArrayList<>() : targetList;
        calculatePointCount();
        invalidate();
    }

    /**
     * Appends one entry without sorting; both the volatility line and getSigmaAt read the entries
     * in list order.
     */
    public void addSigmaData(SigmaData sigmaData) {
        mSigmaList.add(sigmaData);
        calculatePointCount();
        invalidate();
    }

    /**
     * Takes the longer of the two price lists, or one past the highest volatility minute index if
     * that is larger. For example, 240 option points, 230 underlying points and a last index of
     * 245 give 246 slots.
     */
    private void calculatePointCount() {
        int count = Math.max(mOptionList.size(), mTargetList.size());
        for (SigmaData data : mSigmaList) {
            count = Math.max(count, data.getkLineIndex() + 1);
        }
        mPointCount = Math.max(count, 1);
    }

    public boolean isInCrossMode() {
        return mCrossIndex != -1;
    }

    /**
     * 十字线左右移动一分钟
     */
    public void changeCrossByVolume(boolean isRight) {
        if (mCrossIndex == -1) {
            return;
        }
        // Clamped to the slot range: at index 0 a left move stays at 0, and at mPointCount - 1 a
        // right move stays there.
        mCrossIndex = Math.max(0, Math.min(mPointCount - 1, mCrossIndex + (isRight ? 1 : -1)));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        initPaint();
    }

    /**
     * After a long press, each non-release event moves the crosshair to the finger's slot, and the
     * release sets it only if it is still unset. Without a long press, a release while the
     * crosshair shows clears it. Every event still goes to the parent, which drives the long-click
     * listener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIsLongTouch) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                mIsLongTouch = false;
                if (mCrossIndex == -1) {
                    mCrossIndex = indexOfX(event.getX());
                    invalidate();
                }
            } else {
                mCrossIndex = indexOfX(event.getX());
                invalidate();
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && mCrossIndex != -1) {
            // 十字线状态下单击退出
            mCrossIndex = -1;
            invalidate();
        }
        return super.onTouchEvent(event);
    }

    private float getPlotWidth() {
        return mWidth - TEXT_PADDING * 2;
    }

    private float getPlotHeight() {
        return mHeight - SPLIT_HEIGHT;
    }

    /**
     * Maps a slot to x. With width 1000, margin 120 and 241 slots, slot 120 gives 120 + 760 × 120
     * / 240 = 500.
     */
    private float xOfIndex(int index) {
        return TEXT_PADDING + getPlotWidth() * index / Math.max(mPointCount - 1, 1);
    }

    /**
     * Inverse of xOfIndex, rounded to the nearest slot and clamped. In the same example, x = 503
     * gives round(383 / 760 × 240) = 121.
     */
    private int indexOfX(float x) {
        int index = Math.round((x - TEXT_PADDING) / getPlotWidth() * Math.max(mPointCount - 1, 1));
        return Math.max(0, Math.min(mPointCount - 1, index));
    }

    /**
     * The max maps to y 0 and the min to the plot bottom; a flat series, where max equals min,
     * sits at mid-height instead of dividing by zero.
     */
    private float yOf(double value, double max, double min) {
        float height = getPlotHeight();
        if (max == min) {
            return height / 2;
        }
        return (float) ((max - value) / (max - min) * height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mWidth <= TEXT_PADDING * 2 || getPlotHeight() <= 0) {
            return;
        }
        float plotHeight = getPlotHeight();
        canvas.drawLine(TEXT_PADDING, 0, mWidth - TEXT_PADDING, 0, mBorderPaint);
        canvas.drawLine(TEXT_PADDING, plotHeight, mWidth - TEXT_PADDING, plotHeight, mBorderPaint);
        canvas.drawLine(TEXT_PADDING, plotHeight / 2, mWidth - TEXT_PADDING, plotHeight / 2, mBorderPaint);

        double[] option = range(mOptionList);
        double[] target = range(mTargetList);
        // Sentinel start values. They only reach drawing once entries exist, because the line loop
        // needs two entries and the scale text needs one.
        double sigmaMax = -Double.MAX_VALUE;
        double sigmaMin = Double.MAX_VALUE;
        for (SigmaData data : mSigmaList) {
            sigmaMax = Math.max(sigmaMax, data.getSigma());
            sigmaMin = Math.min(sigmaMin, data.getSigma());
        }

        // 标的价线为虚线，画在期权价线之上，两线重合时仍都可见
        drawPriceLine(canvas, mOptionList, option, mOptionPaint);
        drawPriceLine(canvas, mTargetList, target, mTargetPaint);
        // Consecutive entries are joined by straight segments at their own minute indexes, so any
        // missing minutes between them are bridged.
        for (int i = 1; i < mSigmaList.size(); i++) {
            SigmaData last = mSigmaList.get(i - 1);
            SigmaData cur = mSigmaList.get(i);
            canvas.drawLine(xOfIndex(last.getkLineIndex()), yOf(last.getSigma(), sigmaMax, sigmaMin),
                    xOfIndex(cur.getkLineIndex()), yOf(cur.getSigma(), sigmaMax, sigmaMin), mSigmaPaint);
        }

        // 左侧期权价格刻度、右侧波动率刻度
        float textHeight = mTextPaint.getFontMetrics().descent - mTextPaint.getFontMetrics().ascent;
        // The option max is printed at the top of the left margin and the min at the bottom; both
        // are skipped when the option has no nonzero price.
        if (option != null) {
            canvas.drawText(formatPrice(option[0]), 0, textHeight, mTextPaint);
            canvas.drawText(formatPrice(option[1]), 0, plotHeight, mTextPaint);
        }
        if (!mSigmaList.isEmpty()) {
            canvas.drawText(formatSigma(sigmaMax), mWidth - mTextPaint.measureText(formatSigma(sigmaMax)), textHeight, mTextPaint);
            canvas.drawText(formatSigma(sigmaMin), mWidth - mTextPaint.measureText(formatSigma(sigmaMin)), plotHeight, mTextPaint);
        }
        // 底部时间刻度：首、中、末分钟
        if (mCrossIndex == -1) {
            String first = formatTime(0);
            String middle = formatTime(mPointCount / 2);
            String end = formatTime(mPointCount - 1);
            canvas.drawText(first, TEXT_PADDING, plotHeight + textHeight, mTextPaint);
            canvas.drawText(middle, xOfIndex(mPointCount / 2) - mTextPaint.measureText(middle) / 2, plotHeight + textHeight, mTextPaint);
            canvas.drawText(end, mWidth - TEXT_PADDING - mTextPaint.measureText(end), plotHeight + textHeight, mTextPaint);
        }

        // The crosshair readout reuses the time band, which is why the time labels are skipped
        // while it shows.
        if (mCrossIndex != -1) {
            float x = xOfIndex(mCrossIndex);
            canvas.drawLine(x, 0, x, plotHeight, mCrossPaint);
            // Missing prices at the crosshair slot print as 0.00 because getCloseAt returns 0.
            String text = "IV:" + formatSigma(getSigmaAt(mCrossIndex)) + "  "
                    + getString(R.string.es_option_iv_option_price) + ":" + formatPrice(getCloseAt(mOptionList, mCrossIndex))
                    + "  " + getString(R.string.es_option_iv_target_price) + ":" + formatPrice(getCloseAt(mTargetList, mCrossIndex));
            canvas.drawText(text, TEXT_PADDING, plotHeight + textHeight, mTextPaint);
        }
    }

    /**
     * Null entries or zero closes break the path. For closes 5, 0, 6, 7 the path starts again at
     * slot 2 and only joins slots 2 and 3.
     */
    private void drawPriceLine(Canvas canvas, List<HisQuoteData> list, double[] range, Paint paint) {
        if (range == null) {
            return;
        }
        // 连成一条路径，虚线不在每段重新开始
        Path path = new Path();
        boolean connected = false;
        for (int i = 1; i < list.size(); i++) {
            HisQuoteData last = list.get(i - 1);
            HisQuoteData cur = list.get(i);
            if (last == null || cur == null || last.getClosePrice() == 0 || cur.getClosePrice() == 0) {
                connected = false;
                continue;
            }
            if (!connected) {
                path.moveTo(xOfIndex(i - 1), yOf(last.getClosePrice(), range[0], range[1]));
                connected = true;
            }
            path.lineTo(xOfIndex(i), yOf(cur.getClosePrice(), range[0], range[1]));
        }
        canvas.drawPath(path, paint);
    }

    // 收盘价的最大、最小值，无数据时返回null
    private static double[] range(List<HisQuoteData> list) {
        // Zero closes count as missing, so a list holding only zeros or nulls yields null, just
        // like an empty list.
        double max = -Double.MAX_VALUE;
        double min = Double.MAX_VALUE;
        for (HisQuoteData data : list) {
            if (data == null || data.getClosePrice() == 0) {
                continue;
            }
            max = Math.max(max, data.getClosePrice());
            min = Math.min(min, data.getClosePrice());
        }
        return max < min ? null : new double[]{max, min};
    }

    /**
     * Returns the value of the last entry in list order whose minute index is not past the slot,
     * so a reading holds until the next entry; before the first entry the result is 0.
     */
    private double getSigmaAt(int index) {
        double value = 0;
        for (SigmaData data : mSigmaList) {
            if (data.getkLineIndex() <= index) {
                value = data.getSigma();
            }
        }
        return value;
    }

    /**
     * Out-of-range slots and null entries read as 0.
     */
    private static double getCloseAt(List<HisQuoteData> list, int index) {
        if (index < 0 || index >= list.size() || list.get(index) == null) {
            return 0;
        }
        return list.get(index).getClosePrice();
    }

    // 该分钟的时间 HH:mm：分钟线没有该点时（盘中分钟线较短、收盘后行情追加的点）取该点波动率的时间，无数据时为空
    private String formatTime(int index) {
        // The underlying list is tried before the option list, and only entries with a positive
        // time count.
        for (List<HisQuoteData> list : new List[]{mTargetList, mOptionList}) {
            if (index < list.size() && list.get(index) != null && list.get(index).getTime() > 0) {
                // Dropping the last five digits leaves hours and minutes; for example, time
                // 93512000 gives 935, which prints as 09:35.
                long hhmm = list.get(index).getTime() / 100000;
                return String.format(Locale.CHINA, "%02d:%02d", hhmm / 100, hhmm % 100);
            }
        }
        for (SigmaData data : mSigmaList) {
            if (data.getkLineIndex() == index) {
                // The stamp is first cut to its last nine digits, then the same step applies, so a
                // stamp ending in 093512000 also prints 09:35.
                long hhmm = data.getDateTimeStamp().longValue() % 1000000000 / 100000;
                return String.format(Locale.CHINA, "%02d:%02d", hhmm / 100, hhmm % 100);
            }
        }
        return "";
    }

    private static String formatSigma(double sigma) {
        // A ratio is shown as a percentage with two decimals: 0.2534 prints as 25.34%.
        return String.format(Locale.CHINA, "%.2f%%", sigma * 100);
    }

    private static String formatPrice(double price) {
        return String.format(Locale.CHINA, "%.2f", price);
    }
}
