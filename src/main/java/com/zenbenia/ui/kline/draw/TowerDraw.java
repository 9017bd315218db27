/*
 * Draws a tower line over the main chart: each bar becomes a block or line built from its close
 * price, compared with a running high/low band. The band and its direction live in mHighPrice,
 * mLowPrice and mTowerUp and carry over from one drawTranslated call to the next. At mStartIndex
 * that state is reset through drawFirstTowerItem. Later positions go through drawTowerItem, which
 * draws red or green blocks and moves the band. Bars must therefore be drawn in ascending order
 * starting at mStartIndex. Both draw helpers scale the canvas vertically by the view's scaleX and
 * divide y values by it, so the shapes land at their unscaled screen positions.
 */
package com.zenbenia.ui.kline.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.kline.view.EsKLineDayView;
import com.zenbenia.ui.quote.chosen.view.EsKLineIndexBaseView;
import com.zenbenia.ui.quote.chosen.view.MultiChosenView;

/**
 * Desc: 杠杆线( 铅笔线）实现
 */

public class TowerDraw extends MainDraw {
    // 杠杆线高点、低点
    private double mHighPrice = 0.0f, mLowPrice = 0.0f;
    // 杠杆线方向
    private boolean mTowerUp = false;
    // 开始绘制的第一个点对应的指标序列位置
    private int mStartIndex = 0;

    public TowerDraw(Context context) {
        super(context);
    }

    /**
     * Must equal the first position drawn in a pass; otherwise no reset happens and drawTowerItem
     * starts from the band left by the previous pass.
     */
    public void setStartIndex(int index) {
        mStartIndex = index;
    }

    /**
     * 绘制杠杆线左边第一条水平区间线部分
     * @param baseKLineChartView    K线指标视图
     * @param canvas                画布
     * @param currentX              当前item对应的x坐标
     * @param currentKLineData      当前数据点
     */
    private void drawFirstTowerItem(EsKLineIndexBaseView baseKLineChartView, Canvas canvas,
                              float currentX, HisQuoteData currentKLineData) {
        // The close price is mapped to y by whichever view type is passed; any other view type
        // leaves the line at y 0.
        float height = 0;
        if(baseKLineChartView instanceof MultiChosenView) {
            height = ((MultiChosenView) baseKLineChartView).getKLineHeight(currentKLineData.getClosePrice());
        }
        if(baseKLineChartView instanceof EsKLineDayView) {
            height = (float) baseKLineChartView.getMainY(currentKLineData.getClosePrice());
        }

        // Scales below 1 keep the base stroke width; scales of 1 or more divide it, so the scaled
        // stroke stays the same screen thickness.
        float canvasScaleX = baseKLineChartView.getScaleX();
        float kLineLineWidth;
        if(canvasScaleX < 1) {
            kLineLineWidth = mCandleLineWidth;
        } else {
            kLineLineWidth = mCandleLineWidth / canvasScaleX;
        }
        float candleWidth = mCandleWidth / 2;
        // Dividing by the scale before canvas.scale(1, s) cancels out: with s = 2, a y of 300
        // becomes 150 and is drawn back at 300.
        height /= canvasScaleX;
        // Save and restore bracket the scale so that drawing after this method is not stretched.
        canvas.save();
        canvas.scale(1, canvasScaleX);

        // 杠杆线下面第一根水平线
        mRedPaint.setStrokeWidth(kLineLineWidth);
        mRedPaint.setStyle(Paint.Style.STROKE);
        mGreenPaint.setStrokeWidth(kLineLineWidth);
        mGreenPaint.setStyle(Paint.Style.FILL);
        canvas.drawLine(currentX - candleWidth, height, currentX + candleWidth, height, mSelectTextPaint);

        // 判断是否向上的杠杆线（收盘价 > 开盘价）
        mTowerUp = currentKLineData.getClosePrice() > currentKLineData.getOpenPrice();
        if(mTowerUp){
            canvas.drawLine(currentX - candleWidth, height, currentX + candleWidth, height, mRedPaint);
        } else {
            canvas.drawLine(currentX - candleWidth, height, currentX + candleWidth, height, mGreenPaint);
        }

        // 初始化杠杆线，高低点为首根K线的收盘价
        mHighPrice = currentKLineData.getClosePrice();
        mLowPrice = currentKLineData.getClosePrice();

        canvas.restore();
    }

