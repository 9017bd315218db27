/*
 * Draws the MACD indicator: for each position a vertical bar for the MACD value plus segments
 * joining the previous and current DIF and DEA, a labelled row of DIF, DEA and MACD formatted with
 * the contract's price precision, and the range of the MACD list for scaling. Element 0 is DIF, 1
 * DEA and 2 the MACD value. The contract is fixed at construction and read again on each label
 * draw.
 */
package com.zenbenia.ui.kline.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.bean.kline.KLineEntity;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.dm.EsUpAndDownColorManager;
import com.zenbenia.ui.kline.view.EsKLineMinView;
import com.zenbenia.ui.quote.chosen.view.EsKLineIndexBaseView;

import java.util.Collections;

public class MACDDraw extends BaseDrawInfo implements IKLineDraw {

    private static final String TAG = "MACDDraw";
    /**
     * Bar paints; the constructor gives one the color-manager color for true and the other for
     * false, and drawMACD picks one by the sign of the value.
     */
    private Paint mRedPaint = new Paint(Paint.ANTI_ALIAS_FLAG), mGreenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mCandleLineWidth;

    MACDDraw(Context context, Contract contract) {
        EsUpAndDownColorManager.getInstance().setPaintColor(mRedPaint, true);
        EsUpAndDownColorManager.getInstance().setPaintColor(mGreenPaint, false);

        // Base bar width, taken from a dimension resource and divided by the view's scaleX in
        // drawMACD when that scale is 1 or more.
        mCandleLineWidth = context.getResources().getDimension(R.dimen.x4);
        // Without a contract the one held by EsKLineData is used; both label methods read its
        // commodity.
        if (contract != null) {
            this.mContract = contract;
        } else {
            this.mContract = EsKLineData.getInstance().getContract();
        }
    }

    @Override
    public void drawTranslated(float lastX, float curX, @NonNull Canvas canvas, @NonNull EsKLineIndexBaseView view, int position) {

        KLineEntity currentPoint = view.getAdapterKLineEntity(position);

        if (currentPoint == null || !currentPoint.isMACDValid()) {
            EsLog.w(TAG, "drawTranslated currentPoint is invalid, return");
            return;
        }

        // The bar is drawn before the position-0 check, so the first point gets a bar even though
        // it has no line segment.
        drawMACD(canvas, view, curX, currentPoint.getMACDIndex().get(2));

        if (position == 0) {
            EsLog.w(TAG, "drawTranslated position is 0, return");
            return;
        }

        KLineEntity lastPoint = view.getAdapterKLineEntity(position - 1);

        // No segment is drawn into the view's start index, so the first drawn point is not joined
        // to the one before it.
        if (lastPoint == null || !lastPoint.isMACDValid() || position == view.getStartIndex()) {
            return;
        }

        view.drawChildLine(canvas, mMinPaint, lastX, lastPoint.getMACDIndex().get(0), curX,
                currentPoint.getMACDIndex().get(0));
        view.drawChildLine(canvas, mMidPaint, lastX, lastPoint.getMACDIndex().get(1), curX,
                currentPoint.getMACDIndex().get(1));

    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineIndexBaseView view, int position, float x, float y) {
        double dif = 0;
        double dea = 0;
        double macd = 0;

        KLineEntity entity = view.getAdapterKLineEntity(position);
        if (entity != null && entity.isMACDValid()) {
            dif = entity.getMACDIndex().get(0);
            dea = entity.getMACDIndex().get(1);
            macd = entity.getMACDIndex().get(2);
        }

        String paramVal;

        paramVal = getParamsString("MACD", EsKLineData.getInstance().getParamsOfKey("MACD"));

        Commodity mCommodity = mContract.getCommodity();

        // The commodity's price precision sets the decimal places for all three values.
        short PricePrecision = mCommodity.getPricePrec();

        String text = paramVal + "DIF:" + EsDataApi
                .formatPriceWithPricePrec(mCommodity, dif, PricePrecision) + "   ";

        canvas.drawText(text, x, y, mMinPaint);
        x += mMinPaint.measureText(text);

        text = "DEA:" + EsDataApi
                .formatPriceWithPricePrec(mCommodity, dea, PricePrecision) + "   ";
        canvas.drawText(text, x, y, mMidPaint);

        x += mMidPaint.measureText(text);

        text = "MACD:" + EsDataApi.formatPriceWithPricePrec(mCommodity, macd, PricePrecision) + "   ";
        canvas.drawText(text, x, y, mMaxPaint);
    }

