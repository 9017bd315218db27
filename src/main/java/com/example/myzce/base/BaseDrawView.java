/*
 * A View base class for custom drawing that gives subclasses a shrink-to-fit text size helper, a
 * baseline helper for vertical centering, and resource lookups through the view's context. mWidth
 * and mHeight are never assigned here, so their getters return 0 until a subclass sets them.
 */
package com.example.myzce.base;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

public class BaseDrawView extends View {

    protected float mWidth;
    protected float mHeight;

    public BaseDrawView(Context context) {
        super(context);
    }

    public BaseDrawView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseDrawView(Context context, @Nullable AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 根据文字的显示和最大宽度来适配合适的字体大小
     */
    protected void fixTextSize(Paint paint, String msg, float fontSize,
                               float maxWidth) {
        if (paint == null || msg == null) {
            return;
        }
        paint.setTextSize(fontSize);
        float textWidth = paint.measureText(msg);
        // Shrinks the size by 1 per pass until the text fits or the size reaches 1. For example,
        // size 12 with text measuring 130 and maxWidth 100 tries 11, 10 and so on until a measure
        // is at most 100. The result is left set on the paint, and nothing is returned.
        while (textWidth > maxWidth && fontSize > 1) {
            fontSize = fontSize - 1;
            paint.setTextSize(fontSize);
            textWidth = paint.measureText(msg);
        }

    }

    /**
     * 计算文字的baseline用于绘制基准线
     */
    protected float getTextBaseLine(float startY, float endY, Paint.FontMetrics
            fontMetrics) {
        // Top is negative and bottom is positive, so this centers the glyph box. With startY 0,
        // endY 100, top -40 and bottom 10, the baseline is (100+40-10)/2 = 65, so the glyph box
        // spans 25 to 75, centered at 50.
        return (startY + endY - fontMetrics.top - fontMetrics.bottom) / 2;
    }

    /**
     * 获取计算文字本身的宽
     */
    protected float getTextWidth(Paint paint, String msg) {
        return paint.measureText(msg);
    }


    protected int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }


    /**
     * 获取固定文字 id在string.xml中
     */
    protected String getString(@StringRes int resId) {
        return getResources().getString(resId);
    }

    protected String getString(@StringRes int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }


    public float getDimension(int resId) {
        return getResources().getDimension(resId);
    }

    public float getViewHigh() {
        return mHeight;
    }

    public float getViewWidth() {
        return mWidth;
    }
}
