/*
 * Decodes one internal transfer record from bytes. The constructor calls the overriding
 * byteToBean, which reads the whole record in one pass. Inherited fields such as company, user,
 * broker, amount, currency and direction are filled through the parent's setters, interleaved with
 * this class's own fields. Those own fields are session ids, trading day, sequence number, request
 * and response times, and two status code and message pairs. The read order is fixed by the record
 * layout, not by which class owns the field.
 */
package com.zenbenia.data.bean.trade;

import com.zenbenia.data.util.ParseUtil;

public class TrdInternalTransferInfo extends TrdInternalTransferRsp {
    private String depositSeqNo;
    private int frontID;
    private char fuStatus;
    private String fuStatusMsg;
    private char fundServerRedoFlag;
    private int installID;
    private int sessionID;
    private char status;
    private String statusMsg;
    private String tradingDay;
    private String transferReqTime;
    private String transferRspTime;

    /**
     * Decoding is done wholly by this class's byteToBean, which runs after the parent constructor
     * has finished.
     */
    public TrdInternalTransferInfo(byte[] data) {
        byteToBean(data);
    }

    @Override
    public void byteToBean(byte[] data) {
        // Reads take no offsets, so this call order alone maps bytes to fields. Inserting or
        // reordering one read shifts every later field. Widths passed to getString are 11, 21, 31
        // or 201 and must match the layout.
        ParseUtil parseUtil = ParseUtil.wrap(data);
        setCompanyNo(parseUtil.getString(11));
        setUserNo(parseUtil.getString(21));
        setInternalTransferRef(parseUtil.getString(21));
        setBrokerID(parseUtil.getString(11));
        // Frontend and session ids sit between the broker id and the login number in the layout,
        // not next to the other fields of this class.
        setFrontID(parseUtil.getInt());
        setSessionID(parseUtil.getInt());
        setLoginNo(parseUtil.getString(21));
        setOpPassWord(parseUtil.getString(31));
        setFuBrokerID(parseUtil.getString(11));
        setFuUserNo(parseUtil.getString(21));
        setFuPassWord(parseUtil.getString(31));
        // Amount is read as a double directly after the three broker, user and password strings.
        setAmount(parseUtil.getDouble());
        setCurrencyID(parseUtil.getString(11));
        setDirection(parseUtil.getChar());
        // Trading day, sequence number and the request and response times are read as consecutive
        // fixed-width strings.
        setTradingDay(parseUtil.getString(11));
        setDepositSeqNo(parseUtil.getString(21));
        setTransferReqTime(parseUtil.getString(11));
        setTransferRspTime(parseUtil.getString(11));
        setFundServerRedoFlag(parseUtil.getChar());
        setStatus(parseUtil.getChar());
        // Status messages use the widest strings in the record, 201 each, one after each status
        // character.
        setStatusMsg(parseUtil.getString(201));
        setFuStatus(parseUtil.getChar());
        setFuStatusMsg(parseUtil.getString(201));
        // The install id is the final read, so any trailing bytes after it are ignored here.
        setInstallID(parseUtil.getInt());
    }

    public String getDepositSeqNo() {
        return depositSeqNo;
    }

    public int getFrontID() {
        return frontID;
    }

    public char getFuStatus() {
        return fuStatus;
    }

    public String getFuStatusMsg() {
        return fuStatusMsg;
    }

    public char getFundServerRedoFlag() {
        return fundServerRedoFlag;
    }

    public int getInstallID() {
        return installID;
    }

    public int getSessionID() {
        return sessionID;
    }

    public char getStatus() {
        return status;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public String getTradingDay() {
        return tradingDay;
    }

    public String getTransferReqTime() {
        return transferReqTime;
    }

    public String getTransferRspTime() {
        return transferRspTime;
    }

    public void setDepositSeqNo(String depositSeqNo) {
        this.depositSeqNo = depositSeqNo;
    }

    public void setFrontID(int frontID) {
        this.frontID = frontID;
    }

    public void setFuStatus(char fuStatus) {
        this.fuStatus = fuStatus;
    }

    public void setFuStatusMsg(String fuStatusMsg) {
        this.fuStatusMsg = fuStatusMsg;
    }

    public void setFundServerRedoFlag(char fundServerRedoFlag) {
        this.fundServerRedoFlag = fundServerRedoFlag;
    }

    public void setInstallID(int installID) {
        this.installID = installID;
    }

    public void setSessionID(int sessionID) {
        this.sessionID = sessionID;
    }

    public void setStatus(char status) {
        this.status = status;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public void setTradingDay(String tradingDay) {
        this.tradingDay = tradingDay;
    }

    public void setTransferReqTime(String transferReqTime) {
        this.transferReqTime = transferReqTime;
    }

    public void setTransferRspTime(String transferRspTime) {
        this.transferRspTime = transferRspTime;
    }
}
