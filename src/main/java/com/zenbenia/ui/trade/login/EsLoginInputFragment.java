/*
 * Runs the trade login form: the user picks a company and address, types an account, password and
 * optional PIN on a secure in-app keyboard, and taps login. The form is checked and passed to the
 * activity-scoped EsTradeLoginViewModel. Server progress then comes back as TradeEvent posts
 * handled in tradeEvent. Those events drive a modal loading dialog with a step count, a 30/60
 * second timeout Handler, and side flows for forced password change, SMS second verification, bill
 * confirmation and password reset. initLogin (run from onCreateView) wires every view and restores
 * any stored account. The EventBus subscription is made in onResume, and the view model callbacks
 * are removed in onDestroyView.
 */
package com.zenbenia.ui.trade.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.trade.BillData;
import com.zenbenia.data.bean.trade.CloudTradeCompany;
import com.zenbenia.data.bean.trade.TradeLogin;
import com.zenbenia.data.bean.trade.TradeLoginRsp;
import com.zenbenia.data.bean.trade.TrdSecondCheckCodeRsp;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.data.util.EsNetHelper;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.databinding.EsTradeLoginInputFragmentLayoutBinding;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.utils.EsLoginTime;
import com.zenbenia.ui.utils.EsPersonalHelper;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.dialog.tip.EsOneButtonTipDialog;
import com.zenbenia.ui.widget.keyboard.EsSecureKeyboardWindow;

import java.lang.ref.WeakReference;
import java.util.List;

import me.goldze.mvvmhabit.bus.Messenger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment keeps no form state of its own: account, password, PIN and every checkbox are read
 * back from the bound views when needed. Each checkbox state is held as the glyph text shown in
 * its icon view.
 */
public class EsLoginInputFragment extends Fragment {

    private final String TAG = "EsLoginInputFragment";
    /**
     * Message what-codes for LoginHandler. Both codes lead to the same cancel, toast and error
     * banner.
     */
    private static final int LOGIN_TIME_OUT_PER = 0;
    private static final int LOGIN_TIME_OUT_TOTAL = 1;
    /**
     * Delays in milliseconds: 30000 is 30 s and 60000 is 60 s. startTimer queues both together, so
     * one start yields a message at 30 s and another at 60 s unless stopTimer removes them first.
     */
    private static final int TIME_LOGIN_TIME_OUT_PER_DELAY = 30000;
    private static final int TIME_LOGIN_TIME_OUT_TOTAL_DELAY = 60000;
    /**
     * Checked-box glyph string. A checkbox counts as ticked only when its icon text equals this
     * value.
     */
    private String mCheckText;
    /**
     * One confirm dialog is reused for both account deletion and the forced password change
     * prompt. Each use replaces its listener, so the last caller owns its buttons.
     */
    private EsLoginConfirmDialog mConfirmDialog;
    private EsResetPasswordDialog mResetDialog;
    private EsSecondVerificationDialog mSmsDialog;
    private EsLoginCustomDialog mLoginLoadingDialog;
    /**
     * Login step shown as "(n/4)" in the loading text, ranging from 0 to 4. Once it reaches 4,
     * simulateProgressUpdate ignores every later update, and only smsAuthError sets it back to 0.
     */
    private int mCurrentProgress = 0;
    /**
     * Package-private and shared with the activity: one instance serves every fragment of the same
     * host activity.
     */
    EsTradeLoginViewModel mViewModel;
    EsLoginAccountWindow mAccountWindow;
    EsTradeLoginInputFragmentLayoutBinding mBinding;

    private EsSecureKeyboardWindow mSecureKeyboard;
    private EsLoginInterfaceWindow mInterfaceWindow;
    /**
     * A LoginHandler bound to the main thread's looper. It carries the two timeout messages and
     * also the mModifyTimeOut runnable used by the reset-password flow.
     */
    private Handler mTimerHandler;
    /**
     * Closes the loading dialog if a reset-password request gets no answer within 10 s.
     */
    private Runnable mModifyTimeOut;
    /**
     * The three callbacks are kept in fields because the view model outlives this view.
     * onDestroyView must remove exactly these instances, or they would keep firing against a dead
     * binding.
     */
    private Observable.OnPropertyChangedCallback mDialogTipCallback;
    private Observable.OnPropertyChangedCallback mCancelLoginCallback;
    private Observable.OnPropertyChangedCallback mGMLoginCallback;

    /**
     * Click times in epoch milliseconds, used for a 1 second debounce. A value of 0 means no click
     * has been seen yet.
     */
    private long mLastClickLogin = 0;
    private long mLastClickReset = 0;
    /**
     * Set while the interface (address) window has just been opened. It makes the next tap on the
     * field a no-op instead of reopening the window.
     */
    private boolean isShowInterfaceWindow = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; the fragment framework attaches the returned root itself.
        mBinding = DataBindingUtil.inflate(inflater,
                R.layout.es_trade_login_input_fragment_layout, null, false);
        if (getActivity() != null) {
            // Built from the activity's ViewModelStore, so every fragment of this activity that
            // asks for EsTradeLoginViewModel gets the same object. Company and address choices
            // made in another fragment therefore show up here.
            mViewModel = new ViewModelProvider(getActivity(), new ViewModelProvider.NewInstanceFactory())
                    .get(EsTradeLoginViewModel.class);
            mBinding.setViewModel(mViewModel);
        }
        // Must run after mBinding and mViewModel are set, since nearly every listener it installs
        // uses both.
        initLogin();
        EsCareEngine.getInstance().addFragmentBuild(getActivity());
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int padding = (int) getContext().getResources().getDimension(R.dimen.x10);
        // The label views overlay the start of each edit, and their widths are only known after
        // layout. Each layout pass therefore sets the edit's left padding to the label width plus
        // x10. Example: a 120 px label with 10 px of padding gives a 130 px inset.
        mBinding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // mBinding is cleared in onDestroy, and a late layout pass must not touch it.
            if (mBinding == null) {
                return;
            }

            mBinding.esTradeLoginAccountEdit.setPadding(mBinding.esTradeLoginAccountTip.getMeasuredWidth() + padding, 0, 0, 0);

            mBinding.esTradeLoginPasswordEdit.setPadding(mBinding.esTradeLoginPasswordTip.getMeasuredWidth() + padding, 0, 0, 0);

