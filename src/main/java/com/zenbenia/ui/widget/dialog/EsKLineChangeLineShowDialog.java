/*
 * Shows a dialog of six slide switches, one per kind of chart line, each bound to a string key in
 * EsKLineData's show-line settings. The outer class only wraps a private Dialog subclass and
 * forwards build, show, dismiss and listener calls to it. The inner dialog builds its views in
 * onCreate, which runs on the first show, and picks the landscape or portrait layout at that
 * point. Moving one switch writes its key to EsKLineData and then reports it through
 * OnItemClick.onItemChange. The two footer buttons set every key to false or true, move all
 * switches to match and fire onAllItemChange.
 */
package com.zenbenia.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.bean.EsClickWidgetBean;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.widget.button.EsClickSlideButton;
import com.zenbenia.ui.widget.icon.EsIconTextView;
import com.zenbenia.ui.widget.textview.EsBadgeTextView;

import java.util.ArrayList;

/**
 * K线，自定义画线隐藏/显示对话框.
 */
public class EsKLineChangeLineShowDialog {

    /**
     * Created in the constructor and kept for the wrapper's lifetime, so every show and dismiss
     * reuses the same views and listener.
     */
    private KLineChangeLineShowDialog mDialog;

    /**
     * 创建画线显示设置对话框.
     *
     * @param context 上下文
     * @return 画线显示设置对话框
     */
    public static EsKLineChangeLineShowDialog build(Context context) {
        return new EsKLineChangeLineShowDialog(context);
    }

    /**
     * Only constructs the dialog; its views are inflated later, when the first show triggers
     * onCreate.
     */
    public EsKLineChangeLineShowDialog(Context context) {
        mDialog = new KLineChangeLineShowDialog(context);
    }

    /**
     * 设置item点击监听.
     *
     * @param listener 监听
     */
    public void setItemClickListener(OnItemClick listener) {
        // The listener is stored and read again on each change, so it can be set before or after
        // show.
        mDialog.setListener(listener);
    }

    /**
     * 显示画线显示设置对话框.
     */
    public void show() {
        if (mDialog == null) {
            return;
        }

        // Taps outside the window do not close it; the close icon or dismiss does.
        mDialog.setCanceledOnTouchOutside(false);

        Window window = mDialog.getWindow();
        // A null window skips showing entirely, without an error.
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        // A transparent window background lets the rounded drawable that setColor puts on the root
        // layout define the visible shape.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();
    }

    /**
     * 是否显示中.
     *
     * @return true显示中
     */
    public boolean isShow() {
        if (mDialog == null) {
            return false;
        }

        return mDialog.isShowing();
    }

    /**
     * 关闭.
     */
    public void dismiss() {
        if (mDialog == null) {
            return;
        }
        mDialog.dismiss();
    }

    /**
     * Holds the switch views and binds them to EsKLineData; all of its work happens in onCreate
     * and in click callbacks.
     */
    private static class KLineChangeLineShowDialog extends Dialog {

        private Context mContext;
        /**
         * With a null listener, changes are still saved to EsKLineData but nobody is told.
         */
        private OnItemClick mListener = null;

        //控件
        private TextView mTitleTv;
        private EsIconTextView mCloseIcon;
        private TextView mCancel;
        private TextView mSet;
        /**
         * The six switch fields are filled by setViewValue and moved together by setAllItemValue;
         * they stay null until onCreate has run.
         */
        private EsClickSlideButton mDrawPriceWarnSb;
        private EsClickSlideButton mDrawLineOrderSb;
        private EsClickSlideButton mDrawStopTradeLineSb;
        private EsClickSlideButton mDrawPositionLineSb;
        private EsClickSlideButton mDrawParOrderLineSb;
        private EsClickSlideButton mAnalysisLineSb;
        private ConstraintLayout mLayout;
        private View mSplitView;

        public KLineChangeLineShowDialog(@NonNull Context context) {
            super(context);
            mContext = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The views are built here, so they exist only after the first show.
            initView();
        }

        private void initView() {
            // Orientation is read once, at creation, so the dialog keeps the layout it was created
            // with.
            if (EsKLineData.getInstance().isLand()) {
                setContentView(R.layout.es_kline_change_line_show_dialog_layout_land);
            } else {
                setContentView(R.layout.es_kline_change_line_show_dialog_layout);
            }

            mLayout = findViewById(R.id.es_kline_change_line_show_dialog);
            mTitleTv = findViewById(R.id.es_kline_index_switch_title);
            mSplitView = findViewById(R.id.es_kline_index_split_top);

            mCloseIcon = findViewById(R.id.es_kline_index_close_icon);
            // Closing through the icon does not notify the listener; each change was already saved
            // as it was made.
            mCloseIcon.setOnClickListener(view -> {
                    dismiss();
            });
            // The six rows are bound before the footer buttons, and setAllItemValue needs all six
            // switch fields to be set.
            setViewValue();

            mCancel = findViewById(R.id.es_kline_index_cancel);
            mCancel.setOnClickListener(view -> {
                // Cancel writes false to every key and moves all switches to index 0; the dialog
                // stays open.
                setAllItemValue(false);
            });
            mSet = findViewById(R.id.es_kline_index_set);
            mSet.setOnClickListener(view -> {
                // Set writes true to every key and moves all switches to index 1, also leaving the
                // dialog open.
                setAllItemValue(true);
            });

            // This must follow the lookups above because it paints mCancel and mSet, which are
            // null until found.
            setColor();
        }

