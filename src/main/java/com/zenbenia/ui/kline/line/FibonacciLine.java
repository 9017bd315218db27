/*
 * Draws a Fibonacci time zone from the first dot. It places vertical lines at the dot's x plus one
 * bar width times successive Fibonacci numbers, and stops once the left line of a zone passes the
 * visible right edge. Each line is labelled with its multiplier. drawLinePic also marks the anchor
 * dot and shades every zone translucently, while drawLineDonePic draws only lines and labels.
 * Every draw refills mLineXList with the x of each line, and isClickPicInside tests clicks against
 * that list, so hit testing reflects the most recent draw.
 */
package com.zenbenia.ui.kline.line;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.zenbenia.ui.R;
import com.zenbenia.ui.bean.kline.EsAnalysisLine;
import com.zenbenia.ui.bean.kline.EsLineDot;
import com.zenbenia.ui.kline.KLineMagnifierView;
import com.zenbenia.ui.kline.view.EsKLineBaseView;
import com.zenbenia.ui.kline.view.EsKLineDayView;
import com.zenbenia.ui.kline.view.EsKLineMinView;
import com.zenbenia.ui.quote.chosen.view.MultiChosenView;

import java.util.ArrayList;
import java.util.List;

public class FibonacciLine extends BaseLineInfo implements EsILine {

    /**
     * Lookup table of the first ten Fibonacci terms (0, 1, 1, 2, 3, 5, 8, 13, 21, 34);
     * getFibonacci reads terms 1 to 9 from it and continues from terms 8 and 9 for larger indexes.
     */
    private final int[] dpList = new int[10];

    /**
     * X position of every vertical line drawn by the last drawPic, in drawing order; it stays
     * empty until the first draw, so clicks before then never hit.
     */
    private List<Float> mLineXList = new ArrayList<>();

    FibonacciLine(EsAnalysisLine line) {
        setLine(line);
        dpList[0] = 0;
        dpList[1] = 1;
        dpList[2] = 1;
        dpList[3] = 2;
        dpList[4] = 3;
        dpList[5] = 5;
        dpList[6] = 8;
        dpList[7] = 13;
        dpList[8] = 21;
        dpList[9] = 34;
    }

    @Override
    public void drawLinePic(Canvas canvas, EsKLineBaseView baseKLineView) {
        if (getLine() == null) {
            return;
        }

        List<EsLineDot> esLineDotList = getLine().getLineDotList();

        if (esLineDotList == null || esLineDotList.size() == 0) {
            return;
        }

        initPaint();
        initWidthHeight(baseKLineView);

        drawPoint(canvas, esLineDotList.get(0));

        drawPic(canvas, esLineDotList, baseKLineView, false);
    }

    @Override
    public void drawLineDonePic(Canvas canvas, EsKLineBaseView baseKLineView) {
        if (getLine() == null) {
            return;
        }

        List<EsLineDot> esLineDotList = getLine().getLineDotList();

        if (esLineDotList == null || esLineDotList.size() == 0) {
            return;
        }

        initPaint();
        initWidthHeight(baseKLineView);

        drawPic(canvas, esLineDotList, baseKLineView, true);
    }

