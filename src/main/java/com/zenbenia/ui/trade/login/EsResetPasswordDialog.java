/*
 * Wraps a private Dialog that asks for a new password twice. The caller chains build, setListener
 * and show. show centres the window on a transparent background and blocks closing by an outside
 * touch. Cancel reports to the listener and closes; confirm only passes both entries to the
 * listener, which must call dismiss itself.
 */
package com.zenbenia.ui.trade.login;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbenia.ui.R;

/**
 * 首次登录强制修改密码弹框，输入两次新密码
 */
public class EsResetPasswordDialog {

    /**
     * The listener lives on this inner dialog, so setListener works before or after show. The
     * click lambdas read mListener at click time.
     */
    private ResetPasswordDialog mDialog;

    public static EsResetPasswordDialog build(Context context) {
        return new EsResetPasswordDialog(context);
    }

    public EsResetPasswordDialog(Context context) {
        mDialog = new ResetPasswordDialog(context);
    }

    public void show() {
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Only outside touches are blocked. The back key still closes the dialog through Dialog's
        // own cancel, which does not call OnResetClick.onCancel.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    public EsResetPasswordDialog setListener(OnResetClick listener) {
        mDialog.mListener = listener;
        return this;
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public interface OnResetClick {
        void onCancel();

        /**
         * Receives the raw text of both fields; comparing and validating them is left to the
         * implementer.
         */
        void onConfirm(String password, String pwdAgain);
    }

    private static class ResetPasswordDialog extends Dialog {

        private OnResetClick mListener;

        ResetPasswordDialog(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.es_trade_login_reset_password_dialog_layout);

            EditText password = findViewById(R.id.es_trade_login_reset_password_new);
            EditText passwordAgain = findViewById(R.id.es_trade_login_reset_password_again);
            TextView cancel = findViewById(R.id.es_trade_login_reset_password_cancel);
            TextView confirm = findViewById(R.id.es_trade_login_reset_password_confirm);

            // 取消关闭弹框；确认时由调用方检查密码并决定是否关闭
            cancel.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onCancel();
                }
                dismiss();
            });
            confirm.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onConfirm(password.getText().toString(), passwordAgain.getText().toString());
                }
            });
        }
    }
}
