/*
 * Draws the single BBI line on the main price chart, its top label, and the per-bar range that
 * merges the bar's high and low with the BBI value. Values come from the KLineEntity the view
 * supplies for each position. The contract fixed in the constructor supplies the price precision
 * for the label. Everything is drawn with mMinPaint.
 */
package com.zenbenia.ui.kline.draw;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.bean.kline.KLineEntity;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.quote.chosen.view.EsKLineIndexBaseView;

/**
 * Desc: 多空指标BBI，四条均线的平均
 */
public class BBIDraw extends BaseDrawInfo implements IKLineDraw {

    /**
     * A null contract falls back to EsKLineData's current contract, which the label formatting
     * reads.
     */
    BBIDraw(Contract contract) {
        if (contract != null) {
            mContract = contract;
        } else {
            mContract = EsKLineData.getInstance().getContract();
        }
    }

    @Override
    public void drawTranslated(float lastX, float curX, @NonNull Canvas canvas,
                               @NonNull EsKLineIndexBaseView view, int position) {
        // A segment needs the previous bar, so the first bar of the data or of the visible range
        // draws nothing.
        if (position == 0 || position == view.getStartIndex()) {
            return;
        }
        KLineEntity lastPoint = view.getAdapterKLineEntity(position - 1);
        KLineEntity curPoint = view.getAdapterKLineEntity(position);
        if (lastPoint == null || curPoint == null || !lastPoint.isBBIValid() || !curPoint.isBBIValid()) {
            return;
        }
        view.drawMainLine(canvas, mMinPaint, lastX, lastPoint.getBBIIndex(), curX, curPoint.getBBIIndex());
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineIndexBaseView view, int position,
                             float x, float y) {
        KLineEntity point = view.getAdapterKLineEntity(position);
        // A missing entity prints as 0 instead of skipping the label.
        double value = point != null ? point.getBBIIndex() : 0;
        String text = getParamsString("BBI", EsKLineData.getInstance().getParamsOfKey("BBI")) + "BBI:"
                + EsDataApi.formatPriceWithPricePrec(mContract.getCommodity(), value,
                mContract.getCommodity().getPricePrec()) + "   ";
        canvas.drawText(text, x, y, mMinPaint);
    }

    @Override
    public double getMaxValue(HisQuoteData hisQuoteData, KLineEntity point) {
        if (hisQuoteData == null) {
            // With no bar, -Double.MAX_VALUE is returned so this bar never raises the chart
            // maximum.
            return -Double.MAX_VALUE;
        }
        if (point == null || !point.isBBIValid()) {
            return hisQuoteData.getHighPrice();
        }
        // For example, a high of 3520 with BBI 3528 gives 3528; with BBI 3510 it gives 3520.
        return Math.max(hisQuoteData.getHighPrice(), point.getBBIIndex());
    }

    @Override
    public double getMinValue(HisQuoteData hisQuoteData, KLineEntity point) {
        if (hisQuoteData == null) {
            // With no bar, Double.MAX_VALUE is returned so this bar never lowers the chart
            // minimum.
            return Double.MAX_VALUE;
        }
        if (point == null || !point.isBBIValid()) {
            return hisQuoteData.getLowPrice();
        }
        return Math.min(hisQuoteData.getLowPrice(), point.getBBIIndex());
    }
}
