/*
 * Logs in several stored trade accounts at once after a fingerprint or face check. The adapter
 * lists the accounts and reports ticks to the view model, which keeps the checked list. The login
 * button checks that the user may proceed and starts authentication. On success it shows a
 * progress dialog, starts the timeout timers and asks the view model to log in. Trade events,
 * received only while the screen is resumed, are passed per account to the view model. When the
 * view model signals mRequestComplete, or a timer fires, dealRefreshView closes the dialog,
 * reloads the list and finishes the screen once no accounts remain.
 */
package com.zenbenia.ui.trade.login;

import android.content.Context;
import android.graphics.Color;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.databinding.Observable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.trade.TradeLoginRsp;
import com.zenbenia.ui.BR;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseModelActivity;
import com.zenbenia.ui.databinding.EsTradeLoginMultiAccountLayoutBinding;
import com.zenbenia.ui.dm.trade.EsLoginAccountData.LoginAccount;
import com.zenbenia.ui.utils.BiometricUtil;
import com.zenbenia.ui.utils.EsLoginTime;
import com.zenbenia.ui.utils.ToastHelper;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EsBiometricLoginActivity
        extends EsBaseModelActivity<EsTradeLoginMultiAccountLayoutBinding, EsLoginMultiAccountViewModel> {
    private EsLoginMultiAccountAdapter mAdapter;
    /**
     * Progress dialog; while it is showing, further taps on the login button are ignored.
     */
    private EsLoginCustomDialog mLoadingDialog;

    /**
     * Delivers the two timeout messages to LoginHandler.
     */
    private Handler mTimerHandler;

    private static final int LOGIN_TIME_OUT_PER = 0;
    private static final int LOGIN_TIME_OUT_TOTAL = 1;
    /**
     * Both delays are in milliseconds: 30 s for the per-attempt timeout and 60 s for the total
     * timeout.
     */
    private static final int TIME_LOGIN_TIME_OUT_PER_DELAY = 30 * 1000;
    private static final int TIME_LOGIN_TIME_OUT_TOTAL_DELAY = 60 * 1000;

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.es_trade_login_multi_account_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        // Loads the account data before the adapter reads the account and checked lists below.
        viewModel.initData();
        binding.esTradeLoginMultiAccountBack.setOnClickListener(v -> finish());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.esTradeLoginMultiAccountRecycler.setLayoutManager(layoutManager);

        mAdapter = new EsLoginMultiAccountAdapter(this);
        binding.esTradeLoginMultiAccountRecycler.setAdapter(mAdapter);
        // Ticking or unticking a row adds the account to, or removes it from, the view model's
        // checked list; the login button then reads that list.
        EsLoginMultiAccountAdapter.OnClickAccountItem onClickAccountItem =
                new EsLoginMultiAccountAdapter.OnClickAccountItem() {
                    public void addAccount(LoginAccount account) {
                        viewModel.addClickAccount(account);
                    }

                    public void removeAccount(LoginAccount account) {
                        viewModel.removeClickAccount(account);
                    }
                };
        mAdapter.setListener(onClickAccountItem);
        mAdapter.setCheckedData(viewModel.getCheckedAccountList());
        List<LoginAccount> data = viewModel.getAccountList();
        // The adapter gets the list only when it has entries; dealRefreshView later finishes the
        // screen once the list is empty.
        if (data.size() > 0) {
            mAdapter.setListData(data);
        }

        mLoadingDialog = EsLoginCustomDialog.build(this);
        mTimerHandler = new LoginHandler(this);

        binding.esTradeLoginMultiAccountText.setText(getString(R.string.es_biometric_identify_login));
        binding.esMultiAccountLoginButton.setText(getString(R.string.es_biometric_identify_login_short));

        // Checks run in a fixed order: a login already in progress, then at least one checked
        // account, then biometric support, then API level.
        binding.esMultiAccountLoginButton.setOnClickListener((v) -> {
            Context context = EsBiometricLoginActivity.this;
            if (EsBiometricLoginActivity.this.mLoadingDialog.isShowing()) {
                return;
            }

            // With nothing checked, a confirm-only dialog asks for at least one account and
            // authentication does not start.
            if (EsBiometricLoginActivity.this.viewModel.getCheckedAccountList().size() == 0) {
                EsLoginConfirmDialog loginConfirmDialog = EsLoginConfirmDialog.build(EsBiometricLoginActivity.this);
                loginConfirmDialog.setTip(EsBiometricLoginActivity.this.getString(R.string.es_base_view_tips))
                        .setContent(EsBiometricLoginActivity.this.getString(R.string.es_login_activity_login_chose_one_at_least))
                        .setCanceledOnTouchOutside(false)
                        .setHasConfirmOnly(true);
                loginConfirmDialog.show();
                return;
            }

            boolean hasFingerLock = BiometricUtil.isSupportFingerPrint(EsBiometricLoginActivity.this);
            boolean hasFaceLock = BiometricUtil.isSupportFaceIdentity(EsBiometricLoginActivity.this);
            if (!hasFingerLock && !hasFaceLock) {
                ToastHelper.showOnBlueBg(EsBiometricLoginActivity.this.getString(R.string.es_biometric_has_no_function));
                return;
            }

            // API 23 to 27 uses the FingerprintManager callback and API 28 and up uses
            // BiometricPrompt; below 23 the toast reports that the function is unavailable.
            if (Build.VERSION.SDK_INT >= 23) {
                if (Build.VERSION.SDK_INT < 28) {
                    BiometricUtil.checkFingerPrintOld(EsBiometricLoginActivity.this, new FingerprintManager.AuthenticationCallback() {
                        // An error and a failed match both only show a toast; the login starts
                        // only on success.
                        public void onAuthenticationError(int errorCode, CharSequence errString) {
                            super.onAuthenticationError(errorCode, errString);
                            ToastHelper.showOnBlueBg(EsBiometricLoginActivity.this.getString(R.string.es_biometric_identify_fail));
                        }

                        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                            super.onAuthenticationSucceeded(result);
                            ToastHelper.showOnBlueBg(EsBiometricLoginActivity.this.getString(R.string.es_biometric_identify_success));
                            // context is this activity, captured before the callback, and is
                            // passed on to the view model's login call.
                            EsBiometricLoginActivity.this.successIdentifyAndLogin(context);
                        }

                        public void onAuthenticationFailed() {
                            super.onAuthenticationFailed();
                            ToastHelper.showOnBlueBg(EsBiometricLoginActivity.this.getString(R.string.es_biometric_identify_fail));
                        }
                    });
                } else {
                    BiometricUtil.checkFaceFingerNew(EsBiometricLoginActivity.this, new BiometricPrompt.AuthenticationCallback() {
                        public void onAuthenticationError(int errorCode, CharSequence errString) {
                            super.onAuthenticationError(errorCode, errString);
                            ToastHelper.showOnBlueBg(EsBiometricLoginActivity.this.getString(R.string.es_biometric_identify_fail));
                        }

                        public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                            super.onAuthenticationSucceeded(result);
                            ToastHelper.showOnBlueBg(EsBiometricLoginActivity.this.getString(R.string.es_biometric_identify_success));
                            EsBiometricLoginActivity.this.successIdentifyAndLogin(context);
                        }

                        public void onAuthenticationFailed() {
                            super.onAuthenticationFailed();
                            ToastHelper.showOnBlueBg(EsBiometricLoginActivity.this.getString(R.string.es_biometric_identify_fail));
                        }
                    });
                }
            } else {
                ToastHelper.showOnBlueBg(EsBiometricLoginActivity.this.getString(R.string.es_biometric_has_no_function));
            }

        });

        // Fires when the view model changes mRequestComplete and refreshes the screen from the
        // view model's latest data.
        viewModel.mRequestComplete.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                dealRefreshView();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so trade events that arrive while paused are not
        // delivered to this screen.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tradeEvent(TradeEvent tradeEvent) {
        int action = tradeEvent.getAction();
        Object data = tradeEvent.getData();
        // Builds an account identity from the event's company, user and address numbers so that
        // the view model can match it to a listed account.
        LoginAccount loginAccount = new LoginAccount();

        loginAccount.setCompanyNo(tradeEvent.getCompanyNo());
        loginAccount.setUserNo(tradeEvent.getUserNo());
        loginAccount.setAddrTypeNo(tradeEvent.getAddressNo());

        // Numeric trade event action codes
        switch (action) {
            // Counts the account as logged in, updates the progress text and then passes it to the
            // view model.
            case 82:
                EsLoginTime.getInstance().isLoginSuccess();
                loginSuccessOne(loginAccount);
                viewModel.dealLoginAccount(loginAccount, this);
                break;
            case 97:
                // A payload that is not a TradeLoginRsp, or that has error code 0, leaves the
                // account untouched.
                if (data instanceof TradeLoginRsp) {
                    TradeLoginRsp failInfo = (TradeLoginRsp) data;
                    if (failInfo.getErrorCode() != 0) {
                        viewModel.dealLoginAccount(loginAccount, this);
                    }
                }
                break;
            case 2:
            case 103:
            case 117:
            case 118:
            case 121:
                viewModel.dealLoginAccount(loginAccount, this);
                break;
            case 116:
                // Counts as a success only when the server error code is 0, but the account is
                // passed on to the view model either way.
                if (tradeEvent.getSrvErrorCode() == 0) {
                    loginSuccessOne(loginAccount);
                }

                viewModel.dealLoginAccount(loginAccount, this);
                break;
            case 1:
            default:
                break;

        }
    }

    /**
     * Shared end point for completed requests and both timeouts.
     */
    public void dealRefreshView() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }

        // Cancels any pending timeout so that it cannot trigger a second refresh.
        stopTimer();
        viewModel.initData();
        List<LoginAccount> data = viewModel.getAccountList();
        if (data.size() > 0) {
            // Failed accounts are handed to the adapter before the list, so the rows rebuilt by
            // notifyDataSetChanged can show them.
            if (viewModel.getFailedData().size() > 0) {
                mAdapter.setFailedData(viewModel.getFailedData());
            }
            mAdapter.setListData(data);
            mAdapter.notifyDataSetChanged();
        } else {
            finish();
        }
    }

    private void loginSuccessOne(LoginAccount loginInfo) {
        viewModel.loginSuccess(loginInfo);
        setLoadingText();
    }

    /**
     * Runs after a successful biometric check: the dialog and progress text appear before the
     * timers start and the view model is asked to log in.
     */
    final void successIdentifyAndLogin(Context context) {
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
        setLoadingText();
        startTimer();
        viewModel.clickLoginButton(context);
    }

    public void setLoadingText() {
        if (mLoadingDialog == null) {
            return;
        }

        String loadingWord = getString(R.string.es_multi_login_activity_login_multi_account_loging);

        // Example: with 2 of 3 checked accounts logged in, the dialog shows the loading word
        // followed by "...(2/3)".
        int hasLoginAccountsCount = viewModel.getSuccessAccountList().size();
        int checkedAccountsCount = viewModel.getCheckedAccountList().size();

        String tip = loadingWord + "...(" + hasLoginAccountsCount + "/" + checkedAccountsCount + ")";

        mLoadingDialog.setText(tip);
    }

    public void startTimer() {
        if (mTimerHandler == null) {
            return;
        }

        // A pending per-attempt message means the timers are already running, so another start
        // does not reset them.
        if (mTimerHandler.hasMessages(LOGIN_TIME_OUT_PER)) {
            return;
        }

        mTimerHandler.sendMessageDelayed(mTimerHandler.obtainMessage(LOGIN_TIME_OUT_PER)
                , TIME_LOGIN_TIME_OUT_PER_DELAY);

        // Both messages are queued together; the one that fires first calls dealRefreshView, whose
        // stopTimer removes the other, so each start handles at most one timeout.
        mTimerHandler.sendMessageDelayed(mTimerHandler.obtainMessage(LOGIN_TIME_OUT_TOTAL)
                , TIME_LOGIN_TIME_OUT_TOTAL_DELAY);
    }

    public void stopTimer() {
        if (mTimerHandler != null) {
            mTimerHandler.removeMessages(LOGIN_TIME_OUT_PER);
            mTimerHandler.removeMessages(LOGIN_TIME_OUT_TOTAL);
        }
    }

    /**
     * Static, with only a weak reference to the activity, so delayed messages do not keep a closed
     * activity alive; once the activity is collected, messages are dropped.
     */
    static class LoginHandler extends Handler {
        private WeakReference<EsBiometricLoginActivity> mOuter;

        LoginHandler(EsBiometricLoginActivity activity) {
            mOuter = new WeakReference<>(activity);

        }

        @Override
        public void handleMessage(Message msg) {
            if (mOuter == null) {
                return;
            }
            EsBiometricLoginActivity activity = mOuter.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                // Both timeouts are handled the same way: close the dialog and refresh, which also
                // finishes the screen if no accounts remain.
                case LOGIN_TIME_OUT_PER:
                case LOGIN_TIME_OUT_TOTAL:
                    if (activity.mLoadingDialog != null) {
                        activity.mLoadingDialog.dismiss();
                    }
                    if (mOuter.get() != null) {
                        mOuter.get().dealRefreshView();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
