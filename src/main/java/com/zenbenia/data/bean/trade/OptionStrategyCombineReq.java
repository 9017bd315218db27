package com.zenbenia.data.bean.trade;

/**
 * Holds a request to combine two option contracts. It carries company and user numbers, the two
 * contract numbers, a combine number, type, direction, hedge flag, quantity and request id. All
 * fields are set and read directly with no validation.
 */
public class OptionStrategyCombineReq {
    private char combineDirect;
    private String combineNo;
    /**
     * A plain int; zero or negative quantities are stored unchecked.
     */
    private int combineQty;
    private int combineReqId;
    private char combineType;
    private String companyNo;
    /**
     * The two contract numbers are separate fields, with no check that they are present or that
     * they differ.
     */
    private String contractNo1;
    private String contractNo2;
    private char hedge;
    private String userNo;

    public char getCombineDirect() {
        return combineDirect;
    }

    public String getCombineNo() {
        return combineNo;
    }

    public int getCombineQty() {
        return combineQty;
    }

    public int getCombineReqId() {
        return combineReqId;
    }

    public char getCombineType() {
        return combineType;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public String getContractNo1() {
        return contractNo1;
    }

    public String getContractNo2() {
        return contractNo2;
    }

    public char getHedge() {
        return hedge;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setCombineDirect(char combineDirect) {
        this.combineDirect = combineDirect;
    }

    public void setCombineNo(String combineNo) {
        this.combineNo = combineNo;
    }

    public void setCombineQty(int combineQty) {
        this.combineQty = combineQty;
    }

    public void setCombineReqId(int combineReqId) {
        this.combineReqId = combineReqId;
    }

    public void setCombineType(char combineType) {
        this.combineType = combineType;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public void setContractNo1(String contractNo1) {
        this.contractNo1 = contractNo1;
    }

    public void setContractNo2(String contractNo2) {
        this.contractNo2 = contractNo2;
    }

    public void setHedge(char hedge) {
        this.hedge = hedge;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
