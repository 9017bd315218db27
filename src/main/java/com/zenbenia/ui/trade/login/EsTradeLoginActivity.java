/*
 * Trade-account login screen that hosts an input fragment and a company fragment in one frame,
 * tracking which one is shown in mCurrentFragment. Start parameters come from the intent: a
 * destination name, a location code, a function code, a tab location, a contract number and a user
 * number. Once the view model changes needDealJumpPage, dealJumpFromOtherPage either opens the
 * destination activity or posts EventBus messages chosen by the location code, may query a broker
 * key, and then finishes. The activity registers with EventBus in onResume and unregisters in
 * onDestroy. Each resume shows a privacy dialog until bit 0x0001 of the disclaimer flag is set,
 * and RxPermissions handles the permission prompts.
 */
package com.zenbenia.ui.trade.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.api.event.KLineEvent;
import com.zenbenia.ui.base.EsBaseModelActivity;
import com.zenbenia.ui.databinding.EsTradeLoginMainLayoutBinding;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.option.EsOptionStrategyActivity;
import com.zenbenia.ui.right.arbitrage.EsCloudArbitrageListActivity;
import com.zenbenia.ui.right.arbitrage.EsCloudArbitrageTradeActivity;
import com.zenbenia.ui.trade.order.condition.EsAddConditionActivity;
import com.zenbenia.ui.trade.order.stop.EsAddOrderWithStopActivity;
import com.zenbenia.ui.utils.EsSPHelper;
import com.zenbenia.ui.utils.EsWebUrlData;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.dialog.EsWebDialog;
import com.zenbenia.ui.widget.dialog.tip.EsTwoButtonTipDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import me.goldze.mvvmhabit.BR;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 交易账户登录界面
 * 输入账户信息
 */

@Route(path = "/trade/login/EsTradeLoginActivity")
public class EsTradeLoginActivity extends EsBaseModelActivity<EsTradeLoginMainLayoutBinding, EsTradeLoginViewModel> {

    /**
     * Used for log lines and also passed as the caller argument to the EsUIApi start calls in
     * dealJumpFromOtherPage.
     */
    private final String TAG = "EsTradeLoginActivity";

    /**
     * onActivityResult only acts on results that carry this request code.
     */
    private static final int REQUEST_CODE_LOGIN_ONLINE = 0x000ca;

    /**
     * Marker chars for the two fragments. getFragment maps every char other than
     * ES_TRADE_LOGIN_INPUT_COMPANY to the input fragment.
     */
    public static final char ES_TRADE_LOGIN_INPUT_START = 'A';
    public static final char ES_TRADE_LOGIN_INPUT_COMPANY = 'B';
    /**
     * Starts on the input fragment. It is updated by showFragment and reset in onBackPressed, and
     * it decides whether back and finish clear the input views.
     */
    private char mCurrentFragment = ES_TRADE_LOGIN_INPUT_START;

    /**
     * Created lazily in getFragment and reused afterwards. initLogin creates the input fragment,
     * so onResume and the event handler can use it.
     */
    private EsLoginInputFragment mLoginInputFragment;
    private EsLoginCompanyFragment mCompanyFragment;

    /**
     * Location code. dealJumpFromOtherPage treats any value >= 0 as a location request, including
     * the int default 0.
     */
    @Autowired(name = "location")
    int mStartLocation;
    @Autowired(name = "function")
    int mStartFunction;
    @Autowired(name = "tabLocation")
    int mStartTabLocation;
    @Autowired(name = "userNo")
    String mUserNo;

    /**
     * Created on first use by either checkPermission or requestPermission.
     */
    private RxPermissions mRxPermissions;
    /**
     * Built once on the first resume that needs it and reused afterwards, so repeated resumes
     * don't create new dialogs.
     */
    private EsWebDialog mDialog;

    /**
     * When non-empty, this takes precedence over mStartLocation in dealJumpFromOtherPage.
     */
    private String mDestination;
    private String mContractNo;

