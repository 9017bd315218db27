/*
 * Holds the inputs of a combined option exec request: company and user numbers, a call and a put
 * contract number, a quantity, a request id and an action type. Setters store values as given, so
 * callers must supply any range or pairing rules themselves.
 */
package com.zenbenia.data.bean.trade;

public class OptionCombineExecReq {
    private char actionType;
    /**
     * Call and put contract numbers are independent fields, and nothing here ties one to the
     * other.
     */
    private String callContractNo;
    private String companyNo;
    /**
     * A plain int with no sign or range check; zero or a negative count is stored as is.
     */
    private int execQty;
    /**
     * Same field name and type as in OptionCombineActionReq and OptionExecOrderBean.
     */
    private int execReqId;
    private String putContractNo;
    private String userNo;

    public char getActionType() {
        return actionType;
    }

    public String getCallContractNo() {
        return callContractNo;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public int getExecQty() {
        return execQty;
    }

    public int getExecReqId() {
        return execReqId;
    }

    public String getPutContractNo() {
        return putContractNo;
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

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public void setExecQty(int execQty) {
        this.execQty = execQty;
    }

    public void setExecReqId(int execReqId) {
        this.execReqId = execReqId;
    }

    public void setPutContractNo(String putContractNo) {
        this.putContractNo = putContractNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
