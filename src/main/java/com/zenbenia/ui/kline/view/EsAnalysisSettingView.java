/*
 * Draws a four-row settings panel for drawing lines and turns taps into saved choices. The rows
 * are line type, dash style, dot size and color. Each row is SINGLE_LINE_HEIGHT tall and split
 * into equal cells across the measured width. All four choices are read from the EsKLineData
 * singleton when the view is built. A tap on ACTION_DOWN picks a row from y and a 1-based cell
 * from x, writes that pick back to the singleton and invalidates only that row's Rect. onMeasure
 * must run before the Rects, sizes and colors are usable, and the shared paints are changed in
 * place while drawing.
 */
package com.zenbenia.ui.kline.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.widget.EsBaseDrawView;

/**
 * A custom view whose four rows stack from the top: line type at 0, dash at one row height, dot
 * size at two and color at three.
 */
public class EsAnalysisSettingView extends EsBaseDrawView {
    /**
     * Height of every row; touch divides y by it to find the row, and both initRect and the draw
     * methods step down by it.
     */
    private final float SINGLE_LINE_HEIGHT = getDimension(R.dimen.x120);

    /**
     * Measured width and height from onMeasure; every cell width is this width divided by the
     * row's cell count (3 or 2, then 5, 5 and 9).
     */
    private float mMaxWidth;
    private float mMaxHeight;

    /**
     * Length of each line-type icon, also used as the text size of the line-type labels.
     */
    private final float LINE_TYPE_PIC_WIDTH = getDimension(R.dimen.x40);

    /**
     * Length of each sample stroke in the dash row, centred in its cell.
     */
    private final float LINE_DASH_WIDTH = getDimension(R.dimen.x70);

    /**
     * Current 1-based picks for the four rows, compared as pick - 1 against a cell index when
     * drawing; initPick overwrites these zeros during construction.
     */
    private int mLineTypePick = 0;
    private int mLineDashPick = 0;
    private int mLinePointPick = 0;
    private int mLineColorPick = 0;

    /**
     * Background fill for the rows and the colour of the row borders and cell dividers.
     */
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Normal and chosen paints for labels and sample strokes; their style, stroke width and path
     * effect are changed while drawing, and those changes carry into later rows of the same pass.
     */
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mChosenBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMainChosenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextChosenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Its colour is replaced for each swatch in drawDotColor, so the colour set in initPaint only
     * lasts until the next draw.
     */
    private final Paint mDotColorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Row bounds used for partial redraws; they stay null until the first onMeasure, which the
     * invalidate helpers check for.
     */
    protected Rect mLineTypeRect;
    protected Rect mLineDashRect;
    protected Rect mLinePointRect;
    protected Rect mLineColorRect;

    /**
     * When false, row 0 is neither drawn nor responds to taps, but the other rows keep their
     * positions below it.
     */
    private boolean isShowLineType = true;

    /**
     * Cleared when either two-option flag is enabled, and enabling it clears both of them.
     */
    private boolean isShowAllLine = false;

    /**
     * Selects the two-cell layout with picks 1 and 2 (straight and ray) in place of the three-cell
     * one.
     */
    private boolean isShowStraightAndRayLine = false;

    /**
     * Selects the two-cell layout with picks 2 and 3 (ray and segment); touch adds one to the cell
     * number so the picks line up with the drawing.
     */
    private boolean isShowRayAndSegmentLine = false;

    /**
     * Each constructor loads the stored picks right after the superclass is set up, so the first
     * draw shows the saved choices.
     */
    public EsAnalysisSettingView(Context context) {
        super(context);
        initPick();
    }

