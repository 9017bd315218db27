/*
 * Display form of a trade log line, built around one timestamp given at construction. The
 * timestamp comes back as two separate strings, a yyyy-MM-dd date and an HH:mm:ss time, both in
 * the default locale and time zone. Context and SubContext hold the message text, and
 * ShowSubContext decides whether the second line is shown.
 */
package com.zenbenia.data.bean.trade;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 交易日志显示条目
 */
public class TradeLogInfo {
    private String CompanyNo;
    private String UserNo;
    private Date DateTime;
    private int SourceWay;
    private String Context;
    private String SubContext;
    /**
     * Defaults to false, so the sub-text stays hidden unless setShowSubContext(true) is called.
     */
    private boolean ShowSubContext;

    /**
     * The timestamp may be null; both formatted getters then return an empty string instead of
     * throwing.
     */
    public TradeLogInfo(Date dateTime) {
        DateTime = dateTime;
    }

    public String getCompanyNo() {
        return CompanyNo;
    }

    public void setCompanyNo(String companyNo) {
        CompanyNo = companyNo;
    }

    public String getUserNo() {
        return UserNo;
    }

    public void setUserNo(String userNo) {
        UserNo = userNo;
    }

    /**
     * 日期 yyyy-MM-dd
     */
    public String getDate() {
        if (DateTime == null) {
            return "";
        }
        // A new SimpleDateFormat is made on each call, since one shared instance is not
        // thread-safe; the output depends on the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(DateTime);
    }

    /**
     * 时间 HH:mm:ss
     */
    public String getDateTime() {
        if (DateTime == null) {
            return "";
        }
        // Despite its name, this returns only the time of day; paired with the setter that takes a
        // Date, getter and setter have different types.
        return new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(DateTime);
    }

    public void setDateTime(Date dateTime) {
        DateTime = dateTime;
    }

    public int getSourceWay() {
        return SourceWay;
    }

    public void setSourceWay(int sourceWay) {
        SourceWay = sourceWay;
    }

    public String getContext() {
        return Context;
    }

    public void setContext(String context) {
        Context = context;
    }

    public String getSubContext() {
        return SubContext;
    }

    public void setSubContext(String subContext) {
        SubContext = subContext;
    }

    public boolean isShowSubContext() {
        return ShowSubContext;
    }

    public void setShowSubContext(boolean showSubContext) {
        ShowSubContext = showSubContext;
    }
}
