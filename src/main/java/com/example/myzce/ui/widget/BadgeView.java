/*
 * Red badge view, hidden until enabled, that is attached by wrapping a target view in a
 * FrameLayout with the badge at the target's top-end corner. Type, overlap and margins are read in
 * bindToTargetView, so set them before binding. Type 0 draws a circle and any other type draws a
 * filled rectangle.
 */
package com.example.myzce.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 红点提示：绑定到目标控件右上角，type 0 为小圆点
 */
public class BadgeView extends View {
    private static final int DOT_SIZE_DP = 8;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mBadgeType = 0;
    private boolean mOverlap = false;
    /**
     * Left, top, right and bottom margins in pixels, used only when overlap is false.
     */
    private final int[] mMargins = new int[4];

    public BadgeView(Context context) {
        super(context);
        mPaint.setColor(Color.RED);
        setVisibility(GONE);
    }

    public BadgeView setBadgeType(int type) {
        mBadgeType = type;
        return this;
    }

    public BadgeView setBadgeOverlap(boolean overlap) {
        mOverlap = overlap;
        return this;
    }

    public BadgeView setBadgeMargins(int left, int top, int right, int bottom) {
        mMargins[0] = left;
        mMargins[1] = top;
        mMargins[2] = right;
        mMargins[3] = bottom;
        return this;
    }

    public void setBadgeEnable(boolean enable) {
        setVisibility(enable ? VISIBLE : GONE);
    }

    /**
     * 用 FrameLayout 包住目标控件，红点放在其右上角
     */
    public BadgeView bindToTargetView(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent == null) {
            // A target without a parent cannot be wrapped, so the call does nothing.
            return this;
        }
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        // Lets the badge draw beyond the container's bounds, e.g. with negative margins.
        container.setClipChildren(false);
        // Inside the wrapper the target keeps full width only if it was match_parent and otherwise
        // wraps; its height always wraps.
        container.addView(target, new FrameLayout.LayoutParams(targetParams.width == ViewGroup.LayoutParams.MATCH_PARENT
                ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // 8 dp converted to pixels, e.g. density 2 gives a 16 px badge.
        int size = (int) (DOT_SIZE_DP * getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.TOP);
        if (!mOverlap) {
            params.setMargins(mMargins[0], mMargins[1], mMargins[2], mMargins[3]);
        }
        container.addView(this, params);
        // The wrapper takes the target's old index and LayoutParams, so the parent lays it out
        // where the target was.
        parent.addView(container, index, targetParams);
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is half the smaller side, so the circle fits a badge that is not square.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        if (mBadgeType == 0) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);
        } else {
            canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
        }
    }
}
