/*
 * Builds a bottom popup of up to three NumberPicker wheels over a tree of CustomOptionData and
 * tracks the selected index at each level. The content view and its wheels are made once, on the
 * first showCityPicker, from the config current at that time. Each show then reloads wheel data
 * through refreshExchange, which cascades to refreshCommodity and refreshSeries. Moving a wheel
 * resets the lower indices, tells the config's change listener, then rebuilds the lower wheels, so
 * data the listener adds appears. Confirm walks the tree again with the stored indices and reports
 * each level, or null.
 */
package com.zenbenia.ui.widget.pickerview.style.citycustome;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.widget.pickerview.Interface.OnCustomCityPickerItemClickListener;
import com.zenbenia.ui.widget.pickerview.bean.CustomOptionData;
import com.zenbenia.ui.widget.pickerview.citywheel.CustomConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的三级联动滚轮（交易所-品种-系列）。前一级变化时刷新后一级，并通过
 * {@link CustomConfig.IChangeListener} 通知调用方补齐下一级数据；点确定回调三级选中项。
 * 显示时页面变暗，关闭后调用方调 resumeAlpha 恢复。
 */
public class CustomOptionPicker {

    /**
     * Window alpha applied to the host Activity while the popup shows; resumeAlpha sets it back to
     * 1.
     */
    private static final float DIM_ALPHA = 0.6f;

    private final Context mContext;
    /**
     * Never null: a default config is used until one is set, and setCustomConfig turns null into
     * the default.
     */
    private CustomConfig mConfig = new CustomConfig.Builder().build();
    private OnCustomCityPickerItemClickListener mListener;
    private PopupWindow.OnDismissListener mDismissListener;
    private PopupWindow mPopupWindow;
    private NumberPicker mExchangePicker;
    private NumberPicker mCommodityPicker;
    private NumberPicker mSeriesPicker;
    /**
     * Selected position at each level; the setters raise negatives to 0, and each refresh clamps
     * the index to the current list size.
     */
    private int mExchangeIndex = 0;
    private int mCommodityIndex = 0;
    private int mSeriesIndex = 0;

    public CustomOptionPicker(Context context) {
        mContext = context;
    }

    public void setCustomConfig(CustomConfig config) {
        mConfig = config == null ? new CustomConfig.Builder().build() : config;
    }

    public void setOnCustomCityPickerItemClickListener(OnCustomCityPickerItemClickListener listener) {
        mListener = listener;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mDismissListener = listener;
        // Also applied to an existing popup, because the popup receives mDismissListener only when
        // it is first created.
        if (mPopupWindow != null) {
            mPopupWindow.setOnDismissListener(listener);
        }
    }

    public void setExchangeIndex(int index) {
        mExchangeIndex = Math.max(index, 0);
    }

    public void setCommodityIndex(int index) {
        mCommodityIndex = Math.max(index, 0);
    }

    public void setSeriesIndex(int index) {
        mSeriesIndex = Math.max(index, 0);
    }

    public int getExchangeIndex() {
        return mExchangeIndex;
    }

    public int getCommodityIndex() {
        return mCommodityIndex;
    }

    public int getSeriesIndex() {
        return mSeriesIndex;
    }

    public boolean isShow() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void showCityPicker() {
        // Nothing is shown without an Activity, or when the Activity is finishing.
        Activity activity = findActivity(mContext);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The popup is created once and reused, so the title, wheel count and cyclic flags come
        // from the config set before the first show. It is focusable and closes on outside
        // touches.
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(createContentView(), ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setOnDismissListener(mDismissListener);
        }
        // Data is reloaded on every show, so changes made while hidden take effect, whether to the
        // option list or to preset indices.
        refreshExchange();
        setBackgroundAlpha(activity, DIM_ALPHA);
        mPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void hide() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 恢复页面亮度
     */
    public void resumeAlpha() {
        Activity activity = findActivity(mContext);
        if (activity != null) {
            setBackgroundAlpha(activity, 1f);
        }
    }

    private View createContentView() {
        // A single padding value in pixels; the header uses half of it vertically.
        int padding = (int) mContext.getResources().getDimension(R.dimen.x30);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_dialog_color));

