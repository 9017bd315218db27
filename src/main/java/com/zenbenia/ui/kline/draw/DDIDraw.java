/*
 * Draws the DDI sub-chart. Each call draws a vertical bar from the zero line to the DDI value, red
 * when DDI is above 0 and green otherwise, then joins the previous bar's ADDI and AD values to the
 * current bar's as two lines. The DDI list must hold at least three entries, in the order DDI,
 * ADDI, AD. The range methods take the extremes of the whole list but always include 0, so the
 * zero line stays in view.
 */
package com.zenbenia.ui.kline.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.bean.kline.KLineEntity;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.dm.EsUpAndDownColorManager;
import com.zenbenia.ui.quote.chosen.view.EsKLineIndexBaseView;

import java.util.Collections;
import java.util.Locale;

/**
 * Desc: 方向标准离差指数DDI：DDI为柱，正值红色、负值绿色，ADDI与AD为线
 */
public class DDIDraw extends BaseDrawInfo implements IKLineDraw {
    private Paint mRedPaint = new Paint(Paint.ANTI_ALIAS_FLAG), mGreenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mBarWidth;

    /**
     * Reads the bar width from the dimension resource x4; the up and down colors come from
     * EsUpAndDownColorManager.
     */
    DDIDraw(Context context) {
        EsUpAndDownColorManager.getInstance().setPaintColor(mRedPaint, true);
        EsUpAndDownColorManager.getInstance().setPaintColor(mGreenPaint, false);
        mBarWidth = context.getResources().getDimension(R.dimen.x4);
    }

    @Override
    public void drawTranslated(float lastX, float curX, @NonNull Canvas canvas,
                               @NonNull EsKLineIndexBaseView view, int position) {
        KLineEntity curPoint = view.getAdapterKLineEntity(position);
        // Index 0 is DDI, 1 is ADDI and 2 is AD, so any list shorter than three is skipped
        // entirely.
        if (curPoint == null || !curPoint.isDDIValid() || curPoint.getDDIIndex().size() < 3) {
            return;
        }
        double ddi = curPoint.getDDIIndex().get(0);
        // The test is strictly greater than 0, so a DDI of exactly 0 is drawn green.
        Paint paint = ddi > 0 ? mRedPaint : mGreenPaint;
        // At scaleX 1 or more the stroke is divided by it, e.g. a width of 4 at scaleX 2 becomes
        // 2; below 1 the full width is kept.
        paint.setStrokeWidth(view.getScaleX() < 1.0f ? mBarWidth : mBarWidth / view.getScaleX());
        // The bar runs from the DDI value to the y of 0, so positive values extend one way from
        // the zero line and negative ones the other way.
        canvas.drawLine(curX, (float) view.getChildY(ddi), curX, (float) view.getChildY(0), paint);
        // The bar is drawn even at the start index, but the two lines below need a previous bar.
        if (position == 0 || position == view.getStartIndex()) {
            return;
        }
        KLineEntity lastPoint = view.getAdapterKLineEntity(position - 1);
        if (lastPoint == null || !lastPoint.isDDIValid() || lastPoint.getDDIIndex().size() < 3) {
            return;
        }
        // ADDI is drawn with mMinPaint and AD with mMidPaint, the same paints their header labels
        // use.
        view.drawChildLine(canvas, mMinPaint, lastX, lastPoint.getDDIIndex().get(1), curX, curPoint.getDDIIndex().get(1));
        view.drawChildLine(canvas, mMidPaint, lastX, lastPoint.getDDIIndex().get(2), curX, curPoint.getDDIIndex().get(2));
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineIndexBaseView view, int position,
                             float x, float y) {
        double ddi = 0, addi = 0, ad = 0;
        KLineEntity point = view.getAdapterKLineEntity(position);
        // A size above 2 is the same three-entry rule as in drawTranslated; otherwise all three
        // values show 0.00.
        if (point != null && point.isDDIValid() && point.getDDIIndex().size() > 2) {
            ddi = point.getDDIIndex().get(0);
            addi = point.getDDIIndex().get(1);
            ad = point.getDDIIndex().get(2);
        }
        // The DDI label uses mMaxPaint, not the red or green of the bars.
        String text = getParamsString("DDI", EsKLineData.getInstance().getParamsOfKey("DDI"))
                + "DDI:" + String.format(Locale.CHINA, "%.2f", ddi) + "   ";
        canvas.drawText(text, x, y, mMaxPaint);
        x += mMaxPaint.measureText(text);
        text = "ADDI:" + String.format(Locale.CHINA, "%.2f", addi) + "   ";
        canvas.drawText(text, x, y, mMinPaint);
        x += mMinPaint.measureText(text);
        canvas.drawText("AD:" + String.format(Locale.CHINA, "%.2f", ad) + "   ", x, y, mMidPaint);
    }

    @Override
    public double getMaxValue(HisQuoteData hisQuoteData, KLineEntity point) {
        // Collections.max covers all three entries, and 0 is added to the comparison; for example,
        // [-3.0, -1.0, -2.0] gives a max of 0 and a min of -3.0.
        if (point == null || !point.isDDIValid() || point.getDDIIndex().isEmpty()) {
            return 0;
        }
        return Math.max(0, Collections.max(point.getDDIIndex()));
    }

    @Override
    public double getMinValue(HisQuoteData hisQuoteData, KLineEntity point) {
        if (point == null || !point.isDDIValid() || point.getDDIIndex().isEmpty()) {
            return 0;
        }
        // Mirrors getMaxValue, capping the result at 0 from above so the zero line stays inside
        // the range.
        return Math.min(0, Collections.min(point.getDDIIndex()));
    }
}
