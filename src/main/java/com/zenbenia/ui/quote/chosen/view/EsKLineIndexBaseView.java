/*
 * Abstract K-line view that extends EsKLineBaseView with what index line drawers need. It maps
 * values to y for the main, child and volume areas, gives the base and top y of those areas, looks
 * up KLineEntity and HisQuoteData by position, and draws lines or dashed grid lines. It declares
 * only abstract methods, so each subclass supplies the scaling and drawing.
 */
package com.zenbenia.ui.quote.chosen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.bean.kline.KLineEntity;
import com.zenbenia.ui.kline.view.EsKLineBaseView;

/**
 * 可绘制指标的K线视图：指标图线（IKLineDraw）通过这些方法取数据和坐标、画线
 */
public abstract class EsKLineIndexBaseView extends EsKLineBaseView {

    public EsKLineIndexBaseView(Context context) {
        super(context);
    }

    public EsKLineIndexBaseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EsKLineIndexBaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 主图中价格对应的y坐标
     */
    public abstract double getMainY(double value);

    /**
     * 子图中指标值对应的y坐标
     */
    public abstract double getChildY(double value);

    /**
     * Baseline and top y of the child area, the bounds that getChildY maps values into.
     */
    public abstract double getChildBaseY();

    public abstract double getChildTopY();

    /**
     * Volume area counterparts of getChildY and getChildBaseY.
     */
    public abstract double getVolumeY(double value);

    public abstract double getVolumeBaseY();

    /**
     * 当前显示的第一根K线的位置
     */
    public abstract int getStartIndex();

    public abstract KLineEntity getAdapterKLineEntity(int position);

    public abstract HisQuoteData getAdapterHisQuoteData(int position);

    /**
     * The line helpers take x as float pixel positions but each end's y as a double value in that
     * area's scale, not as a pixel coordinate.
     */
    public abstract void drawMainLine(Canvas canvas, Paint paint, float startX, double startValue,
                                      float stopX, double stopValue);

    public abstract void drawChildLine(Canvas canvas, Paint paint, float startX, double startValue,
                                       float stopX, double stopValue);

    public abstract void drawVolumeLine(Canvas canvas, Paint paint, float startX, double startValue,
                                        float stopX, double stopValue);

    public abstract void drawGirdDashLine(Canvas canvas, float startX, float startY, float stopX, float stopY);

    public abstract boolean canDrawCross();
}
