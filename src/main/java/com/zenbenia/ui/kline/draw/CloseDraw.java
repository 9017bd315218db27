/*
 * Draws the closing-price line on the main chart. Each call joins the previous bar's close to the
 * current bar's close with mSelectPricePaint. Nothing is drawn at index 0, at the view's start
 * index, or when either bar is missing.
 */
package com.zenbenia.ui.kline.draw;

import android.content.Context;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.quote.chosen.view.EsKLineIndexBaseView;

/**
 * Desc: 收盘价折线
 */
public class CloseDraw extends MainDraw {

    public CloseDraw(Context context) {
        super(context);
    }

    @Override
    public void drawTranslated(float lastX, float curX, @NonNull Canvas canvas,
                               @NonNull EsKLineIndexBaseView view, int position) {
        if (position == 0 || position == view.getStartIndex()) {
            return;
        }
        HisQuoteData lastPoint = view.getAdapterHisQuoteData(position - 1);
        HisQuoteData curPoint = view.getAdapterHisQuoteData(position);
        if (lastPoint == null || curPoint == null) {
            return;
        }
        // The stroke width is set on every call from the view passed in, before the line is drawn.
        mSelectPricePaint.setStrokeWidth(getLineWidth(view));
        view.drawMainLine(canvas, mSelectPricePaint, lastX, lastPoint.getClosePrice(), curX, curPoint.getClosePrice());
    }
}
