/*
 * Draws percentage levels from two dots A and B. Horizontal lines go through both dots and through
 * the price A + (B - A) * ratio for each selected ratio, and each level carries a price label and
 * a three-decimal ratio label. Unlike GoldRatioLine, the ratio label is always drawn and the price
 * text sits at the level's own y. drawLinePic adds the segment between the dots and both dot
 * markers, while drawLineDonePic draws only the levels. Hit testing uses the dots' bounding box
 * and depends on the line type.
 */
package com.zenbenia.ui.kline.line;

import android.graphics.Canvas;

import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.ui.bean.kline.EsAnalysisLine;
import com.zenbenia.ui.bean.kline.EsLineDot;
import com.zenbenia.ui.bean.kline.EsRatioData;
import com.zenbenia.ui.kline.KLineMagnifierView;
import com.zenbenia.ui.kline.view.EsKLineBaseView;
import com.zenbenia.ui.kline.view.EsKLineDayView;
import com.zenbenia.ui.kline.view.EsKLineMinView;
import com.zenbenia.ui.quote.chosen.view.MultiChosenView;

import java.util.List;
import java.util.Locale;

public class PercentLine extends BaseLineInfo implements EsILine {

    PercentLine(EsAnalysisLine line) {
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

        drawPoint(canvas, esLineDotList.get(0));

        // With a single dot only its marker is shown; levels need a second dot.
        if (esLineDotList.size() == 1) {
            drawPoint(canvas, esLineDotList.get(0));
        } else if (esLineDotList.size() >= 2) {
            drawLineSegment(canvas, esLineDotList.get(0), esLineDotList.get(1), getLine().getDashIndex());
            // Passing true makes drawPicture mark both dots as well.
            drawPicture(canvas, esLineDotList, true, baseKLineView);
        }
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

        if (esLineDotList.size() >= 2) {
            drawPicture(canvas, esLineDotList, false, baseKLineView);
        }
    }

    @Override
    public boolean isClickPicInside(float x, float y) {
        if (getLine() == null) {
            return false;
        }

        List<EsLineDot> esLineDotList = getLine().getLineDotList();

        // Clicks only count once the line has its full number of dots.
        if (esLineDotList == null || esLineDotList.size() < getLine().getMaxLineDotNum()) {
            return false;
        }

        float pointAX = Float.MAX_VALUE; // A点X坐标 - 较小X坐标值
        float pointAY = Float.MAX_VALUE; // A点Y坐标 - 较小Y坐标值
        float pointBX = -Float.MAX_VALUE; // B点X坐标 - 较大X坐标值
        float pointBY = -Float.MAX_VALUE; // B点Y坐标 - 较大Y坐标值

        for (EsLineDot dot : esLineDotList) {
            // Dot x values are divided by the scale to match the click's coordinates; y values are
            // used as drawn.
            pointAX = Math.min((dot.getDrawX() / getLine().getScaleX()), pointAX); // 取较小X绘图坐标
            pointAY = Math.min(dot.getDrawY(), pointAY); // 取较小Y绘图坐标
            pointBX = Math.max((dot.getDrawX() / getLine().getScaleX()), pointBX); // 取较大X绘图坐标
            pointBY = Math.max(dot.getDrawY(), pointBY); // 取较大Y绘图坐标
        }

        // Type 1 accepts any x in the price band, type 2 requires x at or right of the leftmost
        // dot, and type 3 requires x between the dots; any other type never hits.
        switch (getLine().getLineType()) {
            case 1:
                if (y <= pointBY && y >= pointAY) {
                    return true;
                }
                break;
            case 2:
                if (y <= pointBY && y >= pointAY) {
                    if (x >= pointAX) {
                        return true;
                    }
                }
                break;

            case 3:
                if (y <= pointBY && y >= pointAY) {
                    if (x <= pointBX && x >= pointAX) {
                        return true;
                    }
                }
                break;
        }

        return false;
    }

    @Override
    public int isClickDot(float x, float y) {
        return getClickDot(x, y);
    }

    private void drawPicture(Canvas canvas, List<EsLineDot> esLineDotList, boolean hasPoint, EsKLineBaseView baseKLineView) {
        if (getLine() == null) {
            return;
        }

        if (esLineDotList.size() < 2) {
            return;
        }

        if (hasPoint) {
            drawPoint(canvas, esLineDotList.get(0));
            drawPoint(canvas, esLineDotList.get(1));
        }

        float startX = esLineDotList.get(0).getDrawX();

        float endX = esLineDotList.get(1).getDrawX();

        if (baseKLineView instanceof KLineMagnifierView || baseKLineView instanceof MultiChosenView) {
            // In the magnifier and multi-chosen views, the left end is clamped to 0 so levels
            // start at the view's left edge.
            startX = Math.max(0, startX);
        }

        int dashIndex = getLine().getDashIndex();

        drawBaseLine(canvas, startX, endX,
                esLineDotList.get(0).getDrawY(),
                dashIndex);

        drawBaseLine(canvas, startX, endX,
                esLineDotList.get(1).getDrawY(),
                dashIndex);

        double standardPrice = esLineDotList.get(0).getPrice();
        // The offset is signed; with A at 200 and B at 100, ratio 0.5 gives 200 + (-100) * 0.5 =
        // 150, so levels run from A toward B.
        double offsetPrice = esLineDotList.get(1).getPrice() - esLineDotList.get(0).getPrice();
        QuoteBetData quoteBetData = null;
        if (getLine().getContract() != null) {
            quoteBetData = new QuoteBetData(getLine().getContract());
        }
        for (EsRatioData ratioData : getLine().getRatioList()) {
            if (ratioData.isSelected()) {
                double ratio = ratioData.getRatio();

                double price = standardPrice + offsetPrice * ratio;
                // Stays 0, the top of the canvas, if the view matches none of the four types.
                float drawY = 0;

                if (baseKLineView instanceof EsKLineDayView) {
                    EsKLineDayView dayKLineView = (EsKLineDayView) baseKLineView;
                    drawY = (float) dayKLineView.getMainY(price);
                }

                if (baseKLineView instanceof EsKLineMinView) {
                    EsKLineMinView minKLineView = (EsKLineMinView) baseKLineView;
                    drawY = minKLineView.getMainPriceY(price);
                }

                if (baseKLineView instanceof KLineMagnifierView) {
                    KLineMagnifierView kLineMagnifierView = (KLineMagnifierView) baseKLineView;
                    drawY = (float) kLineMagnifierView.getMainY(price);
                }

                if (baseKLineView instanceof MultiChosenView) {
                    MultiChosenView multiChosenView = (MultiChosenView) baseKLineView;
                    drawY = multiChosenView.getKLineHeight(price);
                }

                // The price uses the contract's formatting when a contract is set; otherwise it is
                // rounded to a whole number.
                String priceStr;

                if (quoteBetData != null) {
                    priceStr = quoteBetData.price2String(price);
                } else {
                    priceStr = String.format(Locale.getDefault(), "%.0f", price);
                }

                drawDimensionText(canvas, priceStr, startX, endX, drawY);

                // The ratio label is drawn one text height below the level whatever the distance
                // between the dots, so labels can overlap when the dots are close.
                drawDimensionText(canvas, String.format(Locale.getDefault(), "%.3f", ratio), startX, endX, drawY + TEXT_SIZE);

                drawBaseLine(canvas, startX, endX, drawY, dashIndex);
            }
        }
    }
}
