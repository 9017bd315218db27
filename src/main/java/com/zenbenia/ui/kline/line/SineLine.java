/*
 * Draws a sine-like wave through the first two dots of an analysis line and tests clicks against
 * it. drawPic orders the dots left to right. It treats the left dot as a crossing on the wave's
 * axis and the right dot as the first crest or trough, then builds the wave from quadratic Bézier
 * arcs out to both view edges. The crossing, spacing and control heights are stored in fields that
 * isClickPicInside reads, so a hit test only reflects the last successful draw.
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
 * description: 正弦线
 */
public class SineLine extends BaseLineInfo implements EsILine {

    /**
     * Left dot's position (a crossing on the axis) and the Bézier control heights above and below
     * the axis, all set by drawPic.
     */
    private float mStartP0x, mStartP0y, mPyUp, mPyDown;
    private boolean isFirstUp = false;
    /**
     * Horizontal and vertical gap between the two dots; mDiffX stays 0 until a wave is drawn,
     * which the hit test uses as its guard.
     */
    private float mDiffX = 0f, mDiffY = 0f;


    SineLine(EsAnalysisLine line) {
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

        // While the line is being placed a single dot shows only its marker; two dots also get
        // both markers and the wave.
        if (dotList.size() == 1) {
            drawPoint(canvas, dotList.get(0));
        } else if (dotList.size() >= 2) {
            drawPic(canvas, dotList, true);
        }
    }

    @Override
    public void drawLineDonePic(Canvas canvas, EsKLineBaseView view) {
        if (getLine() == null) {
            return;
        }
        List<EsLineDot> dotList = getLine().getLineDotList();
        if (dotList == null || dotList.size() == 0) {
            return;
        }
        initPaint();
        initWidthHeight(view);

        if (dotList.size() >= 2) {
            drawPic(canvas, dotList, false);
        }
    }

    @Override
    public boolean isClickPicInside(float x, float y) {
        if (getLine() == null) {
            return false;
        }
        boolean isInSide = false;
        if (mDiffX == 0f) {
            return false;
        }
        // The band allows for the control heights plus the click radius, though each arc actually
        // peaks only mDiffY from the axis.
        if (y < mStartP0y - mDiffY * 2 - CLICK_RADIUS ||
                y > mStartP0y + mDiffY * 2 + CLICK_RADIUS) {
            return false;
        }

        float x1 = x * getLine().getScaleX();
        float y1;

        y1 = TEXT_SIZE;

        // Axis crossings repeat every 2 * diffX; rounding picks the nearest crossing on either
        // side, also for clicks left of the start, where the wave is also drawn.
        int num = Math.round((x1 - mStartP0x) / (mDiffX * 2));
        float nLStart = mStartP0x + num * 2 * mDiffX;
        // Near a crossing the wave passes through the axis, so a click within TEXT_SIZE of it
        // hits; elsewhere the wave has left the axis, so such a click misses.
        if (Math.abs(nLStart - x1) < CLICK_RADIUS) {
            if (y > (mStartP0y - y1) && y < (mStartP0y + y1)) {
                return true;
            }
        } else {
            if (y > (mStartP0y - y1) && y < (mStartP0y + y1)) {
                return false;
            }
        }

        // Full periods start every 4 * mDiffX; e.g. start 100, mDiffX 30 and click 250 give num 1,
        // the period from 220 to 340.
        num = (int) Math.floor((x1 - mStartP0x) / (mDiffX * 4));
        nLStart = mStartP0x + num * 4 * mDiffX;
        Path pathf;
        pathf = new Path();
        // Traces that period shifted up by TEXT_SIZE, then back along it shifted down, using
        // drawPic's control heights; Region fills this outline as the hit area.
        pathf.moveTo(nLStart, mStartP0y - y1);
        pathf.quadTo(nLStart + mDiffX, isFirstUp ? mPyDown - y1 : mPyUp - y1, nLStart + mDiffX * 2, mStartP0y - y1);
        pathf.quadTo(nLStart + mDiffX * 3, isFirstUp ? mPyUp - y1 : mPyDown - y1, nLStart + mDiffX * 4, mStartP0y - y1);
        pathf.moveTo(nLStart + mDiffX * 4, mStartP0y + y1);
        pathf.quadTo(nLStart + mDiffX * 3, isFirstUp ? mPyUp + y1 : mPyDown + y1, nLStart + mDiffX * 2, mStartP0y + y1);
        pathf.quadTo(nLStart + mDiffX, isFirstUp ? mPyDown + y1 : mPyUp + y1, nLStart, mStartP0y + y1);
        pathf.moveTo(nLStart, mStartP0y + y1);
        pathf.moveTo(nLStart, mStartP0y - y1);
        RectF rect = new RectF();
        pathf.computeBounds(rect, true);
        Region region = new Region();
        region.setPath(pathf, new Region((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom));
        isInSide = region.contains((int) x1, (int) y);

        return isInSide;
    }

    @Override
    public int isClickDot(float x, float y) {
        return getClickDot(x, y);
    }

    private void drawPic(Canvas canvas, List<EsLineDot> dotList, boolean isFirst) {
        if (dotList.size() >= 2) {
            if (isFirst) {
                drawPoint(canvas, dotList.get(0));
                drawPoint(canvas, dotList.get(1));
            }

            Path path = new Path();
            float x0 = dotList.get(0).getDrawX();
            float y0 = dotList.get(0).getDrawY();
            float x1 = dotList.get(1).getDrawX();
            float y1 = dotList.get(1).getDrawY();

            // Equal x gives no wave, and the return comes before the fields are set, so the hit
            // test keeps the previous values.
            float diffX = Math.abs(x0 - x1);
            float diffY = Math.abs(y0 - y1);
            if (diffX == 0) {
                return;
            }

            if (dotList.get(0).getDrawX() > dotList.get(1).getDrawX()) {
                x0 = dotList.get(1).getDrawX();
                y0 = dotList.get(1).getDrawY();
                x1 = dotList.get(0).getDrawX();
                y1 = dotList.get(0).getDrawY();
            }

            // Controls sit 2 * diffY off the axis so each arc peaks at diffY: dots (100,200) and
            // (130,230) give an arc to (160,200), control (130,260), passing through (130,230),
            // the right dot; isFirstUp bends it downward.
            mPyUp = y0 - diffY * 2;
            mPyDown = y0 + diffY * 2;
            mStartP0x = x0;
            mStartP0y = y0;
            isFirstUp = y1 > y0;
            mDiffX = diffX;
            mDiffY = diffY;
            path.moveTo(x0, y0);
            float nLStart;
            for (nLStart = x0; nLStart < mViewStartX + mMaxWidth; nLStart += diffX * 4) {
                path.quadTo(nLStart + diffX, isFirstUp ? mPyDown : mPyUp, nLStart + diffX * 2, y0);
                path.quadTo(nLStart + diffX * 3, isFirstUp ? mPyUp : mPyDown, nLStart + diffX * 4, y0);
            }

            path.moveTo(x0, y0);
            // A fresh subpath from the crossing runs leftward with the arcs mirrored, keeping the
            // curve continuous through the crossing.
            for (nLStart = x0; nLStart > mViewStartX; nLStart -= diffX * 4) {
                path.quadTo(nLStart - diffX, isFirstUp ? mPyUp : mPyDown, nLStart - diffX * 2, y0);
                path.quadTo(nLStart - diffX * 3, isFirstUp ? mPyDown : mPyUp, nLStart - diffX * 4, y0);
            }

            mLinePaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, mLinePaint);
        }
    }
}
