package com.zenbenia.ui.kline.view;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.bean.kline.EsAnalysisLine;
import com.zenbenia.ui.bean.kline.EsLineDot;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.kline.line.EsILine;
import com.zenbenia.ui.kline.line.LineFactory;
import com.zenbenia.ui.kline.utils.EsKlineUtil;
import com.zenbenia.ui.quote.chosen.view.EsKLineIndexBaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示日线数据
 */

public class EsKLineDayView extends EsKLineIndexBaseView {

    private QuoteBetData mBetData = EsKLineData.getInstance().getBetData();
    private float mBottomPadding;
    private double mUpLimitPrice;
    private double mDownLimitPrice;

    /*绘制对象*/
    protected Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mHighPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mLowPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mLimitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mLastTrianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mIntervalDaysPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mIntervalCurrentDayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mTipsBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mTipsTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mAreaCountBlackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mAreaCountRedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mAreaCountTimeRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mStartIndex = 0;
    private int mStopIndex = 0;

    private final List<Integer> mHighPositionList = new ArrayList<>();
    private final List<Integer> mLowPositionList = new ArrayList<>();
    private final List<Long> mTradeDateList = new ArrayList<>();
    private int mHighPosition = 0;
    private int mLowPosition = 0;

    protected Rect mMainRect;
    protected Rect mVolumeRect;
    protected Rect mChildRect;
    protected float mScaleX = 1;
    private float mMainPaddingRadio = 0.06666667f;
    private boolean mDrawMovingLastPrice = false;
    private long mLastDate;

    //分析线相关
    private int mAnalysisMoveDot = -1;
    private boolean mIsAnalysisMoveAll = false;
    private List<EsILine> mStoreAnalysisLines = new ArrayList<>();

    private EsILine mSelectAnalysisLine;

    //区间统计
    private float mTextLeftPadding;
    private int mAreaLeftX = -1;
    private int mAreaRightX = -1;
    private int mAreaSelectLine = 1; //-1为右侧被选择，1为左侧被选择
    private int mAreaCountNum = 0;

    // 日线配置
    private float mPointWidth;
    private float mDataLen;
    private float mRightIndexLineWidth;//主图右侧间隔
    private boolean mIsShowHighAndLow;//是否显示最高价最低价
    private boolean mIsShowLimitLine;//是否展示涨跌停
    private float mTriangleBottomWidth;//最新成交价三角底边像素
    private float mStartPadding;// x轴最左侧边界
    private float mTipsWidth;// 边缘提示框宽度


    /**
     * 绘制日期
     */
    private void drawTime(Canvas canvas) {
        List<Integer> xCoordinateData = getDayKlineCoordinateData();
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        // Offset from a box top to the text baseline. For ascent -30, descent 8, top -32, bottom
        // 9: textHeight 38, offset (38 - 9 + 32) / 2 = 30.5.
        float baseLineY = (textHeight - metrics.bottom - metrics.top) / 2;
        float drawTextY = mHeight - mBottomPadding + baseLineY;
        // The start date label is only drawn in full screen. The stop date is always drawn at the
        // right edge.
        if (isFullScreen()) {
            canvas.drawText(getShowDateTime(mStartIndex), 0, drawTextY, mTextPaint);
        }
        String text = getShowDateTime(mStopIndex);
        canvas.drawText(text, mWidth - getTextWidth(mTextPaint, text), drawTextY, mTextPaint);
        int index = 1;
        for (int i = xCoordinateData.size() - 1; i >= 0; i--) {
            Integer position = xCoordinateData.get(i);
            float x = translateXToX(getX(position));

            //主图、成交量、副图各画一条
            drawDashLine(canvas, mGridPaint, x, mMainRect.top, x, mMainRect.bottom);
            drawDashLine(canvas, mGridPaint, x, mVolumeRect.top, x, mVolumeRect.bottom);
            drawDashLine(canvas, mGridPaint, x, mChildRect.top, x, mChildRect.bottom);

            text = getShowDateTime(position);
            // Labels are centred at quarter-width steps from the right. For mWidth 1000 the first
            // three are centred at 750, 500 and 250.
            canvas.drawText(text, mWidth - ((mWidth / 4f) * index) - getTextWidth(mTextPaint, text) / 2, drawTextY, mTextPaint);
            index++;
        }
    }



