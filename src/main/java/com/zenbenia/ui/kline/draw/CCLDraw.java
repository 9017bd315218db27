/*
 * Draws open interest as a line. Each call joins the previous and the current bar's position value
 * in the view's volume area with mMinPaint, and the header writes the current value as a whole
 * number. Values are read through CJLDraw.getPosition, which yields 0 for missing or non-numeric
 * data. The main-range and sub-range methods both return the bar's position, with Double.MIN_VALUE
 * and Double.MAX_VALUE as defaults when there is no bar.
 */
package com.zenbenia.ui.kline.draw;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.bean.kline.KLineEntity;
import com.zenbenia.ui.quote.chosen.view.EsKLineIndexBaseView;

/**
 * Desc: 持仓量线
 */
public class CCLDraw extends BaseDrawInfo implements IKLineDraw {

    @Override
    public void drawTranslated(float lastX, float curX, @NonNull Canvas canvas,
                               @NonNull EsKLineIndexBaseView view, int position) {
        // A line needs a previous bar, so nothing is drawn at index 0 or at the view's start
        // index.
        if (position == 0 || position == view.getStartIndex()) {
            return;
        }
        HisQuoteData lastPoint = view.getAdapterHisQuoteData(position - 1);
        HisQuoteData curPoint = view.getAdapterHisQuoteData(position);
        if (lastPoint == null || curPoint == null) {
            return;
        }
        view.drawVolumeLine(canvas, mMinPaint, lastX, CJLDraw.getPosition(lastPoint), curX, CJLDraw.getPosition(curPoint));
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineIndexBaseView view, int position,
                             float x, float y) {
        HisQuoteData point = view.getAdapterHisQuoteData(position);
        // point may be null here; CJLDraw.getPosition turns that into 0, and the cast to long
        // truncates, e.g. 1234.9 shows as "CCL:1234".
        long hold = (long) CJLDraw.getPosition(point);
        canvas.drawText("CCL:" + hold + "   ", x, y, mMinPaint);
    }

    /**
     * Unlike calling CJLDraw.getPosition directly, which maps null to 0, a null bar here yields
     * the caller's default.
     */
    private double getPosition(HisQuoteData hisQuoteData, double defaultValue) {
        return hisQuoteData == null ? defaultValue : CJLDraw.getPosition(hisQuoteData);
    }

    @Override
    public double getMaxValue(HisQuoteData hisQuoteData, KLineEntity point) {
        return getPosition(hisQuoteData, Double.MIN_VALUE);
    }

    @Override
    public double getMinValue(HisQuoteData hisQuoteData, KLineEntity point) {
        return getPosition(hisQuoteData, Double.MAX_VALUE);
    }

    @Override
    public double getSubMaxValue(HisQuoteData hisQuoteData, KLineEntity point) {
        return getPosition(hisQuoteData, Double.MIN_VALUE);
    }

    @Override
    public double getSubMinValue(HisQuoteData hisQuoteData, KLineEntity point) {
        return getPosition(hisQuoteData, Double.MAX_VALUE);
    }
}
