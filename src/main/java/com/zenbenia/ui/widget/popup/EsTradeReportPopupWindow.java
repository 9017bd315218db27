/*
 * Small drop-down menu for a trade report with three fixed actions: recreate, feedback and delete.
 * The constructor builds the rows once and tags each with an action code, which the click handler
 * maps to one listener method. The menu closes before the listener is told.
 */
package com.zenbenia.ui.widget.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;

/**
 * 结算单菜单：重新生成、反馈、删除
 */
public class EsTradeReportPopupWindow extends PopupWindow {

    public interface onItemClick {
        void onClickReCreateReport();

        void onClickFeedBack();

        void onClickDeleteReport();
    }

    private final Activity mActivity;
    private onItemClick mListener;

    public EsTradeReportPopupWindow(Activity activity) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mActivity = activity;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_dialog_color));
        layout.addView(item(R.string.es_trade_report_recreate, 0));
        layout.addView(item(R.string.es_trade_report_feedback, 1));
        layout.addView(item(R.string.es_trade_report_delete, 2));
        setContentView(layout);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * Action 0 maps to recreate, 1 to feedback, and any other value to delete.
     */
    private TextView item(int textId, int action) {
        TextView item = new TextView(mActivity);
        item.setText(textId);
        int padding = (int) mActivity.getResources().getDimension(R.dimen.x40);
        item.setPadding(padding, padding / 2, padding, padding / 2);
        item.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        item.setOnClickListener(v -> {
            dismiss();
            // Without a listener, a click only closes the menu.
            if (mListener == null) {
                return;
            }
            if (action == 0) {
                mListener.onClickReCreateReport();
            } else if (action == 1) {
                mListener.onClickFeedBack();
            } else {
                mListener.onClickDeleteReport();
            }
        });
        return item;
    }

    public void setOnItemClick(onItemClick listener) {
        mListener = listener;
    }

    /**
     * 显示在按钮下方并与其右侧对齐
     */
    public void showAtDropDownLeft(View anchor) {
        // The content must be measured first, because the window has not been laid out yet when
        // the offset is worked out.
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The x offset lines up the menu's right edge with the anchor's right edge: a 300px anchor
        // and a 200px menu give an offset of 100. Gravity.START keeps that offset measured from
        // the anchor's left edge.
        showAsDropDown(anchor, anchor.getWidth() - getContentView().getMeasuredWidth(), 0, Gravity.START);
    }
}
