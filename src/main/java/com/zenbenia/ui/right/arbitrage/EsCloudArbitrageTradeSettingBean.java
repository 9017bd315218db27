/*
 * Mutable holder for a cloud arbitrage order's settings: four on and off switches, a cancel time,
 * a split count, a valid-time string and the contract. Nothing links the fields, so a split count
 * can be set while the split switch is off; callers decide which values apply.
 */
package com.zenbenia.ui.right.arbitrage;

import com.zenbenia.data.bean.quote.CloudArbitrageContract;

/**
 * 自管套利下单设置：追单撤单、分批触发、长期有效、有效时段
 */
public class EsCloudArbitrageTradeSettingBean {
    private boolean mIsCancelOrder;
    private boolean mIsSplitOrder;
    private boolean mIsLongValid;
    private boolean mIsValidTimeSet;
    private long mCancelOrderTime;
    private long mSplitOrderNum;
    /**
     * Starts as an empty string, not null, so getValidTime returns non-null until setValidTime is
     * given null.
     */
    private String mValidTime = "";
    /**
     * Null until setContract is called.
     */
    private CloudArbitrageContract mContract;

    public boolean isCancelOrder() {
        return mIsCancelOrder;
    }

    public void setIsCancelOrder(boolean isCancelOrder) {
        mIsCancelOrder = isCancelOrder;
    }

    public boolean isSplitOrder() {
        return mIsSplitOrder;
    }

    public void setIsSplitOrder(boolean isSplitOrder) {
        mIsSplitOrder = isSplitOrder;
    }

    public boolean isLongValid() {
        return mIsLongValid;
    }

    public void setIsLongValid(boolean isLongValid) {
        mIsLongValid = isLongValid;
    }

    public boolean isValidTimeSet() {
        return mIsValidTimeSet;
    }

    public void setIsValidTimeSet(boolean isValidTimeSet) {
        mIsValidTimeSet = isValidTimeSet;
    }

    public long getCancelOrderTime() {
        return mCancelOrderTime;
    }

    public void setCancelOrderTime(long cancelOrderTime) {
        mCancelOrderTime = cancelOrderTime;
    }

    public long getSplitOrderNum() {
        return mSplitOrderNum;
    }

    public void setSplitOrderNum(long splitOrderNum) {
        mSplitOrderNum = splitOrderNum;
    }

    public String getValidTime() {
        return mValidTime;
    }

    public void setValidTime(String validTime) {
        mValidTime = validTime;
    }

    public CloudArbitrageContract getContract() {
        return mContract;
    }

    public void setContract(CloudArbitrageContract contract) {
        mContract = contract;
    }
}
