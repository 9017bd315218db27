/*
 * Draws a parallel channel on a K-line canvas from up to three user-placed dots, and keeps the
 * filled channel outline for hit testing. The first two dots define a base line whose reach
 * follows the line type: 3 is a segment, 2 is a ray, and anything else is a full line across the
 * view. The third dot places a parallel line through itself. A vertical pair of dots takes its own
 * branch, because the slope would divide by zero there. drawLinePic shows the channel while it is
 * being placed, with dot handles, and drawLineDonePic draws a finished channel of three or more
 * dots without handles; both call initPaint and initWidthHeight before drawPicture, so the paint
 * and view bounds it reads are set for this view.
 */
package com.zenbenia.ui.kline.line;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import com.zenbenia.ui.bean.kline.EsAnalysisLine;
import com.zenbenia.ui.bean.kline.EsLineDot;
import com.zenbenia.ui.kline.view.EsKLineBaseView;

import java.util.List;

/**
 * 通道线
 */
public class ChannelLine extends BaseLineInfo implements EsILine {
    /**
     * Slope and intercept of the base line in draw coordinates (y = k*x + b). drawPicture sets
     * them only when the first two dots differ in x.
     */
    private float mLineK = 0;
    private float mLineB = 0;
    /**
     * Outline of the filled channel from the last three-dot draw. Until such a draw happens it
     * stays empty, so isClickPicInside reports false.
     */
    private Path mPath = new Path();

    ChannelLine(EsAnalysisLine line) {
        setLine(line);
    }

    @Override
    public void drawLinePic(Canvas canvas, EsKLineBaseView view) {
        EsAnalysisLine line = getLine();
        if (line == null) {
            return;
        }
        List<EsLineDot> lineDotList = line.getLineDotList();
        if (lineDotList == null || lineDotList.size() == 0) {
            return;
        }
        initPaint();
        initWidthHeight(view);
        drawPoint(canvas, lineDotList.get(0));

        if (lineDotList.size() == 1) {
            drawPoint(canvas, lineDotList.get(0));
        } else if (lineDotList.size() >= 2) {
            drawPicture(canvas, lineDotList, true);
        }
    }

    @Override
    public void drawLineDonePic(Canvas canvas, EsKLineBaseView view) {
        EsAnalysisLine line = getLine();
        if (line == null) {
            return;
        }
        initPaint();
        initWidthHeight(view);

        List<EsLineDot> lineDotList = line.getLineDotList();
        if (lineDotList == null || lineDotList.size() < 3) {
            return;
        }
        drawPicture(canvas, lineDotList, false);
    }

    @Override
    public boolean isClickPicInside(float x, float y) {
        EsAnalysisLine line = getLine();
        if (line == null) {
            return false;
        }
        RectF rectF = new RectF();
        mPath.computeBounds(rectF, true);
        Region region = new Region();
        region.setPath(mPath, new Region((int)rectF.left, (int)rectF.top, (int)rectF.right, (int)rectF.bottom));
        return region.contains((int)(x * line.getScaleX()), (int)y);
    }

    @Override
    public int isClickDot(float x, float y) {
        return getClickDot(x, y);
    }

