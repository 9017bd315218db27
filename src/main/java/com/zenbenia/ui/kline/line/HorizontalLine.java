/*
 * Draws a horizontal line at the first dot's y, running right from the dot, with the dot's price
 * written just above the line at the dot's x. drawLinePic also marks the dot. Hit testing checks
 * that the click y is within CLICK_RADIUS of the line, and for line type 2 it also requires the
 * click to be at or right of the dot.
 */
package com.zenbenia.ui.kline.line;

import android.graphics.Canvas;

import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.bean.kline.EsAnalysisLine;
import com.zenbenia.ui.bean.kline.EsLineDot;
import com.zenbenia.ui.kline.view.EsKLineBaseView;

import java.util.Locale;

public class HorizontalLine extends BaseLineInfo implements EsILine {

    HorizontalLine(EsAnalysisLine line) {
        setLine(line);
    }

    @Override
    public void drawLinePic(Canvas canvas, EsKLineBaseView baseKLineView) {
        if (getLine() == null) {
            return;
        }

        if (getLine().getLineDotList() == null || getLine().getLineDotList().size() == 0) {
            return;
        }

        initPaint();
        initWidthHeight(baseKLineView);

        EsLineDot esLineDot = getLine().getLineDotList().get(0);

        drawPoint(canvas, esLineDot);

        int dashIndex = getLine().getDashIndex();

        // While editing, the line ends at mMaxWidth; the finished line in drawLineDonePic ends at
        // mViewStartX + mMaxWidth instead, and the two differ whenever mViewStartX is not 0.
        drawBaseLine(canvas,
                esLineDot.getDrawX(),
                mMaxWidth,
                esLineDot.getDrawY(),
                dashIndex);

        drawDimensionText(canvas, esLineDot);
    }

    @Override
    public void drawLineDonePic(Canvas canvas, EsKLineBaseView baseKLineView) {
        if (getLine() == null) {
            return;
        }

        if (getLine().getLineDotList() == null || getLine().getLineDotList().size() == 0) {
            return;
        }

        initPaint();
        initWidthHeight(baseKLineView);

        EsLineDot esLineDot = getLine().getLineDotList().get(0);

        int dashIndex = getLine().getDashIndex();

        drawBaseLine(canvas,
                esLineDot.getDrawX(),
                mViewStartX + mMaxWidth,
                esLineDot.getDrawY(),
                dashIndex);

        drawDimensionText(canvas, esLineDot);
    }

    @Override
    public boolean isClickPicInside(float x, float y) {
        if (getLine() == null || getLine().getLineDotList() == null || getLine().getLineDotList().size() == 0) {
            return false;
        }

        EsLineDot esLineDot = getLine().getLineDotList().get(0);
        int lineType = getLine().getLineType();

        float pointAY = esLineDot.getDrawY();

        // The click x is scaled into drawing coordinates before it is compared with the dot's x.
        x = x * getLine().getScaleX();

        // Type 2 is treated as a ray starting at the dot, so clicks left of it miss; other types
        // accept any x.
        if (lineType == 2) {
            float pointAX = esLineDot.getDrawX();
            if (x < pointAX) {
                return false;
            }
        }

        // The y test is strict, so a click exactly CLICK_RADIUS away misses.
        return y < pointAY + CLICK_RADIUS && y > pointAY - CLICK_RADIUS;
    }

    @Override
    public int isClickDot(float x, float y) {
        return getClickDot(x, y);
    }

    private void drawDimensionText(Canvas canvas, EsLineDot esLineDot) {
        QuoteBetData quoteBetData = null;
        if (getLine().getContract() != null) {
            quoteBetData = new QuoteBetData(getLine().getContract());
        }

        // The label baseline sits a fixed distance above the line so the text does not overlap it.
        float pointAY = esLineDot.getDrawY() - getDimension(R.dimen.x8);

        if (quoteBetData != null) {
            // The dot's x is passed as both ends of the range, so the label is anchored at the dot
            // rather than spread along the line.
            drawDimensionText(canvas, quoteBetData.price2String(esLineDot.getPrice()),
                    esLineDot.getDrawX(),
                    esLineDot.getDrawX(),
                    pointAY);
        } else {
            drawDimensionText(canvas, String.format(Locale.getDefault(), "%.0f", esLineDot.getPrice()),
                    esLineDot.getDrawX(),
                    esLineDot.getDrawX(),
                    pointAY);
        }
    }
}