    @Override
    public void initData() {
        super.initData();
        // Hands the activity to the view model before initWidget registers callbacks on its
        // observables.
        viewModel.initData(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // Toast observer is registered before initLogin, so a toast raised during fragment setup
        // is not missed.
        initObservable();
        initLogin();
        // Only a non-zero "location" replaces the field. For example, an intent without the extra
        // gives 0 and keeps any value already set, and the contract number is read only in that
        // non-zero case.
        int destination = getIntent().getIntExtra("location", 0);
        if(destination != 0) {
            mStartLocation = destination;
            mContractNo  = getIntent().getStringExtra("contractNo");
        }
        int tabLocation = getIntent().getIntExtra("tabLocation", 0);
        if(tabLocation != 0) {
            mStartTabLocation = tabLocation;
        }
        // Overwritten with the raw extra, null when absent. onResume consumes it once.
        mUserNo = getIntent().getStringExtra("userNo");

        // The function code is taken only when location was non-zero: location 2 with function
        // 2126 sets 2126, while a missing location leaves mStartFunction untouched here.
        int function = getIntent().getIntExtra("function", 0);
        if (destination != 0) {
            mStartFunction = function;
        }

        mDestination = getIntent().getStringExtra("destination");
        // A destination name also brings in the contract number, even when location was 0.
        if (mDestination != null && !mDestination.isEmpty()) {
            mContractNo  = getIntent().getStringExtra("contractNo");
        }

        // A non-empty "position" extra triggers the lock-account tip dialog with a single confirm
        // button. Its callbacks do nothing, so the dialog only informs the user.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("position"))) {
            EsLoginConfirmDialog dialog = EsLoginConfirmDialog.build(this);
            dialog.setTip(getString(R.string.es_base_view_tips))
                    .setContent(getString(R.string.es_settings_lock_account_tip_content))
                    .setCanceledOnTouchOutside(false)
                    .setHasConfirmOnly(true);
            dialog.setListener(new EsLoginConfirmDialog.OnDialogClick(){
                @Override
                public void clickConfirm() {

                }

                @Override
                public void clickCancel() {

                }
            });

            // The dialog is shown at once if a fragment is already visible. Otherwise, for example
            // while the transaction from initLogin has not run yet, the check below shows it after
            // 500 ms.
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragmentList) {
                if (fragment != null && fragment.isVisible()) {
                    dialog.show();
                }
            }
            if (!dialog.isShowing()) {
                new Handler().postDelayed(() -> {
                    dialog.show();
                }, 500);
            }
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.es_trade_login_main_layout;
    }

