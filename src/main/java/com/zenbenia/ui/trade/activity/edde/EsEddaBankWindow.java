/*
 * A drop-down popup, anchored under a given view, that lists bank names and reports the one
 * tapped. Its width is passed in and its height is fixed by R.dimen.x400. The inner EsEddaBankView
 * builds one row per string and forwards each tap to a listener set in initWindow, which calls the
 * outside OnClickTextItem and then dismisses the popup. setDataAndChosen moves the chosen entry to
 * the top and highlights it; this relies on setChosen running before setData inside the view.
 */
package com.zenbenia.ui.trade.activity.edde;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.widget.icon.EsIconTextView;

import java.util.Collections;
import java.util.List;

/*
 * Edda选择银行的弹出窗口
 */

public class EsEddaBankWindow extends PopupWindow {

    /**
     * Anchor view the popup drops down from in both showWindow variants.
     */
    private View mEdit;
    private EsEddaBankView mView;
    /**
     * Optional; when null, a tap only dismisses the popup.
     */
    private OnClickTextItem mClickListener;

    public EsEddaBankWindow(Context context, View view, int width) {
        super(width, context.getResources().getDimensionPixelSize(R.dimen.x400));
        mEdit = view;
        initWindow(context);
    }

    private void initWindow(Context context) {
        mView = new EsEddaBankView(context);
        this.setContentView(mView);
        this.setOutsideTouchable(true);
        // Each row tap reaches the outer listener, if one is set, and then closes the popup.
        mView.setListener(item -> {
            if (mClickListener != null) {
                mClickListener.onClickItem(item);
            }
            this.dismiss();
        });
    }

    public void setData(List<String> dataList) {
        if (mView == null) return;
        mView.setData(dataList);
    }

    public void setDataAndChosen(List<String> dataList, String chosen) {
        if (mView == null) return;
        // 将选择的项放到第一个
        for (int i = 0; i < dataList.size(); i++) {
            // Swaps rather than shifts: with [A, B, C] and chosen C the list becomes [C, B, A].
            // The caller's list is changed in place, and a chosen value missing from it leaves the
            // order as it was.
            if (dataList.get(i).equals(chosen)) {
                Collections.swap(dataList, i, 0);
                break;
            }
        }
        // Set before setData so the rows built there can be compared against it.
        mView.setChosen(chosen);
        mView.setData(dataList);
    }

    public void showWindow() {
        this.showAsDropDown(mEdit);
    }

    public void showWindow(int xOff, int yOff) {
        this.showAsDropDown(mEdit, xOff, yOff);
    }

    public void setClickListener(OnClickTextItem l) {
        mClickListener = l;
    }

    public interface OnClickTextItem {
        void onClickItem(String text);
    }

    public class EsEddaBankView extends LinearLayout {

        private Context mContext;
        private LinearLayout mLayout;
        private ScrollView mScrollView;
        private List<String> mListData;
        private OnClickTextItem mListener;
        /**
         * Compared with each row's text in setData; the matching row is drawn in the main red
         * color.
         */
        private String mChosenStr = "";
        /**
         * Row highlighted by the last setData; a tap resets its color to the hint color before the
         * listener runs.
         */
        private TextView mChosenTv = null;

        public EsEddaBankView(Context context) {
            super(context);
            initView(context);
        }

        public EsEddaBankView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            initView(context);
        }

        public EsEddaBankView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView(context);
        }

        public EsEddaBankView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
            initView(context);
        }

        private void initView(Context context) {

            mContext = context;
            View root = LayoutInflater.from(mContext)
                    .inflate(R.layout.es_edda_bank_view_layout, this);

            mLayout = root.findViewById(R.id.es_login_interface_window_list);
            mScrollView = root.findViewById(R.id.es_login_interface_window_scroll);
        }

        // 设置list列表，已选中的项高亮显示
        public void setData(List<String > listData) {
            mListData = listData;
            if (mLayout == null) return;
            // Rows are rebuilt from scratch on each call, so repeated calls do not pile up
            // entries.
            mLayout.removeAllViews();
            for (String item : mListData) {
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.es_edda_bank_list_item_layout, mLayout, false);
                TextView itemTv = itemView.findViewById(R.id.es_login_account_item_text);
                EsIconTextView delete = itemView.findViewById(R.id.es_login_account_item_delete);
                // The row layout's delete icon is never shown in this list.
                delete.setVisibility(GONE);
                itemTv.setText(item);
                if (item.equals(mChosenStr)) {
                    itemTv.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_red));
                    mChosenTv = itemTv;
                }
                itemView.setOnClickListener(v->{
                    if (mChosenTv != null) {
                        mChosenTv.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_hint_color));
                    }
                    itemTv.performClick();
                    if (mListener != null) {
                        mListener.onClickItem(item);
                    }
                });
                mLayout.addView(itemView);
            }
            // Returns to the top so that the first entry is visible, which after setDataAndChosen
            // is the chosen one.
            mScrollView.smoothScrollTo(0,0);
        }

        public void setListener(OnClickTextItem l) {
            mListener = l;
        }

        // 需在setData之前调用。
        public void setChosen(String chosenStr) {
            mChosenStr = chosenStr;
        }
    }
}
