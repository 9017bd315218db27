/*
 * Draws a trend line through two dots as a full line, a ray or a segment, chosen by the line type,
 * and tests clicks against it. drawPic stores the line's slope and intercept in draw coordinates,
 * and isClickPicInside reuses them for slanted lines, so the hit test reflects the last draw.
 * Vertical and horizontal lines are tested on their own terms rather than through the slope.
 */
package com.zenbenia.ui.kline.line;

import android.graphics.Canvas;

import com.zenbenia.ui.bean.kline.EsAnalysisLine;
import com.zenbenia.ui.bean.kline.EsLineDot;
import com.zenbenia.ui.kline.view.EsKLineBaseView;

import java.util.ArrayList;

/**
 * description: 趋势线
 */
public class TrendLine extends BaseLineInfo implements EsILine {

    /**
     * Slope and intercept of y = K * x + B through the two dots in draw coordinates, set by
     * drawPic.
     */
    private float mLineK = 0;
    private float mLineB = 0;


    TrendLine(EsAnalysisLine line) {
        setLine(line);
    }

    @Override
    public void drawLinePic(Canvas canvas, EsKLineBaseView view) {
        if (getLine() == null) {
            return;
        }

        // While placing, one dot shows only its marker; the line needs two.
        if (getLine().getLineDotList() == null || getLine().getLineDotList().size() == 0) {
            return;
        }
        initPaint();

        initWidthHeight(view);
        drawPoint(canvas, getLine().getLineDotList().get(0));
        if (getLine().getLineDotList().size() > 1) {
            drawPoint(canvas, getLine().getLineDotList().get(1));
            drawPic(canvas, getLine().getLineDotList());
        }
    }

    @Override
    public void drawLineDonePic(Canvas canvas, EsKLineBaseView view) {
        if (getLine() == null) {
            return;
        }

        if (getLine().getLineDotList() == null || getLine().getLineDotList().size() < 2) {
            return;
        }

        initPaint();
        initWidthHeight(view);
        drawPic(canvas, getLine().getLineDotList());
    }

    @Override
    public boolean isClickPicInside(float x, float y) {
        if (getLine() == null) {
            return false;
        }
        boolean isInSide = false;
        if (getLine().getLineDotList() == null || getLine().getLineDotList().size() < 2) {
            return isInSide;
        }
        EsLineDot firstDot = getLine().getLineDotList().get(0);
        EsLineDot lastDot = getLine().getLineDotList().get(1);

        float startX = Math.min(firstDot.getDrawX(), lastDot.getDrawX());
        float endX = Math.max(firstDot.getDrawX(), lastDot.getDrawX());

        // 按缩放比例换算点击的横坐标
        float x1 = x * getLine().getScaleX();

        // For a vertical line, type 1 hits along its whole height. A ray (2) hits only from the
        // first dot toward the second, and a segment (3) between the dots, each with CLICK_RADIUS
        // slack. Other types fall through to the tests below.
        if (startX == endX && (x1 < startX + CLICK_RADIUS) && (x1 > startX - CLICK_RADIUS)) {
            int lineType = getLine().getLineType();
            if (lineType == 1) {
                return true;
            }
            float y1 = firstDot.getDrawY();
            float y2 = lastDot.getDrawY();

            if (lineType == 2) {  // 射线
                if (y1 < y2) {
                    return (y > y1 - CLICK_RADIUS);
                } else {
                    return (y < y1 + CLICK_RADIUS);
                }
            } else if (lineType == 3) {  // 线段
                return (y > Math.min(y1, y2) - CLICK_RADIUS &&
                        y < Math.max(y1, y2) + CLICK_RADIUS);
            }
        }

        // Horizontal line: hit only over the drawn x range and within the radius vertically.
        if (firstDot.getDrawY() == lastDot.getDrawY()) {
            if (y < firstDot.getDrawY() - CLICK_RADIUS || y > firstDot.getDrawY() + CLICK_RADIUS) {
                isInSide = false;
            } else if (isInDrawnX(x1, firstDot, lastDot)) {
                isInSide = true;
            }
        } else {
            // Distance is measured vertically and only the drawn x range of rays and segments
            // hits. With a shared x, K is infinite or NaN and this never hits.
            float oY = mLineK * x1 + mLineB;
            isInSide = isInDrawnX(x1, firstDot, lastDot)
                    && (y <= oY + CLICK_RADIUS && y >= oY - CLICK_RADIUS);
        }

        return isInSide;
    }