    public EsAnalysisSettingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPick();
    }

    public EsAnalysisSettingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPick();
    }

    /**
     * Copies the four saved choices from the singleton into the pick fields without redrawing;
     * callers that re-sync later must invalidate the view themselves.
     */
    public void initPick() {
        mLineTypePick = EsKLineData.getInstance().getAnalysisLineIndex();
        mLineDashPick = EsKLineData.getInstance().getAnalysisDashIndex();
        mLinePointPick = EsKLineData.getInstance().getAnalysisDotSize();
        mLineColorPick = EsKLineData.getInstance().getAnalysisColor();

    }

    /**
     * Handles only ACTION_DOWN, so a tap takes effect as soon as the finger lands. Returning true
     * for every event claims the whole gesture for this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int eventAction = event.getActionMasked();
        if (eventAction == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();

            // Truncation maps y into rows 0 to 3; a y past the fourth row gives an index that no
            // case matches, so nothing changes.
            int index = (int) (y / SINGLE_LINE_HEIGHT);

            switch (index) {
                case 0:
                    if (!isShowLineType) {
                        break;
                    }
                    int mul;
                    // Both two-option layouts split row 0 into halves; otherwise it is split into
                    // thirds.
                    if (isShowStraightAndRayLine || isShowRayAndSegmentLine) {
                        mul = 2;
                    } else {
                        mul = 3;
                    }

                    // With a width of 900 and thirds, x = 450 gives 450 / 300 = 1.5, truncated to
                    // 1, plus 1, so pick 2 (ray).
                    mLineTypePick = (int) (x / (mMaxWidth / mul)) + 1;
                    // In the ray/segment layout the halves must map to 2 and 3; with a width of
                    // 900, x = 600 gives 600 / 450 = 1, plus 1, then incremented to 3.
                    if (isShowRayAndSegmentLine) {
                        mLineTypePick++;
                    }
                    EsKLineData.getInstance().setAnalysisLineIndex(mLineTypePick);
                    invalidateLineType();
                    break;
                case 1:
                    // Five equal dash cells; with a width of 900, x = 200 gives 200 / 180 = 1, so
                    // pick 2, the first dashed style.
                    mLineDashPick = (int) (x / (mMaxWidth / 5)) + 1;
                    EsKLineData.getInstance().setAnalysisDashIndex(mLineDashPick);
                    invalidateLineDash();
                    break;
                case 2:
                    // Five dot-size cells, mapped to picks 1 to 5 the same way as the dash row.
                    mLinePointPick = (int) (x / (mMaxWidth / 5)) + 1;
                    EsKLineData.getInstance().setAnalysisDotSize(mLinePointPick);
                    invalidateLinePoint();
                    break;
                case 3:
                    // Nine colour cells; pick n is drawn with color[n - 1] in drawDotColor.
                    mLineColorPick = (int) (x / (mMaxWidth / 9)) + 1;
                    EsKLineData.getInstance().setAnalysisColor(mLineColorPick);
                    invalidateLineColor();
                    break;
            }
        }
        return true;
    }

    /**
     * Records the size from the measure specs, then refreshes the paint colours and rebuilds the
     * row Rects on every measure pass.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mMaxWidth = MeasureSpec.getSize(widthMeasureSpec);
        mMaxHeight = MeasureSpec.getSize(heightMeasureSpec);
        initPaint();
        initRect();
    }

    /**
     * Row 0 paints its own background, so the shared fill below it starts at one row height. That
     * fill is drawn before rows 1 to 3 so their highlights and samples land on top of it.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isShowLineType) {
            // Only one line-type layout is drawn. The three-cell layout is used when neither
            // two-option flag is set, and the setters keep those two flags from both being true.
            if (!isShowRayAndSegmentLine && !isShowStraightAndRayLine){
                drawAllLineType(canvas);
            }
            if (isShowStraightAndRayLine) {
                drawStraightAndRayLineType(canvas);
            }
            if (isShowRayAndSegmentLine) {
                drawRayAndSegmentLineType(canvas);
            }
        }
        canvas.drawRect(0, SINGLE_LINE_HEIGHT, mMaxWidth, mMaxHeight, mBgPaint);
        drawLineDashType(canvas);
        drawDotSize(canvas);
        drawDotColor(canvas);
    }

    /**
     * Pulls the current skin colours from EsSkinEngine; chosen items share one red for strokes and
     * text, plus a separate fill for the chosen cell.
     */
    private void initPaint() {
        mBgPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_white_black_color));

        mBorderPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_edit_hint_frame_edge_line_color));

        mTextPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));

        mMainPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));

        mDotColorPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_red));

        mTextChosenPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_red));

        mMainChosenPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_red));

        mChosenBgPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_setting_box_chosen_color));
        mChosenBgPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Each (top += SINGLE_LINE_HEIGHT) is evaluated as the bottom of one Rect and leaves top at
     * the next row's start; with a row height of 120 the rows are 0-120, 120-240, 240-360 and
     * 360-480.
     */
    private void initRect() {
        float top = 0;
        mLineTypeRect = new Rect(0, (int) top, (int) mMaxWidth, (int) (top += SINGLE_LINE_HEIGHT));
        mLineDashRect = new Rect(0, (int) top, (int) mMaxWidth, (int) (top += SINGLE_LINE_HEIGHT));
        mLinePointRect = new Rect(0, (int) top, (int) mMaxWidth, (int) (top += SINGLE_LINE_HEIGHT));
        mLineColorRect = new Rect(0, (int) top, (int) mMaxWidth, (int) (top += SINGLE_LINE_HEIGHT));
    }

    /**
     * Redraws only the touched row; before the first measure the Rect is null and no redraw is
     * requested.
     */
    private void invalidateLineType() {
        if (mLineTypeRect != null) {
            invalidate(mLineTypeRect);
        }
    }

    private void invalidateLineDash() {
        if (mLineDashRect != null) {
            invalidate(mLineDashRect);
        }
    }

    private void invalidateLinePoint() {
        if (mLinePointRect != null) {
            invalidate(mLinePointRect);
        }
    }

    private void invalidateLineColor() {
        if (mLineColorRect != null) {
            invalidate(mLineColorRect);
        }
    }

    /**
     * Draws the three-cell line-type row for picks 1 to 3: a straight line, a ray with a hollow
     * start circle, and a segment with hollow circles at both ends. Each cell has a label after
     * its icon.
     */
    private void drawAllLineType(Canvas canvas) {
        if (!isShowLineType) {
            return;
        }
        float top = 0;

        // Clears the whole row and draws its top border before any cell, so the cell highlights
        // and icons are painted over it.
        canvas.drawRect(0, top, mMaxWidth, SINGLE_LINE_HEIGHT, mBgPaint);
        canvas.drawLine(0, top, mMaxWidth, top, mBorderPaint);

        float drawRange = mMaxWidth / 3;

        float radius = getDimension(R.dimen.x4);

        mTextPaint.setTextSize(LINE_TYPE_PIC_WIDTH);
        // The path effect is cleared because the dash row sets dash effects on the same paints.
        mMainPaint.setPathEffect(null);

        mTextChosenPaint.setTextSize(LINE_TYPE_PIC_WIDTH);
        mMainChosenPaint.setPathEffect(null);

        // Vertical centre of the row, shared by the icons; labels are drawn at this line plus an
        // x10 offset because drawText takes a baseline.
        float midTop = top + SINGLE_LINE_HEIGHT / 2;
        float mid = drawRange / 2;
        float span = getDimension(R.dimen.x14);

        float cellLeft = 0;

        String str = getContext().getString(R.string.es_analysis_straight_line);
        // Centres the group of icon, gap and label in the cell. Example: cell 300, icon 40, gap
        // 14, label 60 gives 150 - 114 / 2 = 93, with the label width measured by mMainPaint.
        float left = mid - (LINE_TYPE_PIC_WIDTH + mMainPaint.measureText(str) + span) / 2;

        mMainPaint.setStyle(Paint.Style.FILL);
        mMainChosenPaint.setStyle(Paint.Style.FILL);

        Paint paint = mMainPaint;
        Paint textPaint = mTextPaint;

        // A chosen cell swaps to the chosen paints and fills its background first so the icon and
        // text draw over it.
        if (mLineTypePick == 1) {
            paint = mMainChosenPaint;
            textPaint = mTextChosenPaint;
            canvas.drawRect(cellLeft, top, drawRange, top + SINGLE_LINE_HEIGHT, mChosenBgPaint);
        }


        canvas.drawLine(left, midTop, left + LINE_TYPE_PIC_WIDTH, midTop, paint);

        float textLeft = left + LINE_TYPE_PIC_WIDTH + span;
        canvas.drawText(str, textLeft, midTop + getDimension(R.dimen.x10), textPaint);

        // Moves to the next cell and draws the divider on its left edge.
        cellLeft += drawRange;
        canvas.drawLine(cellLeft, top, cellLeft, top + SINGLE_LINE_HEIGHT, mBorderPaint);

        str = getContext().getString(R.string.es_analysis_ray_line);
        left = cellLeft + mid - (LINE_TYPE_PIC_WIDTH + mMainPaint.measureText(str) + span) / 2;

        paint = mMainPaint;
        textPaint = mTextPaint;

        if (mLineTypePick == 2) {
            paint = mMainChosenPaint;
            textPaint = mTextChosenPaint;
            canvas.drawRect(cellLeft, top, cellLeft + drawRange, top + SINGLE_LINE_HEIGHT, mChosenBgPaint);
        }

        // The stroke width is set on whichever paint this cell uses and stays set on it for later
        // drawing.
        paint.setStrokeWidth(getDimension(R.dimen.x2));
        paint.setStyle(Paint.Style.STROKE);
        // Ray icon: a hollow circle at the start, then a line from the circle's right edge to the
        // icon's end.
        canvas.drawCircle(left, midTop, radius, paint);

        paint.setStyle(Paint.Style.FILL);
        canvas.drawLine(left + radius, midTop, left + LINE_TYPE_PIC_WIDTH, midTop, paint);

        textLeft = left + LINE_TYPE_PIC_WIDTH + span;
        canvas.drawText(str, textLeft, midTop + getDimension(R.dimen.x10), textPaint);

        cellLeft += drawRange;
        canvas.drawLine(cellLeft, top, cellLeft, top + SINGLE_LINE_HEIGHT, mBorderPaint);

        str = getContext().getString(R.string.es_analysis_line_segment);
        left = cellLeft + mid - (LINE_TYPE_PIC_WIDTH + mMainPaint.measureText(str) + span) / 2;

        paint = mMainPaint;
        textPaint = mTextPaint;

        if (mLineTypePick == 3) {
            paint = mMainChosenPaint;
            textPaint = mTextChosenPaint;
            canvas.drawRect(cellLeft, top, cellLeft + drawRange, top + SINGLE_LINE_HEIGHT, mChosenBgPaint);
        }

        paint.setStrokeWidth(getDimension(R.dimen.x2));
        paint.setStyle(Paint.Style.STROKE);
        // x and y here are the two end points of the segment icon, not coordinates; the line runs
        // between the circles' inner edges.
        float x = left;
        float y = left + LINE_TYPE_PIC_WIDTH;
        canvas.drawCircle(x, midTop, radius, paint);
        canvas.drawCircle(y, midTop, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawLine(x + radius, midTop, y - radius, midTop, paint);

        textLeft = y + span;
        canvas.drawText(str, textLeft, midTop + getDimension(R.dimen.x10), textPaint);

    }

    /**
     * Two-cell variant with the straight line (pick 1) and the ray (pick 2), each half of the
     * width, using the same centring and highlight steps as the three-cell row.
     */
    private void drawStraightAndRayLineType(Canvas canvas) {
        if (!isShowLineType) {
            return;
        }
        float top = 0;

        canvas.drawRect(0, top, mMaxWidth, SINGLE_LINE_HEIGHT, mBgPaint);
        canvas.drawLine(0, top, mMaxWidth, top, mBorderPaint);

        float drawRange = mMaxWidth / 2;

        float radius = getDimension(R.dimen.x4);

        mTextPaint.setTextSize(LINE_TYPE_PIC_WIDTH);
        mMainPaint.setPathEffect(null);

        mTextChosenPaint.setTextSize(LINE_TYPE_PIC_WIDTH);
        mMainChosenPaint.setPathEffect(null);

        float midTop = top + SINGLE_LINE_HEIGHT / 2;
        float mid = drawRange / 2;
        float span = getDimension(R.dimen.x14);

        float cellLeft = 0;

        String str = getContext().getString(R.string.es_analysis_straight_line);
        float left = mid - (LINE_TYPE_PIC_WIDTH + mMainPaint.measureText(str) + span) / 2;

        mMainPaint.setStyle(Paint.Style.FILL);
        mMainChosenPaint.setStyle(Paint.Style.FILL);

        Paint paint = mMainPaint;
        Paint textPaint = mTextPaint;

        if (mLineTypePick == 1) {
            paint = mMainChosenPaint;
            textPaint = mTextChosenPaint;
            canvas.drawRect(cellLeft, top, drawRange, top + SINGLE_LINE_HEIGHT, mChosenBgPaint);
        }


        canvas.drawLine(left, midTop, left + LINE_TYPE_PIC_WIDTH, midTop, paint);

        float textLeft = left + LINE_TYPE_PIC_WIDTH + span;
        canvas.drawText(str, textLeft, midTop + getDimension(R.dimen.x10), textPaint);

        cellLeft += drawRange;
        canvas.drawLine(cellLeft, top, cellLeft, top + SINGLE_LINE_HEIGHT, mBorderPaint);

        str = getContext().getString(R.string.es_analysis_ray_line);
        left = cellLeft + mid - (LINE_TYPE_PIC_WIDTH + mMainPaint.measureText(str) + span) / 2;

        paint = mMainPaint;
        textPaint = mTextPaint;

        if (mLineTypePick == 2) {
            paint = mMainChosenPaint;
            textPaint = mTextChosenPaint;
            canvas.drawRect(cellLeft, top, cellLeft + drawRange, top + SINGLE_LINE_HEIGHT, mChosenBgPaint);
        }

        paint.setStrokeWidth(getDimension(R.dimen.x2));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(left, midTop, radius, paint);

        paint.setStyle(Paint.Style.FILL);
        canvas.drawLine(left + radius, midTop, left + LINE_TYPE_PIC_WIDTH, midTop, paint);

        textLeft = left + LINE_TYPE_PIC_WIDTH + span;
        canvas.drawText(str, textLeft, midTop + getDimension(R.dimen.x10), textPaint);

        // Draws a divider at the right edge of the second half, which is the view's full width.
        cellLeft += drawRange;
        canvas.drawLine(cellLeft, top, cellLeft, top + SINGLE_LINE_HEIGHT, mBorderPaint);
    }

    /**
     * Two-cell variant with the ray in the left half for pick 2 and the segment in the right half
     * for pick 3, matching the increment applied in onTouchEvent.
     */
    private void drawRayAndSegmentLineType(Canvas canvas) {
        if (!isShowLineType) {
            return;
        }
        float top = 0;

        canvas.drawRect(0, top, mMaxWidth, SINGLE_LINE_HEIGHT, mBgPaint);
        canvas.drawLine(0, top, mMaxWidth, top, mBorderPaint);

        float drawRange = mMaxWidth / 2;

        float radius = getDimension(R.dimen.x4);

        mTextPaint.setTextSize(LINE_TYPE_PIC_WIDTH);
        mMainPaint.setPathEffect(null);

        mTextChosenPaint.setTextSize(LINE_TYPE_PIC_WIDTH);
        mMainChosenPaint.setPathEffect(null);

        float midTop = top + SINGLE_LINE_HEIGHT / 2;
        float span = getDimension(R.dimen.x14);

        float cellLeft = 0;

        mMainPaint.setStyle(Paint.Style.FILL);
        mMainChosenPaint.setStyle(Paint.Style.FILL);

        Paint paint = mMainPaint;
        Paint textPaint = mTextPaint;

        String str = getContext().getString(R.string.es_analysis_ray_line);
        float left;
        // Both halves share the same centre offset; the right cell adds cellLeft to it.
        float mid = drawRange / 2;
        left = mid - (LINE_TYPE_PIC_WIDTH + mMainPaint.measureText(str) + span) / 2;
        if (mLineTypePick == 2) {
            paint = mMainChosenPaint;
            textPaint = mTextChosenPaint;
            canvas.drawRect(cellLeft, top, drawRange, top + SINGLE_LINE_HEIGHT, mChosenBgPaint);
        }

        paint.setStrokeWidth(getDimension(R.dimen.x2));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(left, midTop, radius, paint);

        paint.setStyle(Paint.Style.FILL);
        canvas.drawLine(left + radius, midTop, left + LINE_TYPE_PIC_WIDTH, midTop, paint);

        float textLeft = left + LINE_TYPE_PIC_WIDTH + span;
        canvas.drawText(str, textLeft, midTop + getDimension(R.dimen.x10), textPaint);

        cellLeft += drawRange;
        canvas.drawLine(cellLeft, top, cellLeft, top + SINGLE_LINE_HEIGHT, mBorderPaint);

        str = getContext().getString(R.string.es_analysis_line_segment);
        left = cellLeft + mid - (LINE_TYPE_PIC_WIDTH + mMainPaint.measureText(str) + span) / 2;

        paint = mMainPaint;
        textPaint = mTextPaint;

        if (mLineTypePick == 3) {
            paint = mMainChosenPaint;
            textPaint = mTextChosenPaint;
            canvas.drawRect(cellLeft, top, cellLeft + drawRange, top + SINGLE_LINE_HEIGHT, mChosenBgPaint);
        }

        paint.setStrokeWidth(getDimension(R.dimen.x2));
        paint.setStyle(Paint.Style.STROKE);
        float x = left;
        float y = left + LINE_TYPE_PIC_WIDTH;
        canvas.drawCircle(x, midTop, radius, paint);
        canvas.drawCircle(y, midTop, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawLine(x + radius, midTop, y - radius, midTop, paint);

        textLeft = y + span;
        // top is 0 in this row, so the baseline matches the other cells at midTop plus the x10
        // offset.
        canvas.drawText(str, textLeft, midTop + top + getDimension(R.dimen.x10), textPaint);

    }

    /**
     * Draws the five dash samples in row 1 for picks 1 to 5: solid first, then four DashPathEffect
     * patterns of on and off lengths in pixels.
     */
    private void drawLineDashType(Canvas canvas) {
        float top = SINGLE_LINE_HEIGHT;
        canvas.drawLine(0, top, mMaxWidth, top, mBorderPaint);

        float drawRange = mMaxWidth / 5;
        float bottom = top + SINGLE_LINE_HEIGHT;
        float cellLeft = 0;
        // Draws the four inner dividers at one to four fifths of the width.
        for (int i = 1; i < 5; i++) {
            cellLeft += drawRange;
            canvas.drawLine(cellLeft, top, cellLeft, bottom, mBorderPaint);
        }

        // top equals one row height here, so top + top / 2 is the centre of row 1.
        float midTop = top + top / 2;
        float mid = drawRange / 2;
        // Centres each sample in its cell; with a width of 900 and a dash width of 70, left = 90 -
        // 35 = 55, and cell k starts at 55 + 180 * (k - 1).
        float left = mid - LINE_DASH_WIDTH / 2;

        Paint paint = mMainPaint;
        if (mLineDashPick == 1) {
            paint = mMainChosenPaint;
            canvas.drawRect(0, top, drawRange, bottom, mChosenBgPaint);
        }
        paint.setPathEffect(null);
        canvas.drawLine(left, midTop, left + LINE_DASH_WIDTH, midTop, paint);

        paint = mMainPaint;
        if (mLineDashPick == 2) {
            paint = mMainChosenPaint;
            canvas.drawRect(drawRange, top, drawRange * 2, bottom, mChosenBgPaint);
        }
        float x = left + drawRange;
        // The effect is cleared right after each dashed sample so the next cell, and later rows
        // using the same paint, start solid.
        paint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
        canvas.drawLine(x, midTop, x + LINE_DASH_WIDTH, midTop, paint);
        paint.setPathEffect(null);

        paint = mMainPaint;
        if (mLineDashPick == 3) {
            paint = mMainChosenPaint;
            canvas.drawRect(drawRange * 2, top, drawRange * 3, bottom, mChosenBgPaint);
        }
        x = left + drawRange * 2;
        paint.setPathEffect(new DashPathEffect(new float[]{6, 6}, 0));
        canvas.drawLine(x, midTop, x + LINE_DASH_WIDTH, midTop, paint);
        paint.setPathEffect(null);

        paint = mMainPaint;
        if (mLineDashPick == 4) {
            paint = mMainChosenPaint;
            canvas.drawRect(drawRange * 3, top, drawRange * 4, bottom, mChosenBgPaint);
        }
        x = left + drawRange * 3;
        paint.setPathEffect(new DashPathEffect(new float[]{3, 6}, 0));
        canvas.drawLine(x, midTop, x + LINE_DASH_WIDTH, midTop, paint);
        paint.setPathEffect(null);

        paint = mMainPaint;
        if (mLineDashPick == 5) {
            paint = mMainChosenPaint;
            canvas.drawRect(drawRange * 4, top, drawRange * 5, bottom, mChosenBgPaint);
        }
        x = left + drawRange * 4;
        paint.setPathEffect(new DashPathEffect(new float[]{3, 3}, 0));
        canvas.drawLine(x, midTop, x + LINE_DASH_WIDTH, midTop, paint);
        paint.setPathEffect(null);
    }

    /**
     * Draws five filled dots of growing radius in row 2; the cell where mLinePointPick - 1 equals
     * the index gets the chosen fill and the chosen paint.
     */
    private void drawDotSize(Canvas canvas) {
        float top = 2 * SINGLE_LINE_HEIGHT;
        canvas.drawLine(0, top, mMaxWidth, top, mBorderPaint);

        float drawRange = mMaxWidth / 5;
        float bottom = SINGLE_LINE_HEIGHT * 3;
        float cellLeft = 0;
        // These dividers run from one row height to three, across both the dash row and this row.
        for (int i = 1; i < 5; i++) {
            cellLeft += drawRange;
            canvas.drawLine(cellLeft, SINGLE_LINE_HEIGHT, cellLeft, bottom, mBorderPaint);
        }

        float[] radius = new float[]{
                getDimension(R.dimen.x3),
                getDimension(R.dimen.x5),
                getDimension(R.dimen.x7),
                getDimension(R.dimen.x10),
                getDimension(R.dimen.x13)};
        mMainPaint.setStyle(Paint.Style.FILL);
        mMainChosenPaint.setStyle(Paint.Style.FILL);

        float midTop = top + SINGLE_LINE_HEIGHT / 2;
        float mid = drawRange / 2;
        for (int i = 0; i < radius.length; i++) {
            float left = drawRange * i;
            // Picks are 1-based, so pick 3 highlights index 2, the dot of radius x7.
            if (mLinePointPick - 1 == i) {
                canvas.drawRect(left, top, drawRange * (i + 1), bottom, mChosenBgPaint);
                canvas.drawCircle(left + mid, midTop, radius[i], mMainChosenPaint);
            } else {
                canvas.drawCircle(left + mid, midTop, radius[i], mMainPaint);
            }
        }
    }

    /**
     * Draws nine colour swatches in row 3, with the main text colour first and eight line colours
     * after it. The chosen swatch has no background fill and is drawn with the larger radius.
     */
    private void drawDotColor(Canvas canvas) {
        float top = 3 * SINGLE_LINE_HEIGHT;
        canvas.drawLine(0, top, mMaxWidth, top, mBorderPaint);

        // Swatch centres are at i * width / 9 plus half a cell; with a width of 900, index 3 sits
        // at 350.
        float drawRange = mMaxWidth / 9;
        float normalRadius = getDimension(R.dimen.x24);
        float bigRadius = getDimension(R.dimen.x36);
        float radius;

        float midTop = top + SINGLE_LINE_HEIGHT / 2;
        float mid = drawRange / 2;

        int[] color = new int[9];
        color[0] = EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color);
        color[1] = EsSkinEngine.getInstance().getColor(R.color.es_draw_line_color_one);
        color[2] = EsSkinEngine.getInstance().getColor(R.color.es_draw_line_color_two);
        color[3] = EsSkinEngine.getInstance().getColor(R.color.es_draw_line_color_three);
        color[4] = EsSkinEngine.getInstance().getColor(R.color.es_draw_line_color_four);
        color[5] = EsSkinEngine.getInstance().getColor(R.color.es_draw_line_color_five);
        color[6] = EsSkinEngine.getInstance().getColor(R.color.es_draw_line_color_six);
        color[7] = EsSkinEngine.getInstance().getColor(R.color.es_draw_line_color_seven);
        color[8] = EsSkinEngine.getInstance().getColor(R.color.es_draw_line_color_eight);

        mDotColorPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < color.length; i++) {
            if (mLineColorPick - 1 == i) {
                radius = bigRadius;
            } else {
                radius = normalRadius;
            }
            float left = drawRange * i + mid;
            mDotColorPaint.setColor(color[i]);
            canvas.drawCircle(left, midTop, radius, mDotColorPaint);
        }
    }

    /**
     * Re-reads the skin colours and redraws the whole view, for use after a theme change.
     */
    public void setThemeView() {
        initPaint();
        invalidate();
    }

    /**
     * Only stores the flag; the caller must trigger a redraw for the change to show.
     */
    public void setShowLineType(boolean showLineType) {
        isShowLineType = showLineType;
    }

    /**
     * Turning this on clears the other two layout flags; turning it off leaves them as they are,
     * which falls back to the three-cell layout unless ray/segment is set.
     */
    public void setShowStraightAndRayLine(boolean showStraightAndRayLine) {
        isShowStraightAndRayLine = showStraightAndRayLine;
        if(isShowStraightAndRayLine){
            isShowRayAndSegmentLine = false;
            isShowAllLine = false;
        }
    }

    /**
     * Turning this on clears the other two layout flags, so onDraw and onTouchEvent never see both
     * two-option layouts at once.
     */
    public void setShowRayAndSegmentLine(boolean showRayAndSegmentLine) {
        isShowRayAndSegmentLine = showRayAndSegmentLine;
        if(isShowRayAndSegmentLine){
            isShowStraightAndRayLine = false;
            isShowAllLine = false;
        }
    }

    /**
     * Turning this on clears both two-option flags, which leads onDraw and onTouchEvent back to
     * the three-cell layout.
     */
    public void setShowAllLine(boolean showAllLine){
        isShowAllLine = showAllLine;
        if(isShowAllLine){
            isShowStraightAndRayLine = false;
            isShowRayAndSegmentLine = false;
        }
    }
}
