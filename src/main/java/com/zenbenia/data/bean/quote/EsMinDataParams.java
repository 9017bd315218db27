/*
 * Holds the inputs for a quote data request as plain mutable state: a begin timestamp, a Contract,
 * a day count, a boolean flag read through isCal and a head fill type. Only the head fill type
 * setter checks its argument; every other setter stores its value as given.
 */
package com.zenbenia.data.bean.quote;

public class EsMinDataParams {
    private long beginTimestamp;
    private Contract contract;
    private int days;
    private boolean isCal;
    /**
     * Starts at 0, a value setHeadFillType never stores, so an object whose setter was never
     * called reports 0 rather than the fallback 2.
     */
    private int headFillType;


    public long getBeginTimestamp() {
        return beginTimestamp;
    }

    public Contract getContract() {
        return contract;
    }

    public int getDays() {
        return days;
    }

    public int getHeadFillType() {
        return headFillType;
    }

    public boolean isCal() {
        return isCal;
    }

    public void setBeginTimestamp(long beginTimestamp) {
        this.beginTimestamp = beginTimestamp;
    }

    public void setCal(boolean cal) {
        isCal = cal;
    }

    public void setContract(Contract contract) {
        this.contract = contract;
    }

    public void setDays(int days) {
        this.days = days;
    }

    // Only 1, 2 and 3 are accepted; anything else falls back to 2.
    public void setHeadFillType(int headFillType) {
        if (headFillType == 1) {
            this.headFillType = 1;
        } else if (headFillType == 2) {
            this.headFillType = 2;
        } else if (headFillType == 3) {
            this.headFillType = 3;
        } else {
            this.headFillType = 2;
        }
    }
}
