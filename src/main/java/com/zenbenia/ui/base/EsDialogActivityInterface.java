/*
 * Declares the popup contract that EsBaseActivity implements, plus the popup windows behind it.
 * BasePopupWindow builds, in code, a rounded translucent black box holding a white TextView, sized
 * from the display density. MsgPopupWindow is a non-touchable popup that hides itself after
 * MSG_SHOW_TIME milliseconds. StatePopupWindow puts a progress spinner before the text and stays
 * up until dismissed. The default methods only forward to each popup's show.
 */
package com.zenbenia.ui.base;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 页面内提示弹窗：消息提示（自动消失）与状态提示（可带加载圈）。
 */
public interface EsDialogActivityInterface {
    /**
     * Time in milliseconds that a message popup stays visible.
     */
    int MSG_SHOW_TIME = 2000;

    void showMsgDialog(String text, int direction);

    void showStateDialog(String text, boolean isShowLoading);

    void dismissStateDialog();

    /**
     * direction: 0 居中，1 顶部，2 底部
     */
    default void showMsgDialog(MsgPopupWindow dialog, String text, int direction) {
        dialog.show(text, direction);
    }

    default void showStateDialog(StatePopupWindow dialog, String text, boolean isShowLoading) {
        dialog.show(text, isShowLoading);
    }

    class BasePopupWindow extends PopupWindow {
        protected final Activity mActivity;
        protected final View mRootView;
        protected final LinearLayout mContentView;
        protected final TextView mTextView;

        BasePopupWindow(Activity activity, View rootView) {
            super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mActivity = activity;
            mRootView = rootView;
            mContentView = new LinearLayout(activity);
            mContentView.setOrientation(LinearLayout.HORIZONTAL);
            mContentView.setGravity(Gravity.CENTER_VERTICAL);
            // 12 dp in pixels; at density 2.0 this gives 24 px, so the box has 48 px side padding,
            // 24 px top and bottom padding and a 24 px corner radius.
            int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
            mContentView.setPadding(padding * 2, padding, padding * 2, padding);
            GradientDrawable background = new GradientDrawable();
            // ARGB value: black at alpha 0xCC, about 80% opaque.
            background.setColor(0xCC000000);
            background.setCornerRadius(padding);
            mContentView.setBackground(background);
            mTextView = new TextView(activity);
            mTextView.setTextColor(Color.WHITE);
            mContentView.addView(mTextView);
            setContentView(mContentView);
        }

        /**
         * Checked before showing, so no popup is attached to a finishing or destroyed activity or
         * shown without an anchor.
         */
        public boolean canShow() {
            return mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed()
                    && mRootView != null;
        }
    }

    class MsgPopupWindow extends BasePopupWindow {
        private final Handler mHandler = new Handler(Looper.getMainLooper());

        public MsgPopupWindow(Activity activity, View rootView) {
            super(activity, rootView);
            // Neither focusable nor touchable, so touches pass through to the page beneath.
            setFocusable(false);
            setTouchable(false);
        }

        void show(String text, int direction) {
            mTextView.setText(text);
            // A visible popup is dismissed and shown again so the new direction's gravity and
            // offset take effect.
            if (isShowing()) {
                dismiss();
            }
            int gravity = direction == 1 ? Gravity.TOP | Gravity.CENTER_HORIZONTAL
                    : direction == 2 ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : Gravity.CENTER;
            // Top and bottom popups sit one eighth of the root height from that edge, e.g. 200 px
            // on a 1600 px root; centred ones get no offset.
            int offset = direction == 0 ? 0 : mRootView.getHeight() / 8;
            showAtLocation(mRootView, gravity, 0, offset);
            // Clears the pending hide of the previous message, so each message gets the full
            // display time.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(() -> {
                // Checked again because the popup may already be dismissed, or the activity
                // finished, while the delay ran.
                if (isShowing() && canShow()) {
                    dismiss();
                }
            }, MSG_SHOW_TIME);
        }
    }

    class StatePopupWindow extends BasePopupWindow {
        private final ProgressBar mProgressBar;

        public StatePopupWindow(Activity activity, View rootView) {
            super(activity, rootView);
            mProgressBar = new ProgressBar(activity);
            // A 24 dp spinner with a right margin of half that, 12 dp, to keep it apart from the
            // text.
            int size = (int) (24 * activity.getResources().getDisplayMetrics().density);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = size / 2;
            // Index 0 places the spinner before the text in the horizontal layout.
            mContentView.addView(mProgressBar, 0, params);
            setFocusable(false);
        }

        void show(String text, boolean isShowLoading) {
            mTextView.setText(text);
            mProgressBar.setVisibility(isShowLoading ? View.VISIBLE : View.GONE);
            // A popup already showing is updated in place, so repeated calls only change the text
            // and the spinner.
            if (!isShowing()) {
                showAtLocation(mRootView, Gravity.CENTER, 0, 0);
            } else {
                update();
            }
        }
    }
}
