/*
 * Shrinks its text to fit the view's current size, refitting whenever the text, the size or a size
 * limit changes. refitText measures with a private Paint copy and steps down one pixel at a time
 * from maxTextSize toward minTextSize. In default mode only the size changes. In wrap mode, if no
 * size above the minimum fits, it restarts from the maximum and shrinks against a looser budget,
 * then shows two lines, or up to four at the minimum size.
 */
package com.zenbenia.ui.widget.textview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;

import com.zenbenia.ui.R;

import skin.support.widget.SkinCompatTextView;

public class EsFixTextView extends SkinCompatTextView {
    private static final float DEFAULT_MAX_TEXT_SIZE = 50f;
    private static final float DEFAULT_MIN_TEXT_SIZE = 35f;

    private float maxTextSize;
    private float minTextSize;
    private Paint mTextPaint;

    /**
     * When true, refitText sets the line count as well as the size. setIsNewLine and
     * setChangeLineTextSize set it.
     */
    private boolean mIsNewLine;

    public EsFixTextView(Context context) {
        super(context);
        initialise();
    }

    public EsFixTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialise();
    }

    public EsFixTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialise();
    }

    public void setIsNewLine(boolean isNewLine) {
        mIsNewLine = isNewLine;
    }

    /**
     * 设置文字，nameLength 为其中品种名称的字数（调用方传入），字号按控件当前宽高缩放
     */
    public void setText(String text, int nameLength) {
        setText(text);
    }

    /**
     * 缩放时的最小字号，单位像素
     */
    public void setMinTextSize(int minTextSize) {
        // Takes effect at once by refitting the current text. Before layout the width is 0, so
        // nothing happens until onSizeChanged.
        this.minTextSize = minTextSize;
        refitText(getText().toString(), getWidth(), getHeight());
    }

    public void setMaxTextSize(float maxTextSize) {
        this.maxTextSize = maxTextSize;
        refitText(getText().toString(), getWidth(), getHeight());
    }

    // 字号缩到该值仍放不下时换行显示
    public void setChangeLineTextSize(float changeLineTextSize) {
        // Sets the same minimum as setMinTextSize and also turns on wrap mode. Text that cannot
        // fit on one line above this size is then spread over more lines.
        minTextSize = changeLineTextSize;
        mIsNewLine = true;
        refitText(getText().toString(), getWidth(), getHeight());
    }

    private void initialise() {
        // The starting maximum is the view's text size, unless that is no larger than the x25
        // dimension, in which case x50 is used. The minimum always starts at x25.
        float maxSize = getResources().getDimension(R.dimen.x50);
        float minSize = getResources().getDimension(R.dimen.x25);
        // Trial sizes are set on this copy, so the view's own paint changes only through
        // setTextSize.
        mTextPaint = new Paint(getPaint());
        maxTextSize = getTextSize();
        if (maxTextSize <= minSize) {
            maxTextSize = maxSize;
        }
        mIsNewLine = false;
        minTextSize = minSize;
    }

    private void refitText(String text, int textWidth, int textHeight) {
        // Zero width means the view is not laid out yet. Nothing is done, and a later
        // onSizeChanged refits.
        if (textWidth > 0) {
            int availableWidth = textWidth - getPaddingLeft() - getPaddingRight();
            int availableHeight = textHeight - getPaddingTop() - getPaddingBottom();
            float maxSize = maxTextSize;
            mTextPaint.setTextSize(maxSize);
            if (mIsNewLine) {
                boolean isBreakFromWhile = false;
                while (maxSize > minTextSize) {
                    if (mTextPaint.measureText(text) > availableWidth
                            || getFontHeight(maxSize) > availableHeight) {
                        maxSize -= 1f;
                        // Traced with max 50 and min 25: sizes 50 down to 26 are measured. When
                        // the step reaches 25 without a fit, the size resets to 50 and the
                        // fallback pass below runs.
                        if (maxSize <= minTextSize) {
                            maxSize = maxTextSize;
                            mTextPaint.setTextSize(maxSize);
                            isBreakFromWhile = true;
                            break;
                        }
                        mTextPaint.setTextSize(maxSize);
                    } else {
                        break;
                    }
                }
                if (isBreakFromWhile) {
                    // This pass accepts text up to 1.8 times the width and 1.5 times the height
                    // and has no floor. A result below minTextSize is raised back to it with up to
                    // four lines; otherwise two fixed lines are used.
                    while (mTextPaint.measureText(text) >= availableWidth * 1.8
                            || getFontHeight(maxSize) > availableHeight * 1.5) {
                        maxSize -= 1f;
                        mTextPaint.setTextSize(maxSize);
                    }
                    if (maxSize < minTextSize) {
                        maxSize = minTextSize;
                        setMaxLines(4);
                    } else {
                        setLines(2);
                    }
                } else {
                    setLines(1);
                }
                setTextSize(TypedValue.COMPLEX_UNIT_PX, maxSize);
            } else {
                // In default mode, if no size above the minimum fits, the minimum is applied
                // without being measured.
                while (maxSize > minTextSize) {
                    if (mTextPaint.measureText(text) > availableWidth
                            || getFontHeight(maxSize) > availableHeight) {
                        maxSize -= 1f;
                        if (maxSize <= minTextSize) {
                            maxSize = minTextSize;
                            break;
                        }
                        mTextPaint.setTextSize(maxSize);
                    } else {
                        break;
                    }
                }
                setTextSize(TypedValue.COMPLEX_UNIT_PX, maxSize);
            }
        }
    }

    /**
     * Uses a fresh Paint with only the size set. Ascent is negative, so descent minus ascent is
     * the full line height, rounded up to whole pixels.
     */
    public int getFontHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        // Also runs for text set during construction, before initialise has made mTextPaint. Width
        // is 0 then, so refitText returns early.
        refitText(text.toString(), this.getWidth(), this.getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refitText(this.getText().toString(), w, h);
    }
}
