/*
 * Mutable holder for a currency number with its exchange and interest rates as doubles. Both rates
 * stay 0 until set, and no unit or base currency is fixed here.
 */
package com.zenbenia.data.bean.base;

/**
 * 币种
 */
public class Currency {

    private String currencyNo;
    private double exchangeRate;
    private double interestRate;

    public String getCurrencyNo() {
        return currencyNo;
    }

    public void setCurrencyNo(String currencyNo) {
        this.currencyNo = currencyNo;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(double exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public double getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(double interestRate) {
        this.interestRate = interestRate;
    }
}
