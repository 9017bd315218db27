/*
 * Draws the KD indicator for the chart: for each position it joins the previous and current K and
 * D values with two lines, prints a labelled K/D row, and reports the range of the KD values for
 * scaling. K is element 0 and D element 1 of the KD list, drawn with the min and mid paints. The
 * same label row is drawn on the minute view from HisQuoteData.
 */
package com.zenbenia.ui.kline.draw;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.bean.kline.KLineEntity;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.kline.view.EsKLineMinView;
import com.zenbenia.ui.quote.chosen.view.EsKLineIndexBaseView;

import java.util.Collections;
import java.util.Locale;

public class KDDraw extends BaseDrawInfo implements IKLineDraw {

    private static final String TAG = "KDDraw";

    @Override
    public void drawTranslated(float lastX, float curX, @NonNull Canvas canvas, @NonNull EsKLineIndexBaseView view, int position) {
        // Position 0 has no previous point, so no segment can be drawn.
        if (position == 0) {
            EsLog.w(TAG, "drawTranslated position is 0, return");
            return;
        }
        KLineEntity currentPoint = view.getAdapterKLineEntity(position);
        KLineEntity lastPoint = view.getAdapterKLineEntity(position - 1);

        if (currentPoint == null || lastPoint == null) {
            EsLog.w(TAG, "drawTranslated currentPoint is invalid, return");
            return;
        }

        if(lastPoint.getKDIndex().size() == 0){
            EsLog.w(TAG, "drawTranslated index is 0, return");
            return;
        }

        // Index 0 is K and 1 is D; each call joins the previous point's value at lastX with the
        // current one at curX.
        view.drawChildLine(canvas, mMinPaint, lastX, lastPoint.getKDIndex().get(0), curX, currentPoint.getKDIndex().get(0));
        view.drawChildLine(canvas, mMidPaint, lastX, lastPoint.getKDIndex().get(1), curX, currentPoint.getKDIndex().get(1));
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineIndexBaseView view, int position,
                             float x, float y) {
        double kValue = 0;
        double dValue = 0;

        KLineEntity entity = view.getAdapterKLineEntity(position);

        // With no entity or fewer than two values, both readings stay 0 and the label still
        // prints, e.g. "K:0.00".
        if (entity != null && entity.getKDIndex() != null && entity.getKDIndex().size() > 1) {
            kValue = entity.getKDIndex().get(0);
            dValue = entity.getKDIndex().get(1);
        }

        String paramVal;
        paramVal = getParamsString("KD", EsKLineData.getInstance().getParamsOfKey("KD"));

        // %.2f rounds to two decimals, e.g. 81.4567 shows as 81.46; the trailing spaces separate
        // it from the D text.
        String text = paramVal + "K:" + String.format(Locale.CHINA, "%.2f", kValue) + "   ";
        canvas.drawText(text, x, y, mMinPaint);
        // Advancing x by the measured width of the K text places the D text right after it on the
        // same row.
        x += mMinPaint.measureText(text);

        text = "D:" + String.format(Locale.CHINA, "%.2f", dValue) + "   ";
        canvas.drawText(text, x, y, mMidPaint);
    }

    @Override
    public double getMaxValue(HisQuoteData hisQuoteData, KLineEntity point) {
        // Bounds come from all values in the KD list, e.g. [80.5, 72.1] gives 80.5 here and 72.1
        // from getMinValue; a missing or empty list gives 0.
        if (point != null && point.getKDIndex() != null && point.getKDIndex().size() != 0) {
            return Collections.max(point.getKDIndex());
        }

        return 0;
    }

    @Override
    public double getMinValue(HisQuoteData hisQuoteData, KLineEntity point) {
        if (point != null && point.getKDIndex() != null && point.getKDIndex().size() != 0) {
            return Collections.min(point.getKDIndex());
        }

        return 0;
    }

    @Override
    public void drawMinSubTopValue(@NonNull Canvas canvas, @NonNull EsKLineMinView view, int position, float x, float y) {
        // Clamps position to the last item, e.g. position 120 with 100 items reads item 99, so a
        // position past the end still shows the latest values.
        HisQuoteData hisQuoteData = (HisQuoteData) view.getItem(Math.min(position, view.getItemCount() - 1));
        double kValue = 0;
        double dValue = 0;

        if (hisQuoteData != null && hisQuoteData.getKDIndex() != null && hisQuoteData.getKDIndex().size() > 1) {
            kValue = hisQuoteData.getKDIndex().get(0);
            dValue = hisQuoteData.getKDIndex().get(1);
        }

        String paramVal;
        paramVal = getParamsString("KD", EsKLineData.getInstance().getParamsOfKey("KD"));

        String text = paramVal + "K:" + String.format(Locale.CHINA, "%.2f", kValue) + "   ";
        canvas.drawText(text, x, y, mMinPaint);
        x += mMinPaint.measureText(text);

        text = "D:" + String.format(Locale.CHINA, "%.2f", dValue) + "   ";
        canvas.drawText(text, x, y, mMidPaint);
    }

}
