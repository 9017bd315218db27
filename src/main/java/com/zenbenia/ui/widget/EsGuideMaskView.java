/*
 * Overlay that covers its whole area with a translucent mask. When a highlight rect is set, it
 * cuts a rounded transparent window through the mask so content below shows in that spot. The rect
 * comes either from raw coordinates or from a target view, whose position is converted into this
 * view's coordinates and padded. Setters change a paint or the rect and then invalidate, so each
 * change shows on the next draw. Children of this FrameLayout are drawn after onDraw and so sit
 * above the mask.
 */
package com.zenbenia.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 用途 ：遮罩View
 */
public class EsGuideMaskView extends FrameLayout {
    
    // 遮罩层
    private Paint mMaskPaint;
    // 高亮层
    private Paint mHighlightPaint;
    // 箭头
    private Paint mArrowPaint;
    // 高亮显示的区域（透视区域）
    private RectF mHighlightRect;
    // 箭头
    private Path mArrowPath;
    
    // 箭头方向常量
    public static final int ARROW_UP = 0;
    public static final int ARROW_DOWN = 1;
    public static final int ARROW_LEFT = 2;
    public static final int ARROW_RIGHT = 3;
    
    // 控制显示高亮
    private boolean mShowHighlight = false;
    
    // 箭头大小，动态调整箭头大小
    private float mArrowSize = 20f;
    
    // 默认箭头朝下
    private int mArrowDirection = ARROW_DOWN;


    public EsGuideMaskView(@NonNull Context context) {
        super(context);
        init();
    }


    public EsGuideMaskView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public EsGuideMaskView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * 初始化Paint、Path
     */
    private void init() {
        // 设置背景透明
        setBackgroundColor(Color.TRANSPARENT);
        
        // 初始化遮罩画笔
        mMaskPaint = new Paint();
        // #80000000 is half-transparent black. setMaskColor replaces it, and setMaskAlpha adjusts
        // only its alpha.
        mMaskPaint.setColor(Color.parseColor("#80000000"));
        mMaskPaint.setAntiAlias(true);
        
        // 初始化高亮画笔（PorterDuff.Mode.CLEAR）
        mHighlightPaint = new Paint();
        mHighlightPaint.setColor(Color.TRANSPARENT);
        // CLEAR writes transparent pixels wherever the shape is drawn, erasing the mask under the
        // highlight rect instead of painting over it, so the color set above has no visible
        // effect.
        mHighlightPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mHighlightPaint.setAntiAlias(true);
        
        // 初始化箭头画笔
        mArrowPaint = new Paint();
        mArrowPaint.setColor(Color.WHITE);
        mArrowPaint.setStyle(Paint.Style.FILL);
        mArrowPaint.setAntiAlias(true);
        
        // 初始化矩形
        mHighlightRect = new RectF();
        
        // 初始化箭头路径
        mArrowPath = new Path();
        
        // The hardware layer gives the view its own offscreen buffer, so CLEAR erases only this
        // view's mask and not what lies below it in the window. The background set at the top of
        // init gives this ViewGroup a drawable, which is what lets onDraw run.
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The mask is drawn first and the rounded rect (radius 12) after it, because CLEAR only
        // erases what is already in the layer. An empty rect, such as one with left >= right, is
        // skipped even while mShowHighlight is true.
        super.onDraw(canvas);

        // 绘制遮罩
        canvas.drawRect(0, 0, getWidth(), getHeight(), mMaskPaint);
        /* 如果显示高亮则绘制 */
        if (mShowHighlight && !mHighlightRect.isEmpty()) {
            // 绘制透明高亮区域（利用 xfermode 形成透视效果）
            canvas.drawRoundRect(mHighlightRect, 12f, 12f, mHighlightPaint);
        }
    }


    /**
     * 绘制引导箭头
     */
    private void drawArrow(Canvas canvas) {
        mArrowPath.reset();
        
        float centerX = mHighlightRect.centerX();
        float centerY = mHighlightRect.centerY();
        
        switch (mArrowDirection) {
            case ARROW_UP:
                // 箭头向上
                float topY = mHighlightRect.bottom + mArrowSize;
                mArrowPath.moveTo(centerX, topY);
                mArrowPath.lineTo(centerX - mArrowSize, topY + mArrowSize);
                mArrowPath.lineTo(centerX + mArrowSize, topY + mArrowSize);
                mArrowPath.close();
                break;
                
            case ARROW_DOWN:
                // 箭头向下
                float bottomY = mHighlightRect.top - mArrowSize;
                mArrowPath.moveTo(centerX, bottomY);
                mArrowPath.lineTo(centerX - mArrowSize, bottomY - mArrowSize);
                mArrowPath.lineTo(centerX + mArrowSize, bottomY - mArrowSize);
                mArrowPath.close();
                break;
                
            case ARROW_LEFT:
                // 箭头向左
                float leftX = mHighlightRect.right + mArrowSize;
                mArrowPath.moveTo(leftX, centerY);
                mArrowPath.lineTo(leftX - mArrowSize, centerY - mArrowSize);
                mArrowPath.lineTo(leftX - mArrowSize, centerY + mArrowSize);
                mArrowPath.close();
                break;
                
            case ARROW_RIGHT:
                // 箭头向右
                float rightX = mHighlightRect.left - mArrowSize;
                mArrowPath.moveTo(rightX, centerY);
                mArrowPath.lineTo(rightX + mArrowSize, centerY - mArrowSize);
                mArrowPath.lineTo(rightX + mArrowSize, centerY + mArrowSize);
                mArrowPath.close();
                break;
        }
        
        // 绘制箭头
        canvas.drawPath(mArrowPath, mArrowPaint);
    }

