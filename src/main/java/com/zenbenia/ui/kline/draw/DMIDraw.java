/*
 * Draws the DMI sub-chart indicator with up to four lines, PDI, MDI, ADX and ADXR, taken by
 * position from each KLineEntity's DMI list. drawTranslated joins consecutive bars, and
 * drawTopValue prints one bar's labelled values. getMaxValue and getMinValue give one bar's range
 * for scaling. The list index selects both the value and the paint, keeping each line and its
 * label in the same colour. Values are formatted to two fixed decimals, so no contract is needed.
 */
package com.zenbenia.ui.kline.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.bean.kline.KLineEntity;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.quote.chosen.view.EsKLineIndexBaseView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Desc: 趋向指标DMI
 */
public class DMIDraw extends BaseDrawInfo implements IKLineDraw {

    private static final String TAG = "DMIDraw";

    @Override
    public void drawTranslated(float lastX, float curX, @NonNull Canvas canvas,
                               @NonNull EsKLineIndexBaseView view, int position) {
        // The first adapter item and the first visible item have no preceding bar in the drawn
        // range, so no segment starts there.
        if (position == 0 || position == view.getStartIndex()) {
            EsLog.w(TAG, "drawTranslated position is start, return");
            return;
        }
        KLineEntity lastPoint = view.getAdapterKLineEntity(position - 1);
        KLineEntity curPoint = view.getAdapterKLineEntity(position);
        // Both bars must pass isDMIValid before their lists are read; otherwise the pair is
        // skipped with a warning.
        if (lastPoint == null || curPoint == null || !lastPoint.isDMIValid() || !curPoint.isDMIValid()) {
            EsLog.w(TAG, "drawTranslated point is invalid, return");
            return;
        }
        ArrayList<Double> lastValues = lastPoint.getDMIIndex();
        ArrayList<Double> curValues = curPoint.getDMIIndex();
        // The count is capped at four lines and at the shorter list; for example, sizes 4 and 3
        // give 3, so ADXR is not joined for that pair.
        int count = Math.min(Math.min(lastValues.size(), curValues.size()), 4);
        for (int i = 0; i < count; i++) {
            view.drawChildLine(canvas, getPaint(i), lastX, lastValues.get(i), curX, curValues.get(i));
        }
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineIndexBaseView view, int position,
                             float x, float y) {
        KLineEntity point = view.getAdapterKLineEntity(position);
        if (point == null) {
            // A missing bar becomes an empty entity so the four labels still draw, with 0 for any
            // value its list lacks.
            point = new KLineEntity();
        }
        ArrayList<Double> values = point.getDMIIndex();
        // The parameter prefix is attached only to the PDI segment, because text is reset to empty
        // after each draw.
        String text = getParamsString("DMI", EsKLineData.getInstance().getParamsOfKey("DMI"));
        String[] names = {"PDI", "MDI", "ADX", "ADXR"};
        for (int i = 0; i < names.length; i++) {
            double value = i < values.size() ? values.get(i) : 0;
            text = text + names[i] + ":" + format(value) + "   ";
            canvas.drawText(text, x, y, getPaint(i));
            // Each label is drawn in its line's paint, so x moves by that text's measured width to
            // place the next label after it.
            x += getPaint(i).measureText(text);
            text = "";
        }
    }

    @Override
    public double getMaxValue(HisQuoteData hisQuoteData, KLineEntity point) {
        // Starting at negative infinity lets the first element replace it; an invalid point
        // returns 0 early, and an empty list is turned into 0 by the final check.
        double value = Double.NEGATIVE_INFINITY;
        if (point == null || !point.isDMIValid()) {
            return 0;
        }
        for (Double item : point.getDMIIndex()) {
            value = Math.max(value, item);
        }
        return value == Double.NEGATIVE_INFINITY ? 0 : value;
    }

    @Override
    public double getMinValue(HisQuoteData hisQuoteData, KLineEntity point) {
        // This mirrors getMaxValue: an invalid, null or empty point yields 0 instead of positive
        // infinity.
        double value = Double.POSITIVE_INFINITY;
        if (point == null || !point.isDMIValid()) {
            return 0;
        }
        for (Double item : point.getDMIIndex()) {
            value = Math.min(value, item);
        }
        return value == Double.POSITIVE_INFINITY ? 0 : value;
    }

    private String format(double value) {
        // Fixed two decimals with Locale.CHINA, which uses a dot separator; for example, 1.5
        // becomes "1.50".
        return String.format(Locale.CHINA, "%.2f", value);
    }

    /**
     * Index 0 and indexes outside 1 to 7 map to mMinPaint; DMI passes 0 to 3, giving four separate
     * cases.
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
