/*
 * Drives the SMS verification step of trade login. Intent extras fill the view model, and the
 * account number is shown as nation-phone. One button requests a code and starts a 60-second
 * resend countdown; the next button submits the typed code. The result comes back as a TradeEvent
 * on the EventBus, which this screen subscribes to in initWidget and onResume and drops in
 * onPause, so events posted while paused are missed. dealVerifyResult then opens the
 * reset-password screen or shows a toast or dialog, and back returns to login.
 */
package com.zenbenia.ui.trade.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;

import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.trade.TradeLogin;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseModelActivity;
import com.zenbenia.ui.databinding.EsTradeLoginSmsLayoutBinding;
import com.zenbenia.ui.trade.EsTradeUtil;
import com.zenbenia.ui.utils.ToastHelper;

import me.goldze.mvvmhabit.BR;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录验证码界面
 * */
public class EsLoginSMSActivity extends EsBaseModelActivity<EsTradeLoginSmsLayoutBinding, EsLoginSMSViewModel> {
    /**
     * Set by onTick and cleared by onFinish; while true, updateCodeValidTime does not start a
     * second timer.
     */
    private boolean isRunning = false;

    /**
     * Holds the last timer started; onDestroy cancels it so no more ticks update the binding after
     * the activity is gone.
     */
    private CountDownTimer countDownTimer;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.es_trade_login_sms_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Back opens the login screen, closes this activity and returns true, like the on-screen back
     * button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(EsLoginSMSActivity.this,
                    EsTradeLoginActivity.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only action 89 is handled here; the error code is passed before the text, the reverse of the
     * reset screen's handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tradeEvent(TradeEvent esTradeEvent) {
        if (esTradeEvent.getAction() == 89) {
            dealVerifyResult(esTradeEvent.getSrvErrorCode(), esTradeEvent.getSrvErrorText());
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initView();
        register();
    }

    /**
     * Unsubscribes on pause. Registration happens from initWidget and again on resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unRegister();
    }

    @Override
    protected void onResume() {
        super.onResume();
        register();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void initView() {
        final EsLoginSMSActivity activity = this;
        binding.esTradeLoginSmsBack.setOnClickListener(view -> {
            activity.startActivity(new Intent(activity, EsTradeLoginActivity.class));
            activity.finish();
        });

        // A missing TradeLogin extra makes both view model requests return -10; a missing phone
        // extra shows up as the text null in the displayed number.
        if (null != getIntent()) {
            TradeLogin tradeLogin = getIntent().getParcelableExtra("tradeLogin");
            viewModel.setTradeLogin(tradeLogin);

            String mobilePhone = getIntent().getStringExtra("mobilePhone");
            viewModel.setMobilePhone(mobilePhone);

            String nation = EsTradeUtil.getNationPhoneStart(getIntent().getStringExtra("nation"),
                    this);
            viewModel.setNation(nation);
        }

        // Same format the view model sends, e.g. nation 1 and phone 5550100 display as 1-5550100.
        final String phoneNumber = viewModel.getNation() + "-" + viewModel.getMobilePhone();
        binding.esTradeLoginIdentityAccountEdit.setText(phoneNumber);

        // Any negative result, including -10 when no TradeLogin was passed, shows the relogin
        // toast; otherwise the resend countdown starts.
        binding.esLoginSmsSendCodeText.setOnClickListener(view -> {
            if (activity.viewModel.qrySmsAuthCode() < 0) {
                ToastHelper.showOnBlueBg(R.string.es_nethelper_trade_auth_code_relogin);
            } else {
                activity.updateCodeValidTime();
            }
        });

        // Only emptiness is checked; the code is sent exactly as typed.
        binding.esLoginSmsNextButton.setOnClickListener(view -> {
            final String smsCode = binding.esLoginSmsVerificationCodeEdit.getText().toString();
            if (smsCode.isEmpty()) {
                ToastHelper.showOnBlueBg(R.string.es_authentication_activity_input_authentication_code);
            } else {
                activity.sendCodeCertification(smsCode);
            }
        });
    }

    /**
     * Only a result of -1 gets a toast here; other outcomes are left to the TradeEvent handled by
     * dealVerifyResult.
     */
    private void sendCodeCertification(String smsCode) {
        int result = viewModel.qryCodeCertification(smsCode);
        if (result == -1) {
            ToastHelper.showOnBlueBg(R.string.es_nethelper_trade_auth_code_relogin);
        }
    }

    /**
     * 查询下次发送时间的定时器
     */
    private void updateCodeValidTime() {
        if (isRunning) {
            return;
        }

        // Runs 60 000 ms in 1 000 ms ticks. Each tick shows the whole seconds left by integer
        // division and keeps the button unclickable; for example, l = 45300 gives "45" followed by
        // the can-send-again text. onFinish restores the send-again label and clickability.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                isRunning = true;

                String time = (l/1000) + getString(R.string.es_login_sms_dialog_can_send_again);
                binding.esLoginSmsSendCodeText.setText(time);
                binding.esLoginSmsSendCodeText.setClickable(false);
            }

            @Override
            public void onFinish() {
                isRunning = false;

                binding.esLoginSmsSendCodeText.setText(getString(R.string.es_login_sms_dialog_send_again));
                binding.esLoginSmsSendCodeText.setClickable(true);
            }
        }.start();
    }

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
     * Branches are tested in order. Code 0 opens the reset-password screen with the stored
     * TradeLogin, and this activity stays open. Code 990702 shows a toast. Code 10070 shows a
     * dialog whose confirm returns to login and finishes. For any other code, a null message shows
     * nothing, and an empty message is replaced by the errorCode string filled with the code.
     */
    private void dealVerifyResult(int code, String message) {
        if (code == 0) {
            viewModel.startResetPasswordActivity(this);
        } else if (code == 990702) {
            ToastHelper.showOnBlueBg(R.string.es_authentication_activity_error_10069);
        } else if (code == 10070) {
            final EsLoginConfirmDialog dialog =
                    EsLoginConfirmDialog.build(this);
            final EsLoginSMSActivity context = this;
            // Cancel only closes the dialog and leaves the user on this screen.
            dialog.setListener(new EsLoginConfirmDialog.OnDialogClick() {
                @Override
                public void clickCancel() {
                    dialog.dismiss();
                }

                @Override
                public void clickConfirm() {
                    startActivity(new Intent(context, EsTradeLoginActivity.class));
                    EsLoginSMSActivity.this.finish();
                    dialog.dismiss();
                }
            });
            dialog.setTip(getString(R.string.es_activity_password_error_notice))
                    .setContent(getString(R.string.es_authentication_activity_error_10070))
                    .show();
        }else if(message == null) {
            return;
        }else {
            if (message.equals("")) {
                message = getString(R.string.es_password_warning_errorCode, code);
            }
            final EsLoginConfirmDialog dialog =
                    EsLoginConfirmDialog.build(this);
            dialog.setTip(getString(R.string.es_login_password_notice)).setContent(message)
                    .setListener(new EsLoginConfirmDialog.OnDialogClick() {
                        @Override
                        public void clickCancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void clickConfirm() {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }
}
