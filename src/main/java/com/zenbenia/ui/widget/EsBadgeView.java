/*
 * Small white-text badge that overlays the top-end corner of another view. It starts with
 * FrameLayout params anchored TOP|END, and setTargetView places it in a FrameLayout beside the
 * target, wrapping the target in a new FrameLayout when its parent is some other ViewGroup.
 * Visibility follows the text: with hide-on-null enabled, null or empty text hides the badge.
 */
package com.zenbenia.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 角标：挂在目标控件右上角的小圆点或数字
 */
public class EsBadgeView extends AppCompatTextView {
    private boolean mHideOnNull = true;

    public EsBadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        setLayoutParams(params);
    }

    public void setHideOnNull(boolean hideOnNull) {
        mHideOnNull = hideOnNull;
        // Re-sets the current text so the new rule updates visibility at once.
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // With hiding turned off the badge stays visible even without text, showing only its
        // background.
        if (mHideOnNull && (text == null || text.length() == 0)) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * 圆角背景，radius 单位为 dp
     */
    public void setBackground(int radiusDp, int color) {
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp,
                getResources().getDisplayMetrics());
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        setBackground(drawable);
    }

    /**
     * 与目标右上角的距离，单位为 dp
     */
    public void setBadgeMargin(int marginDp) {
        // dp to pixels, truncated to int, e.g. 4dp at density 3.0 gives 12px.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDp,
                getResources().getDisplayMetrics());
        // Assumes the FrameLayout params from the constructor are still set; params of another
        // type would throw ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.topMargin = margin;
        params.rightMargin = margin;
        setLayoutParams(params);
    }

    /**
     * 将目标控件放入 FrameLayout 中，角标叠加在其右上角
     */
    public void setTargetView(View target) {
        // Detaches from any previous parent first so the badge is never attached in two places.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // A null target just removes the badge.
        if (target == null) {
            return;
        }
        // A target without a parent gets no badge, since neither branch below matches.
        ViewParent parent = target.getParent();
        // An existing FrameLayout parent is reused; the badge is added last, so it draws above the
        // target.
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).addView(this);
        } else if (parent instanceof ViewGroup) {
            ViewGroup parentContainer = (ViewGroup) parent;
            // The wrapper takes the target's index and layout params, so the surrounding layout is
            // unchanged, and the target then fills it. A later call for the same target finds the
            // wrapper as a FrameLayout parent and does not wrap again.
            int index = parentContainer.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parentContainer.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            parentContainer.addView(container, index, targetParams);
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this);
        }
    }
}
