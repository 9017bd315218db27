/*
 * Detects the soft keyboard on each global layout of the activity's content view by comparing the
 * window's visible frame with the root view height. Only changes of state are reported to the
 * listener. Call destroy to unregister the layout listener and drop the callback.
 */
package com.example.myzce.library.input;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出/收起监听
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View mContentView;
    private KeyboardListener mKeyboardListener;
    private boolean mShowing;

    public interface KeyboardListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    public static KeyboardChangeListener create(Activity activity) {
        return new KeyboardChangeListener(activity);
    }

    private KeyboardChangeListener(Activity activity) {
        mContentView = activity.findViewById(android.R.id.content);
        if (mContentView != null) {
            mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    public void setKeyboardListener(KeyboardListener listener) {
        mKeyboardListener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        mContentView.getWindowVisibleDisplayFrame(rect);
        int screenHeight = mContentView.getRootView().getHeight();
        int keyboardHeight = screenHeight - rect.bottom;
        // The keyboard counts as shown when the hidden strip is more than a quarter of the root
        // height: a 2000 px root with visible bottom 1200 gives 800 > 500.
        boolean show = keyboardHeight > screenHeight / 4;
        if (show != mShowing) {
            mShowing = show;
            if (mKeyboardListener != null) {
                // A height is reported only on show; hiding always reports 0.
                mKeyboardListener.onKeyboardChange(show, show ? keyboardHeight : 0);
            }
        }
    }

    public void destroy() {
        if (mContentView != null) {
            mContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        mKeyboardListener = null;
    }
}
