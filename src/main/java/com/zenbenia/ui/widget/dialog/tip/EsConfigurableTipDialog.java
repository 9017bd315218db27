/*
 * Shows a title, a message, a tappable "do not show again" toggle and cancel/confirm buttons, all
 * built in the constructor. The toggle flips mNotShowAgain and redraws its label; confirm
 * dismisses and passes !mNotShowAgain, so true means keep showing the tip next time. showOrConfirm
 * is the entry point that either shows the dialog or, when mIsShowDialog is false, skips it and
 * calls onConfirm(false) directly.
 */
package com.zenbenia.ui.widget.dialog.tip;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;

/**
 * 可设置"不再提示"的提示框，确认时回调是否继续提示
 */
public class EsConfigurableTipDialog extends Dialog {

    protected final Context mContext;
    protected final LinearLayout mLayout;

    /**
     * Shared factory for every row and button: padding from the x30 dimension, half of it
     * vertically, and the skin's main text color.
     */
    protected TextView text(CharSequence content) {
        TextView textView = new TextView(mContext);
        int padding = (int) mContext.getResources().getDimension(R.dimen.x30);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        textView.setText(content);
        return textView;
    }

    /**
     * Called from the constructor before any rows exist; this works because setContentView
     * receives mLayout itself, so rows added afterwards still appear. requestWindowFeature has to
     * come before setContentView.
     */
    protected void prepareWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(mLayout);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public interface EsDialogClickListener {
        void onConfirm(boolean isShowInfo);

        /**
         * Empty default, so callers may implement only onConfirm.
         */
        default void onCancel() {
        }
    }

    private final TextView mTitleTv;
    private final TextView mContentTv;
    private final TextView mCheckTv;
    private boolean mIsShowDialog = true;
    /**
     * Not reset on dismiss, so a reused instance reopens with the last toggle state.
     */
    private boolean mNotShowAgain = false;
    private EsDialogClickListener mListener;

    public EsConfigurableTipDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) context.getResources().getDimension(R.dimen.x40);
        mLayout.setPadding(padding, padding, padding, padding);
        mLayout.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_bg_corners_radius_dialog));
        prepareWindow();
        mTitleTv = text("");
        mTitleTv.setGravity(Gravity.CENTER);
        mContentTv = text("");
        mCheckTv = text("");
        mCheckTv.setOnClickListener(v -> {
            mNotShowAgain = !mNotShowAgain;
            refreshCheck();
        });
        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = text(context.getString(R.string.es_cancel_ui));
        cancel.setGravity(Gravity.CENTER);
        cancel.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onCancel();
            }
        });
        TextView confirm = text(context.getString(R.string.es_confirm_ui));
        confirm.setGravity(Gravity.CENTER);
        confirm.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onConfirm(!mNotShowAgain);
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mLayout.addView(mTitleTv);
        mLayout.addView(mContentTv);
        mLayout.addView(mCheckTv);
        mLayout.addView(buttons);
        // Writes the initial unchecked label; without it the toggle row would stay blank until its
        // first tap.
        refreshCheck();
    }

    private void refreshCheck() {
        // The label is an icon string chosen by mNotShowAgain, a space, then the localized "not
        // show again" text.
        mCheckTv.setText(mContext.getString(mNotShowAgain ? R.string.es_icon_keyboard_check : R.string.es_icon_keyboard_uncheck)
                + " " + mContext.getString(R.string.es_not_show_again_ui));
    }

    public EsConfigurableTipDialog setTitle(String title) {
        mTitleTv.setText(title);
        return this;
    }

    public EsConfigurableTipDialog setContent(String content) {
        mContentTv.setText(content);
        return this;
    }

    /**
     * @Description : 主题相应控件
     */
    public EsConfigurableTipDialog setThemeView() {
        // Looks the skin background up again, so a dialog built earlier can pick up the current
        // skin.
        mLayout.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_bg_corners_radius_dialog));
        return this;
    }

    /**
     * 是否弹出提示，不弹出时直接按确认处理
     */
    public EsConfigurableTipDialog setIsShowDialog(boolean isShowDialog) {
        mIsShowDialog = isShowDialog;
        return this;
    }

    public EsConfigurableTipDialog setClickListener(EsDialogClickListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Example: after setIsShowDialog(false), calling this shows nothing and the listener receives
     * onConfirm(false), the same value as a confirm with the toggle checked; with no listener set
     * nothing happens.
     */
    public void showOrConfirm() {
        if (mIsShowDialog) {
            show();
        } else if (mListener != null) {
            mListener.onConfirm(false);
        }
    }
}