    @Override
    public boolean isClickPicInside(float x, float y) {
        if (getLine() == null || getLine().getLineDotList() == null) {
            return false;
        }

        if (y > mMaxHeight) {
            return false;
        }

        // The click x is multiplied by the line's scale so it is in the same drawing coordinates
        // as the stored line positions.
        x = x * getLine().getScaleX();

        for (Float p : mLineXList) {
            // A click hits when it falls strictly within CLICK_RADIUS on either side of any drawn
            // line; y is only checked against the chart height.
            if (x < p + CLICK_RADIUS && x > p - CLICK_RADIUS) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int isClickDot(float x, float y) {
        if (getLine() == null || getLine().getLineDotList() == null) {
            return -1;
        }

        if (y > mMaxHeight) {
            return -1;
        }

        int index = 0;

        x = x * getLine().getScaleX();

        // Returns the index of the first dot whose drawn x is within CLICK_RADIUS of the scaled
        // click x, or -1 if none matches.
        for (EsLineDot p : getLine().getLineDotList()) {

            float pointX = p.getDrawX();

            if (x < pointX + CLICK_RADIUS && x > pointX - CLICK_RADIUS) {
                return index;
            }
            index++;
        }

        return -1;
    }

    private void drawPic(Canvas canvas, List<EsLineDot> esLineDotList, EsKLineBaseView baseKLineView, boolean isLineDone) {
        float pointA_X = esLineDotList.get(0).getDrawX();
        // Labels sit on a baseline a small fixed distance above the bottom of the chart area.
        float pointA_Y = mMaxHeight - getDimension(R.dimen.x6);
        String dateTime = esLineDotList.get(0).getDateTimeStamp();
        // Width of one bar in pixels, measured as the distance between the bar under the anchor
        // and the next bar; it stays 0 if the view matches none of the four types below.
        float spaceX = 0;

        if (baseKLineView instanceof EsKLineDayView) {
            EsKLineDayView dayView = (EsKLineDayView) baseKLineView;
            // The day view finds the bar from the dot's timestamp and converts both bar positions
            // to screen x before taking the difference.
            int barIndex = dayView.getChoseTimeIndex(Long.parseLong(dateTime));
            spaceX = dayView.translateXToX(dayView.getX(barIndex + 1)) - dayView.translateXToX(dayView.getX(barIndex));
        }

        if (baseKLineView instanceof EsKLineMinView) {
            EsKLineMinView minView = (EsKLineMinView) baseKLineView;
            // The minute view finds the bar from the dot's pixel x rather than from its timestamp.
            int barIndex = minView.getIndex(pointA_X);
            spaceX = minView.getX(barIndex + 1) - minView.getX(barIndex);
        }

        if (baseKLineView instanceof MultiChosenView) {
            MultiChosenView multiChosenView = (MultiChosenView) baseKLineView;
            int barIndex = multiChosenView.getKLineIndex(Long.parseLong(dateTime));
            spaceX = multiChosenView.getX(barIndex + 1) - multiChosenView.getX(barIndex);
        }

        if (baseKLineView instanceof KLineMagnifierView) {
            KLineMagnifierView magnifierView = (KLineMagnifierView) baseKLineView;
            int selectIndex = magnifierView.getSelectIndex(dateTime);
            spaceX = magnifierView.getSelectX(selectIndex + 1) - magnifierView.getSelectX(selectIndex);
        }

        // Cleared before refilling so hit testing never sees positions from an earlier draw.
        mLineXList.clear();

        mLineXList.add(pointA_X);

        canvas.drawText("0", pointA_X, pointA_Y, mTextPaint);
        int times = 1;

        // Each pass draws the zone's left line at pointA and its right line at pointB = pointA +
        // spaceX * F(times), then moves pointA to pointB; with spaceX 10 and an anchor at 100 the
        // lines fall at 110, 120, 140, 170, 220. The last zone can extend past the right edge.
        while (pointA_X < mViewStartX + mMaxWidth) {
            canvas.drawLine(pointA_X, 0, pointA_X, mMaxHeight, mLinePaint);
            int multi = getFibonacci(times);
            float pointB_X = pointA_X + spaceX * multi;
            mLineXList.add(pointB_X);
            canvas.drawLine(pointB_X, 0, pointB_X, mMaxHeight, mLinePaint);

            canvas.drawText(String.valueOf(multi), pointB_X, pointA_Y, mTextPaint);

            // A full-height rectangle between the two lines of the current zone.
            Path filledPath = new Path();
            filledPath.moveTo(pointA_X, 0);
            filledPath.lineTo(pointA_X, mMaxHeight);
            filledPath.lineTo(pointB_X, mMaxHeight);
            filledPath.lineTo(pointB_X, 0);
            filledPath.close();
            if (!isLineDone) {
                // The fill uses a translucent alpha of 80, and the alpha is reset to opaque
                // afterwards so the next zone's lines are not drawn faded.
                mLinePaint.setAlpha(80);
                mLinePaint.setStyle(Paint.Style.FILL);
                canvas.drawPath(filledPath, mLinePaint);
                mLinePaint.setAlpha(255);
            }

            pointA_X = pointB_X;
            times++;
        }
    }

    /**
     * 获取斐波拉契数列第n项
     *
     * @param n 项的下标
     */
    private int getFibonacci(int n) {
        // Indexes 1 to 9 come straight from dpList. Otherwise the array is seeded with terms 8 and
        // 9 and extended from index 10 upward; for example, n = 11 gives f[10] = 55 and f[11] =
        // 89.
        int f[] = new int[n + 1];

        if (n <= 0 || n >= 10) {
            f[8] = dpList[8];
            f[9] = dpList[9];
        } else {
            return dpList[n];
        }

        for (int i = 10; i <= n; i++) {
            f[i] = f[i - 1] + f[i - 2];
        }
        return f[n];
    }
}
