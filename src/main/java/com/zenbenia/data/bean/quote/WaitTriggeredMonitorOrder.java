/*
 * Extends the alert conditions with the order number and update time that an existing waiting
 * alert carries. All the condition fields and their accessors come from the parent.
 */
package com.zenbenia.data.bean.quote;

/**
 * 等待触发的价格预警
 */
public class WaitTriggeredMonitorOrder extends WaitTriggeredMonitorOrderInsert {

    private String orderNo;
    private String updateTime;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

}
