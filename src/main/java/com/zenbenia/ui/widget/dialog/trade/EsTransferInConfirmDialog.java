/*
 * Wraps a private Dialog subclass that shows a transfer-in confirmation with time, currency,
 * account and amount, plus confirm and cancel buttons. Callers build it, set the values and the
 * listener, then call show. The setters only store strings, and onCreate copies them into the
 * views when the dialog is first created, so values set after the first show are not displayed.
 * Each button notifies the listener, if one is set, and then dismisses.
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

public class EsTransferInConfirmDialog {
    private EsTransferInnerDialog mDialog = null ;

    /**
     * The constructor is private, so this factory is the only way to obtain an instance.
     */
    public static EsTransferInConfirmDialog build(Context context){
        return new EsTransferInConfirmDialog(context) ;
    }

    private EsTransferInConfirmDialog(Context context){
        mDialog = new EsTransferInnerDialog(context) ;
        // Not cancelable, so the back key and outside taps cannot close it; only the two buttons
        // dismiss it.
        mDialog.setCancelable(false);
    }

    public void setClickListener(OnClickTransfer listener){
        if (mDialog != null){
            mDialog.setListener(listener);
        }
    }

    public void setTime(String time){
        if (mDialog != null){
            mDialog.setTime(time);
        }
    }
    public void setCurrency(String currency){
        if (mDialog != null){
            mDialog.setCurrencyStr(currency);
        }
    }
    public void setMoney(String money){
        if (mDialog != null){
            mDialog.setMoneyStr(money);
        }
    }
    public void setAccount(String account){
        if (mDialog != null){
            mDialog.setAccountStr(account);
        }
    }

    public void show() {
        Window window = mDialog.getWindow();
        // Centered with a transparent window background, so only the layout's own background is
        // drawn, not the default window frame color.
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();
    }


    public interface OnClickTransfer{
        void clickCancel() ;
        void clickConfirm() ;
    }

    /**
     * 继承Dialog重写初始化方法,实现自己的Dialog,里面设置着dialog显示内容和button点击等功能
     * */
    private class EsTransferInnerDialog extends Dialog {

        private String mCurrencyStr ;
        private String mTimeStr ;
        private String mAccountStr ;
        private String mMoneyStr ;
        private OnClickTransfer mListener = null ;
        public EsTransferInnerDialog(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Runs when the dialog is first shown; initView reads the stored strings at that
            // moment.
            setContentView(R.layout.es_transfer_bank_in_confirm_dialog_layout);
            initView() ;
        }

        private void initView(){
            TextView confirm = findViewById(R.id.es_dialog_confirm_order) ;
            TextView cancel = findViewById(R.id.es_dialog_confirm_cancel);
            TextView time = findViewById(R.id.es_transfer_bank_time) ;
            TextView currency = findViewById(R.id.es_transfer_currency_type) ;
            TextView account = findViewById(R.id.es_transfer_account_id) ;
            TextView money = findViewById(R.id.es_transfer_input_funds) ;


            // The listener runs before dismiss, so it is called while the dialog is still showing.
            confirm.setOnClickListener(v -> {
                if (mListener != null){
                    mListener.clickConfirm();
                }
                dismiss();
            });

            cancel.setOnClickListener(v -> {
                if (mListener != null){
                    mListener.clickCancel();
                }
                dismiss();
            });

            // A value that was never set is null here, and TextView shows null as empty text.
            time.setText(mTimeStr);
            currency.setText(mCurrencyStr);
            account.setText(mAccountStr);
            money.setText(mMoneyStr);


        }

        public void setListener(OnClickTransfer listener) {
            mListener = listener;
        }

        public void setTime(String time) {
            mTimeStr = time;
        }

        public void setCurrencyStr(String currencyStr) {
            mCurrencyStr = currencyStr;
        }

        public void setAccountStr(String accountStr) {
            // The account label comes from a string resource and is followed by a space, so for
            // accountStr "123" the stored text is "<label> 123".
            String account = getContext().getString(R.string.es_edda_dialog_money_account);
            account += " " ;
            account += accountStr;
            mAccountStr = account;
        }

        public void setMoneyStr(String moneyStr) {
            mMoneyStr = moneyStr;
        }
    }

}
