/*
 * Holds the state of the identity check between the activity and the next screen: the trade login
 * from the intent, the unmasked ID number, and the phone and nation captured when the query is
 * sent. verCertificationQry builds and sends the request. startSmsActivity then hands the login,
 * phone and nation to the SMS screen, so it expects the query to have run first.
 */
package com.zenbenia.ui.trade.login;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.TradeLogin;
import com.zenbenia.data.bean.trade.VerifyIdentityReq;
import com.zenbenia.ui.trade.EsTradeUtil;
import com.zenbenia.ui.utils.EsPersonalHelper;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;

public class EsLoginIdentityViewModel<M extends BaseModel> extends BaseViewModel<M>
{
    private TradeLogin mTradeLogin;

    /**
     * 身份证号码
     */
    private String mIdNumber;

    /**
     * 电话号码
     */
    private String mPhone;

    private String mNation;

    public EsLoginIdentityViewModel(@NonNull Application application)
    {
        super(application);
    }

    public EsLoginIdentityViewModel(@NonNull Application application, M model)
    {
        super(application, model);
    }

    public void setTradeLogin(TradeLogin tradeLogin)
    {
        mTradeLogin = tradeLogin;
    }

    public TradeLogin getTradeLogin()
    {
        return mTradeLogin;
    }

    public String getIdNumber()
    {
        return mIdNumber;
    }

    public void setIdNumber(String number)
    {
        mIdNumber = number;
    }

    public int verCertificationQry(Context context, char certificateType, String idCardNo,
                                   String email, String phone, String nation)
    {
        if (mTradeLogin == null)
        {
            // Without a trade login nothing is sent, and the activity reads -100 as a failed
            // connection.
            return -100;
        }

        // Phone and nation are stored here only so startSmsActivity can pass them on; phone is
        // kept without the country prefix.
        mPhone = phone;
        mNation = nation;

        VerifyIdentityReq verifyIdentityReq = new VerifyIdentityReq();
        verifyIdentityReq.setCertificateType(certificateType);
        verifyIdentityReq.setCertificateNo(idCardNo);
        verifyIdentityReq.setEmail(email);
        // The phone is sent as prefix, dash, number; for example, if the prefix for the nation is
        // "86" and the phone is "12345", this gives "86-12345".
        verifyIdentityReq.setPhoneNumber(EsTradeUtil.getNationPhoneStart(nation, context) + "-" + phone);
        verifyIdentityReq.setUserNo(mTradeLogin.getUserNo());

        EsPersonalHelper.setIdNumber();
        EsPersonalHelper.setPhone();
        EsPersonalHelper.setEmail();
        // The value from EsDataApi is returned unchanged; the activity treats any negative value
        // as not sent.
        return EsDataApi.verCertificationQry(mTradeLogin, verifyIdentityReq);
    }


    public void startSmsActivity(Context context)
    {
        Bundle bundle = new Bundle();
        // Phone and nation are null here unless verCertificationQry has run on this instance.
        bundle.putParcelable("tradeLogin", mTradeLogin);
        bundle.putString("mobilePhone", mPhone);
        bundle.putString("nation", mNation);

        Intent intent = new Intent(context, EsLoginSMSActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
