/*
 * Draws golden-ratio levels from two dots A and B. Horizontal lines go through both dots and
 * through the price A + (B - A) * ratio for each selected ratio. Every level is labelled with its
 * price, and also with its ratio when the dots are far enough apart vertically. drawLinePic adds
 * dot markers and the segment between the dots, while drawLineDonePic redraws only the levels. Hit
 * testing uses the dots' bounding box, and the line type decides how much of that box counts.
 */
package com.zenbenia.ui.kline.line;

import android.graphics.Canvas;

import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.ui.R;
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

public class GoldRatioLine extends BaseLineInfo implements EsILine {

    /**
     * Minimum pixel distance between the two dots before ratio labels are drawn; below it, only
     * prices are shown, which keeps narrow ranges readable.
     */
    private final float MIN_SHOW_RATIO_HEIGHT = getDimension(R.dimen.x300);

    GoldRatioLine(EsAnalysisLine line) {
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

        // While only one dot exists, just its marker is shown; the levels appear once the second
        // dot is placed.
        if (esLineDotList.size() > 1) {
            int dashIndex = getLine().getDashIndex();

            drawPoint(canvas, esLineDotList.get(1));
            drawLineSegment(canvas, esLineDotList.get(0), esLineDotList.get(1), dashIndex);
            drawGoldenRatio(canvas, baseKLineView, dashIndex);
        }
    }

    @Override
    public void drawLineDonePic(Canvas canvas, EsKLineBaseView baseKLineView) {
        if (getLine() == null) {
            return;
        }

        // Dot markers and the connecting segment are omitted here; drawGoldenRatio itself returns
        // when fewer than two dots exist.
        initPaint();
        initWidthHeight(baseKLineView);

        drawGoldenRatio(canvas, baseKLineView, getLine().getDashIndex());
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
            // Dot x values are divided by the scale, which brings the box into the click's
            // coordinates; the other hit tests instead multiply the click x.
            pointAX = Math.min((dot.getDrawX() / getLine().getScaleX()), pointAX); // 取较小X绘图坐标
            pointAY = Math.min(dot.getDrawY(), pointAY); // 取较小Y绘图坐标
            pointBX = Math.max((dot.getDrawX() / getLine().getScaleX()), pointBX); // 取较大X绘图坐标
            pointBY = Math.max(dot.getDrawY(), pointBY); // 取较大Y绘图坐标
        }

        // Type 1 accepts any x inside the price band, type 2 also requires the click to be right
        // of the leftmost dot, and type 3 requires it to lie between the dots. Any other type
        // never hits.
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

    private void drawGoldenRatio(Canvas canvas, EsKLineBaseView baseKLineView, int dashIndex) {
        if (getLine() == null) {
            return;
        }

        List<EsLineDot> esLineDotList = getLine().getLineDotList();

        if (esLineDotList.size() < 2) {
            return;
        }

        float startX = esLineDotList.get(0).getDrawX();

        float endX = esLineDotList.get(1).getDrawX();

        // In the magnifier and multi-chosen views, the left end is clamped to 0 so levels and
        // labels start at the view's left edge instead of off-screen.
        if (baseKLineView instanceof KLineMagnifierView || baseKLineView instanceof MultiChosenView) {
            startX = Math.max(0, startX);
        }

        drawBaseLine(canvas,
                startX,
                endX,
                esLineDotList.get(0).getDrawY(),
                dashIndex);

        drawBaseLine(canvas,
                startX,
                endX,
                esLineDotList.get(1).getDrawY(),
                dashIndex);

        double standardPrice = esLineDotList.get(0).getPrice();
        // The offset is signed, so levels follow the direction from A to B; with A at 100 and B at
        // 120, ratio 0.618 gives 100 + 20 * 0.618 = 112.36, and if B were at 80 the same ratio
        // gives 87.64.
        double offsetPrice = esLineDotList.get(1).getPrice() - esLineDotList.get(0).getPrice();
        // Pixel height between the two dots, compared with MIN_SHOW_RATIO_HEIGHT below.
        float minus = Math.abs(esLineDotList.get(0).getDrawY() - esLineDotList.get(1).getDrawY());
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

                // With a contract, the price is formatted by QuoteBetData for that contract;
                // otherwise it is rounded to a whole number. Either label sits slightly above the
                // level line.
                if (quoteBetData != null) {
                    drawDimensionText(canvas, quoteBetData.price2String(price),
                            startX,
                            endX,
                            drawY - getDimension(R.dimen.x2));
                } else {
                    drawDimensionText(canvas, String.format(Locale.getDefault(), "%.0f", price),
                            startX,
                            endX,
                            drawY - getDimension(R.dimen.x2));
                }

                // The ratio is printed to three decimals, one text height below the level line.
                if (minus > MIN_SHOW_RATIO_HEIGHT) {
                    drawDimensionText(canvas, String.format(Locale.getDefault(), "%.3f", ratio),
                            startX,
                            endX,
                            drawY + TEXT_SIZE);
                }

                drawBaseLine(canvas,
                        startX,
                        endX,
                        drawY,
                        dashIndex);
            }
        }
    }
}
