/*
 * Price line used for placing orders by drawing. Type, direction, offset, label string and colour
 * are fixed by the constructor, while price, contract, timestamp and display state are set as the
 * line is drawn. A line counts as ordered once an OrderData is attached, and its trigger condition
 * comes from comparing its price with the latest price.
 */
package com.zenbenia.ui.bean.kline;

import com.zenbenia.data.bean.trade.OrderData;

/**
 * 画线下单的价格线：线类型（0买开、1卖开、2买平、3卖平、4止损、5止盈）、方向、开平，
 * 以及下单后对应的委托
 */
public class DrawLine {
    private int mType;
    private char mDirect;
    private char mOffset;
    // 线名称的字符串资源
    private int mStringId;
    private int mColor;
    private double mPrice;
    private String mTimeStamp;
    private String mContractNo;
    // 已下单的线在图上显示；新画的线未下单
    private boolean mIsShow;
    private boolean mUpLimit;
    // 线标签序号
    private int mOrderNum;
    private OrderData mOrderData;

    public DrawLine(int type, char direct, char offset, int stringId, int color) {
        mType = type;
        mDirect = direct;
        mOffset = offset;
        mStringId = stringId;
        mColor = color;
    }

    /**
     * 价格线高于等于最新价时价格上涨触发，否则下跌触发
     */
    public char getTriggerCondition(double lastPrice) {
        // A line at 100 with last price 98 gives 'G', and equal prices also give 'G'; a line at 95
        // gives 'L'.
        return mPrice >= lastPrice ? 'G' : 'L';
    }

    /**
     * 是否已下单
     */
    public boolean isOrdered() {
        // Setting the order data back to null returns the line to the not-ordered state.
        return mOrderData != null;
    }

    public int getType() {
        return mType;
    }

    public char getDirect() {
        return mDirect;
    }

    public char getOffset() {
        return mOffset;
    }

    public int getStringId() {
        return mStringId;
    }

    public int getColor() {
        return mColor;
    }

    public double getPrice() {
        return mPrice;
    }

    public void setPrice(double price) {
        mPrice = price;
    }

    public String getTimeStamp() {
        return mTimeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        mTimeStamp = timeStamp;
    }

    public String getContractNo() {
        return mContractNo;
    }

    public void setContractNo(String contractNo) {
        mContractNo = contractNo;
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

    public OrderData getOrderData() {
        return mOrderData;
    }

    public void setOrderData(OrderData orderData) {
        mOrderData = orderData;
    }
}
