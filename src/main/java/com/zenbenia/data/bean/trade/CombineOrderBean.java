/*
 * Carries one combination order record as plain fields with getters and setters and no checks. It
 * holds the combination contract and its two legs, each with a contract number and direction, plus
 * quantity, request number, state, type, hedge, session, strategy name, trading day and an error
 * code with its text.
 */
package com.zenbenia.data.bean.trade;

public class CombineOrderBean {
    private char combineDirect; //组合方向
    private String combineNo;   //组合合约号
    private int combineQty;
    private int combineReqId;   //组合报单请求号
    private char combineState;  //组合状态(Ac)
    private char combineType;   //组合合约类型（Ac）
    /**
     * Leg fields pair up as contractNo1 with direct1 and contractNo2 with direct2. Each is set on
     * its own, so nothing here keeps a leg's number and direction in step.
     */
    private String contractNo1; //组合腿1合约号
    private String contractNo2; //组合腿2合约号
    private char direct1;   //组合腿1方向
    private char direct2;   //组合腿2方向
    /**
     * The error code reads 0 and the text null until the setters are called, so 0 cannot be told
     * apart from "never set".
     */
    private int errorCode;  //错误值（Fs）
    private String errorText;   //错误描述（Fs）
    private char hedge; //保值类型(Ac)
    private String sessionNo;   //报单会话号（Fs）
    private String strategyName; //策略简称
    /**
     * The trading day is kept as text exactly as given; it is not parsed or checked here.
     */
    private String tradeDate;   //交易日

    public char getCombineDirect() {
        return combineDirect;
    }

    /**
     * A String getter returns null for a field that was never set, so callers that compare or join
     * these values must allow for null.
     */
    public String getCombineNo() {
        return combineNo;
    }

    public int getCombineQty() {
        return combineQty;
    }

    public int getCombineReqId() {
        return combineReqId;
    }

    public char getCombineState() {
        return combineState;
    }

    public char getCombineType() {
        return combineType;
    }

    public String getContractNo1() {
        return contractNo1;
    }

    public String getContractNo2() {
        return contractNo2;
    }

    public char getDirect1() {
        return direct1;
    }

    public char getDirect2() {
        return direct2;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorText() {
        return errorText;
    }

    public char getHedge() {
        return hedge;
    }

    public String getSessionNo() {
        return sessionNo;
    }

    public String getStrategyName() {
        return strategyName;
    }

    public String getTradeDate() {
        return tradeDate;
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

    public void setCombineState(char combineState) {
        this.combineState = combineState;
    }

    public void setCombineType(char combineType) {
        this.combineType = combineType;
    }

    public void setContractNo1(String contractNo1) {
        this.contractNo1 = contractNo1;
    }

    public void setContractNo2(String contractNo2) {
        this.contractNo2 = contractNo2;
    }

    public void setDirect1(char direct1) {
        this.direct1 = direct1;
    }

    public void setDirect2(char direct2) {
        this.direct2 = direct2;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public void setHedge(char hedge) {
        this.hedge = hedge;
    }

    public void setSessionNo(String sessionNo) {
        this.sessionNo = sessionNo;
    }

    public void setStrategyName(String strategyName) {
        this.strategyName = strategyName;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }
}
