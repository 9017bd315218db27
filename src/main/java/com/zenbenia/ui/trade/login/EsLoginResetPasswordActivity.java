/*
 * Lets a user set a new trade password after SMS verification. The TradeLogin from the intent goes
 * to the view model, and both password fields are typed through a secure keyboard popup. The next
 * button checks the fields and asks the view model to send the change. The result comes back later
 * as a TradeEvent on the EventBus, which the activity subscribes to from initWidget until
 * onDestroy; dealPwdResult then closes the loading dialog and shows a confirm dialog. Back, by key
 * or on-screen button, opens the login screen and finishes.
 */
package com.zenbenia.ui.trade.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.trade.TradeLogin;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseModelActivity;
import com.zenbenia.ui.databinding.EsTradeLoginResetPasswordLayoutBinding;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.keyboard.EsSecureKeyboardWindow;

import me.goldze.mvvmhabit.BR;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 重置密码
 * */
public class EsLoginResetPasswordActivity extends EsBaseModelActivity<EsTradeLoginResetPasswordLayoutBinding,
        EsLoginResetPasswordViewModel> {

    /**
     * Loading dialog shown while a change request is pending; showLoadingToast creates it once and
     * reuses it, and dealPwdResult dismisses it.
     */
    private EsLoginCustomDialog mLoadDialog;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.es_trade_login_reset_password_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Back is consumed: the login screen is started, this activity is finished and true is
     * returned, like the back button in initView.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(EsLoginResetPasswordActivity.this,
                    EsTradeLoginActivity.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on the main thread because it opens dialogs; any other action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TradeEvent event) {
        int action = event.getAction();

        // 103 / 104: password change results
        if (action == 103 || action == 104) {
            dealPwdResult(event.getSrvErrorText(), event.getSrvErrorCode());
        }
    }

    /**
     * initView runs before register, so the view model already holds the TradeLogin when the
     * subscription starts.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        initView();
        register();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegister();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // A missing extra leaves the view model with a null TradeLogin; modifyTradePassword then
        // returns a negative value and the next button only shows the failure toast.
        if (null != getIntent()) {
            TradeLogin tradeLogin = getIntent().getParcelableExtra("tradeLogin");
            viewModel.setTradeLogin(tradeLogin);
        }
        final EsLoginResetPasswordActivity activity = this;
        binding.esTradeLoginPasswordBack.setOnClickListener((View v) -> {
            activity.startActivity(new Intent(activity, EsTradeLoginActivity.class));
            activity.finish();
        });
        // Touching the field hides the system keyboard, and on finger down opens a new secure
        // keyboard popup bound to this field. Returning false lets the EditText handle the touch
        // too, so it still takes focus and the cursor.
        binding.esTradeLoginNewPasswordEdit.setOnTouchListener((View v, MotionEvent event) -> {
            hideKeyboardViewCommon(activity, binding.esTradeLoginNewPasswordEdit);
            //只监听手指按下事件，down = 0, up = 1
            if ((event.getAction() & 0xff) == MotionEvent.ACTION_DOWN) {
                //显示冒泡窗口
                EsSecureKeyboardWindow esSecureKeyboardWindow = new EsSecureKeyboardWindow(activity,
                        binding.esTradeLoginNewPasswordEdit);
                esSecureKeyboardWindow.showWindow();
            }
            return false;//返回true,不会把事件传递给软键盘，只会传递触摸事件
        });

        binding.esTradeLoginNewPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the field has text; for example, deleting
                // the last character gives length 0 and hides it.
                if (s.length() > 0) {
                    binding.esTradeLoginNewPasswordDelete.setVisibility(View.VISIBLE);
                } else {
                    binding.esTradeLoginNewPasswordDelete.setVisibility(View.GONE);
                }
            }
        });
        binding.esTradeLoginNewPasswordDelete.setOnClickListener(view -> {
            binding.esTradeLoginNewPasswordEdit.setText("");
            binding.esTradeLoginNewPasswordDelete.setVisibility(View.GONE);
        });

        // Same behaviour as the new-password field, bound to the confirm field and its own clear
        // button.
        binding.esTradeLoginNewPasswordConfirmEdit.setOnTouchListener((View v, MotionEvent event) -> {
            hideKeyboardViewCommon(activity, binding.esTradeLoginNewPasswordConfirmEdit);
            //只监听手指按下事件，down = 0, up = 1
            if ((event.getAction() & 0xff) == MotionEvent.ACTION_DOWN) {
                //显示冒泡窗口
                EsSecureKeyboardWindow esSecureKeyboardWindow = new EsSecureKeyboardWindow(activity,
                        binding.esTradeLoginNewPasswordConfirmEdit);
                esSecureKeyboardWindow.showWindow();
            }
            return false;//返回true,不会把事件传递给软键盘，只会传递触摸事件
        });
        binding.esTradeLoginNewPasswordConfirmEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    binding.esTradeLoginNewPasswordConfirmDelete.setVisibility(View.VISIBLE);
                } else {
                    binding.esTradeLoginNewPasswordConfirmDelete.setVisibility(View.GONE);
                }
            }
        });
        binding.esTradeLoginNewPasswordConfirmDelete.setOnClickListener(view -> {
            binding.esTradeLoginNewPasswordConfirmEdit.setText("");
            binding.esTradeLoginNewPasswordConfirmDelete.setVisibility(View.GONE);
        });

        binding.esLoginPasswordNextButton.setOnClickListener(view -> qryPassword());
        ViewTreeObserver viewTreeObserver = binding.getRoot().getViewTreeObserver();
        // Runs after every layout pass, not once. The left padding becomes the label's measured
        // width plus the x10 dimension, so typed text starts past the label; for example, a 120 px
        // label and a 20 px gap give 140 px. Top, right and bottom padding are set to 0 each time.
        viewTreeObserver.addOnGlobalLayoutListener(() -> {
            int widthPxPassword = binding.esTradeLoginNewPasswordText.getMeasuredWidth();
            int widthPxPasswordConfirm = binding.esTradeLoginNewPasswordConfirmText.getMeasuredWidth();
            int marginStart = (int) getResources().getDimension(R.dimen.x10);
            //密码
            binding.esTradeLoginNewPasswordEdit.setPadding(widthPxPassword + marginStart,
                    0, 0, 0);
            //确认密码
            binding.esTradeLoginNewPasswordConfirmEdit.setPadding(widthPxPasswordConfirm + marginStart,
                    0, 0, 0);
        });
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: empty new
     * password, empty confirmation, then mismatch. The comparison is exact, so "abc" and "abc "
     * differ. A negative result from the view model is reported at once as failure. Otherwise the
     * loading dialog stays up until the TradeEvent reaches dealPwdResult.
     */
    private void qryPassword() {
        String newPwd = binding.esTradeLoginNewPasswordEdit.getText().toString();
        String confirmPwd = binding.esTradeLoginNewPasswordConfirmEdit.getText().toString();
        if (newPwd.isEmpty()) {
            ToastHelper.showOnBlueBg(R.string.es_activity_password_enter_new_hint);
            return;
        }
        if (confirmPwd.isEmpty()) {
            ToastHelper.showOnBlueBg(R.string.es_activity_password_enter_new2_hint);
            return;
        }
        if (!(newPwd.equals(confirmPwd))) {
            ToastHelper.showOnBlueBg(R.string.es_activity_password_warning_not_equal);
            return;
        }
        if (viewModel.modifyTradePassword(newPwd) < 0) {
            ToastHelper.showOnBlueBg(R.string.es_activity_password_warning_failed);
        } else {
            showLoadingToast();
        }
    }

    /**
     * The text is set after show on the single reused instance, so every request shows the same
     * loading message.
     */
    private void showLoadingToast() {
        if (null == mLoadDialog) {
            mLoadDialog = EsLoginCustomDialog.build(this);
        }
        mLoadDialog.show();
        mLoadDialog.setText(getString(R.string.es_activity_password_loading));
    }

    /**
     * Hides only the system soft keyboard for the view's window; HIDE_NOT_ALWAYS leaves it open if
     * it had been shown forced.
     */
    private void hideKeyboardViewCommon(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * The isRegistered check matters because EventBus throws when the same subscriber registers
     * twice; unRegister guards the opposite case.
     */
    private void register() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unRegister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The loading dialog is closed first, whatever the outcome. A null message is checked before
     * the code, so a null message with code 0 still shows the generic failure dialog. Code 0 shows
     * a non-cancelable success dialog. Any other code shows the server text; when that text is
     * empty, it shows the errorCode string filled with the code, e.g. code 5 with "" shows that
     * string with 5.
     */
    private void dealPwdResult(String message, int code) {
        if (mLoadDialog != null && mLoadDialog.isShowing()) {
            mLoadDialog.dismiss();
        }

        EsLoginConfirmDialog esLoginConfirmDialog = EsLoginConfirmDialog.build(this);

        if (message == null) {    // 失败
            esLoginConfirmDialog.setCancelable(false)
                    .setTip(getString(R.string.es_login_password_notice))
                    .setContent(getString(R.string.es_activity_password_warning_failed))
                    .show();
        } else if (code == 0) {                        // 成功
            esLoginConfirmDialog.setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setTip(getString(R.string.es_login_password_notice))
                    .setContent(getString(R.string.es_activity_password_trade_change_succeed));

            final EsLoginResetPasswordActivity context = this;

            // Cancel has no action; confirm logs the trade account out before opening the login
            // screen.
            esLoginConfirmDialog.setListener(new EsLoginConfirmDialog.OnDialogClick() {
                @Override
                public void clickConfirm() {
                    viewModel.logoutTradeAccount();
                    startActivity(new Intent(context, EsTradeLoginActivity.class));
                }

                @Override
                public void clickCancel() {

                }
            }).show();
        } else {                                    // 显示错误代码
            if (message.equals("")) {
                message = getString(R.string.es_password_warning_errorCode, code);
            }
            // This error dialog keeps the default cancelability, unlike the two dialogs above.
            esLoginConfirmDialog.setTip(getString(R.string.es_login_password_notice))
                    .setContent(message)
                    .show();
        }
    }
 }
