/*
 * Text view that, after setHasIcon(true), draws a small rounded square badge holding one character
 * after its text. The badge is painted in onDraw over the normal text, sized from the text size
 * and colored from the skin on each draw; the setters only store flags and invalidate.
 */
package com.zenbenia.ui.widget.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;

/**
 * 合约代码，主力合约在文字后画"主"字标记
 */
public class EsMainIconView extends AppCompatTextView {
    private static final String MAIN_TAG = "主";

    private final Paint mTagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTagTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mHasIcon = false;
    private boolean mIsQuote = false;

    public EsMainIconView(Context context) {
        this(context, null);
    }

    public EsMainIconView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 最小字号，单位像素；布局中的字号更大时保留布局字号
     */
    public void setMinTextSize(int textSizePx) {
        // Only enlarges: with a 36 px layout size, setMinTextSize(30) keeps 36 and
        // setMinTextSize(40) sets 40.
        if (getTextSize() < textSizePx) {
            setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSizePx);
        }
    }

    /**
     * 标记中的文字
     */
    protected String getTagText() {
        return MAIN_TAG;
    }

    public void setHasIcon(boolean hasIcon) {
        mHasIcon = hasIcon;
        invalidate();
    }

    /**
     * 行情列表中使用，标记颜色随涨跌配色
     */
    public void setQuote(boolean isQuote) {
        mIsQuote = isQuote;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mHasIcon) {
            return;
        }
        float tagSize = getTextSize() * 0.75f;
        float textWidth = getPaint().measureText(getText().toString());
        // Example with text size 40: the badge side is 30 and it starts 6 pixels after the
        // measured text, but no further right than getWidth() minus 30, so long text cannot push
        // it out of the view.
        float left = Math.min(getPaddingLeft() + textWidth + tagSize * 0.2f, getWidth() - tagSize);
        float top = (getHeight() - tagSize) / 2;
        mTagPaint.setColor(EsSkinEngine.getInstance().getColor(mIsQuote
                ? R.color.es_theme_color_text_main_red : R.color.es_theme_color_text_quote_blue));
        canvas.drawRoundRect(new RectF(left, top, left + tagSize, top + tagSize), tagSize / 5, tagSize / 5, mTagPaint);
        mTagTextPaint.setColor(0xFFFFFFFF);
        mTagTextPaint.setTextSize(tagSize * 0.8f);
        mTagTextPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = mTagTextPaint.getFontMetrics();
        // Subtracting half of ascent plus descent shifts the baseline so the glyph sits vertically
        // centered in the badge.
        canvas.drawText(getTagText(), left + tagSize / 2, top + tagSize / 2 - (fm.ascent + fm.descent) / 2, mTagTextPaint);
    }
}
