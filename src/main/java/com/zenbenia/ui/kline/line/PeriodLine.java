/*
 * Draws a period-line chart tool. With one dot it draws a single vertical line; with two, it
 * repeats vertical lines across the visible chart at the pixel gap between the dots, optionally
 * labeling each with a running bar count. drawLinePic renders the tool while it is being edited,
 * with the dots and translucent fills between lines. drawLineDonePic renders the finished tool
 * without fills. drawPic records each repeated line's x in mLineXList, and isClickPicInside reads
 * that list, so hit tests reflect the most recent draw.
 */
package com.zenbenia.ui.kline.line;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.zenbenia.ui.R;
import com.zenbenia.ui.bean.kline.EsAnalysisLine;
import com.zenbenia.ui.bean.kline.EsLineDot;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.kline.KLineMagnifierView;
import com.zenbenia.ui.kline.view.EsKLineBaseView;
import com.zenbenia.ui.kline.view.EsKLineDayView;
import com.zenbenia.ui.kline.view.EsKLineMinView;
import com.zenbenia.ui.quote.chosen.view.MultiChosenView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名称：周期
 */
public class PeriodLine extends BaseLineInfo implements EsILine {
    //竖线The pixel point coordinates of the vertical line
    private List<Float> mLineXList = new ArrayList<>();

    PeriodLine(EsAnalysisLine line) {
        setLine(line);
    }

    @Override
    public void drawLinePic(Canvas canvas, EsKLineBaseView mBaseKLineView) {
        //画坐标点和画竖线
        //Draw coordinate points and draw vertical lines
        if (getLine() == null) return;

        final List<EsLineDot> mDots = getLine().getLineDotList();
        if (null == mDots || mDots.size() == 0) return;

        // Runs before any drawing so the inherited paint and view-size fields used below are set
        // for this view.
        initPaint();
        initWidthHeight(mBaseKLineView);

        drawPoint(canvas, mDots.get(0));

        float startX = mDots.get(0).getDrawX();
        // A single dot has no span yet, so drawPic and its repeat logic are skipped.
        if (mDots.size() == 1) {
            //只有一个点时，画一条竖线
            //When there is only one point, draw a vertical line
            canvas.drawLine(startX, 0, startX, mMaxHeight, mLinePaint);
            return;
        }

        drawPoint(canvas, mDots.get(1));
        // done=false makes drawPic also shade each strip between neighboring lines.
        drawPic(canvas, mDots, mBaseKLineView, false);
    }

    @Override
    public void drawLineDonePic(Canvas canvas, EsKLineBaseView mBaseKLineView) {
        //按两点间距重复画竖线
        //Repeat vertical lines at the distance between the two points
        if (getLine() == null) return;

        final List<EsLineDot> mDots = getLine().getLineDotList();
        // The finished tool needs both dots; with fewer, nothing is drawn.
        if (null == mDots || mDots.size() < 2) return;

        initPaint();
        initWidthHeight(mBaseKLineView);

        // done=true draws the repeated lines and labels without the shaded fills.
        drawPic(canvas, mDots, mBaseKLineView, true);

        // On the finished tool the dots are shown only when EsKLineData reports isAnalysisLock.
        if (EsKLineData.getInstance().isAnalysisLock()) {
            drawPoint(canvas, mDots.get(0));
            drawPoint(canvas, mDots.get(1));
        }
    }

