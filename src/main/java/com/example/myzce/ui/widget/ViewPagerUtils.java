/*
 * A ViewPager that ignores all touch input, so pages change only when code sets the current item.
 */
package com.example.myzce.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 禁止手势滑动的ViewPager，页面只由标签和事件切换
 */
public class ViewPagerUtils extends ViewPager {

    public ViewPagerUtils(Context context) {
        super(context);
    }

    public ViewPagerUtils(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning false consumes nothing, so swipes never move the page.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Never intercepting leaves every touch to the child views of the current page.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
