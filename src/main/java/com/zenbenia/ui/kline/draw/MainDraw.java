/*
 * Draws the main candlestick chart and the value box shown for the bar under the crosshair.
 * Colours come from EsUpAndDownColorManager through refreshRedAndGreenPaintColor. The setters push
 * candle sizes and selector text, colour and frame settings into fields and paints that later
 * draws read. drawTranslated draws one candle per bar, and drawTopValue lays out the box.
 * getMaxValue and getMinValue return the bar's high and low as its price range.
 */
package com.zenbenia.ui.kline.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.bean.kline.KLineEntity;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.dm.EsUpAndDownColorManager;
import com.zenbenia.ui.kline.view.EsKLineBaseView;
import com.zenbenia.ui.quote.chosen.view.EsKLineIndexBaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 主图K线（蜡烛图）及十字线选中项的数值框
 */
public class MainDraw extends BaseDrawInfo implements IKLineDraw {
    private static final String TAG = "MainDraw";

    protected Context mContext;
    /**
     * mRedPaint draws bars that close at or above their open, and mGreenPaint draws the rest; both
     * are shared by every candle, so drawCandle resets their style and width each time.
     */
    protected Paint mRedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mGreenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectPricePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectorBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set to STROKE in the constructor, so it outlines the box after the background paint fills
     * it.
     */
    protected Paint mSelectFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 影线宽度
    protected float mCandleLineWidth = 2;

    public MainDraw(Context context) {
        mContext = context;
        mSelectFramePaint.setStyle(Paint.Style.STROKE);
        // Colours are applied at construction; later calls to refreshRedAndGreenPaintColor re-read
        // them into the same paints.
        refreshRedAndGreenPaintColor();
    }

    public void refreshRedAndGreenPaintColor() {
        // true is passed for mRedPaint and false for mGreenPaint, matching their use for rising
        // and falling candles.
        EsUpAndDownColorManager.getInstance().setPaintColor(mRedPaint, true);
        EsUpAndDownColorManager.getInstance().setPaintColor(mGreenPaint, false);
    }

    public void setCandleWidth(float candleWidth) {
        // This is the full body width; drawCandle extends half of it to each side of the bar's x.
        mCandleWidth = candleWidth;
    }

    public void setCandleLineWidth(float candleLineWidth) {
        mCandleLineWidth = candleLineWidth;
    }

    public void setSelectorTextSize(float textSize) {
        mSelectTextPaint.setTextSize(textSize);
    }

    public void setSelectorPriceSize(float textSize) {
        mSelectPricePaint.setTextSize(textSize);
    }

    public void setSelectorTextColor(int color) {
        mSelectTextPaint.setColor(color);
    }

    public void setSelectorPriceColor(int color) {
        mSelectPricePaint.setColor(color);
    }

    public void setSelectorBackgroundColor(int color) {
        mSelectorBackgroundPaint.setColor(color);
    }

    public void setSelectFramePaintColor(int color) {
        mSelectFramePaint.setColor(color);
    }

    /**
     * 画布在水平方向按缩放比例放大，线宽除以比例后保持原宽度
     */
    protected float getLineWidth(EsKLineIndexBaseView view) {
        float scaleX = view.getScaleX();
        // For example, a width of 2 at scaleX 4 gives 0.5, which the stretch brings back to 2;
        // below a scale of 1 the width is kept unchanged.
        return scaleX < 1 ? mCandleLineWidth : mCandleLineWidth / scaleX;
    }

    @Override
    public void drawTranslated(float lastX, float curX, @NonNull Canvas canvas,
                               @NonNull EsKLineIndexBaseView view, int position) {
        HisQuoteData point = view.getAdapterHisQuoteData(position);
        if (point == null) {
            EsLog.w(TAG, "drawTranslated point is null, return");
            return;
        }
        drawCandle(view, canvas, curX, point);
    }

