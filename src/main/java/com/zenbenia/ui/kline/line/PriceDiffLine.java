/*
 * Draws a price-difference tool from two dots: a horizontal leg at the first dot's y and a
 * vertical leg at the second dot's x. It labels the bar and day counts between the dots, and the
 * full, two-thirds and one-third price differences with their percentages. drawLinePic shows the
 * dots while the tool is edited; drawLineDonePic draws only the legs and labels. isClickPicInside
 * tests against the same two legs that drawPic draws.
 */
package com.zenbenia.ui.kline.line;

import android.graphics.Canvas;

import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.bean.kline.EsAnalysisLine;
import com.zenbenia.ui.bean.kline.EsLineDot;
import com.zenbenia.ui.kline.KLineMagnifierView;
import com.zenbenia.ui.kline.view.EsKLineBaseView;
import com.zenbenia.ui.kline.view.EsKLineDayView;
import com.zenbenia.ui.quote.chosen.view.MultiChosenView;

import java.util.List;
import java.util.Locale;

/**
 * 类名称：价格差
 */
public class PriceDiffLine extends BaseLineInfo implements EsILine {
    /**
     * Padding in pixels, read from dimension resources when the class loads. It offsets both the
     * count label and the price labels.
     */
    public static final float TEXT_PADDING = getDimension(R.dimen.x8);

    PriceDiffLine(EsAnalysisLine line) {
        setLine(line);
    }

    @Override
    public void drawLinePic(Canvas canvas, EsKLineBaseView mBaseKLineView) {
        if (getLine() == null) return;
        //画坐标点和画线
        //Draw coordinate points and draw lines
        final List<EsLineDot> mDots = getLine().getLineDotList();
        if (null == mDots || mDots.size() == 0) return;

        initPaint();
        initWidthHeight(mBaseKLineView);

        drawPoint(canvas, mDots.get(0));

        // A second dot is required before the legs and labels can be measured.
        if (mDots.size() > 1) {
            drawPoint(canvas, mDots.get(1));
            drawPic(canvas, mDots, mBaseKLineView);
        }
    }

    @Override
    public void drawLineDonePic(Canvas canvas, EsKLineBaseView mBaseKLineView) {
        if (getLine() == null) return;
        //画线
        //Draw lines
        final List<EsLineDot> mDots = getLine().getLineDotList();
        if (null == mDots || mDots.size() == 0) return;

        initPaint();
        initWidthHeight(mBaseKLineView);

        if (mDots.size() > 1) {
            drawPic(canvas, mDots, mBaseKLineView);
        }
    }

    @Override
    public boolean isClickPicInside(float clickPixelX, float clickPixelY) {
        if (getLine() == null) return false;
        final List<EsLineDot> mDots = getLine().getLineDotList();
        if (null == mDots || mDots.size() < 2) return false;

        // The click x is scaled to match the stored draw x; y is used unscaled.
        float clickX = clickPixelX * getLine().getScaleX();
        // First rejects clicks outside the box spanned by both dots, widened by CLICK_RADIUS on
        // every side.
        float left = Math.min(mDots.get(0).getDrawX(), mDots.get(1).getDrawX());
        float right = Math.max(mDots.get(0).getDrawX(), mDots.get(1).getDrawX());
        if (clickX < left - CLICK_RADIUS)
            return false;
        if (clickX > right + CLICK_RADIUS)
            return false;

        //Calculate vertical range
        float top = Math.min(mDots.get(0).getDrawY(), mDots.get(1).getDrawY());
        float bottom = Math.max(mDots.get(0).getDrawY(), mDots.get(1).getDrawY());
        if (clickPixelY < top - CLICK_RADIUS)
            return false;
        if (clickPixelY > bottom + CLICK_RADIUS)
            return false;

        // Inside that box, a click hits only near the vertical leg at the second dot's x or the
        // horizontal leg at the first dot's y. Example: with dots at (100,300) and (400,120) and
        // radius 20, a click at (405,200) hits, while (250,200) is inside the box but misses both
        // legs.
        if (clickX > mDots.get(1).getDrawX() - CLICK_RADIUS && clickX < mDots.get(1).getDrawX() + CLICK_RADIUS)
            return true;

        if (clickPixelY > mDots.get(0).getDrawY() - CLICK_RADIUS && clickPixelY < mDots.get(0).getDrawY() + CLICK_RADIUS)
            return true;

        return false;
    }

    @Override
    public int isClickDot(float clickPixelX, float clickPixelY) {
        return getClickDot(clickPixelX, clickPixelY);
    }

