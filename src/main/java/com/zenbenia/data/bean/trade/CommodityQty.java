/*
 * Pairs a commodity number with buy and sell BigInteger quantities; both stay null until set, so
 * code summing them must handle null before calling BigInteger arithmetic.
 */
package com.zenbenia.data.bean.trade;

import java.math.BigInteger;

public class CommodityQty {
    private String CommodityNo;
    private BigInteger BuyQty;
    private BigInteger SellQty;

    public String getCommodityNo() {
        return CommodityNo;
    }

    public void setCommodityNo(String commodityNo) {
        this.CommodityNo = commodityNo;
    }

    public BigInteger getBuyQty() {
        return BuyQty;
    }

    public void setBuyQty(BigInteger buyQty) {
        this.BuyQty = buyQty;
    }

    public BigInteger getSellQty() {
        return SellQty;
    }

    public void setSellQty(BigInteger sellQty) {
        this.SellQty = sellQty;
    }
}
