/*
 * A translucent full-cover layer with a centred spinner. It stays hidden until showLoading,
 * cancelLoading hides it again, and isLoading reports whether it is visible.
 */
package com.zenbenia.ui.widget.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

/**
 * 盖在页面上的加载遮罩：显示时拦截点击，居中转圈
 */
public class LoadingOverLay extends LinearLayout {

    public LoadingOverLay(Context context) {
        this(context, null);
    }

    public LoadingOverLay(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#33000000"));
        // Being clickable lets the overlay consume taps, so views beneath it get none while it is
        // visible.
        setClickable(true);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        // Raises the overlay above its siblings so it also covers views added after it.
        bringToFront();
    }

    public void cancelLoading() {
        setVisibility(GONE);
    }

    public boolean isLoading() {
        return getVisibility() == VISIBLE;
    }
}
