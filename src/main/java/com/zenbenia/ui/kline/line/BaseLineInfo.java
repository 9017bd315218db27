/*
 * Provides the shared paints, view bounds and drawing helpers for chart analysis lines. A subclass
 * sets its EsAnalysisLine, then calls initPaint and initWidthHeight before drawing, so colour,
 * stroke, dash and view extents match the line and the view. Most line helpers set the line
 * paint's path effect from a dash index before drawing. Index lookups map small integers to skin
 * colours, care-engine dimensions and dash patterns, and fall back to a default for unknown
 * values. getClickDot hit-tests the dots and marks the chosen one, and calculateDays counts
 * calendar days between two yyyyMMdd strings.
 */
package com.zenbenia.ui.kline.line;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.os.Build;
import android.text.TextUtils;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.bean.kline.EsAnalysisLine;
import com.zenbenia.ui.bean.kline.EsLineDot;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.kline.view.EsKLineBaseView;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/**
 * 画线基础类
 */
public class BaseLineInfo {

    /**
     * When this is null, most draw and hit methods return early and initPaint uses index 1
     * defaults; drawDimensionText still draws at the given startX.
     */
    private EsAnalysisLine mLine;

    protected Paint mDotPaint;
    protected Paint mLinePaint;
    protected Paint mTextPaint;
    /**
     * Left x of the visible chart area; mViewStartX + mMaxWidth is its right edge for rays and
     * labels.
     */
    protected float mViewStartX = 0;

    /**
     * Radius of an unlocked dot and side of the square drawn for a locked one.
     */
    protected float mDotWidth;
    protected float mLineWidth;

    protected float mMaxWidth;
    protected float mMaxHeight;

    /**
     * These are read once through the care engine when the class initialises.
     */
    public static final float TEXT_PADDING = getDimension(R.dimen.x40);
    public static final float TEXT_SIZE = getDimension(R.dimen.x30);
    public static final float TINY_LINE = getDimension(R.dimen.x20);
    /**
     * Half-size of the square hit box around each dot, and the vertical distance allowed for line
     * hits.
     */
    public static final float CLICK_RADIUS = getDimension(R.dimen.x50);

