/*
 * Draws a settlement-price line over the main chart, prints the current bar's settlement price as
 * "SP:" text, and widens the chart's price range so that line fits. The constructor fixes the
 * contract whose commodity sets the price precision for the text. drawTranslated is called once
 * per bar position and joins the previous bar's settlement price to the current one's. getMaxValue
 * and getMinValue feed each bar's high/low, extended by its settlement price, into the view's
 * range search.
 */
package com.zenbenia.ui.kline.draw;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.bean.kline.KLineEntity;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.quote.chosen.view.EsKLineIndexBaseView;

/**
 * Desc: 结算价指标
 */

public class SPDraw extends BaseDrawInfo implements IKLineDraw {
    private static final String TAG = "SPDraw";

    /**
     * Uses the passed contract, or falls back to the contract held by the shared EsKLineData
     * instance; drawTopValue reads mContract without a null check.
     */
    SPDraw(Contract contract) {
        if(contract != null) {
            mContract = contract;
        } else {
            mContract = EsKLineData.getInstance().getContract();
        }
    }

    @Override
    public void drawTranslated(float lastX,
                               float currentX,
                               @NonNull Canvas canvas,
                               @NonNull EsKLineIndexBaseView baseKLineChartView,
                               int position) {
        // Each segment runs from bar position-1 to bar position, so bar 0 has no left end and
        // draws nothing.
        if(position == 0) {
            EsLog.w(TAG, "drawTranslated position is 0, return");
            return;
        }

        HisQuoteData lastPoint = baseKLineChartView.getAdapterHisQuoteData(position - 1);
        if(lastPoint == null) {
            EsLog.w(TAG, "drawTranslated lastPoint is null, return");
            return;
        }

        HisQuoteData currentPoint = baseKLineChartView.getAdapterHisQuoteData(position);
        if(currentPoint == null) {
            EsLog.w(TAG, "drawTranslated currentPoint is null, return");
            return;
        }

        // Draws one segment with mMinPaint, from the previous settlement price at lastX to this
        // bar's at currentX; the value-to-pixel mapping is left to the view.
        baseKLineChartView.drawMainLine(canvas, mMinPaint, lastX, lastPoint.getSettlePrice(),
                currentX, currentPoint.getSettlePrice());
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineIndexBaseView baseKLineChartView,
                             int position, float startX, float y) {
        HisQuoteData point = baseKLineChartView.getAdapterHisQuoteData(position);

        // A missing bar still prints a label, showing a settlement price of 0 formatted to the
        // commodity's precision.
        double value = point != null ? point.getSettlePrice() : 0;
        short pricePrec = mContract.getCommodity().getPricePrec();
        String valueText = "SP:" + EsDataApi.formatPriceWithPricePrec(
                mContract.getCommodity(), value, pricePrec);

        valueText = valueText + "   ";
        canvas.drawText(valueText, startX, y, mMinPaint);
    }

    @Override
    public double getMaxValue(HisQuoteData hisQuoteData, KLineEntity kLineEntity) {
        // Null data gives -MAX_VALUE, which never raises a maximum, so the bar does not raise
        // the range top.
        if(hisQuoteData == null) {
            return -Double.MAX_VALUE;
        } else if(kLineEntity == null) {
            // Without a computed entity only the bar's high counts, so the settlement price does
            // not stretch the range.
            return hisQuoteData.getHighPrice();
        } else {
            // For example, high 105 and settlement 107 give 107, so the top of the range reaches
            // the line.
            return Math.max(hisQuoteData.getHighPrice(), hisQuoteData.getSettlePrice());
        }
    }

    @Override
    public double getMinValue(HisQuoteData hisQuoteData, KLineEntity kLineEntity) {
        // Mirrors getMaxValue: Double.MAX_VALUE never lowers a running minimum, and with an entity
        // a settlement of 98 under a low of 100 returns 98.
        if(hisQuoteData == null) {
            return Double.MAX_VALUE;
        } else if(kLineEntity == null) {
            return hisQuoteData.getLowPrice();
        } else {
            return Math.min(hisQuoteData.getLowPrice(), hisQuoteData.getSettlePrice());
        }
    }
}