    /**
     * 绘制杠杆线
     * @param baseKLineChartView    K线指标视图
     * @param canvas                画布
     * @param currentX              当前item对应的x坐标
     * @param currentKLineData      当前数据点
     * @param lastKLineData         前一个点数据
     */
    private void drawTowerItem(EsKLineIndexBaseView baseKLineChartView, Canvas canvas,
                               float currentX, HisQuoteData currentKLineData, HisQuoteData lastKLineData) {
        float canvasScaleX = baseKLineChartView.getScaleX();
        float kLineLineWidth;
        if(canvasScaleX < 1) {
            kLineLineWidth = mCandleLineWidth;
        } else {
            kLineLineWidth = mCandleLineWidth / canvasScaleX;
        }
        float candleWidth = mCandleWidth / 2;

        mRedPaint.setStrokeWidth(kLineLineWidth);
        // Paint styles are set again on every call, replacing the STROKE and FILL styles that
        // drawFirstTowerItem left on these paints.
        EsKLineData.getInstance().setPainStyle(mRedPaint, true);
        mGreenPaint.setStrokeWidth(kLineLineWidth);
        EsKLineData.getInstance().setPainStyle(mGreenPaint, false);

        canvas.save();
        canvas.scale(1, canvasScaleX);

        double price = currentKLineData.getClosePrice();
        // All three y values get the same division as in drawFirstTowerItem, to cancel the
        // vertical canvas scale.
        final float currentClosePriceY = (float) baseKLineChartView.getMainY(price) / canvasScaleX;
        final float highPriceY = (float) baseKLineChartView.getMainY(mHighPrice) / canvasScaleX;
        final float lowPriceY = (float) baseKLineChartView.getMainY(mLowPrice) / canvasScaleX;

        // Worked example with the band rising, high 10 and low 8: a close of 7 reverses it (down,
        // high 8, low 7); a close of 12 extends it (up, low 10, high 12); a close of 9 continues
        // it (low 9, high stays 10).
        if(mTowerUp){
            // 当前点向上
            if(price <= mLowPrice) {
                // 新低产生方块
                canvas.drawRect(currentX - candleWidth, highPriceY,
                        currentX + candleWidth, lowPriceY,
                        mRedPaint);
                // On a reversal the red part covers the old band and the green part runs from the
                // old low down to the new close.
                canvas.drawRect(currentX - candleWidth, lowPriceY,
                        currentX + candleWidth, currentClosePriceY,
                        mGreenPaint);

                // 改变杠杆线方向
                mTowerUp = false;

                // 新低点置为高点
                mHighPrice = mLowPrice;
                // The new band spans the old low and the new close, with direction now down.
                mLowPrice = price;
            } else if(price >= mHighPrice) {
                // 新高产生一条走势线
                if(price == mHighPrice) {
                    // 当前点为新高，绘制粗的线段
                    mRedPaint.setStrokeWidth(kLineLineWidth * 2);
                    // A close equal to the high gives zero rectangle height, so a double-width
                    // line marks it; this width stays on mRedPaint until the next call resets it.
                    canvas.drawLine(currentX - candleWidth, highPriceY, currentX + candleWidth, highPriceY, mRedPaint);
                } else {
                    // 当前点比新高还高，绘制加在新高线上面的方块
                    canvas.drawRect(currentX - candleWidth, currentClosePriceY,
                            currentX + candleWidth, highPriceY,
                            mRedPaint);
                }

                // 杠杆线方向不变
                mTowerUp = true;

                // 高点置为低点
                mLowPrice = mHighPrice;
                // 新高点
                mHighPrice = price;
            } else {
                // 延续走势产生方块
                canvas.drawRect(currentX - candleWidth, highPriceY,
                        currentX + candleWidth, currentClosePriceY,
                        mRedPaint);

                // 杠杆线方向不变
                mTowerUp = true;

                // 改变低点
                mLowPrice = price;
            }
        } else {
            // 当前点向下
            if(price >= mHighPrice) {
                // 新高产生方块
                canvas.drawRect(currentX - candleWidth, currentClosePriceY,
                        currentX + candleWidth, highPriceY,
                        mRedPaint);
                // Mirror of the upward reversal: with the band falling, high 8 and low 7, a close
                // of 9 draws red from 9 to 8 and green from 8 to 7, then sets up, low 8, high 9.
                canvas.drawRect(currentX - candleWidth, highPriceY,
                        currentX + candleWidth, lowPriceY,
                        mGreenPaint);

                // 改变杠杆线方向
                mTowerUp = true;

                // 新高点为低点
                mLowPrice = mHighPrice;
                // 当前点为高点
                mHighPrice = price;
            } else if(price <= mLowPrice) {
                // 新低产生一条走势线
                if(price == mLowPrice) {
                    // 当前点为新低，绘制粗的线段
                    mGreenPaint.setStrokeWidth(kLineLineWidth * 2);
                    // A close equal to the low is drawn as a double-width green line, which lasts
                    // until the next call resets the stroke width.
                    canvas.drawLine(currentX - candleWidth, lowPriceY, currentX + candleWidth, lowPriceY, mGreenPaint);
                } else {
                    // 当前点比新低还低，绘制加在新低线上面的方块
                    canvas.drawRect(currentX - candleWidth, lowPriceY,
                            currentX + candleWidth, currentClosePriceY,
                            mGreenPaint);
                }

                // 杠杆线方向不变
                mTowerUp = false;

                // 高点置为低点
                mHighPrice = mLowPrice;
                // 当前点为低点
                mLowPrice = price;
            } else {
                // 延续走势产生方块
                canvas.drawRect(currentX - candleWidth, currentClosePriceY,
                        currentX + candleWidth, lowPriceY,
                        mGreenPaint);

                // 杠杆线方向不变
                mTowerUp = false;

                // 改变高点
                mHighPrice = price;
            }
        }

        // Pops the vertical scale pushed above, keeping the save and restore calls balanced.
        canvas.restore();
    }