    public BaseLineInfo() {
        mDotWidth = getDimension(R.dimen.x16);
        mLineWidth = getDimension(R.dimen.x10);
        mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void setViewStartX(float viewStartX) {
        this.mViewStartX = viewStartX;
    }

    public void setMaxWidth(float maxWidth) {
        this.mMaxWidth = maxWidth;
    }

    public void setMaxHeight(float maxHeight) {
        this.mMaxHeight = maxHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.mLineWidth = lineWidth;
    }

    public void initPaint() {
        mDotPaint.setStyle(Paint.Style.FILL);
        mLinePaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextSize(TEXT_SIZE);
        mLinePaint.setStyle(Paint.Style.FILL);

        // Colour index 1, the theme text colour, applies when no line is set; the dot, line and
        // text paints share one colour.
        int color = getDotColor(1);
        if (mLine != null) {
            color = getDotColor(mLine.getLineColor());
        }
        mDotPaint.setColor(color);
        mLinePaint.setColor(color);
        mTextPaint.setColor(color);

        float dotSize = getDotSize(1);
        if (mLine != null) {
            dotSize = getDotSize(mLine.getLineWidthIndex());
        }
        // Both stroke widths come from the dot-size table for the line's width index, not from
        // mLineWidth.
        mDotPaint.setStrokeWidth(dotSize);
        mLinePaint.setStrokeWidth(dotSize);

        // The dash style is read from the line, and is solid when no line is set.
        int lineIndex = getLine() != null ? getLine().getDashIndex() : 1;
        mLinePaint.setPathEffect(getDashType(lineIndex));
    }

    /**
     * This must run before the ray, straight-line and label helpers, because they read these
     * extents.
     */
    public void initWidthHeight(EsKLineBaseView view) {
        setMaxWidth(view.getViewWidth());
        setMaxHeight(view.getViewMainHeight());
        setViewStartX(view.getStartX());
    }

    /**
     * 绘制点
     *
     * @param canvas 画布
     * @param dot    点
     */
    public void drawPoint(Canvas canvas, EsLineDot dot) {
        if (dot == null) {
            return;
        }
        // Unlocked dots are filled circles, with a half-transparent halo of twice the radius when
        // chosen. Locked dots are squares of side mDotWidth centred on the dot, with no halo.
        if (!EsKLineData.getInstance().isAnalysisLock()){
            if (dot.isChosen()) {
                mDotPaint.setAlpha(120);
                canvas.drawCircle(dot.getDrawX(), dot.getDrawY(), mDotWidth * 2, mDotPaint);
            }
            // Restores full opacity after the halo so the dot itself and later dots draw opaque.
            mDotPaint.setAlpha(255);
            canvas.drawCircle(dot.getDrawX(), dot.getDrawY(), mDotWidth, mDotPaint);
        } else {
            float dotWidth_s = dot.getDrawX() - mDotWidth / 2;
            float dotWidth_e = dot.getDrawX() + mDotWidth / 2;

            float dotHeight_s = dot.getDrawY() - mDotWidth / 2;
            float dotHeight_e = dot.getDrawY() + mDotWidth / 2;
            canvas.drawRect(dotWidth_s, dotHeight_s, dotWidth_e, dotHeight_e, mDotPaint);
        }
    }

    /**
     * 绘制斜线，从视图起始X开始
     *
     * @param canvas    画布
     * @param startY    斜线起始点Y
     * @param endX      斜线结束点X
     * @param endY      斜线结束点Y
     * @param lineIndex 线段类型
     */
    public void drawStraightBiasLine(Canvas canvas, float startY, float endX, float endY, int lineIndex) {
        mLinePaint.setPathEffect(getDashType(lineIndex));
        // This starts at the view's left edge, and the effect is left on the paint, so the next
        // draw inherits it unless it sets its own.
        canvas.drawLine(mViewStartX, startY, endX, endY, mLinePaint);
    }

    /**
     * 绘制射线
     *
     * @param canvas    画布
     * @param lineIndex 线段类型
     * @param drawX     绘线初始X
     * @param drawY     绘线初始Y
     * @param drawYEnd  绘线结束Y
     */
    public void drawRayBiasLine(Canvas canvas, int lineIndex, float drawX, float drawY, float drawYEnd) {
        mLinePaint.setPathEffect(getDashType(lineIndex));
        // The ray always ends at the right edge of the visible area.
        canvas.drawLine(drawX, drawY, mMaxWidth + mViewStartX, drawYEnd, mLinePaint);
    }

    /**
     * 绘制线段
     *
     * @param canvas    画布
     * @param startX    线段起点x
     * @param startY    线段起点y
     * @param endX      线段终点x
     * @param endY      线段终点y
     * @param lineIndex 线段类型
     */
    public void drawSegmentBiasLine(Canvas canvas, float startX, float startY, float endX, float endY, int lineIndex) {
        mLinePaint.setPathEffect(getDashType(lineIndex));
        canvas.drawLine(startX, startY, endX, endY, mLinePaint);
    }

    /**
     * 绘制直线
     *
     * @param canvas    画布
     * @param startX    线段起点x
     * @param startY    线段起点y
     * @param lineIndex 线段类型
     */
    public void drawStraightLine(Canvas canvas, float startX, float startY, int lineIndex) {
        mLinePaint.setPathEffect(getDashType(lineIndex));
        // difference is positive when the start lies left of the visible area. With startX 50,
        // view start 200 and width 1000, the end is 50+1000+150 = 1200, the right edge; a start
        // inside the view ends at startX + mMaxWidth.
        float difference = mViewStartX - startX;
        canvas.drawLine(0, startY, startX + mMaxWidth + Math.max(0, difference), startY, mLinePaint);
        mLinePaint.setPathEffect(null);
    }

    /**
     * 绘制射线
     *
     * @param canvas    画布
     * @param startX    线段起点x
     * @param startY    线段起点y
     * @param lineIndex 线段类型
     */
    public void drawRayLine(Canvas canvas, float startX, float startY, int lineIndex) {
        mLinePaint.setPathEffect(getDashType(lineIndex));
        float difference = mViewStartX - startX;
        canvas.drawLine(startX, startY, startX + mMaxWidth + Math.max(0, difference), startY, mLinePaint);
        mLinePaint.setPathEffect(null);
    }

    //绘制线段
    public void drawBaseLine(Canvas canvas, float startX, float endX, float startY, int lineIndex) {
        if (getLine() == null) {
            return;
        }
        // Type 2 draws a ray and type 3 a segment; any other type draws a full horizontal line,
        // which ignores endX.
        switch (getLine().getLineType()) {
            case 2:
                drawRayLine(canvas, startX, startY, lineIndex);
                break;

            case 3:
                drawSegmentLine(canvas, startX, endX, startY, lineIndex);
                break;

            default:
                // 直线不使用ENDX
                drawStraightLine(canvas, startX, startY, lineIndex);
                break;
        }
    }

    //绘制水平线段
    public void drawSegmentLine(Canvas canvas, float startX, float endX, float startY, int lineIndex) {
        mLinePaint.setPathEffect(getDashType(lineIndex));
        canvas.drawLine(startX, startY, endX, startY, mLinePaint);
        mLinePaint.setPathEffect(null);
    }

    //绘制线段
    public void drawLineSegment(Canvas canvas, EsLineDot startPoint, EsLineDot endPoint, int lineIndex) {
        mLinePaint.setPathEffect(getDashType(lineIndex));
        canvas.drawLine(startPoint.getDrawX(), startPoint.getDrawY(), endPoint.getDrawX(), endPoint.getDrawY(), mLinePaint);
        mLinePaint.setPathEffect(null);
    }

    /**
     * 绘制线的题目
     *
     * @param canvas 画布
     * @param text   题目文字
     * @param startX 绘制线的X轴初始点
     * @param endX   绘制线的X轴结束点
     * @param drawY  绘制题目的Y
     */
    public void drawDimensionText(Canvas canvas, String text, float startX, float endX, float drawY) {
        if (getLine() != null) {
            int lineType = getLine().getLineType();
            // Position 1 ends the text at startX, or starts it at the view's left edge for type 1;
            // position 2 handles the right side; any other position draws nothing.
            float wid = mTextPaint.measureText(text);
            switch (getLine().getDimensionPos()) {
                case 1:
                    startX -= wid;
                    if (lineType == 1) {
                        startX = mViewStartX;
                    }
                    break;
                case 2:
                    //直线和射线放在视图右侧
                    if (lineType == 1 || lineType == 2) {
                        // With view start 200, width 1000 and text width 80, the text starts at
                        // 1120 − TEXT_PADDING.
                        startX = mViewStartX + mMaxWidth - wid - TEXT_PADDING;
                    } else {
                        startX = endX;
                    }
                    break;
                default:
                    return;
            }
        }
        canvas.drawText(text, startX, drawY, mTextPaint);
    }

    /**
     * @param x 点击的X
     * @param y 点击的Y
     * @return 点击的点在第几个点，-1为未选中
     */
    public int getClickDot(float x, float y) {
        if (getLine() == null) {
            return -1;
        }

        // All dots are cleared first, so after the call at most one dot is chosen: the first one
        // in list order whose box contains the touch.
        for (EsLineDot point : getLine().getLineDotList()) {
            point.setIsChosen(false);
        }

        for (int i = 0; i < getLine().getLineDotList().size(); i++) {
            EsLineDot point = getLine().getLineDotList().get(i);

            // drawX is divided by the scale X before the box test. With scale 2 and drawX 400 the
            // box is centred on x=200, while y is compared unscaled.
            float newX = point.getDrawX() / getLine().getScaleX();
            float left = newX - CLICK_RADIUS;
            float right = newX + CLICK_RADIUS;
            float up = point.getDrawY() - CLICK_RADIUS;
            float down = point.getDrawY() + CLICK_RADIUS;
            if (y >= up && y <= down && x >= left && x <= right) {
                point.setIsChosen(true);
                return i;
            }
        }
        return -1;
    }

    /**
     * A new effect is built on each call; index 1 and unknown indexes return null, which draws
     * solid. The arrays give on/off lengths in pixels.
     */
    public PathEffect getDashType(int index) {
        switch (index) {
            //虚线
            case 2:
                return new DashPathEffect(new float[]{10, 10}, 0);
            //密集虚线
            case 3:
                return new DashPathEffect(new float[]{6, 6}, 0);
            //点虚线
            case 4:
                return new DashPathEffect(new float[]{3, 6}, 0);
            //短线虚线
            case 5:
                return new DashPathEffect(new float[]{3, 3}, 0);
            //实线
            default:
                return null;
        }
    }

    public int getDimensionColor(int index) {
        // The index wraps modulo 6, so 7 maps to the theme text colour and 10 to colour one;
        // negative remainders fall to the default.
        switch (index % 6) {
            case 0:
                return EsSkinEngine.getInstance().getColor(R.color.es_draw_line_color_four);
            case 2:
                return EsSkinEngine.getInstance().getColor(R.color.es_draw_line_color_six);
            case 3:
                return EsSkinEngine.getInstance().getColor(R.color.es_draw_line_color_seven);
            case 4:
                return EsSkinEngine.getInstance().getColor(R.color.es_draw_line_color_one);
            case 5:
                return EsSkinEngine.getInstance().getColor(R.color.es_draw_line_color_three);
            case 1:
            default:
                return EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color);
        }
    }

