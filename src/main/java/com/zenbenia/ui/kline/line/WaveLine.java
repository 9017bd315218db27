/*
 * Draws a three-point wave line on a K-line chart and hit-tests it. While dots are still being
 * placed, drawLinePic shows the dots and the first leg. Once the dot count reaches the line's
 * maximum, drawPic draws both legs and then horizontal ratio lines projected from the third dot by
 * the price move between the first two. drawPic saves each ratio line's Y and the vertical span
 * around the third dot in fields, and isClickPicInside reads them, so hit results follow the most
 * recent draw.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 波浪线
 */
public class WaveLine extends BaseLineInfo implements EsILine {

    // 线段类型时比例线的半长度
    public static final float SEGMENT_LINE_WIDTH = BaseLineInfo.getDimension(R.dimen.x50);
    // 比例线集合
    public List<Float> mRatioLineYList = new ArrayList<>();
    // point3 与比例线中的最大, 最小值
    private float mVerticalTop = -1;
    /**
     * Both stay -1 until drawPic first runs. drawPic then resets them to point3's Y and widens
     * them to the smallest and largest ratio-line Y, and isClickPicInside uses them as the
     * vertical hit span at point3.
     */
    private float mVerticalBottom = -1;

    WaveLine(EsAnalysisLine esAnalysisLine) {
        setLine(esAnalysisLine);
    }

