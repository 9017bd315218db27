/*
 * Holds the TradeLogin for the reset screen and forwards the password change and logout to
 * EsDataApi; both calls need setTradeLogin first.
 */
package com.zenbenia.ui.trade.login;

import android.app.Application;

import androidx.annotation.NonNull;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.TradeLogin;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;

public class EsLoginResetPasswordViewModel<M extends BaseModel> extends BaseViewModel<M> {
    private TradeLogin mTradeLogin;

    public EsLoginResetPasswordViewModel(@NonNull Application application) {
        super(application);
    }

    public EsLoginResetPasswordViewModel(@NonNull Application application, M model) {
        super(application, model);
    }

    public void setTradeLogin(TradeLogin mTradeLogin) {
        this.mTradeLogin = mTradeLogin;
    }

    /**
     * Returns -10 without a TradeLogin, otherwise EsDataApi's return value, and the activity
     * treats any negative result as immediate failure. An empty string is passed alongside the new
     * password.
     */
    public int modifyTradePassword(String newPassword) {
        if (mTradeLogin == null) {
            return -10;
        }
        return EsDataApi.modifyTradePassword(mTradeLogin.getCompanyNo(), mTradeLogin.getUserNo(), mTradeLogin.getAddrTypeNo(), "", newPassword);
    }

    /**
     * Returns silently when no TradeLogin is set; the address type number comes first here, unlike
     * in modifyTradePassword.
     */
    public void logoutTradeAccount() {
        if (mTradeLogin == null) {
            return;
        }
        EsDataApi.tradeLogout(mTradeLogin.getAddrTypeNo(), mTradeLogin.getCompanyNo(), mTradeLogin.getUserNo());
    }
}