    @Override
    public int initVariableId() {
        // Binding variable id through which the layout receives viewModel.
        return BR.viewModel;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, so the registered check prevents a second
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Fills the account into the input fragment once, then empties the field so later resumes
        // don't overwrite what the user typed.
        if (!TextUtils.isEmpty(mUserNo)) {
            mLoginInputFragment.setAccount(mUserNo);
            mUserNo = "";
        }
        // Bit 0x0001 of the disclaimer flag records privacy consent. For example, a flag of 0x0002
        // gives 0 here, so the dialog is shown, and confirming stores 0x0003.
        if ((EsSPHelper.getDisclaimerShowFlag() & 0x0001) == 0) {

            // A company-specific privacy URL from resources wins, and EsWebUrlData supplies the
            // URL when that string is empty.
            String url = getString(R.string.es_config_company_privacy_url);
            if(TextUtils.isEmpty(url)) {
                url = EsWebUrlData.getPrivacyInfoUrl();
            }

            if (mDialog == null) {
                mDialog = new EsWebDialog(EsTradeLoginActivity.this,
                        getString(R.string.es_activity_privacy_confirm_title),
                        url);
                mDialog.setListener(new EsWebDialog.OnClickListener() {
                    @Override
                    public void onConfirm() {
                        // ORs in the bit so other bits of the stored flag are preserved.
                        EsSPHelper.setDisclaimerShowFlag(EsSPHelper.getDisclaimerShowFlag() | 0x0001);
                        mDialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        mDialog.dismiss();
                        // Declining the privacy terms closes the login screen.
                        finish();
                    }
                });
            }
            // Prevents a second show while the dialog from an earlier resume is still on screen.
            if (!mDialog.isShowing()) {
                mDialog.showWithDelay();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on the input fragment finishes the activity, and the key is still passed on to
        // super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && mCurrentFragment == ES_TRADE_LOGIN_INPUT_START) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // The input fragment clears its views only when it is the current fragment and has been
        // created.
        if (mCurrentFragment == ES_TRADE_LOGIN_INPUT_START && mLoginInputFragment != null) {
            mLoginInputFragment.clearViewBeforeFinish();
        }
        super.finish();
    }

    /**
     * Every switch, including the first input fragment, replaces the frame content and adds a
     * back-stack entry. For example, input then company leaves two entries.
     */
    public void showFragment(char fragment) {
        Fragment allFragment = getFragment(fragment);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.es_trade_main_frame, allFragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        transaction.commit();
        mCurrentFragment = fragment;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After super pops the back stack, message 2404 carrying mStartTabLocation is posted on
        // every back press.
        EsEventMessage.Builder builder = new EsEventMessage.Builder(2404);
        builder.setData(mStartTabLocation);
        EventBus.getDefault().post(builder.buildEvent());
        // With input then company shown, the first back press leaves one entry and marks input as
        // current. The next press leaves zero entries and finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
        } else if (mCurrentFragment == ES_TRADE_LOGIN_INPUT_COMPANY) {
            mCurrentFragment = ES_TRADE_LOGIN_INPUT_START;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 103 calls cancelLogin for the input fragment's user number, 102 calls
        // continueLoadingAfterBill, and any other code is ignored.
        if (requestCode == REQUEST_CODE_LOGIN_ONLINE) {
            if (resultCode == 103) {
                viewModel.cancelLogin(mLoginInputFragment.getUserNo());
            } else if (resultCode == 102) {
                mLoginInputFragment.continueLoadingAfterBill();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent to the running activity does not re-read extras. It only calls
        // logOutAfterExitAuth for the user in the input fragment.
        super.onNewIntent(intent);
        if (mLoginInputFragment != null) {
            viewModel.logOutAfterExitAuth(mLoginInputFragment.getUserNo());
        }
    }

    //如果没有权限就弹框说明权限作用，权限已允许返回true，没允许返回false
    public boolean checkPermission() {
        // Tests four permissions. ACCESS_COARSE_LOCATION is requested in requestPermission but not
        // tested here.
        if (mRxPermissions == null) {
            mRxPermissions = new RxPermissions(this);
        }

        if (!mRxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE)
                || !mRxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                || !mRxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                || !mRxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            //如果没有权限就弹框说明权限作用
            EsTwoButtonTipDialog dialog = new EsTwoButtonTipDialog(EsTradeLoginActivity.this);

            dialog.setTitle(getString(R.string.es_nethelper_tips));
            dialog.addContent(getString(R.string.es_permission_login_phone_state_location));

            dialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener(){
                @Override
                public void onConfirm() {
                    //如果确认，请求权限并申请
                    EsLog.d(TAG, "checkPermission onConfirm");
                    requestPermission();
                }

                @Override
                public void onCancel() {
                    //如果取消，不申请权限
                    EsLog.d(TAG, "checkPermission onCancel");
                }
            });
            dialog.show();
            // Returns false at once while the explanation dialog is open, so the request started
            // by its confirm button runs later and callers must ask again.
            return false;
        } else {
            return true;
        }
    }

    private void initObservable() {
        viewModel.mToastTextId.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // The observable's value is turned into a string and parsed as a resource id. A
                // non-numeric value is only logged, and no toast appears.
                String idText = viewModel.mToastTextId.get().toString();
                try {
                    int textId = Integer.parseInt(idText);
                    ToastHelper.showOnBlueBg(textId);
                } catch (Exception e) {
                    EsLog.d(TAG, "initObservable toast parse wrong");
                }
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initLogin() {
        // Creates and shows the input fragment, which onResume and the event handler rely on being
        // non-null.
        showFragment(ES_TRADE_LOGIN_INPUT_START);
        // Any change to needDealJumpPage, whatever its value, runs the jump handling, and that
        // handling ends by finishing the activity.
        viewModel.needDealJumpPage.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                dealJumpFromOtherPage();
            }
        });
    }

