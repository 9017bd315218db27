/*
 * Custom view that draws a pie on the left half and a legend on the right from its own copy of a
 * CakeValue list. Each onDraw sums the values and draws nothing if the total is not positive.
 * Otherwise it draws slices clockwise from the top, each sweeping its share of 360 degrees, plus
 * one legend row per slice with a color square, name and percentage. setData does not redraw, so
 * the caller must invalidate.
 */
package com.zenbenia.ui.right.champion;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 冠军排名饼图：左侧饼图，右侧图例（名称和占比）
 */
public class CakeSurfaceView extends View {

    private final List<CakeValue> mData = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A single reused rectangle avoids allocating in onDraw.
     */
    private final RectF mRect = new RectF();
    // 首次绘制后才显示图例，避免空数据时的闪烁
    private boolean mIsFirst = true;

    public CakeSurfaceView(Context context) {
        this(context, null);
    }

    public CakeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fixed legend text color; 12 is converted from sp to pixels with scaledDensity.
        mTextPaint.setColor(Color.parseColor("#333333"));
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Copies into the view's own list; a null argument just clears it.
     */
    public void setData(List<CakeValue> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
    }

    /**
     * Returns the internal list itself, so a caller's edits change the next draw.
     */
    public List<CakeValue> getData() {
        return mData;
    }

    public void setIsFirst(boolean isFirst) {
        mIsFirst = isFirst;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = 0;
        for (CakeValue value : mData) {
            total += value.getValue();
        }
        // A zero or negative total draws nothing and avoids dividing by zero below; only the sum
        // is checked, not each value.
        if (total <= 0) {
            return;
        }
        // The diameter is the smaller of half the width and the full height, minus vertical
        // padding. E.g. 600x300 with 10 padding: min(300, 300) - 20 = 280, and top = (300 - 280) /
        // 2 = 10.
        float size = Math.min(getWidth() / 2f, getHeight()) - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = (getHeight() - size) / 2;
        mRect.set(left, top, left + size, top + size);
        // Arc angles run clockwise from three o'clock, so -90 starts the first slice at twelve
        // o'clock.
        float start = -90;
        float lineHeight = mTextPaint.getTextSize() * 1.6f;
        float legendX = getWidth() / 2f;
        // Centers the legend block vertically; the first baseline sits one text size lower. E.g. 3
        // rows at text size 20: row height 32, legendY = (300 - 96) / 2 + 20 = 122.
        float legendY = (getHeight() - lineHeight * mData.size()) / 2 + mTextPaint.getTextSize();
        for (int i = 0; i < mData.size(); i++) {
            CakeValue value = mData.get(i);
            // E.g. values 1 and 3 give sweeps of 90 and 270 degrees and legend labels 25.0% and
            // 75.0%.
            float sweep = value.getValue() / total * 360;
            mPaint.setColor(value.getColor());
            canvas.drawArc(mRect, start, sweep, true, mPaint);
            start += sweep;

            float y = legendY + i * lineHeight;
            // The square reuses the slice's paint color, is 0.8 text sizes wide, and its bottom
            // sits on the text baseline.
            canvas.drawRect(legendX, y - mTextPaint.getTextSize() * 0.8f, legendX + mTextPaint.getTextSize() * 0.8f, y, mPaint);
            canvas.drawText(value.getName() + "  " + String.format(java.util.Locale.getDefault(), "%.1f%%", value.getValue() / total * 100),
                    legendX + mTextPaint.getTextSize() * 1.2f, y, mTextPaint);
        }
        // Reached only when the total was positive and every slice has been drawn.
        mIsFirst = false;
    }
}
