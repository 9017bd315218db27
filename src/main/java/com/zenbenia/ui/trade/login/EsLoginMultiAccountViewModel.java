/*
 * Holds the state of one multi-account login round. initData picks saved accounts that have the
 * secrets needed for quick login, the adapter's taps edit the checked list, and clickLoginButton
 * sends a request for each checked account. Each result, and each request that fails to send,
 * marks an account finished; successes are also saved as the current account. Once every checked
 * account is finished, the view model collects the failures, toasts the success count, clears the
 * round's lists and flips mRequestComplete to tell the activity.
 */
package com.zenbenia.ui.trade.login;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.TradeLogin;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * <p>
 * 登录多账户viewmodel
 */

public class EsLoginMultiAccountViewModel<M extends BaseModel> extends BaseViewModel<M> {
    private final String TAG = "EsLoginMultiAccountViewModel";
    /**
     * Accounts eligible for quick login; initData refills it in place, and the adapter holds this
     * same list.
     */
    List<EsLoginAccountData.LoginAccount> mAccountList = new ArrayList<>();
    List<EsLoginAccountData.LoginAccount> mSuccessAccountList = new ArrayList<>();
    // 登录结果是否都已经收到
    List<EsLoginAccountData.LoginAccount> mFinishedAccountList = new ArrayList<>();
    // 当前被选择的帐号
    List<EsLoginAccountData.LoginAccount> mCheckedAccountList = new ArrayList<>();
    // 登录失败的帐号
    List<EsLoginAccountData.LoginAccount> mFailedAccountList = new ArrayList<>();

    /**
     * Toggled rather than set at the end of each round, so observers see a change every time.
     */
    public ObservableBoolean mRequestComplete = new ObservableBoolean(false);

    public EsLoginMultiAccountViewModel(@NonNull Application application) {
        super(application);
    }

    public EsLoginMultiAccountViewModel(@NonNull Application application, M model) {
        super(application, model);
    }

    public void initData() {
        // 从已保存的帐号数据中筛选可快速登录的帐号
        mAccountList.clear();
        List<EsLoginAccountData.LoginAccount> loginDataList = EsLoginAccountData.getInstance().getListSavedForLoginData();
        for (EsLoginAccountData.LoginAccount accountData : loginDataList) {
            // An account with getSupportGm true needs both a password and a pin; any other account
            // needs only a password. An empty value and "&" both count as missing.
            if (accountData.getSupportGm()) {
                if (!accountData.getPassword().isEmpty() && !"&".equals(accountData.getPassword())
                        && !accountData.getPin().isEmpty() && !"&".equals(accountData.getPin())) {
                    //国密的pin和password字段都不为空时,才允许进行快速登录
                    mAccountList.add(accountData);
                }
            } else {
                // 密码不为空时允许快速登录
                if (!accountData.getPassword().isEmpty() && !"&".equals(accountData.getPassword())) {
                    mAccountList.add(accountData);
                }
            }
        }

        // Logs the number of saved accounts, not the number kept; e.g. three saved accounts, one
        // without a password, log 3 while two are kept.
        EsLog.d(TAG, "initData account size:" + loginDataList.size());
    }

    /**
     * The getters return the live lists, not copies, so holders such as the adapter see later
     * changes.
     */
    public List<EsLoginAccountData.LoginAccount> getAccountList() {
        return mAccountList;
    }

    public List<EsLoginAccountData.LoginAccount> getSuccessAccountList() {
        return mSuccessAccountList;
    }

    public List<EsLoginAccountData.LoginAccount> getCheckedAccountList() {
        return mCheckedAccountList;
    }

    /**
     * No duplicate check here; the adapter calls this only for a row shown unchecked, and
     * removeClickAccount takes out one equal element.
     */
    public void addClickAccount(EsLoginAccountData.LoginAccount account) {
        mCheckedAccountList.add(account);
    }

    public void removeClickAccount(EsLoginAccountData.LoginAccount account) {
        mCheckedAccountList.remove(account);
    }

    public List<EsLoginAccountData.LoginAccount> getFailedData() {
        return mFailedAccountList;
    }

    public void clickLoginButton(Context context) {
        // 先清除上次的登录信息
        mFinishedAccountList.clear();
        // Iterates a copy because a request that fails to send can complete the round inside this
        // loop. Completion clears mCheckedAccountList, and iterating the live list would then
        // throw ConcurrentModificationException.
        for (EsLoginAccountData.LoginAccount account : new ArrayList<>(mCheckedAccountList)) {
            submitLoginRequest(account, context);
        }
    }

    public void dealLoginAccount(EsLoginAccountData.LoginAccount loginAccount, Context context) {
        dealLoginAccount(loginAccount.getCompanyNo(), loginAccount.getUserNo(), loginAccount.getAddrTypeNo(), context);
    }

