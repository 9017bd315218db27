/*
 * Stores the TradeLogin, phone and nation handed over by the SMS screen and turns them into
 * EsDataApi calls. It requests an SMS code, submits the typed code for second certification, and
 * passes the TradeLogin on to the reset-password screen. Both requests return -10 when no
 * TradeLogin is set; otherwise they return whatever EsDataApi returns, which the activity checks
 * for negative values.
 */
package com.zenbenia.ui.trade.login;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.CertificationSecondReq;
import com.zenbenia.data.bean.trade.TradeLogin;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;

public class EsLoginSMSViewModel<M extends BaseModel> extends BaseViewModel<M> {
    private TradeLogin mTradeLogin;
    private String mMobilePhone;
    private String mNation;

    public EsLoginSMSViewModel(@NonNull Application application) {
        super(application);
    }

    public EsLoginSMSViewModel(@NonNull Application application, M model) {
        super(application, model);
    }

    public TradeLogin getTradeLogin() {
        return mTradeLogin;
    }

    public void setTradeLogin(TradeLogin mTradeLogin) {
        this.mTradeLogin = mTradeLogin;
    }

    public String getMobilePhone() {
        return mMobilePhone;
    }

    public void setMobilePhone(String mMobilePhone) {
        this.mMobilePhone = mMobilePhone;
    }

    public void setNation(String nation) {
        this.mNation = nation;
    }

    public String getNation() {
        return mNation;
    }

    /**
     * The target is nation and phone joined by a hyphen, matching the number the activity
     * displays; a null field becomes the text null in the joined string.
     */
    public int qrySmsAuthCode() {
        if (mTradeLogin == null) {
            return -10;
        }

        // 'S': SMS authentication
        return EsDataApi.qrySMSAuthCode(mTradeLogin.getCompanyNo(), mTradeLogin.getUserNo(),
                mTradeLogin.getAddrTypeNo(), 'S',
                mNation + "-" + mMobilePhone);
    }


    /**
     * Both the password type and the login type are set to 'R' together with the typed code, and
     * the TradeLogin goes as a separate argument.
     */
    public int qryCodeCertification(String mCode) {
        if (null == mTradeLogin) {
            return -10;
        }

        CertificationSecondReq certificationSecondReq = new CertificationSecondReq();
        certificationSecondReq.setPasswordType('R');
        certificationSecondReq.setLoginType('R');
        certificationSecondReq.setVertificateCode(mCode);

        return EsDataApi.secondCertificationQry(mTradeLogin, certificationSecondReq);
    }

    /**
     * The "tradeLogin" key must match the one EsLoginResetPasswordActivity reads with
     * getParcelableExtra; a null TradeLogin is still put and arrives there as null.
     */
    public void startResetPasswordActivity(Context activity) {
        Bundle serialData = new Bundle();
        serialData.putParcelable("tradeLogin", mTradeLogin);

        Intent intent = new Intent(activity, EsLoginResetPasswordActivity.class);
        intent.putExtras(serialData);
        activity.startActivity(intent);
    }

}
