/*
 * Draws its text with a font loaded from the app's assets, so its characters show as glyphs of
 * that font. The two shorter constructors chain to the three-argument one, which loads the font
 * again for each view created.
 */
package com.zenbenia.ui.widget.icon;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class EsIconTextView extends AppCompatTextView {

    public EsIconTextView(Context context) {
        this(context, null);
    }

    public EsIconTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EsIconTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Typeface typeface = Typeface.createFromAsset(
                context.getAssets(), "iconfont_zenbenia.ttf");
        setTypeface(typeface);
    }
}
