/*
 * Records one bank-account authorisation entry for a user: bank code and account, holder name,
 * certificate number with its char type, currency, a limit amount, operation time, send status and
 * error text. It is a plain mutable bean with no validation; strings start null, EddaLimitValue
 * starts at 0.0 and both char codes start at the char zero value.
 */
package com.zenbenia.data.bean.trade;

public class EddaAuthBean {
    private String UserNo;
    private String BankCode;
    private String BankAccount;
    private String AccountHolder;
    private String CertificateNo;
    private char EddaCertificateType;
    private String CurrencyNo;
    /**
     * A double, so amounts such as 0.1 are not held exactly; compare with a tolerance or round
     * before display.
     */
    private double EddaLimitValue;
    /**
     * Kept as text; no date parsing or format check happens here.
     */
    private String OperateTime;
    /**
     * Nothing here ties SendStatus to ErrorText; either can be set without the other.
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

    public String getBankAccount() {
        return BankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.BankAccount = bankAccount;
    }

    public String getAccountHolder() {
        return AccountHolder;
    }

    public void setAccountHolder(String accountHolder) {
        this.AccountHolder = accountHolder;
    }

    public String getCertificateNo() {
        return CertificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.CertificateNo = certificateNo;
    }

    public char getEddaCertificateType() {
        return EddaCertificateType;
    }

    public void setEddaCertificateType(char eddaCertificateType) {
        this.EddaCertificateType = eddaCertificateType;
    }

    public String getCurrencyNo() {
        return CurrencyNo;
    }

    public void setCurrencyNo(String currencyNo) {
        this.CurrencyNo = currencyNo;
    }

    public double getEddaLimitValue() {
        return EddaLimitValue;
    }

    public void setEddaLimitValue(double eddaLimitValue) {
        this.EddaLimitValue = eddaLimitValue;
    }

    public String getOperateTime() {
        return OperateTime;
    }

    public void setOperateTime(String operateTime) {
        this.OperateTime = operateTime;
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
