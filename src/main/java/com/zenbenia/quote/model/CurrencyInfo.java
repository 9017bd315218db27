/*
 * One currency row from the code table, with its exchange and interest rates.
 */
package com.zenbenia.quote.model;

/**
 * 码表中的币种
 */
public class CurrencyInfo {

    public String currencyNo;
    public double exchangeRate;
    public double interestRate;
}
