/*
 * Carries the result of a trade login for one account: its identifiers, an error code and text, a
 * flag that forces a password change, and the trade date. All fields are plain get/set pairs.
 */
package com.zenbenia.data.bean.trade;

public class TradeLoginRsp {
    private String CompanyNo;
    private String UserNo;
    private String AddrTypeNo;
    /**
     * The int defaults to 0 when the field is absent from the data.
     */
    private int ErrorCode;
    private String ErrorText;
    private boolean ForceChgPsw;
    /**
     * Kept as raw text; nothing here parses or checks its format.
     */
    private String TradeDate;

    public String getCompanyNo() {
        return CompanyNo;
    }

    public void setCompanyNo(String companyNo) {
        this.CompanyNo = companyNo;
    }

    public String getUserNo() {
        return UserNo;
    }

    public void setUserNo(String userNo) {
        this.UserNo = userNo;
    }

    public String getAddrTypeNo() {
        return AddrTypeNo;
    }

    public void setAddrTypeNo(String addrTypeNo) {
        this.AddrTypeNo = addrTypeNo;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        this.ErrorCode = errorCode;
    }

    public String getErrorText() {
        return ErrorText;
    }

    public void setErrorText(String errorText) {
        this.ErrorText = errorText;
    }

    public void setForceChgPsw(boolean forceChgPsw) {
        this.ForceChgPsw = forceChgPsw;
    }

    public String getTradeDate() {
        return TradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.TradeDate = tradeDate;
    }

    /**
     * This boolean getter uses the "get" prefix rather than "is".
     */
    public boolean getForceChgPsw() {
        return ForceChgPsw;
    }

}
