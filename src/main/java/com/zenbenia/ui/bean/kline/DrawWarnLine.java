/*
 * Mutable price line for drawn alerts. It starts shown, with its price and contract from the
 * constructor, and counts as active once a WaitTriggeredMonitorOrder is attached. The two numbers
 * record the line's label and which price slot of the alert order it fills.
 */
package com.zenbenia.ui.bean.kline;

import com.zenbenia.data.bean.quote.WaitTriggeredMonitorOrder;

/**
 * 画线预警的价格线：价格、所属合约，以及生效后对应的预警单和预警价位序号
 * （1、2为高于现价的预警价，3、4为低于现价的预警价）
 */
public class DrawWarnLine {
    private double mPrice;
    private String mContractNo;
    private String mTimeStamp;
    /**
     * Starts true, while a new DrawLine starts hidden.
     */
    private boolean mIsShow = true;
    private boolean mUpLimit;
    // 线标签序号
    private int mOrderNum;
    // 预警单中该价格所在的序号
    private int mOrderDataNum;
    private WaitTriggeredMonitorOrder mMonitorOrder;

    public DrawWarnLine(double price, String contractNo) {
        mPrice = price;
        mContractNo = contractNo;
    }

    /**
     * 是否已生效为预警单
     */
    public boolean isOrdered() {
        // Setting the monitor order back to null makes the line inactive again.
        return mMonitorOrder != null;
    }

    public double getPrice() {
        return mPrice;
    }

    public void setPrice(double price) {
        mPrice = price;
    }

    public String getContractNo() {
        return mContractNo;
    }

    public String getTimeStamp() {
        return mTimeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        mTimeStamp = timeStamp;
    }

    public boolean isShow() {
        return mIsShow;
    }

    public void setShow(boolean show) {
        mIsShow = show;
    }

    public boolean isUpLimit() {
        return mUpLimit;
    }

    public void setUpLimit(boolean upLimit) {
        mUpLimit = upLimit;
    }

    public int getOrderNum() {
        return mOrderNum;
    }

    public void setOrderNum(int orderNum) {
        mOrderNum = orderNum;
    }

    public int getOrderDataNum() {
        return mOrderDataNum;
    }

    public void setOrderDataNum(int orderDataNum) {
        mOrderDataNum = orderDataNum;
    }

    public WaitTriggeredMonitorOrder getMonitorOrder() {
        return mMonitorOrder;
    }

    public void setMonitorOrder(WaitTriggeredMonitorOrder monitorOrder) {
        mMonitorOrder = monitorOrder;
    }
}
