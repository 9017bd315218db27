/*
 * Holds the state shared by the indicator drawers: eight anti-aliased paints ranked min, mid, max,
 * then fourth to eighth, plus a candle width and a contract. Callers set text size and stroke
 * width on all eight paints at once and colors one paint at a time. Subclasses pick paints by
 * series index and build their header label with getParamsString. The sub-range and double-line
 * methods return fixed defaults unless a subclass overrides them.
 */
package com.zenbenia.ui.kline.draw;

import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.bean.kline.KLineEntity;
import com.zenbenia.ui.bean.kline.KLineParam;
import com.zenbenia.ui.quote.chosen.view.EsKLineIndexBaseView;

import java.util.List;

/**
 * 指标图线的公共部分：八种颜色画笔、文字大小、线宽，以及指标参数说明文字
 */
public class BaseDrawInfo {

    /**
     * The order of the paint fields matters: subclasses map series index 0 to mMinPaint, 1 to
     * mMidPaint, 2 to mMaxPaint, and so on up to 7 for mEighthPaint.
     */
    protected Paint mMinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mMidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mMaxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mFourthPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mFifthPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSixthPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSeventhPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mEighthPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Left null here; CRDraw and DKXDraw fill it from their constructor argument or from
     * EsKLineData, and DKXDraw's price formatting reads through it.
     */
    protected Contract mContract;
    // K线柱宽度
    protected float mCandleWidth = 0;

    /**
     * Builds a fresh array on each call so the setters below reach all eight paints in one loop; a
     * new paint field has to be added here as well, or it won't get text size and stroke width.
     */
    private Paint[] allPaints() {
        return new Paint[]{mMinPaint, mMidPaint, mMaxPaint, mFourthPaint, mFifthPaint,
                mSixthPaint, mSeventhPaint, mEighthPaint};
    }

    public void setTextSize(float textSize) {
        for (Paint paint : allPaints()) {
            paint.setTextSize(textSize);
        }
    }

    public void setLineWidth(float width) {
        for (Paint paint : allPaints()) {
            paint.setStrokeWidth(width);
        }
    }

    public void setMinColor(int color) {
        mMinPaint.setColor(color);
    }

    public void setMidColor(int color) {
        mMidPaint.setColor(color);
    }

    public void setMaxColor(int color) {
        mMaxPaint.setColor(color);
    }

    public void setFourthColor(int color) {
        mFourthPaint.setColor(color);
    }

    public void setFifthColor(int color) {
        mFifthPaint.setColor(color);
    }

    public void setSixthColor(int color) {
        mSixthPaint.setColor(color);
    }

    public void setSeventhColor(int color) {
        mSeventhPaint.setColor(color);
    }

    public void setEighthColor(int color) {
        mEighthPaint.setColor(color);
    }

    /**
     * Returns Double.MIN_VALUE, which is the smallest positive double, not a negative number;
     * subclasses without a sub range inherit this.
     */
    public double getSubMaxValue(HisQuoteData hisQuoteData, KLineEntity point) {
        return Double.MIN_VALUE;
    }

    /**
     * Returns the largest finite double as the default lower bound.
     */
    public double getSubMinValue(HisQuoteData hisQuoteData, KLineEntity point) {
        return Double.MAX_VALUE;
    }

    public boolean isDoubleLine(@NonNull EsKLineIndexBaseView view, int position, float x) {
        return false;
    }

    /**
     * 指标名加参数，例如 "KDJ(9,3,3) "，没有参数时只返回指标名
     */
    protected String getParamsString(String name, List<KLineParam> params) {
        // A null list and an empty list are treated alike, giving the bare name plus a trailing
        // space, e.g. "CCI ".
        if (params == null || params.isEmpty()) {
            return name + " ";
        }
        // Values are joined with commas and no spaces. For example, name "MACD" with values 12 and
        // 26 gives "MACD(12,26) ", and the trailing space separates it from the first value label
        // drawn after it.
        StringBuilder builder = new StringBuilder(name).append("(");
        for (int i = 0; i < params.size(); i++) {
            if (i > 0) {
                builder.append(",");
            }
            builder.append(params.get(i).getValue());
        }
        return builder.append(") ").toString();
    }
}
