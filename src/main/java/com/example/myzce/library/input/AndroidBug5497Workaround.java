/*
 * Resizes a full-screen activity's content view when the soft keyboard opens. A global-layout
 * listener compares the visible frame with the root height and sets the content child's height to
 * the visible part, or back to MATCH_PARENT when the keyboard closes.
 */
package com.example.myzce.library.input;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 全屏页面软键盘遮挡输入框的处理：键盘弹出时缩短内容区高度
 */
public class AndroidBug5497Workaround {
    private final View mChildOfContent;
    private final FrameLayout.LayoutParams mParams;
    /**
     * The last visible bottom edge that was handled. Layout passes with an unchanged value are
     * skipped.
     */
    private int mUsableHeightPrevious;

    public static void assistActivity(Activity activity) {
        // Nothing keeps the returned object. It stays reachable through the layout listener
        // registered in the constructor.
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        // If the content frame has no child yet, nothing is registered and the helper does
        // nothing.
        mParams = mChildOfContent == null ? null : (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        if (mChildOfContent != null) {
            mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
        }
    }

    private void possiblyResizeChildOfContent() {
        Rect rect = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(rect);
        // The bottom of the visible frame serves as the usable height. It shrinks when the
        // keyboard covers the lower part of the window.
        int usableHeightNow = rect.bottom;
        if (usableHeightNow != mUsableHeightPrevious && usableHeightNow > 0) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A gap above a quarter of the root height is treated as a keyboard. For example, with
            // a root of 2000 and a visible bottom of 1200, the gap of 800 exceeds 500 and the
            // height becomes 1200. A gap of 100 from a navigation bar restores MATCH_PARENT.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                mParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                mParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            // Setting the height field does nothing on screen until the layout pass that
            // requestLayout triggers.
            mChildOfContent.requestLayout();
            mUsableHeightPrevious = usableHeightNow;
        }
    }
}
