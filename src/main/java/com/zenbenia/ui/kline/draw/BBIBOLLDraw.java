/*
 * Draws the BBIBOLL indicator and its upper and lower bands on the main price chart, plus their
 * top labels. Values come from each KLineEntity's BBIBOLL list, which the view supplies by
 * position. The per-bar range combines the bar's high and low with the indicator values, so both
 * candles and lines fit the scale. The contract fixed in the constructor supplies the price
 * precision for the labels.
 */
package com.zenbenia.ui.kline.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.bean.kline.KLineEntity;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.quote.chosen.view.EsKLineIndexBaseView;

import java.util.ArrayList;

/**
 * Desc: 多空布林线，BBIBOLL及上下轨
 */
public class BBIBOLLDraw extends BaseDrawInfo implements IKLineDraw {

    private static final String TAG = "BBIBOLLDraw";

    /**
     * A null contract falls back to the contract currently held by EsKLineData, which format
     * needs.
     */
    BBIBOLLDraw(Contract contract) {
        if (contract != null) {
            mContract = contract;
        } else {
            mContract = EsKLineData.getInstance().getContract();
        }
    }

    @Override
    public void drawTranslated(float lastX, float curX, @NonNull Canvas canvas,
                               @NonNull EsKLineIndexBaseView view, int position) {
        // The first bar of the data or of the visible range has no earlier point to connect.
        if (position == 0 || position == view.getStartIndex()) {
            EsLog.w(TAG, "drawTranslated position is start, return");
            return;
        }
        KLineEntity lastPoint = view.getAdapterKLineEntity(position - 1);
        KLineEntity curPoint = view.getAdapterKLineEntity(position);
        if (lastPoint == null || curPoint == null || !lastPoint.isBBIBOLLValid() || !curPoint.isBBIBOLLValid()) {
            EsLog.w(TAG, "drawTranslated point is invalid, return");
            return;
        }
        ArrayList<Double> lastValues = lastPoint.getBBIBOLLIndex();
        ArrayList<Double> curValues = curPoint.getBBIBOLLIndex();
        // Up to three lines, drawn on the main chart: index 0 BBIBOLL (mMinPaint), 1 UPR
        // (mMidPaint) and 2 DWN (mMaxPaint).
        int count = Math.min(Math.min(lastValues.size(), curValues.size()), 3);
        for (int i = 0; i < count; i++) {
            view.drawMainLine(canvas, getPaint(i), lastX, lastValues.get(i), curX, curValues.get(i));
        }
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineIndexBaseView view, int position,
                             float x, float y) {
        KLineEntity point = view.getAdapterKLineEntity(position);
        if (point == null) {
            // Missing entities are replaced by a fresh one; absent values print as 0.
            point = new KLineEntity();
        }
        ArrayList<Double> values = point.getBBIBOLLIndex();
        String text = getParamsString("BBIBOLL", EsKLineData.getInstance().getParamsOfKey("BBIBOLL"));
        String[] names = {"BBIBOLL", "UPR", "DWN"};
        for (int i = 0; i < names.length; i++) {
            double value = i < values.size() ? values.get(i) : 0;
            // The parameter prefix goes only into the first label. x advances by each label's
            // measured width so the three labels line up.
            text = text + names[i] + ":" + format(value) + "   ";
            canvas.drawText(text, x, y, getPaint(i));
            x += getPaint(i).measureText(text);
            text = "";
        }
    }

    @Override
    public double getMaxValue(HisQuoteData hisQuoteData, KLineEntity point) {
        if (hisQuoteData == null) {
            // With no bar, -Double.MAX_VALUE is returned so this bar never raises the chart's
            // maximum.
            return -Double.MAX_VALUE;
        }
        // Starts from the bar's high so the candle stays in range. For example, a high of 3520
        // with lines at 3510, 3535 and 3490 gives 3535.
        double value = hisQuoteData.getHighPrice();
        if (point == null || !point.isBBIBOLLValid()) {
            return value;
        }
        for (Double item : point.getBBIBOLLIndex()) {
            value = Math.max(value, item);
        }
        return value;
    }

    @Override
    public double getMinValue(HisQuoteData hisQuoteData, KLineEntity point) {
        if (hisQuoteData == null) {
            // With no bar, Double.MAX_VALUE is returned so this bar never lowers the chart's
            // minimum.
            return Double.MAX_VALUE;
        }
        // Starts from the bar's low. For example, a low of 3500 with lines at 3510, 3535 and 3490
        // gives 3490.
        double value = hisQuoteData.getLowPrice();
        if (point == null || !point.isBBIBOLLValid()) {
            return value;
        }
        for (Double item : point.getBBIBOLLIndex()) {
            value = Math.min(value, item);
        }
        return value;
    }

    private String format(double value) {
        // Formats with the commodity's price precision, because the lines are in price units.
        return EsDataApi.formatPriceWithPricePrec(mContract.getCommodity(), value,
                mContract.getCommodity().getPricePrec());
    }

    /**
     * Index 0 gives mMinPaint, 1 gives mMidPaint and 2 gives mMaxPaint. The other cases are not
     * reached by the three lines drawn here.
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