    /**
     * 在最后一个交易日的第一根K线处画分隔线
     */
    private void drawLastDayLine(Canvas canvas, float startX, float stopX, int pos) {
        // Needs a previous candle to compare with, so position 0 never gets a marker.
        if (pos < 1) {
            return;
        }

        HisQuoteData data = getAdapterHisQuoteData(pos);
        HisQuoteData prevData = getAdapterHisQuoteData(pos - 1);
        if (prevData == null || data == null) {
            return;
        }

        // Marks only the switch from an earlier trade date to mLastDate, so at most one line per
        // pass.
        if (prevData.getTradeDate() < mLastDate && data.getTradeDate() == mLastDate) {
            //前一根属于更早的交易日，当前这根是最后一个交易日的第一根
            float x = (startX + stopX) / 2;
            // Divided by mScaleX so the stroke keeps its on-screen width under the horizontal
            // scale.
            mIntervalCurrentDayPaint.setStrokeWidth(getDimension(R.dimen.x5) / mScaleX);
            canvas.drawLine(x, mMainRect.bottom, x, mMainRect.bottom - getDimension(R.dimen.x38), mIntervalCurrentDayPaint);
        }
    }


    /**
     * 画选中高低点的文字及颜色、位置
     */
    private void drawHighLowPoint(Canvas canvas, int horizontalPosition, float candleX, HisQuoteData lineQuoteData) {
        if (mIsShowHighAndLow) {
            // With high/low display on, every position in the lists is labelled. Otherwise only
            // the single highest and lowest positions are.
            if (mHighPositionList.contains(horizontalPosition)) {
                //画高点
                drawHighLowPosition(canvas, lineQuoteData.getHighPrice(), candleX, mHighPointPaint);
            }

            if (mLowPositionList.contains(horizontalPosition)) {
                //画低点
                drawHighLowPosition(canvas, lineQuoteData.getLowPrice(), candleX, mLowPointPaint);
            }
        } else {
            if (mHighPosition == horizontalPosition) {
                //画高点
                drawHighLowPosition(canvas, lineQuoteData.getHighPrice(), candleX, mHighPointPaint);
            }

            if (mLowPosition == horizontalPosition) {
                //画低点
                drawHighLowPosition(canvas, lineQuoteData.getLowPrice(), candleX, mLowPointPaint);
            }
        }
    }

    /**
     * 画今日涨跌停虚线
     */
    private void drawLimitLine(Canvas canvas) {
        if (!mIsShowLimitLine) {
            return;
        }

        float upLimitY = (float) getMainY(mUpLimitPrice);
        float downLimitY = (float) getMainY(mDownLimitPrice);

        // Strict bounds, so a limit price lying exactly on the main chart's edge is not drawn.
        if (mMainRect.bottom > downLimitY && mMainRect.top < downLimitY) {
            canvas.drawLine(mWidth - mRightIndexLineWidth, downLimitY, mWidth, downLimitY, mLimitLinePaint);
        }

        if (mMainRect.bottom > upLimitY && mMainRect.top < upLimitY) {
            canvas.drawLine(mWidth - mRightIndexLineWidth, upLimitY, mWidth, upLimitY, mLimitLinePaint);
        }
    }

