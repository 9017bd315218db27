/*
 * Base custom View that gives subclasses drawing helpers. They shrink a Paint's text size until a
 * string fits, compute a baseline that centers text vertically between two rows, measure text, and
 * resolve colors, strings and dimensions. mHeight and mWidth are only read here: getViewMainHeight
 * and getViewHigh both return mHeight.
 */
package com.zenbenia.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.zenbenia.ui.base.resource.EsCareEngine;

/**
 * 基类自定义View
 */

public class EsBaseDrawView extends View {


    // 主图高度
    protected float mHeight;
    // 主图宽度
    protected float mWidth;


    public EsBaseDrawView(Context context) {
        super(context);
    }


    public EsBaseDrawView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    public EsBaseDrawView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 智能调整文字字大小
     * @param paint
     * @param content
     * @param initSize
     * @param maxWidth
     */
    protected void fixTextSize(Paint paint, String content, float initSize, float maxWidth) {
        if (paint == null || content == null) {
            return;
        } else {
            // The size is reset to initSize, then lowered one unit at a time until the text fits
            // or the size reaches 1, and the result stays on the paint. Example: initSize 14,
            // maxWidth 100, text 120 wide at 14 and 98 at 12, so the loop stops at 12.
            paint.setTextSize(initSize);
            float textWidth = paint.measureText(content);
            while (textWidth > maxWidth && initSize > 1) {
                initSize -= 1;
                paint.setTextSize(initSize);
                textWidth = paint.measureText(content);
            }
        }
    }


    /**
     * 得到文字基线位置,居中
     * @param topRow
     * @param bottomRow
     * @param fm
     * @return
     */
    protected float getTextBaseLine(float topRow, float bottomRow, Paint.FontMetrics fm) {
        // fm.top is negative and fm.bottom positive, so the glyph box's middle lands on the rows'
        // middle. Example: rows 0 and 100, top -40 and bottom 10 give 65, and the text spans 25 to
        // 75.
        return (topRow + bottomRow - fm.top - fm.bottom) / 2;
    }


    /**
     * 得到文字宽度
     * @param p
     * @param str
     * @return
     */
    protected float getTextWidth(Paint p, String str) {
        return p.measureText(str);
    }


    /**
     * 获得某个颜色值
     * @param key
     * @return
     */
    protected int getColor(int key) {
        return ContextCompat.getColor(getContext(), key);
    }


    protected String getString(@StringRes int key) {
        return getResources().getString(key);
    }


    protected String getString(@StringRes int key, Object... args) {
        return getResources().getString(key, args);
    }

    public float getDimension(int id){
        // Sizes come from the EsCareEngine singleton rather than from this view's own resources.
        return EsCareEngine.getInstance().getDimenSize(id);
    }


    public float getViewMainHeight() {
        return mHeight;
    }

    /**
     * 获取整体View高度
     * @return
     */
    public float getViewHigh() {
        return mHeight;
    }


    public float getViewWidth() {
        return mWidth;
    }

}
