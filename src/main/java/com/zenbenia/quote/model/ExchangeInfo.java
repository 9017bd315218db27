/*
 * One exchange row from the code table: number and name.
 */
package com.zenbenia.quote.model;

/**
 * 码表中的交易所
 */
public class ExchangeInfo {

    public String exchangeNo;
    public String exchangeName;
}