    /**
     * Index 1 and any unlisted index give the x36 size.
     */
    public float getDimensionSize(int index) {
        switch (index) {
            case 2:
                return getDimension(R.dimen.x40);
            case 3:
                return getDimension(R.dimen.x44);
            case 4:
                return getDimension(R.dimen.x48);
            case 5:
                return getDimension(R.dimen.x52);
            case 6:
                return getDimension(R.dimen.x56);
            case 1:
            default:
                return getDimension(R.dimen.x36);
        }
    }

    /**
     * Index 1 and any unlisted index give the theme text colour.
     */
    public int getDotColor(int index) {
        switch (index) {
            case 2:
                return EsSkinEngine.getInstance().getColor(R.color.es_draw_line_color_one);
            case 3:
                return EsSkinEngine.getInstance().getColor(R.color.es_draw_line_color_two);
            case 4:
                return EsSkinEngine.getInstance().getColor(R.color.es_draw_line_color_three);
            case 5:
                return EsSkinEngine.getInstance().getColor(R.color.es_draw_line_color_four);
            case 6:
                return EsSkinEngine.getInstance().getColor(R.color.es_draw_line_color_five);
            case 7:
                return EsSkinEngine.getInstance().getColor(R.color.es_draw_line_color_six);
            case 8:
                return EsSkinEngine.getInstance().getColor(R.color.es_draw_line_color_seven);
            case 9:
                return EsSkinEngine.getInstance().getColor(R.color.es_draw_line_color_eight);
            case 1:
            default:
                //基本点和线
                return EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color);
        }
    }

    /**
     * Index 1 and any unlisted index give the thinnest size, x3.
     */
    private float getDotSize(int index) {
        switch (index) {
            case 2:
                //小点
                return getDimension(R.dimen.x5);
            case 3:
                return getDimension(R.dimen.x7);
            case 4:
                //中等点
                return getDimension(R.dimen.x10);
            case 5:
                return getDimension(R.dimen.x13);
            case 1:
            default:
                //超小点
                return getDimension(R.dimen.x3);
        }
    }

    /**
     * The static constants above call this during class initialisation.
     */
    public static float getDimension(int dimen) {
        return EsCareEngine.getInstance().getDimenSize(dimen);
    }

    /**
     * 计算指定日期间隔的天数
     * 
     * @param startDate 开始日期，格式为yyyyMMdd，例如：20230101
     * @param endDate   结束日期，格式为yyyyMMdd，例如：20231231
     * @return 两个日期之间的天数
     */
    public int calculateDays(String startDate,String endDate) {
        // The result stays 0 for empty or short input, unparseable dates, or an SDK below O.
        int days = 0;
        // 检查日期参数是否为空或长度不足
        if (!TextUtils.isEmpty(startDate) && startDate.length() >= 8) {
            if (!TextUtils.isEmpty(endDate) && endDate.length() >= 8) {
                try {
                    // 处理yyyyMMdd格式的日期字符串
                    String start = startDate.substring(0, 4) + "-" +
                            startDate.substring(4, 6) + "-" +
                            startDate.substring(6, 8);
                    String end = endDate.substring(0, 4) + "-" +
                            endDate.substring(4, 6) + "-" +
                            endDate.substring(6, 8);

                    // 检查Android SDK版本是否支持新的日期API，老版本返回0
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // 使用Java 8的时间API计算日期差
                        LocalDate startD = LocalDate.parse(start);
                        LocalDate endD = LocalDate.parse(end);
                        // Calendar days, for example 364 from 20230101 to 20231231. The result is
                        // negative when the end is before the start.
                        days = (int) ChronoUnit.DAYS.between(startD, endD);
                    }
                } catch (Exception e) {
                    // 捕获并忽略异常，返回0
                }
            }
        }
        return days;
    }

    public EsAnalysisLine getLine() {
        return mLine;
    }

    public void setLine(EsAnalysisLine line) {
        mLine = line;
    }
}
