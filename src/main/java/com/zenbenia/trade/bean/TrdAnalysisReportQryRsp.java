/*
 * Holds one decoded analysis-report query reply. TradeDispatcher posts the whole object as event
 * 275 and, when decoding gives a non-null object, also posts a key made of begin date, end date,
 * report number and end date again, joined by underscores, as event 276.
 */
package com.zenbenia.trade.bean;

public class TrdAnalysisReportQryRsp {
    private String CompanyNo;
    private String UserNo;
    private String ReportNo;
    private String BeginDate;
    private String EndDate;
    private char ReportState;
    private String ReportData;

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

    public String getReportNo() {
        return ReportNo;
    }

    public void setReportNo(String reportNo) {
        this.ReportNo = reportNo;
    }

    /**
     * The dates stay strings and TradeDispatcher joins them as they are, so a null date appears as
     * the text null inside the 276 key.
     */
    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String beginDate) {
        this.BeginDate = beginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        this.EndDate = endDate;
    }

    public char getReportState() {
        return ReportState;
    }

    public void setReportState(char reportState) {
        this.ReportState = reportState;
    }

    public String getReportData() {
        return ReportData;
    }

    public void setReportData(String reportData) {
        this.ReportData = reportData;
    }
}
