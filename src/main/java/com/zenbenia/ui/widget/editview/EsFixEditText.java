/*
 * An EditText that shrinks its text size until the current text fits its width and height,
 * refitting whenever the text or the view size changes. refitText measures with a private Paint
 * copy, stepping down one pixel at a time from maxTextSize, the text size at construction, or 50
 * when that is 10 or less. In the default mode the size stops at the floor minTextSize of 10. With
 * setIsNewLine(true), text that still does not fit on one line at the floor is measured again from
 * the maximum size against a roughly two-line budget, and the line count is then set.
 */
package com.zenbenia.ui.widget.editview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * 自适应大小的
 */
public class EsFixEditText extends AppCompatEditText {

    private static final float DEFAULT_MIN_TEXT_SIZE = 35;
    private static final float DEFAULT_MAX_TEXT_SIZE = 50;

    /**
     * A copy of the view's paint, so trial sizes can be measured without changing the text that is
     * shown.
     */
    private Paint mTextPaint;
    private float maxTextSize;
    private float minTextSize;
    private boolean mIsNewLine ;

    public EsFixEditText(Context context) {
        super(context);
        initialise();
    }

    public EsFixEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialise();
    }

    public EsFixEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialise();
    }


    public void setIsNewLine(boolean isNewLine) {
        mIsNewLine = isNewLine;
    }

    private void initialise() {
        mTextPaint = new Paint(getPaint());
        maxTextSize = getTextSize();
        // A starting size of 10 px or less is replaced by 50 px; minTextSize is 10 px in both
        // modes.
        if (maxTextSize <= 10){
            maxTextSize = DEFAULT_MAX_TEXT_SIZE ;
        }
        mIsNewLine = false ;
        minTextSize  = 10 ;

    }

    private void refitText(String text, int textWidth, int textHeight){

        // The width is 0 until the view is laid out, including any calls made during construction
        // before initialise runs, so refitText returns before touching mTextPaint; onSizeChanged
        // refits once a size is known.
        if (textWidth > 0) {
            int availableWidth = textWidth - getPaddingLeft() - getPaddingRight();
            int availableHeight = textHeight - getPaddingTop() - getPaddingBottom();


            float trySize = maxTextSize;
            mTextPaint.setTextSize(trySize);

            if (mIsNewLine){
                boolean isNeedToChangeLine = false ;
                // One-line phase: shrink while the text is wider than the space or the font line
                // is taller than it.
                while ((trySize > minTextSize) &&
                        (mTextPaint.measureText(text) > availableWidth

                                || getFontHeight(trySize) > availableHeight
                        )) {
                    trySize -= 1;
                    // Reaching the floor in new-line mode means one line will not do, so the size
                    // goes back to the maximum for the multi-line fit.
                    if (trySize <= minTextSize) {
                        trySize = maxTextSize;
                        mTextPaint.setTextSize(trySize);
                        isNeedToChangeLine = true;
                        break ;
                    }
                    mTextPaint.setTextSize(trySize);
                }

                //表示已经超过标准的minTextSize
                if (isNeedToChangeLine){

                    // Shrinks until the text measures under 1.8 times the available width and the
                    // font height is at most 1.5 times the available height; with 200 px
                    // available, the text must measure under 360 px. This loop has no floor check
                    // of its own.
                    while(true
                            //表示超过正常两行的最大限值
                            //表示已经超过正常两行的最大限值(行高)
                            && (mTextPaint.measureText(text) >= (availableWidth) * 1.8
                            || getFontHeight(trySize) > availableHeight * 1.5
                    )){
                        trySize -= 1;
                        mTextPaint.setTextSize(trySize);
                    }
                    // When the multi-line fit needed a size below the floor, the size is raised to
                    // the floor and up to four lines are allowed; otherwise exactly two lines are
                    // used.
                    if (trySize < minTextSize){
                        trySize = minTextSize ;
                        setMaxLines(4);
                    }else{
                        setLines(2);
                    }
                }

                // The size is in pixels because maxTextSize came from getTextSize, which returns
                // pixels.
                setTextSize(TypedValue.COMPLEX_UNIT_PX,trySize);

            }else{
                while ((trySize > minTextSize) &&
                        (mTextPaint.measureText(text) > availableWidth

                                || getFontHeight(trySize) > availableHeight
                        )) {
                    // In single-line mode the size never goes below the floor: starting from 40
                    // px, text that fits at 32 px ends at 32 px, and text still too wide at 10 px
                    // stays at 10 px.
                    trySize -= 1;
                    if (trySize <= minTextSize) {
                        trySize = minTextSize;
                        break ;
                    }
                    mTextPaint.setTextSize(trySize);
                }

                setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
            }

        }
    }

    /**
     * Uses a fresh default Paint, so the height is measured for the default typeface at this size
     * rather than the view's own. Ascent is negative, so descent minus ascent gives the full line
     * height, rounded up.
     */
    public int getFontHeight(float fontSize){
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics m = paint.getFontMetrics();
        return (int) Math.ceil(m.descent - m.ascent);
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        super.onTextChanged(text, start, before, after);

        // The refit uses the current view size.
        refitText(text.toString(), getWidth(), getHeight());

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);

        // Uses the new width and height passed in, since these are the values the refit must fit.
        refitText(getText().toString(), w, h);
    }
}
