/*
 * Resets the GuoMi certificate PIN for the current login account, using a secure on-screen
 * keyboard instead of the system keyboard. On a zero result from GuoMiManager it logs the trade
 * session out, both through EsDataApi and in EsNetStateNotification. A tip dialog then leads back
 * to the main activity and opens the trade login screen. Any other result shows the mapped error
 * message as a toast.
 */
package com.zenbenia.ui.trade.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.util.guomi.GuoMiManager;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.dm.EsNetStateNotification;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.trade.login.EsTradeLoginActivity;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.dialog.tip.EsOneButtonTipDialog;
import com.zenbenia.ui.widget.icon.EsIconTextView;
import com.zenbenia.ui.widget.keyboard.EsSecureKeyboardWindow;

public class EsResetPinActivity extends EsBaseActivity {

    private EditText mEditText;

    private EsIconTextView mDeleteIcon;

    private TextView mConfirmTv;

    private TextView mCancelTv;

    private EsSecureKeyboardWindow mSecureKeyboard;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_guomi_reset_pin;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolbar();
        initView();
        bindOnClick();
    }

    private void initToolbar(){
        EsBaseToolBar toolBar = findViewById(R.id.es_toolbar);
        toolBar.setSimpleBack(getString(R.string.es_guomi_about_reset_pin));
    }

    private void initView(){
        mEditText = findViewById(R.id.es_password_edit);
        mDeleteIcon = findViewById(R.id.es_password_delete);
        mConfirmTv = findViewById(R.id.es_dialog_confirm);
        mCancelTv = findViewById(R.id.es_dialog_cancel);

        // The secure keyboard window is bound to the PIN field and is shown from the touch
        // listener below.
        mSecureKeyboard = new EsSecureKeyboardWindow(this, mEditText);

    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindOnClick(){
        mDeleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only clears the typed text; nothing is sent.
                mEditText.setText("");
            }
        });
        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPin();
            }
        });
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final EsResetPinActivity activity = this;
        // Each touch first hides the system keyboard, and a press opens the secure keyboard.
        // Returning false lets the EditText still handle the touch itself, for example for focus
        // and cursor placement.
        mEditText.setOnTouchListener((v, event) -> {
            activity.hideKeyboardViewCommon(activity, mEditText);
            int action = event.getAction();
            // Masking strips the pointer-index bits, so multi-touch variants of an action code
            // still match ACTION_DOWN.
            switch ((action & MotionEvent.ACTION_MASK)) {
                case MotionEvent.ACTION_DOWN:
                    mSecureKeyboard.showWindow();
                    break;
                default:
                    break;
            }
            return false;
        });
    }

    /**
     * 收起系统键盘
     *
     * @param context 上下文
     * @param view    控件，调用控件的方法即可
     */
    private void hideKeyboardViewCommon(Context context, View view) {
        InputMethodManager mInputMethodManager = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        if (mInputMethodManager != null) {
            // HIDE_NOT_ALWAYS hides the system keyboard unless it was opened with SHOW_FORCED.
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 重置PIN
     */
    private void resetPin() {
        EsLoginAccountData.LoginAccount currentAccount =
            EsLoginAccountData.getInstance().getCurrentAccount();

        // With no logged-in account the confirm button silently does nothing.
        if (currentAccount == null) {
            return;
        }

        // The input is trimmed, so input made only of spaces counts as empty and no reset is
        // attempted.
        String s = mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            return;
        }

        // This call returns a result code synchronously; only 0 is treated as success.
        final int result = GuoMiManager.getInstance().gmCertResetPin(currentAccount.getCompanyNo()
            , currentAccount.getUserNo(), currentAccount.getAddrTypeNo(), s);

        if(result == 0){
            //旧的登录状态要重置
            EsDataApi.tradeLogout(currentAccount.getAddrTypeNo(), currentAccount.getCompanyNo(), currentAccount.getUserNo());
            // Uses the same company, user and address-type keys as the server logout, so both
            // logout steps refer to the same account.
            EsNetStateNotification.getInstance().userLogout(currentAccount.getCompanyNo(), currentAccount.getUserNo(), currentAccount.getAddrTypeNo());

            final EsOneButtonTipDialog tipDialog = new EsOneButtonTipDialog(EsResetPinActivity.this);
            tipDialog.setTitle(getString(R.string.es_base_view_tips));
            tipDialog.addContent(getString(R.string.es_activity_password_trade_change_succeed));
            tipDialog.setListener(new EsOneButtonTipDialog.EsDialogClickListener() {
                @Override
                public void onConfirm() {
                    // Resolves the route path to its activity class so that a plain Intent with
                    // CLEAR_TOP can be used. If the main activity is already in the task,
                    // CLEAR_TOP closes the activities above it, including this one, before the
                    // login screen opens on top.
                    Postcard postcard = ARouter.getInstance().build("/estar/mainActivity");
                    LogisticsCenter.completion(postcard);
                    Intent intent = new Intent(EsResetPinActivity.this, postcard.getDestination());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    EsResetPinActivity.this.startActivity(intent);
                    Intent intentStartTradeLogin = new Intent(EsResetPinActivity.this
                        , EsTradeLoginActivity.class);
                    EsResetPinActivity.this.startActivity(intentStartTradeLogin);
                }
            });
            tipDialog.show();
        }else{
            // Error text is looked up with "GuoMi" as the source key and the returned code.
            ToastHelper.showOnBlueBg(EsDataApi.getErrorMessage("GuoMi", result, ""));
        }
    }

}
