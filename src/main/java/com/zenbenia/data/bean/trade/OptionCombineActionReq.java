/*
 * Plain holder for an action on an exec order. It pairs an action type character with an exec
 * order number and an int request id, none of which is checked.
 */
package com.zenbenia.data.bean.trade;

public class OptionCombineActionReq {
    private char actionType;
    private String execOrderNo;
    private int execReqId;

    public char getActionType() {
        return actionType;
    }

    public String getExecOrderNo() {
        return execOrderNo;
    }

    public int getExecReqId() {
        return execReqId;
    }

    public void setActionType(char actionType) {
        this.actionType = actionType;
    }

    public void setExecOrderNo(String execOrderNo) {
        this.execOrderNo = execOrderNo;
    }

    public void setExecReqId(int execReqId) {
        this.execReqId = execReqId;
    }
}
