/*
 * Caps the RecyclerView's measured height at mMaxHeight by rewriting the height spec before the
 * normal measure, so content taller than the cap scrolls inside it.
 */
package com.zenbenia.ui.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 限制最大高度的列表，内容超出后在限定高度内滚动；默认不超过屏幕高度的一半
 */
public class EsMaxHeightRecyclerView extends RecyclerView {
    private int mMaxHeight;

    public EsMaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public EsMaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Default cap is half the display height in pixels, e.g. 960 on a 1920 px screen.
        mMaxHeight = context.getResources().getDisplayMetrics().heightPixels / 2;
    }

    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        // Re-measures so the new cap takes effect.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int mode = MeasureSpec.getMode(heightSpec);
        int size = MeasureSpec.getSize(heightSpec);
        int limitedSpec;
        // An exact height already within the cap is kept unchanged.
        if (mode == MeasureSpec.EXACTLY && size <= mMaxHeight) {
            limitedSpec = heightSpec;
        } else {
            // Otherwise the height becomes AT_MOST the smaller of size and cap: with cap 960,
            // EXACTLY 1200 or AT_MOST 1200 gives AT_MOST 960, AT_MOST 800 gives AT_MOST 800, and
            // UNSPECIFIED gives AT_MOST 960.
            int limit = mode == MeasureSpec.UNSPECIFIED ? mMaxHeight : Math.min(size, mMaxHeight);
            limitedSpec = MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, limitedSpec);
    }
}
