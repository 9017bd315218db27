/*
 * Click listener base that forwards a click to onNoDoubleClick only when more than 2000 ms have
 * passed since the last forwarded click.
 */
package com.example.myzce.utils;

import android.view.View;

import java.util.Calendar;

/**
 * 过滤快速双击
 */
public abstract  class NoDoubleClickListener implements View.OnClickListener {

    public final static int MIN_CLICK_DELAY_TIME = 2000;
    private long lastClickTime = 0;
    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Ignored clicks don't move the timer.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }

    }
    public abstract void onNoDoubleClick(View v);
}