    /**
     * 绘制区间统计
     */
    private void drawAreaCount(Canvas canvas) {
        if (!EsKLineData.getInstance().isInAreaCountModel()) {
            return;
        }

        float left = translateXToX(getX(mAreaLeftX));
        float right = translateXToX(getX(mAreaRightX));
        //绘制竖线
        if (mAreaSelectLine == -1) {
            //右边被选中
            drawDashLine(canvas, mAreaCountBlackPaint, right, mMainRect.top, right, mHeight - mBottomPadding);
            canvas.drawLine(left, mMainRect.top, left, mHeight - mBottomPadding, mAreaCountRedPaint);
        } else {
            //左边被选中
            drawDashLine(canvas, mAreaCountBlackPaint, left, mMainRect.top, left, mHeight - mBottomPadding);
            canvas.drawLine(right, mMainRect.top, right, mHeight - mBottomPadding, mAreaCountRedPaint);
        }

        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        float baseLineY = (textHeight - metrics.bottom - metrics.top) / 2;

        //绘制下面的时间
        HisQuoteData leftData = (HisQuoteData) getItem(mAreaLeftX);
        HisQuoteData rightData = (HisQuoteData) getItem(mAreaRightX);
        // The vertical lines above are already drawn when either end has no data. Only the labels
        // are skipped.
        if (leftData == null || rightData == null) {
            return;
        }

        String leftText;
        String rightText;

        if (EsKLineData.getInstance().isMinDayLine()) {
            // Minute-day lines use a different time format code than other periods.
            leftText = EsDataApi.formatTime(leftData.getDateTimeStamp(), 25);
            rightText = EsDataApi.formatTime(rightData.getDateTimeStamp(), 25);
        } else {
            leftText = EsDataApi.formatTime(leftData.getDateTimeStamp(), 22);
            rightText = EsDataApi.formatTime(rightData.getDateTimeStamp(), 22);
        }

        // The count is shown plus one, so both end candles are included in the number of periods.
        String centerText = (mAreaCountNum + 1) + "周期";

        float leftWidth = getTextWidth(mTextPaint, leftText) + mTextLeftPadding * 2;
        float rightWidth = getTextWidth(mTextPaint, rightText) + mTextLeftPadding * 2;
        float centerWidth = getTextWidth(mTextPaint, centerText) + mTextLeftPadding * 2;

        //调整下位置，从右往左依次避免重叠
        float rightX = (int) (right - rightWidth / 2);
        // Placed right to left so boxes do not overlap. The centre box ends at or before rightX,
        // and the left box ends at or before centerX.
        float centerX = (int) Math.min((left + right) / 2 - centerWidth / 2, rightX - centerWidth);
        float leftX = (int) Math.min(left - leftWidth / 2, centerX - leftWidth);

        Rect lRect = new Rect((int) leftX, (int) (mHeight - mBottomPadding), (int) (leftX + leftWidth), (int) mHeight);
        Rect rRect = new Rect((int) rightX, (int) (mHeight - mBottomPadding), (int) (right + rightWidth / 2), (int) mHeight);
        Rect cRect = new Rect((int) centerX, (int) (mHeight - mBottomPadding), (int) (centerX + centerWidth), (int) mHeight);

        canvas.drawRect(lRect, mBackgroundPaint);
        canvas.drawRect(lRect, mAreaCountTimeRectPaint);
        canvas.drawText(leftText, leftX + mTextLeftPadding, mHeight - mBottomPadding + baseLineY, mTextPaint);
        canvas.drawRect(rRect, mBackgroundPaint);
        canvas.drawRect(rRect, mAreaCountTimeRectPaint);
        canvas.drawText(rightText, rightX + mTextLeftPadding, mHeight - mBottomPadding + baseLineY, mTextPaint);
        canvas.drawRect(cRect, mBackgroundPaint);
        canvas.drawRect(cRect, mAreaCountTimeRectPaint);
        canvas.drawText(centerText, centerX + mTextLeftPadding, mHeight - mBottomPadding + baseLineY, mTextPaint);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void drawAnalysisLines(Canvas canvas) {
        boolean drawLine = EsKLineData.getInstance().getKlineShowLine("EsDrawLineAnalyse");
        if (!drawLine) {
            return;
        }

        final List<EsAnalysisLine> lines = EsKLineData.getInstance().getSelectedAnalysisLines();
        final String currentPeriodString = EsKLineData.getInstance().getCurrentPeriods().getPeriodString();

        // Copy before clearing so line objects drawn last frame can be matched by create time and
        // reused, not rebuilt every frame.
        List<EsILine> originalLines = new ArrayList<>(mStoreAnalysisLines);
        mStoreAnalysisLines.clear();
        // A null or empty list draws no finished lines, and the stored line objects stay cleared.
        if (lines != null && lines.size() > 0) {
            //绘制已完成的分析线
            EsAnalysisLine selectedLine = EsKLineData.getInstance().getPeriodSelectAnalysisLine();
            for (EsAnalysisLine line : lines) {
                if (line == null) {
                    continue;
                }

                if (!TextUtils.isEmpty(currentPeriodString)) {
                    currentPeriodString.equals(line.getPeriodStr());
                }
                line.setScaleX(mScaleX);

                //值转换成点的位置
                for (EsLineDot dot : line.getLineDotList()) {
                    // Long.parseLong throws NumberFormatException when the stored timestamp is not
                    // numeric. When no index is found (-1), the dot keeps its previous drawX, but
                    // drawY is still refreshed.
                    int index = getNearChoseTimeIndex(Long.parseLong(dot.getDateTimeStamp()));
                    if (index != -1) {
                        dot.setDrawX(getX(index) * mScaleX);
                    }
                    dot.setDrawY((float) getMainY(dot.getPrice()));
                }
            }

            for (EsAnalysisLine line : lines) {
                if (line == null) {
                    continue;
                }

                // The selected line is skipped here and drawn on its own in the second part of
                // this method.
                if (selectedLine == null || selectedLine.getCreateTime() != line.getCreateTime()) {
                    //被选中的线在下面单独绘制
                    EsILine eline = null;
                    for (EsILine originalLine : originalLines) {
                        if (originalLine.getLine() != null && line.getCreateTime() == originalLine.getLine().getCreateTime()) {
                            originalLine.setLine(line);//之前绘制过的线存储，更新数据
                            eline = originalLine;
                            break;
                        }
                    }

                    if (eline == null) {
                        eline = LineFactory.createLine(line);
                    }

                    mStoreAnalysisLines.add(eline);

                    // Undo the horizontal scale so the line draws in screen pixels, matching dot x
                    // values multiplied by mScaleX.
                    canvas.save();
                    canvas.scale(1 / mScaleX, 1);
                    eline.drawLineDonePic(canvas, this);
                    canvas.restore();
                }
            }
        }

        //绘制正在绘制的分析线
        boolean isDrawLine = EsKLineData.getInstance().isAnalysisLine();
        if (!isDrawLine) {
            return;
        }

        final EsAnalysisLine selectLine = EsKLineData.getInstance().getPeriodSelectAnalysisLine();

        if (selectLine != null) {
            // A new line object is only built when none exists or the selected line's create time
            // changed. Otherwise the existing object is kept and given the new data below.
            if (mSelectAnalysisLine == null
                    || mSelectAnalysisLine.getLine().getCreateTime() != selectLine.getCreateTime()) {
                mSelectAnalysisLine = LineFactory.createLine(selectLine);
            }

            if (selectLine.getLineDotList() != null && selectLine.getLineDotList().size() > 0) {
                //转换分析线的x、y为点的位置
                if (!mIsAnalysisMoveAll) {
                    // For line group type 14 while dot 1 is being moved, the dot positions are
                    // left as they are and not recomputed from time and price.
                    if (!(selectLine.getLineGroupType() == 14 && mAnalysisMoveDot == 1)) {
                        for (EsLineDot dot : selectLine.getLineDotList()) {
                            int index = getNearChoseTimeIndex(Long.parseLong(dot.getDateTimeStamp()));
                            if (index != -1) {
                                dot.setDrawX(getX(index) * mScaleX);
                            }
                            dot.setDrawY((float) getMainY(dot.getPrice()));
                            selectLine.setScaleX(mScaleX);
                        }
                    }
                }
            }

            if (mSelectAnalysisLine == null) {
                return;
            }

            mSelectAnalysisLine.setLine(selectLine);
            canvas.save();
            canvas.scale(1 / mScaleX, 1);
            mSelectAnalysisLine.drawLinePic(canvas, this);
            canvas.restore();
        }
    }

    /**
     * 绘制横向间隔所有日期的坐标值
     */
    private void drawIntervalDays(Canvas canvas) {
        String text = EsKlineUtil.getKLineDays(mStartIndex, mStopIndex, mTradeDateList.size());

        Paint.FontMetrics metrics = mIntervalDaysPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        float baseLineY = (textHeight - metrics.bottom - metrics.top) / 2;
        canvas.drawText(text, mTextLeftPadding, mMainRect.bottom - textHeight + baseLineY, mIntervalDaysPaint);
    }


    private void drawKLineTips(Canvas canvas) {
        //蜡烛数量和屏幕宽度放不下就画一个提示
        //框，提示到头了
        if (mStartIndex == 0) {
            canvas.save();
            canvas.scale(1 / mScaleX, 1);
            float left;
            // 全屏时
            if (isFullScreen()) {
                // In full screen the tip sits left of the start padding and the first half candle.
                left = -(mStartPadding + mPointWidth / 2 * mScaleX);
            } else {
                left = -(mWidth - mRightIndexLineWidth - mPointWidth / 2 * mScaleX) + mDataLen * mScaleX;
            }
            canvas.drawRect(left - mTipsWidth,
                    0, left,
                    mHeight,
                    mTipsBgPaint);

            String lastTipsText = "已在最后";
            Paint.FontMetrics metrics = mTipsTextPaint.getFontMetrics();
            float textHeight = metrics.descent - metrics.ascent;
            // The shared tips paint is re-aligned in each block: right-aligned here, left-aligned
            // for the right tip.
            mTipsTextPaint.setTextAlign(Paint.Align.RIGHT);

            // Centres the vertical column of characters with 1.1 line spacing. For textHeight 20,
            // 4 characters and height 600: (600 - 88) / 2 = 256.
            float baseLine = (mHeight - textHeight * lastTipsText.length() * 1.1f) / 2;
            for (int i = 0; i < lastTipsText.length(); i++) {
                String value = String.valueOf(lastTipsText.charAt(i));
                canvas.drawText(value, left - mStartPadding, baseLine + textHeight * i * 1.1f, mTipsTextPaint);
            }
            canvas.restore();
        }

        //到最后
        if (mStopIndex == mItemCount - 1 && needShowRightTip()) {
            canvas.save();
            canvas.scale(1 / mScaleX, 1);
            float left = (mDataLen + mPointWidth / 2) * mScaleX + mRightIndexLineWidth;
            canvas.drawRect(left, 0, left + mTipsWidth, mHeight, mTipsBgPaint);

            String lastTipsText = "继续拖动可以向左平移K线";
            Paint.FontMetrics metrics = mTipsTextPaint.getFontMetrics();
            float textHeight = metrics.descent - metrics.ascent;
            mTipsTextPaint.setTextAlign(Paint.Align.LEFT);

            float baseLine = (mHeight - textHeight * lastTipsText.length() * 1.1f) / 2;
            for (int i = 0; i < lastTipsText.length(); i++) {
                String value = String.valueOf(lastTipsText.charAt(i));
                canvas.drawText(value, left + mStartPadding, baseLine + textHeight * i * 1.1f, mTipsTextPaint);
            }
            canvas.restore();
        }
    }

    /**
     * 垂直放大缩小
     */
    private void drawVerticalScale() {
        final boolean isDrawLine = EsKLineData.getInstance().isDrawLineModel();
        final boolean isDrawWarning = EsKLineData.getInstance().isDrawWarning();
        final boolean isAnalysisLine = EsKLineData.getInstance().isAnalysisLine();

        if (!(isDrawLine || isDrawWarning || isAnalysisLine)) {
            return;
        }

        //锁定主图 上下边界
        boolean isLock = EsKLineData.getInstance().isInLockMode();
        // The vertical range is only widened in lock mode while drawing lines, warnings or
        // analysis lines.
        if (!isLock) {
            return;
        }

        double oldRange = mMainMaxValue - mMainMinValue;
        mMainMaxValue = mMainMaxValue + (oldRange / 2.0 - 2 * oldRange * mMainPaddingRadio);
        // Grows the range to exactly twice its old size. The top gains r/2 - 2rk and the bottom
        // loses r/2 + 2rk, with k = mMainPaddingRadio. For r = 150 and k = 1/15, 2rk = 20, so max
        // rises by 55 and min drops by 95, giving a range of 300.
        mMainMinValue = mMainMinValue - (oldRange / 2.0 + oldRange * mMainPaddingRadio * 2);
        // The unit must be recomputed after max/min change, or getMainY keeps mapping prices with
        // the old scale.
        mMainUnitY = (double) mMainRect.height() * 1.0 / (mMainMaxValue - mMainMinValue);
    }

    private float getHighLowY(Paint paint, Double price, float textHeight, float baseLineY) {
        //坐标翻转时高低点文字的上下位置互换
        if (EsKLineData.getInstance().isCoordinateReversal()) {
            // With the coordinate reversed, the high label goes below its price and the low label
            // above.
            return paint == mHighPointPaint ? (float) getMainY(price) + baseLineY : (float) getMainY(price) - (textHeight - baseLineY);
        } else {
            return paint == mHighPointPaint ? (float) getMainY(price) - (textHeight - baseLineY) : (float) getMainY(price) + baseLineY;
        }
    }

    /**
     * 画最高点、最低点的价格
     */
    private void drawHighLowPosition(Canvas canvas, Double price, float candleX, Paint paint) {
        // Only these two paints are accepted, because getHighLowY picks the side by comparing
        // paint identity.
        if (paint != mHighPointPaint && paint != mLowPointPaint) {
            return;
        }

        String priceText = mBetData.price2String(price);
        float textWidth = getTextWidth(paint, priceText);

        Paint.FontMetrics metrics = paint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        float baseLineY = (textHeight - metrics.bottom - metrics.top) / 2;

        float y = getHighLowY(paint, price, textHeight, baseLineY);

        //文字以蜡烛为中心绘制
        canvas.save();
        canvas.scale(1 / mScaleX, 1);

        // After scaling by 1/mScaleX the canvas is in screen pixels, so the candle x is multiplied
        // back and the text is not stretched.
        canvas.drawText(priceText, candleX * mScaleX - textWidth / 2, y, paint);
        canvas.restore();
    }

    /**
     * 在最新成交价处画三角标记
     */
    private void drawLastPriceLine(Canvas canvas) {
        if (mBetData == null) {
            return;
        }

        double lastPrice = mBetData.getLastPrice();
        float translateRight;
        // When the right tip box is shown, the triangle is anchored to its left edge instead of
        // the view's right edge.
        if (needShowRightTip() && isInRightTips()) {
            translateRight = getRightTipLeft();
        } else {
            translateRight = xToTranslateX(mWidth);
        }

        // The triangle is only drawn when the last price is inside the visible price range.
        if (lastPrice >= mMainMinValue && lastPrice <= mMainMaxValue) {
            float y = (float) getMainY(lastPrice);
            Path path = new Path();
            // The tip points left at the chart edge, and the base is a vertical side of
            // mTriangleBottomWidth at translateRight.
            path.moveTo(translateRight - mRightIndexLineWidth / mScaleX, y);
            path.lineTo(translateRight, y + mTriangleBottomWidth / 2);
            path.lineTo(translateRight, y - mTriangleBottomWidth / 2);
            path.close();
            canvas.drawPath(path, mLastTrianglePaint);
        }
    }


    /**
     * 展示正在拖动的最新成交价
     */
    private void drawMovingLastPriceLine(Canvas canvas) {
        if (!mDrawMovingLastPrice) {
            return;
        }

        double lastPrice = mBetData.getLastPrice();
        if (lastPrice >= mMainMinValue && lastPrice <= mMainMaxValue) {
            float y = (float) getMainY(lastPrice);
            // A new dashed paint is built on each call, with the main text colour and 10/10
            // dashes.
            Paint paint = new Paint();
            paint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
            paint.setStrokeWidth(getDimension(R.dimen.x2));
            paint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
            canvas.drawLine(0, y, mWidth, y, paint);
        }
    }

}
