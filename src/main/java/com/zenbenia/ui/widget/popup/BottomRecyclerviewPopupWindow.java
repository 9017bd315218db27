/*
 * A bottom popup that lists strings under a title and reports the tapped position. The setters
 * store the title, items, highlighted index and callback, and show rebuilds all views from them,
 * so changes take effect on the next show. Every dismissal fires the callback's dismiss hooks,
 * whether it comes from tapping an item or touching outside.
 */
package com.zenbenia.ui.widget.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部列表选择弹窗：标题加可滚动的选项，当前项高亮
 */
public class BottomRecyclerviewPopupWindow extends PopupWindow {

    /**
     * Item callback; the two default hooks both run on every dismiss, onDismiss first.
     */
    public interface onItemClick {
        void onClickItem(int position);

        default void onDismiss() {
        }

        default void popupWindowDismiss() {
        }
    }

    private final Activity mActivity;
    private final LinearLayout mLayout;
    private String mTitle;
    private final List<String> mData = new ArrayList<>();
    /**
     * -1 highlights nothing, and so does any index outside the list.
     */
    private int mChooseIndex = -1;
    private onItemClick mCallback;

    private BottomRecyclerviewPopupWindow(Activity activity) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mActivity = activity;
        mLayout = new LinearLayout(activity);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setBackgroundColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_dialog_color));
        setContentView(mLayout);
        // Focusable and outside-touchable, so the popup takes input while open and closes on a
        // touch outside it.
        setFocusable(true);
        setOutsideTouchable(true);
        // Both hooks run only when a callback is set at the moment of dismissal.
        setOnDismissListener(() -> {
            if (mCallback != null) {
                mCallback.onDismiss();
                mCallback.popupWindowDismiss();
            }
        });
    }

    /**
     * The only way to construct an instance, since the constructor is private.
     */
    public static BottomRecyclerviewPopupWindow create(Activity activity) {
        return new BottomRecyclerviewPopupWindow(activity);
    }

    public BottomRecyclerviewPopupWindow setTitle(String title) {
        mTitle = title;
        return this;
    }

    public BottomRecyclerviewPopupWindow setData(List<String> data) {
        // Copies the items into the internal list; data must not be null, because addAll would
        // throw.
        mData.clear();
        mData.addAll(data);
        return this;
    }

    public BottomRecyclerviewPopupWindow setChooseIndex(int index) {
        mChooseIndex = index;
        return this;
    }

    public BottomRecyclerviewPopupWindow setCallback(onItemClick callback) {
        mCallback = callback;
        return this;
    }

    public void show(View anchor) {
        // Cleared each time so repeated shows don't stack titles and lists.
        mLayout.removeAllViews();
        int padding = (int) mActivity.getResources().getDimension(R.dimen.x40);
        TextView title = new TextView(mActivity);
        title.setText(mTitle);
        title.setGravity(Gravity.CENTER);
        title.setPadding(padding, padding, padding, padding);
        mLayout.addView(title);
        ScrollView scrollView = new ScrollView(mActivity);
        LinearLayout items = new LinearLayout(mActivity);
        items.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < mData.size(); i++) {
            final int position = i;
            TextView item = new TextView(mActivity);
            item.setText(mData.get(i));
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding / 2, padding, padding / 2);
            item.setTextColor(EsSkinEngine.getInstance().getColor(i == mChooseIndex
                    ? R.color.es_theme_color_text_quote_blue : R.color.es_theme_color_text_main_color));
            // dismiss runs first, so the dismiss hooks fire before onClickItem receives the
            // position.
            item.setOnClickListener(v -> {
                dismiss();
                if (mCallback != null) {
                    mCallback.onClickItem(position);
                }
            });
            items.addView(item);
        }
        scrollView.addView(items);
        // The list height is the smaller of half the screen and the x840 dimension, e.g. a 1600 px
        // screen allows at most 800 px; longer lists scroll.
        mLayout.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.min(mActivity.getResources().getDisplayMetrics().heightPixels / 2,
                        (int) mActivity.getResources().getDimension(R.dimen.x840))));
        // The anchor only supplies the window to attach to; the popup is placed at the bottom.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
