/*
 * Draws the volume sub-chart on top of CJLDraw. Each bar gets a volume bar from drawVolumeBar,
 * plus up to four volume moving-average lines joined to the previous bar. drawTopValue prints the
 * bar's volume and then one labelled average per configured MV parameter. getMaxValue raises the
 * inherited maximum to cover the averages, while the minimum is left to CJLDraw. Line i and label
 * i take the same entry of a four-paint array, so their colours match.
 */
package com.zenbenia.ui.kline.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.bean.kline.KLineEntity;
import com.zenbenia.ui.bean.kline.KLineParam;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.quote.chosen.view.EsKLineIndexBaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 成交量柱与成交量均线
 */
public class MVDraw extends CJLDraw {

    MVDraw(Context context) {
        super(context);
    }

    @Override
    public void drawTranslated(float lastX, float curX, @NonNull Canvas canvas,
                               @NonNull EsKLineIndexBaseView view, int position) {
        // Without quote data there is neither a bar nor lines for this position.
        HisQuoteData point = view.getAdapterHisQuoteData(position);
        if (point == null) {
            return;
        }
        // The bar is drawn before the start check, so the first visible item still gets its volume
        // bar even though no line segment ends there.
        drawVolumeBar(canvas, view, curX, point);
        if (position == 0 || position == view.getStartIndex()) {
            return;
        }
        KLineEntity lastEntity = view.getAdapterKLineEntity(position - 1);
        KLineEntity curEntity = view.getAdapterKLineEntity(position);
        if (lastEntity == null || curEntity == null) {
            return;
        }
        ArrayList<Double> lastValues = lastEntity.getMVIndex();
        ArrayList<Double> curValues = curEntity.getMVIndex();
        // The y-scale is set to the view's scale factor, and each volume Y is divided by it, so
        // points land at the position getVolumeY returned while the drawing scale stays the same
        // in both directions; for example, scaleX 2 and a Y of 300 give 150, which is drawn at
        // 300.
        float scaleX = view.getScaleX();
        Paint[] paints = {mMinPaint, mMidPaint, mMaxPaint, mFourthPaint};
        canvas.save();
        canvas.scale(1, scaleX);
        // The loop draws at most four lines, and never more than the shorter of the two lists
        // holds.
        for (int i = 0; i < Math.min(Math.min(lastValues.size(), curValues.size()), paints.length); i++) {
            canvas.drawLine(lastX, (float) view.getVolumeY(lastValues.get(i)) / scaleX, curX,
                    (float) view.getVolumeY(curValues.get(i)) / scaleX, paints[i]);
        }
        canvas.restore();
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineIndexBaseView view, int position,
                             float x, float y) {
        HisQuoteData point = view.getAdapterHisQuoteData(position);
        KLineEntity entity = view.getAdapterKLineEntity(position);
        // A missing quote or a null volume shows 0, and longValue drops any fractional part.
        long volume = point != null && point.getVolume() != null ? point.getVolume().longValue() : 0;
        String text = "VOL:" + volume + "   ";
        canvas.drawText(text, x, y, mEighthPaint);
        x += mEighthPaint.measureText(text);
        List<KLineParam> params = EsKLineData.getInstance().getParamsOfKey("MV");
        Paint[] paints = {mMinPaint, mMidPaint, mMaxPaint, mFourthPaint};
        // Without an entity only the VOL label is drawn.
        if (entity == null) {
            return;
        }
        ArrayList<Double> values = entity.getMVIndex();
        // The averages are limited by the values present, the configured parameters and the four
        // paints, whichever is fewest.
        for (int i = 0; i < Math.min(Math.min(values.size(), params.size()), paints.length); i++) {
            // Averages are rounded to whole units; for example, 1234.6 prints as 1235.
            text = "MA" + params.get(i).getValue() + ":" + Math.round(values.get(i)) + "   ";
            canvas.drawText(text, x, y, paints[i]);
            x += paints[i].measureText(text);
        }
    }

    @Override
    public double getMaxValue(HisQuoteData hisQuoteData, KLineEntity point) {
        // The inherited maximum is raised by any average above it, so the average lines are not
        // clipped.
        double max = super.getMaxValue(hisQuoteData, point);
        if (point != null) {
            for (Double value : point.getMVIndex()) {
                max = Math.max(max, value);
            }
        }
        return max;
    }
}
