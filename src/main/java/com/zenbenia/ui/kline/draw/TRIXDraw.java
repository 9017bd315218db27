/*
 * Draws two sub-chart lines per bar from the entity's TRIX index list: element 0 as the TRIX line
 * with mMinPaint, and element 1 as the TRMA line with mMidPaint. drawTopValue prints the indicator
 * parameters and both values for one position, placing the second label right after the first.
 * getMaxValue and getMinValue give the range search the largest and smallest value in that list.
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

/**
 * Description: TRIX三重指数平滑平均线指标
 */
public class TRIXDraw extends BaseDrawInfo implements IKLineDraw {
    private static final String TAG = "TRIXDraw";

    @Override
    public void drawTranslated(float lastX,
                               float currentX,
                               @NonNull Canvas canvas,
                               @NonNull EsKLineIndexBaseView baseKLineChartView,
                               int position) {
        // Skips index 0 and the view's start index, so no segment is drawn into the first bar from
        // the bar before it.
        if(position == 0 || position == baseKLineChartView.getStartIndex()) {
            EsLog.w(TAG, "drawTranslated position is 0, return");
            return;
        }

        KLineEntity currentPoint = baseKLineChartView.getAdapterKLineEntity(position);
        KLineEntity lastPoint = baseKLineChartView.getAdapterKLineEntity(position - 1);

        // Both ends must pass isTRIXValid; an invalid bar at either end leaves a gap, and the next
        // valid pair resumes the line.
        if(currentPoint == null || !currentPoint.isTRIXValid()) {
            EsLog.w(TAG, "drawTranslated currentPoint is invalid, return");
            return;
        }

        if(lastPoint == null || !lastPoint.isTRIXValid()) {
            EsLog.w(TAG, "drawTranslated lastPoint is invalid, return");
            return;
        }

        // 绘制TRIX线
        baseKLineChartView.drawChildLine(canvas, mMinPaint, lastX,
                lastPoint.getTRIXIndex().get(0), currentX,
                currentPoint.getTRIXIndex().get(0));

        // 绘制TRMA线
        baseKLineChartView.drawChildLine(canvas, mMidPaint, lastX,
                lastPoint.getTRIXIndex().get(1), currentX,
                currentPoint.getTRIXIndex().get(1));
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineIndexBaseView baseKLineChartView,
                             int position, float startX, float y) {
        // An absent or invalid entity prints 0.00 for both values instead of dropping the label.
        KLineEntity point = baseKLineChartView.getAdapterKLineEntity(position);

        // 默认TRIX和TRMA都是0.0
        double trix = 0.0f, trma = 0.0f;
        if(point != null && point.isTRIXValid()) {
            trix = point.getTRIXIndex().get(0);
            trma = point.getTRIXIndex().get(1);
        }

        // 构造完整参数字符串
        String params = getParamsString("TRIX", EsKLineData.getInstance().getParamsOfKey("TRIX"));

        // 分别构造TRIX、TRMA值字符串、并绘制
        String value = params
                + "TRIX:" + String.format(Locale.CHINA, "%.2f", trix)
                + "   ";
        // The parameter prefix is drawn only once, in front of the TRIX value and in its paint.
        canvas.drawText(value, startX, y, mMinPaint);
        // Moves startX past the measured first string, trailing spaces included, so the TRMA label
        // starts after it in mMidPaint.
        startX += mMinPaint.measureText(value);
        value = "TRMA:" + String.format(Locale.CHINA, "%.2f", trma)
                + "   ";
        canvas.drawText(value, startX, y, mMidPaint);
    }

    @Override
    public double getMaxValue(HisQuoteData hisQuoteData, KLineEntity kLineEntity) {
        // An invalid or empty list returns 0.0 rather than a sentinel, so such a bar still puts
        // zero inside the range.
        if(kLineEntity == null || !kLineEntity.isTRIXValid()
                || kLineEntity.getTRIXIndex() == null || kLineEntity.getTRIXIndex().size() == 0) {
            return 0.0;
        }
        // TRIX, TRMA线中的最大值
        return Collections.max(kLineEntity.getTRIXIndex());
    }

    @Override
    public double getMinValue(HisQuoteData hisQuoteData, KLineEntity kLineEntity) {
        if(kLineEntity == null || !kLineEntity.isTRIXValid()
                || kLineEntity.getTRIXIndex() == null || kLineEntity.getTRIXIndex().size() == 0) {
            return 0.0;
        }
        // TRIX, TRMA线中的最小值
        return Collections.min(kLineEntity.getTRIXIndex());
    }
}
