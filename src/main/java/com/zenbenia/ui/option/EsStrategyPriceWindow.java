/*
 * Shows a fixed-size popup that lists price strings, draws the one equal to the chosen value in
 * red and reports taps through OnItemClick. Its inner LinearLayout reuses the account list layouts
 * and builds one row per string inside a scroll view on each setDataAndChosen call. The popup is
 * not focusable. It drops down from the anchor, shifted left by a dimension resource.
 */
package com.zenbenia.ui.option;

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
import com.zenbenia.ui.widget.icon.EsIconTextView;

import java.util.List;

public class EsStrategyPriceWindow extends PopupWindow {

    private View mRootView;
    private StrategyPriceWindow mView;
    /**
     * Kept so showWindow can read the horizontal offset.
     */
    private Context mContext;

    public EsStrategyPriceWindow(Context context, View rootView) {
        // Width and height both come from dimension resources, not from the content.
        super(context.getResources().getDimensionPixelSize(R.dimen.x380)
        , context.getResources().getDimensionPixelSize(R.dimen.x600));
        mRootView = rootView;
        mContext = context;
        initWindow(context);
    }

    private void initWindow(Context context) {
        mView = new StrategyPriceWindow(context);
        setContentView(mView);
        setOutsideTouchable(true);
    }

    /**
     * A null or empty list leaves the existing rows unchanged.
     */
    public void setDataAndChosen(List<String> priceList, String chosenPrice) {
        if (mView == null) {
            return;
        }
        mView.setList(priceList,chosenPrice);
    }

    public void setListener(OnItemClick listener) {
        if (mView == null) {
            return;
        }
        mView.setListener(listener);
    }

    public void showWindow() {
        if (mRootView == null) {
            return;
        }
        // The negative x offset moves the popup left of the anchor's left edge by the x40
        // dimension.
        showAsDropDown(mRootView,
                -mContext.getResources().getDimensionPixelSize(R.dimen.x40),
                0);
    }

    public interface OnItemClick {
        /**
         * Receives the string of the tapped price row.
         */
        void onAccountClick(String price);
    }

    /**
     * The popup's content view, a LinearLayout holding the price rows.
     */
    public class StrategyPriceWindow extends  LinearLayout {

        private List<String> mPriceList;
        private OnItemClick mListener;
        private LinearLayout mLayout;
        private ScrollView mScrollView;
        private TextView mChosenTv;
        private Context mContext;
        /**
         * Matched with equals, so every row whose text equals it starts red. A null value matches
         * no row.
         */
        private String mChosenStr;

        public StrategyPriceWindow(Context context) {
            super(context);
            initView(context);
        }

        public StrategyPriceWindow(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            initView(context);
        }

        public StrategyPriceWindow(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView(context);
        }

        public StrategyPriceWindow(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
            initView(context);
        }

        public void setList(List<String> priceList, String chosenStr) {
            mPriceList = priceList;
            mChosenStr = chosenStr;
            initLayout();
        }

        public void setListener(OnItemClick listener) {
            mListener = listener;
        }

        private void initView(Context context) {
            mContext = context;
            View view = LayoutInflater.from(mContext).inflate(R.layout.es_login_input_interface_view_layout, this);
            mLayout = view.findViewById(R.id.es_login_interface_window_list);
            mScrollView = view.findViewById(R.id.es_login_interface_window_scroll);
        }

        private void initLayout() {
            if (mPriceList == null || mPriceList.size() == 0 || mLayout == null) {
                return;
            }
            mLayout.removeAllViews();
            for (String price : mPriceList) {
                addViewIn(price);
            }
            // Always returns to the top. This list has no scroll toward the chosen row.
            mScrollView.smoothScrollTo(0, 0);
        }

        private void addViewIn(String price) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.es_login_account_list_item_layout,mLayout,false);
            TextView tv = view.findViewById(R.id.es_login_account_item_text);
            EsIconTextView delete = view.findViewById(R.id.es_login_account_item_delete);
            delete.setVisibility(GONE);
            // List entries must be non-null, since equals is called on each one. Rows that do not
            // match keep the layout's own text colour.
            if (price.equals(mChosenStr)) {
                tv.setTextColor(mContext.getResources().getColor(R.color.es_theme_color_text_main_red));
                mChosenTv = tv;
            }
            tv.setText(price);
            // A tap sets the previous red row to the setting-title colour read from resources,
            // turns this row red, and passes the price to the listener.
            tv.setOnClickListener(v -> {
                if (mChosenTv != null) {
                    mChosenTv.setTextColor(mContext.getResources().getColor(R.color.es_theme_color_text_setting_title_color));
                }
                tv.setTextColor(mContext.getResources().getColor(R.color.es_theme_color_text_main_red));
                mChosenTv = tv;
                if (mListener != null) {
                    mListener.onAccountClick(price);
                }
            });
            mLayout.addView(view);
        }
    }
}
