/*
 * Draws one price cell of a click-order ladder row. The background fills the whole cell in the
 * yellow theme colour when the row is the last-price row, and in the main background colour
 * otherwise. The contract's formatted price is centred in the cell, and the buy and sell
 * quantities sit in the left and right corners of a thin top strip. Callers push values through
 * setPrice, which stores them and invalidates, so onDraw renders only from those fields and the
 * contract held by EsTradePointData.
 */
package com.zenbenia.ui.trade.order.click;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.dm.trade.EsTradePointData;
import com.zenbenia.ui.widget.EsBaseDrawView;

import java.math.BigInteger;

public class EsTradeClickPriceView extends EsBaseDrawView {

    /**
     * Quantities for the top-left and top-right corners; a null or non-positive value is simply
     * not drawn.
     */
    private BigInteger mBuyData;
    private BigInteger mSellData;
    private double     mPrice;
    /**
     * Selects the yellow last-price background instead of the main background.
     */
    private boolean    mIsLastPrice;
    /**
     * When set, rebuildPriceText prefixes an asterisk to every string drawn, both quantities
     * included.
     */
    private boolean mIsImpPrice = false;

    private Paint mBackgroundPaint  = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mTextPaint        = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mGridPaint        = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mLastPriceBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mPositionTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EsTradeClickPriceView(Context context) {
        super(context);

        init();
    }

    public EsTradeClickPriceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public EsTradeClickPriceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * Called from every constructor; within this class only here are the paint colours and sizes
     * set, so they are read from the skin engine once per view.
     */
    private void init() {
        mBackgroundPaint.setColor(
                EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_main_color));
        mTextPaint.setColor(
                EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        mPositionTextPaint.setColor(
                EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        mGridPaint.setColor(EsSkinEngine.getInstance().getColor(
                R.color.es_theme_color_frame_edge_line_color));
        mGridPaint.setStrokeWidth(getDimension(R.dimen.y1));
        mLastPriceBgPaint.setColor(
                EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_main_yellow));

        mTextPaint.setTextSize(getDimension(R.dimen.x46));
        mPositionTextPaint.setTextSize(getDimension(R.dimen.x32));
    }

    /**
     * Every call ends in invalidate, so a rebind with new values always triggers a redraw.
     */
    public void setPrice(double price, BigInteger buyData, BigInteger sellData, boolean isLastPrice, boolean isImpPrice) {
        this.mPrice = price;
        this.mIsLastPrice = isLastPrice;
        this.mBuyData = buyData;
        this.mSellData = sellData;
        this.mIsImpPrice = isImpPrice;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The spec sizes are taken whatever the measure mode, and onDraw lays everything out
        // against these two fields.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (mIsLastPrice) {
            canvas.drawRect(0, 0, mWidth, mHeight, mLastPriceBgPaint);
        } else {
            canvas.drawRect(0, 0, mWidth, mHeight, mBackgroundPaint);
        }

        // The baseline is centred over the full cell height, so the price text sits in the
        // vertical middle.
        float priceY = getTextBaseLine(0, mHeight, mTextPaint.getFontMetrics());

        // Without a contract the price text is skipped, but the background and the quantities are
        // still drawn.
        Contract contract = EsTradePointData.getInstance().getContract();
        if (null != contract) {
            String priceString = EsDataApi.formatPrice(contract.getCommodity(), mPrice);
            float width = getTextWidth(mTextPaint, rebuildPriceText(priceString));
            // Horizontal centring: a 200 px cell with 80 px of text starts the text at x = 60.
            float priceX = (mWidth - width) / 2;
            canvas.drawText(rebuildPriceText(priceString), priceX, priceY, mTextPaint);
        }

        // The quantity baseline is centred inside a band from the top edge down to the x52
        // dimension, not over the whole cell.
        float positionY = getTextBaseLine(0, getDimension(R.dimen.x52),
                mPositionTextPaint.getFontMetrics());
        float margin = getDimension(R.dimen.x10);
        if (null != mBuyData && mBuyData.compareTo(BigInteger.ZERO) > 0) {
            canvas.drawText(rebuildPriceText(String.valueOf(mBuyData)), margin, positionY,
                    mPositionTextPaint);
        }
        if (null != mSellData && mSellData.compareTo(BigInteger.ZERO) > 0) {
            String sellText = String.valueOf(mSellData);
            float sellWidth = getTextWidth(mPositionTextPaint, rebuildPriceText(sellText));
            // Right-aligned: the text ends one margin short of the right edge.
            canvas.drawText(rebuildPriceText(sellText), mWidth - margin - sellWidth, positionY,
                    mPositionTextPaint);
        }
    }

    private String rebuildPriceText(String priceString) {
        if (mIsImpPrice) {
            return "*" + priceString;
        }
        return priceString;
    }
}
