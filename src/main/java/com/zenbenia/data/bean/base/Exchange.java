/*
 * Mutable holder for an exchange's number and name, with one check that matches the number against
 * exactly two codes.
 */
package com.zenbenia.data.bean.base;

/**
 * 交易所
 */
public class Exchange {

    private String exchangeNo;
    private String exchangeName;

    public String getExchangeNo() {
        return exchangeNo;
    }

    public void setExchangeNo(String exchangeNo) {
        this.exchangeNo = exchangeNo;
    }

    public String getExchangeName() {
        return exchangeName;
    }

    public void setExchangeName(String exchangeName) {
        this.exchangeName = exchangeName;
    }

    /**
     * 有 T+1 时段的交易所
     */
    public boolean isPlusOneExchange() {
        // The comparison is case-sensitive and puts the literal first, so a null exchangeNo
        // returns false instead of throwing.
        return "HKEX".equals(exchangeNo) || "SGX".equals(exchangeNo);
    }
}