        LinearLayout header = new LinearLayout(mContext);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(padding, padding / 2, padding, padding / 2);
        TextView cancel = new TextView(mContext);
        cancel.setText(R.string.es_dialog_button_cancel);
        cancel.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_gray));
        // Cancel hides the popup before calling onCancel, and no selection is reported.
        cancel.setOnClickListener(v -> {
            hide();
            if (mListener != null) {
                mListener.onCancel();
            }
        });
        TextView title = new TextView(mContext);
        title.setText(mConfig.getTitle());
        title.setGravity(Gravity.CENTER);
        title.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        TextView confirm = new TextView(mContext);
        confirm.setText(R.string.es_dialog_button_confirm);
        confirm.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_line_main_blue));
        // Confirm hides the popup, then reports the items at the stored indices.
        confirm.setOnClickListener(v -> {
            hide();
            notifySelected();
        });
        header.addView(cancel);
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(confirm);
        root.addView(header);

        LinearLayout wheels = new LinearLayout(mContext);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        // All three wheels are created in every case. Only the ones the wheel type needs are added
        // to the layout, while the others still receive data on each refresh.
        mExchangePicker = createWheel(mConfig.isExchangeCyclic());
        mCommodityPicker = createWheel(mConfig.isCommodityCyclic());
        mSeriesPicker = createWheel(mConfig.isSeriesCyclic());
        wheels.addView(mExchangePicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (mConfig.getWheelType() != CustomConfig.WheelType.PRO) {
            wheels.addView(mCommodityPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        if (mConfig.getWheelType() == CustomConfig.WheelType.PRO_COMMODITY_SERIES) {
            wheels.addView(mSeriesPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);

        // A new exchange resets the lower levels to 0 before notifying, so exchangeChange receives
        // (newVal, 0). refreshCommodity then rereads the children, picking up anything the
        // listener filled in.
        mExchangePicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            mExchangeIndex = newVal;
            mCommodityIndex = 0;
            mSeriesIndex = 0;
            if (mConfig.getChangeListener() != null) {
                mConfig.getChangeListener().exchangeChange(mExchangeIndex, mCommodityIndex);
            }
            refreshCommodity();
        });
        // The same cascade one level down: series resets to 0, commodityChange gets the current
        // exchange and the new commodity index, then the series wheel rebuilds.
        mCommodityPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            mCommodityIndex = newVal;
            mSeriesIndex = 0;
            if (mConfig.getChangeListener() != null) {
                mConfig.getChangeListener().commodityChange(mExchangeIndex, mCommodityIndex);
            }
            refreshSeries();
        });
        mSeriesPicker.setOnValueChangedListener((picker, oldVal, newVal) -> mSeriesIndex = newVal);
        return root;
    }

    private NumberPicker createWheel(boolean cyclic) {
        NumberPicker picker = new NumberPicker(mContext);
        // Blocks focus on the wheel's inner views, so values are only scrolled, not typed.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // With cyclic off, scrolling stops at the first and last items.
        picker.setWrapSelectorWheel(cyclic);
        return picker;
    }

    private void refreshExchange() {
        List<CustomOptionData> exchanges = mConfig.getOptionData();
        // Clamps to the current list, e.g. index 7 over 3 exchanges becomes 2; an empty list gives
        // 0.
        mExchangeIndex = clamp(mExchangeIndex, exchanges);
        setWheelData(mExchangePicker, exchanges, mExchangeIndex);
        refreshCommodity();
    }

    private void refreshCommodity() {
        // Commodities are the children of the selected exchange; an empty or out-of-range level
        // yields an empty list.
        List<CustomOptionData> commodities = childrenOf(mConfig.getOptionData(), mExchangeIndex);
        mCommodityIndex = clamp(mCommodityIndex, commodities);
        setWheelData(mCommodityPicker, commodities, mCommodityIndex);
        refreshSeries();
    }

    private void refreshSeries() {
        List<CustomOptionData> series = childrenOf(childrenOf(mConfig.getOptionData(), mExchangeIndex), mCommodityIndex);
        mSeriesIndex = clamp(mSeriesIndex, series);
        setWheelData(mSeriesPicker, series, mSeriesIndex);
    }

    /**
     * Shows the names in data, with null names as empty strings; a null or empty list shows one
     * blank row, so the wheel keeps a valid 0..0 range. Example: 3 items and index 5 give range
     * 0..2 with value 2.
     */
    private static void setWheelData(NumberPicker picker, List<CustomOptionData> data, int index) {
        if (picker == null) {
            return;
        }
        String[] names;
        if (data == null || data.isEmpty()) {
            names = new String[]{""};
        } else {
            names = new String[data.size()];
            for (int i = 0; i < data.size(); i++) {
                names[i] = data.get(i).getName() == null ? "" : data.get(i).getName();
            }
        }
        // 先清空显示值再改范围，否则新范围大于旧数组会越界
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(Math.min(Math.max(index, 0), names.length - 1));
    }

    private static List<CustomOptionData> childrenOf(List<CustomOptionData> list, int index) {
        // A missing list, a bad index or a null child list each give a fresh empty list, so
        // callers never receive null.
        if (list == null || index < 0 || index >= list.size() || list.get(index).getList() == null) {
            return new ArrayList<>();
        }
        return list.get(index).getList();
    }

    /**
     * Keeps the index inside the list, e.g. -1 becomes 0 and 9 with 4 items becomes 3; an empty
     * list maps to 0.
     */
    private static int clamp(int index, List<CustomOptionData> list) {
        if (list == null || list.isEmpty()) {
            return 0;
        }
        return Math.min(Math.max(index, 0), list.size() - 1);
    }

    private void notifySelected() {
        // With no listener, confirm only closes the popup.
        if (mListener == null) {
            return;
        }
        List<CustomOptionData> exchanges = mConfig.getOptionData();
        // Each level is looked up again from the tree, including levels whose wheel is not shown.
        // itemAt yields null where a level has no item at that index, and that null is what the
        // listener receives.
        CustomOptionData exchange = itemAt(exchanges, mExchangeIndex);
        List<CustomOptionData> commodities = childrenOf(exchanges, mExchangeIndex);
        CustomOptionData commodity = itemAt(commodities, mCommodityIndex);
        CustomOptionData series = itemAt(childrenOf(commodities, mCommodityIndex), mSeriesIndex);
        mListener.onSelected(exchange, commodity, series);
    }

    private static CustomOptionData itemAt(List<CustomOptionData> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /**
     * Changes the alpha of the whole Activity window, which dims everything behind the popup.
     */
    private static void setBackgroundAlpha(Activity activity, float alpha) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    /**
     * Unwraps ContextWrapper layers to reach the Activity; it returns null when there is none, and
     * callers then do nothing.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
