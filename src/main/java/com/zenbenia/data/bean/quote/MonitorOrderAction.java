/*
 * Names one action on an existing price alert: the alert's order number, the contract it watches,
 * and a one-character action type. It is a plain mutable bean with no checks, so each field stays
 * null or the zero char until a setter runs.
 */
package com.zenbenia.data.bean.quote;

/**
 * 价格预警操作（暂停、启用）
 */
public class MonitorOrderAction {

    private String contractNo;
    private String orderNo;
    private char orderActionType;

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public char getOrderActionType() {
        return orderActionType;
    }

    public void setOrderActionType(char orderActionType) {
        this.orderActionType = orderActionType;
    }

}
