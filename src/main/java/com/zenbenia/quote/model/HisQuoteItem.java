/*
 * Base record of a historical quote: the contract, the trade date and a timestamp that starts at
 * BigInteger.ZERO instead of null.
 */
package com.zenbenia.quote.model;

import java.math.BigInteger;

/**
 * 历史行情的一条记录
 */
public class HisQuoteItem {

    public String contractNo;
    public long tradeDate;
    public BigInteger dateTimeStamp = BigInteger.ZERO;

    public BigInteger getDateTimeStamp() {
        return dateTimeStamp;
    }

    public long getTradeDate() {
        return tradeDate;
    }
}
