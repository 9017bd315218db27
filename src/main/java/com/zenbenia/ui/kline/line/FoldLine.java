/*
 * Draws a polyline through all dots in list order. At the same time it builds a closed Path of the
 * same points, and that path is used for hit testing. drawLinePic also marks every dot, and
 * drawLineDonePic draws only the segments. Because mPath is rebuilt only in drawPic,
 * isClickPicInside tests against the shape from the last draw with at least two dots.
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

public class FoldLine extends BaseLineInfo implements EsILine {
    /**
     * Closed polygon through the dots from the most recent drawPic; it is empty until the first
     * draw that has two or more dots.
     */
    private Path mPath = new Path();

    FoldLine(EsAnalysisLine line) {
        setLine(line);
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

        for (EsLineDot point : esLineDotList) {
            drawPoint(canvas, point);
        }

        drawPic(canvas, esLineDotList);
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

        drawPic(canvas, esLineDotList);
    }

    @Override
    public boolean isClickPicInside(float x, float y) {
        if (getLine() == null) {
            return false;
        }

        List<EsLineDot> esLineDotList = getLine().getLineDotList();

        if (esLineDotList == null || esLineDotList.size() < 2) {
            return false;
        }

        // The path's bounds serve as the clip that Region.setPath needs; casting to int truncates
        // the edges toward zero.
        RectF r = new RectF();
        mPath.computeBounds(r, true);

        Region region = new Region();
        region.setPath(mPath, new Region((int) r.left, (int) r.top, (int) r.right, (int) r.bottom));
        // Only x is scaled into drawing coordinates; y is compared as given.
        x = x * getLine().getScaleX();

        // Region.contains tests the filled interior of the closed polygon, so a click anywhere
        // inside the enclosed area counts, not only a click near a segment.
        return region.contains((int) x, (int) y);
    }

    @Override
    public int isClickDot(float x, float y) {
        return getClickDot(x, y);
    }

    public void drawPic(Canvas canvas, List<EsLineDot> esLineDotList) {
        // At least two dots are needed to form a segment; with fewer, mPath keeps its previous
        // contents.
        if (esLineDotList.size() < 2) {
            return;
        }
        mPath.reset();

        float pointA_X = esLineDotList.get(0).getDrawX();
        float pointA_Y = esLineDotList.get(0).getDrawY();

        mPath.moveTo(pointA_X, pointA_Y);

        for (int i = 1; i < esLineDotList.size(); i++) {
            float pointB_X = esLineDotList.get(i).getDrawX();
            float pointB_Y = esLineDotList.get(i).getDrawY();
            canvas.drawLine(pointA_X, pointA_Y, pointB_X, pointB_Y, mLinePaint);

            mPath.lineTo(pointB_X, pointB_Y);

            pointA_X = pointB_X;
            pointA_Y = pointB_Y;
        }

        // Closing adds a segment back to the first dot in the path only; the canvas never draws
        // that closing edge.
        mPath.close();
    }
}
