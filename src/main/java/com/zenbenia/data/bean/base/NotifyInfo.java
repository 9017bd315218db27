/*
 * Mutable holder for one announcement: a long id, a one-character type, start and end dates as
 * strings, and the announcement body. Each field starts at its default (0, the zero char or null)
 * and changes only through its setter. The type and dates are not validated here.
 */
package com.zenbenia.data.bean.base;

/**
 * 公告信息
 */
public class NotifyInfo {

    private long msgNotifyID;
    private char msgNotifyType;
    private String msgNotifyStartDate;
    private String msgNotifyEndDate;
    private String msgNotifyData;

    public long getMsgNotifyID() {
        return msgNotifyID;
    }

    public void setMsgNotifyID(long msgNotifyID) {
        this.msgNotifyID = msgNotifyID;
    }

    public char getMsgNotifyType() {
        return msgNotifyType;
    }

    public void setMsgNotifyType(char msgNotifyType) {
        this.msgNotifyType = msgNotifyType;
    }

    public String getMsgNotifyStartDate() {
        return msgNotifyStartDate;
    }

    public void setMsgNotifyStartDate(String msgNotifyStartDate) {
        this.msgNotifyStartDate = msgNotifyStartDate;
    }

    public String getMsgNotifyEndDate() {
        return msgNotifyEndDate;
    }

    public void setMsgNotifyEndDate(String msgNotifyEndDate) {
        this.msgNotifyEndDate = msgNotifyEndDate;
    }

    public String getMsgNotifyData() {
        return msgNotifyData;
    }

    public void setMsgNotifyData(String msgNotifyData) {
        this.msgNotifyData = msgNotifyData;
    }
}