    private void drawCandle(EsKLineIndexBaseView view, Canvas canvas, float x, HisQuoteData point) {
        float scaleX = view.getScaleX();
        float lineWidth = getLineWidth(view);
        float half = mCandleWidth / 2;
        // A close equal to the open counts as rising and uses the up paint.
        boolean isUp = point.getClosePrice() >= point.getOpenPrice();
        Paint paint = isUp ? mRedPaint : mGreenPaint;
        EsKLineData.getInstance().setPainStyle(paint, isUp);
        // The width is set on every candle because the paint is shared and the scale can change
        // between frames.
        paint.setStrokeWidth(lineWidth);

        // Each Y is divided by scaleX to cancel the vertical scale applied below, so after drawing
        // each price sits at the position getMainY returned; for example, scaleX 2 and Y 300 give
        // 150, drawn at 300.
        float highY = (float) view.getMainY(point.getHighPrice()) / scaleX;
        float lowY = (float) view.getMainY(point.getLowPrice()) / scaleX;
        float openY = (float) view.getMainY(point.getOpenPrice()) / scaleX;
        float closeY = (float) view.getMainY(point.getClosePrice()) / scaleX;
        // min and max keep the body rectangle ordered whichever of open and close lies higher on
        // screen; the shadows run from high to the body's top and from its bottom to low.
        float top = Math.min(openY, closeY);
        float bottom = Math.max(openY, closeY);

        canvas.save();
        // Scaling y by the same factor as the horizontal stretch makes the stretch uniform, so
        // strokes widen equally in both directions.
        canvas.scale(1, scaleX);
        // 上下影线
        canvas.drawLine(x, highY, x, top, paint);
        canvas.drawLine(x, bottom, x, lowY, paint);
        // Equal open and close would give a zero-height rectangle, so a horizontal line the width
        // of the candle is drawn instead.
        if (openY == closeY) {
            canvas.drawLine(x - half, openY, x + half, openY, paint);
        } else {
            canvas.drawRect(x - half, top, x + half, bottom, paint);
        }
        canvas.restore();
    }

    /**
     * 十字线选中项的数值框：时间、开高低收、成交量、持仓量
     */
    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineIndexBaseView view, int position,
                             float x, float y) {
        HisQuoteData point = view.getAdapterHisQuoteData(position);
        if (point == null) {
            return;
        }
        List<String> lines = new ArrayList<>();
        // The date and the open, high, low and close lines need the date and price formatting of
        // EsKLineBaseView, so other views show only volume and position.
        if (view instanceof EsKLineBaseView) {
            EsKLineBaseView baseView = (EsKLineBaseView) view;
            lines.add(baseView.getShowDateTime(position));
            lines.add("开 " + baseView.formatPrice(point.getOpenPrice()));
            lines.add("高 " + baseView.formatPrice(point.getHighPrice()));
            lines.add("低 " + baseView.formatPrice(point.getLowPrice()));
            lines.add("收 " + baseView.formatPrice(point.getClosePrice()));
        }
        // The volume line is left out when the quote has no volume, while the position line is
        // always added.
        if (point.getVolume() != null) {
            lines.add("量 " + point.getVolume().longValue());
        }
        lines.add("持 " + (long) CJLDraw.getPosition(point));
        Paint.FontMetrics metrics = mSelectTextPaint.getFontMetrics();
        // The line height spans ascent to descent, with a quarter of it as padding; for example,
        // ascent -30 and descent 8 give 38 and 9.5, so seven lines need a box 285 tall.
        float lineHeight = metrics.descent - metrics.ascent;
        float padding = lineHeight / 4;
        float width = 0;
        for (String line : lines) {
            width = Math.max(width, mSelectTextPaint.measureText(line));
        }
        // The box takes the widest line plus padding on both sides, and one line height per entry
        // plus padding above and below.
        RectF rect = new RectF(x, y, x + width + padding * 2, y + lineHeight * lines.size() + padding * 2);
        canvas.drawRect(rect, mSelectorBackgroundPaint);
        canvas.drawRect(rect, mSelectFramePaint);
        // ascent is negative, so subtracting it puts the first baseline one ascent below the
        // padded top edge and keeps the text inside the box.
        float baseLine = y + padding - metrics.ascent;
        for (String line : lines) {
            canvas.drawText(line, x + padding, baseLine, mSelectTextPaint);
            baseLine += lineHeight;
        }
    }

    @Override
    public double getMaxValue(HisQuoteData hisQuoteData, KLineEntity point) {
        // A null quote returns -Double.MAX_VALUE, which loses to any other finite value in a
        // maximum; otherwise the range is the bar's high.
        return hisQuoteData == null ? -Double.MAX_VALUE : hisQuoteData.getHighPrice();
    }

    @Override
    public double getMinValue(HisQuoteData hisQuoteData, KLineEntity point) {
        // A null quote returns Double.MAX_VALUE, which any other finite value beats in a minimum;
        // otherwise the range is the bar's low.
        return hisQuoteData == null ? Double.MAX_VALUE : hisQuoteData.getLowPrice();
    }
}
