/*
 * Abstract base for notification messages built from a byte array. The constructor calls
 * byteToBean straight away, so each subclass decodes the bytes into its own fields before its own
 * constructor body runs. getMsgId is the only method implemented here, and it derives an int from
 * the message number.
 */
package com.zenbenia.data.bean.base;

/**
 * 通知消息，构造时由子类按各自的字节布局解析
 */
public abstract class MessageData {

    /**
     * Calls an overridable method during construction, so subclass field initializers run after
     * byteToBean and can overwrite what it decoded.
     */
    public MessageData(byte[] content) {
        byteToBean(content);
    }

    public abstract void byteToBean(byte[] content);

    public abstract String getCompanyNo();

    public abstract String getContent();

    public abstract char getLevel();

    public abstract String getMsgNo();

    /**
     * 消息标识，同一通知号的消息标识相同
     */
    public int getMsgId() {
        // Equal message numbers give equal ids, but different numbers can collide because hashCode
        // is not unique; a null number gives 0.
        String msgNo = getMsgNo();
        return msgNo == null ? 0 : msgNo.hashCode();
    }

    public abstract String getSendDateTime();

    public abstract String getSendNo();

    public abstract String getTitle();

    public abstract String getUserNo();

    public abstract String getValidDateTime();

    public abstract boolean isReadFlag();

    public abstract boolean isRtn();

    public abstract void setCompanyNo(String companyNo);

    public abstract void setContent(String content);

    public abstract void setLevel(char level);

    public abstract void setMsgNo(String msgNo);

    public abstract void setReadFlag(boolean readFlag);

    public abstract void setRtn(boolean rtn);

    public abstract void setSendDateTime(String sendDateTime);

    public abstract void setSendNo(String sendNo);

    public abstract void setTitle(String title);

    public abstract void setUserNo(String userNo);

    public abstract void setValidDateTime(String validDateTime);
}
