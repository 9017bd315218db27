/*
 * Shows a non-cancelable result dialog holding a success or failure icon and a message, with one
 * button that reports which state the dialog was in and then closes it. setSuccess may be called
 * before or after the views exist: it stores the state, and refreshView writes it only to views
 * already found. initView calls refreshView again, so values stored before the first show appear
 * once the layout is created.
 */
package com.zenbenia.ui.widget.dialog.trade;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbenia.ui.R;
import com.zenbenia.ui.widget.icon.EsIconTextView;

public class EsTransferSuccessDialog {
    private EsSuccessInnerDialog mDialog = null ;
    /**
     * Read when the button is tapped, so it can be set any time before the tap.
     */
    private onItemClick mListener;

    public static EsTransferSuccessDialog build(Context context){
        return new EsTransferSuccessDialog(context) ;
    }

    private EsTransferSuccessDialog(Context context){
        mDialog = new EsSuccessInnerDialog(context) ;
        mDialog.setCancelable(false);
    }
    public void setSuccess(boolean isSuccess,String msgText) {
        if (mDialog != null){
            mDialog.setSuccess(isSuccess,msgText);
        }
    }

    public void show() {
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();
    }

    public void setListener(onItemClick listener) {
        mListener = listener;
    }

    public interface onItemClick{
        void onClickButton(boolean isSuccess);
    }

    private class EsSuccessInnerDialog extends Dialog {

        private EsIconTextView mIcon ;
        private TextView mText ;

        private int errorCode = 0 ;
        /**
         * Defaults to the success state with an empty message if setSuccess is never called.
         */
        private boolean mIsSuccess = true;
        private String mMsgText = "" ;


        public EsSuccessInnerDialog(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setContentView(R.layout.es_transfer_success_dialog_layout);
            initView() ;
        }

        private void initView(){
            mIcon = findViewById(R.id.es_transfer_msg_icon) ;
            mText = findViewById(R.id.es_transfer_msg_text) ;
            TextView confirm = findViewById(R.id.es_success_dialog_confirm_order) ;

            confirm.setOnClickListener(v -> {
                if (mListener != null){
                    // Passes the state current at the moment of the tap.
                    mListener.onClickButton(mIsSuccess);
                }
                dismiss();
            });

            refreshView();
        }

        private void setSuccess(boolean isSuccess,String msgText){
            mIsSuccess = isSuccess ;
            mMsgText = msgText;
            refreshView();
        }

        private void refreshView(){
            // The icon is set as text on EsIconTextView: the check string resource for success and
            // the delete-close string resource otherwise.
            String iconStr = mIsSuccess? getContext().getString(R.string.es_icon_keyboard_check):
                    getContext().getString(R.string.es_icon_delete_close);

            // The null checks cover setSuccess calls made before onCreate has found the views.
            if (mIcon != null){
                mIcon.setText(iconStr);
            }

            if (mText != null){
                mText.setText(mMsgText);
            }
        }
    }
}
