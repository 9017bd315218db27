/*
 * Builds a bottom sheet for choosing one item. Callers chain create, the setters and setCallback,
 * then bind, then show. bind turns the stored title, item titles, optional second lines and
 * selected index into views, so a setter changes nothing on screen until bind runs again. Clicking
 * a row reports its position and closes the sheet. When a callback is set, every close, by a click
 * or a touch outside the sheet, also reports a dismissal.
 */
package com.zenbenia.ui.widget.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;

/**
 * 底部单选弹窗：标题加若干选项（可带说明行），当前项高亮，点击后回调序号并关闭
 */
public class EsBottomSelectPopupWindow extends PopupWindow {

    /**
     * After a row click, onClickItem runs before dismiss() is called, so it comes ahead of
     * onDialogDismiss.
     */
    public interface PopupWindowCallback {
        void onClickItem(int position);

        void onDialogDismiss();
    }

    private final Activity mActivity;
    private final LinearLayout mContentLayout;
    /**
     * The array holds itemCount slots, and bind makes one row per slot, so a slot that was never
     * set still shows as a blank row.
     */
    private final String[] mTitles;
    /**
     * Same length as mTitles; a null entry means that row has no second line.
     */
    private final String[] mContents;
    private String mTitle;
    /**
     * -1 highlights no row, and any index outside 0 to itemCount-1 has the same effect.
     */
    private int mSelectIndex = -1;
    private PopupWindowCallback mCallback;

    private EsBottomSelectPopupWindow(Activity activity, int itemCount) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mActivity = activity;
        mTitles = new String[itemCount];
        mContents = new String[itemCount];
        mContentLayout = new LinearLayout(activity);
        mContentLayout.setOrientation(LinearLayout.VERTICAL);
        setContentView(mContentLayout);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_dialog_color)));
        setAnimationStyle(R.style.es_pop_anim_style);
        setOnDismissListener(() -> {
            if (mCallback != null) {
                mCallback.onDialogDismiss();
            }
        });
    }

    public static EsBottomSelectPopupWindow create(Activity activity, int itemCount) {
        return new EsBottomSelectPopupWindow(activity, itemCount);
    }

    public EsBottomSelectPopupWindow setTitle(String title) {
        mTitle = title;
        return this;
    }

    public EsBottomSelectPopupWindow addItemTitles(String[] titles) {
        // Copies only as many entries as both arrays can hold. With itemCount 3 and five titles,
        // the last two are dropped; with two titles, slot 2 stays null and shows as empty text.
        System.arraycopy(titles, 0, mTitles, 0, Math.min(titles.length, mTitles.length));
        return this;
    }

    public EsBottomSelectPopupWindow addTitlesAndContents(String[] titles, String[] contents) {
        addItemTitles(titles);
        System.arraycopy(contents, 0, mContents, 0, Math.min(contents.length, mContents.length));
        return this;
    }

    public EsBottomSelectPopupWindow setSelectIndex(int index) {
        mSelectIndex = index;
        return this;
    }

    /**
     * 按设置的标题和选项生成界面
     */
    public EsBottomSelectPopupWindow bind() {
        // Clearing first lets bind run again after the setters change, without stacking duplicate
        // rows.
        mContentLayout.removeAllViews();
        int padding = (int) mActivity.getResources().getDimension(R.dimen.x40);
        if (mTitle != null) {
            TextView titleView = new TextView(mActivity);
            titleView.setText(mTitle);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(padding, padding, padding, padding);
            titleView.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_gray));
            mContentLayout.addView(titleView);
        }
        // Positions sent to the callback are array indexes, so the optional title view does not
        // shift them.
        for (int i = 0; i < mTitles.length; i++) {
            final int position = i;
            TextView item = new TextView(mActivity);
            String text = mTitles[i] == null ? "" : mTitles[i];
            // A title A with content B becomes the two-line text A, newline, B; a null content
            // keeps the row on one line.
            if (mContents[i] != null) {
                text += "\n" + mContents[i];
            }
            item.setText(text);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            // The selected row gets both the selected state and the blue text color below.
            item.setSelected(i == mSelectIndex);
            item.setTextColor(EsSkinEngine.getInstance().getColor(i == mSelectIndex
                    ? R.color.es_theme_color_text_quote_blue : R.color.es_theme_color_text_main_color));
            item.setOnClickListener(v -> {
                if (mCallback != null) {
                    mCallback.onClickItem(position);
                }
                dismiss();
            });
            mContentLayout.addView(item);
        }
        return this;
    }

    public EsBottomSelectPopupWindow setCallback(PopupWindowCallback callback) {
        mCallback = callback;
        return this;
    }

    public EsBottomSelectPopupWindow show(View anchor) {
        // The sheet goes to the bottom of the anchor's window rather than beside the anchor; the
        // anchor only identifies that window.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        return this;
    }
}
