/*
 * Segmented selector drawn as a row of equal-width TextViews, one per EsClickWidgetBean, where the
 * selected item gets a rounded blue block and white text. setData rebuilds the views through
 * buildItems and then selects an index. A tap checks the current index, the slide switch and the
 * gray list before it moves the selection and calls OnClickBtn. setThemeView repaints every item
 * from mSelectIndex and mGrayIndexes, so each state change ends by calling it.
 */
package com.zenbenia.ui.widget.button;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.bean.EsClickWidgetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分段选择按钮：点击某一项后选中块移到该项并回调其序号
 */
public class EsClickSlideButton extends LinearLayout {

    public interface OnClickBtn {
        void clickBtn(int index);

        /**
         * 点击了不可切换的项（禁止切换或已置灰）
         */
        default void slideForbid() {
        }
    }

    /**
     * Adapter for callers that only need onClick(position): clickBtn forwards the index unchanged
     * and slideForbid keeps its empty default.
     */
    public abstract static class OnItemClickListener implements OnClickBtn {
        public abstract void onClick(int position);

        @Override
        public void clickBtn(int index) {
            onClick(index);
        }
    }

    private final List<EsClickWidgetBean> mData = new ArrayList<>();
    private final List<TextView> mItemViews = new ArrayList<>();
    private OnClickBtn mListener;
    /**
     * -1 means nothing is selected; an index outside the item range also leaves every item
     * unselected, because setThemeView only matches by equality.
     */
    private int mSelectIndex = -1;
    private boolean mCanSlide = true;
    /**
     * Not cleared by setData, so gray indexes set for earlier data still apply to new items at the
     * same positions.
     */
    private final List<Integer> mGrayIndexes = new ArrayList<>();

    public EsClickSlideButton(Context context) {
        this(context, null);
    }

    public EsClickSlideButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public List<EsClickWidgetBean> getData() {
        return mData;
    }

    /**
     * Replaces data and listener, then selects selectIndex without a range check and without
     * calling the listener.
     */
    public void setData(List<EsClickWidgetBean> data, int selectIndex, OnClickBtn listener) {
        mData.clear();
        mData.addAll(data);
        mListener = listener;
        buildItems();
        slideToIndex(selectIndex);
    }

    public void reFreshData(List<EsClickWidgetBean> data, int selectIndex, OnClickBtn listener) {
        setData(data, selectIndex, listener);
    }

    private void buildItems() {
        removeAllViews();
        mItemViews.clear();
        for (int i = 0; i < mData.size(); i++) {
            // A per-iteration copy for the lambda, because the loop variable i keeps changing.
            final int index = i;
            EsClickWidgetBean bean = mData.get(i);
            TextView item = new TextView(getContext());
            item.setGravity(Gravity.CENTER);
            item.setText(bean.getText());
            item.setEnabled(bean.isEnable());
            int padding = (int) getResources().getDimension(R.dimen.x20);
            item.setPadding(padding, padding / 2, padding, padding / 2);
            item.setOnClickListener(v -> {
                // Tapping the item that is already selected does nothing and calls no callback.
                if (index == mSelectIndex) {
                    return;
                }
                // A blocked tap reports slideForbid and leaves the selection where it is.
                if (!mCanSlide || mGrayIndexes.contains(index)) {
                    if (mListener != null) {
                        mListener.slideForbid();
                    }
                    return;
                }
                // The selection moves before clickBtn, so a listener that reads this view's state
                // already sees the new index.
                slideToIndex(index);
                if (mListener != null) {
                    mListener.clickBtn(index);
                }
            });
            // Width 0 with weight 1 gives every item an equal share of the row.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            mItemViews.add(item);
        }
        setThemeView();
    }

    /**
     * 选中某项，不回调
     */
    public void slideToIndex(int index) {
        mSelectIndex = index;
        setThemeView();
    }

    /**
     * 是否允许点击切换
     */
    public void setCanSlide(boolean canSlide) {
        mCanSlide = canSlide;
    }

    /**
     * 某项置灰后不可选
     */
    public void setIndexGray(int index, boolean gray) {
        // Integer.valueOf makes this remove(Object), so it removes the value and not the element
        // at that position. Example: with list [5], setIndexGray(5, false) removes 5, whereas
        // remove(5) would be an out-of-range index. Removing first also keeps an index from being
        // stored twice.
        mGrayIndexes.remove(Integer.valueOf(index));
        if (gray) {
            mGrayIndexes.add(index);
        }
        setThemeView();
    }

    /**
     * @Description : 主题相应控件
     */
    public void setThemeView() {
        // New drawables and colors are read from the skin engine on every call, so calling this
        // after a skin change restyles the whole control.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(getResources().getDimension(R.dimen.x10));
        background.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_operator_color));
        setBackground(background);
        for (int i = 0; i < mItemViews.size(); i++) {
            TextView item = mItemViews.get(i);
            boolean selected = i == mSelectIndex;
            item.setSelected(selected);
            // Selected styling takes priority: a gray index that is currently selected still shows
            // the blue block and white text.
            if (selected) {
                GradientDrawable slider = new GradientDrawable();
                slider.setCornerRadius(getResources().getDimension(R.dimen.x10));
                slider.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_quote_blue));
                item.setBackground(slider);
                item.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_white));
            } else {
                item.setBackground(null);
                item.setTextColor(EsSkinEngine.getInstance().getColor(mGrayIndexes.contains(i)
                        ? R.color.es_theme_color_text_main_gray : R.color.es_theme_color_text_main_color));
            }
        }
    }
}