    private Fragment getFragment(char fragment) {
        if (fragment == ES_TRADE_LOGIN_INPUT_COMPANY) {
            if (mCompanyFragment == null) {
                mCompanyFragment = new EsLoginCompanyFragment();
            }
            return mCompanyFragment;
        } else {
            if (mLoginInputFragment == null) {
                mLoginInputFragment = new EsLoginInputFragment();
            }
            return mLoginInputFragment;
        }
    }

    private void requestPermission() {
        if (mRxPermissions == null) {
            mRxPermissions = new RxPermissions(this);
        }
        // RxPermissions emits true only when every listed permission is granted, so the body
        // handles partial or full denial.
        mRxPermissions.request(//请求权限，全部权限允许返回true
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (!granted) {//只要有一个没有允许true都不会执行这
                        //只允许了一部分,给提示框
                        //申请的权限数组值为true即允许  false没允许
                        //phone_state_granted没允许
                        if (!mRxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE)
                                && !ActivityCompat.shouldShowRequestPermissionRationale // 不是第一次请求
                                (EsTradeLoginActivity.this, Manifest.permission.READ_PHONE_STATE)) {
                            EsTwoButtonTipDialog dialog = new EsTwoButtonTipDialog(EsTradeLoginActivity.this);
                            dialog.setConfirm(getString(R.string.es_permission_dialog_setting));
                            dialog.setTitle(getString(R.string.es_permission_dialog_setting_title));
                            dialog.addContent(getString(R.string.es_permission_login_not_phone_state));

                            dialog.setClickListener(new PhoneStateSettingsListener(EsTradeLoginActivity.this));
                            dialog.show();
                            // Returning here also skips the storage check below, so at most one
                            // settings dialog appears on this path.
                            return;
                        } else {
                            // Location is checked only when the phone-state dialog was not shown.
                            if (!mRxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                                    && !ActivityCompat.shouldShowRequestPermissionRationale
                                    (EsTradeLoginActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                                EsTwoButtonTipDialog dialog = new EsTwoButtonTipDialog(EsTradeLoginActivity.this);
                                dialog.setConfirm(getString(R.string.es_permission_dialog_setting));
                                dialog.setTitle(getString(R.string.es_permission_dialog_setting_title));
                                dialog.addContent(getString(R.string.es_permission_login_not_location));

                                dialog.setClickListener(new LocationSettingsListener(EsTradeLoginActivity.this));
                                dialog.show();
                            }
                        }
                        //READ_EXTERNAL_STORAGE或者WRITE_EXTERNAL_STORAGE没允许
                        if (!mRxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                                || !mRxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            EsTwoButtonTipDialog dialog = new EsTwoButtonTipDialog(EsTradeLoginActivity.this);
                            dialog.setConfirm(getString(R.string.es_permission_dialog_setting))
                                    .setTitle(getString(R.string.es_permission_dialog_setting_title))
                                    .setCancel(getString(R.string.es_view_trade_threekey_message_cancel))
                                    .addContent("无法获取设备存储权限");

                            dialog.setClickListener(new StorageSettingsListener(EsTradeLoginActivity.this));
                            dialog.show();
                        }

                    }
                });
    }

    private void checkSystemAlterByActivity() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EsEventMessage msg) {
        // Action 58 shows the lock-account tip dialog, 35 is ignored, and 9003 writes the message
        // data into the account field. Other actions are ignored.
        int action = msg.getAction();
        if (action == 58) {
            EsLoginConfirmDialog dialog = EsLoginConfirmDialog.build(this);
            dialog.setTip(getString(R.string.es_base_view_tips))
                    .setContent(getString(R.string.es_settings_lock_account_tip_content))
                    .setHasConfirmOnly(true)
                    .setCanceledOnTouchOutside(false);
            dialog.setListener(new EsLoginConfirmDialog.OnDialogClick(){
                @Override
                public void clickConfirm() {

                }

                @Override
                public void clickCancel() {

                }
            });
            dialog.show();
        } else if (action == 35) {

        } else if (action == 9003) {
            Object data = msg.getData();
            if (data != null) {
                // Any non-null data is converted with toString, so non-string payloads become
                // their string form.
                mLoginInputFragment.setAccount(data.toString());
            }
        }
    }

    private void dealJumpFromOtherPage() {
        if (mDestination != null && !mDestination.isEmpty()) {
            // Unknown destination names open nothing but still reach the broker-key check and
            // finish below.
            switch (mDestination) {
                case "stopLPOrderActivity":
                    EsUIApi.startEsStrategyStopActivity();
                    break;
                case "orderWithStopActivity":
                    // With a contract number the stop-loss screen opens through EsUIApi for that
                    // contract, and without one the plain add screen starts.
                    if (mContractNo != null && !mContractNo.isEmpty()) {
                        EsUIApi.startStopLossOPenActivity(TAG,mContractNo);
                    } else {
                        startActivity(new Intent(EsTradeLoginActivity.this, EsAddOrderWithStopActivity.class));
                    }
                    break;
                case "strategyActivity":
                    if (mContractNo != null && !mContractNo.isEmpty()) {
                        EsUIApi.startEsStrategyActivity(TAG,mContractNo);
                    } else {
                        startActivity(new Intent(EsTradeLoginActivity.this, EsAddConditionActivity.class));
                    }
                    break;
                case "conditionalOrderActivity":
                    EsUIApi.startConditionalOrderActivity();
                    break;
                case "cloudArbitrageTradeListActivity":
                    startActivity(new Intent(EsTradeLoginActivity.this,
                            EsCloudArbitrageListActivity.class));
                    break;
                case "cloudArbitrageTradeActivity":
                    // Without a contract number this destination opens nothing.
                    if (mContractNo != null && !mContractNo.isEmpty()) {
                        startActivity(new Intent(EsTradeLoginActivity.this,
                                EsCloudArbitrageTradeActivity.class)
                                .putExtra("Source",
                                        "EsCloudArbitrageActivity")
                                .putExtra("contractNo", mContractNo));
                    }
                    break;
                case "tradeAboutActivity":
                    EsUIApi.startTradeAboutActivity();
                    break;
                case "bankTransferActivity":
                    EsUIApi.startBankTransferActivity();
                    break;
                default:
                    break;
            }
        } else if (mStartLocation >= 0) {
            EsEventMessage.Builder builder = new EsEventMessage.Builder(8);
            builder.setSender(3);
            EventBus.getDefault().post(builder.buildEvent());
            if (mStartLocation == 0x02) { //点击K线跳转日志页面
                // Functions 2126 and 2125 post an event with that action for the current K-line
                // contract and finish. Any other positive function posts nothing further, and a
                // value <= 0 takes the K-line branch below.
                if (mStartFunction > 0) {
                    if (mStartFunction == 2126) {
                        builder = new EsEventMessage.Builder(2126)
                                .setSender(2)
                                .setContent(EsKLineData.getInstance().getContract().getContractNo());
                        EventBus.getDefault().post(builder.buildEvent());
                        finish();
                    } else if (mStartFunction == 2125) {
                        builder = new EsEventMessage.Builder(2125)
                                .setSender(2)
                                .setContent(EsKLineData.getInstance().getContract().getContractNo());
                        EventBus.getDefault().post(builder.buildEvent());
                        finish();
                    }
                } else {
                    // Reuses the builder whose event was already posted, replacing its sender and
                    // action (8 becomes 3) before building a second message.
                    builder.setSender(2);
                    builder.setAction(3);
                    builder.setContent(EsKLineData.getInstance().getContract().getContractNo());
                    EventBus.getDefault().post(builder.buildEvent());
                    KLineEvent event = new KLineEvent.Builder().setSender(2)
                            .setAction(3)
                            .setContent(EsKLineData.getInstance().getContract().getContractNo()).buildEvent();
                    EventBus.getDefault().post(event);
                    event = new KLineEvent.Builder().setSender(2)
                            .setAction(11).buildEvent();
                    EventBus.getDefault().post(event);
                }
            } else if (mStartLocation == 0x0d) {
                builder.setSender(2);
                builder.setAction(3);
                EventBus.getDefault().post(builder.buildEvent());
            } else if (mStartLocation == 0x03) { //点击期权持仓盈亏正负维立期权策略
                startActivity(new Intent(EsTradeLoginActivity.this, EsOptionStrategyActivity.class));
            } else if (mStartLocation == 0x0F) {
                if (mContractNo != null && !mContractNo.isEmpty()) {
                    builder.setSender(15);
                    builder.setAction(3);
                    builder.setContent(mContractNo);
                    EventBus.getDefault().post(builder.buildEvent());
                }
            }
        }

        // After routing, the broker key is queried when the date stored for the current account's
        // user key is missing or differs from the first entry of its trade dates.
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account != null) {
            String showDate = EsSPHelper.getCffexShowDate(account.getUserKey());
            String tradeDate = account.getTradeDate()[0];

            if (showDate == null || !showDate.equals(tradeDate)) {
                // 获取经纪公司密钥
                EsDataApi.qryCFMMCBrokerKey(
                        account.getCompanyNo(),
                        account.getUserNo(),
                        account.getAddrTypeNo());
            }
        }

        // The login screen always closes once the jump handling has run.
        finish();
    }

    /**
     * Opens this app's system details settings page on confirm, through the activity reference
     * passed in. The other two listeners below work the same way and differ only in their log
     * lines.
     */
    private static class PhoneStateSettingsListener implements EsTwoButtonTipDialog.EsDialogClickListener {
        final EsTradeLoginActivity activity;

        PhoneStateSettingsListener(EsTradeLoginActivity loginActivity) {
            this.activity = loginActivity;
        }

        public void onConfirm() {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.parse("package:" + this.activity.getPackageName()));

            EsLog.d("EsTradeLoginActivity", "READ_PHONE_STATE onConfirm");
            this.activity.startActivity(intent);
        }

        public void onCancel() {
            EsLog.d("EsTradeLoginActivity", "READ_PHONE_STATE onCancel");
        }
    }

    private static class LocationSettingsListener implements EsTwoButtonTipDialog.EsDialogClickListener {
        final EsTradeLoginActivity activity;

        LocationSettingsListener(EsTradeLoginActivity loginActivity) {
            this.activity = loginActivity;
        }

        public void onConfirm() {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.parse("package:" + this.activity.getPackageName()));
            EsLog.d("EsTradeLoginActivity", "ACCESS_FINE_LOCATION onConfirm");
            this.activity.startActivity(intent);
        }

        public void onCancel() {
            EsLog.d("EsTradeLoginActivity", "ACCESS_FINE_LOCATION onCancel");
        }
    }

    private static class StorageSettingsListener implements EsTwoButtonTipDialog.EsDialogClickListener {
        final EsTradeLoginActivity activity;

        StorageSettingsListener(EsTradeLoginActivity loginActivity) {
            this.activity = loginActivity;
        }

        public void onConfirm() {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.parse("package:" + this.activity.getPackageName()));
            this.activity.startActivity(intent);
        }

        public void onCancel() {
        }
    }
}
