/*
 * Draws an arrow-shaped chart line from the first two dots of an analysis line and tests whether a
 * touch hits it. drawLinePic draws the dots and, once two dots exist, the arrow; drawLineDonePic
 * draws only the arrow. drawPicture draws the shaft from dot 0 to dot 1 and two head strokes
 * meeting at dot 1. For a sloped shaft it also stores the slope, intercept and head triangle in
 * fields that isClickPicInside reads, so hit results follow the last sloped draw.
 */
package com.zenbenia.ui.kline.line;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import com.zenbenia.ui.bean.kline.EsAnalysisLine;
import com.zenbenia.ui.bean.kline.EsLineDot;
import com.zenbenia.ui.kline.view.EsKLineBaseView;

import java.util.List;

public class ArrowLine extends BaseLineInfo implements EsILine {

    /**
     * Slope of the shaft in draw coordinates; written only in drawPicture's sloped case.
     */
    private float mLineK;
    private float mLineB;
    /**
     * Closed head triangle from the last sloped draw; it starts empty, so the region test finds
     * nothing until then.
     */
    private Path mPath = new Path();

    ArrowLine(EsAnalysisLine line) {
        setLine(line);
    }

    @Override
    public void drawLinePic(Canvas canvas, EsKLineBaseView view) {
        if (getLine() == null) {
            return;
        }
        List<EsLineDot> dotList = getLine().getLineDotList();
        if (dotList == null || dotList.size() == 0) {
            return;
        }

        initPaint();
        initWidthHeight(view);

        drawPoint(canvas, dotList.get(0));
        if (dotList.size() == 1) {
            drawPoint(canvas, dotList.get(0));
        } else if (dotList.size() >= 2) {
            drawPoint(canvas, dotList.get(0));
            drawPoint(canvas, dotList.get(1));
            // Only the first two dots are used; any further dots are ignored.
            drawPicture(canvas);
        }
    }

    @Override
    public void drawLineDonePic(Canvas canvas, EsKLineBaseView view) {
        if (getLine() == null) {
            return;
        }
        List<EsLineDot> dotList = getLine().getLineDotList();
        if (dotList == null || dotList.size() < 2) {
            return;
        }

        initPaint();
        initWidthHeight(view);

        drawPicture(canvas);
    }

