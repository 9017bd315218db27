package com.zenbenia.data.bean.quote;

import java.math.BigInteger;

/**
 * 一笔逐笔成交
 */
public class HisDetailData {

    private long tradeDate;
    private BigInteger dateTimeStamp = BigInteger.ZERO;
    private double lastPrice;
    private long lastQty;
    private double buyPrice;
    private double sellPrice;
    private int positionChg;

    public long getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(long tradeDate) {
        this.tradeDate = tradeDate;
    }

    public BigInteger getDateTimeStamp() {
        return dateTimeStamp;
    }

    public void setDateTimeStamp(BigInteger dateTimeStamp) {
        this.dateTimeStamp = dateTimeStamp;
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(double lastPrice) {
        this.lastPrice = lastPrice;
    }

    public long getLastQty() {
        return lastQty;
    }

    public void setLastQty(long lastQty) {
        this.lastQty = lastQty;
    }

    public double getBuyPrice() {
        return buyPrice;
    }

    public void setBuyPrice(double buyPrice) {
        this.buyPrice = buyPrice;
    }

    public double getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(double sellPrice) {
        this.sellPrice = sellPrice;
    }

    public int getPositionChg() {
        return positionChg;
    }

    public void setPositionChg(int positionChg) {
        this.positionChg = positionChg;
    }

}
