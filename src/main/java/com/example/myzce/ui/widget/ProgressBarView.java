/*
 * Draws a row of same-width filled bars across the view's full height, spaced evenly from the left
 * edge. setPosition sets how many bars there are and triggers a redraw.
 */
package com.example.myzce.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.example.myzce.R;

public class ProgressBarView extends View {
    private Paint mPaint;
    private int Position = 0;//要绘制的矩形个数

    public ProgressBarView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public ProgressBarView(Context context) {
        this(context,null);
    }

    public ProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }
    private void init(Context context, AttributeSet attrs, int defStyleAttr)
    {
        mPaint = new Paint();
        int color = ContextCompat.getColor(context, R.color.start_progressBar);
        mPaint.setColor(color);
    }
    public void setPosition(int position)
    {
        // Each unit passed in adds four bars, so setPosition(3) asks for 12. Zero or a negative
        // value draws none.
        Position = position * 4;
        invalidate();//重绘
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the default measuring is used, so the view's size comes from its layout parameters.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStyle(Paint.Style.FILL); //画笔的样式 fill为填充 stroke为空心
        int left = 0;//矩形的左边距
        for(int i = 0; i < Position; i++)
        {
            // Each bar is 9 px wide. left is updated only after the rect is built, so the first
            // bar starts at 0.
            Rect rect = new Rect(left ,0,left + 9, getHeight());
            //注意矩形间距
            left = (i + 1) * 22;
            canvas.drawRect(rect, mPaint);
        }
    }
}