    /**
     * 设置高亮区域
     * @param left 左
     * @param top 上
     * @param right 右
     * @param bottom 下
     */
    public void setHighlightArea(float left, float top, float right, float bottom) {
        // No ordering check is made: swapped edges give an empty rect, which onDraw and
        // hasHighlight both treat as no highlight.
        mHighlightRect.set(left, top, right, bottom);
        mShowHighlight = true;
        invalidate();
    }

    /**
     * 设置高亮目标View（透视效果）
     * @param targetView 目标View
     */
    public void setHighlightTarget(View targetView) {
        // A null target hides the highlight but keeps the old rect, so hasHighlight turns false
        // while getHighlightRect still returns the previous area.
        if (targetView == null) {
            mShowHighlight = false;
            invalidate();
            return;
        }

        float left, top, right, bottom;

        // getX and getY are relative to a parent. With a parent, the target's screen location is
        // taken less this mask's own, so the rect is in the mask's coordinates wherever it sits.
        if (targetView.getParent() == null) {
            // 无父布局：使用getX()/getY()
            left = targetView.getX();
            top = targetView.getY();
            right = left + targetView.getWidth();
            bottom = top + targetView.getHeight();
        } else {
            // 有父布局：使用屏幕坐标，减去遮罩自身的屏幕位置
            int[] targetLocation = new int[2];
            int[] maskLocation = new int[2];
            targetView.getLocationOnScreen(targetLocation);
            getLocationOnScreen(maskLocation);
            left = targetLocation[0] - maskLocation[0];
            top = targetLocation[1] - maskLocation[1];
            right = left + targetView.getWidth();
            bottom = top + targetView.getHeight();
        }

        // 添加边距
        float padding = 8f;
        // Example: a target at (100, 200) in mask coordinates, 50 wide and 40 high, gives the rect
        // 92, 192, 158, 248.
        setHighlightArea(
            left - padding,
            top - padding,
            right + padding,
            bottom + padding
        );
    }
    
    /**
     * 设置箭头方向
     * @param direction 箭头方向（ARROW_UP、ARROW_DOWN、ARROW_LEFT、ARROW_RIGHT）
     */
    public void setArrowDirection(int direction) {
        this.mArrowDirection = direction;
        invalidate();
    }
    
    /**
     * 设置箭头大小
     * @param size 箭头大小
     */
    public void setArrowSize(float size) {
        this.mArrowSize = size;
        invalidate();
    }
    
    /**
     * 清除高亮效果
     */
    public void clearHighlight() {
        mShowHighlight = false;
        invalidate();
    }
    
    /**
     * 设置遮罩透明度
     * @param alpha 透明度（0-255）
     */
    public void setMaskAlpha(int alpha) {
        // Paint.setColor also sets alpha, so a later setMaskColor discards this value. Call
        // setMaskAlpha after setMaskColor to keep both.
        mMaskPaint.setAlpha(alpha);
        invalidate();
    }
    
    /**
     * 设置遮罩颜色
     * @param color 颜色值
     */
    public void setMaskColor(int color) {
        mMaskPaint.setColor(color);
        invalidate();
    }
    
    /**
     * 设置箭头颜色
     * @param color 颜色值
     */
    public void setArrowColor(int color) {
        mArrowPaint.setColor(color);
        invalidate();
    }
    
    /**
     * 判断是否有高亮区域
     * @return 是否有高亮区域
     */
    public boolean hasHighlight() {
        // This is the same test onDraw uses to decide whether to cut the window.
        return mShowHighlight && !mHighlightRect.isEmpty();
    }
    
    /**
     * 获取高亮区域
     * @return 高亮区域的矩形
     */
    public RectF getHighlightRect() {
        // A copy is returned, so changes the caller makes do not move the highlight.
        return new RectF(mHighlightRect);
    }
}