    @Override
    public boolean isClickPicInside(float clickPixelX, float clickPixelY) {
        // Only x is compared against the lines; y just has to be within the chart height.
        if (clickPixelY > mMaxHeight) return false;
        if (getLine() == null || getLine().getLineDotList() == null) return false;

        // The list is empty until drawPic has drawn repeated lines. It stays empty when both dots
        // share a bar or the span starts off-screen, so such a tool cannot be hit on its body.
        if (mLineXList.size() == 0)
            return false;

        // The click x is scaled to match the stored draw x values. Example: with CLICK_RADIUS 20
        // and a line at 300, a scaled click at 315 hits and one at 320 does not, because both
        // bounds are strict.
        float clickX = clickPixelX * getLine().getScaleX();

        for (float x : mLineXList) {
            if (clickX > x - CLICK_RADIUS && clickX < x + CLICK_RADIUS) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int isClickDot(float clickPixelX, float clickPixelY) {
        if (getLine() == null || getLine().getLineDotList() == null) return -1;

        if (clickPixelY > mMaxHeight) return -1;

        int index = 0;
        float clickX = clickPixelX * getLine().getScaleX();

        // Every dot is unselected first, so at most one dot ends up chosen even when the click
        // hits none.
        for (EsLineDot dot : getLine().getLineDotList()) {
            dot.setIsChosen(false);
        }
        // Returns the index of the first dot whose x lies within CLICK_RADIUS of the scaled click.
        // y is not checked, so a click anywhere in that column selects the dot.
        for (EsLineDot dot : getLine().getLineDotList()) {
            float start = dot.getDrawX();
            if (clickX < start + CLICK_RADIUS && clickX > start - CLICK_RADIUS) {
                dot.setIsChosen(true);
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * Works out how many bars lie between the two dots, then draws lines spaced by their pixel
     * gap.
     */
    private void drawPic(Canvas canvas, List<EsLineDot> dots, EsKLineBaseView mBaseKLineView, boolean done) {
        float startX = dots.get(0).getDrawX();
        float endX = dots.get(1).getDrawX();

        int startIndex = 0;
        int endIndex = startIndex;
        // Each supported view maps a dot to a bar index in its own way. These checks are not
        // exclusive, so the last matching type decides. For any other view, endIndex stays 0 and
        // only one line is drawn. After the subtraction, endIndex is the bar count per period; for
        // example, indices 40 and 45 give 5.
        if (mBaseKLineView instanceof EsKLineDayView) {
            EsKLineDayView mLineView = (EsKLineDayView) mBaseKLineView;

            startIndex = mLineView.getChoseTimeIndex(Long.parseLong(dots.get(0).getDateTimeStamp()));
            endIndex = mLineView.getChoseTimeIndex(Long.parseLong(dots.get(1).getDateTimeStamp()));
            endIndex = endIndex - startIndex;
        }

        if(mBaseKLineView instanceof EsKLineMinView){
            EsKLineMinView mLineView = (EsKLineMinView) mBaseKLineView;

            // The minute view looks up indices from pixel x rather than from timestamps.
            startIndex = mLineView.getIndex(startX);
            endIndex = mLineView.getIndex(endX);
            endIndex = endIndex - startIndex;
        }

        if (mBaseKLineView instanceof KLineMagnifierView) {
            KLineMagnifierView mLineView = (KLineMagnifierView) mBaseKLineView;

            startIndex = mLineView.getSelectIndex(dots.get(0).getDateTimeStamp());
            endIndex = mLineView.getSelectIndex(dots.get(1).getDateTimeStamp());
            endIndex = endIndex - startIndex;
        }
        if (mBaseKLineView instanceof MultiChosenView) {
            MultiChosenView mMultiView = (MultiChosenView) mBaseKLineView;

            startIndex = mMultiView.getKLineIndex(Long.parseLong(dots.get(0).getDateTimeStamp()));
            endIndex = mMultiView.getKLineIndex(Long.parseLong(dots.get(1).getDateTimeStamp()));
            endIndex = endIndex - startIndex;
        }

        // Cleared on every draw, so hit tests use only this frame's lines.
        mLineXList.clear();

        //两点在同一根K线上时只画一条竖线
        //Draw a single vertical line when both points are on the same bar
        if (endIndex == 0) {
            canvas.drawLine(startX, 0, startX, mMaxHeight, mLinePaint);
            return;
        }

        // Nothing is drawn when the two dots share an x. Nothing is drawn either when the span
        // begins past the side it extends toward, such as a rightward span starting beyond the
        // visible right edge.
        float diff = endX - startX;
        boolean bRight = (diff >= 0);
        if ((bRight && startX > (mViewStartX + mMaxWidth))
                || (!bRight && startX < mViewStartX) || (diff == 0)) {
            return;
        }

        mTextPaint.setStrokeWidth(getDimension(R.dimen.x4));
        // The label baseline sits a small distance above the chart bottom.
        float startY = mMaxHeight - getDimension(R.dimen.x6);

        // Enough repeats to cross the visible width from wherever the span starts. Example: width
        // 1000 and gap 300 give ceil(3.33 + 1) = 5 iterations.
        int midCount = (int) Math.ceil(mMaxWidth / Math.abs(diff) + 1);
        int index = 0;
        //从左向右画
        if (bRight) {
            // When the first line lies left of the view, whole periods are skipped so drawing
            // begins near the left edge. index advances by the same number of periods, so labels
            // still count bars from the first dot. Example: view start 500, startX 100 and gap 150
            // skip floor(400/150) = 2 periods, moving startX to 400.
            if (startX < mViewStartX) {
                int _midCount = (int) Math.floor((mViewStartX - startX) / Math.abs(diff));
                index += _midCount * endIndex;
                startX += _midCount * diff;
            }
        } else {//从右向左画
            // Mirror case for spans running left: periods beyond the view's right edge are skipped
            // the same way. diff is negative here, so adding it moves startX left.
            if (startX > mViewStartX + mMaxWidth) {
                int _midCount = (int) Math.floor((startX - (mViewStartX + mMaxWidth)) / Math.abs(diff));
                index += _midCount * endIndex;
                startX += _midCount * diff;
            }
        }

        //维度不为0时在竖线下方显示K线数
        boolean isLongMidShort = getLine().getDimensionPos() != 0;
        // The first visible line is recorded before the loop; each iteration records the line it
        // advances to.
        mLineXList.add(startX);

        if (isLongMidShort) {
            canvas.drawText(String.valueOf(index), startX, startY, mTextPaint);
        }

        // Each pass draws the current line and the next one a gap away, so every line after the
        // first is drawn twice.
        for (int i = 0; i < midCount; ++i) {
            //竖线
            canvas.drawLine(startX, 0, startX, mMaxHeight, mLinePaint);

            float prevX = startX;
            startX = startX + diff;
            mLineXList.add(startX);
            canvas.drawLine(startX, 0, startX, mMaxHeight, mLinePaint);

            // Each label is the bar count from the first dot, growing by endIndex per period.
            index = index + endIndex;
            if (isLongMidShort) {
                canvas.drawText(String.valueOf(index), startX, startY, mTextPaint);
            }

            //画背景
            if (!done) {
                // Fills the strip between the previous line and the new one with translucent line
                // color.
                Path path = new Path();
                path.moveTo(prevX, 0);
                path.lineTo(prevX, mMaxHeight);
                path.lineTo(startX, mMaxHeight);
                path.lineTo(startX, 0);
                path.close();
                mLinePaint.setAlpha(80);
                mLinePaint.setStyle(Paint.Style.FILL);
                canvas.drawPath(path, mLinePaint);

                // Alpha goes back to full so the next pass draws its lines opaque.
                mLinePaint.setAlpha(255);
            }
        }
    }

}
