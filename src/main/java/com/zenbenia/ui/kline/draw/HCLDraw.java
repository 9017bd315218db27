/*
 * Draws the HCL indicator on the main chart as three lines. Entries 0, 1 and 2 of each bar's HCL
 * values become MAH, MAL and MAC, drawn with the min, mid and max paints in that order.
 * drawTopValue writes the same three values as labels, prefixed by the configured parameters.
 * getMaxValue and getMinValue widen each bar's high-low range to include every HCL value. The
 * contract lives in an inherited field and is used only to format label prices.
 */
package com.zenbenia.ui.kline.draw;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.bean.kline.KLineEntity;
import com.zenbenia.ui.bean.kline.KLineParam;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.quote.chosen.view.EsKLineIndexBaseView;

import java.util.ArrayList;
import java.util.Collections;

public class HCLDraw extends BaseDrawInfo implements IKLineDraw {

    private static final String TAG = "HCLDraw";

    HCLDraw(Contract contract) {

        if (contract != null) {
            mContract = contract;
        } else {
            // A null argument falls back to the contract EsKLineData holds.
            mContract = EsKLineData.getInstance().getContract();
        }
    }

    @Override
    public void drawTranslated(float lastX, float curX, @NonNull Canvas canvas,
                               @NonNull EsKLineIndexBaseView view, int position) {
        // The first bar has no predecessor, so no segment is drawn.
        if (position == 0) {
            EsLog.w(TAG, "drawTranslated position is 0, return");
            return;
        }
        KLineEntity lastPoint = view.getAdapterKLineEntity(position - 1);
        KLineEntity curPoint = view.getAdapterKLineEntity(position);
        if (lastPoint != null && curPoint != null) {
            // Both bars must hold valid HCL values before entries 0, 1 and 2 are read.
            if (!lastPoint.isHCLValid() || !curPoint.isHCLValid()) {
                return;
            }
            // Each segment joins the previous bar's entry to the current bar's entry at the same
            // index, so MAH, MAL and MAC each keep their own paint.
            double lastMAH = lastPoint.getHCLIndex().get(0);
            double lastMAL = lastPoint.getHCLIndex().get(1);
            double lastMAC = lastPoint.getHCLIndex().get(2);
            view.drawMainLine(canvas, mMinPaint, lastX, lastMAH, curX, curPoint.getHCLIndex().get(0));
            view.drawMainLine(canvas, mMidPaint, lastX, lastMAL, curX, curPoint.getHCLIndex().get(1));
            view.drawMainLine(canvas, mMaxPaint, lastX, lastMAC, curX, curPoint.getHCLIndex().get(2));
        } else {
            EsLog.w(TAG, "drawTranslated lastPoint is null, return");
        }
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineIndexBaseView view,
                             int position, float x, float y) {
        KLineEntity point = view.getAdapterKLineEntity(position);
        if (point == null) {
            EsLog.i(TAG, "drawTopValue data is invalid, return");
            point = new KLineEntity();
        }
        // The values default to 0, so a bar without valid HCL data still shows all three labels,
        // with a zero price.
        double mah = 0, mal = 0, mac = 0;
        if (point.isHCLValid()) {
            mah = point.getHCLIndex().get(0);
            mal = point.getHCLIndex().get(1);
            mac = point.getHCLIndex().get(2);
        }
        // Parameters are read from EsKLineData on every call, so the label prefix follows setting
        // changes without rebuilding the draw.
        ArrayList<KLineParam> mHCLParams = EsKLineData.getInstance().getParamsOfKey("HCL");
        short pricePrec = mContract.getCommodity().getPricePrec();
        String text = getParamsString("HCL", mHCLParams) + "MAH:" + EsDataApi
                .formatPriceWithPricePrec(mContract.getCommodity(), mah,pricePrec) + "   ";
        // Each label advances x by the width measured with its own paint. The last label needs no
        // advance because nothing follows it.
        canvas.drawText(text, x, y, mMinPaint);
        x += mMinPaint.measureText(text);
        text = "MAL:" + EsDataApi.formatPriceWithPricePrec(mContract.getCommodity(), mal,pricePrec) + "   ";
        canvas.drawText(text, x, y, mMidPaint);
        x += mMidPaint.measureText(text);
        text = "MAC:" + EsDataApi.formatPriceWithPricePrec(mContract.getCommodity(), mac,pricePrec) + "   ";
        canvas.drawText(text, x, y, mMaxPaint);
    }

    @Override
    public double getMaxValue(HisQuoteData point, KLineEntity curPoint) {
        // -Double.MAX_VALUE makes a missing bar lose any max comparison.
        if (point == null) {
            return -Double.MAX_VALUE;
        }
        // The size check matters because Collections.max throws NoSuchElementException on an empty
        // collection. Example: high 10.5 with HCL values 10.1, 10.9 and 10.3 gives 10.9.
        double r = point.getHighPrice();
        if (curPoint != null && curPoint.getHCLIndex() != null
                && curPoint.getHCLIndex().size() != 0) {
            r = Math.max(r, Collections.max(curPoint.getHCLIndex()));
        }
        return r;
    }

    @Override
    public double getMinValue(HisQuoteData point, KLineEntity curPoint) {
        if (point == null) {
            // Double.MAX_VALUE makes a missing bar lose any min comparison.
            return Double.MAX_VALUE;
        }
        // Example: low 9.8 with HCL values 10.1, 9.6 and 10.0 gives 9.6.
        double r = point.getLowPrice();
        if (curPoint != null && curPoint.getHCLIndex() != null
                && curPoint.getHCLIndex().size() != 0) {
            r = Math.min(r, Collections.min(curPoint.getHCLIndex()));
        }
        return r;
    }
}
