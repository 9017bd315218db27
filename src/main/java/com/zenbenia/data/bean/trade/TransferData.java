/*
 * Describes one bank transfer record: bank and currency, a direction code, the amount, a state
 * code, the time as text and any error message. All fields are plain get/set pairs with no checks.
 */
package com.zenbenia.data.bean.trade;

public class TransferData {
    private String BankNo;
    private String CurrencyNo;
    private char TransDirect;
    /**
     * The amount is a double, so sums of many transfers can pick up floating-point rounding.
     */
    private double TransFund;
    private char TransState;
    /**
     * Kept as text; nothing here parses it into a time value.
     */
    private String TransTime;
    private String ErrorText;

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

    public char getTransState() {
        return TransState;
    }

    public void setTransState(char transState) {
        this.TransState = transState;
    }

    public String getTransTime() {
        return TransTime;
    }

    public void setTransTime(String transTime) {
        this.TransTime = transTime;
    }

    public String getErrorText() {
        return ErrorText;
    }

    public void setErrorText(String errorText) {
        this.ErrorText = errorText;
    }
}
