/*
 * Plain data holder for a user number, bank account, cash amount and one-character send state;
 * setters store arguments unchanged and getters return them.
 */
package com.zenbenia.trade.bean;

public class TrdEddaCashInoutRsp {
    private String UserNo;
    private String BankAccount;
    /**
     * A binary double, so decimal amounts are held approximately; reads 0.0 until setCashValue is
     * called.
     */
    private double CashValue;
    private char SendState;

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

    public double getCashValue() {
        return CashValue;
    }

    public void setCashValue(double cashValue) {
        this.CashValue = cashValue;
    }

    public char getSendState() {
        return SendState;
    }

    public void setSendState(char sendState) {
        this.SendState = sendState;
    }
}
