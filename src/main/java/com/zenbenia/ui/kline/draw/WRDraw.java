/*
 * Draws the WR indicator as a single sub-chart line, prints its parameters and current value, and
 * reports the value to the view's range search. Each drawTranslated call joins the previous bar's
 * WR value to the current bar's when both entities exist and are valid. getMaxValue and
 * getMinValue both return the bar's own WR value, so the range spans the values that are plotted.
 */
package com.zenbenia.ui.kline.draw;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.bean.kline.KLineEntity;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.quote.chosen.view.EsKLineIndexBaseView;

import java.util.Locale;

/**
 * Description: K线 WR威廉指数指标
 */
public class WRDraw extends BaseDrawInfo implements IKLineDraw {
    private static final String TAG = "WRDraw";

    @Override
    public void drawTranslated(float lastX,
                               float currentX,
                               @NonNull Canvas canvas,
                               @NonNull EsKLineIndexBaseView baseKLineChartView,
                               int position) {
        // Bar 0 has no previous bar to join, so nothing is drawn for it.
        if(position == 0) {
            EsLog.w(TAG, "drawTranslated position is 0, return");
            return;
        }

        KLineEntity lastPoint = baseKLineChartView.getAdapterKLineEntity(position - 1);
        KLineEntity currentPoint = baseKLineChartView.getAdapterKLineEntity(position);

        if(lastPoint == null || currentPoint == null) {
            EsLog.w(TAG, "drawTranslated lastPoint is null, return");
            return;
        }

        // Either end failing isWRValid leaves a gap between the two bars; later valid pairs draw
        // as usual.
        if(!lastPoint.isWRValid() || !currentPoint.isWRValid()) {
            EsLog.w(TAG, "drawTranslated data is invalid, return");
            return;
        }

        baseKLineChartView.drawChildLine(canvas, mMinPaint, lastX,
                lastPoint.getWRIndex(), currentX, currentPoint.getWRIndex());
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineIndexBaseView baseKLineChartView,
                             int position, float startX, float y) {
        KLineEntity point = baseKLineChartView.getAdapterKLineEntity(position);

        // The value is read without an isWRValid check, so an invalid entity prints whatever
        // getWRIndex returns, and a missing one prints 0.00.
        double wr = point != null ? point.getWRIndex() : 0.0;

        // 构造完整参数字符串
        String params = getParamsString("WR", EsKLineData.getInstance().getParamsOfKey("WR"));

        // 构造WR值字符串、并绘制
        String wrValue = params
                + "WR:" + String.format(Locale.CHINA, "%.2f", wr)
                + "   ";
        canvas.drawText(wrValue, startX, y, mMinPaint);
    }

    @Override
    public double getMaxValue(HisQuoteData hisQuoteData, KLineEntity kLineEntity) {
        // Max and min are the same value, so each bar adds a single point to the range; a null
        // entity adds 0.0, which pulls the range to include zero.
        return kLineEntity == null ? 0.0 : kLineEntity.getWRIndex();
    }

    @Override
    public double getMinValue(HisQuoteData hisQuoteData, KLineEntity kLineEntity) {
        return kLineEntity == null ? 0.0 : kLineEntity.getWRIndex();
    }
}
