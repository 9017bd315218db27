/*
 * Plain data holder for a user number, bank code, one-character send status and error text; each
 * setter stores its argument unchanged and each getter returns the stored field.
 */
package com.zenbenia.trade.bean;

public class TrdEddaAuthRsp {
    private String UserNo;
    private String BankCode;
    /**
     * Holds the zero char until setSendStatus is called, since char fields default to zero.
     */
    private char SendStatus;
    private String ErrorText;

    public String getUserNo() {
        return UserNo;
    }

    public void setUserNo(String userNo) {
        this.UserNo = userNo;
    }

    public String getBankCode() {
        return BankCode;
    }

    public void setBankCode(String bankCode) {
        this.BankCode = bankCode;
    }

    public char getSendStatus() {
        return SendStatus;
    }

    public void setSendStatus(char sendStatus) {
        this.SendStatus = sendStatus;
    }

    public String getErrorText() {
        return ErrorText;
    }

    public void setErrorText(String errorText) {
        this.ErrorText = errorText;
    }
}
