/*
 * Records one price alert that has fired: the user, the alert's order number, the contract, a
 * remark, an update time kept as a string, a one-character trigger type and the trigger price. It
 * is a plain mutable bean with no checks.
 */
package com.zenbenia.data.bean.quote;

/**
 * 已触发的价格预警
 */
public class TriggeredMonitorOrder {

    private String userNo;
    private String orderNo;
    private String contractNo;
    private String monitorRemark;
    /**
     * Kept as text; this class does not parse or check its format.
     */
    private String updateTime;
    private char triggerType;
    private double triggerPrice;

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getMonitorRemark() {
        return monitorRemark;
    }

    public void setMonitorRemark(String monitorRemark) {
        this.monitorRemark = monitorRemark;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public char getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(char triggerType) {
        this.triggerType = triggerType;
    }

    public double getTriggerPrice() {
        return triggerPrice;
    }

    public void setTriggerPrice(double triggerPrice) {
        this.triggerPrice = triggerPrice;
    }

}