            mBinding.esTradeLoginPinEdit.setPadding(mBinding.esTradeLoginPinTip.getMeasuredWidth() + padding, 0, 0, 0);
        });
    }

    @Override
    public void onDestroyView() {
        // The view model itself is unregistered from the Messenger bus here, together with its
        // RxBus subscriptions.
        Messenger.getDefault().unregister(mViewModel);
        if(mViewModel != null) {
            mViewModel.removeRxBus();
            mViewModel.mDialogTip.removeOnPropertyChangedCallback(mDialogTipCallback);
            mViewModel.isCancelLogin.removeOnPropertyChangedCallback(mCancelLoginCallback);
            mViewModel.isGMLogin.removeOnPropertyChangedCallback(mGMLoginCallback);
        }
        // Unbinding stops data binding from pushing view model changes into views that are being
        // torn down.
        if(mBinding != null) {
            mBinding.unbind();
        }

        // Drops dialog and window references tied to the old view. initLogin builds them again
        // when the view is recreated.
        mConfirmDialog = null;
        mResetDialog = null;
        mSmsDialog = null;
        mInterfaceWindow = null;
        mAccountWindow = null;
        mSecureKeyboard = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription is made in onResume and is only removed here, so TradeEvents keep
        // arriving while the fragment is paused.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if(mBinding != null) {
            mBinding = null;
        }
    }

    /**
     * Public so the host can close every dialog and pop-up window before it finishes. The three
     * dialogs are checked with isShowing first; the three windows are dismissed whenever they
     * exist.
     */
    public void clearViewBeforeFinish() {
        if(mLoginLoadingDialog != null && mLoginLoadingDialog.isShowing()) {
            dismissLoginLoadingDialog();
        }
        if(mConfirmDialog != null && mConfirmDialog.isShowing()) {
            mConfirmDialog.dismiss();
        }
        if(mResetDialog != null && mResetDialog.isShowing()) {
            mResetDialog.dismiss();
        }
        if(mSmsDialog != null && mSmsDialog.isShowing()) {
            mSmsDialog.dismiss();
        }
        if(mInterfaceWindow != null) {
            mInterfaceWindow.dismiss();
        }
        if(mAccountWindow != null) {
            mAccountWindow.dismiss();
        }
        if(mSecureKeyboard != null) {
            mSecureKeyboard.dismiss();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initLogin() {

        // Captured once and used by every listener below. It is null if the fragment was not
        // attached when onCreateView ran.
        Context mActivity = getActivity();

        // Back hides the system keyboard, finishes the activity, then posts event 2404. The event
        // carries the activity's mStartFunction, or 0 when the host is not an
        // EsTradeLoginActivity.
        mBinding.esTradeLoginMainBack.setOnClickListener(v -> {
            if(getActivity() != null) {
                View envView = getActivity().getCurrentFocus();
                if (envView != null) hideKeyboardViewCommon(getActivity(), envView);
                getActivity().finish();
                int startFunc = 0;
                if(getActivity() instanceof EsTradeLoginActivity) {
                    startFunc = ((EsTradeLoginActivity) getActivity()).mStartFunction;
                }
                EsEventMessage.Builder builder =
                        new EsEventMessage.Builder(2404);
                builder.setData(startFunc);
                EventBus.getDefault().post(builder.buildEvent());
            }
        });

        mConfirmDialog = EsLoginConfirmDialog.build(mActivity);

        // TYPE_NULL stops the system keyboard from opening for this field; touching it switches
        // fragments instead.
        mBinding.esTradeLoginCompanyNameEdit.setInputType(InputType.TYPE_NULL);
        // Each touch listener here returns false, so the EditText still gets the event for focus
        // and cursor handling.
        mBinding.esTradeLoginCompanyNameEdit.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    mBinding.esTradeLoginCompanyNameEdit.requestFocus();
                    if(getActivity() != null && getActivity() instanceof EsTradeLoginActivity) {
                        ((EsTradeLoginActivity)getActivity()).showFragment('B');
                        isShowInterfaceWindow = false;
                    }
                    break;
                default:
                    break;
            }
            return false;
        });

        mInterfaceWindow = new EsLoginInterfaceWindow(mActivity, mBinding.esTradeLoginInterfaceEdit);
        // Picking an address replaces the current cloud company in the view model. The
        // reset-password and remember rows are then recomputed for its trade API.
        mInterfaceWindow.setClickListener(company -> {
            mViewModel.setCurrentCloudTradeCompany(company);
            refreshLoginUi();
        });
        mBinding.esTradeLoginInterfaceEdit.setInputType(InputType.TYPE_NULL);
        mBinding.esTradeLoginInterfaceEdit.setOnTouchListener((v1, event) -> {
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                hideKeyboardViewCommon(mActivity, mBinding.esTradeLoginInterfaceEdit);
                // While the flag is set a tap only clears it, so taps on the field alternate
                // between opening the window and doing nothing. A touch anywhere on the main
                // layout also clears the flag.
                if(isShowInterfaceWindow) {
                    isShowInterfaceWindow = false;
                } else {
                    List interfaces = mViewModel.getAddressList();
                    // With no address list loaded yet, a toast asks the user to pick a company
                    // first.
                    if(interfaces.size() == 0) {
                        ToastHelper.showOnBlueBg(getString(R.string.es_login_activity_login_input_company));
                    } else {
                        String text = mBinding.esTradeLoginInterfaceEdit.getText().toString();
                        if(!text.isEmpty()) {
                            // Keeps the text after the first "/" as the address to pre-select. For
                            // "A/B" that is "B". With no "/", indexOf gives -1, so the whole text
                            // is kept.
                            String address = text.substring(text.indexOf("/") + 1);
                            mInterfaceWindow.setDataAndChosen(interfaces, address);
                        }
                        mInterfaceWindow.setData(interfaces);
                        mInterfaceWindow.showWindow();
                        isShowInterfaceWindow = true;
                    }
                }
            }
            return false;
        });
        mBinding.esTradeLoginInputMainLayout.setOnTouchListener((v12, event) -> {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    isShowInterfaceWindow = false;
                    break;
                default:
                    break;
            }
            return false;
        });

        // Created on the main thread, so its timeout messages and runnables run on the UI thread.
        mTimerHandler = new LoginHandler(this);

        // Label texts set in code rather than in the layout.
        mBinding.esTradeLoginAccountTip.setText("登录账号/");
        mBinding.esTradeLoginPasswordTip.setText("登录密码/");

        mBinding.esTradeLoginAccountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty account is upper-cased for DipperTradeApi companies. Its setText
                // re-enters this watcher once; that pass finds the text already upper-case and
                // stops there. refreshLoginUi follows because reset-password visibility depends on
                // the account number.
                if (s.length() > 0) {
                    CloudTradeCompany company = mViewModel.getCurrentCloudTradeCompany();
                    changeUserNoToUpperCase(company);
                    mBinding.esTradeLoginAccountDelete.setVisibility(View.VISIBLE);
                    refreshLoginUi();
                } else {
                    mBinding.esTradeLoginAccountDelete.setVisibility(View.GONE);
                }
            }
        });

        // One secure keyboard window serves the account, password and PIN edits. Each touch
        // listener retargets it with exchangeEdit before showing it.
        mSecureKeyboard = new EsSecureKeyboardWindow(mActivity, mBinding.esTradeLoginAccountEdit);

        mBinding.esTradeLoginAccountEdit.setOnTouchListener((v13, event) -> {
            // The system keyboard is hidden on every touch event, not only on down. On down the
            // secure keyboard is shown and the cursor moves to the end of the text.
            hideKeyboardViewCommon(mActivity, mBinding.esTradeLoginAccountEdit);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    mSecureKeyboard.exchangeEdit(mBinding.esTradeLoginAccountEdit);
                    mSecureKeyboard.showWindow();
                    mBinding.esTradeLoginAccountEdit.setSelection(mBinding.esTradeLoginAccountEdit.getText().length());
                    break;
                default:
                    break;
            }
            return false;
        });

        // Clearing the account also clears password and PIN, so stored credentials are never left
        // paired with an empty account.
        mBinding.esTradeLoginAccountDelete.setOnClickListener(v14 -> {
            mBinding.esTradeLoginAccountEdit.setText("");
            mBinding.esTradeLoginAccountDelete.setVisibility(View.GONE);
            clearPassword();
            clearPin();
        });

        mBinding.esTradeLoginPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mBinding.esTradeLoginPasswordDelete.setVisibility(View.VISIBLE);
                } else {
                    mBinding.esTradeLoginPasswordDelete.setVisibility(View.GONE);
                }
            }
        });
        mBinding.esTradeLoginPasswordDelete.setOnClickListener(v15 -> {
            clearPassword();
            mBinding.esTradeLoginPasswordDelete.setVisibility(View.GONE);
        });
        mBinding.esTradeLoginPasswordEdit.setOnTouchListener((v16, event) -> {
            hideKeyboardViewCommon(mActivity, mBinding.esTradeLoginPasswordEdit);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    mSecureKeyboard.exchangeEdit(mBinding.esTradeLoginPasswordEdit);
                    mSecureKeyboard.showWindow();
                    mBinding.esTradeLoginPasswordEdit.setSelection(mBinding.esTradeLoginPasswordEdit.getText().length());
                    break;
                default:
                    break;
            }
            return false;
        });

        mBinding.esTradeLoginPinEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mBinding.esTradeLoginPinDelete.setVisibility(View.VISIBLE);
                } else {
                    mBinding.esTradeLoginPinDelete.setVisibility(View.GONE);
                }
            }
        });
        mBinding.esTradeLoginPinDelete.setOnClickListener(v15 -> {
            clearPin();
            mBinding.esTradeLoginPinDelete.setVisibility(View.GONE);
        });
        mBinding.esTradeLoginPinEdit.setOnTouchListener((v16, event) -> {
            hideKeyboardViewCommon(mActivity, mBinding.esTradeLoginPinEdit);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    mSecureKeyboard.exchangeEdit(mBinding.esTradeLoginPinEdit);
                    mSecureKeyboard.showWindow();
                    mBinding.esTradeLoginPinEdit.setSelection(mBinding.esTradeLoginPinEdit.getText().length());
                    break;
                default:
                    break;
            }
            return false;
        });

        mBinding.esLoginMultiAccountText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
        mBinding.esLoginMultiAccountText.getPaint().setAntiAlias(true);
        mBinding.esLoginMultiAccountText.setOnTouchListener((v16, event) -> {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // The flag is set before leaving for the multi-account screen. While it is
                    // set, tradeEvent ignores bill notices, and serviceTradeLogin swallows one
                    // SMS-required response.
                    mViewModel.setJumpMultiLogin(true);
                    mViewModel.startMultiAccount(mActivity);
                    break;
                default:
                    break;
            }
            return false;
        });

        mBinding.esLoginBiometricAccountText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
        mBinding.esLoginBiometricAccountText.getPaint().setAntiAlias(true);
        mBinding.esLoginBiometricAccountText.setOnTouchListener((view1, event) -> {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    mViewModel.startBiometricLogin(mActivity);
                    break;
                default:
                    break;
            }
            return false;
        });

        mBinding.esTradeLoginErrorTipDelete.setOnClickListener(v17 -> mBinding
                .esTradeLoginErrorTipLayout.setVisibility(View.GONE));

        mBinding.esLoginAgreementDocUser.setOnClickListener(v18 -> {//用户协议
            mViewModel.startAgreement(mActivity, true);
        });

        mBinding.esLoginAgreementDocPrivacy.setOnClickListener(v19 -> {//隐私保护
            mViewModel.startAgreement(mActivity, false);
        });

        // In the elderly-oriented mode (setting value 1) the separator is hidden. The privacy link
        // then moves under the user-agreement link, aligned to its start, with an x105 top margin.
        if(EsSettingApi.getSystemElderlyOriented() == 1) {
            mBinding.esLoginAgreementDocSplit.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)
                    mBinding.esLoginAgreementDocPrivacy.getLayoutParams();
            lp.startToStart = R.id.es_login_agreement_doc_user;
            lp.topMargin = getContext().getResources()
                    .getDimensionPixelOffset(R.dimen.x105);
            mBinding.esLoginAgreementDocPrivacy.setLayoutParams(lp);
        }

        // The unchecked glyph is passed into each click handler. mCheckText is kept in a field
        // because other methods compare against it later.
        String unchecked = getString(R.string.es_icon_keyboard_uncheck);
        mCheckText = getString(R.string.es_icon_keyboard_check);

        //记住账号
        mBinding.esLoginRememberAccountIcon.setText(mCheckText);
        mBinding.esLoginRememberAccountIcon.setOnClickListener(v20 -> clickRememberAccount(unchecked));
        mBinding.esLoginRememberAccountText.setOnClickListener(v21 -> clickRememberAccount(unchecked));

        //记住登录密码
        mBinding.esLoginRememberPasswordIcon.setOnClickListener(v22 -> clickRememberPassword(unchecked));
        mBinding.esLoginRememberPasswordText.setOnClickListener(v23 -> clickRememberPassword(unchecked));

        //记住PIN码
        mBinding.esLoginRememberPinIcon.setOnClickListener(v22 -> clickRememberPin(unchecked));
        mBinding.esLoginRememberPinText.setOnClickListener(v23 -> clickRememberPin(unchecked));

        //读取并接受声明
        mBinding.esLoginAgreementIcon.setOnClickListener(view12 -> clickAgreement(unchecked));
        mBinding.esLoginAgreementText.setOnClickListener(view13 -> clickAgreement(unchecked));

        mBinding.esLoginButton.setOnClickListener(v24 -> {
            long curClickTime = System.currentTimeMillis();
            // Debounce: a click under 1000 ms after the last accepted one is dropped and does not
            // move mLastClickLogin. Example: accepted at 4500, so a click at 5000 is dropped and
            // one at 5600 is accepted.
            if(mLastClickLogin == 0L || curClickTime - mLastClickLogin >= 1000) {
                mLastClickLogin = curClickTime;
            } else {
                EsLog.d(TAG, "click too fast");
                return;
            }
            List<EsLoginAccountData.LoginAccount> list = EsLoginAccountData
                    .getInstance().getListLoginData();
            //最多八个已登录账号
            if(list != null && list.size() == 8){
                ToastHelper.showOnBlueBg(getString(R.string.es_login_activity_login_number_limit));
                return;
            }
            if("0.0.0.0".equals(EsNetHelper.getIpAddress(mActivity))) {
                ToastHelper.showOnBlueBg(getString(R.string.es_login_activity_no_internet));
                return;
            }
            // Form checks come last, so the count and network toasts take priority over field
            // errors.
            if (!clickLoginCheckOk()) {
                return;
            }
            submitLogin();
        });

        mBinding.esLoginResetPasswordButton.setOnTouchListener((v25, event) -> {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    long curClickTime = System.currentTimeMillis();
                    // Unlike the login button, a rejected tap here still updates mLastClickReset.
                    // Taps kept under 1 s apart therefore stay rejected until a 1 s pause.
                    // Example: taps at 0, 800 and 1600 are accepted, rejected and rejected.
                    if(mLastClickReset == 0L || curClickTime - mLastClickReset >= 1000) {
                        mLastClickReset = curClickTime;
                    } else {
                        EsLog.d(TAG, "click too fast");
                        mLastClickReset = curClickTime;
                        break;
                    }
                    // A company name ending in "/" counts as not chosen; see isEditEmpty.
                    if(isEditEmpty(mViewModel.companyName.get().toString())){
                        ToastHelper.showOnBlueBg(R.string.es_activity_login_please_enter_company);
                        break;
                    }
                    String accNo = getUserNo();
                    if(accNo.isEmpty()) {
                        ToastHelper.showOnBlueBg(R.string.es_activity_login_please_enter_account);
                        break;
                    }
                    dealResetPwd();
                    break;
                default:
                    break;
            }
            return false;
        });

        // Posted by dealResetPwd and removed before each new post, so only one 10 s reset timeout
        // is pending at a time.
        mModifyTimeOut = () -> dismissModifyPasswordToast();

        // The order matters. The observers read mLoginLoadingDialog only when fired, so it may be
        // built later. The stored account is restored before refreshLoginUi, which reads the
        // filled account and company.
        initObservable();

        initClickAccountWindow(mActivity);

        initStoreAccount();

        initNoticeRead();

        mLoginLoadingDialog = EsLoginCustomDialog.build(mActivity);

        refreshLoginUi();

        mBinding.esTradeLoginCompanyNameEdit.requestFocus();

        // Register and forgot-password taps post bare events 9001 and 9002 with no data for other
        // listeners to handle.
        mBinding.esActivityEstarLoginRegisterTv.setOnClickListener(v -> {
            EsEventMessage.Builder builder =
                    new EsEventMessage.Builder(9001);
            EventBus.getDefault().post(builder.buildEvent());
        });

        mBinding.esActivityEstarLoginForgetTv.setOnClickListener(v -> {
            EsEventMessage.Builder builder =
                    new EsEventMessage.Builder(9002);
            EventBus.getDefault().post(builder.buildEvent());
        });
    }

    /**
     * Public entry that fills the account and clears the password. The PIN is left as it was.
     */
    public void setAccount(String account){
        mBinding.esTradeLoginAccountEdit.setText(account);
        mBinding.esTradeLoginPasswordEdit.setText("");
    }

    /**
     * Unticking remember-account also unticks password and PIN, since neither is kept without the
     * account. Ticking it touches only the account box.
     */
    public void clickRememberAccount(String unchecked) {
        if(mBinding.esLoginRememberAccountIcon.getText().toString().equals(unchecked)) {
            mBinding.esLoginRememberAccountIcon.setText(mCheckText);
        } else {
            mBinding.esLoginRememberAccountIcon.setText(unchecked);
            mBinding.esLoginRememberPasswordIcon.setText(unchecked);
            mBinding.esLoginRememberPinIcon.setText(unchecked);
        }
    }

    /**
     * Ticking remember-password forces remember-account on as well. Unticking leaves the account
     * box alone.
     */
    public void clickRememberPassword(String unchecked) {
        if(mBinding.esLoginRememberPasswordIcon.getText().toString().equals(unchecked)) {
            mBinding.esLoginRememberPasswordIcon.setText(mCheckText);
            mBinding.esLoginRememberAccountIcon.setText(mCheckText);
        } else {
            mBinding.esLoginRememberPasswordIcon.setText(unchecked);
        }
    }

    /**
     * Same coupling as the password box: a remembered PIN needs a remembered account.
     */
    public void clickRememberPin(String unchecked) {
        if(mBinding.esLoginRememberPinIcon.getText().toString().equals(unchecked)) {
            mBinding.esLoginRememberPinIcon.setText(mCheckText);
            mBinding.esLoginRememberAccountIcon.setText(mCheckText);
        } else {
            mBinding.esLoginRememberPinIcon.setText(unchecked);
        }
    }

    /**
     * The agreement tick is persisted only in onPause via storeNoticeRead; until then it exists
     * only in the icon text.
     */
    public void clickAgreement(String unchecked) {
        if(mBinding.esLoginAgreementIcon.getText().toString().equals(unchecked)) {
            mBinding.esLoginAgreementIcon.setText(mCheckText);
        } else {
            mBinding.esLoginAgreementIcon.setText(unchecked);
        }
    }

    /**
     * Shows loading if it is not already up and starts the timer, which is a no-op if one is
     * already pending. It then moves progress to step 3 and sends the bill confirmation for the
     * current company and typed account. A null company sends nothing but leaves the dialog and
     * timer running.
     */
    public void continueLoadingAfterBill() {
        if (!mLoginLoadingDialog.isShowing()) {
            mLoginLoadingDialog.show();
        }
        startTimer();
        simulateProgressUpdate(getString(R.string.es_activity_login_bill_confirm_loading));
        CloudTradeCompany company = mViewModel.getCurrentCloudTradeCompany();
        if(company != null) {
            mViewModel.sendBillConfirm(company.getCompanyNo(), getUserNo(),
                    company.getAddrTypeNo());
        }
    }

    /**
     * Returns the trimmed account text, or "" when the field is empty or the binding is gone.
     * Every request and comparison uses this value, never the raw field text.
     */
    public String getUserNo() {
        if(null == mBinding) {
            return "";
        }
        String account = mBinding.esTradeLoginAccountEdit.getText().toString();
        if (!account.isEmpty()) {
            return account.trim();
        }
        return "";
    }

    /**
     * The split and expand arrow show only when stored accounts exist. This check runs once per
     * view creation, and the click listener is installed only in that case.
     */
    private void initClickAccountWindow(Context activity){
        List accountList = mViewModel.getAllStoredAccount();
        EsLog.d(TAG, "initClickAccountWindow accountList size:" + accountList.size());
        if(accountList.size() > 0) {
            mBinding.esTradeLoginAccountSplit.setVisibility(View.VISIBLE);
            mBinding.esTradeLoginAccountExpend.setVisibility(View.VISIBLE);
        } else {
            mBinding.esTradeLoginAccountSplit.setVisibility(View.GONE);
            mBinding.esTradeLoginAccountExpend.setVisibility(View.GONE);
            return;
        }

        mBinding.esTradeLoginAccountExpend.setOnClickListener(view -> {
            hideKeyboardViewCommon(activity, mBinding.esTradeLoginAccountExpend);
            List list = mViewModel.getAllStoredAccount();
            // A new window is built on every click, so it always lists the current stored
            // accounts, including after a deletion.
            mAccountWindow = new EsLoginAccountWindow(activity, mBinding.esTradeLoginAccountEdit);
            mAccountWindow.setAccountData(list);
            mAccountWindow.setListener(new EsLoginAccountWindow.OnItemClick() {
                @Override
                public void onAccountClick(EsLoginAccountData.LoginAccount account) {
                    // If no company matches the stored account, nothing is filled in.
                    if(mViewModel.setCurrentCompanyByAccount(account) == null) {
                        return;
                    }
                    mBinding.esTradeLoginAccountEdit.setText(account.getUserNo());

                    mViewModel.setCompanyAddressByAccount(account);
                    if(mViewModel.getCurrentCompany() != null && mViewModel.getCurrentCloudTradeCompany() != null) {
                        String pwd = account.getPassword();
                        // A null password or the "&" marker means none was stored; the same rule
                        // applies to the PIN below.
                        if(pwd == null || pwd.equals("&")) {
                            pwd = "";
                        }
                        mBinding.esTradeLoginPasswordEdit.setText(pwd);
                        String pin = account.getPin();
                        if (pin == null || pin.equals("&")) {
                            pin = "";
                        }
                        mBinding.esTradeLoginPinEdit.setText(pin);
                    }
                    // refreshRememberIcon rewrites the account, password and PIN fields and the
                    // remember boxes from the same stored account.
                    refreshLoginUi();
                    refreshRememberIcon(account);
                    mAccountWindow.dismiss();
                }

                @Override
                public void onAccountDelete(EsLoginAccountData.LoginAccount account) {
                    showDeleteAccountDialog(activity, account);
                    mAccountWindow.dismiss();
                }
            });
            mAccountWindow.showWindow();
        });
    }

    /**
     * Cancel does nothing. Confirm deletes the stored account through the view model. The shared
     * confirm dialog's listener is replaced here.
     */
    final void showDeleteAccountDialog(Context activity, EsLoginAccountData.LoginAccount loginAccount) {
        mConfirmDialog.setTip(getString(R.string.es_nethelper_tips))
            .setContent(getString(R.string.es_login_activity_login_stop_store_account));
        mConfirmDialog.setListener(new EsLoginConfirmDialog.OnDialogClick() {
            @Override
            public void clickCancel() {

            }

            @Override
            public void clickConfirm() {
                mViewModel.deleteStoreAccount(loginAccount);
            }
        });
        mConfirmDialog.show();
    }

    private void initObservable(){
        // Server progress text from the view model reaches the loading dialog only while that
        // dialog is visible.
        mViewModel.mDialogTip.addOnPropertyChangedCallback(mDialogTipCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if(mLoginLoadingDialog.isShowing()) {
                    simulateProgressUpdate(mViewModel.mDialogTip.get().toString());
                }
            }
        });

        // Any change to the cancel flag closes loading and stops the timeouts, whichever value it
        // changes to.
        mViewModel.isCancelLogin.addOnPropertyChangedCallback(mCancelLoginCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if(mLoginLoadingDialog.isShowing()) {
                    dismissLoginLoadingDialog();
                }
                stopTimer();
            }
        });

        // GM login adds the PIN field and its remember box; otherwise both are removed from
        // layout.
        mViewModel.isGMLogin.addOnPropertyChangedCallback(mGMLoginCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if(mViewModel.isGMLogin.get()) {
                    mBinding.esTradeLoginPinCl.setVisibility(View.VISIBLE);
                    mBinding.esLoginRememberPinLl.setVisibility(View.VISIBLE);
                } else {
                    mBinding.esTradeLoginPinCl.setVisibility(View.GONE);
                    mBinding.esLoginRememberPinLl.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initStoreAccount(){
        // When the user has just picked a company, the old account fields are cleared instead of
        // being restored.
        if(mViewModel.isClickCompany()) {
            mBinding.esTradeLoginAccountEdit.setText("");
            mBinding.esTradeLoginPasswordEdit.setText("");
            mBinding.esTradeLoginPinEdit.setText("");
            mBinding.esTradeLoginAccountDelete.setVisibility(View.GONE);
            return;
        }
        // The view model picks the stored account to restore; null means there is none.
        EsLoginAccountData.LoginAccount account = mViewModel.setStoredAccount();
        if(account == null) {
            return;
        }
        mViewModel.setCompanyAddressByAccount(account);
        if(mViewModel.getCurrentCompany() != null && mViewModel.getCurrentCloudTradeCompany() != null) {
            // The remember icons are refreshed only when the account field is still empty at this
            // point.
            if (!TextUtils.isEmpty(getUserNo())) {
                return;
            }
            refreshRememberIcon(account);
        }
    }

    /**
     * Fills the form from a stored account and ticks remember-account. The password is restored
     * only when it was stored (not null, not "&") and the account is not a DipperTradeApi one;
     * otherwise it is cleared and unticked. The PIN follows the same rule without the API check.
     */
    final void refreshRememberIcon(EsLoginAccountData.LoginAccount account) {
        CloudTradeCompany cloudTradeCompany = mViewModel.getCurrentCloudTradeCompany();
        String password = account.getPassword();
        String pin = account.getPin();
        mBinding.esTradeLoginAccountEdit.setText(account.getUserNo());
        mBinding.esLoginRememberAccountIcon.setText(mCheckText);
        // Upper-casing runs only on this branch; the account watcher also upper-cases on its own.
        if(password != null && !password.equals("&") && !account.isDipperTrade()) {
            mBinding.esTradeLoginPasswordEdit.setText(password);
            changeUserNoToUpperCase(cloudTradeCompany);
            mBinding.esLoginRememberPasswordIcon.setText(mCheckText);
        } else {
            clearPassword();
            mBinding.esLoginRememberPasswordIcon.setText(getString(R.string.es_icon_keyboard_uncheck));
        }
        if(pin != null && !pin.equals("&")) {
            mBinding.esTradeLoginPinEdit.setText(pin);
            mBinding.esLoginRememberPinIcon.setText(mCheckText);
        } else {
            clearPin();
            mBinding.esLoginRememberPinIcon.setText(getString(R.string.es_icon_keyboard_uncheck));
        }
    }

    /**
     * Restores the agreement tick from the value saved by storeNoticeRead.
     */
    private void initNoticeRead() {
        if(EsLoginAccountData.getInstance().getSaveNoticeRead()) {
            mBinding.esLoginAgreementIcon.setText(mCheckText);
        } else {
            mBinding.esLoginAgreementIcon.setText(getString(R.string.es_icon_keyboard_uncheck));
        }
    }

    /**
     * Writes the agreement state only when it differs from the saved one, so unchanged pauses
     * cause no write.
     */
    private void storeNoticeRead() {
        boolean oldData = EsLoginAccountData.getInstance().getSaveNoticeRead();
        boolean isRead = mBinding.esLoginAgreementIcon.getText().equals(mCheckText);
        if(oldData != isRead) {
            EsLoginAccountData.getInstance().saveNoticeRead(isRead);
        }
    }

    /**
     * Builds a TradeLogin from the current company and typed account and stores it in the view
     * model. resetPassword later passes that object to the identity screen. The permission request
     * goes out only when the loading dialog was not already shown, so repeat taps while waiting
     * send nothing new.
     */
    private void dealResetPwd() {
        CloudTradeCompany cloudTradeCompany = mViewModel.getCurrentCloudTradeCompany();
        if(cloudTradeCompany == null) {
            return;
        }
        String companyNo = cloudTradeCompany.getCompanyNo();
        String companyName = cloudTradeCompany.getCompanyName();
        String userNo = getUserNo();
        String addrNo = cloudTradeCompany.getAddrTypeNo();
        String addrName = cloudTradeCompany.getAddrTypeName();
        String tradeAPi = cloudTradeCompany.getTradeApi();
        TradeLogin tradeLogin = new TradeLogin();
        tradeLogin.setCompanyNo(companyNo);
        tradeLogin.setCompanyName(companyName);
        tradeLogin.setUserNo(userNo);
        tradeLogin.setAddrTypeName(addrName);
        tradeLogin.setAddrTypeNo(addrNo);
        tradeLogin.setTradeApi(tradeAPi);

        mViewModel.setTradeLogin(tradeLogin);
        mLoginLoadingDialog.setText(getString(R.string.es_activity_login_auth_code_loading));
        if(!mLoginLoadingDialog.isShowing()) {
            mLoginLoadingDialog.show();
            mViewModel.resetPwdPermission();
        }

        if(mTimerHandler != null) {
            // Any earlier 10 s timeout is dropped so the window restarts from this request.
            mTimerHandler.removeCallbacks(mModifyTimeOut);
        }
        mTimerHandler.postDelayed(mModifyTimeOut, 10*1000);
    }

    /**
     * Only DipperTradeApi companies get upper-case accounts. After setText the cursor is moved
     * back to the end.
     */
    private void changeUserNoToUpperCase(CloudTradeCompany cloudTradeCompany) {
        EditText accountEdit = mBinding.esTradeLoginAccountEdit;
        if(cloudTradeCompany != null && "DipperTradeApi".equals(cloudTradeCompany.getTradeApi())) {
            if(!isUpperCase(accountEdit.getText().toString())) {
                accountEdit.setText(accountEdit.getText().toString().toUpperCase());
                accountEdit.setSelection(accountEdit.getText().toString().length());
            }
        }
    }

    /**
     * True when no character is lower-case, so digits, symbols and "" all pass. Example: "AB12"
     * gives true and "Ab12" gives false.
     */
    private boolean isUpperCase(String text) {
        if(text == null) return false;

        for(int i = 0; i < text.length(); i++) {
            if(Character.isLowerCase(text.charAt(i))){
                return false;
            }
        }
        return true;
    }

    /**
     * While a forced password change is in progress, a disconnect only clears that flag. Otherwise
     * an error toast shows if loading was visible. Either way the login for the typed account is
     * cancelled.
     */
    private void serviceDisConnect() {
        if(mViewModel.isForceChangePassword()) {
            mViewModel.setForceChangePassword(false);
        } else {
            if(mLoginLoadingDialog.isShowing()) {
                if(getActivity() != null) {
                    ToastHelper.showOnBlueBg(getString(R.string.es_activity_login_error));
                }
            }
        }
        mViewModel.cancelLogin(getUserNo());
    }

    /**
     * Defaults to true when the host is not the login activity.
     */
    private boolean hasPermission(){
        if(getActivity() != null && getActivity() instanceof EsTradeLoginActivity) {
            return ((EsTradeLoginActivity) getActivity()).checkPermission();
        }
        return true;
    }

    private void submitLogin() {
        // No address chosen means nothing to submit. The form checks have already warned the user
        // in that case.
        if(mViewModel.getCurrentCloudTradeCompany() == null) {
            return;
        }

        //关怀模式下已有登录账号时禁止再登录
        if(EsLoginAccountData.getInstance().getCurrentAccount() != null
                && EsSettingApi.getSystemElderlyOriented() == 1) {
            ToastHelper.showOnBlueBg(getString(R.string.es_settings_care_mode_login_tip));
            return;
        }

        // In GM mode the login stops if the view model's root-certificate check fails. A later
        // event 5122 calls submitLogin again.
        if(mViewModel.isGMLogin.get()) {
            if(!mViewModel.checkRootCertFile()) {
                return;
            }
        }

        String userNo = getUserNo();
        String password = getPassword();
        String pin = getPin();
        // Result codes: 0 starts the loading dialog. Codes -3 and -4 show the inline banner. -1
        // goes to loginTcpExit. -2 and -5 to -8 have their own toasts, and any other code gets a
        // generic error toast.
        int code = mViewModel.submitLogin(userNo, password, pin);
        // Runs whatever the result code turns out to be.
        EsPersonalHelper.setTradeAccount();
        EsLog.d(TAG, "submitLogin tradeLoginQry result = " + code);
        switch (code) {
            case 0:
                loading();
                break;
            case -2:
                mViewModel.loginFailToast(R.string.es_activity_login_current_account_error_internal_init, userNo);
                break;
            case -1:
                mViewModel.loginTcpExit(userNo);
                break;
            case -4:
                setErrorLayout(getString(R.string.es_activity_login_current_account_remote_server_not_support));
                break;
            case -3:
                setErrorLayout(getString(R.string.es_activity_login_current_account_remote_server_maintain));
                break;
            case -5:
                mViewModel.loginFailToast(R.string.es_activity_login_current_account_access_fail, userNo);
                break;
            case -6:
                mViewModel.loginFailToast(R.string.es_activity_login_current_account_get_quote_fail, userNo);
                break;
            case -7:
                mViewModel.loginFailToast(R.string.es_activity_login_current_account_license_wrong, userNo);
                break;
            case -8:
                mViewModel.loginFailToast(R.string.es_activity_login_current_account_account_exist, userNo);
                break;
            default:
                mViewModel.loginFailToast(R.string.es_activity_login_error, userNo);
                break;
        }
    }

    /**
     * Shows the dialog with the plain loading text, without a step count, and starts both
     * timeouts.
     */
    private void loading() {
        if(mLoginLoadingDialog == null) {
            return;
        }
        mLoginLoadingDialog.show();
        startTimer();
        setLoadingText("");
    }

    /**
     * An empty text selects the default login-loading string.
     */
    private void setLoadingText(String text) {
        if(mLoginLoadingDialog == null) {
            return;
        }
        if(text.isEmpty()) {
            mLoginLoadingDialog.setText(getString(R.string.es_login_activity_login_loading_login));
        } else {
            mLoginLoadingDialog.setText(text);
        }
    }

    /**
     * Errors appear as an inline banner under the form, closed with its delete icon. Any loading
     * dialog is dismissed first so the banner is visible.
     */
    private void setErrorLayout(@NonNull String errorMsg) {
        if(mLoginLoadingDialog != null && mLoginLoadingDialog.isShowing()) {
            dismissLoginLoadingDialog();
        }
        mBinding.esTradeLoginErrorTip.setText(errorMsg);
        mBinding.esTradeLoginErrorTipLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Both rows depend on the current company's trade API and, for reset, on the typed account.
     * This is called after any change to either.
     */
    final void refreshLoginUi() {
        showResetPassword();
        showRememberAccount();
    }

    /**
     * Reset password is offered only for DipperTradeApi companies, and only while the typed
     * account is not already logged in on that company and address.
     */
    private void showResetPassword() {
        if(mViewModel.getCurrentCloudTradeCompany() != null &&
                "DipperTradeApi".equals(mViewModel.getCurrentCloudTradeCompany().getTradeApi())) {
            if (EsLoginAccountData.getInstance().isLogin(mViewModel.getCompanyNo(),
                    getUserNo(), mViewModel.getAddrNo())) {
                mBinding.esLoginResetPasswordButton.setVisibility(View.GONE);
            } else {
                mBinding.esLoginResetPasswordButton.setVisibility(View.VISIBLE);
            }
        } else {
            mBinding.esLoginResetPasswordButton.setVisibility(View.GONE);

        }
    }

    /**
     * For DipperTradeApi the remember-password row is made INVISIBLE, keeping its space. The
     * password and PIN boxes are unticked so getSavePwd and getSavePin return false.
     */
    private void showRememberAccount() {
        if(mViewModel.getCurrentCloudTradeCompany() != null
                && "DipperTradeApi".equals(mViewModel.getCurrentCloudTradeCompany().getTradeApi())) {
            mBinding.esTradeLoginRememberPasswordLayout.setVisibility(View.INVISIBLE);
            String unchecked = getString(R.string.es_icon_keyboard_uncheck);
            mBinding.esLoginRememberPasswordIcon.setText(unchecked);
            mBinding.esLoginRememberPinIcon.setText(unchecked);
        } else {
            mBinding.esTradeLoginRememberPasswordLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The same visibility rule as the isGMLogin callback, applied on resume in case the flag
     * changed while the view was not observing it.
     */
    private void showPinLayout() {
        if(mViewModel.isGMLogin.get()) {
            mBinding.esTradeLoginPinCl.setVisibility(View.VISIBLE);
            mBinding.esLoginRememberPinLl.setVisibility(View.VISIBLE);
        } else {
            mBinding.esTradeLoginPinCl.setVisibility(View.GONE);
            mBinding.esLoginRememberPinLl.setVisibility(View.GONE);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure. Company and address give a toast;
     * context, account, password, agreement and PIN give a dialog. The PIN counts only in GM mode,
     * and a combination that is already logged in gives a final toast.
     */
    private boolean clickLoginCheckOk(){
        if(isEditEmpty(mViewModel.companyName.get().toString())){
            ToastHelper.showOnBlueBg(getString(R.string.es_login_activity_login_chose_open_company));
            return false;
        }
        if(isEditEmpty(mViewModel.addressName.get().toString())){
            ToastHelper.showOnBlueBg(getString(R.string.es_login_activity_login_chose_address));
            return false;
        }
        String userNo = getUserNo();
        Context context = getContext();
        if(context == null) {
            EsLog.w(TAG, "context is null when clickLoginCheckOk()!");
            return false;
        }
        if(userNo.isEmpty()) {
            EsOneButtonTipDialog oneButtonTipDialog = new EsOneButtonTipDialog(context);
            oneButtonTipDialog.addContent(getString(R.string.es_login_activity_login_edit_account));
            oneButtonTipDialog.show();
            return false;
        }
        if(getPassword().isEmpty()){
            EsOneButtonTipDialog oneButtonTipDialog = new EsOneButtonTipDialog(context);
            oneButtonTipDialog.addContent(getString(R.string.es_login_activity_login_edit_password));
            oneButtonTipDialog.show();
            return false;
        }
        if(mBinding.esLoginAgreementIcon.getText().toString()
                .equals(getString(R.string.es_icon_keyboard_uncheck))){
            EsOneButtonTipDialog oneButtonTipDialog = new EsOneButtonTipDialog(context);
            oneButtonTipDialog.addContent(getString(R.string.es_login_activity_login_read_agreement));
            oneButtonTipDialog.show();
            return false;
        }
        if (TextUtils.isEmpty(getPin()) && mViewModel.isGMLogin.get()) {
            EsOneButtonTipDialog oneButtonTipDialog = new EsOneButtonTipDialog(context);
            oneButtonTipDialog.addContent(getString(R.string.es_login_activity_login_edit_pin));
            oneButtonTipDialog.show();
            return false;
        }

        if (EsLoginAccountData.getInstance().isLogin(
                mViewModel.getCompanyNo(),
                getUserNo(),
                mViewModel.getAddrNo())){
            ToastHelper.showOnBlueBg(getString(R.string.es_activity_estar_login_account_loged));
            return false;
        }

        return true;
    }

    /**
     * A name ending in "/" counts as unset. Example: "A/" is empty, while "A/B" is filled.
     */
    private boolean isEditEmpty(String editText){
        return editText.endsWith("/");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The subscription happens here because onDestroy is the only place it is removed.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // A loading dialog left from before the pause is dismissed, since its request may have
        // ended while away.
        if (mLoginLoadingDialog != null && mLoginLoadingDialog.isShowing()) {
            dismissLoginLoadingDialog();
        }

        // A company chosen in the other fragment clears the old credentials here. The flag is
        // reset so this happens only once per choice.
        if(mViewModel.isClickCompany()){
            mBinding.esTradeLoginAccountEdit.setText("");
            mBinding.esTradeLoginPasswordEdit.setText("");
            mBinding.esTradeLoginPinEdit.setText("");
            mBinding.esTradeLoginAccountDelete.setVisibility(View.GONE);
            mBinding.esTradeLoginPasswordDelete.setVisibility(View.GONE);
            mBinding.esTradeLoginPinDelete.setVisibility(View.GONE);
            mViewModel.setIsClickCompany(false);
        }
        String companyName = mViewModel.companyName.get().toString();
        List interfaces = mViewModel.getAddressList();
        // The address arrow shows only when a company is set and its address list is not empty.
        if(isEditEmpty(companyName) || interfaces.size() <= 0) {
            mBinding.esTradeLoginInterfaceSplit.setVisibility(View.GONE);
            mBinding.esTradeLoginInterfaceExpend.setVisibility(View.GONE);
        } else {
            mBinding.esTradeLoginInterfaceSplit.setVisibility(View.VISIBLE);
            mBinding.esTradeLoginInterfaceExpend.setVisibility(View.VISIBLE);
        }
        refreshLoginUi();
        showPinLayout();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The agreement tick is persisted when leaving the screen.
        storeNoticeRead();
    }

    /**
     * Delivered on the main thread. Each TradeEvent is matched by its action code, and several
     * handlers recheck the event's company, account and address.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tradeEvent(TradeEvent event) {
        int type = event.getAction();
        Object data = event.getData();

        String companyNo = event.getCompanyNo();
        String userNo = event.getUserNo();
        String addrNo = event.getAddressNo();
        int errNo = event.getSrvErrorCode();
        String errStr = event.getSrvErrorText();

        // Events for a company, account and address combination that is already logged in are
        // ignored, so sessions that are already open do not disturb this form.
        if (EsLoginAccountData
                .getInstance()
                .isLogin(companyNo, userNo, addrNo)) {
            return;
        }

        switch (type) {
            case 1://和代理商通信
                simulateProgressUpdate(getString(R.string.es_login_start_loading_tconnect));
                break;
            case 2://断开连接
                serviceDisConnect();
                break;
            case 3://没有连接
                mViewModel.loginFailToast(R.string.es_login_activity_login_no_connect_to_company,getUserNo());
                break;
            // The SMS code response must carry a TrdSecondCheckCodeRsp; anything else gives a
            // failure toast.
            case 121:
                if(data instanceof TrdSecondCheckCodeRsp) {
                    smsAuthInfoResponse((TrdSecondCheckCodeRsp)data);
                } else {
                    ToastHelper.showOnBlueBg("获取验证码失败");
                }
                break;
            case 116://验证结果通知
                smsAuthNotify(errNo, userNo, companyNo, addrNo);
                break;
            case 97:
                if(data instanceof TradeLoginRsp) {
                    serviceTradeLogin((TradeLoginRsp)data);
                }
                break;
            case 103:
                // The existing comment covers the skip. Otherwise the result goes to
                // changeTradePassword, which cancels the login in every case.
                if(mViewModel.isJumpModifyPassword()) return; //跳转去修改密码页面前不处理旧密码失效的通知
                changeTradePassword(errNo, errStr);
                break;
            case 87:
                resetPassword(errNo);
                break;
            case 82:
                // The event marks the login as successful in EsLoginTime before the form checks
                // that it matches.
                EsLoginTime.getInstance().isLoginSuccess();
                serviceTradeLogin(userNo, companyNo, addrNo);
                break;
            case 117:
                // Bill notices are skipped while the multi-account jump flag is set. Otherwise the
                // bill text from the view model opens the confirm screen.
                if(mViewModel.isJumpMultiLogin()) return;
                if(data instanceof BillData) {
                    String content = mViewModel.billConfirmNotice((BillData)data);
                    billConfirmNotify(companyNo, userNo, addrNo, content);
                }
                break;
            case 118:
                billConfirm(errNo, userNo, companyNo, addrNo);
                break;
            case 5120:
                // The server text is shown in the banner, then the login for the typed account is
                // cancelled.
                gmLoginError(errNo, errStr);
                mViewModel.cancelLogin(getUserNo());
                break;
            case 5122:
                // Resubmits the whole login through submitLogin, which includes the
                // root-certificate check again.
                submitLogin();
                break;
            case 5123:
                ToastHelper.showOnBlueBg("国密根证书下载失败！请检查网络");
                mViewModel.cancelLogin(userNo);
                break;
            default:
                break;
        }
    }

    /**
     * Accepts success only when the event matches the form's account and the view model's company
     * and address, and the company number is not empty. The combination must also not be logged in
     * already. Only then are the timeouts stopped and the success is passed on with the
     * credentials and remember flags.
     */
    private void serviceTradeLogin(String userNo, String companyNo, String addrNo) {
        if(mViewModel.getCompanyNo().isEmpty() ||
                !getUserNo().equals(userNo) ||
                !mViewModel.getCompanyNo().equals(companyNo) ||
                !mViewModel.getAddrNo().equals(addrNo)) {
            return;
        }
        if(EsLoginAccountData
                .getInstance()
                .isLogin(companyNo, userNo, addrNo)) {
            return;
        }
        stopTimer();
        mViewModel.loginSuccess(userNo, companyNo, addrNo, getPassword(), getPin(), getSaveAccount(), getSavePwd(), getSavePin());
    }

    /**
     * Raw text, not trimmed, unlike getUserNo.
     */
    private String getPassword() {
        return mBinding.esTradeLoginPasswordEdit.getText().toString();
    }

    private String getPin() { return mBinding.esTradeLoginPinEdit.getText().toString(); }

    /**
     * Handles the login response by error code. 0 only advances progress to step 3; the final
     * success comes by a separate event.
     */
    private void serviceTradeLogin(TradeLoginRsp tradeLoginRsp) {
        int errCode = tradeLoginRsp.getErrorCode();
        EsLog.d(TAG, "serviceTradeLogin code:" + errCode);
        if(errCode == 0) {
            simulateProgressUpdate(getString(R.string.es_login_start_loading_tfront));
        } else if(tradeLoginRsp.getForceChgPsw() || errCode == 10006
                || errCode == 140) {
            if(!mViewModel.isForceChangePassword()) {
                String tips = tradeLoginRsp.getErrorText();
                showIsForceChangePasswordDialog(tips, tradeLoginRsp.getAddrTypeNo());
                mViewModel.setJumpMultiLogin(true);
            }
        } else if(errCode == 10003) {//短信验证码登录
            if(mViewModel.isJumpMultiLogin()) {
                mViewModel.setJumpMultiLogin(false);
                return;
            }
            String companyNo = tradeLoginRsp.getCompanyNo();
            String userNo = tradeLoginRsp.getUserNo();
            String addrNo = tradeLoginRsp.getAddrTypeNo();
            oldSmsAuth(companyNo, userNo, addrNo);
        } else if(errCode == 990703) {//异地登录异常，请重新验证密码
            dismissModifyPasswordToast();
            mViewModel.logOutAfterExitAuth(getUserNo());
            ToastHelper.showOnBlueBg(R.string.es_authentication_activity_error_990703);
        } else {
            // A saved password is cleared from the form on failure so a wrong stored value is not
            // resent. The banner then shows the mapped error.
            if(EsLoginAccountData.getInstance().isSaved(getUserNo(), mViewModel.getCompanyNo(), mViewModel.getAddrNo())) {
                clearPassword();
            }
            mViewModel.cancelLogin(getUserNo());
            loginError(errCode, tradeLoginRsp.getErrorText());
            dismissModifyPasswordToast();
        }
    }

    /**
     * Code 990015 has a fixed banner text. Every other code is mapped by EsDataApi using the
     * current address and the server text.
     */
    private void loginError(int errCode, String errStr) {
        if (errCode == 990015) {
            setErrorLayout("禁止登录，该账号已经在其他终端登录");
        } else {
            setErrorLayout(EsDataApi.getErrorMessage(mViewModel.getAddrNo(), errCode, errStr));
        }
    }

    /**
     * Only the server text is shown; errCode is not used.
     */
    private void gmLoginError(int errCode, String errStr) {
        setErrorLayout(errStr);
    }

    /**
     * Code 10065 marks the jump flag, which makes tradeEvent ignore code 103. It then opens the
     * identity screen with the TradeLogin built by dealResetPwd. Codes 10066 to 10068 show their
     * own banners, and any other code shows none. Every code except 10065 logs out.
     */
    private void resetPassword(int errCode) {
        if(errCode == 10065) {
            mViewModel.setJumpModifyPassword(true);
            Intent intent = new Intent(getActivity(), EsLoginIdentityActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("tradeLogin", mViewModel.getTradeLogin());
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            if(errCode == 10066) {
                setErrorLayout(getString(R.string.es_authentication_activity_reset_password_exceed_limits));
            } else if(errCode == 10067) {
                setErrorLayout(getString(R.string.es_authentication_activity_error_10067));
            } else if(errCode == 10068) {
                setErrorLayout(getString(R.string.es_authentication_activity_error_10068));
            }
            mViewModel.logOutAfterExitAuth(getUserNo());
        }
    }

    /**
     * The phone hint comes from the SMS method for this company, account and address; an empty
     * hint means no second verification is bound.
     */
    private void oldSmsAuth(String companyNo, String userNo, String addrNo) {
        String sendAccount = EsDataApi.getSMSAuthMethod(companyNo, userNo, addrNo).getSendAccount();
        showSmsVerifyDialog(sendAccount, companyNo, userNo, addrNo);//弹出短信验证码弹框
    }

    /**
     * Skipped when a reset dialog exists and either it or the confirm dialog is showing. Otherwise
     * a new reset dialog is built each time.
     */
    private void showForceChangePwdDialog() {
        if(mResetDialog != null &&
                (mConfirmDialog.isShowing() || mResetDialog.isShowing())) {
            return;
        }
        mResetDialog = EsResetPasswordDialog.build(getActivity());
        mResetDialog.setListener(new EsResetPasswordDialog.OnResetClick() {
            @Override
            public void onCancel() {
                mViewModel.cancelLogin(getUserNo());
            }

            @Override
            public void onConfirm(String password, String pwdAgain) {
                // Checks run in order: mismatch, empty, then fewer than 6 characters. Example:
                // "abc12" twice fails only the length check. Every branch clears the form's
                // password field.
                if(!password.equals(pwdAgain)) {
                    clearPassword();
                    ToastHelper.showOnBlueBg(R.string.es_login_password_warning_not_equal);
                } else if(password.equals("")) {
                    clearPassword();
                    ToastHelper.showOnBlueBg(R.string.es_login_password_enter_new2_hint);
                } else if(password.length() < 6) {
                    clearPassword();
                    ToastHelper.showOnBlueBg(R.string.es_login_password_warning_easy);
                } else {
                    clearPassword();
                    // The new password goes to the view model. Loading restarts at step 3 with the
                    // timeouts.
                    mViewModel.forceChangePassword(getUserNo(), password);
                    mResetDialog.dismiss();
                    mLoginLoadingDialog.show();
                    startTimer();
                    simulateProgressUpdate(getString(R.string.es_activity_login_force_change_password_loading));//强制修改密码再登录
                }
            }
        });
        mResetDialog.show();
    }

    private void showSmsVerifyDialog(String mobilePhoneTip, final String companyNo, final String userNo, final String addrNo){
        // With no phone hint there is nothing to send a code to, so loading closes and a toast
        // explains why.
        if(TextUtils.isEmpty(mobilePhoneTip)) {
            if(getActivity() == null) {
                return;
            }
            if(mLoginLoadingDialog.isShowing()) {
                dismissLoginLoadingDialog();
            }
            ToastHelper.showOnBlueBg(getActivity().getString(R.string.es_trade_no_bind_second_vertification));
            return;
        }
        // The loading dialog and timeouts stop while the user types the code, so the wait does not
        // time out. The view model is told the flow is now SMS-based.
        if (mLoginLoadingDialog.isShowing()) {
            mViewModel.setBySmsAuth(true);
            dismissLoginLoadingDialog();
            stopTimer();
        }

        if(getActivity() == null) {
            return;
        }
        mSmsDialog = EsSecondVerificationDialog.build(getActivity());
        mSmsDialog.setAccountData(mobilePhoneTip);
        // getCurrentCompany and getCurrentCloudTradeCompany are both dereferenced here, so the
        // current company and address must be set by this point.
        mSmsDialog.setAccountInfo(getUserNo(), mViewModel.getCurrentCompany().getCompanyName(), mViewModel.getCurrentCloudTradeCompany().getAddrTypeName());
        mSmsDialog.setListener(new EsSecondVerificationDialog.OnClickBtn() {
            @Override
            public void onGetVerifiedCode(char type, String code) {
                // Asks for a code to be sent. The serial ID and validity come back later as event
                // 121 and go to updateCodeValidTime.
                int result = mViewModel.qrySmsAuthCode(companyNo, userNo, addrNo, type, code);
                EsLog.d(TAG, "showSmsVerifyDialog qrySmsAuthCode, ret:" + result);
            }

            @Override
            public void onClickConfirm(String code, boolean isDipper) {
                // The type is sent as the char 78 when isDipper is true and 84 otherwise.
                int value = 78;
                if(!isDipper) {
                    value = 84;
                }
                int ret = mViewModel.sendSmsAuthCode(companyNo, userNo, addrNo, code, (char)value);
                // 0 means the code was sent. It is stored and loading resumes at step 3; the
                // server verdict arrives as event 116. Any other result clears the stored code and
                // shows a wrong-code toast.
                if(ret == 0) {
                    mViewModel.setAuthCode(code);
                    if(getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    mLoginLoadingDialog.show();
                    startTimer();
                    simulateProgressUpdate(getString(R.string.es_activity_login_auth_code_loading));//短信验证码登录中...
                } else {
                    mViewModel.setAuthCode("");
                    ToastHelper.showOnBlueBg(R.string.es_activity_login_auth_code_wrong);
                }
            }

            @Override
            public void onClickCancel() {
                mViewModel.cancelLogin(getUserNo());
                mSmsDialog.dismiss();
            }
        });
        mSmsDialog.show();
    }

    /**
     * Code 0 closes the SMS dialog and records the login with the current credentials and remember
     * flags. Any other code resets and closes loading with a wrong-code toast.
     */
    private void smsAuthNotify(int errCode, String userNo, String companyNo, String addrNo) {
        if(errCode == 0) { //session ok
            smsAuthSuccess();
            mViewModel.loginSuccess(userNo, companyNo, addrNo, getPassword(), getPin(),getSaveAccount(), getSavePwd(), getSavePin()); //短信验证成功，登录成功
        } else { //session fail
            smsAuthError();
        }
    }

    /**
     * The remember flags are read from the icon glyphs, so they reflect whatever the user or
     * refreshRememberIcon last set.
     */
    private boolean getSaveAccount(){
        return mBinding.esLoginRememberAccountIcon.getText().equals(mCheckText);
    }

    private boolean getSavePwd(){
        return mBinding.esLoginRememberPasswordIcon.getText().equals(mCheckText);
    }

    private boolean getSavePin(){
        return mBinding.esLoginRememberPinIcon.getText().equals(mCheckText);
    }

    private void showIsForceChangePasswordDialog(String tips, String addrNo) {
        // Nothing happens while the confirm or reset dialog is already open, so repeated responses
        // do not stack prompts.
        if(mConfirmDialog != null && mConfirmDialog.isShowing()) {
            return;
        }
        if(mResetDialog != null && mResetDialog.isShowing()) {
            return;
        }
        if(mLoginLoadingDialog.isShowing()) {
            dismissLoginLoadingDialog();//交给confirmDialog处理
        }

        // An address containing "dipper" in any case marks the Dipper flow. Example: "abcDIPPERx"
        // gives true, and null gives false.
        boolean finalIsDipper = (addrNo != null) && addrNo.toLowerCase().contains("dipper");
        mConfirmDialog.setListener(new EsLoginConfirmDialog.OnDialogClick() {
            @Override
            public void clickCancel() {
                mConfirmDialog.dismiss();
                // Declining cancels the login for other addresses. For Dipper addresses it still
                // sends forceChangePassword with the current form password and waits on the
                // loading dialog.
                if(!finalIsDipper) {
                    mViewModel.cancelLogin(getUserNo());
                } else {
                    mViewModel.forceChangePassword(getUserNo(), getPassword());
                    mLoginLoadingDialog.show();
                    startTimer();
                    simulateProgressUpdate(getString(R.string.es_activity_login_force_change_password_loading));//显示修改密码登录
                }
            }

            @Override
            public void clickConfirm() {
                mConfirmDialog.dismiss();
                // Accepting opens the new-password dialog.
                showForceChangePwdDialog();
            }
        });
        mConfirmDialog.setContent(getString(R.string.es_login_activity_login_need_reset_password));
        mConfirmDialog.setTip(getString(R.string.es_login_callabck_info));
        mConfirmDialog.setHasConfirmOnly(false);
        mConfirmDialog.show();
    }

    private void smsAuthSuccess() {
        if(mSmsDialog != null) {
            mSmsDialog.dismiss();
        }
        // Advances loading to step 3 while the final login result is awaited.
        simulateProgressUpdate(getString(R.string.es_login_start_loading_tfront));//显示短信验证登录
    }

    /**
     * Passes the SMS serial ID and validity time to the open verification dialog.
     */
    private void smsAuthInfoResponse(TrdSecondCheckCodeRsp smsAuthInfo) {
        String serialId = smsAuthInfo.getSecondSerialID();
        long effectiveTime = smsAuthInfo.getEffectiveTime();
        updateCodeValidTime(serialId, effectiveTime);
    }

    private void changeTradePassword(int errCode, String errMsg){
        // The login is cancelled and the timeouts stopped whatever errCode is. The attempt ends
        // here, and the user logs in again with the new password.
        mViewModel.cancelLogin(getUserNo());
        stopTimer();
        if(errCode == 0) {
            modifyPasswordSuccessfully();
        } else {
            if(getActivity() == null) {
                return;
            }
            // The banner text is the login-error string followed by the server message and a
            // closing ")".
            setErrorLayout(getString(R.string.es_activity_login_login_error) +
                    errMsg+ ")");
        }
    }

    private void modifyPasswordSuccessfully() {
        if(mLoginLoadingDialog.isShowing()) {
            dismissLoginLoadingDialog();
        }
        // The old password is no longer valid, so the field is emptied.
        clearPassword();
        if(getActivity() == null) {
            return;
        }
        ToastHelper.showOnBlueBg(R.string.es_login_password_warning_succeed);
    }

    private void clearPassword(){
        mBinding.esTradeLoginPasswordEdit.setText("");
    }

    private void clearPin() { mBinding.esTradeLoginPinEdit.setText(""); }

    /**
     * Forwards to the SMS dialog built by showSmsVerifyDialog.
     */
    private void updateCodeValidTime(String serialId, long validTime) {
        mSmsDialog.updateCodeValidTime(serialId, validTime);
    }

    private void smsAuthError() {
        mViewModel.setAuthCode("");
        // Resetting the step lets a later login count up from the start again. Without it, a step
        // of 4 would freeze the text.
        mCurrentProgress = 0;
        if(mLoginLoadingDialog.isShowing()) {
            mViewModel.setBySmsAuth(true);
        }
        dismissLoginLoadingDialog();
        ToastHelper.showOnBlueBg(R.string.es_activity_login_auth_code_wrong);
    }

    /**
     * Also run as mModifyTimeOut, the 10 s reset-password timeout.
     */
    private void dismissModifyPasswordToast() {
        if(mLoginLoadingDialog.isShowing()) {
            dismissLoginLoadingDialog();//修改密码窗口跳转后取消阻塞窗口
        }
    }

    /**
     * Does nothing when the fragment is detached or its activity is finishing or destroyed.
     */
    private void dismissLoginLoadingDialog() {
        if(getActivity() == null) {
            return;
        }

        if(getActivity().isDestroyed() || getActivity().isFinishing()) {
            return;
        }

        if(mLoginLoadingDialog != null) {
            mLoginLoadingDialog.dismiss();
        }
    }

    /**
     * Stops the timeouts while the user reads the bill. The bill text is stored under
     * company_user_address, for example "C1_U1_A1", and the bill confirm screen is opened for that
     * key.
     */
    private void billConfirmNotify(String companyNo, String userNo, String addrNo, String content) {
        stopTimer();
        String key = companyNo + "_" + userNo + "_" + addrNo;
        EsLoginAccountData.getInstance().setBillContent(key, content);
        EsUIApi.startBillStateConfirmActivity(companyNo, userNo, addrNo, getActivity());
    }

    /**
     * Success advances to step 3 and records the login. Failure cancels it with a toast.
     */
    private void billConfirm(int errNo, String userNo, String companyNo, String addrNo) {
        if(errNo == 0) {
            simulateProgressUpdate(getString(R.string.es_login_start_loading_tfront));//显示账单确认登录
            mViewModel.loginSuccess(userNo, companyNo, addrNo, getPassword(), getPin(), getSaveAccount(), getSavePwd(), getSavePin());
        } else {
            mViewModel.cancelLogin(getUserNo());
            ToastHelper.showOnBlueBg(R.string.es_login_bill_confirmation_failure);
        }
    }

    /**
     * Maps known loading strings to steps 1 to 4, leaves unknown text at the current step, and
     * appends "(n/4)". Example: the connect text shows "...(2/4)", and unknown text "X" at step 3
     * shows "X(3/4)". Once step 4 is reached nothing more is shown.
     */
    private void simulateProgressUpdate(String text) {
        if(mCurrentProgress == 4) {
            return;
        }
        if(text.equals(getString(R.string.es_login_start_loading_tbegin))) {
            mCurrentProgress = 1;
        } else if(text.equals(getString(R.string.es_login_start_loading_tconnect))) {
            mCurrentProgress = 2;
        } else if(text.equals(getString(R.string.es_activity_login_auth_code_loading)) ||
                text.equals(getString(R.string.es_activity_login_bill_confirm_loading)) ||
                text.equals(getString(R.string.es_activity_login_force_change_password_loading)) ||
                text.equals(getString(R.string.es_login_start_loading_tfront))) {
            mCurrentProgress = 3;
        } else if(text.equals(getString(R.string.es_login_start_loading_tinit))) {
            mCurrentProgress = 4;
        }
        text = text + "(" + mCurrentProgress + "/4)";
        setLoadingText(text);
    }

    /**
     * If a per-attempt message is already pending this returns, so repeated calls neither extend
     * nor double the timeouts. Otherwise both the 30 s and 60 s messages are queued.
     */
    private void startTimer() {
        if(mTimerHandler != null) {
            if(mTimerHandler.hasMessages(LOGIN_TIME_OUT_PER)) {
                return;
            } else {
                mTimerHandler.sendMessageDelayed(mTimerHandler.obtainMessage(LOGIN_TIME_OUT_PER),
                        TIME_LOGIN_TIME_OUT_PER_DELAY);
                mTimerHandler.sendMessageDelayed(mTimerHandler.obtainMessage(LOGIN_TIME_OUT_TOTAL),
                        TIME_LOGIN_TIME_OUT_TOTAL_DELAY);
            }
        }
    }

    /**
     * Removes both timeout messages; the reset-password runnable is left alone.
     */
    private  void stopTimer() {
        if(mTimerHandler != null) {
            mTimerHandler.removeMessages(LOGIN_TIME_OUT_PER);
            mTimerHandler.removeMessages(LOGIN_TIME_OUT_TOTAL);
        }
    }

    /**
     * Hides the system keyboard for the view's window; only the secure keyboard is used for input.
     */
    private void hideKeyboardViewCommon(Context activity, View view) {
        InputMethodManager imm = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Static and holding only a weak reference, so queued timeout messages do not keep a destroyed
     * fragment in memory. A cleared reference makes the message a no-op.
     */
    static class LoginHandler extends Handler {
        private final WeakReference<EsLoginInputFragment> mOuter;

        LoginHandler(EsLoginInputFragment view) {
            mOuter = new WeakReference<>(view);
        }
        @Override
        public void handleMessage(@NonNull Message msg) {
            EsLoginInputFragment outer = mOuter.get();
            if(outer == null) {
                return;
            }
            switch(msg.what) {
                // Both timeouts act the same way: cancel the login, show a toast, and show the
                // timeout banner, the last two only when an activity is attached.
                case LOGIN_TIME_OUT_PER:
                case LOGIN_TIME_OUT_TOTAL:
                    outer.mViewModel.cancelLogin(outer.getUserNo());
                    if(outer.getActivity() != null) {
                        ToastHelper.showOnBlueBg(R.string.es_activity_login_timeout);
                        if(mOuter.get() != null && mOuter.get().getActivity() != null) {
                            mOuter.get().setErrorLayout(mOuter.get().getActivity().getString(R.string.es_activity_login_timeout));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

} //class EsLoginInputFragment
