/*
 * A horizontal menu of icon-over-label buttons that opens just above or just below a pressed list
 * row. It wraps a PopupWindow instead of extending one. Callers chain create, setNames, setIcons,
 * setHeight, setShowUp and setCallback, then call bind to build the buttons and show to place them
 * against the row view. The names decide how many buttons there are, and icons are matched to them
 * by index. A click closes the menu and reports the button index, and every close also reports a
 * dismissal when a callback is set.
 */
package com.zenbenia.ui.widget.popup;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.widget.icon.EsIconTextView;

/**
 * 列表长按菜单：一排图标按钮，显示在所按行的上方或下方
 */
public class EsMultiSelectPopupWindow {

    public interface PopupWindowCallback {
        void onClickItem(int index);

        void onDialogDismiss();
    }

    private final Activity mActivity;
    /**
     * When true, the menu's left edge lines up with the anchor's left edge; when false, the right
     * edges line up.
     */
    private final boolean mLeftDirection;
    private final LinearLayout mContentLayout;
    private String[] mNames = new String[0];
    private String[] mIcons = new String[0];
    /**
     * The menu opens above the row by default.
     */
    private boolean mShowUp = true;
    /**
     * Row height in pixels, used to lift the menu above the row; it stays 0 until setHeight is
     * called.
     */
    private int mItemHeight;
    private PopupWindowCallback mCallback;
    private final PopupWindow mPopup;

    private EsMultiSelectPopupWindow(Activity activity, boolean leftDirection) {
        mPopup = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mActivity = activity;
        mLeftDirection = leftDirection;
        mContentLayout = new LinearLayout(activity);
        mContentLayout.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_dialog_color));
        background.setCornerRadius(activity.getResources().getDimension(R.dimen.x10));
        mContentLayout.setBackground(background);
        mPopup.setContentView(mContentLayout);
        mPopup.setFocusable(true);
        mPopup.setOutsideTouchable(true);
        mPopup.setOnDismissListener(() -> {
            if (mCallback != null) {
                mCallback.onDialogDismiss();
            }
        });
    }

    public static EsMultiSelectPopupWindow create(Activity activity) {
        return new EsMultiSelectPopupWindow(activity, true);
    }

    /**
     * @param leftDirection 菜单靠左显示
     */
    public static EsMultiSelectPopupWindow create(Activity activity, boolean leftDirection) {
        return new EsMultiSelectPopupWindow(activity, leftDirection);
    }

    public EsMultiSelectPopupWindow setShowUp(boolean showUp) {
        mShowUp = showUp;
        return this;
    }

    public EsMultiSelectPopupWindow setNames(String... names) {
        // Keeps the given array. Calling it with no arguments gives an empty array, and bind then
        // builds no buttons.
        mNames = names;
        return this;
    }

    public EsMultiSelectPopupWindow setIcons(String... icons) {
        mIcons = icons;
        return this;
    }

    /**
     * 所按行的高度，菜单按此高度定位
     */
    public EsMultiSelectPopupWindow setHeight(int itemHeight) {
        mItemHeight = itemHeight;
        return this;
    }

    public EsMultiSelectPopupWindow bind() {
        mContentLayout.removeAllViews();
        int padding = (int) mActivity.getResources().getDimension(R.dimen.x30);
        for (int i = 0; i < mNames.length; i++) {
            final int index = i;
            LinearLayout item = new LinearLayout(mActivity);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding / 2, padding, padding / 2);
            EsIconTextView icon = new EsIconTextView(mActivity);
            icon.setGravity(Gravity.CENTER);
            // A missing icon becomes empty text, so there can be fewer icons than names; extra
            // icons are ignored.
            icon.setText(i < mIcons.length ? mIcons[i] : "");
            TextView name = new TextView(mActivity);
            name.setGravity(Gravity.CENTER);
            name.setText(mNames[i]);
            EsSkinEngine.getInstance().setTextColor(icon, R.color.es_theme_color_text_main_color);
            EsSkinEngine.getInstance().setTextColor(name, R.color.es_theme_color_text_main_color);
            item.addView(icon);
            item.addView(name);
            item.setOnClickListener(v -> {
                // The menu closes before onClickItem runs, so the dismiss callback can arrive
                // first.
                dismiss();
                if (mCallback != null) {
                    mCallback.onClickItem(index);
                }
            });
            mContentLayout.addView(item);
        }
        return this;
    }

    public EsMultiSelectPopupWindow setCallback(PopupWindowCallback callback) {
        mCallback = callback;
        return this;
    }

    public void show(View anchor) {
        // Measures with no limits to get the menu's natural size before it is shown, because both
        // offsets depend on that size.
        mContentLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Example: a 1000px-wide row and a 400px menu give x = 600 when right-aligned.
        int x = mLeftDirection ? 0 : anchor.getWidth() - mContentLayout.getMeasuredWidth();
        // showAsDropDown places the menu below the anchor, so opening upward must lift it by the
        // row height plus the menu height. A 120px row and a 90px menu give y = -210; opening
        // downward uses no offset.
        int y = mShowUp ? -(mItemHeight + mContentLayout.getMeasuredHeight()) : 0;
        mPopup.showAsDropDown(anchor, x, y);
    }

    public void dismiss() {
        mPopup.dismiss();
    }

    public boolean isShowing() {
        return mPopup.isShowing();
    }

    /**
     * Exposes the wrapped window for any settings this class does not make itself.
     */
    public PopupWindow getPopupWindow() {
        return mPopup;
    }
}
