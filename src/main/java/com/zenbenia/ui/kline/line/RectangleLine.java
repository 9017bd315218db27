/*
 * Draws a rectangle tool whose opposite corners are the two dots. drawLinePic shows the dots while
 * they are placed, plus the outline once two exist. drawLineDonePic draws only the outline, and
 * isClickPicInside treats the shape as hit near its corners.
 */
package com.zenbenia.ui.kline.line;

import android.graphics.Canvas;

import com.zenbenia.ui.bean.kline.EsAnalysisLine;
import com.zenbenia.ui.bean.kline.EsLineDot;
import com.zenbenia.ui.kline.view.EsKLineBaseView;

import java.util.List;

/**
 * 类名称：矩形
 */
public class RectangleLine extends BaseLineInfo implements EsILine {
    RectangleLine(EsAnalysisLine line) {
        setLine(line);
    }

    @Override
    public void drawLinePic(Canvas canvas, EsKLineBaseView mBaseKLineView) {
        if (getLine() == null) return;
        //画坐标点和画线
        //Draw coordinate points and draw lines
        final List<EsLineDot> mDots = getLine().getLineDotList();
        if (null == mDots || mDots.size() == 0) return;

        initPaint();
        initWidthHeight(mBaseKLineView);

        drawPoint(canvas, mDots.get(0));

        if (mDots.size() == 1) {
            drawPoint(canvas, mDots.get(0));
        } else if (mDots.size() >= 2) {
            drawPoint(canvas, mDots.get(0));

            drawPoint(canvas, mDots.get(1));

            drawPicture(canvas, mDots);
        }
    }

    @Override
    public void drawLineDonePic(Canvas canvas, EsKLineBaseView mBaseKLineView) {
        if (getLine() == null) return;
        //以两个点为对角画矩形
        //Draw a rectangle with the two points as opposite corners
        final List<EsLineDot> mDots = getLine().getLineDotList();
        // The outline needs both corners; with fewer, nothing is drawn.
        if (null == mDots || mDots.size() < 2) return;

        initPaint();
        initWidthHeight(mBaseKLineView);

        drawPicture(canvas, mDots);
    }

    @Override
    public boolean isClickPicInside(float clickPixelX, float clickPixelY) {
        if (getLine() == null) return false;
        final List<EsLineDot> mDots = getLine().getLineDotList();

        if (null == mDots || mDots.size() < 2) return false;

        float x1 = getLine().getLineDotList().get(0).getDrawX();
        float y1 = getLine().getLineDotList().get(0).getDrawY();
        float x2 = getLine().getLineDotList().get(1).getDrawX();
        float y2 = getLine().getLineDotList().get(1).getDrawY();
        // The click x is scaled to match the stored draw x; y is compared as given.
        float clickX = clickPixelX * getLine().getScaleX();

        boolean isHorizontalInRange = false;
        boolean isVerticalInRange = false;

        // The click must be within CLICK_RADIUS of either corner's x and of either corner's y, so
        // only the four corner areas hit, not the edges or the inside. Example: with corners
        // (100,100) and (300,200) and radius 20, (110,195) hits and (200,105) does not.
        if (clickX > x1 - CLICK_RADIUS
                && clickX < x1 + CLICK_RADIUS) {
            isHorizontalInRange = true;
        } else if (clickX > x2 - CLICK_RADIUS
                && clickX < x2 + CLICK_RADIUS) {
            isHorizontalInRange = true;
        }
        if (clickPixelY > y1 - CLICK_RADIUS
                && clickPixelY < y1 + CLICK_RADIUS) {
            isVerticalInRange = true;
        } else if (clickPixelY > y2 - CLICK_RADIUS
                && clickPixelY < y2 + CLICK_RADIUS) {
            isVerticalInRange = true;
        }

        return isHorizontalInRange && isVerticalInRange;
    }

    @Override
    public int isClickDot(float clickPixelX, float clickPixelY) {
        return getClickDot(clickPixelX, clickPixelY);
    }

    private void drawPicture(Canvas canvas, List<EsLineDot> dots) {
        // Four lines join the two corners. The result is the same whichever dot is left or top, so
        // the dot order needs no normalizing.
        EsLineDot sPointFirst = dots.get(0);
        EsLineDot sPointEnd = dots.get(1);
        float x1 = sPointFirst.getDrawX();
        float y1 = sPointFirst.getDrawY();

        float x2 = sPointEnd.getDrawX();
        float y2 = sPointEnd.getDrawY();

        //矩形
        //rectangle
        canvas.drawLine(x1, y1, x2, y1, mLinePaint);
        canvas.drawLine(x1, y2, x2, y2, mLinePaint);

        canvas.drawLine(x1, y1, x1, y2, mLinePaint);
        canvas.drawLine(x2, y1, x2, y2, mLinePaint);
    }
}