    /**
     * 绘制杠杆线的红线
     * @param canvas                画布
     * @param currentX              当前item对应的x坐标
     * @param kLineHalfWidth        红线宽度的一半
     * @param highPriceY            杠杆线在Y轴高点值
     * @param lowPriceY             杠杆线在Y轴低点值
     */
    private void drawRedRect(Canvas canvas, float currentX, float kLineHalfWidth, float highPriceY, float lowPriceY) {
        canvas.drawLine(currentX - kLineHalfWidth, highPriceY, currentX + kLineHalfWidth, highPriceY, mRedPaint);
        canvas.drawLine(currentX - kLineHalfWidth, lowPriceY, currentX + kLineHalfWidth, lowPriceY, mRedPaint);
        canvas.drawLine(currentX - kLineHalfWidth, highPriceY, currentX - kLineHalfWidth, lowPriceY, mRedPaint);
        canvas.drawLine(currentX + kLineHalfWidth, highPriceY, currentX + kLineHalfWidth, lowPriceY, mRedPaint);
    }

    @Override
    public void drawTranslated(float lastX,
                               float currentX,
                               @NonNull Canvas canvas,
                               @NonNull EsKLineIndexBaseView baseKLineChartView,
                               int position) {
        // A null bar returns before the band changes, so the next bar is compared with the last
        // bar that was drawn.
        HisQuoteData currentPoint = baseKLineChartView.getAdapterHisQuoteData(position);
        if(currentPoint == null) {
            return;
        }

        // 开始绘制的第一个位置
        if(position == mStartIndex) {
            // 绘制杠杆线左边第一条水平区间线部分
            drawFirstTowerItem(baseKLineChartView, canvas, currentX, currentPoint);
        } else {
            // 绘制杠杆线
            drawTowerItem(baseKLineChartView, canvas, currentX, currentPoint, baseKLineChartView.getAdapterHisQuoteData(position - 1));
        }
    }
}
