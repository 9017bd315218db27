/*
 * Wraps a confirm dialog with content text, a tip line, and cancel and confirm buttons behind a
 * chainable builder. Each setter returns the wrapper and forwards to the inner LoginConfirmDialog,
 * which keeps the value in a field and also writes it to the view once the view exists. Views are
 * created in onCreate on the first show, which then applies the stored content, tip and cancel
 * visibility, so setters may be called before or after show. Both buttons notify the optional
 * OnDialogClick listener and then dismiss the dialog.
 */
package com.zenbenia.ui.trade.login;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;

public class EsLoginConfirmDialog {

    private LoginConfirmDialog mDialog;

    /**
     * Static entry point for chains such as
     * build(context).setContent(...).setListener(...).show().
     */
    public static EsLoginConfirmDialog build(Context context) {
        return new EsLoginConfirmDialog(context);
    }

    public EsLoginConfirmDialog(Context context) {

        mDialog = new LoginConfirmDialog(context);
    }

    public void show() {

        if (mDialog == null) {
            return;
        }

        // Window changes are made just before showing; if the dialog has no window, nothing is
        // shown.
        Window window = mDialog.getWindow();

        if (window == null) {
            return;
        }

        window.setGravity(Gravity.CENTER);
        // Replaces the default window background with a transparent one, so only the inflated
        // layout draws.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mDialog.show();
    }

    public EsLoginConfirmDialog setListener(OnDialogClick listener) {

        if (mDialog != null) {
            mDialog.setListener(listener);
        }
        return this;
    }

    public EsLoginConfirmDialog setContent(String content) {

        if (mDialog != null) {
            mDialog.setContent(content);
        }
        return this;
    }

    public EsLoginConfirmDialog setTip(String tip) {

        if (mDialog != null) {
            mDialog.setTip(tip);
        }
        return this;
    }

    /**
     * mCancel is created in onCreate, which runs on the first show(). A value set before show()
     * is cached and applied then.
     */
    public EsLoginConfirmDialog setHasConfirmOnly(boolean hasConfirmOnly) {

        if (mDialog != null) {
            mDialog.hasConfirmOnly(hasConfirmOnly);
        }

        return this;
    }

    /**
     * Outside-touch and back-key cancelling go straight to the Dialog, which holds these flags
     * itself, so they need no caching here.
     */
    public EsLoginConfirmDialog setCanceledOnTouchOutside(boolean enable) {

        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(enable);
        }

        return this;
    }

    public EsLoginConfirmDialog setCancelable(boolean enable) {

        if (mDialog != null) {
            mDialog.setCancelable(enable);
        }

        return this;
    }

    /**
     * Reports false when no dialog exists, and otherwise the Dialog's own showing state.
     */
    public boolean isShowing() {

        if (mDialog == null) {

            return false;
        }

        return mDialog.isShowing();
    }

    public void dismiss() {

        if (mDialog != null) {

            mDialog.dismiss();
        }
    }

    /**
     * clickCancel fires from the cancel button and clickConfirm from the confirm button, in each
     * case before the dialog dismisses.
     */
    public interface OnDialogClick {
        void clickCancel();

        void clickConfirm();
    }

    /**
     * mContentStr, mTipStr and mHasConfirmOnly hold values set before onCreate. The view fields
     * stay null until then, which is why each setter checks them.
     */
    private class LoginConfirmDialog extends Dialog {

        private OnDialogClick  mListener;

        //界面控件
        private TextView mCancel, mConfirm;
        private TextView mContent, mTip;

        //显示文本
        private String mContentStr;
        private String mTipStr;
        private boolean mHasConfirmOnly;

        public LoginConfirmDialog(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.es_trade_login_reset_password_confirm_dialog_layout);

            mCancel = findViewById(R.id.es_trade_login_reset_password_cancel);
            // The listener runs before dismiss, so a callback still sees the dialog as showing.
            mCancel.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.clickCancel();
                }

                dismiss();
            });

            mConfirm = findViewById(R.id.es_trade_login_reset_password_confirm);
            mConfirm.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.clickConfirm();
                }

                dismiss();
            });

            mContent = findViewById(R.id.es_trade_login_reset_password_content);
            mTip = findViewById(R.id.es_trade_login_reset_password_tip);
            // Applies the values stored by setters that were called before the first show.
            mContent.setText(mContentStr);
            mTip.setText(mTipStr);
            hasConfirmOnly(mHasConfirmOnly);

            ConstraintLayout layout = findViewById(R.id.es_trade_login_confirm_layout);
            EsCareEngine.getInstance().setGroupText(layout, R.dimen.x42);

            // Runs after setGroupText, so whatever size that call gave the tip is replaced with
            // the x44 size.
            mTip.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    EsCareEngine.getInstance().getDimenSize(R.dimen.x44)
            );
        }

        public void setContent(String content) {

            mContentStr = content;

            if (mContent != null) {
                mContent.setText(content);
            }
        }

        /**
         * When true, the cancel button is removed from the layout and only confirm remains; the
         * flag is stored so that onCreate can apply it if the view is not built yet.
         */
        public void hasConfirmOnly(boolean hasConfirmOnly) {

            mHasConfirmOnly = hasConfirmOnly;

            if (mCancel == null) {
                return;
            }

            if (hasConfirmOnly) {
                mCancel.setVisibility(View.GONE);
            } else {
                mCancel.setVisibility(View.VISIBLE);
            }
        }

        public void setTip(String tips) {

            mTipStr = tips;

            if (mTip != null) {
                mTip.setText(tips);
            }
        }

        public void setListener(OnDialogClick listener) {
            mListener = listener;
        }
    }
}
