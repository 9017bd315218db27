/*
 * Draws an interval measurement between two dots on a K-line chart. It draws an L-shaped guide
 * with tick marks and three text rows: bar count and calendar days, total and average volume, and
 * the change in position. The dot timestamps become bar indexes through whichever of three view
 * types is passed, and the bars between them are read back from that view to sum volume and read
 * positions. Hit testing checks only the two guide legs.
 */
package com.zenbenia.ui.kline.line;

import android.graphics.Canvas;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.bean.kline.EsAnalysisLine;
import com.zenbenia.ui.bean.kline.EsLineDot;
import com.zenbenia.ui.kline.KLineMagnifierView;
import com.zenbenia.ui.kline.view.EsKLineBaseView;
import com.zenbenia.ui.kline.view.EsKLineDayView;
import com.zenbenia.ui.quote.chosen.view.MultiChosenView;

import java.math.BigInteger;
import java.util.List;

/**
 * description: 区间距离
 */
public class TimeLine extends BaseLineInfo implements EsILine {

    /**
     * Indent of the text rows from the leftmost dot.
     */
    public static final float TEXT_PADDING = getDimension(R.dimen.x6);

    TimeLine(EsAnalysisLine line) {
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
        // Markers show only while placing; the measurement needs both dots.
        if (dotList.size() > 1) {
            drawPoint(canvas, dotList.get(1));
            drawPic(canvas, dotList, view);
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
        if (dotList.size() > 1) {
            drawPic(canvas, dotList, view);
        }
    }

    @Override
    public boolean isClickPicInside(float x, float y) {
        if (getLine() == null) {
            return false;
        }
        boolean isInSide = false;
        List<EsLineDot> dotList = getLine().getLineDotList();
        if (dotList == null || dotList.size() < 2) {
            return isInSide;
        }

        // 按缩放比例换算点击的横坐标
        float x1 = x * getLine().getScaleX();
        float x2, y2, x3, y3;
        x2 = dotList.get(0).getDrawX();
        y2 = dotList.get(0).getDrawY();
        x3 = dotList.get(1).getDrawX();
        y3 = dotList.get(1).getDrawY();
        // The first test covers the horizontal leg at the second dot's height across both x
        // values, the second the vertical leg at the first dot's x; each is widened by
        // CLICK_RADIUS.
        if (x1 > Math.min(x2, x3) - CLICK_RADIUS && x1 < Math.max(x2, x3) + CLICK_RADIUS &&
                y < y3 + CLICK_RADIUS && y > y3 - CLICK_RADIUS) {
            isInSide = true;
        } else if (y < Math.max(y2, y3) + CLICK_RADIUS && y > Math.min(y2, y3) - CLICK_RADIUS &&
                x1 < x2 + CLICK_RADIUS && x1 > x2 - CLICK_RADIUS) {
            isInSide = true;
        }

        return isInSide;
    }

    @Override
    public int isClickDot(float x, float y) {
        return getClickDot(x, y);
    }

    private void drawPic(Canvas canvas, List<EsLineDot> dotList, EsKLineBaseView view) {
        if (dotList.size() < 2) {
            return;
        }
        float x0, y0, x1, y1;
        x0 = dotList.get(0).getDrawX();
        y0 = dotList.get(0).getDrawY();
        x1 = dotList.get(1).getDrawX();
        y1 = dotList.get(1).getDrawY();

        // The vertical leg runs from the first dot to the second dot's height, then the horizontal
        // leg runs across to the second dot.
        canvas.drawLine(x0, y0, x0, y1, mLinePaint);
        canvas.drawLine(x1, y1, x0, y1, mLinePaint);

        float diffX = Math.abs(x1 - x0);
        int delBasePoint = 1;
        // Ticks point up when the second dot is higher on screen and down otherwise, always away
        // from the vertical leg.
        if (y1 < y0) {
            delBasePoint = -1;
        } else {
            delBasePoint = 1;
        }
        canvas.drawLine(x0, y1, x0, y1 + delBasePoint * TINY_LINE, mLinePaint);
        canvas.drawLine(x1, y1, x1, y1 + delBasePoint * TINY_LINE, mLinePaint);
        // Two more ticks split the horizontal leg into thirds, measured from its left end
        // whichever dot that is.
        canvas.drawLine(x1 > x0 ? x0 + diffX / 3 : x1 + diffX / 3, y1,
                x1 > x0 ? x0 + diffX / 3 : x1 + diffX / 3, y1 + delBasePoint * TINY_LINE, mLinePaint);
        canvas.drawLine(x1 > x0 ? x0 + diffX * 2 / 3 : x1 + diffX * 2 / 3, y1,
                x1 > x0 ? x0 + diffX * 2 / 3 : x1 + diffX * 2 / 3, y1 + delBasePoint * TINY_LINE, mLinePaint);

        int days;
        BigInteger totalVolume = new BigInteger("0");
        String startTimeStamp = "", endTimeStamp = "";
        int startDotIndex = 0;
        int endDotIndex = 0;

        startTimeStamp = dotList.get(0).getDateTimeStamp();
        endTimeStamp = dotList.get(1).getDateTimeStamp();

        // Each supported view maps a timestamp to a bar index its own way; with any other view
        // both indexes stay 0, giving a count of 1.
        if (view instanceof EsKLineDayView) {
            startDotIndex = ((EsKLineDayView) view).getChoseTimeIndex(Long.parseLong(startTimeStamp));
            endDotIndex = ((EsKLineDayView) view).getChoseTimeIndex(Long.parseLong(endTimeStamp));
        }

        if (view instanceof KLineMagnifierView) {
            startDotIndex = ((KLineMagnifierView) view).getSelectIndex(startTimeStamp);

            endDotIndex = ((KLineMagnifierView) view).getSelectIndex(endTimeStamp);

        }

        if (view instanceof MultiChosenView) {
            startDotIndex = ((MultiChosenView) view).getKLineIndex(Long.parseLong(startTimeStamp));

            endDotIndex = ((MultiChosenView) view).getKLineIndex(Long.parseLong(endTimeStamp));
        }

        int start;
        int end;

        // Indexes are ordered so the loop runs forward and calculateDays receives the earlier
        // timestamp first.
        if (startDotIndex < endDotIndex) {
            start = startDotIndex;
            end = endDotIndex;
            days = calculateDays(startTimeStamp, endTimeStamp);
        } else {
            start = endDotIndex;
            end = startDotIndex;
            days = calculateDays(endTimeStamp, startTimeStamp);
        }

        // Both end bars count, so indexes 5 and 9 give 5 bars.
        int totalCount = end - start + 1;
        String daysAndCount = totalCount + "根(" + days + "天)";
        String strVolume, strCount, strPosition;

        float startX = Math.min(x0, x1) + TEXT_PADDING * 2;
        float startY;
        // Text goes on the vertical leg's side of the horizontal leg, opposite the ticks, and each
        // later row moves down by TEXT_SIZE.
        if (y1 < y0) {
            startY = y1 - TEXT_PADDING + TEXT_SIZE + TINY_LINE;
        } else {
            startY = y1 - TEXT_SIZE * 2 - TINY_LINE;
        }

        canvas.drawText(daysAndCount, startX, startY, mTextPaint);

        BigInteger subZero = new BigInteger("0");
        BigInteger startPositionInTimeLine = subZero;
        BigInteger endPositionInTimeLine = subZero;

        HisQuoteData quoteData;
        // Missing items add nothing; if an end bar is missing its position stays 0.
        for (int i = start; i <= end; i++) {
            quoteData = null;
            if (view instanceof EsKLineDayView) {
                quoteData = (HisQuoteData) view.getItem(i);
            }

            if (view instanceof KLineMagnifierView) {
                quoteData = (HisQuoteData) view.getItem(i);
            }

            if (view instanceof MultiChosenView) {
                quoteData = ((MultiChosenView) view).getAdapterHisQuoteData(i);
            }

            if (quoteData != null) {
                totalVolume = totalVolume.add(quoteData.getVolume());

                if (i == start) {
                    startPositionInTimeLine = quoteData.getPosition();
                }

                if (i == end) {
                    endPositionInTimeLine = quoteData.getPosition();
                }
            }
        }

        startY += TEXT_SIZE;
        QuoteBetData quoteBetData = null;
        if (getLine().getContract() != null) {
            quoteBetData = new QuoteBetData(getLine().getContract());
        }
        // With a contract, amounts are formatted by QuoteBetData, otherwise printed as plain
        // numbers. The average uses integer division: 1000 lots over 3 bars gives 333.
        if (quoteBetData != null) {
            strVolume = quoteBetData.dealLargeQty(totalVolume);
            strCount = quoteBetData.dealLargeQty(Double.valueOf(totalVolume.intValue() / totalCount));
            strVolume += "手(均量" + strCount + "手)";

        } else {
            strVolume = totalVolume.toString();
            strCount = (totalVolume.intValue() / totalCount) + "";
            strVolume += "手(均量" + strCount + "手)";
        }

        canvas.drawText(strVolume, startX, startY, mTextPaint);
        BigInteger changedPosition;
        // Both branches yield the position at the second dot's bar minus that at the first dot's
        // bar, whichever of the two is earlier.
        if (start == startDotIndex) {
            changedPosition = endPositionInTimeLine.subtract(startPositionInTimeLine);
        } else {
            changedPosition = startPositionInTimeLine.subtract(endPositionInTimeLine);
        }
        startY += TEXT_SIZE;
        strPosition = changedPosition.toString();
        String increaseOrDecrease;
        // Zero change is labelled as a decrease.
        if (changedPosition.compareTo(subZero) > 0) {
            increaseOrDecrease = "增仓";
        } else {
            increaseOrDecrease = "减仓";
        }
        strPosition += "手(" + increaseOrDecrease + ")";
        canvas.drawText(strPosition, startX, startY, mTextPaint);
    }
}
