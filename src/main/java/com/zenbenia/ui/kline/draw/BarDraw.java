/*
 * Draws one bar per call on the main price area: a vertical stroke from the high's y to the low's
 * y, a left tick at the open and a right tick at the close, each tick half of mCandleWidth long. A
 * bar whose close is at or above its open uses mRedPaint, otherwise mGreenPaint, and that paint's
 * style and stroke width are set again before every draw.
 */
package com.zenbenia.ui.kline.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.quote.chosen.view.EsKLineIndexBaseView;

/**
 * Desc: 美国线：最高到最低的竖线，左侧短横为开盘价，右侧短横为收盘价
 */
public class BarDraw extends MainDraw {

    public BarDraw(Context context) {
        super(context);
    }

    @Override
    public void drawTranslated(float lastX, float curX, @NonNull Canvas canvas,
                               @NonNull EsKLineIndexBaseView view, int position) {
        HisQuoteData point = view.getAdapterHisQuoteData(position);
        if (point == null) {
            return;
        }
        float scaleX = view.getScaleX();
        float half = mCandleWidth / 2;
        Paint paint = point.getClosePrice() >= point.getOpenPrice() ? mRedPaint : mGreenPaint;
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(getLineWidth(view));
        canvas.save();
        // The canvas is stretched vertically by the view's scaleX, so each y below is divided by
        // scaleX first. For example, a price at y=300 with scaleX 1.5 is drawn at 200 and lands
        // back on 300 after scaling. The save/restore pair around this must stay matched, or later
        // drawing inherits the stretch.
        canvas.scale(1, scaleX);
        float openY = (float) view.getMainY(point.getOpenPrice()) / scaleX;
        float closeY = (float) view.getMainY(point.getClosePrice()) / scaleX;
        canvas.drawLine(curX, (float) view.getMainY(point.getHighPrice()) / scaleX,
                curX, (float) view.getMainY(point.getLowPrice()) / scaleX, paint);
        canvas.drawLine(curX - half, openY, curX, openY, paint);
        canvas.drawLine(curX, closeY, curX + half, closeY, paint);
        canvas.restore();
    }
}
