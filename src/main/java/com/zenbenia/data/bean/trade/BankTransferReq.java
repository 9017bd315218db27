package com.zenbenia.data.bean.trade;

public class BankTransferReq {
    private String CompanyNo;
    private String UserNo;
    private String AddressNo;
    private String BankNo;
    private String CurrencyNo;
    private char TransDirect;
    private double TransFund;
    private String BankPassword;
    private String MoneyPassword;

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

    public String getAddressNo() {
        return AddressNo;
    }

    public void setAddressNo(String addressNo) {
        this.AddressNo = addressNo;
    }

    public String getBankNo() {
        return BankNo;
    }

    public void setBankNo(String bankNo) {
        this.BankNo = bankNo;
    }

    public String getCurrencyNo() {
        return CurrencyNo;
    }

    public void setCurrencyNo(String currencyNo) {
        this.CurrencyNo = currencyNo;
    }

    public char getTransDirect() {
        return TransDirect;
    }

    public void setTransDirect(char transDirect) {
        this.TransDirect = transDirect;
    }

    public double getTransFund() {
        return TransFund;
    }

    public void setTransFund(double transFund) {
        this.TransFund = transFund;
    }

    public String getBankPassword() {
        return BankPassword;
    }

    public void setBankPassword(String bankPassword) {
        this.BankPassword = bankPassword;
    }

    public String getMoneyPassword() {
        return MoneyPassword;
    }

    public void setMoneyPassword(String moneyPassword) {
        this.MoneyPassword = moneyPassword;
    }
}
