/*
 * Draws the OBV indicator for a K-line chart. drawTranslated joins the OBV values of each bar and
 * the bar before it with one segment through the view's drawVolumeLine, and drawTopValue prints
 * the current bar's OBV in the header. The four range methods all report the bar's OBV value
 * alone, so the axis range follows OBV rather than prices. A missing entity counts as 0 in the
 * header and the range.
 */
package com.zenbenia.ui.kline.draw;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.bean.kline.KLineEntity;
import com.zenbenia.ui.quote.chosen.view.EsKLineIndexBaseView;

import java.util.Locale;

/**
 * Desc: 能量潮OBV
 */
public class OBVDraw extends BaseDrawInfo implements IKLineDraw {

    @Override
    public void drawTranslated(float lastX, float curX, @NonNull Canvas canvas,
                               @NonNull EsKLineIndexBaseView view, int position) {
        // A segment needs the bar before it, so neither the first bar of the data nor the first
        // drawn bar gets one.
        if (position == 0 || position == view.getStartIndex()) {
            return;
        }
        KLineEntity lastPoint = view.getAdapterKLineEntity(position - 1);
        KLineEntity curPoint = view.getAdapterKLineEntity(position);
        if (lastPoint == null || curPoint == null) {
            return;
        }
        view.drawVolumeLine(canvas, mMinPaint, lastX, lastPoint.getOBVIndex(), curX, curPoint.getOBVIndex());
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineIndexBaseView view, int position,
                             float x, float y) {
        KLineEntity point = view.getAdapterKLineEntity(position);
        double value = point != null ? point.getOBVIndex() : 0;
        // "%.0f" rounds to a whole number, e.g. 12345.6 prints as 12346.
        canvas.drawText("OBV:" + String.format(Locale.CHINA, "%.0f", value) + "   ", x, y, mMinPaint);
    }

    @Override
    public double getMaxValue(HisQuoteData hisQuoteData, KLineEntity point) {
        return point == null ? 0 : point.getOBVIndex();
    }

    @Override
    public double getMinValue(HisQuoteData hisQuoteData, KLineEntity point) {
        return point == null ? 0 : point.getOBVIndex();
    }

    @Override
    public double getSubMaxValue(HisQuoteData hisQuoteData, KLineEntity point) {
        return point == null ? 0 : point.getOBVIndex();
    }

    @Override
    public double getSubMinValue(HisQuoteData hisQuoteData, KLineEntity point) {
        return point == null ? 0 : point.getOBVIndex();
    }
}
