/*
 * Draws a settings panel of four rows with six equal cells each. The top row picks a label size
 * from 1 to 6, and the next three rows pick a label shape type from 1–6, 7–12 and 13–18. A
 * touch-down maps its y position to a row and its x position to a column, writes the choice to the
 * EsKLineData singleton, and requests a redraw. onDraw then highlights the cell matching the
 * stored size and type. Layout depends on the width and height captured in onMeasure, and the draw
 * methods share and mutate the same text and background paints, so they must run in onDraw's
 * order.
 */
package com.zenbenia.ui.kline.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.widget.EsBaseDrawView;

/**
 * K线分析线维度设置View（支持修改大小，颜色，是否需要边框）
 *
 */
public class EsAnalysisDimensionView extends EsBaseDrawView {

    /**
     * 单行高度
     */
    private final float SINGLE_LINE_HEIGHT = getDimension(R.dimen.x120);

    /**
     * Taken from the measure spec size rather than the resolved measured size. Both this and the
     * height stay 0 until the first onMeasure, so touches and drawing before layout see zero-width
     * cells.
     */
    private float mMaxWidth;

    private float mMaxHeight;

    /**
     * 标识标签大小
     */
    private int mTextSize = 1;

    /**
     * 标签类型
     */
    private int mTextType = 1;

    private final Paint mBgPaint;

    private final Paint mBorderPaint;

    private final Paint mTextPaint;

    private final Paint mTextBgPaint;

    /**
     * All five paints are final, so each constructor must allocate them before calling initPaint,
     * which only configures existing objects.
     */
    private final Paint mChosenBgPaint;


    /**
     * Each constructor path allocates the paints, styles them from the current skin, and loads the
     * stored size and type, so the first draw already shows the saved selection.
     */
    public EsAnalysisDimensionView(Context context) {
        super(context);

        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mChosenBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        initPaint();
        initSetting();
    }

    public EsAnalysisDimensionView(Context context,
                                   @Nullable AttributeSet attrs) {
        super(context, attrs);

        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mChosenBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        initPaint();
        initSetting();

    }

