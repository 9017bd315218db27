/*
 * Realm-stored record of one trade report query, keyed by id, with an indexed creation date. It
 * keeps the company, account, address and date range alongside the report data, which is held as a
 * single string. Two methods are exposed to JavaScript in a WebView: one returns that string and
 * one looks up a contract name through EsDataApi.
 */
package com.zenbenia.data.bean.db;

import android.webkit.JavascriptInterface;

import com.zenbenia.data.api.EsDataApi;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class EsTradeReportBean extends RealmObject {

    @PrimaryKey private String id;
    @Index private Date createdDate;
    private String companyNo;           // 公司号
    private String userNo;              // 账户号
    private String addrNo;              // 地址
    private String startDate;            // 起始日期
    private String endDate;              // 结束日期

    private String tradeReportDataStr;

    /**
     * Realm needs this public no-argument constructor to create instances.
     */
    public EsTradeReportBean() {
    }

    public String getAddrNo() {
        return addrNo;
    }

    public void setAddrNo(String addrNo) {
        this.addrNo = addrNo;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    @JavascriptInterface
    public String getContractName(String contractNo){
        return EsDataApi.getContractName(contractNo);
    }


    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * Replaces each NUL character in the stored string with the digit 0 before handing it to
     * script. A stored value of 1, 2 and two NUL characters comes back as 1200.
     */
    @JavascriptInterface
    public String getData() {
        return tradeReportDataStr.replaceAll("\0", "0");
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getTradeReportDataStr() {
        return tradeReportDataStr;
    }

    public void setTradeReportDataStr(String tradeReportDataStr) {
        this.tradeReportDataStr = tradeReportDataStr;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
