/*
 * Lets the user pick several saved accounts and log them all in at once. initWidget ties the list
 * adapter to the view model's checked list. The login button shows a progress dialog, starts two
 * timeouts and asks the view model to submit every checked account. Results arrive as TradeEvent
 * posts while the screen is resumed, and tradeEvent records successes and marks each account
 * finished in the view model. When the view model reports the round complete, or a timeout fires,
 * dealRefreshView closes the dialog, stops the timers and reloads the list, closing the screen if
 * no account qualifies any more.
 */
package com.zenbenia.ui.trade.login;

import android.graphics.Color;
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
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.utils.EsLoginTime;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 登录多账户界面
 */
public class EsLoginMultiAccountActivity
        extends EsBaseModelActivity<EsTradeLoginMultiAccountLayoutBinding, EsLoginMultiAccountViewModel> {

    // 登录超时 单个账户, 总登录超时
    private static final int LOGIN_TIME_OUT_PER = 0;
    /**
     * Message codes for LoginHandler; both lead to the same timeout handling and differ only in
     * their delays.
     */
    private static final int LOGIN_TIME_OUT_TOTAL = 1;
    // 30秒
    private static final int TIME_LOGIN_TIME_OUT_PER_DELAY = 30 * 1000;
    // 60秒
    private static final int TIME_LOGIN_TIME_OUT_TOTAL_DELAY = 60 * 1000;

    /**
     * Created once in initWidget and reused by dealRefreshView to redraw after each login round.
     */
    private EsLoginMultiAccountAdapter mAdapter;

    /**
     * Its visibility marks a round in progress: a tap on the login button is ignored while it
     * shows.
     */
    private EsLoginCustomDialog mLoadingDialog;
    // 登录超时计时器
    private Handler mTimerHandler;

    @Override
    public int initContentView(Bundle savedInstanceState) {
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

        // Fills the view model's account list from saved data before the adapter reads it below.
        viewModel.initData();

        EsLoginMultiAccountActivity activity = this;
        // 登录界面返回按钮
        binding.esTradeLoginMultiAccountBack.setOnClickListener(v ->
                activity.finish());

        // 列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.esTradeLoginMultiAccountRecycler.setLayoutManager(layoutManager);
        mAdapter = new EsLoginMultiAccountAdapter(this);
        binding.esTradeLoginMultiAccountRecycler.setAdapter(mAdapter);
        mAdapter.setListener(new EsLoginMultiAccountAdapter.OnClickAccountItem() {
            @Override
            public void addAccount(EsLoginAccountData.LoginAccount account) {
                viewModel.addClickAccount(account);
            }

            @Override
            public void removeAccount(EsLoginAccountData.LoginAccount account) {
                viewModel.removeClickAccount(account);
            }
        });
        mAdapter.setCheckedData(viewModel.getCheckedAccountList());

        List<EsLoginAccountData.LoginAccount> accountList = viewModel.getAccountList();
        // When no saved account qualifies, the adapter keeps its own empty list until a refresh
        // hands it the view model's list.
        if (accountList.size() > 0) {
            mAdapter.setListData(accountList);
        }


        mLoadingDialog = EsLoginCustomDialog.build(this);

        // Built here on the main thread, so its delayed timeout messages are also handled on the
        // main thread.
        mTimerHandler = new LoginHandler(this);

        binding.esMultiAccountLoginButton.setOnClickListener( view -> {
            //点击登录，开始loading，设置正在登录...(多少/多少)
            //弹框提示正在登录
            if (mLoadingDialog.isShowing()) {
                return;
            }

            //检查是否有选择帐号
            if (viewModel.getCheckedAccountList().size() == 0) {
                // 弹框提示
                EsLoginConfirmDialog confirmDialog = EsLoginConfirmDialog.build(activity);
                confirmDialog.setTip(getString(R.string.es_base_view_tips))
                        .setContent(getString(R.string.es_login_activity_login_chose_one_at_least))
                        .setCanceledOnTouchOutside(false)
                        .setHasConfirmOnly(true);
                confirmDialog.show();
                return;
            }

            //显示进度条对话框
            mLoadingDialog.show();
            // The dialog is shown and the timers started before the requests go out. If every
            // request fails to send, clickLoginButton can finish the whole round synchronously,
            // and the resulting dealRefreshView must find the dialog up and the timers set so it
            // can clear both. A timer started afterwards would stay queued.
            activity.setLoadingText();

            //开始计时
            activity.startTimer();

            //发起登录
            viewModel.clickLoginButton(activity);
        });

        //监听登录结果
        viewModel.mRequestComplete.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback(){
            // The view model flips mRequestComplete at the end of each round. ObservableBoolean
            // notifies only on a change, so the flip makes every round reach dealRefreshView.
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                //判断对话框是否显示，显示的话隐藏
                dealRefreshView();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Events are received only between onResume and onPause, so results posted while the
        // screen is paused never reach tradeEvent; in that case the timeout timers are what close
        // the dialog.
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

    /**
     * Runs on the main thread. Each event becomes a key of company, user and address numbers,
     * which the view model matches against its checked accounts. The action code decides whether
     * the account is also counted as a success before it is marked finished.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tradeEvent(TradeEvent event) {
        int action = event.getAction();
        Object obj = event.getData();

        EsLoginAccountData.LoginAccount loginAccount = new EsLoginAccountData.LoginAccount();
        loginAccount.setCompanyNo(event.getCompanyNo());
        loginAccount.setUserNo(event.getUserNo());
        loginAccount.setAddrTypeNo(event.getAddressNo());

        switch (action) {
            case 1:
                break;

            // Only a nonzero error code ends the account's attempt here; a zero code leaves it
            // waiting for a later event.
            case 97:
                if (obj instanceof TradeLoginRsp) {
                    TradeLoginRsp rsp = (TradeLoginRsp) obj;
                    if (rsp.getErrorCode() != 0) {
                        viewModel.dealLoginAccount(loginAccount, this);
                    }
                }

                break;

            case 82:
                EsLoginTime.getInstance().isLoginSuccess();
                // The success must be recorded before dealLoginAccount runs. For the last pending
                // account, that call treats every checked account missing from the success list as
                // failed and then clears the list. In the other order the last account would be
                // reported as failed.
                loginSuccessOne(loginAccount);

                viewModel.dealLoginAccount(loginAccount, this);
                break;

            case 2:
                viewModel.dealLoginAccount(loginAccount, this);
                break;

            case 103:
                viewModel.dealLoginAccount(loginAccount, this);
                break;

            case 117:
            case 118:
            case 121:
                viewModel.dealLoginAccount(loginAccount, this);
                break;
            // Counted as a success only when the server error code is 0; either way the account is
            // marked finished.
            case 116:
                if (event.getSrvErrorCode() == 0) {
                    loginSuccessOne(loginAccount);
                }

                viewModel.dealLoginAccount(loginAccount, this);
                break;

            // Any other action, including 1, changes nothing.
            default:

        }
    }

    /**
     * 刷新交互
     */
    public void dealRefreshView() {
        // Reached both from the round-complete callback and from LoginHandler after a timeout.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }

        stopTimer();

        // Reloads the account list in place from saved data; the adapter already holds that same
        // list object, so setListData below only reassigns it.
        viewModel.initData();
        List<EsLoginAccountData.LoginAccount> accountList = viewModel.getAccountList();
        if (accountList.size() > 0) {
            //显示成功帐号数目
            if (viewModel.getFailedData().size() >0 ) {
                // The adapter gets the view model's own failed list object, so later clears in the
                // view model show there too.
                mAdapter.setFailedData(viewModel.getFailedData());
            }
            mAdapter.setListData(accountList);
            mAdapter.notifyDataSetChanged();
        } else {
            // Closes the screen when no saved account qualifies for quick login any more.
            finish();
        }
    }

    /**
     * 登录成功
     * @param loginData LoginAccount
     */
    private void loginSuccessOne(EsLoginAccountData.LoginAccount loginData) {
        viewModel.loginSuccess(loginData);
        setLoadingText();
    }

    public void setLoadingText() {
        if (mLoadingDialog == null) {
            return;
        }

        String loginTxt = getString(R.string.es_multi_login_activity_login_multi_account_loging);
        int successNum = viewModel.getSuccessAccountList().size();
        int checkedNum = viewModel.getCheckedAccountList().size();
        // Shows successes over checked accounts; e.g. 2 of 3 logged in gives the base text
        // followed by "...(2/3)".
        loginTxt = loginTxt + "...(" +successNum +"/"+ checkedNum + ")";
        mLoadingDialog.setText(loginTxt);
    }

    /**
     * Queues a 30-second and a 60-second timeout together. While a per-account timeout is still
     * pending nothing new is queued, so repeated calls cannot stack messages.
     */
    public void startTimer() {
        // 开启单账号定时器
        if (mTimerHandler != null && !mTimerHandler.hasMessages(LOGIN_TIME_OUT_PER)) {
            mTimerHandler.sendMessageDelayed(
                    mTimerHandler.obtainMessage(LOGIN_TIME_OUT_PER), TIME_LOGIN_TIME_OUT_PER_DELAY);
            // 开启总定时器
            mTimerHandler.sendMessageDelayed(
                    mTimerHandler.obtainMessage(LOGIN_TIME_OUT_TOTAL), TIME_LOGIN_TIME_OUT_TOTAL_DELAY);
        }
    }

    /**
     * Removes both pending timeouts; dealRefreshView calls this, so any refresh cancels whichever
     * timeout has not fired yet.
     */
    public void stopTimer() {
        // 取消登录定时器
        if (mTimerHandler != null) {
            mTimerHandler.removeMessages(LOGIN_TIME_OUT_PER);
            mTimerHandler.removeMessages(LOGIN_TIME_OUT_TOTAL);
        }
    }

    /**
     * Static and holding only a weak reference, so a delayed message waiting up to 60 seconds does
     * not keep a finished activity alive; messages arriving after it is gone are dropped.
     */
    static class LoginHandler extends Handler {
        private WeakReference<EsLoginMultiAccountActivity> mOuter;

        LoginHandler(EsLoginMultiAccountActivity activity) {
            mOuter = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mOuter == null) {
                return;
            }

            EsLoginMultiAccountActivity outer = mOuter.get();
            if (outer == null) {
                return;
            }

            switch (msg.what) {
                // A timeout only closes the dialog and refreshes the list. The view model's
                // checked list is not cleared, so the selected rows stay checked for another
                // attempt.
                case LOGIN_TIME_OUT_PER:
                case LOGIN_TIME_OUT_TOTAL:
                    if (outer.mLoadingDialog != null) {
                        outer.mLoadingDialog.dismiss();
                    }

                    if (mOuter.get() != null) {
                        mOuter.get().dealRefreshView();
                    }

                    break;

                default:

            }
        }
    }

}