    private void drawPic(Canvas canvas, List<EsLineDot> dots, EsKLineBaseView mBaseKLineView) {

        if (dots.size() < 2) return;

        float x1 = dots.get(0).getDrawX();
        float y1 = dots.get(0).getDrawY();
        float x2 = dots.get(1).getDrawX();
        float y2 = dots.get(1).getDrawY();

        //矩形x1->x2
        canvas.drawLine(x1, y1, x2, y1, mLinePaint);
        //矩形y1->y2
        canvas.drawLine(x2, y2, x2, y1, mLinePaint);

        String date1 = dots.get(0).getDateTimeStamp();
        String date2 = dots.get(1).getDateTimeStamp();

        /*
            获取x轴方向上的点
            若当前是主图界面，
            则使用的是index
         */
        int mSelectOneIndex = 0;
        int mSelectTwoIndex = 0;

        if (mBaseKLineView instanceof EsKLineDayView) {
            EsKLineDayView mLineView = (EsKLineDayView) mBaseKLineView;
            mSelectOneIndex = mLineView.getChoseTimeIndex(Long.parseLong(date1));
            mSelectTwoIndex = mLineView.getChoseTimeIndex(Long.parseLong(date2));
        }

        if (mBaseKLineView instanceof KLineMagnifierView) {
            KLineMagnifierView mMagnifier = (KLineMagnifierView) mBaseKLineView;
            mSelectOneIndex = mMagnifier.getSelectIndex(date1);
            mSelectTwoIndex = mMagnifier.getSelectIndex(date2);
        }


        if (mBaseKLineView instanceof MultiChosenView) {
            MultiChosenView mMultiView = (MultiChosenView) mBaseKLineView;
            mSelectOneIndex = mMultiView.getKLineIndex(Long.parseLong(date1));
            mSelectTwoIndex = mMultiView.getKLineIndex(Long.parseLong(date2));
        }

        //天数
        //day
        int days = 0;
        // calculateDays receives the date of the lower bar index first, whichever dot was placed
        // first. With equal indices, the second dot's date goes first.
        if (mSelectOneIndex < mSelectTwoIndex) {
            days = calculateDays(date1, date2);
        } else {
            days = calculateDays(date2, date1);
        }
        //k线数
        //K-line count
        int kcount = Math.abs(mSelectOneIndex - mSelectTwoIndex) + 1;

        //画几根K线 几天
        //Draw a few K lines, a few days
        float px = Math.min(x1, x2) + TEXT_PADDING * 2;

        canvas.drawText(kcount + "根(" + days + "天)", px, y1 + TEXT_SIZE + TEXT_PADDING, mTextPaint);

        // One third of the vertical leg's pixel length, used to place the two intermediate ticks.
        float drawY = Math.abs(y1 - y2) / 3;

        //向第一个点方向为正
        int sign = (y2 > y1) ? -1 : 1;
        // sign is +1 when the second dot is above or level with the first on screen, so y22 and
        // y23 step from y2 back toward y1. Example: y1 300 and y2 120 give a third of 60, so y22
        // is 180 and y23 is 240. Short ticks of TINY_LINE length then extend right from all four
        // positions.
        float y22 = y2 + sign * drawY;//23分位置
        float y23 = y2 + sign * 2 * drawY;//31分位置

        //中间画线分割3分位置

        canvas.drawLine(x2, y1, x2 + TINY_LINE, y1, mLinePaint);

        canvas.drawLine(x2, y2, x2 + TINY_LINE, y2, mLinePaint);

        canvas.drawLine(x2, y22, x2 + TINY_LINE, y22, mLinePaint);
        canvas.drawLine(x2, y23, x2 + TINY_LINE, y23, mLinePaint);

        double firstPrice = dots.get(0).getPrice();//选中的头
        double secondPrice = dots.get(1).getPrice();//选中的尾

        // sign comes from screen positions, not prices. Example: first price 100 and second 130,
        // with the second dot higher, give diff 30, twoThirdsDiff 20 and oneThirdDiff 10. These
        // are the differences from the first price at the y22 and y23 ticks.
        double diff = secondPrice - firstPrice;
        double sliceDiff = Math.abs(diff) / 3;

        double twoThirdsDiff = sign * 2 * sliceDiff;
        double oneThirdDiff = sign * sliceDiff;

        QuoteBetData newDiffPrice = null;
        // With a contract, values are formatted by QuoteBetData.price2String for that contract;
        // otherwise they are rounded to whole numbers.
        if(getLine().getContract()!=null){
            newDiffPrice = new QuoteBetData(getLine().getContract());
        }

        String sDiff = newDiffPrice != null ? newDiffPrice.price2String(diff) : String.format(Locale.getDefault(), "%.0f", diff);//第一行数值
        String sDiff1 = newDiffPrice != null ? newDiffPrice.price2String(twoThirdsDiff) : String.format(Locale.getDefault(), "%.0f", twoThirdsDiff);//第二行数值
        String sDiff2 = newDiffPrice != null ? newDiffPrice.price2String(oneThirdDiff) : String.format(Locale.getDefault(), "%.0f", oneThirdDiff);//第三行数值

        /*
            x轴的位置
         */
        float tx = x2 + TEXT_PADDING * 3;
        //字体向下偏移
        float textOffset = TEXT_SIZE / 2;

        // The percent is the change relative to the first price; for example, 100 to 130 gives
        // 30.00%. A first price of zero yields a non-finite percentage.
        String sText = sDiff + " " + String.format(Locale.getDefault(), "%.2f%%", (secondPrice / firstPrice - 1) * 100);
        //防止超出右投资区域，换到左侧
        boolean bRightToLeft = false;
        // Only the top label's width decides the side. When that label would cross the visible
        // right edge, all three labels are right-aligned to end TEXT_PADDING left of the vertical
        // leg.
        if (tx + mTextPaint.measureText(sText) > mViewStartX + mMaxWidth) {
            tx = x2 - TEXT_PADDING;//向左偏移
            bRightToLeft = true;
        }

        canvas.drawText(sText, bRightToLeft ? tx - mTextPaint.measureText(sText) : tx, y2 + textOffset, mTextPaint);
        // This expression reduces to twoThirdsDiff / firstPrice * 100; for example, 20 on 100
        // gives 20.00%. The next label does the same for the one-third value.
        String sText1 = sDiff1 + " " + String.format(Locale.getDefault(), "%.2f%%", (1 - (firstPrice - twoThirdsDiff) / firstPrice) * 100);
        canvas.drawText(sText1, bRightToLeft ? tx - mTextPaint.measureText(sText1) : tx, y22 + textOffset, mTextPaint);
        String sText2 = sDiff2 + " " + String.format(Locale.getDefault(), "%.2f%%", (1 - (firstPrice - (double) sign * sliceDiff) / firstPrice) * 100);
        canvas.drawText(sText2, bRightToLeft ? tx - mTextPaint.measureText(sText2) : tx, y23 + textOffset, mTextPaint);

    }
}
