/*
 * Draws the SAR indicator on the main price chart as one circle per bar rather than a line. The
 * constructor sets up an up-colour paint and a down-colour paint and the circle radius.
 * drawTranslated picks a paint from isSARUp, and drawTopValue prints the SAR value with the
 * contract's price precision. The range methods widen the bar's high and low prices by the SAR
 * value so the dots stay on the same scale as the candles.
 */
package com.zenbenia.ui.kline.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.bean.kline.KLineEntity;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.dm.EsUpAndDownColorManager;
import com.zenbenia.ui.quote.chosen.view.EsKLineIndexBaseView;

/**
 * Desc: 抛物线转向SAR，上升时在K线下方画红点，下降时在上方画绿点
 */
public class SARDraw extends BaseDrawInfo implements IKLineDraw {
    /**
     * Both paints are stroked, so the circles are drawn as outlines; their colours come from
     * EsUpAndDownColorManager.
     */
    private Paint mRedPaint = new Paint(Paint.ANTI_ALIAS_FLAG), mGreenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mRadius;

    /**
     * Keeps the given contract, or the one held by EsKLineData when null; drawTopValue reads its
     * commodity for formatting.
     */
    SARDraw(Context context, Contract contract) {
        EsUpAndDownColorManager.getInstance().setPaintColor(mRedPaint, true);
        EsUpAndDownColorManager.getInstance().setPaintColor(mGreenPaint, false);
        mRedPaint.setStyle(Paint.Style.STROKE);
        mGreenPaint.setStyle(Paint.Style.STROKE);
        mRadius = context.getResources().getDimension(R.dimen.x4);
        if (contract != null) {
            mContract = contract;
        } else {
            mContract = EsKLineData.getInstance().getContract();
        }
    }

    @Override
    public void drawTranslated(float lastX, float curX, @NonNull Canvas canvas,
                               @NonNull EsKLineIndexBaseView view, int position) {
        // Each dot needs only the current bar, so unlike line drawers there is no check against
        // the start index.
        KLineEntity point = view.getAdapterKLineEntity(position);
        if (point == null || !point.isSARValid()) {
            return;
        }
        float scaleX = view.getScaleX();
        Paint paint = point.isSARUp() ? mRedPaint : mGreenPaint;
        // Dividing by scaleX, clamped to at least 1, keeps the outline from thickening as scaleX
        // grows; e.g. a width of 3 at scaleX 3 becomes 1, while scaleX 0.5 leaves it at 3.
        paint.setStrokeWidth(mMinPaint.getStrokeWidth() / Math.max(scaleX, 1));
        // save and restore keep the scale from leaking into later drawing on the same canvas.
        canvas.save();
        canvas.scale(1, scaleX);
        // After scale(1, scaleX), a y of mainY / scaleX lands back at mainY; e.g. scaleX 2 and
        // mainY 300 draw at 150, which maps to 300.
        canvas.drawCircle(curX, (float) view.getMainY(point.getSARIndex()) / scaleX, mRadius / scaleX, paint);
        canvas.restore();
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineIndexBaseView view, int position,
                             float x, float y) {
        KLineEntity point = view.getAdapterKLineEntity(position);
        // An invalid or missing bar shows a SAR of 0.
        double value = point != null && point.isSARValid() ? point.getSARIndex() : 0;
        String text = getParamsString("SAR", EsKLineData.getInstance().getParamsOfKey("SAR")) + "SAR:"
                + EsDataApi.formatPriceWithPricePrec(mContract.getCommodity(), value,
                mContract.getCommodity().getPricePrec()) + "   ";
        canvas.drawText(text, x, y, mMinPaint);
    }

    @Override
    public double getMaxValue(HisQuoteData hisQuoteData, KLineEntity point) {
        // Without quote data, the lowest finite double means this bar cannot raise a maximum.
        if (hisQuoteData == null) {
            return -Double.MAX_VALUE;
        }
        if (point == null || !point.isSARValid()) {
            return hisQuoteData.getHighPrice();
        }
        // Combining the high price with SAR keeps both the candle and its dot inside the range.
        return Math.max(hisQuoteData.getHighPrice(), point.getSARIndex());
    }

    @Override
    public double getMinValue(HisQuoteData hisQuoteData, KLineEntity point) {
        // Without quote data, the highest finite double means this bar cannot lower a minimum.
        if (hisQuoteData == null) {
            return Double.MAX_VALUE;
        }
        if (point == null || !point.isSARValid()) {
            return hisQuoteData.getLowPrice();
        }
        return Math.min(hisQuoteData.getLowPrice(), point.getSARIndex());
    }
}
