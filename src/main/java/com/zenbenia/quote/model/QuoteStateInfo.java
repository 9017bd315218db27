/*
 * Trading state of one contract, as a contract number and a state code.
 */
package com.zenbenia.quote.model;

/**
 * 合约的交易状态
 */
public class QuoteStateInfo {

    public String contractNo;
    public char tradeState;
}
