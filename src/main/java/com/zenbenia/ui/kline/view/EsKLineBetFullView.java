/*
 * Draws a two-row quote strip on a canvas: the last price over its change and change percentage in
 * the first column, then label/value pairs for sell and buy price, sell and buy quantity, and
 * position and added position. setBetData stores the quote and invalidates. onDraw reads that
 * quote, plus the contract from the EsKLineData singleton, to pick the price change method. Text
 * sizes live on three shared Paints; onDraw may shrink one for the percentage and then resets
 * them, so every frame starts from the same sizes.
 */
package com.zenbenia.ui.kline.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.quote.EsQuoteUtil;
import com.zenbenia.ui.widget.EsBaseDrawView;

/**
 * 报盘行情详细数据
 */

public class EsKLineBetFullView extends EsBaseDrawView {

    /**
     * Latest quote. It stays null until setBetData is called, and until then every value draws as
     * a zero placeholder.
     */
    private QuoteBetData mBetData;

    /**
     * Paints for the last price, the numeric values and the labels; colours come from setTextColor
     * and sizes from setTextSize.
     */
    private final Paint mLastTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mNumTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTitleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EsKLineBetFullView(Context context) {
        super(context);
        init();
    }

    public EsKLineBetFullView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EsKLineBetFullView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Sizes are set before the first draw, and bold is faked on all three paints.
     */
    private void init() {
        setTextSize();

        mLastTextPaint.setFakeBoldText(true);
        mNumTextPaint.setFakeBoldText(true);
        mTitleTextPaint.setFakeBoldText(true);

    }

    /**
     * Null is ignored, so the previous quote stays on screen instead of reverting to zeros.
     */
    public void setBetData(QuoteBetData data) {
        if (data == null) {
            return;
        }
        mBetData = data;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Stores the raw spec sizes, whatever the measure mode, in the base class fields that
        // onDraw lays out from.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until the view has a measured size.
        if (mWidth == 0 || mHeight == 0) {
            return;
        }

        String lastPriceString = "0";
        String sellPriceString = "0";
        String sellQtyStr = "0";
        String buyPriceStr = "0";
        String buyQtyStr = "0";
        String addPositionQtyStr = "0";
        String positionStr = "0";
        String priceChangeStr = "0";
        String priceChangePercentStr = "0.00%";

        String sellPriceTitle = getString(R.string.es_quote_price_sell);
        String sellQtyTitle = getString(R.string.es_quote_qty_sell);
        String buyPriceTitle = getString(R.string.es_quote_price_buy);
        String buyQtyTitle = getString(R.string.es_quote_qty_buy);
        String addPositionTitle = getString(R.string.es_quote_add_qty_add);
        String positionTitle = getString(R.string.es_quote_qty_inventory);

        if (mBetData != null) {
            lastPriceString = mBetData.getLastPriceString();
            sellPriceString = mBetData.getSellPriceString();
            sellQtyStr = mBetData.getSellQtyStr();
            buyPriceStr = mBetData.getBuyPriceString();
            buyQtyStr = mBetData.getBuyQtyStr();
            addPositionQtyStr = mBetData.getAddPositionQtyStr();
            positionStr = mBetData.getPositionStr();
            // Change and percentage depend on the calculation method chosen for the current
            // contract, which is looked up on every draw.
            priceChangeStr = mBetData.getPriceChangeString(
                    EsQuoteUtil.getPriceCalculateMethod(
                            getContext(),
                            EsKLineData.getInstance().getContract()));
            priceChangePercentStr = mBetData.getPriceChangePercentageString(
                    EsQuoteUtil.getPriceCalculateMethod(
                            getContext(),
                            EsKLineData.getInstance().getContract()));
        }

        // Baselines sit x20 above and x38 below the vertical centre. Column starts are cumulative:
        // a wide x350 first column, then alternating x102 label and x178 value widths.
        float row1Y = mHeight / 2 - getDimension(R.dimen.x20);
        float row2Y = mHeight / 2 + getDimension(R.dimen.x38);
        float column0X = getDimension(R.dimen.x10);
        float column1X = column0X + getDimension(R.dimen.x350);
        float column2X = column1X + getDimension(R.dimen.x102);
        float column3X = column2X + getDimension(R.dimen.x178);
        float column4X = column3X + getDimension(R.dimen.x102);
        float column5X = column4X + getDimension(R.dimen.x178);
        float column6X = column5X + getDimension(R.dimen.x102);

        // 第一行第一列
        canvas.drawText(lastPriceString, column0X, row1Y, mLastTextPaint);
        // 第二行第一列
        canvas.drawText(priceChangeStr, column0X, row2Y, mNumTextPaint);

        // 如果宽度不够则缩小字体
        float percentX = column0X + getTextWidth(mNumTextPaint, priceChangeStr) + getDimension(R.dimen.x34);
        // The room for the percentage runs from the end of the change text, plus an x34 gap, to
        // the start of the second column.
        fixTextSize(
                mNumTextPaint,
                priceChangePercentStr,
                mNumTextPaint.getTextSize(),
                column1X - percentX);

        // The change value above was drawn at full size. Only the percentage uses the size that
        // may have been reduced, and its x offset is measured with the full size.
        canvas.drawText(
                priceChangePercentStr,
                percentX,
                row2Y, mNumTextPaint);
        // Restores full sizes so the later value columns, and the next frame, are not drawn with a
        // shrunk numeric paint.
        setTextSize();

        // 第一行第二列
        canvas.drawText(sellPriceTitle, column1X, row1Y, mTitleTextPaint);
        // 第二行第二列
        canvas.drawText(buyPriceTitle, column1X, row2Y, mTitleTextPaint);
        // 第一行第三列
        canvas.drawText(sellPriceString, column2X, row1Y, mNumTextPaint);
        // 第二行第三列
        canvas.drawText(buyPriceStr, column2X, row2Y, mNumTextPaint);

        // 第一行第四列
        canvas.drawText(sellQtyTitle, column3X, row1Y, mTitleTextPaint);
        // 第二行第四列
        canvas.drawText(buyQtyTitle, column3X, row2Y, mTitleTextPaint);
        // 第一行第五列
        canvas.drawText(sellQtyStr, column4X, row1Y, mNumTextPaint);
        // 第二行第五列
        canvas.drawText(buyQtyStr, column4X, row2Y, mNumTextPaint);

        // 第一行第六列
        canvas.drawText(positionTitle, column5X, row1Y, mTitleTextPaint);
        // 第二行第六列
        canvas.drawText(addPositionTitle, column5X, row2Y, mTitleTextPaint);
        // 第一行第七列
        canvas.drawText(positionStr, column6X, row1Y, mNumTextPaint);
        // 第二行第七列
        canvas.drawText(addPositionQtyStr, column6X, row2Y, mNumTextPaint);

    }




    /**
     * Base sizes: x50 for the last price, x38 for values and labels.
     */
    private void setTextSize() {
        mLastTextPaint.setTextSize(getDimension(R.dimen.x50));
        mNumTextPaint.setTextSize(getDimension(R.dimen.x38));
        mTitleTextPaint.setTextSize(getDimension(R.dimen.x38));
    }

    /**
     * The last price and the values share one colour; the labels take the second.
     */
    public void setTextColor(int valueTextColor, int labelTextColor) {
        mLastTextPaint.setColor(valueTextColor);
        mNumTextPaint.setColor(valueTextColor);
        mTitleTextPaint.setColor(labelTextColor);
    }
}