    @Override
    public double getMaxValue(HisQuoteData hisQuoteData, KLineEntity point) {
        // Range covers DIF, DEA and the MACD value together, e.g. [1.2, 0.8, -0.5] gives 1.2 and
        // -0.5; an empty or missing list gives 0.
        if (point != null && point.getMACDIndex() != null && point.getMACDIndex().size() != 0) {
            return Collections.max(point.getMACDIndex());
        }
        return 0;
    }

    @Override
    public double getMinValue(HisQuoteData hisQuoteData, KLineEntity point) {
        if (point != null && point.getMACDIndex() != null && point.getMACDIndex().size() != 0) {
            return Collections.min(point.getMACDIndex());
        }
        return 0;
    }

    private void drawMACD(Canvas canvas, EsKLineIndexBaseView view, float x, double macd) {
        float macdY = (float) view.getChildY(macd);
        // Below scale 1 the width stays as is; otherwise it is divided by scaleX, e.g. a 4 px base
        // at scale 2 gives 2 px.
        float barWidth = view.getScaleX() < 1.0f ? mCandleLineWidth : mCandleLineWidth / view.getScaleX();

        float y;
        // A positive value draws a bar between the value's y and getChildBaseY; zero or negative
        // draws between getChildTopY and the value's y in the other paint.
        if (macd > 0) {
            mRedPaint.setStrokeWidth(barWidth);
            y = (float) view.getChildBaseY();
            canvas.drawLine(x, macdY, x, y, mRedPaint);
        } else {
            mGreenPaint.setStrokeWidth(barWidth);
            y = (float) view.getChildTopY();
            canvas.drawLine(x, y, x, macdY, mGreenPaint);
        }
        // Then a dashed line spanning mCandleWidth on each side of the bar is drawn at the y the
        // bar was anchored to.
        view.drawGirdDashLine(canvas, x - mCandleWidth, y, x + mCandleWidth, y);
    }

    @Override
    public void drawMinSubTopValue(@NonNull Canvas canvas, @NonNull EsKLineMinView view, int position, float x, float y) {
        // Clamped to the last item, so a position past the end shows the newest values; an item
        // that fails isValidity leaves all three at 0.
        HisQuoteData hisQuoteData = (HisQuoteData) view.getItem(Math.min(position, view.getItemCount() - 1));
        double dif = 0;
        double dea = 0;
        double macd = 0;

        if (hisQuoteData != null && hisQuoteData.isValidity()) {
            dif = hisQuoteData.getMACDIndex().get(0);
            dea = hisQuoteData.getMACDIndex().get(1);
            macd = hisQuoteData.getMACDIndex().get(2);
        }

        String paramVal;

        paramVal = getParamsString("MACD", EsKLineData.getInstance().getParamsOfKey("MACD"));

        Commodity mCommodity = mContract.getCommodity();

        short PricePrecision = mCommodity.getPricePrec();

        String text = paramVal + "DIF:" + EsDataApi
                .formatPriceWithPricePrec(mCommodity, dif, PricePrecision) + "   ";

        canvas.drawText(text, x, y, mMinPaint);
        x += mMinPaint.measureText(text);

        text = "DEA:" + EsDataApi
                .formatPriceWithPricePrec(mCommodity, dea, PricePrecision) + "   ";
        canvas.drawText(text, x, y, mMidPaint);

        x += mMidPaint.measureText(text);

        text = "MACD:" + EsDataApi.formatPriceWithPricePrec(mCommodity, macd, PricePrecision) + "   ";
        canvas.drawText(text, x, y, mMaxPaint);
    }
}