    /**
     * 画线的图形
     */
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
        int dashIndex = getLine().getDashIndex();
        // A single dot shows only the dot, two dots add the first leg, and three or more draw the
        // full figure.
        if (dotList.size() == 1) {
            drawPoint(canvas, dotList.get(0));
        } else if (dotList.size() == 2) {
            drawPoint(canvas, dotList.get(0));
            drawPoint(canvas, dotList.get(1));
            drawLineSegment(canvas, dotList.get(0), dotList.get(1), dashIndex);
        } else {
            drawPoint(canvas, dotList.get(0));
            drawPoint(canvas, dotList.get(1));
            drawPoint(canvas, dotList.get(2));
            drawPic(canvas, view, dashIndex);
        }
    }

    /**
     * 画线画完成的图形
     */
    @Override
    public void drawLineDonePic(Canvas canvas, EsKLineBaseView view) {
        if (getLine() == null) {
            return;
        }
        List<EsLineDot> dotList = getLine().getLineDotList();
        // Unlike drawLinePic, nothing is drawn until the dot count reaches the line's maximum.
        if (dotList == null || dotList.size() < getLine().getMaxLineDotNum()) {
            return;
        }
        initPaint();
        initWidthHeight(view);
        drawPic(canvas, view, getLine().getDashIndex());
    }

    /**
     * 点是否在内部, 点在线上都算
     */
    @Override
    public boolean isClickPicInside(float pointX, float pointY) {
        EsAnalysisLine line = getLine();
        //1. 判断线是否存在
        if (line == null) {
            return false;
        }
        //2. 判断点的数量是否足够
        if (getLine().getLineDotList() == null || getLine().getLineDotList().size() < 3) {
            return false;
        }

        // Only X is multiplied by the line's scale before it is compared with dot draw positions;
        // Y is compared unscaled.
        float currentX = pointX * getLine().getScaleX();
        EsLineDot point1 = getLine().getLineDotList().get(0);
        EsLineDot point2 = getLine().getLineDotList().get(1);
        EsLineDot point3 = getLine().getLineDotList().get(2);

        //3. 判断点是否在point3处的垂线
        float left3 = point3.getDrawX();
        // Within CLICK_RADIUS of point3's X the result is decided here: a hit needs Y inside
        // mVerticalTop..mVerticalBottom widened by CLICK_RADIUS, and the legs and ratio lines are
        // not checked at all.
        if (currentX > left3 - CLICK_RADIUS && currentX < left3 + CLICK_RADIUS) {
            return pointY < mVerticalBottom + CLICK_RADIUS && pointY > mVerticalTop - CLICK_RADIUS;
        }

        //4. 判断点是否在线段上
        float leftPoint = Math.min(point1.getDrawX(), point2.getDrawX());
        float rightPoint = Math.max(point1.getDrawX(), point2.getDrawX());
        if (currentX > leftPoint - CLICK_RADIUS && currentX < rightPoint + CLICK_RADIUS) {
            // The first leg is y = kx + b through point1 and point2. For point1 (0,100) and point2
            // (100,0), k = -1 and b = 100, so at currentX 40 the line is at 60, and any pointY
            // within CLICK_RADIUS of 60 is a hit.
            float k = (point1.getDrawY() - point2.getDrawY()) / (point1.getDrawX() - point2.getDrawX());
            float b = (point2.getDrawY() - k * point2.getDrawX());
            float drawY = currentX * k + b;

            if (pointY <= drawY + CLICK_RADIUS && pointY >= drawY - CLICK_RADIUS) {
                return true;
            }
        }

        //5. 判断点是否在线段上
        leftPoint = Math.min(point2.getDrawX(), point3.getDrawX());
        rightPoint = Math.max(point2.getDrawX(), point3.getDrawX());
        // Same test for the second leg, point2 to point3.
        if (currentX > leftPoint - CLICK_RADIUS && currentX < rightPoint + CLICK_RADIUS) {
            float k = (point2.getDrawY() - point3.getDrawY()) / (point2.getDrawX() - point3.getDrawX());
            float b = (point2.getDrawY() - k * point2.getDrawX());
            float drawY = currentX * k + b;

            if (pointY <= drawY + CLICK_RADIUS && pointY >= drawY - CLICK_RADIUS) {
                return true;
            }
        }


        //6. 判断点是否在point3 点垂线是否在射线或线段上
        // Ray type only hits to the right of point3; segment type only within SEGMENT_LINE_WIDTH
        // of point3's X, as drawPic draws the ratio lines. Other types skip both limits.
        if (getLine().getLineType() == 2) {  // 射线
            if (currentX < left3) {
                return false;
            }
        } else if (getLine().getLineType() == 3) {  // 线段
            if (currentX > left3 + SEGMENT_LINE_WIDTH || currentX < left3 - SEGMENT_LINE_WIDTH) {
                return false;
            }
        }

        //7. 判断是否点在比例线上
        for (Float y : mRatioLineYList) {
            if (pointY > y - CLICK_RADIUS && pointY < y + CLICK_RADIUS) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否点击了线的点
     */
    @Override
    public int isClickDot(float pointX, float pointY) {
        return getClickDot(pointX, pointY);
    }

    /**
     * 绘制线图形
     */
    private void drawPic(Canvas canvas, EsKLineBaseView view, int dashIndex) {
        if (getLine() == null) {
            return;
        }
        List<EsLineDot> dotList = getLine().getLineDotList();
        if (dotList == null || dotList.size() < getLine().getMaxLineDotNum()) {
            return;
        }

        // 绘制前两个点之间的线段
        drawLineSegment(canvas, dotList.get(0), dotList.get(1), dashIndex);

        // 绘制后两个点之间的线段
        drawLineSegment(canvas, dotList.get(1), dotList.get(2), dashIndex);

        // 获取合约
        QuoteBetData quoteBetData = null;
        if (getLine().getContract() != null) {
            quoteBetData = new QuoteBetData(getLine().getContract());
        }

        // point1, point2的价格差
        double priceRange = dotList.get(1).getPrice() - dotList.get(0).getPrice();
        float startY = dotList.get(2).getDrawY();
        float startX = dotList.get(2).getDrawX();
        double startPrice = dotList.get(2).getPrice();

        // point3 的最大或最小值
        mVerticalTop = startY;
        mVerticalBottom = startY;

        // 绘制射线或线段
        if (getLine().getLineType() == 2) {  // 绘制射线
            drawRayLine(canvas, startX, startY, dashIndex);
        } else if (getLine().getLineType() == 3) {  // 绘制线段
            drawSegmentLine(canvas, startX - SEGMENT_LINE_WIDTH, startX + SEGMENT_LINE_WIDTH, startY, dashIndex);
        }

        // 存储比例线的y坐标
        float minY = Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;
        // Cleared before refilling so hit tests never see ratio lines from an earlier draw.
        mRatioLineYList.clear();
        for (EsRatioData ratioData : getLine().getRatioList()) {
            if (!ratioData.isSelected()) {
                continue;
            }
            double ratio = ratioData.getRatio();
            // With point1 at 100, point2 at 120 and point3 at 110, ratio 0.5 gives 110 + 0.5 × 20
            // = 120.
            double price = startPrice + ratio * priceRange;
            // Y stays 0 unless the view is one of the four types below, each converting the price
            // through its own method.
            float y = 0;
            if (view instanceof EsKLineDayView) {
                y = (float) ((EsKLineDayView) view).getMainY(price);
            }
            if (view instanceof EsKLineMinView) {
                y = ((EsKLineMinView) view).getMainPriceY(price);
            }
            if (view instanceof KLineMagnifierView) {
                y = (float) ((KLineMagnifierView) view).getMainY(price);
            }

            if (view instanceof MultiChosenView) {
                MultiChosenView chosenView = (MultiChosenView) view;
                y = chosenView.getKLineHeight(price);
            }
            mRatioLineYList.add(y);

            // 取比例线的中最大和最小值
            minY = Math.min(minY, y);
            maxY = Math.max(maxY, y);

            // 获取point3 的最大或最小值
            mVerticalTop = Math.min(y, mVerticalTop);
            mVerticalBottom = Math.max(y, mVerticalBottom);

            // The label is the price, using the contract's formatting when a contract exists,
            // followed by the ratio to three decimals, e.g. 120(0.500) in the fallback format.
            StringBuilder sb = new StringBuilder();
            if (quoteBetData != null) {
                sb.append(quoteBetData.price2String(price));
            } else {
                sb.append(String.format(Locale.getDefault(), "%.0f", price));
            }

            sb.append("(")
                    .append(String.format(Locale.getDefault(), "%.3f", ratio))
                    .append(")");
            float textX = 0f;
            float textY = 0f;
            if (getLine().getLineType() == 2) {
                drawRayLine(canvas, startX, y, dashIndex);
                // Position 1 starts the ray label at point3's X; position 2 right-aligns it to
                // mViewStartX + mMaxWidth.
                if (getLine().getDimensionPos() == 1) {
                    textX = startX;
                } else if (getLine().getDimensionPos() == 2) {
                    textX = mViewStartX + mMaxWidth - mTextPaint.measureText(sb.toString());
                }
                textY = y - BaseLineInfo.getDimension(R.dimen.x6);
            } else if (getLine().getLineType() == 3) {
                drawSegmentLine(canvas, startX - SEGMENT_LINE_WIDTH, startX + SEGMENT_LINE_WIDTH, y, dashIndex);
                // For segments, position 1 ends the label at the segment's left end and position 2
                // starts it at the right end.
                if (getLine().getDimensionPos() == 1) {
                    textX = startX - SEGMENT_LINE_WIDTH - mTextPaint.measureText(sb.toString());
                } else if (getLine().getDimensionPos() == 2) {
                    textX = startX + SEGMENT_LINE_WIDTH;
                }
                textY = y + BaseLineInfo.getDimension(R.dimen.x12);
            }

            // 绘制比例线文字说明
            if (getLine().getDimensionPos() == 0) { // 不显示维度值
                continue;
            }
            // For a right-aligned ray label that would start left of point3, only that label is
            // skipped.
            if (getLine().getDimensionPos() == 2
                    && getLine().getLineType() == 2
                    && textX < startX) {  // 右边超出
                continue;
            } else {
                canvas.drawText(sb.toString(), textX, textY, mTextPaint);
            }
        }

        // 第三个点与比例线中的最大, 最小点组成的线
        if (getLine().getLineType() == 3) {
            drawSegmentBiasLine(canvas, startX, priceRange > 0 ? minY : maxY, startX, startY, dashIndex);
        }
    }
}
