/*
 * Request data for moving cash in or out of an account through a linked bank account, by currency
 * and amount. It is a plain get/set carrier with no checks.
 */
package com.zenbenia.data.bean.trade;

public class TrdEddaCashInoutReq {
    private String CompanyNo;
    private String UserNo;
    private String BankAccount;
    private String CurrencyNo;
    private char CashType;
    /**
     * The amount is a double defaulting to 0.0; nothing here rejects zero or negative values.
     */
    private double CashValue;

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

    public String getBankAccount() {
        return BankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.BankAccount = bankAccount;
    }

    public String getCurrencyNo() {
        return CurrencyNo;
    }

    public void setCurrencyNo(String currencyNo) {
        this.CurrencyNo = currencyNo;
    }

    public char getCashType() {
        return CashType;
    }

    public void setCashType(char cashType) {
        this.CashType = cashType;
    }

    public double getCashValue() {
        return CashValue;
    }

    public void setCashValue(double cashValue) {
        this.CashValue = cashValue;
    }
}