    @Override
    public int isClickDot(float x, float y) {
        return getClickDot(x, y);
    }

    /**
     * Type 2 accepts x on the second dot's side of the first dot, type 3 x strictly between the
     * dots, and any other type every x; equal x returns false.
     */
    private boolean isInDrawnX(float x1, EsLineDot firstDot, EsLineDot lastDot) {
        float fx = firstDot.getDrawX();
        float lx = lastDot.getDrawX();
        if (fx == lx) {
            return false;
        }
        int lineType = getLine().getLineType();
        if (lineType == 2) {
            return lx < fx ? x1 < fx : x1 > fx;
        } else if (lineType == 3) {
            return x1 > Math.min(fx, lx) && x1 < Math.max(fx, lx);
        }
        return true;
    }

    private void drawPic(Canvas canvas, ArrayList<EsLineDot> dotList) {
        EsLineDot firstDot = dotList.get(0);
        EsLineDot lastDot = dotList.get(1);
        float offsetRY = firstDot.getDrawY() - lastDot.getDrawY();
        float offsetRX = firstDot.getDrawX() - lastDot.getDrawX();

        // Dots (100,300) and (200,200) give K = -1 and B = 400, so x = 200 maps back to y = 200.
        mLineK = offsetRY / offsetRX;
        mLineB = dotList.get(0).getDrawY() - mLineK * dotList.get(0).getDrawX();
        // Whatever the type, a vertical line spans the full view height.
        if (offsetRX == 0) {
            //竖线
            canvas.drawLine(firstDot.getDrawX(), 0, firstDot.getDrawX(), mMaxHeight, mLinePaint);
        } else {
            int DashIndex = getLine().getDashIndex();
            // Right end of the visible area and the line's y there, the far end for rightward rays
            // and full lines.
            float pX = mViewStartX + mMaxWidth;
            float pY = mLineK * pX + mLineB;
            // Leftmost dot; for a rightward ray this is the first dot.
            float dotX1 = Math.min(dotList.get(0).getDrawX(), dotList.get(1).getDrawX());
            float dotY1 = dotX1 == dotList.get(0).getDrawX() ? dotList.get(0).getDrawY() : dotList.get(1).getDrawY();

            switch (getLine().getLineType()) {
                case 2:
                    // A ray starts at the first dot and points toward the second. A leftward ray
                    // is drawn from x = 0, where y equals B, to the first dot.
                    if (dotList.get(1).getDrawX() < dotList.get(0).getDrawX()) {
                        //从x=0处画到第一个点
                        canvas.drawLine(0, mLineB, dotList.get(0).getDrawX(),
                                dotList.get(0).getDrawY(), mLinePaint);
                    } else {
                        drawRayBiasLine(canvas, DashIndex, dotX1, dotY1, pY);
                    }
                    break;
                case 3:
                    //从第一个点开始划线
                    drawSegmentBiasLine(canvas, dotList.get(0).getDrawX(),
                            dotList.get(0).getDrawY(),
                            dotList.get(1).getDrawX(),
                            dotList.get(1).getDrawY(), DashIndex);
                    break;
                default:
                    // Full lines run from the view's left start to its right end, each y taken
                    // from the line equation.
                    float startY = mViewStartX * mLineK + mLineB;
                    drawStraightBiasLine(canvas, startY, pX, pY, DashIndex);
                    break;
            }

        }
    }
}
