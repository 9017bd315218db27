/*
 * Holds one notification message and fills it from a binary buffer. byteToBean walks the buffer
 * with ParseUtil, reading fixed-width fields in a set order and then a length-prefixed body, and
 * stores each one through its setter. The getters and setters override members of MessageData, so
 * callers can work through the base type. Equality rests on the message number alone. The reply
 * flag is not read from the buffer and changes only through setRtn.
 */
package com.zenbenia.data.bean.base;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;

import java.io.Serializable;

public class NewMessageData extends MessageData implements ApiStruct, Serializable {

    private String companyNo;   //公司代码
    private String userNo;      //交易账号
    private char level;         //通知级别
    private String sendNo;      //发送人员
    private String sendDateTime;//发送时间
    private String validDateTime;//失效时间
    private String msgNo;       //通知号
    private boolean readFlag;   //已读标志
    private String title;       //消息标题
    private String content;     //消息内容
    private boolean rtnFlag;    //是否为回报消息

    /**
     * Hands the raw bytes to MessageData; whether they are parsed at this point depends on that
     * constructor.
     */
    public NewMessageData(byte[] content) {
        super(content);
    }

    @Override
    public byte[] beanToByte() {
        return new byte[0];
    }

    /**
     * Reads strictly in sequence, so each field's position depends on the widths of all the fields
     * before it. Changing one width or the order shifts every later field. The widths passed to
     * getString must match the layout the sender used.
     */
    @Override
    public void byteToBean(byte[] content) {
        ParseUtil parseUtil = ParseUtil.wrap(content);

        // Parse NewMessageData Fields
        setCompanyNo(parseUtil.getString(11));
        setUserNo(parseUtil.getString(21));
        setLevel(parseUtil.getChar());
        setSendNo(parseUtil.getString(11));
        setSendDateTime(parseUtil.getString(21));
        setValidDateTime(parseUtil.getString(21));
        setMsgNo(parseUtil.getString(51));
        setReadFlag(parseUtil.getBool());
        setTitle(parseUtil.getString(101));
        // The body has variable length: an unsigned 16-bit count from 0 to 65535 comes before it.
        // A prefix of 5 makes the next getString read 5 units as the content, and a prefix of 0
        // gives a zero-length read.
        int len = parseUtil.getUnsignedShort();
        setContent(parseUtil.getString(len));
    }

    /**
     * Two messages are equal when their message numbers match, whatever their title, content or
     * flags.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NewMessageData data = (NewMessageData) o;
        return msgNo.equals(data.msgNo);
    }

    @Override
    public String getCompanyNo() {
        return companyNo;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public char getLevel() {
        return level;
    }

    @Override
    public String getMsgNo() {
        return msgNo;
    }

    @Override
    public String getSendDateTime() {
        return sendDateTime;
    }

    @Override
    public String getSendNo() {
        return sendNo;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getUserNo() {
        return userNo;
    }

    @Override
    public String getValidDateTime() {
        return validDateTime;
    }

    @Override
    public boolean isReadFlag() {
        return readFlag;
    }

    /**
     * Reports rtnFlag, which byteToBean leaves untouched, so it holds only what setRtn stored.
     */
    @Override
    public boolean isRtn() {
        return rtnFlag;
    }

    @Override
    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void setLevel(char level) {
        this.level = level;
    }

    @Override
    public void setMsgNo(String msgNo) {
        this.msgNo = msgNo;
    }

    @Override
    public void setReadFlag(boolean readFlag) {
        this.readFlag = readFlag;
    }

    @Override
    public void setRtn(boolean rtn) {
        rtnFlag = rtn;
    }

    @Override
    public void setSendDateTime(String sendDateTime) {
        this.sendDateTime = sendDateTime;
    }

    @Override
    public void setSendNo(String sendNo) {
        this.sendNo = sendNo;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    @Override
    public void setValidDateTime(String validDateTime) {
        this.validDateTime = validDateTime;
    }

    @Override
    public String toString() {
        return "NewMessageData{" +
                "CompanyNo='" + companyNo + '\'' +
                ", UserNo='" + userNo + '\'' +
                ", Level=" + level +
                ", SendNo='" + sendNo + '\'' +
                ", SendDateTime='" + sendDateTime + '\'' +
                ", ValidDateTime='" + validDateTime + '\'' +
                ", MsgNo='" + msgNo + '\'' +
                ", ReadFlag=" + readFlag +
                ", Title='" + title + '\'' +
                ", Content='" + content + '\'' +
                ", isRtn=" + rtnFlag +
                '}';
    }
}