        private void setViewValue() {
            // Each call pairs a row layout id, a settings key and a label; the key is what
            // EsKLineData stores and the listener receives, so it must match the keys written in
            // setAllItemValue.
            mAnalysisLineSb = setItemView(R.id.es_activity_chart_analysis_line,"EsDrawLineAnalyse",
                    mContext.getString(R.string.es_activity_chart_draw_line_analyse));
            mDrawPriceWarnSb = setItemView(R.id.es_activity_chart_draw_line_order,"EsDrawSetting",
                    mContext.getString(R.string.es_activity_chart_setting_draw));
            mDrawLineOrderSb = setItemView(R.id.es_activity_chart_draw_price_warn,"EsSettingPriceWarn",
                    mContext.getString(R.string.es_setting_draw_line_monitor));
            mDrawStopTradeLineSb = setItemView(R.id.es_activity_chart_draw_stop_trade_line,"EsSettingStopTradeLine",
                    mContext.getString(R.string.es_activity_chart_setting_stop_trade_line));
            mDrawPositionLineSb = setItemView(R.id.es_activity_chart_position_line,"EsSettingPositionLine",
                    mContext.getString(R.string.es_activity_chart_setting_position_line));
            mDrawParOrderLineSb = setItemView(R.id.es_activity_chart_parorder_line,"EsSettingParorderLine",
                    mContext.getString(R.string.es_activity_chart_setting_parorder_line));
        }

        /**
         * Wires one row: builds a two-option list, picks the starting option from the stored flag
         * for the key, and paints the label and divider with skin colors.
         */
        private EsClickSlideButton setItemView(int layoutId, String key, String text) {
            ArrayList<EsClickWidgetBean> list = new ArrayList<>();
            String on = mContext.getString(R.string.es_kline_setting_hide);
            String off = mContext.getString(R.string.es_kline_setting_show);
            // Index 0 carries the es_kline_setting_hide label and index 1 the
            // es_kline_setting_show label; a stored true maps to index 1 and false to index 0.
            list.add(new EsClickWidgetBean(on, true));
            list.add(new EsClickWidgetBean(off, true));
            RelativeLayout layout = findViewById(layoutId);
            // Every row layout has the same child ids, so the lookups are scoped to this row and
            // not to the whole dialog.
            EsClickSlideButton slideButton = layout.findViewById(R.id.es_item_switch);
            // Example: if getKlineShowLine returns true, the switch starts at index 1; sliding to
            // 0 then stores false and calls onItemChange(key, false).
            slideButton.setData(list, EsKLineData.getInstance().getKlineShowLine(key)?1:0, data -> {
                // The value is saved before the listener runs, so a listener that reads
                // EsKLineData already sees it.
                EsKLineData.getInstance().setKlineShowLine(key,data == 1);
                if (mListener != null) {
                    mListener.onItemChange(key,data == 1);
                }
            });
            slideButton.setThemeView();

            EsBadgeTextView textView = layout.findViewById(R.id.es_item_text);
            textView.setText(text);
            textView.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
            layout.findViewById(R.id.es_item_line).setBackgroundColor(
                    EsSkinEngine.getInstance().getColor(R.color.es_theme_color_frame_edge_line_color));

            // Returned so that setAllItemValue can move this switch later.
            return slideButton;
        }

        /**
         * Applies one value to all six keys, then moves each switch to match: index 1 for true,
         * index 0 for false.
         */
        private void setAllItemValue(boolean showKLineOrder) {
            EsKLineData.getInstance().setKlineShowLine("EsDrawLineAnalyse",showKLineOrder);
            EsKLineData.getInstance().setKlineShowLine("EsDrawSetting",showKLineOrder);
            EsKLineData.getInstance().setKlineShowLine("EsSettingPriceWarn",showKLineOrder);
            EsKLineData.getInstance().setKlineShowLine("EsSettingStopTradeLine",showKLineOrder);
            EsKLineData.getInstance().setKlineShowLine("EsSettingPositionLine",showKLineOrder);
            EsKLineData.getInstance().setKlineShowLine("EsSettingParorderLine",showKLineOrder);
            // The switches are moved after the stored values change, so the views end up matching
            // the store.
            mAnalysisLineSb.slideToIndex(showKLineOrder?1:0);
            mDrawPriceWarnSb.slideToIndex(showKLineOrder?1:0);
            mDrawLineOrderSb.slideToIndex(showKLineOrder?1:0);
            mDrawStopTradeLineSb.slideToIndex(showKLineOrder?1:0);
            mDrawPositionLineSb.slideToIndex(showKLineOrder?1:0);
            mDrawParOrderLineSb.slideToIndex(showKLineOrder?1:0);
            // This callback carries no key, so the listener has to read the six values back from
            // EsKLineData.
            if (mListener != null) {
                mListener.onAllItemChange();
            }
        }

        public void setListener(OnItemClick listener) {
            this.mListener = listener;
        }

        /**
         * Colors are read from EsSkinEngine when this runs, which is once at creation, so a later
         * theme change shows only if it is called again.
         */
        public void setColor() {
            mLayout.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_bg_corners_radius_dialog));
            mTitleTv.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
            mCloseIcon.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
            mSplitView.setBackgroundColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_operator_color));
            mCancel.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_bg_button_style_4));
            mCancel.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
            mSet.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_bg_button_style_4));
            mSet.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        }
    }

    /**
     * onItemChange carries the key and new flag of one row; onAllItemChange follows the cancel or
     * set button.
     */
    public interface OnItemClick {
        // 选中某一项
        void onItemChange(String key, boolean showKLineOrder);

        // 全部设置
        void onAllItemChange();
    }
}
