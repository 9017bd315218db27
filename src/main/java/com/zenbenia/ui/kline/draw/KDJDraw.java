/*
 * Draws the KDJ indicator: for each position it joins the previous and current K, D and J values
 * with three lines in the min, mid and max paints, prints a labelled row of the current three
 * values, and reports the range of the KDJ list for scaling.
 */
package com.zenbenia.ui.kline.draw;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.bean.kline.KLineEntity;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.quote.chosen.view.EsKLineIndexBaseView;

import java.util.Collections;
import java.util.Locale;

public class KDJDraw extends BaseDrawInfo implements IKLineDraw {

    private static final String TAG = "KDJDraw";

    @Override
    public void drawTranslated(float lastX, float curX, @NonNull Canvas canvas, @NonNull EsKLineIndexBaseView view, int position) {
        // The first position has no previous point to join, so nothing is drawn for it.
        if(position == 0){
            EsLog.w(TAG, "drawTranslated position is 0, return");
            return;
        }

        KLineEntity lastPoint = view.getAdapterKLineEntity(position - 1);
        KLineEntity currentPoint = view.getAdapterKLineEntity(position);

        if(lastPoint == null || currentPoint == null) {
            EsLog.w(TAG, "drawTranslated currentPoint is invalid, return");
            return;
        }

        // Elements 0, 1 and 2 are K, D and J; both points must hold at least three values.
        view.drawChildLine(canvas, mMinPaint, lastX, lastPoint.getKDJIndex().get(0),
                curX, currentPoint.getKDJIndex().get(0));
        view.drawChildLine(canvas, mMidPaint, lastX, lastPoint.getKDJIndex().get(1),
                curX, currentPoint.getKDJIndex().get(1));
        view.drawChildLine(canvas, mMaxPaint, lastX, lastPoint.getKDJIndex().get(2),
                curX, currentPoint.getKDJIndex().get(2));
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineIndexBaseView view, int position, float x, float y) {
        double kValue = 0;
        double dValue = 0;
        double jValue = 0;

        KLineEntity entity = view.getAdapterKLineEntity(position);

        // All three readings stay 0 unless the list has at least three values.
        if (entity != null && entity.getKDJIndex() != null && entity.getKDJIndex().size() > 2) {
            kValue = entity.getKDJIndex().get(0);
            dValue = entity.getKDJIndex().get(1);
            jValue = entity.getKDJIndex().get(2);
        }

        String paramVal;
        paramVal = getParamsString("KDJ", EsKLineData.getInstance().getParamsOfKey("KDJ"));

        String text = paramVal + "K:" + String.format(Locale.CHINA, "%.2f", kValue) + "   ";
        canvas.drawText(text, x, y, mMinPaint);
        x += mMinPaint.measureText(text);

        text = "D:" + String.format(Locale.CHINA, "%.2f", dValue) + "   ";
        canvas.drawText(text, x, y, mMidPaint);

        // Each part starts where the previous one's measured text ends, so K, D and J follow one
        // another on one line.
        x += mMidPaint.measureText(text);

        text = "J:" + String.format(Locale.CHINA, "%.2f", jValue) + "   ";
        canvas.drawText(text, x, y, mMaxPaint);
    }

    @Override
    public double getMaxValue(HisQuoteData hisQuoteData, KLineEntity point) {
        // Max and min span K, D and J together, e.g. [90.2, 75.0, 120.6] gives 120.6 and 75.0; a
        // null or empty list gives 0.
        if (point != null && point.getKDJIndex() != null && point.getKDJIndex().size() != 0) {
            return Collections.max(point.getKDJIndex());
        }
        return 0;
    }

    @Override
    public double getMinValue(HisQuoteData hisQuoteData, KLineEntity point) {
        if (point != null && point.getKDJIndex() != null && point.getKDJIndex().size() != 0) {
            return Collections.min(point.getKDJIndex());
        }
        return 0;
    }
}
