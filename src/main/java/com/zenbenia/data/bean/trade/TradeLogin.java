/*
 * Login information for one trading account that can be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order:
 * seven strings, then GuoMiInfo through Java serialization. Helper methods derive the login
 * number, check which trade API string is set, and build the account key.
 */
package com.zenbenia.data.bean.trade;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenbenia.data.bean.trade.gm.GuoMiInfo;

/**
 * 交易登录信息
 */
public class TradeLogin implements Parcelable {
    private String CompanyNo;
    private String CompanyName;
    private String UserNo;
    private String LoginNo;
    private String AddrTypeNo;
    private String AddrTypeName;
    private String TradeApi;
    private GuoMiInfo GuoMiInfo;

    public TradeLogin() {
    }

    /**
     * Reads back in exactly the order writeToParcel writes; adding a field means inserting it at
     * the same position in both methods, or later fields will be read into the wrong slots.
     */
    protected TradeLogin(Parcel in) {
        CompanyNo = in.readString();
        CompanyName = in.readString();
        UserNo = in.readString();
        LoginNo = in.readString();
        AddrTypeNo = in.readString();
        AddrTypeName = in.readString();
        TradeApi = in.readString();
        // readSerializable returns whatever writeSerializable stored, including null, so GuoMiInfo
        // may be absent after unparceling.
        GuoMiInfo = (GuoMiInfo) in.readSerializable();
    }

    /**
     * The Android Parcelable contract requires this static CREATOR, used to rebuild instances and
     * arrays from a Parcel.
     */
    public static final Creator<TradeLogin> CREATOR = new Creator<TradeLogin>() {
        @Override
        public TradeLogin createFromParcel(Parcel in) {
            return new TradeLogin(in);
        }

        @Override
        public TradeLogin[] newArray(int size) {
            return new TradeLogin[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CompanyNo);
        dest.writeString(CompanyName);
        dest.writeString(UserNo);
        dest.writeString(LoginNo);
        dest.writeString(AddrTypeNo);
        dest.writeString(AddrTypeName);
        dest.writeString(TradeApi);
        dest.writeSerializable(GuoMiInfo);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    public String getCompanyNo() {
        return CompanyNo;
    }

    public void setCompanyNo(String companyNo) {
        CompanyNo = companyNo;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getUserNo() {
        return UserNo;
    }

    public void setUserNo(String userNo) {
        UserNo = userNo;
    }

    /**
     * 未单独设置登录号时与资金账号相同
     */
    public String getLoginNo() {
        // Example: LoginNo null or "" with UserNo "U1" gives "U1"; LoginNo "L1" gives "L1".
        return LoginNo == null || LoginNo.isEmpty() ? UserNo : LoginNo;
    }

    public void setLoginNo(String loginNo) {
        LoginNo = loginNo;
    }

    public String getAddrTypeNo() {
        return AddrTypeNo;
    }

    public void setAddrTypeNo(String addrTypeNo) {
        AddrTypeNo = addrTypeNo;
    }

    public String getAddrTypeName() {
        return AddrTypeName;
    }

    public void setAddrTypeName(String addrTypeName) {
        AddrTypeName = addrTypeName;
    }

    public String getTradeApi() {
        return TradeApi;
    }

    public void setTradeApi(String tradeApi) {
        TradeApi = tradeApi;
    }

    public GuoMiInfo getGuoMiInfo() {
        return GuoMiInfo;
    }

    public void setGuoMiInfo(GuoMiInfo guoMiInfo) {
        GuoMiInfo = guoMiInfo;
    }

    /**
     * Each check is an exact, case-sensitive string match; a null TradeApi makes all three return
     * false.
     */
    public boolean isCtpTrade() {
        return "CtpTradeApi".equals(TradeApi);
    }

    public boolean isKingstarTrade() {
        return "KingstarTradeApi".equals(TradeApi);
    }

    public boolean isHundsunTrade() {
        return "HundsunTradeApi".equals(TradeApi);
    }

    /**
     * 用户Key: CompanyNo#UserNo#AddrTypeNo，与 InsertOrder.getUserKey 相同
     */
    public String getUserKey() {
        // Example: CompanyNo "C1", UserNo "U1", AddrTypeNo "T1" gives "C1#U1#T1"; null parts
        // appear as "null".
        return CompanyNo + "#" + UserNo + "#" + AddrTypeNo;
    }
}
