/*
 * Realm-stored trade log entry for one company and account. It can be tied to an order, a fill, a
 * contract and an order state, and carries main and sub text, an indexed time, a source code and a
 * visibility flag. No primary key is declared on these entries.
 */
package com.zenbenia.data.bean.db;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.Required;

import java.util.Date;

public class TradeLogData extends RealmObject{

    /**
     * Realm marks these two fields as required, so saving an entry with either one left null
     * fails.
     */
    @Required private String companyNo; // 公司号
    @Required private String userNo; // 账户号
    private String orderNo; // 委托号
    private String matchNo; // 成交序号
    private String contractNo; // 合约
    private String orderState; // 委托状态
    private String content; // Log 内容
    private String subContent; // Log 子内容

    /**
     * Indexed so that queries filtering or sorting by log time run on an index.
     */
    @Index private Date dateTime; // Log 时间
    private int sourceWay; // Log来源
    private boolean show; // Log 是否显示

    /**
     * New entries start visible; setShow(false) hides one without removing it.
     */
    public TradeLogData() {
        this.show = true;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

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

    public String getMatchNo() {
        return matchNo;
    }

    public void setMatchNo(String matchNo) {
        this.matchNo = matchNo;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSubContent() {
        return subContent;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public Date getDateTime() {
        return dateTime;
    }

    public void setDateTime(Date dateTime) {
        this.dateTime = dateTime;
    }

    public int getSourceWay() {
        return sourceWay;
    }

    public void setSourceWay(int sourceWay) {
        this.sourceWay = sourceWay;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }


}
