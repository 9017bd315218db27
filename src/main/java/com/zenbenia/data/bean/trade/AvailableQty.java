/*
 * Plain bean with two BigInteger fields that stay null until set; BigInteger is immutable, so the
 * stored references can be shared without one holder changing the other's value.
 */
package com.zenbenia.data.bean.trade;

import java.math.BigInteger;

/**
 * 可用数量：Available 可平数量，AvailableT 其中的今仓部分
 */
public class AvailableQty {
    private BigInteger Available;
    private BigInteger AvailableT;

    public BigInteger getAvailable() {
        return Available;
    }

    public void setAvailable(BigInteger available) {
        this.Available = available;
    }

    public BigInteger getAvailableT() {
        return AvailableT;
    }

    public void setAvailableT(BigInteger availableT) {
        this.AvailableT = availableT;
    }
}
