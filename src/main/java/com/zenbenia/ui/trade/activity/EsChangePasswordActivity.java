/*
 * Lets the logged-in account change either its trade password or its money password, from one
 * screen with two tabs. The isOnTradePassword flag picks the active tab. That choice decides which
 * group of three inputs (current, new, confirmation) is visible, which custom keyboard types into
 * it, where the submit button sits and which request the button sends. Each input checks itself
 * when it loses focus, shows or hides its tip, and re-evaluates whether the submit button is
 * enabled. Results come back later as TradeEvent messages on the EventBus, which this screen
 * receives only while it is resumed.
 */
package com.zenbenia.ui.trade.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.dm.EsNetStateNotification;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.trade.login.EsTradeLoginActivity;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.dialog.tip.EsOneButtonTipDialog;
import com.zenbenia.ui.widget.icon.EsIconTextView;
import com.zenbenia.ui.widget.keyboard.EsIntegerKeyboardWindow;
import com.zenbenia.ui.widget.keyboard.EsSecureKeyboardWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EsChangePasswordActivity extends EsBaseActivity {

    /**
     * Extra key and value put on the intent that opens the login screen after a successful
     * trade-password change.
     */
    private static final String SOURCE_KEY = "source";
    private static final String ACTIVITY_KEY = "EsChangePasswordActivity";
    //相关控件
    private RelativeLayout mToolBar;
    private EsIconTextView mBackIcon;
    private EditText mTradePasswordEditText;
    private EditText mNewTradePasswordEditText;
    private EditText mTradePasswordSureEditText;
    /**
     * One secure keyboard serves all three trade inputs; each touch handler calls exchangeEdit to
     * point it at the touched field.
     */
    private EsSecureKeyboardWindow mPassWordWindow;
    private TextView mLoginPassWordChangeTextView;
    private LinearLayout mTradeLinearLayout;
    private LinearLayout mMoneyLinearLayout;
    private EditText mMoneyPasswordEditText;
    private EditText mNewMoneyPasswordEditText;
    private EditText mMoneyPasswordSureEditText;
    /**
     * One integer keyboard serves all three money inputs, limited to digits in initView.
     */
    private EsIntegerKeyboardWindow mIntegerWindow;
    private RelativeLayout mRLTradePasswordTip;
    private RelativeLayout mRLTradeChangePasswordTip;
    private RelativeLayout mRLTradeSurePasswordTip;
    private RelativeLayout mRLMoneyPasswordTip;
    private RelativeLayout mRLMoneyChangePasswordTip;
    private RelativeLayout mRLMoneySurePasswordTip;
    private TextView mTVTradePasswordTip;
    private TextView mTVTradeChangePasswordTip;
    private TextView mTVTradeSurePasswordTip;
    private TextView mTVMoneyPasswordTip;
    private TextView mTVMoneyChangePasswordTip;
    private TextView mTVMoneySurePasswordTip;
    private RelativeLayout mRlTradePasswordToolbar;
    private RelativeLayout mRlMoneyPasswordToolbar;
    private TextView mTVTradePasswordTitle;
    private TextView mTVMoneyPasswordTitle;
    private EsIconTextView mTradePasswordIcon;
    private EsIconTextView mMoneyPasswordIcon;
    /**
     * Captured once in initPassWordChangeTextView and null when nobody is logged in; the event
     * handler checks it before clearing the saved password.
     */
    private EsLoginAccountData.LoginAccount mCurrentAccount;
    //判断类型
    private boolean isOnTradePassword = true;
    /**
     * Currency code sent with every money-password change request.
     */
    private static final String CURRENCY_NO = "CNY";

    @Override
    protected int getContentView() {
        return R.layout.es_activity_change_password;
    }

    /**
     * bindView must run before initView, because initView uses the bound views right away.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        bindView();
        initView();
    }

    /**
     * Each cast must match the view type in es_activity_change_password, or a ClassCastException
     * is thrown here.
     */
    private void bindView() {
        mToolBar = (RelativeLayout) findViewById(R.id.es_activity_change_password_toolbar);
        mBackIcon = (EsIconTextView) findViewById(R.id.es_activity_change_password_back_icon);
        mTradePasswordEditText = (EditText) findViewById(R.id.es_trade_login_password_edit);
        mNewTradePasswordEditText = (EditText) findViewById(R.id.es_trade_login_password_change_edit);
        mTradePasswordSureEditText = (EditText) findViewById(R.id.es_trade_login_password_input_again_edit);
        mLoginPassWordChangeTextView = (TextView) findViewById(R.id.es_activity_change_password_textview);
        mMoneyPasswordEditText = (EditText) findViewById(R.id.es_money_login_password_edit);
        mNewMoneyPasswordEditText = (EditText) findViewById(R.id.es_money_login_password_change_edit);
        mMoneyPasswordSureEditText = (EditText) findViewById(R.id.es_money_login_password_input_again_edit);
        mTradeLinearLayout = (LinearLayout) findViewById(R.id.es_trade_login_password_linearLayout);
        mMoneyLinearLayout = (LinearLayout) findViewById(R.id.es_money_login_password_linearLayout);
        mRLTradePasswordTip = (RelativeLayout) findViewById(R.id.es_trade_login_password_tip_relativelayout);
        mRLTradeChangePasswordTip = (RelativeLayout) findViewById(R.id.es_trade_login_password_change_tip_relativelayout);
        mRLTradeSurePasswordTip = (RelativeLayout) findViewById(R.id.es_trade_login_password_input_tip_relativelayout);
        mRLMoneyPasswordTip = (RelativeLayout) findViewById(R.id.es_money_login_password_tip_relativelayout);
        mRLMoneyChangePasswordTip = (RelativeLayout) findViewById(R.id.es_money_login_password_change_tip_relativelayout);
        mRLMoneySurePasswordTip = (RelativeLayout) findViewById(R.id.es_money_login_password_input_tip_relativelayout);
        mTVTradePasswordTip = (TextView) findViewById(R.id.es_trade_login_password_tip_textview);
        mTVTradeChangePasswordTip = (TextView) findViewById(R.id.es_trade_login_password_change_tip_textview);
        mTVTradeSurePasswordTip = (TextView) findViewById(R.id.es_trade_login_password_input_tip_textview);
        mTVMoneyPasswordTip = (TextView) findViewById(R.id.es_money_login_password_tip_textview);
        mTVMoneyChangePasswordTip = (TextView) findViewById(R.id.es_money_login_password_change_tip_textview);
        mTVMoneySurePasswordTip = (TextView) findViewById(R.id.es_money_login_password_input_tip_textview);
        mRlTradePasswordToolbar = (RelativeLayout) findViewById(R.id.es_activity_change_password_trade_password_relativelayout);
        mRlMoneyPasswordToolbar = (RelativeLayout) findViewById(R.id.es_activity_change_password_money_password_relativelayout);
        mTVTradePasswordTitle = (TextView) findViewById(R.id.es_activity_change_password_trade_password_textview);
        mTVMoneyPasswordTitle = (TextView) findViewById(R.id.es_activity_change_password_money_password_textview);
        mTradePasswordIcon = (EsIconTextView) findViewById(R.id.es_activity_change_password_trade_password_icon);
        mMoneyPasswordIcon = (EsIconTextView) findViewById(R.id.es_activity_change_password_money_password_icon);

    }

    private void initView() {

        // The keyboard starts attached to the current trade password field; touch handlers
        // retarget it later.
        mPassWordWindow = new EsSecureKeyboardWindow(this, mTradePasswordEditText);
        // Both refreshes run with the default trade tab, so the trade group is visible first and
        // the button is anchored below it.
        refreshToolBar();
        refreshButton();
        // Dismissing the keyboard clears focus from all three trade fields, which fires their
        // focus listeners; closing the keyboard is what validates the field just edited.
        mPassWordWindow.setOnDismissListener(
                () -> {
                    mTradePasswordEditText.clearFocus();
                    mNewTradePasswordEditText.clearFocus();
                    mTradePasswordSureEditText.clearFocus();
                });

        mIntegerWindow = new EsIntegerKeyboardWindow(this, mMoneyPasswordEditText);
        mIntegerWindow.setOnlyNumbers(true);
        // The money-side dismiss listener does the same for the three money fields, so their
        // checks run when this keyboard closes.
        mIntegerWindow.setOnDismissListener(
                () -> {
                    mMoneyPasswordEditText.clearFocus();
                    mNewMoneyPasswordEditText.clearFocus();
                    mMoneyPasswordSureEditText.clearFocus();
                });
        // Switching tabs must re-check the button, because the readiness checks read only the
        // active group's fields.
        mRlTradePasswordToolbar.setOnClickListener(
                view -> {
                    isOnTradePassword = true;
                    refreshToolBar();
                    refreshButton();
                    refreshChangePasswordButton();
                });
        mRlMoneyPasswordToolbar.setOnClickListener(
                view -> {
                    isOnTradePassword = false;
                    refreshToolBar();
                    refreshButton();
                    refreshChangePasswordButton();
                });
        mBackIcon.setOnClickListener(
                view -> finish());
        initTradePassWordEditText();
        initMoneyPassWordEditText();
        initNewLoginPasswordEditText();
        initNewMoneyPasswordEditText();
        initTradePasswordSureEditText();
        initMoneyPasswordSureEditText();
        // The click listener must be set before the refresh on the next line. setOnClickListener
        // makes a view clickable, and the refresh then turns it off again while the fields are
        // empty.
        initPassWordChangeTextView();
        refreshChangePasswordButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // EventBus throws if the same subscriber is registered twice, so the check keeps repeated
        // resumes harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused the screen is unregistered, so a TradeEvent posted then never reaches it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Hides the system soft keyboard for the touched field so only the custom keyboard window is
     * on screen.
     */
    private void hideKeyboardViewCommon(View mKZEdit) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mKZEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 交易密码
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initTradePassWordEditText() {
        // The listener runs for every touch event (down, move, up) and retargets the keyboard each
        // time, but only ACTION_DOWN opens the window and moves the cursor to the end. Returning
        // false lets the EditText still handle the touch itself.
        mTradePasswordEditText.setOnTouchListener(
                (v, event) -> {
                    mPassWordWindow.exchangeEdit(mTradePasswordEditText);
                    hideKeyboardViewCommon(mTradePasswordEditText);
                    // Here focus is requested on every touch event, not only inside the
                    // ACTION_DOWN branch.
                    mTradePasswordEditText.requestFocus();
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                        mPassWordWindow.showWindow();
                        mTradePasswordEditText.setSelection(mTradePasswordEditText.getText().length());
                    }
                    return false;
                });
        mTradePasswordEditText.setOnFocusChangeListener(
                (v, hasFocus) -> {
                    // Validation runs only on focus loss. Text made only of spaces trims to empty,
                    // so "   " shows the empty-password tip.
                    if (!hasFocus) {
                        if (mTradePasswordEditText.getText().toString().trim().isEmpty()) {
                            mRLTradePasswordTip.setVisibility(View.VISIBLE);
                            mTVTradePasswordTip.setText(getText(R.string.es_activity_password_warning_empty));
                        } else {
                            mRLTradePasswordTip.setVisibility(View.GONE);
                        }
                        refreshChangePasswordButton();
                    }
                });
    }

    /**
     * 资金密码
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initMoneyPassWordEditText() {
        // Same touch pattern as the trade field, but with the integer keyboard, and focus is
        // requested only on ACTION_DOWN.
        mMoneyPasswordEditText.setOnTouchListener(
                (v, event) -> {
                    mIntegerWindow.exchangeEdit(mMoneyPasswordEditText);
                    hideKeyboardViewCommon(mMoneyPasswordEditText);

                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                        mMoneyPasswordEditText.requestFocus();
                        mIntegerWindow.showWindow();
                        mMoneyPasswordEditText.setSelection(mMoneyPasswordEditText.getText().length());
                    }
                    return false;
                });
        mMoneyPasswordEditText.setOnFocusChangeListener(
                (v, hasFocus) -> {
                    // On focus loss a blank current money password shows the empty tip; any other
                    // text hides it.
                    if (!hasFocus) {
                        if (mMoneyPasswordEditText.getText().toString().trim().isEmpty()) {
                            mRLMoneyPasswordTip.setVisibility(View.VISIBLE);
                            mTVMoneyPasswordTip.setText(getText(R.string.es_activity_password_warning_empty));
                        } else {
                            mRLMoneyPasswordTip.setVisibility(View.GONE);
                        }
                        refreshChangePasswordButton();
                    }
                });
    }

    /**
     * 交易新密码
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initNewLoginPasswordEditText() {
        mNewTradePasswordEditText.setOnTouchListener(
                (v, event) -> {
                    // Here the system keyboard is hidden before the secure keyboard is retargeted,
                    // the reverse of the current-password field.
                    hideKeyboardViewCommon(mNewTradePasswordEditText);
                    mPassWordWindow.exchangeEdit(mNewTradePasswordEditText);
                    mNewTradePasswordEditText.requestFocus();
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                        mPassWordWindow.showWindow();
                        mNewTradePasswordEditText.setSelection(mNewTradePasswordEditText.getText().length());
                    }
                    return false;
                });

        mNewTradePasswordEditText.setOnFocusChangeListener(
                (v, hasFocus) -> {
                    // Checks run in order: empty first, then equal to the current password. For
                    // example, new " abc" and current "abc " both trim to "abc", so the
                    // equal-to-old tip is shown.
                    if (!hasFocus) {
                        if (mNewTradePasswordEditText.getText().toString().trim().isEmpty()) {
                            mRLTradeChangePasswordTip.setVisibility(View.VISIBLE);
                            mTVTradeChangePasswordTip.setText(getText(R.string.es_activity_password_warning_empty));
                        } else if (mNewTradePasswordEditText.getText().toString().trim().equals(mTradePasswordEditText.getText().toString().trim())) {
                            mRLTradeChangePasswordTip.setVisibility(View.VISIBLE);
                            mTVTradeChangePasswordTip.setText(getText(R.string.es_activity_password_warning_equal_old));
                        } else {
                            mRLTradeChangePasswordTip.setVisibility(View.GONE);
                        }
                        refreshChangePasswordButton();
                    }
                });

    }

    /**
     * 资金新密码
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initNewMoneyPasswordEditText() {
        mNewMoneyPasswordEditText.setOnTouchListener(
                (v, event) -> {
                    mIntegerWindow.exchangeEdit(mNewMoneyPasswordEditText);
                    hideKeyboardViewCommon(mNewMoneyPasswordEditText);

                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                        mNewMoneyPasswordEditText.requestFocus();
                        mIntegerWindow.showWindow();
                        mNewMoneyPasswordEditText.setSelection(mNewMoneyPasswordEditText.getText().length());
                    }
                    return false;
                });
        mNewMoneyPasswordEditText.setOnFocusChangeListener(
                (v, hasFocus) -> {
                    if (!hasFocus) {
                        // Same two checks for the money side: blank after trim, then equal to the
                        // current money password after trim.
                        if (mNewMoneyPasswordEditText.getText().toString().trim().isEmpty()) {
                            mRLMoneyChangePasswordTip.setVisibility(View.VISIBLE);
                            mTVMoneyChangePasswordTip.setText(getText(R.string.es_activity_password_warning_empty));
                        } else if (mNewMoneyPasswordEditText.getText().toString().trim().equals(mMoneyPasswordEditText.getText().toString().trim())) {
                            mRLMoneyChangePasswordTip.setVisibility(View.VISIBLE);
                            mTVMoneyChangePasswordTip.setText(getText(R.string.es_activity_password_warning_equal_old));
                        } else {
                            mRLMoneyChangePasswordTip.setVisibility(View.GONE);
                        }
                        refreshChangePasswordButton();
                    }
                });
    }

    /**
     * 交易确认密码
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initTradePasswordSureEditText() {
        mTradePasswordSureEditText.setOnTouchListener(
                (v, event) -> {
                    mPassWordWindow.exchangeEdit(mTradePasswordSureEditText);
                    hideKeyboardViewCommon(mTradePasswordSureEditText);
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                        mTradePasswordSureEditText.requestFocus();
                        mPassWordWindow.showWindow();
                        mTradePasswordSureEditText.setSelection(mTradePasswordSureEditText.getText().length());
                    }
                    return false;
                });
        mTradePasswordSureEditText.setOnFocusChangeListener(
                (v, hasFocus) -> {
                    if (!hasFocus) {
                        // This empty check does not trim. A confirmation of "  " is not empty
                        // here, so it goes on to the comparison. It trims to "" and differs from a
                        // new password such as "abc", so the not-equal tip is shown.
                        if (mTradePasswordSureEditText.getText().toString().isEmpty()) {
                            mRLTradeSurePasswordTip.setVisibility(View.VISIBLE);
                            mTVTradeSurePasswordTip.setText(getText(R.string.es_activity_password_warning_empty));
                        } else if (!mNewTradePasswordEditText.getText().toString().trim().equals(mTradePasswordSureEditText.getText().toString().trim())) {
                            mRLTradeSurePasswordTip.setVisibility(View.VISIBLE);
                            mTVTradeSurePasswordTip.setText(getText(R.string.es_activity_password_warning_not_equal));
                        } else {
                            mRLTradeSurePasswordTip.setVisibility(View.GONE);
                        }
                        refreshChangePasswordButton();
                    }
                });
    }

    /**
     * 资金确认密码
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initMoneyPasswordSureEditText() {
        mMoneyPasswordSureEditText.setOnTouchListener(
                (v, event) -> {
                    mIntegerWindow.exchangeEdit(mMoneyPasswordSureEditText);
                    hideKeyboardViewCommon(mMoneyPasswordSureEditText);
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                        mMoneyPasswordSureEditText.requestFocus();
                        mIntegerWindow.showWindow();
                        mMoneyPasswordSureEditText.setSelection(mMoneyPasswordSureEditText.getText().length());
                    }
                    return false;
                });
        mMoneyPasswordSureEditText.setOnFocusChangeListener(
                (v, hasFocus) -> {
                    if (!hasFocus) {
                        // The money confirmation trims before its empty check, then compares
                        // trimmed text with the new money password.
                        if (mMoneyPasswordSureEditText.getText().toString().trim().isEmpty()) {
                            mRLMoneySurePasswordTip.setVisibility(View.VISIBLE);
                            mTVMoneySurePasswordTip.setText(getText(R.string.es_activity_password_warning_empty));
                        } else if (!mNewMoneyPasswordEditText.getText().toString().trim().equals(mMoneyPasswordSureEditText.getText().toString().trim())) {
                            mRLMoneySurePasswordTip.setVisibility(View.VISIBLE);
                            mTVMoneySurePasswordTip.setText(getText(R.string.es_activity_password_warning_not_equal));
                        } else {
                            mRLMoneySurePasswordTip.setVisibility(View.GONE);
                        }
                        refreshChangePasswordButton();
                    }
                });


    }

    /**
     * Readiness looks only at the active tab's group; fields on the hidden tab never affect the
     * button.
     */
    private boolean isPassWordReady() {
        if (isOnTradePassword) {
            return !mTradePasswordEditText.getText().toString().trim().isEmpty();
        } else {
            return !mMoneyPasswordEditText.getText().toString().trim().isEmpty();
        }
    }

    /**
     * Ready when the new password is not blank and differs from the current one after trimming.
     * For example, current "1234" and new "1234 " is not ready.
     */
    private boolean isNewPassWordReady() {
        if (isOnTradePassword) {
            return !(mNewTradePasswordEditText.getText().toString().trim().isEmpty() || mNewTradePasswordEditText.getText().toString().trim().equals(mTradePasswordEditText.getText().toString().trim()));
        } else {
            return !(mNewMoneyPasswordEditText.getText().toString().trim().isEmpty() || mNewMoneyPasswordEditText.getText().toString().trim().equals(mMoneyPasswordEditText.getText().toString().trim()));
        }
    }

    /**
     * Ready when the confirmation is not blank and, after trimming, equals the new password. For
     * example, new "5678" and confirmation "5678 " is ready.
     */
    private boolean isPassWordSureReady() {
        if (isOnTradePassword) {
            return !(mTradePasswordSureEditText.getText().toString().trim().isEmpty() || !mTradePasswordSureEditText.getText().toString().trim().equals(mNewTradePasswordEditText.getText().toString().trim()));
        } else {
            return !(mMoneyPasswordSureEditText.getText().toString().trim().isEmpty() || !mMoneyPasswordSureEditText.getText().toString().trim().equals(mNewMoneyPasswordEditText.getText().toString().trim()));
        }

    }

    /**
     * The button is enabled only when all three checks pass. Background style and clickability
     * always change together, so a grey button never responds to clicks.
     */
    private void refreshChangePasswordButton() {
        if (isPassWordReady() && isNewPassWordReady() && isPassWordSureReady()) {
            EsSkinEngine.getInstance().setBackgroundDrawable(
                    mLoginPassWordChangeTextView, R.drawable.es_bg_button_style_1);
            mLoginPassWordChangeTextView.setClickable(true);
        } else {
            EsSkinEngine.getInstance().setBackgroundDrawable(
                    mLoginPassWordChangeTextView, R.drawable.es_bg_button_style_6);
            mLoginPassWordChangeTextView.setClickable(false);
        }
    }

    private void initPassWordChangeTextView() {
        // The account and its three identifiers are read once here and captured by the click
        // lambda. Logging into another account later does not change them for this screen.
        mCurrentAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        // With no logged-in account the button gets no listener, so clicking it does nothing after
        // the toast.
        if (mCurrentAccount == null) {
            ToastHelper.showOnBlueBg(R.string.es_not_logged_in);
            return;
        }
        String companyNo = mCurrentAccount.getCompanyNo();
        String userNo = mCurrentAccount.getUserNo();
        String addrTypeNo = mCurrentAccount.getAddrTypeNo();

        // The tab is checked at click time, so the request matches whatever tab is visible when
        // the button is pressed.
        mLoginPassWordChangeTextView.setOnClickListener(
                view -> {
                    if (isOnTradePassword) {
                        tradePassWordChange(companyNo, userNo, addrTypeNo);
                    } else {
                        moneyPasswordChange(companyNo, userNo, addrTypeNo);
                    }
                }
        );
    }

    /**
     * Sends the trimmed old and new trade passwords. The confirmation is not sent, since it was
     * already checked by isPassWordSureReady. The result arrives later as a TradeEvent.
     */
    private void tradePassWordChange(String companyNo, String userNo, String addrNo) {
        String newPassword = mNewTradePasswordEditText.getText().toString().trim();
        String oldPassword = mTradePasswordEditText.getText().toString().trim();
        EsDataApi.modifyTradePassword(companyNo, userNo, addrNo, oldPassword, newPassword);
    }


    /**
     * 刷新标题栏
     */
    private void refreshToolBar() {
        // The active tab's title gets the main white color and the other gets the faded variant.
        // Exactly one tab icon and one input group are visible at a time.
        if (isOnTradePassword) {
            EsSkinEngine.getInstance().setTextColor(mTVTradePasswordTitle, R.color.es_theme_color_text_main_white);
            EsSkinEngine.getInstance().setTextColor(mTVMoneyPasswordTitle, R.color.es_theme_color_text_main_white_out);
            mTradePasswordIcon.setVisibility(View.VISIBLE);
            mMoneyPasswordIcon.setVisibility(View.GONE);
            mTradeLinearLayout.setVisibility(View.VISIBLE);
            mMoneyLinearLayout.setVisibility(View.GONE);
        } else {
            EsSkinEngine.getInstance().setTextColor(mTVTradePasswordTitle, R.color.es_theme_color_text_main_white_out);
            EsSkinEngine.getInstance().setTextColor(mTVMoneyPasswordTitle, R.color.es_theme_color_text_main_white);
            mTradePasswordIcon.setVisibility(View.GONE);
            mMoneyPasswordIcon.setVisibility(View.VISIBLE);
            mTradeLinearLayout.setVisibility(View.GONE);
            mMoneyLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新按钮
     */
    private void refreshButton() {
        // addRule with the same BELOW verb replaces the earlier anchor, so the button moves under
        // whichever group is now visible. setLayoutParams then applies the change to the layout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLoginPassWordChangeTextView.getLayoutParams();
        if (isOnTradePassword) {
            layoutParams.addRule(RelativeLayout.BELOW, R.id.es_trade_login_password_linearLayout);
        } else {
            layoutParams.addRule(RelativeLayout.BELOW, R.id.es_money_login_password_linearLayout);
        }
        mLoginPassWordChangeTextView.setLayoutParams(layoutParams);
    }

    /**
     * Sends the trimmed old and new money passwords with the CNY currency code; the result also
     * arrives as a TradeEvent.
     */
    private void moneyPasswordChange(String companyNo, String userNo, String addrNo) {
        String newPassword = mNewMoneyPasswordEditText.getText().toString().trim();
        String oldPassword = mMoneyPasswordEditText.getText().toString().trim();

        EsOneButtonTipDialog tipDialog = new EsOneButtonTipDialog(this);
        EsDataApi.modifyMoneyPassword(companyNo, userNo, addrNo, CURRENCY_NO, oldPassword, newPassword);
    }


    /**
     * ThreadMode.MAIN delivers the event on the main thread, which the dialogs, startActivity and
     * finish need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TradeEvent event) {
        int action = event.getAction();
        String companyNo = event.getCompanyNo();
        String userNo = event.getUserNo();
        String addrNo = event.getAddressNo();

        // The dialog is built before filtering but is shown only in the two action branches below.
        EsOneButtonTipDialog tipDialog = new EsOneButtonTipDialog(this);

        // Events for any account other than the current one are ignored, so another session's
        // result never shows a dialog here.
        if (!EsLoginAccountData.getInstance().isCurrentAccount(companyNo, userNo, addrNo)) {
            return;
        }

        // When the action is 103 the outcome is reported with the trade-password messages; when it
        // is 104 (below) the money-password messages are used. An error code of 0 is treated as
        // success.
        if (action == 103) {
            // Success also needs a captured account. With code 0 but a null account, control falls
            // to the else branch, which builds the error dialog from code 0 and the server text.
            if (event.getSrvErrorCode() == 0 && mCurrentAccount != null) {
                // The account is saved again with an empty password, so the stored record no
                // longer holds a password value.
                mCurrentAccount.setPassword("");
                EsLoginAccountData.getInstance().addNewSavedAccount(mCurrentAccount);
                tipDialog.setTitle(getString(R.string.es_base_view_tips));
                tipDialog.addContent(getString(R.string.es_activity_password_trade_change_succeed));
                tipDialog.setListener(
                        new EsOneButtonTipDialog.EsDialogClickListener() {
                            @Override
                            public void onConfirm() {
                                // 退出当前登录
                                EsNetStateNotification.getInstance().userLogout(companyNo, userNo, addrNo);
                                // ARouter 跳转页面
                                Postcard postcard = ARouter.getInstance().build("/estar/mainActivity");
                                // completion resolves the route's destination class, so a plain
                                // Intent can be built and given its own flags.
                                LogisticsCenter.completion(postcard);
                                Intent mainIntent = new Intent(EsChangePasswordActivity.this, postcard.getDestination());
                                // With FLAG_ACTIVITY_CLEAR_TOP, if the main activity is already in
                                // the task, the activities above it are removed before it is
                                // brought forward.
                                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(mainIntent);

                                // The login screen is started after the main activity, so it opens
                                // on top of it, and the extra marks this screen as the source.
                                Intent loginIntent = new Intent(EsChangePasswordActivity.this, EsTradeLoginActivity.class)
                                        .putExtra(SOURCE_KEY, ACTIVITY_KEY);
                                startActivity(loginIntent);
                                // The trade logout request is sent after navigation has started;
                                // finish then closes this screen.
                                EsDataApi.tradeLogout(addrNo, companyNo, userNo);
                                finish();
                            }
                        });
            } else {
                // The error message comes from EsDataApi using the address, the server error code
                // and the server text. The confirm button only closes the dialog, so the inputs
                // stay filled for another try.
                tipDialog.setTitle(getString(R.string.es_activity_password_error_notice));
                tipDialog.addContent(
                        EsDataApi.getErrorMessage(
                                addrNo, event.getSrvErrorCode(), event.getSrvErrorText()));
                tipDialog.setListener(
                        new EsOneButtonTipDialog.EsDialogClickListener() {
                            @Override
                            public void onConfirm() {

                            }
                        }
                );
            }
            tipDialog.show();
        } else if (action == 104) {
            // A money-password change does not log the account out; confirming the dialog just
            // closes this screen.
            if (event.getSrvErrorCode() == 0) {
                tipDialog.setTitle(getString(R.string.es_base_view_tips));
                tipDialog.addContent(getString(R.string.es_activity_password_money_change_succeed));
                tipDialog.setListener(
                        new EsOneButtonTipDialog.EsDialogClickListener() {
                            @Override
                            public void onConfirm() {
                                finish();
                            }
                        }
                );
            } else {
                // Money-side failures use the same error title and message lookup as the trade
                // side, and confirming leaves the screen open.
                tipDialog.setTitle(getString(R.string.es_activity_password_error_notice));
                tipDialog.addContent(
                        EsDataApi.getErrorMessage(
                                addrNo, event.getSrvErrorCode(), event.getSrvErrorText()));
                tipDialog.setListener(
                        new EsOneButtonTipDialog.EsDialogClickListener() {
                            @Override
                            public void onConfirm() {
                            }
                        });
            }
            // Events with any action other than 103 or 104 reach neither branch, so no dialog is
            // shown for them.
            tipDialog.show();
        }
    }

}
