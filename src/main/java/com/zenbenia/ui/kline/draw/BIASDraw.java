/*
 * Draws BIAS sub-chart lines, one per configured parameter up to eight, along with their labels
 * and the per-bar range used for scaling. Each KLineEntity holds its values in a SparseArray keyed
 * by parameter index, so some indexes may be absent. Labels come from the BIAS parameter list in
 * EsKLineData. The range covers only indicator values, with 0 when the entity is missing or
 * invalid.
 */
package com.zenbenia.ui.kline.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.bean.kline.KLineEntity;
import com.zenbenia.ui.bean.kline.KLineParam;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.quote.chosen.view.EsKLineIndexBaseView;

import java.util.List;
import java.util.Locale;

/**
 * Desc: 乖离率BIAS，每个参数一条
 */
public class BIASDraw extends BaseDrawInfo implements IKLineDraw {

    private static final String TAG = "BIASDraw";

    @Override
    public void drawTranslated(float lastX, float curX, @NonNull Canvas canvas,
                               @NonNull EsKLineIndexBaseView view, int position) {
        // A segment needs the previous bar, so the first bar of the data or of the visible range
        // draws nothing.
        if (position == 0 || position == view.getStartIndex()) {
            EsLog.w(TAG, "drawTranslated position is start, return");
            return;
        }
        KLineEntity lastPoint = view.getAdapterKLineEntity(position - 1);
        KLineEntity curPoint = view.getAdapterKLineEntity(position);
        if (lastPoint == null || curPoint == null || !lastPoint.isBIASValid() || !curPoint.isBIASValid()) {
            EsLog.w(TAG, "drawTranslated point is invalid, return");
            return;
        }
        SparseArray<Double> lastValues = lastPoint.getBIASIndex();
        SparseArray<Double> curValues = curPoint.getBIASIndex();
        for (int i = 0; i < curValues.size(); i++) {
            int index = curValues.keyAt(i);
            if (index < 8 && lastValues.indexOfKey(index) >= 0) {
                view.drawChildLine(canvas, getPaint(index), lastX, lastValues.get(index), curX, curValues.get(index));
            }
        }
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineIndexBaseView view, int position,
                             float x, float y) {
        KLineEntity point = view.getAdapterKLineEntity(position);
        if (point == null) {
            // A fresh entity stands in for a missing one, so its labels are skipped.
            point = new KLineEntity();
        }
        SparseArray<Double> values = point.getBIASIndex();
        List<KLineParam> params = EsKLineData.getInstance().getParamsOfKey("BIAS");
        String name = "BIAS";
        // The parameter list drives the labels, capped at eight. Each label shows the parameter
        // value, such as BIAS6, and is skipped when that index has no value. x advances only for
        // labels actually drawn.
        for (int i = 0; i < params.size() && i < 8; i++) {
            if (values.indexOfKey(i) >= 0) {
                String text = name + params.get(i).getValue() + ":" + format(values.get(i)) + "   ";
                canvas.drawText(text, x, y, getPaint(i));
                x += getPaint(i).measureText(text);
            }
        }
    }

    @Override
    public double getMaxValue(HisQuoteData hisQuoteData, KLineEntity point) {
        // Checks every stored value regardless of key. For example, values {0: 3.1, 2: -1.4} give
        // 3.1, and an empty array yields 0.
        double value = Double.NEGATIVE_INFINITY;
        if (point == null || !point.isBIASValid()) {
            return 0;
        }
        SparseArray<Double> values = point.getBIASIndex();
        for (int i = 0; i < values.size(); i++) {
            value = Math.max(value, values.valueAt(i));
        }
        return value == Double.NEGATIVE_INFINITY ? 0 : value;
    }

    @Override
    public double getMinValue(HisQuoteData hisQuoteData, KLineEntity point) {
        // For example, values {0: 3.1, 2: -1.4} give -1.4. An empty array yields 0.
        double value = Double.POSITIVE_INFINITY;
        if (point == null || !point.isBIASValid()) {
            return 0;
        }
        SparseArray<Double> values = point.getBIASIndex();
        for (int i = 0; i < values.size(); i++) {
            value = Math.min(value, values.valueAt(i));
        }
        return value == Double.POSITIVE_INFINITY ? 0 : value;
    }

    private String format(double value) {
        // BIAS is shown with two decimals; Locale.CHINA gives a '.' decimal point.
        return String.format(Locale.CHINA, "%.2f", value);
    }

    /**
     * The parameter index picks the colour: 0 gives mMinPaint, 1 gives mMidPaint, 2 gives
     * mMaxPaint and 3–7 give the fourth to eighth paints. Callers pass only indexes below 8.
     */
    private Paint getPaint(int index) {
        switch (index) {
            case 1:
                return mMidPaint;
            case 2:
                return mMaxPaint;
            case 3:
                return mFourthPaint;
            case 4:
                return mFifthPaint;
            case 5:
                return mSixthPaint;
            case 6:
                return mSeventhPaint;
            case 7:
                return mEighthPaint;
            default:
                return mMinPaint;
        }
    }
}
