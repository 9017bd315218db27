/*
 * Shared base for quote snapshots. The protected fields have no setters, so only subclasses or
 * classes in this package assign them.
 */
package com.zenbenia.data.bean.quote;

import java.math.BigInteger;

/**
 * 行情快照的公共部分：时间戳（yyyyMMddHHmmssSSS）与总成交量
 */
public class QuoteBetDataSnap {

    protected BigInteger timestamp;
    protected BigInteger totalQty;

    public BigInteger getTimestamp() {
        return timestamp;
    }

    public BigInteger getTotalQty() {
        return totalQty;
    }
}
