/*
 * Shows a fixed-size popup with a vertical, scrollable list of strings, drawing the chosen string
 * in red and reporting a tapped row's text to a listener. The window builds a NormalStrView as its
 * content, and setStrDataAndChosen rebuilds its rows each time it is called, so data should be set
 * before showWindow. Rows read the listener only when tapped, so setListener takes effect for rows
 * already built. The popup is placed at the top-right of the root view with a fixed vertical
 * offset.
 */
package com.zenbenia.ui.kline;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;

import java.util.List;

public class EsNormalStrWindow extends PopupWindow {

    private NormalStrView mView;
    private View mRootView;
    private int mShowY = 0;

    public EsNormalStrWindow(Context context, View rootView) {
        // Width and height come from EsCareEngine dimensions, while the vertical offset below is
        // read straight from resources.
        super((int) EsCareEngine.getInstance().getDimenSize(R.dimen.x400),
                (int) EsCareEngine.getInstance().getDimenSize(R.dimen.x600));
        this.mRootView = rootView;
        Resources r = context.getResources();
        mShowY = (int)r.getDimension(R.dimen.x140);
        initWindow(context);
    }

    private void initWindow(Context context) {
        mView = new NormalStrView(context);
        setContentView(mView);
        setOutsideTouchable(true);
    }

    public void setStrDataAndChosen(List<String> strList,String chosen) {
        if (mView == null) {
            return;
        }
        mView.setStrListAndChosen(strList,chosen);
    }

    public void setListener(OnItemClick listener) {
        if (mView == null) {
            return;
        }
        mView.setListener(listener);
    }

    public interface OnItemClick {
        void onStringClick(String str);
    }

    public void showWindow(int marginEnd) {
        if (mView == null) {
            return;
        }
        // Focus, outside touch and a transparent background are set again on every show, after the
        // constructor's setup.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With RIGHT gravity, marginEnd is the horizontal distance from the right edge, and mShowY
        // is the distance from the top.
        this.showAtLocation(mRootView, Gravity.TOP | Gravity.RIGHT,marginEnd,mShowY);
    }

    /**
     * Each constructor inflates the same layout into this view and looks up the row container and
     * its scroll view.
     */
    public static class NormalStrView extends LinearLayout {

        private Context mContext;
        private List<String> mStrList;
        private String mPickStr;
        private LinearLayout mLayout;
        private OnItemClick mListener;
        private ScrollView mScrollView;

        public NormalStrView(Context context) {
            super(context);
            initView(context);
        }

        public NormalStrView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            initView(context);
        }

        public NormalStrView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView(context);
        }

        public NormalStrView(Context context, AttributeSet attrs, int defStyleAttr,
                             int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
            initView(context);
        }


        private void initView(Context context) {
            mContext = context;
            LayoutInflater inflater = LayoutInflater.from(context);
            View v = inflater.inflate(R.layout.es_normal_str_window_layout,this);
            mLayout = v.findViewById(R.id.es_login_interface_window_list);
            mScrollView = v.findViewById(R.id.es_login_interface_window_scroll);
        }

        public void setStrListAndChosen(List<String> strList,String chosen) {
            mStrList = strList;
            mPickStr = chosen;
            initLayout();
        }

        public void setListener(OnItemClick listener) {
            mListener = listener;
        }

        private void initLayout() {
            // Rows from the previous call are cleared first, so a null or empty list leaves no rows.
            mLayout.removeAllViews();
            if (mStrList == null || mStrList.size() == 0) {
                return;
            }
            for (String str : mStrList){
                addViewIn(str);
            }
            // After a refill the list scrolls back to its top, so a reused window does not open at
            // an old scroll position.
            mScrollView.smoothScrollTo(0,0);
        }

        private void addViewIn(String str) {
            if (mLayout == null) {
                return;
            }
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View v = inflater.inflate(R.layout.es_normal_str_window_bg_layout,mLayout,false);
            // Row height is set after inflation, so it replaces the height from the row layout.
            v.getLayoutParams().height = (int) EsCareEngine.getInstance().getDimenSize(R.dimen.x100);
            TextView text = v.findViewById(R.id.es_normal_str_item_text);
            text.setSingleLine();
            text.setEllipsize(TextUtils.TruncateAt.END);
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, EsCareEngine.getInstance().getDimenSize(R.dimen.x42));
            text.setText(str);
            // Every row whose text equals the chosen string is drawn in red; other rows keep the
            // layout's text color.
            if (str.equals(mPickStr)) {
                text.setTextColor(mContext
                        .getResources()
                        .getColor(R.color.es_theme_color_text_main_red));
            }
            // Each click handler captures its own row text and checks for a listener only at click
            // time.
            v.setOnClickListener(clickedView -> {
                if (mListener != null) {
                    mListener.onStringClick(str);
                }
            });
            mLayout.addView(v);
        }
    }
}
