// Stand-in for com.github.florent37.viewtooltip.ViewTooltip (florent37 ViewTooltip, not served by
// any registry): a rounded, bordered text bubble added to the activity's window and placed beside
// the target view.
package com.github.florent37.viewtooltip;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The bubble here is a plain TextView with a rounded background, so unlike the library's tooltip
 * it draws no arrow pointing at the target view and appears and disappears without any animation.
 */
public class ViewTooltip {
    public enum Position {
        LEFT,
        RIGHT,
        TOP,
        BOTTOM
    }

    private final Activity activity;
    private final View targetView;
    private final TextView tooltipView;
    private final GradientDrawable background = new GradientDrawable();
    private Position position = Position.TOP;
    private int distanceWithView = 0;
    private boolean clickToHide = true;
    private boolean autoHide = false;
    private long duration = 0;

    private ViewTooltip(Activity activity, View targetView) {
        this.activity = activity;
        this.targetView = targetView;
        this.tooltipView = new TextView(activity);
        tooltipView.setGravity(Gravity.CENTER);
        background.setColor(0xFF1F1F1F);
        tooltipView.setBackground(background);
        tooltipView.setTextColor(0xFFFFFFFF);
        tooltipView.setOnClickListener(v -> {
            if (clickToHide) {
                close();
            }
        });
    }

    public static ViewTooltip on(Activity activity, View view) {
        return new ViewTooltip(activity, view);
    }

    public ViewTooltip position(Position position) {
        this.position = position;
        return this;
    }

    public ViewTooltip distanceWithView(int distance) {
        this.distanceWithView = distance;
        return this;
    }

    public ViewTooltip border(int color, float width) {
        background.setStroke((int) width, color);
        return this;
    }

    public ViewTooltip padding(int left, int top, int right, int bottom) {
        tooltipView.setPadding(left, top, right, bottom);
        return this;
    }

    public ViewTooltip withShadow(boolean withShadow) {
        tooltipView.setElevation(withShadow ? 4 * activity.getResources().getDisplayMetrics().density : 0);
        return this;
    }

    public ViewTooltip corner(int corner) {
        background.setCornerRadius(corner);
        return this;
    }

    public ViewTooltip clickToHide(boolean clickToHide) {
        this.clickToHide = clickToHide;
        return this;
    }

    public ViewTooltip autoHide(boolean autoHide, long duration) {
        this.autoHide = autoHide;
        this.duration = duration;
        return this;
    }

    public ViewTooltip textSize(int unit, float textSize) {
        tooltipView.setTextSize(unit, textSize);
        return this;
    }

    public ViewTooltip color(int color) {
        background.setColor(color);
        return this;
    }

    public ViewTooltip textColor(int textColor) {
        tooltipView.setTextColor(textColor);
        return this;
    }

    public ViewTooltip text(String text) {
        tooltipView.setText(text);
        return this;
    }

    public ViewTooltip show() {
        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        if (tooltipView.getParent() == null) {
            tooltipView.setVisibility(View.INVISIBLE);
            decorView.addView(tooltipView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        tooltipView.post(() -> place(decorView));
        if (autoHide) {
            tooltipView.postDelayed(this::close, duration);
        }
        return this;
    }

    public void close() {
        ViewGroup parent = (ViewGroup) tooltipView.getParent();
        if (parent != null) {
            parent.removeView(tooltipView);
        }
    }

    private void place(ViewGroup decorView) {
        if (tooltipView.getParent() != decorView) {
            return;
        }
        int[] target = new int[2];
        int[] decor = new int[2];
        targetView.getLocationInWindow(target);
        decorView.getLocationInWindow(decor);
        int targetX = target[0] - decor[0];
        int targetY = target[1] - decor[1];
        int width = tooltipView.getWidth();
        int height = tooltipView.getHeight();
        float x;
        float y;
        switch (position) {
            case LEFT:
                x = targetX - width - distanceWithView;
                y = targetY + (targetView.getHeight() - height) / 2f;
                break;
            case RIGHT:
                x = targetX + targetView.getWidth() + distanceWithView;
                y = targetY + (targetView.getHeight() - height) / 2f;
                break;
            case BOTTOM:
                x = targetX + (targetView.getWidth() - width) / 2f;
                y = targetY + targetView.getHeight() + distanceWithView;
                break;
            case TOP:
            default:
                x = targetX + (targetView.getWidth() - width) / 2f;
                y = targetY - height - distanceWithView;
                break;
        }
        tooltipView.setTranslationX(Math.max(0, Math.min(x, decorView.getWidth() - width)));
        tooltipView.setTranslationY(Math.max(0, y));
        tooltipView.setVisibility(View.VISIBLE);
    }
}
