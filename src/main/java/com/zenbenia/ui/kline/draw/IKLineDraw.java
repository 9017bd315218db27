/*
 * Defines what each indicator drawer supplies to the K-line chart views: segments joining
 * consecutive points, a top row of labelled values, value bounds for scaling the chart, and
 * setters for text size, up to eight colors and line width. Implementations look up their own data
 * through the view and a position.
 */
package com.zenbenia.ui.kline.draw;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.bean.kline.KLineEntity;
import com.zenbenia.ui.kline.view.EsKLineMinView;
import com.zenbenia.ui.quote.chosen.view.EsKLineIndexBaseView;

public interface IKLineDraw {
    void drawTranslated(float lastX, float curX, @NonNull Canvas canvas,
                        @NonNull EsKLineIndexBaseView view, int position);

    void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineIndexBaseView view, int position, float x, float y);

    /**
     * Empty by default, so a drawer that does not override it draws no label on the minute view.
     */
    default void drawMinSubTopValue(@NonNull Canvas canvas, @NonNull EsKLineMinView view, int position, float x, float y) {

    }

    void setTextSize(float textSize);

    void setMinColor(int color);

    void setMidColor(int color);

    void setMaxColor(int color);

    void setFourthColor(int color);

    void setFifthColor(int color);

    void setSixthColor(int color);

    void setSeventhColor(int color);

    void setEighthColor(int color);

    void setLineWidth(float width);

    double getMaxValue(HisQuoteData hisQuoteData, KLineEntity point);

    double getMinValue(HisQuoteData hisQuoteData, KLineEntity point);

    double getSubMaxValue(HisQuoteData hisQuoteData, KLineEntity point);

    double getSubMinValue(HisQuoteData hisQuoteData, KLineEntity point);

    boolean isDoubleLine(@NonNull EsKLineIndexBaseView view, int position, float x);
}
