/*
 * Logs the quote account in or out, and after a successful login routes to a follow-up screen. The
 * one button logs out when EsDataApi reports a login. Otherwise it checks the fields and calls
 * EsQuoteApi.quoteLogin, and a non-negative return disables the button. The outcome arrives as a
 * QuoteEvent with action 122 on the main thread. That event re-enables the button and either
 * reports a nonzero server code as a failure, or sets RESULT_OK, opens a screen chosen from the
 * Source and contractNo extras, and closes.
 */
package com.zenbenia.ui.setting.quote;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.quote.QuoteLoginInfo;
import com.zenbenia.manage.EsQuoteApi;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.EsBaseToolBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * 易星（行情）账号登录。已登录时显示当前账号并可退出
 */
@Route(path = "/login/statActivity")
public class EstarLoginActivity extends EsBaseActivity {

    private EditText mAccountEdit;
    private EditText mPasswordEdit;
    private TextView mLoginTv;
    private TextView mStateTv;
    /**
     * Both come from intent extras and are null when the caller did not set them.
     */
    private String mContractNo;
    private String mSource;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_estar_login;
    }

    @Override
    protected void initPreData() {
        super.initPreData();
        mContractNo = getIntent().getStringExtra("contractNo");
        mSource = getIntent().getStringExtra("Source");
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        EsBaseToolBar toolBar = findViewById(R.id.es_activity_estar_login_toolbar);
        toolBar.setSimpleBack(getString(R.string.es_activity_estar_login_title));
        mAccountEdit = findViewById(R.id.es_activity_estar_login_account);
        mPasswordEdit = findViewById(R.id.es_activity_estar_login_password);
        mLoginTv = findViewById(R.id.es_activity_estar_login_button);
        mStateTv = findViewById(R.id.es_activity_estar_login_state);
        mLoginTv.setOnClickListener(v -> {
            // Logout refreshes the view at once and does not wait for an event.
            if (EsDataApi.isQuoteLogin()) {
                EsQuoteApi.quoteLogout();
                refreshView();
            } else {
                login();
            }
        });
        refreshView();
    }

    @Override
    protected void initData() {
        super.initData();
        // Registered here and released in onDestroy, so events reach this screen only while it
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check skips unregistering when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void refreshView() {
        QuoteLoginInfo info = EsDataApi.quoteLoginInfo();
        // Counts as logged in only when the API says so and a login number is present. A login
        // flag with an empty number still shows the input form.
        boolean isLogin = EsDataApi.isQuoteLogin() && info != null && !TextUtils.isEmpty(info.getLoginNo());
        mStateTv.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        mAccountEdit.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        mPasswordEdit.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        if (isLogin) {
            mStateTv.setText(getString(R.string.es_activity_estar_login_current, info.getLoginNo()));
        }
        mLoginTv.setText(isLogin ? R.string.es_activity_estar_login_logout : R.string.es_activity_estar_login_login);
    }

    private void login() {
        String account = mAccountEdit.getText().toString().trim();
        // The account is trimmed but the password is not, so spaces in the password are sent as
        // typed.
        String password = mPasswordEdit.getText().toString();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            ToastHelper.showOnBlueBg(getString(R.string.es_activity_estar_login_input_empty));
            return;
        }
        int ret = EsQuoteApi.quoteLogin(account, password);
        if (ret < 0) {
            // The negative code is put into the failure text.
            ToastHelper.showOnBlueBg(getString(R.string.es_activity_estar_login_fail, ret));
            return;
        }
        // The button stays disabled until the action-122 event, which blocks repeat taps while the
        // login is pending.
        mLoginTv.setEnabled(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuoteEvent(QuoteEvent event) {
        // Events with any other action are ignored and leave the button disabled.
        if (event.getAction() != 122) {
            return;
        }
        mLoginTv.setEnabled(true);
        if (event.getSrvErrorCode() != 0) {
            ToastHelper.showOnBlueBg(getString(R.string.es_activity_estar_login_fail, event.getSrvErrorCode()));
            // Refreshing after a failure keeps the input form showing.
            refreshView();
            return;
        }
        ToastHelper.showOnBlueBg(getString(R.string.es_activity_estar_login_success));
        setResult(RESULT_OK);
        // 右侧栏的价格预警、添加预警、画线管理登录后打开各自的页面
        if ("EsSettingQM".equals(mSource)) {
            EsUIApi.startEsPriceWarnActivity();
        } else if ("EsSettingAQM".equals(mSource) && !TextUtils.isEmpty(mContractNo)) {
            EsUIApi.startEsPriceWarningEditActivity(mContractNo);
        } else if ("EsSettingDM".equals(mSource)) {
            EsUIApi.startAnalysisManageActivity(this);
        } else if (!TextUtils.isEmpty(mContractNo)) {
            EsUIApi.startEsKLineActivity(mContractNo, new ArrayList<>());
        }
        finish();
    }
}
