/*
 * Holds one quote field value: a price, a quantity, and flags marking each of them as implied.
 */
package com.zenbenia.data.bean.quote;

import java.math.BigInteger;

/**
 * 行情字段值
 */
public class QuoteField {

    private double price;
    /**
     * Starts at zero rather than null, so reading qty before setQty is called gives a usable
     * BigInteger; setQty can still store null.
     */
    private BigInteger qty = BigInteger.ZERO;
    private boolean impliedPrice;
    private boolean impliedQty;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public BigInteger getQty() {
        return qty;
    }

    public void setQty(BigInteger qty) {
        this.qty = qty;
    }

    public boolean isImpliedPrice() {
        return impliedPrice;
    }

    public void setImpliedPrice(boolean impliedPrice) {
        this.impliedPrice = impliedPrice;
    }

    public boolean isImpliedQty() {
        return impliedQty;
    }

    public void setImpliedQty(boolean impliedQty) {
        this.impliedQty = impliedQty;
    }

}