    public void loginSuccess(EsLoginAccountData.LoginAccount loginAccount) {
        String user = loginAccount.getCompanyNo();
        String account = loginAccount.getUserNo();
        String address = loginAccount.getAddrTypeNo();
        // Matches by company, user and address numbers; an account already in the success list is
        // neither added nor saved again.
        for (EsLoginAccountData.LoginAccount accountInfo : mCheckedAccountList) {
            if (accountInfo.getCompanyNo().equals(user)
                    && accountInfo.getUserNo().equals(account)
                    && accountInfo.getAddrTypeNo().equals(address)) {
                if (!mSuccessAccountList.contains(accountInfo)) {
                    mSuccessAccountList.add(accountInfo);
                    // 保存当前登录成功的账号数据
                    saveLoginAccount(accountInfo);
                }
            }
        }
    }

    /**
     * 链接服务器登录
     */
    private void submitLoginRequest(EsLoginAccountData.LoginAccount checkedData, Context context) {
        TradeLogin tradeLogin = new TradeLogin();
        tradeLogin.setCompanyNo(checkedData.getCompanyNo());
        tradeLogin.setCompanyName(checkedData.getCompanyName());
        tradeLogin.setUserNo(checkedData.getUserNo());
        tradeLogin.setAddrTypeName(checkedData.getAddrTypeName());
        tradeLogin.setAddrTypeNo(checkedData.getAddrTypeNo());
        tradeLogin.setTradeApi(checkedData.getTradeApi());
        tradeLogin.setGuoMiInfo(checkedData.getGuoMiInfo());

        // The password goes to the API separately from the TradeLogin fields.
        tradeLogin(tradeLogin, checkedData.getPassword(), context);
    }

    /**
     * 即时服务器登录
     */
    private void tradeLogin(TradeLogin tradeLogin, String pwd, Context context) {
        int ret = EsDataApi.tradeLogin(tradeLogin, pwd);
        EsLog.d(TAG, "tradeLogin login ret = " + ret);
        // 登录请求成功发出则等待服务器返回
        if (ret != 0) {
            // A nonzero return means the request did not go out. The account is marked finished at
            // once, without a success, so the round can still complete.
            dealLoginAccount(tradeLogin.getCompanyNo(), tradeLogin.getUserNo(), tradeLogin.getAddrTypeNo(), context);
        }
    }

    /**
     * Marks each matching checked account finished once; a key that matches no checked account
     * adds nothing, but the completion check still runs.
     */
    private void dealLoginAccount(String company, String user, String address, Context context) {
        for (EsLoginAccountData.LoginAccount accountInfo : mCheckedAccountList) {
            if (accountInfo.getCompanyNo().equals(company)
                    && accountInfo.getUserNo().equals(user)
                    && accountInfo.getAddrTypeNo().equals(address)) {
                if (!mFinishedAccountList.contains(accountInfo)) {
                    mFinishedAccountList.add(accountInfo);
                }
            }
        }
        EsLog.d(TAG, " dealLoginAccount finishSize: " + mFinishedAccountList.size());
        // Cleared on every call, so the failed list holds data only from a just-completed round
        // until the next result arrives.
        mFailedAccountList.clear();
        // Example: three accounts are checked and two have succeeded. The third result makes the
        // finished count 3, the remaining account goes to the failed list and the toast shows 2.
        // Clearing the checked list afterwards also empties the adapter's selection, since the
        // adapter holds the same list.
        if (mFinishedAccountList.size() == mCheckedAccountList.size()) {
            //全部处理完成，则查找错误数据保存
            for (EsLoginAccountData.LoginAccount accountInfo : mCheckedAccountList) {
                if (!mSuccessAccountList.contains(accountInfo)) {
                    mFailedAccountList.add(accountInfo);
                }
            }
            // 清除登录结果列表
            mCheckedAccountList.clear();

            //显示成功帐号数量
            int loginSuccessNum = mSuccessAccountList.size();
            String msg = context.getString(R.string.es_login_activity_login_success_account_number, String.valueOf(loginSuccessNum));
            ToastHelper.showOnBlueBg(msg);
            mSuccessAccountList.clear();
            mFinishedAccountList.clear();

            //回调给EsLoginMultiAccountActivity界面可以刷新界面了
            mRequestComplete.set(!mRequestComplete.get());
        }
    }

    /**
     * Saves a fresh account holding the user, auto code, address, company, trade API, password and
     * trade date, adds it to the stored accounts and makes it the current one.
     */
    private void saveLoginAccount(EsLoginAccountData.LoginAccount accountInfo) {
        EsLoginAccountData data = EsLoginAccountData.getInstance();
        EsLoginAccountData.LoginAccount currentData = new EsLoginAccountData.LoginAccount();
        currentData.setUserNo(accountInfo.getUserNo());
        currentData.setAutoCode(accountInfo.getAutoCode());
        currentData.setAddrTypeNo(accountInfo.getAddrTypeNo());
        currentData.setCompanyNo(accountInfo.getCompanyNo());
        currentData.setCompanyName(accountInfo.getCompanyName());
        currentData.setAddrTypeName(accountInfo.getAddrTypeName());
        currentData.setTradeApi(accountInfo.getTradeApi());
        currentData.setPassword(accountInfo.getPassword());
        currentData.setTradeDate(accountInfo.getTradeDate());
        data.addNewAccount(currentData);
        data.setCurrentAccount(currentData);
    }

}
