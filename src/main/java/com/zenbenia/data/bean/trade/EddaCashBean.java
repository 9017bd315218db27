/*
 * Records one cash entry against a bank account: user, account, currency, a char cash type, a
 * double amount, operation time, a char send state and a remark. Plain bean; nothing checks that
 * CashValue is positive or that CashType holds a known code.
 */
package com.zenbenia.data.bean.trade;

public class EddaCashBean {
    private String UserNo;
    private String BankAccount;
    private String CurrencyNo;
    private char CashType;
    /**
     * A double, so sums over many entries can carry rounding error.
     */
    private double CashValue;
    private String OperateTime;
    /**
     * Named SendState here but SendStatus in EddaAuthBean, so code handling both beans must use
     * the matching accessor.
     */
    private char SendState;
    private String Remark;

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

    public String getOperateTime() {
        return OperateTime;
    }

    public void setOperateTime(String operateTime) {
        this.OperateTime = operateTime;
    }

    public char getSendState() {
        return SendState;
    }

    public void setSendState(char sendState) {
        this.SendState = sendState;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        this.Remark = remark;
    }
}
