/*
 * Carries one trading-period record as a mutable bean: begin and end times held as longs,
 * single-character trade-state and date flags, and two short counters. Nothing is checked or
 * derived here, so the order of begin and end and the meaning of each flag character are left to
 * the code that fills and reads the object.
 */
package com.zenbenia.data.bean.quote;

/**
 * 交易时段
 */
public class HisQuoteTimeBucket {

    private long beginTime;
    private long endTime;
    private char tradeState;
    private char dateFlag;
    private short calCount;
    private short index;

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public char getTradeState() {
        return tradeState;
    }

    public void setTradeState(char tradeState) {
        this.tradeState = tradeState;
    }

    public char getDateFlag() {
        return dateFlag;
    }

    public void setDateFlag(char dateFlag) {
        this.dateFlag = dateFlag;
    }

    public short getCalCount() {
        return calCount;
    }

    public void setCalCount(short calCount) {
        this.calCount = calCount;
    }

    public short getIndex() {
        return index;
    }

    public void setIndex(short index) {
        this.index = index;
    }

}
