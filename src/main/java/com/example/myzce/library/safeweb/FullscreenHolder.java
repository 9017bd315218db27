/*
 * Black full-screen container whose onTouchEvent consumes every touch that reaches it, so touches
 * stop there and do not pass to the page beneath.
 */
package com.example.myzce.library.safeweb;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 全屏视频容器，拦截触摸避免穿透到下层页面
 */
public class FullscreenHolder extends FrameLayout {

	public FullscreenHolder(Context ctx) {
		super(ctx);
		setBackgroundColor(Color.BLACK);
	}

	@Override
	public boolean onTouchEvent(MotionEvent evt) {
		return true;
	}
}
