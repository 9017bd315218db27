/*
 * Holds one raw trade log entry: the account it belongs to, when it happened, where it came from,
 * its message text and optional order, match and contract references. The fields are plain get/set
 * pairs; only Show has a non-default starting value.
 */
package com.zenbenia.data.bean.trade;

import java.util.Date;

/**
 * 交易日志
 */
public class TradeLog {
    private String CompanyNo;
    private String UserNo;
    /**
     * The Date is stored and returned by reference, so a caller that changes the object afterwards
     * also changes this entry.
     */
    private Date DateTime;
    private int SourceWay;
    private String Content;
    private String SubContent;
    private String OrderNo;
    /**
     * OrderState is free text here, not a char code as in other trade records.
     */
    private String OrderState;
    private String MatchNo;
    private String ContractNo;
    /**
     * Starts true, so a new entry counts as visible until setShow(false) is called.
     */
    private boolean Show = true;

    public String getCompanyNo() {
        return CompanyNo;
    }

    public void setCompanyNo(String companyNo) {
        this.CompanyNo = companyNo;
    }

    public String getUserNo() {
        return UserNo;
    }

    public void setUserNo(String userNo) {
        this.UserNo = userNo;
    }

    public Date getDateTime() {
        return DateTime;
    }

    public void setDateTime(Date dateTime) {
        this.DateTime = dateTime;
    }

    public int getSourceWay() {
        return SourceWay;
    }

    public void setSourceWay(int sourceWay) {
        this.SourceWay = sourceWay;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        this.Content = content;
    }

    public String getSubContent() {
        return SubContent;
    }

    public void setSubContent(String subContent) {
        this.SubContent = subContent;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        this.OrderNo = orderNo;
    }

    public String getOrderState() {
        return OrderState;
    }

    public void setOrderState(String orderState) {
        this.OrderState = orderState;
    }

    public String getMatchNo() {
        return MatchNo;
    }

    public void setMatchNo(String matchNo) {
        this.MatchNo = matchNo;
    }

    public String getContractNo() {
        return ContractNo;
    }

    public void setContractNo(String contractNo) {
        this.ContractNo = contractNo;
    }

    public boolean isShow() {
        return Show;
    }

    public void setShow(boolean show) {
        this.Show = show;
    }
}