    public EsAnalysisDimensionView(Context context,
                                   @Nullable AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);

        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mChosenBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        initPaint();
        initSetting();
    }

    /**
     * 主题更换回调
     */
    public void setThemeView() {

        // Re-reads the skin colors and the stored selections, then redraws, so a theme change also
        // picks up any size or type changed elsewhere.
        initPaint();
        initSetting();
        invalidate();
    }

    private void initPaint() {
        mBgPaint.setStyle(Paint.Style.FILL);
        mBgPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_white_black_color));

        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_icon_unable_chose_color));
        mBorderPaint.setStrokeWidth(getDimension(R.dimen.x2));

        mTextPaint.setStyle(Paint.Style.FILL);

        mTextBgPaint.setStyle(Paint.Style.FILL);

        mChosenBgPaint.setStyle(Paint.Style.FILL);
        mChosenBgPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_setting_box_chosen_color));
    }

    private void initSetting() {
        mTextSize = EsKLineData.getInstance().getAnalysisLabelSize();
        mTextType = EsKLineData.getInstance().getAnalysisLabelType();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:

                float x = event.getX();
                float y = event.getY();

                // The row index comes from integer division by the fixed row height. Row 0 is
                // sizes and rows 1–3 are shape groups; touches below row 3 hit the default case
                // and change nothing.
                int currentIndex = (int) (y / SINGLE_LINE_HEIGHT);
                //子项宽度
                float paintWidth = mMaxWidth / 6;

                switch (currentIndex) {

                    case 0:
                        // The column is also found by truncating division. With 600 px width each
                        // cell is 100 px, so x = 250 gives column 2 and size 3.
                        mTextSize = (int) (x / paintWidth) + 1;
                        EsKLineData.getInstance().setAnalysisLabelSize(mTextSize);
                        invalidate();
                        break;
                    case 1:
                        mTextType = (int) (x / paintWidth) + 1;
                        EsKLineData.getInstance().setAnalysisLabelType(mTextType);
                        invalidate();
                        break;
                    case 2:
                        // Each shape row offsets the column by six, so that same x = 250 touch in
                        // row 2 stores type 9, and in row 3 it stores type 15.
                        mTextType = (int) (x / paintWidth) + 7;
                        EsKLineData.getInstance().setAnalysisLabelType(mTextType);
                        invalidate();
                        break;
                    case 3:
                        mTextType = (int) (x / paintWidth) + 13;
                        EsKLineData.getInstance().setAnalysisLabelType(mTextType);
                        invalidate();
                        break;
                    default:
                        break;
                }

                break;
            default:
                break;
        }

        // Every event is consumed, including ACTION_DOWN, so the view keeps receiving the touch
        // stream even though only the down action changes anything.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mMaxWidth = MeasureSpec.getSize(widthMeasureSpec);
        mMaxHeight = MeasureSpec.getSize(heightMeasureSpec);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The background is filled first so that the row separators, highlights and letters drawn
        // afterwards appear on top of it.
        canvas.drawRect(0, 0, mMaxWidth, mMaxHeight, mBgPaint);

        drawTextSize(canvas);
        drawTextTypeOne(canvas);
        drawTextTypeTwo(canvas);
        drawTextTypeThree(canvas);
    }

    /**
     * 绘制标签大小
     *
     * @param canvas 画布
     */
    private void drawTextSize(Canvas canvas) {

        float x = 0;
        float y = 0;

        //画顶部线
        canvas.drawLine(x, y, mMaxWidth, y, mBorderPaint);
        //画底部分隔线
        canvas.drawLine(x, SINGLE_LINE_HEIGHT, mMaxWidth, SINGLE_LINE_HEIGHT, mBorderPaint);

        //子项宽度
        float paintWidth = mMaxWidth / 6;

        //y位置
        y = SINGLE_LINE_HEIGHT / 2 + getDimension(R.dimen.x16);

        for (int i = 1; i <= 6; i++) {

            // The size must be set before measureText below, because the horizontal centering
            // depends on the width of "A" at this cell's size.
            setTextPaintSize(i);

            x = (i - 1) * paintWidth;
            //画左侧分隔线
            if (i != 1) {
                // These vertical separators run the full view height and serve as the column
                // dividers for all four rows. For that reason the shape-row methods draw only
                // horizontal lines.
                canvas.drawLine(x, 0, x, mMaxHeight, mBorderPaint);
            }

            float xRe = x + (paintWidth / 2 - mTextPaint.measureText("A") / 2);

            // The chosen size cell is inset top and bottom by the x2 dimension, which matches the
            // border stroke width, so the highlight does not cover the separator lines.
            if (i == mTextSize) {
                canvas.drawRect(x, getDimension(R.dimen.x2), i * paintWidth,
                        SINGLE_LINE_HEIGHT - getDimension(R.dimen.x2), mChosenBgPaint);
                mTextPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_red));
            } else {
                mTextPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
            }

            canvas.drawText("A", xRe, y, mTextPaint);
        }
    }

    /**
     * 绘制标签形状类型1
     *
     * @param canvas 画布
     */
    private void drawTextTypeOne(Canvas canvas) {
        float y = SINGLE_LINE_HEIGHT * 2;

        //画底部分隔线
        canvas.drawLine(0, y, mMaxWidth, y, mBorderPaint);

        //本行文字基线高度
        float yMin = SINGLE_LINE_HEIGHT * 2 - SINGLE_LINE_HEIGHT / 2 + getDimension(R.dimen.x16);


        //子项宽度
        float paintWidth = mMaxWidth / 6;

        mTextPaint.setTextSize(getDimension(R.dimen.x36));

        // Row one outlines the shape. Because row two sets the same paint back to FILL, the call
        // order in onDraw decides how each row looks.
        mTextBgPaint.setStyle(Paint.Style.STROKE);

        final float padding = getDimension(R.dimen.x7);

        Path path = new Path();

        // Each corner arc sits in a square whose side is twice the padding, so the rounded
        // corners' radius equals the padding.
        float leftCorner = padding * 2;

        for (int i = 1; i <= 6; i++) {
            float x = (i - 1) * paintWidth;

            if (i == mTextType) {
                canvas.drawRect(x, SINGLE_LINE_HEIGHT, i * paintWidth,
                        SINGLE_LINE_HEIGHT * 2, mChosenBgPaint);
            }

            int chooseColor = getPaintColor(i);

            //设置画笔颜色
            mTextPaint.setColor(chooseColor);
            mTextBgPaint.setColor(chooseColor);


            float left = x + paintWidth / 2 - getDimension(R.dimen.x20);
            float top = yMin - getDimension(R.dimen.x30);
            float right = left + getDimension(R.dimen.x40);
            float bottom = yMin + getDimension(R.dimen.x10);

            // The badge box is centered on the cell and anchored to the row's baseline, then
            // truncated to whole pixels before the path is built from it.
            Rect rect = new Rect((int) left, (int) top, (int) right, (int) bottom);

            // One Path object is reused for all six cells, so reset is required here. Without it,
            // each cell's outline would be appended to the previous ones.
            path.reset();
            //从左上角圆弧开始
            path.moveTo(rect.left, rect.top + leftCorner);
            RectF leftTop = new RectF(rect.left, rect.top, rect.left + leftCorner,
                    rect.top + leftCorner);
            // The arcs start at 180, 270, 0 and 90 degrees, and each sweeps 90. Together with the
            // connecting lineTo calls they trace the rounded rectangle clockwise from the top-left
            // corner.
            path.arcTo(leftTop, 180, 90);

            //右上角圆弧
            path.lineTo(rect.right - leftCorner, rect.top);
            RectF rightTop = new RectF(rect.right - leftCorner, rect.top, rect.right, rect.top +
                    leftCorner);
            path.arcTo(rightTop, 270, 90);
            //右下角圆弧
            path.lineTo(rect.right, rect.bottom - leftCorner);
            RectF rightBottom = new RectF(rect.right - leftCorner, rect.bottom - leftCorner,
                    rect.right, rect.bottom);
            path.arcTo(rightBottom, 0, 90);
            //左下角圆弧
            path.lineTo(rect.left + leftCorner, rect.bottom);
            RectF leftBottom = new RectF(rect.left, rect.bottom - leftCorner,
                    rect.left + leftCorner, rect.bottom);
            path.arcTo(leftBottom, 90, 90);

            path.close();

            canvas.drawPath(path, mTextBgPaint);
            //文字居中
            float xRe = x + (paintWidth / 2 - mTextPaint.measureText("A") / 2);
            canvas.drawText("A", xRe, yMin, mTextPaint);
        }
    }

    /**
     * 绘制标签形状类型2
     *
     * @param canvas 画布
     */
    private void drawTextTypeTwo(Canvas canvas) {
        float y = SINGLE_LINE_HEIGHT * 3;

        //画底部分隔线
        canvas.drawLine(0, y, mMaxWidth, y, mBorderPaint);

        //本行文字基线高度
        float yMin = SINGLE_LINE_HEIGHT * 3 - SINGLE_LINE_HEIGHT / 2 + getDimension(R.dimen.x16);


        //子项宽度
        float paintWidth = mMaxWidth / 6;

        mTextPaint.setTextSize(getDimension(R.dimen.x36));

        // Row two fills the badge with the cell's color and draws a fixed white letter over it.
        // The text color is therefore set once, before the loop.
        mTextBgPaint.setStyle(Paint.Style.FILL);

        final float padding = getDimension(R.dimen.x7);

        Path path = new Path();

        float leftCorner = padding * 2;

        mTextPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_white));
        for (int i = 1; i <= 6; i++) {
            float x = (i - 1) * paintWidth;

            if (i + 6 == mTextType) {
                canvas.drawRect(x, SINGLE_LINE_HEIGHT * 2, i * paintWidth,
                        SINGLE_LINE_HEIGHT * 3, mChosenBgPaint);
            }

            int chooseColor = getPaintColor(i);

            mTextBgPaint.setColor(chooseColor);

            float left = x + paintWidth / 2 - getDimension(R.dimen.x20);
            float top = yMin - getDimension(R.dimen.x30);
            float right = left + getDimension(R.dimen.x40);
            float bottom = yMin + getDimension(R.dimen.x10);

            Rect rect = new Rect((int) left, (int) top, (int) right, (int) bottom);

            path.reset();
            //从左上角圆弧开始
            path.moveTo(rect.left, rect.top + leftCorner);
            RectF leftTop = new RectF(rect.left, rect.top, rect.left + leftCorner,
                    rect.top + leftCorner);
            path.arcTo(leftTop, 180, 90);

            //右上角圆弧
            path.lineTo(rect.right - leftCorner, rect.top);
            RectF rightTop = new RectF(rect.right - leftCorner, rect.top, rect.right, rect.top +
                    leftCorner);
            path.arcTo(rightTop, 270, 90);
            //右下角圆弧
            path.lineTo(rect.right, rect.bottom - leftCorner);
            RectF rightBottom = new RectF(rect.right - leftCorner, rect.bottom - leftCorner,
                    rect.right, rect.bottom);
            path.arcTo(rightBottom, 0, 90);
            //左下角圆弧
            path.lineTo(rect.left + leftCorner, rect.bottom);
            RectF leftBottom = new RectF(rect.left, rect.bottom - leftCorner,
                    rect.left + leftCorner, rect.bottom);
            path.arcTo(leftBottom, 90, 90);

            path.close();

            canvas.drawPath(path, mTextBgPaint);

            //文字居中
            float xRe = x + (paintWidth / 2 - mTextPaint.measureText("A") / 2);
            canvas.drawText("A", xRe, yMin, mTextPaint);
        }
    }

    /**
     * 绘制标签形状类型3
     *
     * @param canvas 画布
     */
    private void drawTextTypeThree(Canvas canvas) {
        float y = SINGLE_LINE_HEIGHT * 4;

        //画底部分隔线
        canvas.drawLine(0, y, mMaxWidth, y, mBorderPaint);

        //本行文字基线高度
        float yMin = SINGLE_LINE_HEIGHT * 4 - SINGLE_LINE_HEIGHT / 2 + getDimension(R.dimen.x16);


        //子项宽度
        float paintWidth = mMaxWidth / 6;

        mTextPaint.setTextSize(getDimension(R.dimen.x36));

        mTextPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_white));

        for (int i = 1; i <= 6; i++) {
            float x = (i - 1) * paintWidth;

            if (i + 12 == mTextType) {
                canvas.drawRect(x, SINGLE_LINE_HEIGHT * 3, i * paintWidth,
                        SINGLE_LINE_HEIGHT * 4, mChosenBgPaint);
            }

            int chooseColor = getPaintColor(i);

            // Row three has no badge shape, so the letter itself carries the cell's color and
            // replaces the white set above. Per-item colors match the other rows because all of
            // them use getPaintColor.
            mTextPaint.setColor(chooseColor);

            //文字居中
            float xRe = x + (paintWidth / 2 - mTextPaint.measureText("A") / 2);
            canvas.drawText("A", xRe, yMin, mTextPaint);
        }

    }

    /**
     * Index 1, and any index outside 2–6, falls back to the main text color, while 2–6 each map to
     * a separate draw-line color. The shape rows therefore pair column position with color
     * consistently.
     */
    private int getPaintColor(int index) {

        int chooseColor;

        switch (index) {
            case 2:
                chooseColor = EsSkinEngine.getInstance().getColor(R.color.es_draw_line_color_six);
                break;
            case 3:
                chooseColor = EsSkinEngine.getInstance().getColor(R.color.es_draw_line_color_seven);
                break;
            case 4:
                chooseColor = EsSkinEngine.getInstance().getColor(R.color.es_draw_line_color_one);
                break;
            case 5:
                chooseColor = EsSkinEngine.getInstance().getColor(R.color.es_draw_line_color_three);
                break;
            case 6:
                chooseColor = EsSkinEngine.getInstance().getColor(R.color.es_draw_line_color_four);
                break;
            default:

                chooseColor = EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color);
                break;
        }

        return chooseColor;

    }

    /**
     * Index 1, and any index outside 2–6, uses the x36 dimension, which is also the fixed size
     * used by the three shape rows. Indices 2–6 each use their own dimension resource.
     */
    private void setTextPaintSize(int index) {
        switch (index) {
            case 2:
                mTextPaint.setTextSize(getDimension(R.dimen.x40));

                break;
            case 3:
                mTextPaint.setTextSize(getDimension(R.dimen.x44));

                break;
            case 4:
                mTextPaint.setTextSize(getDimension(R.dimen.x48));
                break;
            case 5:
                mTextPaint.setTextSize(getDimension(R.dimen.x52));
                break;
            case 6:
                mTextPaint.setTextSize(getDimension(R.dimen.x56));
                break;
            default:
                mTextPaint.setTextSize(getDimension(R.dimen.x36));
                break;
        }
    }
}
