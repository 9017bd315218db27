/*
 * Draws the volume sub-chart: one vertical bar per bar from the volume baseline to its volume,
 * plus an open-interest line joining consecutive bars. A bar is red when its close is at or above
 * its open, and green otherwise. The header writes volume and open interest as whole numbers.
 * Volume sets the main range, from 0 up to the volume, and open interest sets the sub range; the
 * static getPosition is also used by CCLDraw.
 */
package com.zenbenia.ui.kline.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.bean.kline.KLineEntity;
import com.zenbenia.ui.dm.EsUpAndDownColorManager;
import com.zenbenia.ui.quote.chosen.view.EsKLineIndexBaseView;

/**
 * Desc: 成交量柱（按涨跌着色）与持仓量线
 */
public class CJLDraw extends BaseDrawInfo implements IKLineDraw {
    /**
     * Filled by EsUpAndDownColorManager in the constructor, with true for the red paint and false
     * for the green one.
     */
    protected Paint mRedPaint = new Paint(Paint.ANTI_ALIAS_FLAG), mGreenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float mBarWidth;

    /**
     * Reads the bar width from the dimension resource x10, in pixels.
     */
    CJLDraw(Context context) {
        EsUpAndDownColorManager.getInstance().setPaintColor(mRedPaint, true);
        EsUpAndDownColorManager.getInstance().setPaintColor(mGreenPaint, false);
        mBarWidth = context.getResources().getDimension(R.dimen.x10);
    }

    /**
     * 成交量柱：从成交量基线画到成交量值
     */
    protected void drawVolumeBar(Canvas canvas, EsKLineIndexBaseView view, float x, HisQuoteData point) {
        // A bar with no volume gets no stroke, but drawTranslated still goes on to draw the
        // open-interest line.
        if (point.getVolume() == null) {
            return;
        }
        float scaleX = view.getScaleX();
        Paint paint = point.getClosePrice() >= point.getOpenPrice() ? mRedPaint : mGreenPaint;
        // When scaleX is 1 or more, the stroke is divided by it, e.g. a width of 10 at scaleX 2
        // becomes 5; below 1 the full width is kept, so the stroke is never made wider than
        // mBarWidth.
        paint.setStrokeWidth(scaleX < 1 ? mBarWidth : mBarWidth / scaleX);
        canvas.drawLine(x, (float) view.getVolumeY(point.getVolume().doubleValue()), x,
                (float) view.getVolumeBaseY(), paint);
    }

    @Override
    public void drawTranslated(float lastX, float curX, @NonNull Canvas canvas,
                               @NonNull EsKLineIndexBaseView view, int position) {
        HisQuoteData point = view.getAdapterHisQuoteData(position);
        if (point == null) {
            return;
        }
        drawVolumeBar(canvas, view, curX, point);
        // At index 0 there is no previous bar, and at the start index the line is skipped too, but
        // the volume bar above has already been drawn in both cases.
        HisQuoteData lastPoint = position > 0 ? view.getAdapterHisQuoteData(position - 1) : null;
        if (lastPoint == null || position == view.getStartIndex()) {
            return;
        }
        view.drawVolumeLine(canvas, mMinPaint, lastX, getPosition(lastPoint), curX, getPosition(point));
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineIndexBaseView view, int position,
                             float x, float y) {
        HisQuoteData point = view.getAdapterHisQuoteData(position);
        // A null bar or null volume shows 0, and longValue drops any fractional part.
        long volume = point != null && point.getVolume() != null ? point.getVolume().longValue() : 0;
        long hold = (long) getPosition(point);
        String text = "VOL:" + volume + "   ";
        canvas.drawText(text, x, y, mMidPaint);
        x += mMidPaint.measureText(text);
        // The open-interest label starts right after the measured width of the volume label.
        canvas.drawText("OPID:" + hold + "   ", x, y, mMinPaint);
    }

    @Override
    public double getMaxValue(HisQuoteData hisQuoteData, KLineEntity point) {
        // The upper bound is the bar's volume, or 0 when the bar or its volume is missing.
        return hisQuoteData == null || hisQuoteData.getVolume() == null ? 0 : hisQuoteData.getVolume().doubleValue();
    }

    @Override
    public double getMinValue(HisQuoteData hisQuoteData, KLineEntity point) {
        // The lower bound is always 0, so the volume range includes the baseline the bars grow
        // from.
        return 0;
    }

    @Override
    public double getSubMaxValue(HisQuoteData hisQuoteData, KLineEntity point) {
        // Open interest gives the sub range; a null bar returns Double.MIN_VALUE and
        // Double.MAX_VALUE, as in the base class.
        return hisQuoteData == null ? Double.MIN_VALUE : getPosition(hisQuoteData);
    }

    @Override
    public double getSubMinValue(HisQuoteData hisQuoteData, KLineEntity point) {
        return hisQuoteData == null ? Double.MAX_VALUE : getPosition(hisQuoteData);
    }

    /**
     * 持仓量，无数据时为0
     */
    protected static double getPosition(HisQuoteData data) {
        // getPosition is read as an Object, and only a Number is converted, so null data, a null
        // value or any other type all give 0.
        Object position = data == null ? null : data.getPosition();
        return position instanceof Number ? ((Number) position).doubleValue() : 0;
    }
}
