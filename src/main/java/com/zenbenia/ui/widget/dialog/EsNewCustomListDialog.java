/*
 * Single-choice list dialog. The constructor only stores title, items and listener; the views are
 * built in onCreate, which Android runs on the first show, so setIsShowPrice only takes effect if
 * called before that. mCheckIndex is the shared state: selectIndex writes it, refreshChecks shows
 * it and the confirm button reads it. A selection can be set before or after the views exist, and
 * both paths scroll to the checked row.
 */
package com.zenbenia.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.widget.icon.EsIconTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选列表框：标题、可滚动的选项列表（选中项打勾）、取消/确定。
 * 点选项时回调 useSelectValue，点确定时回调 onClick。
 */
public class EsNewCustomListDialog extends Dialog {

    public interface LeaveMyDialogListener {
        /**
         * 选中了某项
         */
        void useSelectValue(String content, int position);

        /**
         * 点了确定
         */
        void onClick(View view);
    }

    private final String mTitle;
    private final List<String> mDataList;
    private final boolean mIsSelectDismiss;
    private final LeaveMyDialogListener mListener;
    private boolean mIsShowPrice = false;
    /**
     * -1 means nothing is selected.
     */
    private int mCheckIndex = -1;
    private final List<EsIconTextView> mCheckViews = new ArrayList<>();
    /**
     * Parallel to mCheckViews with the same index per item; used to find the row to scroll to.
     */
    private final List<View> mRows = new ArrayList<>();
    /**
     * Null until onCreate has built the views.
     */
    private ScrollView mScrollView;

    /**
     * @param isSelectDismiss 点选项后直接关闭并视为确定
     */
    public EsNewCustomListDialog(@NonNull Context context, String title, List<String> dataList,
                                 boolean isSelectDismiss, LeaveMyDialogListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mTitle = title;
        // A null list becomes empty: no rows, and confirm never calls onClick because nothing can
        // be selected.
        mDataList = dataList == null ? new ArrayList<>() : dataList;
        mIsSelectDismiss = isSelectDismiss;
        mListener = listener;
    }

    /**
     * 选项是价格时靠右、等宽显示
     */
    public void setIsShowPrice(boolean isShowPrice) {
        mIsShowPrice = isShowPrice;
    }

    /**
     * 默认选中项，同时回调 useSelectValue
     */
    public void setDefaultCheckIndex(int index) {
        // An out-of-range index is ignored and calls no callback.
        if (index < 0 || index >= mDataList.size()) {
            return;
        }
        selectIndex(index);
        // Before onCreate mScrollView is null, so only the index is recorded and onCreate scrolls
        // later; post defers the scroll until layout is done so getTop is final.
        if (mScrollView != null && index < mRows.size()) {
            final View row = mRows.get(index);
            mScrollView.post(() -> mScrollView.scrollTo(0, row.getTop()));
        }
    }

    public int getCheckIndex() {
        return mCheckIndex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = (int) context.getResources().getDimension(R.dimen.x30);
        LinearLayout root = EsSimpleDialogBuilder.createRoot(context);
        if (mTitle != null) {
            root.addView(EsSimpleDialogBuilder.createTitle(context, mTitle));
        }
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // Cleared so that building the views again does not add duplicate entries.
        mCheckViews.clear();
        mRows.clear();
        for (int i = 0; i < mDataList.size(); i++) {
            final int index = i;
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(0, padding / 3, 0, padding / 3);
            TextView text = new TextView(context);
            text.setText(mDataList.get(i));
            // Price mode right-aligns the text and uses a monospace font so the digits line up.
            text.setGravity(mIsShowPrice ? Gravity.END | Gravity.CENTER_VERTICAL : Gravity.START | Gravity.CENTER_VERTICAL);
            if (mIsShowPrice) {
                text.setTypeface(android.graphics.Typeface.MONOSPACE);
            }
            text.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
            EsIconTextView check = new EsIconTextView(context);
            check.setText(R.string.es_icon_keyboard_check);
            check.setPadding(padding / 2, 0, 0, 0);
            check.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_line_main_blue));
            // INVISIBLE rather than GONE keeps the check's width reserved, so the text does not
            // shift when the selection moves.
            check.setVisibility(View.INVISIBLE);
            row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(check);
            row.setOnClickListener(v -> {
                selectIndex(index);
                // With isSelectDismiss, one tap selects, closes and calls onClick with the row
                // view, with no need for the confirm button.
                if (mIsSelectDismiss) {
                    dismiss();
                    if (mListener != null) {
                        mListener.onClick(v);
                    }
                }
            });
            list.addView(row);
            mCheckViews.add(check);
            mRows.add(row);
        }
        mScrollView = new ScrollView(context);
        mScrollView.addView(list);
        // Example: on a 1920 px tall screen the list is capped at 960 px; this cap applies only to
        // more than 8 items, and up to 8 items wrap their content.
        int maxHeight = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.5f);
        int height = mDataList.size() > 8 ? maxHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
        root.addView(mScrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        root.addView(EsSimpleDialogBuilder.createButtons(context,
                context.getString(R.string.es_dialog_button_cancel), v -> dismiss(),
                context.getString(R.string.es_dialog_button_confirm), v -> {
                    dismiss();
                    // Confirm always dismisses, but calls onClick only once an item has been
                    // selected.
                    if (mListener != null && mCheckIndex >= 0) {
                        mListener.onClick(v);
                    }
                }));
        setContentView(root);
        EsSimpleDialogBuilder.applyWindow(this);
        // Applies a selection made before the views existed.
        refreshChecks();
        if (mCheckIndex >= 0 && mCheckIndex < mRows.size()) {
            final View checkedRow = mRows.get(mCheckIndex);
            mScrollView.post(() -> mScrollView.scrollTo(0, checkedRow.getTop()));
        }
    }

    /**
     * The listener is called on every selection, including a default index and repeated taps on
     * the same row.
     */
    private void selectIndex(int index) {
        mCheckIndex = index;
        refreshChecks();
        if (mListener != null) {
            mListener.useSelectValue(mDataList.get(index), index);
        }
    }

    private void refreshChecks() {
        for (int i = 0; i < mCheckViews.size(); i++) {
            mCheckViews.get(i).setVisibility(i == mCheckIndex ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
