package com.zenbenia.data.bean.trade;

/**
 * Holds the state of one exec order. It carries the request fields of OptionCombineExecReq
 * (company, user, call and put contracts, quantity, request id, action type) plus an order number,
 * a state code with its text, a message and insert and cancel times kept as strings. Every setter
 * assigns directly, with no parsing, defaults or cross-checks, so the object holds whatever
 * combination of values it is given.
 */
public class OptionExecOrderBean {
    private char actionType;
    private String callContractNo;
    private String cancelTime;
    private String companyNo;
    private String execOrderNo;
    private int execQty;
    private int execReqId;
    /**
     * Set on its own; nothing here keeps this code in step with stateStr or msgText.
     */
    private char execState;
    /**
     * Date and time are kept in two separate strings; this class never joins or parses them.
     */
    private String insertDate;
    private String insertTime;
    /**
     * Free text stored unchanged; null unless set.
     */
    private String msgText;
    private String putContractNo;
    /**
     * Stored independently of execState, so the two can disagree if only one setter is called.
     */
    private String stateStr;
    private String userNo;

    public char getActionType() {
        return actionType;
    }

    public String getCallContractNo() {
        return callContractNo;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public String getExecOrderNo() {
        return execOrderNo;
    }

    public int getExecQty() {
        return execQty;
    }

    public int getExecReqId() {
        return execReqId;
    }

    public char getExecState() {
        return execState;
    }

    public String getInsertDate() {
        return insertDate;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public String getMsgText() {
        return msgText;
    }

    public String getPutContractNo() {
        return putContractNo;
    }

    public String getStateStr() {
        return stateStr;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setActionType(char actionType) {
        this.actionType = actionType;
    }

    public void setCallContractNo(String callContractNo) {
        this.callContractNo = callContractNo;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public void setExecOrderNo(String execOrderNo) {
        this.execOrderNo = execOrderNo;
    }

    public void setExecQty(int execQty) {
        this.execQty = execQty;
    }

    public void setExecReqId(int execReqId) {
        this.execReqId = execReqId;
    }

    public void setExecState(char execState) {
        this.execState = execState;
    }

    public void setInsertDate(String insertDate) {
        this.insertDate = insertDate;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public void setMsgText(String msgText) {
        this.msgText = msgText;
    }

    public void setPutContractNo(String putContractNo) {
        this.putContractNo = putContractNo;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
