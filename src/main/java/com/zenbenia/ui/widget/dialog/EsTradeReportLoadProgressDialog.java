/*
 * Shows a rounded dialog with a title, a horizontal progress bar from 0 to 100, a percent label
 * and a cancel button, all built in onCreate. mProgress holds the value independently of the
 * views: setIncrementProgress clamps and stores it even before the views exist, and onCreate then
 * applies the stored value. The dialog can't be closed by the back key or by outside taps; the
 * cancel button dismisses it and then calls Listener.cancelListener.
 */
package com.zenbenia.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;

/**
 * 结算单加载进度框：标题、进度条、百分比和取消按钮。进度为按日期推算的百分比（0-100），只增不减。
 */
public class EsTradeReportLoadProgressDialog extends Dialog {

    public interface Listener {
        /**
         * 用户点了取消
         */
        void cancelListener();
    }

    /**
     * Null until setListener is called; in that case cancel only dismisses.
     */
    private Listener mListener;
    /**
     * This field and mPercentView stay null until onCreate runs, so every update checks them
     * before use.
     */
    private ProgressBar mProgressBar;
    private TextView mPercentView;
    /**
     * The last accepted progress, always within 0–100 and never lowered.
     */
    private int mProgress = 0;

    public EsTradeReportLoadProgressDialog(@NonNull Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = (int) context.getResources().getDimension(R.dimen.x30);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_dialog_color));
        background.setCornerRadius(context.getResources().getDimension(R.dimen.x10));
        layout.setBackground(background);

        TextView title = new TextView(context);
        title.setText(R.string.es_trade_report_load_progress_title);
        title.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        layout.addView(title);

        // The horizontal style attribute gives a bar instead of the default spinner.
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        // Applies any progress stored before the dialog was first shown.
        mProgressBar.setProgress(mProgress);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        barParams.topMargin = padding / 2;
        layout.addView(mProgressBar, barParams);

        mPercentView = new TextView(context);
        mPercentView.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_gray));
        layout.addView(mPercentView);
        // Fills the label from mProgress; for example, 0 shows as "0%".
        updatePercentText();

        TextView cancel = new TextView(context);
        cancel.setText(R.string.es_trade_report_load_progress_cancel);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(padding, padding / 2, padding, 0);
        cancel.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_line_main_blue));
        cancel.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.cancelListener();
            }
        });
        layout.addView(cancel);

        setContentView(layout);
        // A transparent window means only the rounded GradientDrawable background is visible.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * @param progress 已完成的百分比（0-100），小于当前值时忽略
     */
    public void setIncrementProgress(int progress) {
        // Clamps first, then rejects decreases. With a current value of 40, a call with 30 is
        // ignored, a call with 150 becomes 100 and is kept, and a repeat of 40 passes and simply
        // redraws.
        int value = Math.max(0, Math.min(100, progress));
        if (value < mProgress) {
            return;
        }
        mProgress = value;
        if (mProgressBar != null) {
            mProgressBar.setProgress(mProgress);
        }
        updatePercentText();
    }

    /**
     * Returns the stored value even if the dialog was never shown.
     */
    public int getProgress() {
        return mProgress;
    }

    private void updatePercentText() {
        if (mPercentView != null) {
            mPercentView.setText(mProgress + "%");
        }
    }
}