    /**
     * onlyDrawFirstTwoPoint marks the in-progress mode, in which handles are drawn on each dot.
     * The channel polygon is only built, filled and stored when the list holds exactly three dots.
     */
    private void drawPicture(Canvas canvas, List<EsLineDot> lineDotList, boolean onlyDrawFirstTwoPoint) {
        int type = 1;
        int dashIndex = 1;
        if (getLine() != null) {
            dashIndex = getLine().getDashIndex();
        }
        if (onlyDrawFirstTwoPoint) {
            drawPoint(canvas, lineDotList.get(0));
            drawPoint(canvas, lineDotList.get(1));
        }
        if (getLine() != null) {
            type = getLine().getLineType();
        }

        // 通道线第一、二定点的Y差
        float differY = lineDotList.get(0).getDrawY() - lineDotList.get(1).getDrawY();
        float differX = lineDotList.get(0).getDrawX() - lineDotList.get(1).getDrawX();
        // The dots are ordered by draw x. With equal x both picks resolve to the first dot, but
        // that case takes the vertical branch below instead.
        EsLineDot leftDot = Math.min(lineDotList.get(0).getDrawX(), lineDotList.get(1).getDrawX()) == lineDotList.get(0).getDrawX() ? lineDotList.get(0) : lineDotList.get(1);
        EsLineDot rightDot = Math.max(lineDotList.get(0).getDrawX(), lineDotList.get(1).getDrawX()) == lineDotList.get(0).getDrawX() ? lineDotList.get(0) : lineDotList.get(1);
        float valueY = leftDot.getDrawY();
        float valueY2 = rightDot.getDrawY();
        // Right edge of the drawing area. Rays and full lines are cut off at this x and at
        // mViewStartX.
        float viewXEnd = mViewStartX + mMaxWidth;

        Path path = new Path();


        if (differX == 0) {     // 说明通道线第一、二定点是垂直的
            float x = lineDotList.get(0).getDrawX();
            float y = lineDotList.get(0).getDrawY();

            switch (type) {
                case 3:      // 线段
                    canvas.drawLine(x, y, x, lineDotList.get(1).getDrawY(), mLinePaint);
                    path.moveTo(x, lineDotList.get(1).getDrawY());
                    path.lineTo(x, y);
                    break;
                case 2:      // 射线
                    // Screen y grows downward, so a second dot with a larger y lies below the
                    // first, and the ray runs down to mMaxHeight; otherwise it runs up to 0.
                    if (lineDotList.get(1).getDrawY() > y) {
                        canvas.drawLine(x, y, x, mMaxHeight, mLinePaint);
                        path.moveTo(x, y);
                        path.lineTo(x, mMaxHeight);
                    } else {
                        canvas.drawLine(x, 0, x, y, mLinePaint);
                        path.moveTo(x, 0);
                        path.lineTo(x, y);
                    }
                    break;
                default:     // 直线
                    canvas.drawLine(x, 0, x, mMaxHeight, mLinePaint);
                    path.moveTo(x, 0);
                    path.lineTo(x, mMaxHeight);
                    break;
            }

            if (lineDotList.size() == 3) {
                if (onlyDrawFirstTwoPoint) {
                    drawPoint(canvas, lineDotList.get(2));
                }
                // Half the base segment's height, so the parallel segment centred on the third dot
                // has the same length. For example, dots at y 100 and 300 give a distance of 100,
                // and a third dot at y 250 then gets a segment from 150 to 350.
                float distance = Math.abs(differY) / 2;
                float x2 = lineDotList.get(2).getDrawX();
                float y2 = lineDotList.get(2).getDrawY();

                switch (type) {
                    case 3:          // 线段
                        float startY = y2 - distance;
                        float endY = y2 + distance;
                        canvas.drawLine(x2, startY, x2, endY, mLinePaint);
                        // The base path ends at the first dot, so the parallel segment is walked
                        // starting from the end nearest that dot, which keeps the outline from
                        // crossing itself.
                        if (y > lineDotList.get(1).getDrawY()) {
                            path.lineTo(x2, endY);
                            path.lineTo(x2, startY);
                        } else {
                            path.lineTo(x2, startY);
                            path.lineTo(x2, endY);
                        }
                        path.close();
                        break;
                    case 2:              // 射线
                        if (lineDotList.get(1).getDrawY() > y) {
                            canvas.drawLine(x2, y, x2, mMaxHeight, mLinePaint);
                            path.lineTo(x2, mMaxHeight);
                            path.lineTo(x2, y);
                            path.close();
                        } else {
                            canvas.drawLine(x2, 0, x2, y, mLinePaint);
                            path.lineTo(x, y);
                            path.lineTo(x2, y);
                            path.lineTo(x2, 0);
                            path.close();
                        }
                        break;
                    default:         // 直线
                        canvas.drawLine(x2, 0, x2, mMaxHeight, mLinePaint);
                        path.lineTo(x2, mMaxHeight);
                        path.lineTo(x2, 0);
                        path.close();
                        break;
                }
                path.close();
                // The channel is filled at alpha 80, then full alpha is restored so later strokes
                // with mLinePaint are opaque.
                mLinePaint.setAlpha(80);
                mLinePaint.setStyle(Paint.Style.FILL);
                canvas.drawPath(path, mLinePaint);
                mLinePaint.setAlpha(255);
                mPath = path;
            }
        } else {
            // Example: dots at (100,200) and (300,100) give differY 100 and differX -200, so k =
            // -0.5 and b = 200 + 0.5*100 = 250.
            mLineK = differY / differX;
            mLineB = lineDotList.get(0).getDrawY() - mLineK * (lineDotList.get(0).getDrawX());

            // y of the base line at the left and right edges of the view, used as the end points
            // for rays and full lines.
            float topValueY = mViewStartX * mLineK + mLineB;
            float topValueY2 = viewXEnd * mLineK + mLineB;

            switch (type) {
                case 3:
                    path.moveTo(leftDot.getDrawX(), valueY);
                    path.lineTo(rightDot.getDrawX(), valueY2);
                    drawSegmentBiasLine(canvas, lineDotList.get(0).getDrawX(), lineDotList.get(0).getDrawY(), lineDotList.get(1).getDrawX(), lineDotList.get(1).getDrawY(), dashIndex);
                    break;
                case 2:
                    path.moveTo(leftDot.getDrawX(), valueY);
                    path.lineTo(viewXEnd, topValueY2);
                    drawRayBiasLine(canvas, dashIndex, leftDot.getDrawX(), valueY, topValueY2);
                    break;
                default:
                    path.moveTo(mViewStartX, topValueY);
                    path.lineTo(viewXEnd, topValueY2);
                    drawStraightBiasLine(canvas, topValueY, viewXEnd, topValueY2, dashIndex);
                    break;
            }

            if (lineDotList.size() == 3) {
                // Intercept of the parallel line through the third dot, which keeps the slope k.
                // In the example, a third dot at (200,300) gives 300 + 0.5*200 = 400.
                // bottomValueY2 is that line's y at viewXEnd.
                float bottomValueY = lineDotList.get(2).getDrawY() - mLineK * lineDotList.get(2).getDrawX();
                float bottomValueY2 = viewXEnd * mLineK + bottomValueY;

                // Left end of a parallel segment of the same size, centred on the third dot: half
                // of |differX| to the left, and half of |differY| up when k > 0 or down when k <
                // 0, since y falls with x only for a positive slope. In the example this gives
                // (100,350), which lies on y = -0.5x + 400.
                float valueX3 = (float) (lineDotList.get(2).getDrawX() - Math.abs(differX) * 0.5);
                float valueY3 = (float) (lineDotList.get(2).getDrawY() - Math.abs(differY) * 0.5);
                if (mLineK < 0) {
                    valueX3 = (float) (lineDotList.get(2).getDrawX() - Math.abs(differX) * 0.5);
                    valueY3 = (float) (lineDotList.get(2).getDrawY() + Math.abs(differY) * 0.5);
                }

                switch (type) {
                    case 3:
                        float otherValueX3;
                        float otherValueY3;
                        // Right end, mirrored about the third dot. In the example this gives
                        // (300,250).
                        if (mLineK > 0) {
                            otherValueX3 = (float) (lineDotList.get(2).getDrawX() + Math.abs(differX) * 0.5);
                            otherValueY3 = (float) (lineDotList.get(2).getDrawY() + Math.abs(differY) * 0.5);
                        } else {
                            otherValueX3 = (float) (lineDotList.get(2).getDrawX() + Math.abs(differX) * 0.5);
                            otherValueY3 = (float) (lineDotList.get(2).getDrawY() - Math.abs(differY) * 0.5);
                        }
                        // The outline runs along the base segment, across to the parallel
                        // segment's right end, back along it, and then to the base start, so
                        // path.close yields a quadrilateral.
                        path.lineTo(otherValueX3, otherValueY3);
                        path.lineTo(valueX3, valueY3);
                        path.lineTo(leftDot.getDrawX(), valueY);
                        drawSegmentBiasLine(canvas, valueX3, valueY3, otherValueX3, otherValueY3, dashIndex);
                        break;
                    case 2:
                        // The parallel ray starts at the left end of the centred segment and runs
                        // to the view's right edge, giving the same start as the segment case.
                        path.lineTo(viewXEnd, bottomValueY2);
                        path.lineTo(valueX3, valueY3);
                        path.lineTo(leftDot.getDrawX(), valueY);
                        drawRayBiasLine(canvas, dashIndex, valueX3, valueY3, bottomValueY2);
                        break;
                    default:
                        // Both lines span from mViewStartX to viewXEnd, so the filled outline is
                        // the band between them across the whole view.
                        path.lineTo(viewXEnd, bottomValueY2);
                        path.lineTo(mViewStartX, mViewStartX * mLineK + bottomValueY);
                        path.lineTo(mViewStartX, mViewStartX * mLineK + mLineB);
                        drawStraightBiasLine(canvas, mViewStartX * mLineK + bottomValueY, viewXEnd, bottomValueY2, dashIndex);
                        break;
                }

                if (onlyDrawFirstTwoPoint) {
                    drawPoint(canvas, lineDotList.get(2));
                }
                path.close();
                mLinePaint.setAlpha(80);
                mLinePaint.setStyle(Paint.Style.FILL);
                canvas.drawPath(path, mLinePaint);
                mLinePaint.setAlpha(255);
                mPath = path;
            }
        }
    }
}
