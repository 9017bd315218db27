/*
 * Decides whether trading is possible by combining a cached network flag with the login list kept
 * by EsLoginAccountData, and passes logouts on to that list. start reads the active network once,
 * and setNetAvailable lets other code update the flag afterwards. Both trade checks return false
 * when the flag is false, when the account is null, or when the account's company, user and
 * address-type numbers are not in the login list.
 */
package com.zenbenia.ui.dm;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenbenia.ui.dm.trade.EsLoginAccountData;

/**
 * 网络与交易连接状态：判断当前能否交易，处理账户登出。
 */
public class EsNetStateNotification {
    /**
     * Starts as true, so trade checks can pass before start runs or when the connectivity service
     * is unavailable.
     */
    private boolean mNetAvailable = true;

    private static class EsNetStateNotificationHolder {
        private final static EsNetStateNotification INSTANCE = new EsNetStateNotification();
    }

    public static EsNetStateNotification getInstance() {
        return EsNetStateNotificationHolder.INSTANCE;
    }

    public void start(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo info = manager.getActiveNetworkInfo();
            // A null NetworkInfo means there is no active network, giving false. If the manager
            // itself is null, the flag keeps its previous value.
            mNetAvailable = info != null && info.isConnected();
        }
    }

    public void setNetAvailable(boolean available) {
        mNetAvailable = available;
    }

    public boolean isCanTrade() {
        return isAccountCanTrade(EsLoginAccountData.getInstance().getCurrentAccount());
    }

    public boolean isAccountCanTrade(EsLoginAccountData.LoginAccount account) {
        return mNetAvailable && account != null && EsLoginAccountData.getInstance()
                .isLogin(account.getCompanyNo(), account.getUserNo(), account.getAddrTypeNo());
    }

    /**
     * 账户登出后从已登录账户中移除
     */
    public void userLogout(String companyNo, String userNo, String addrNo) {
        // Only delegates to userLogoutEach, so both paths just remove the account from the login
        // list.
        userLogoutEach(companyNo, userNo, addrNo);
    }

    /**
     * 批量登出时逐个移除，由调用方统一通知界面
     */
    public void userLogoutEach(String companyNo, String userNo, String addrNo) {
        EsLoginAccountData.getInstance().removeLoginAccount(companyNo, userNo, addrNo);
    }
}
