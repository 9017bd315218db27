/*
 * Draws the SMA lines on the main price chart, one line per configured parameter. Each KLineEntity
 * holds its values in a SparseArray keyed by parameter index. drawTranslated joins matching keys
 * of consecutive bars with drawMainLine, and drawTopValue labels each value with its parameter
 * read from EsKLineData under the key "SMA". The range methods widen the bar's high and low prices
 * by these values so candles and lines share one scale. Values are formatted with the contract's
 * price precision.
 */
package com.zenbenia.ui.kline.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.bean.kline.KLineEntity;
import com.zenbenia.ui.bean.kline.KLineParam;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.quote.chosen.view.EsKLineIndexBaseView;

import java.util.List;

/**
 * Desc: SMA移动平均线，每个参数一条 SMA(C, N, 1)
 */
public class SMADraw extends BaseDrawInfo implements IKLineDraw {

    private static final String TAG = "SMADraw";

    /**
     * Keeps the given contract, or the one held by EsKLineData when null; format reads its
     * commodity for every label.
     */
    SMADraw(Contract contract) {
        if (contract != null) {
            mContract = contract;
        } else {
            mContract = EsKLineData.getInstance().getContract();
        }
    }

    @Override
    public void drawTranslated(float lastX, float curX, @NonNull Canvas canvas,
                               @NonNull EsKLineIndexBaseView view, int position) {
        // A segment needs the bar before it, so the first bar of the data and the first drawn bar
        // get none.
        if (position == 0 || position == view.getStartIndex()) {
            EsLog.w(TAG, "drawTranslated position is start, return");
            return;
        }
        KLineEntity lastPoint = view.getAdapterKLineEntity(position - 1);
        KLineEntity curPoint = view.getAdapterKLineEntity(position);
        if (lastPoint == null || curPoint == null) {
            EsLog.w(TAG, "drawTranslated point is invalid, return");
            return;
        }
        SparseArray<Double> lastValues = lastPoint.getSMAIndex();
        SparseArray<Double> curValues = curPoint.getSMAIndex();
        // Walks the current bar's keys and draws a key only when the previous bar also has it and
        // it is below 8, the number of distinct paints; e.g. keys {0,1} now and {1} before draw
        // one segment, for key 1.
        for (int i = 0; i < curValues.size(); i++) {
            int index = curValues.keyAt(i);
            if (index < 8 && lastValues.indexOfKey(index) >= 0) {
                view.drawMainLine(canvas, getPaint(index), lastX, lastValues.get(index), curX, curValues.get(index));
            }
        }
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineIndexBaseView view, int position,
                             float x, float y) {
        KLineEntity point = view.getAdapterKLineEntity(position);
        if (point == null) {
            point = new KLineEntity();
        }
        SparseArray<Double> values = point.getSMAIndex();
        List<KLineParam> params = EsKLineData.getInstance().getParamsOfKey("SMA");
        String name = "SMA";
        // Labels follow parameter order up to 8; a parameter with no value at this bar is skipped
        // and leaves no gap. E.g. parameter value 5 prints as "SMA5:" followed by the formatted
        // price.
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
        if (hisQuoteData == null) {
            // -Double.MAX_VALUE is the lowest finite double, so without quote data this bar cannot
            // raise a maximum.
            return -Double.MAX_VALUE;
        }
        // Starting from the high price keeps the candle inside the range even when every SMA value
        // is below it.
        double value = hisQuoteData.getHighPrice();
        if (point == null) {
            return value;
        }
        SparseArray<Double> values = point.getSMAIndex();
        for (int i = 0; i < values.size(); i++) {
            value = Math.max(value, values.valueAt(i));
        }
        return value;
    }

    @Override
    public double getMinValue(HisQuoteData hisQuoteData, KLineEntity point) {
        if (hisQuoteData == null) {
            // Double.MAX_VALUE is the highest finite double, so without quote data this bar cannot
            // lower a minimum.
            return Double.MAX_VALUE;
        }
        // Starting from the low price keeps the candle inside the range even when every SMA value
        // is above it.
        double value = hisQuoteData.getLowPrice();
        if (point == null) {
            return value;
        }
        SparseArray<Double> values = point.getSMAIndex();
        for (int i = 0; i < values.size(); i++) {
            value = Math.min(value, values.valueAt(i));
        }
        return value;
    }

    private String format(double value) {
        return EsDataApi.formatPriceWithPricePrec(mContract.getCommodity(), value,
                mContract.getCommodity().getPricePrec());
    }

    /**
     * Index 0 and any index outside 1..7 fall back to mMinPaint.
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