    @Override
    public boolean isClickPicInside(float x, float y) {
        if (getLine() == null) {
            return false;
        }
        if (getLine().getLineDotList() == null || getLine().getLineDotList().size() < 2) {
            return false;
        }

        //使用 Region 判断点是否在路径内
        RectF rectF = new RectF();
        // Clipping to the triangle's bounding box confines the region to the head; an empty path
        // gives an empty region, so only the shaft-distance check can hit.
        mPath.computeBounds(rectF, true);
        //RectF to Rect
        Region region = new Region();
        region.setPath(mPath, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        // Only x is multiplied by the line's scale X before it is compared with draw coordinates;
        // y is used as given.
        x *= getLine().getScaleX();

        EsLineDot point_start = getLine().getLineDotList().get(0);
        EsLineDot point_end = getLine().getLineDotList().get(1);

        float left = Math.min(point_start.getDrawX(), point_end.getDrawX());
        float right = Math.max(point_start.getDrawX(), point_end.getDrawX());
        if(x > right || x < left) {
            return false;
        }

        //点击点是否在线段附近
        boolean drawLine;

        //线段是水平的
        if (point_start.getDrawY() == point_end.getDrawY()) {
            // A horizontal shaft is a hit when y lies within CLICK_RADIUS of it and x lies
            // strictly between the dots; the head region is not consulted.
            if (y < point_start.getDrawY() - CLICK_RADIUS || y > point_start.getDrawY() + CLICK_RADIUS) {
                return false;
            } else {
                return x > left && x < right;
            }
        } else {
            // This is the shaft's y at the touch x, from y = kx + b; the touch is near the shaft
            // when it lies within CLICK_RADIUS of that value vertically.
            float resultY = mLineK * x + mLineB;
            drawLine = (y <= resultY + CLICK_RADIUS) && (y >= resultY - CLICK_RADIUS);
        }

        return region.contains((int) x, (int) y) || drawLine;
    }

    @Override
    public int isClickDot(float x, float y) {
        return super.getClickDot(x, y);
    }

    private void drawPicture(Canvas canvas) {
        if (getLine() == null) {
            return;
        }
        if (getLine().getLineDotList() == null || getLine().getLineDotList().size() < 2) {
            return;
        }
        // The dash style applies to the shaft and to the sloped and horizontal heads.
        // drawLineSegment clears the effect, so the vertical head strokes are solid.
        int lineIndex = getLine().getDashIndex();

        EsLineDot linePoint_start = getLine().getLineDotList().get(0);
        EsLineDot linePoint_end = getLine().getLineDotList().get(1);
        drawLineSegment(canvas, linePoint_start, linePoint_end, lineIndex);

        // Both deltas are start minus end, so they point from the tip back toward the start.
        float y = (linePoint_start.getDrawY() - linePoint_end.getDrawY());
        float x = (linePoint_start.getDrawX() - linePoint_end.getDrawX());

        // Head length is a seventh of the horizontal span: dots at x=100 and x=240 give 20, so
        // arrow_x is 220 because the start lies left of the end.
        float arrowHeight = Math.abs(x) / 7;
        float arrow_x;
        if (linePoint_start.getDrawX() < linePoint_end.getDrawX()) {
            arrow_x = linePoint_end.getDrawX() - arrowHeight;
        } else {
            arrow_x = linePoint_end.getDrawX() + arrowHeight;
        }

        // Horizontal shaft: the strokes run from arrow_x, arrowHeight/2 above and below, to the
        // tip; in the example the head is 20 long and 20 wide.
        if (y == 0) {
            float y1 = linePoint_end.getDrawY() - arrowHeight / 2;
            float y2 = linePoint_end.getDrawY() + arrowHeight / 2;

            mLinePaint.setPathEffect(getDashType(lineIndex));
            canvas.drawLine(arrow_x, y1, linePoint_end.getDrawX(), linePoint_end.getDrawY(), mLinePaint);
            canvas.drawLine(arrow_x, y2, linePoint_end.getDrawX(), linePoint_end.getDrawY(), mLinePaint);
            mLinePaint.setPathEffect(null);

            return;
        }
        // Vertical shaft: arrowHeight is zero here, so the head steps back a seventh of the
        // vertical span instead; a start at y=300 and an end at y=160 give arrow_y 180, with tips
        // TINY_LINE to each side.
        if (x == 0) {
            float x1 = linePoint_end.getDrawX() - TINY_LINE;
            float x2 = linePoint_end.getDrawX() + TINY_LINE;
            float arrow_y = linePoint_end.getDrawY() + y / 7;

            canvas.drawLine(x1, arrow_y, linePoint_end.getDrawX(), linePoint_end.getDrawY(), mLinePaint);
            canvas.drawLine(x2, arrow_y, linePoint_end.getDrawX(), linePoint_end.getDrawY(), mLinePaint);

            return;
        }
        // Both deltas are non-zero here, so the slope is finite and non-zero; the intercept is
        // taken through the start dot.
        mLineK = y / x;
        mLineB = linePoint_start.getDrawY() - mLineK * linePoint_start.getDrawX();

        // This is the shaft point at arrow_x; the perpendicular through it has slope -1/k.
        float yTemp = mLineK * arrow_x + mLineB;
        //垂线的k
        float kTemp = -1 / mLineK;
        //垂线的b
        float bTemp = yTemp - kTemp * arrow_x;

        //计算结果与直线的高度
        float difference = TINY_LINE;
        // The tips lie where the perpendicular crosses copies of the shaft shifted up and down by
        // difference. For steep shafts a fixed vertical shift gives a narrow head, so the shift is
        // scaled by k. With k=2 the half-width becomes 2·TINY_LINE/√5 ≈ 0.89·TINY_LINE instead of
        // 0.45·TINY_LINE. A negative k only swaps the two tips.
        if (Math.abs(mLineK) > 1) {
            difference = TINY_LINE * mLineK;
        }
        //垂线与直线的交点
        float x1 = (bTemp - mLineB - difference) / (mLineK - kTemp);
        float y1 = kTemp * x1 + bTemp;
        //垂线第二条线段与直线的交点
        float x2 = (bTemp - mLineB + difference) / (mLineK - kTemp);
        float y2 = kTemp * x2 + bTemp;

        mLinePaint.setPathEffect(getDashType(lineIndex));
        canvas.drawLine(x1, y1, linePoint_end.getDrawX(), linePoint_end.getDrawY(), mLinePaint);
        canvas.drawLine(x2, y2, linePoint_end.getDrawX(), linePoint_end.getDrawY(), mLinePaint);
        mLinePaint.setPathEffect(null);

        // The triangle tip1, end, tip2 replaces mPath and is used by the next hit test.
        Path mP = new Path();
        mP.moveTo(x1, y1);
        mP.lineTo(linePoint_end.getDrawX(), linePoint_end.getDrawY());
        mP.lineTo(x2, y2);
        mP.close();
        mPath = mP;
    }
}
